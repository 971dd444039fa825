/*
 * Lists time-range choices for a memo, binding each MenuBean's icon resource and value text into
 * one row.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.MenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//选择时间维度

class MemoSelectAdapter(context: Context, data: MutableList<MenuBean>)
    : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_recycler_memo_time_select, data) {

    //上下文连接
    private var mContext = context

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        val icon = item.icon
        val title = item.value

        // This is the same binding as MemoRemaindSelectAdapter with a different row layout, and
        // icon must be a valid drawable id.
        holder.setImageResource(R.id.ivItemTimeIcon, icon)
        holder.setText(R.id.tvItemTimeTitle, title)
    }
}

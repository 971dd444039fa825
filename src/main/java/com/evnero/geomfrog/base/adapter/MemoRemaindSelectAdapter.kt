/*
 * Lists the reminder-time choices for a memo, with one row per MenuBean showing its icon and text.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.MenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//重要事项-选择提醒时间

class MemoRemaindSelectAdapter(context: Context, data: MutableList<MenuBean>)
    : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_recycler_memo_time_remaind, data) {

    //上下文连接
    private var mContext = context

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        val icon = item.icon
        val title = item.value

        // icon is an Int drawable resource id passed straight to setImageResource, and value
        // supplies the row text.
        holder.setImageResource(R.id.ivItemTimeIcon, icon)
        holder.setText(R.id.tvItemTimeTitle, title)
    }
}

/*
 * Lists memo repeat options and highlights the row whose isSelect flag is set, using a background
 * image and its selectIcon.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.MenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//重要事项-选择重复方式

class MemoRepeatSelectAdapter(context: Context, data: MutableList<MenuBean>)
    : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_recycler_memo_repeat_select, data) {

    //上下文连接
    private var mContext = context

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        val title = item.value
        val isSelect=item.isSelect
        holder.setText(R.id.tvItemTimeTitle, title)

        // Both branches set the icon and the background, so a recycled row drops an earlier
        // highlight. A changed isSelect only shows once the row is bound again.
        if (isSelect){
            holder.setBackgroundResource(R.id.rlItemTimeIcon,R.mipmap.ic_repeat_bg)
            holder.setImageResource(R.id.ivItemTimeIcon, item.selectIcon)
        }else{
            holder.setImageResource(R.id.ivItemTimeIcon, item.icon)
            holder.setBackgroundResource(R.id.rlItemTimeIcon, R.color.transparent)
        }
    }
}

/*
 * Binds repeat options from MenuBean. When isSelect is true, the row shows selectIcon on the
 * repeat background; otherwise it shows the plain icon on a transparent background.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.MenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MemoRepeatSelectAdapter : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_rv_memo_repeat_select) {
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.tvItemTimeTitle,item.value)
        // Both branches set the icon and the background, so a recycled row never keeps the other
        // state's look.
        if (item.isSelect){
            holder.setBackgroundResource(R.id.rlItemTimeIcon,R.mipmap.ic_repeat_bg)
            holder.setImageResource(R.id.ivItemTimeIcon,item.selectIcon)
        }else{
            holder.setImageResource(R.id.ivItemTimeIcon,item.icon)
            holder.setBackgroundResource(R.id.rlItemTimeIcon,R.color.transparent)
        }
    }
}

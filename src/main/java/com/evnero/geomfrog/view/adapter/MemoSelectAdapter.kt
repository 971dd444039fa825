/*
 * Binds each MenuBean into a time-select row by setting its value as the title and its icon
 * resource; it holds no state.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.MenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MemoSelectAdapter : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_rv_memo_time_select) {
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.tvItemTimeTitle,item.value)
        holder.setImageResource(R.id.ivItemTimeIcon,item.icon)
    }
}

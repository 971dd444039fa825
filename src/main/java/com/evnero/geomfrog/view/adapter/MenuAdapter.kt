/*
 * Fills each menu row with the MenuBean's value text and icon resource, with no selection or click
 * handling of its own.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.MenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MenuAdapter : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_rv_menu) {
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.tvItemName,item.value)
        holder.setImageResource(R.id.ivItemIcon,item.icon)
    }
}

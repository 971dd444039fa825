/*
 * Binds menu rows from a MenuBean's value and icon into the item_recycler_menu4 layout.
 */
package com.evnero.geomfrog.base.adapter

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.MenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//菜单

class MenuAdapter4(data: MutableList<MenuBean>) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_recycler_menu4, data) {
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        val name = item.value
        val icon = item.icon
        // Shares the menu_tv and menu_iv ids with MenuAdapter, so this layout must keep those ids.
        holder.setText(R.id.menu_tv, name)
        holder.setImageResource(R.id.menu_iv, icon)
    }
}

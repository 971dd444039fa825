/*
 * Binds menu rows with a MenuBean's value as the title and its icon as a drawable resource.
 */
package com.evnero.geomfrog.base.adapter

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.MenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//菜单

class Menu3Adapter(data: MutableList<MenuBean>) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_recycler_menu3, data) {
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        val name = item.value
        val icon = item.icon

        // Uses its own layout and view ids, unlike MenuAdapter's menu_tv and menu_iv.
        holder.setText(R.id.tvItemMenuTitle, name)
        holder.setImageResource(R.id.ivItemMenuIcon, icon)
    }
}

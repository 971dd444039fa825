/*
 * Binds menu rows that show a MenuBean's value as the name, its icon resource and its notice text.
 */
package com.evnero.geomfrog.base.adapter

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.MenuBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//菜单

class Menu2Adapter(data: MutableList<MenuBean>) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_recycler_menu2, data) {
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        val name = item.value
        val icon = item.icon
        val notice = item.notice

        holder.setText(R.id.menu_tv, name)
        holder.setImageResource(R.id.menu_iv, icon)
        // notice is written on every bind, so a recycled row never keeps a previous item's notice.
        holder.setText(R.id.notice_tv, notice)
    }
}

/*
 * Fills each benefit row with an icon, name and description straight from the bean; item.icon goes
 * to setImageResource, so it must be a drawable resource id.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.VipIntroBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VipIntroAdapter : BaseQuickAdapter<VipIntroBean, BaseViewHolder>(R.layout.item_rv_vip_intro) {

    override fun convert(holder: BaseViewHolder, item: VipIntroBean) {
        holder.setImageResource(R.id.ivItemIcon, item.icon)
        holder.setText(R.id.tvItemName, item.name)
        holder.setText(R.id.tvItemDesc, item.desc)
    }
}

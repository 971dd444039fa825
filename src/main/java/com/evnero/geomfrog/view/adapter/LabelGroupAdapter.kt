/*
 * Shows each label group's name and marks the selected group with an indicator view.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.LabelGroupBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 标签组适配器
 */
class LabelGroupAdapter: BaseQuickAdapter<LabelGroupBean, BaseViewHolder>(R.layout.item_rv_label_group) {

    override fun convert(holder: BaseViewHolder, item: LabelGroupBean) {
        holder.setText(R.id.tvItemTitle, item.name)
        // Both branches set visibility because rows are recycled and would otherwise keep the
        // indicator of the previous item.
        if(item.select) {
            holder.setVisible(R.id.vItemIndex, true)
        }else {
            holder.setVisible(R.id.vItemIndex, false)
        }
    }
}

/*
 * Shows each associated image's cover in a zoomable SketchImageView row. The adapter starts with
 * no data, and items are supplied later through the base adapter.
 */
package com.evnero.geomfrog.folder.adapter

import com.evnero.geomfrog.base.bean.AssociateImageBean
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.panpf.sketch.SketchImageView

class ShowAssociateAdapter : BaseQuickAdapter<AssociateImageBean, BaseViewHolder>(R.layout.item_rv_card_show, null) {


    override fun convert(holder: BaseViewHolder, item: AssociateImageBean) {
        val cardIv = holder.getView<SketchImageView>(R.id.imageIv)
        //允许放大
        cardIv.isZoomEnabled = true
        val icon = item.cover
        icon?.let {
            cardIv.displayImage(it)
        }

    }
}

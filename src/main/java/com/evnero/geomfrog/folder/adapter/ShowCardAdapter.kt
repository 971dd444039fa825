/*
 * Shows each card's picture in a zoomable SketchImageView row. The image source depends on the
 * card's document type.
 */
package com.evnero.geomfrog.folder.adapter

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.panpf.sketch.SketchImageView

class ShowCardAdapter : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_rv_card_show, null) {


    override fun convert(holder: BaseViewHolder, item: CardBean) {
        val cardIv = holder.getView<SketchImageView>(R.id.imageIv)
        //允许放大
        cardIv.isZoomEnabled = true
        var icon: String? = item.icon
        // The match ignores case, so "JPG" and "png" both select the file URL. Every other
        // document type keeps the icon.
        if ("jpg".equals(item.documenttype, true) || "png".equals(item.documenttype, true)) {
            icon = item.fileUrl.toString()
        }
        icon?.let {
            cardIv.displayImage(it)
        }

    }
}

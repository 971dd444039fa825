/*
 * Shows each string item, an image location, in a Sketch image view that supports zoom.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.panpf.sketch.SketchImageView

/**
 * 功能描述：相册大图网格显示适配器
 */
class PreviewCameraImageAdapter : BaseQuickAdapter<String, BaseViewHolder>
    (R.layout.item_rv_lib_album_show) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val ivItemCover: SketchImageView = holder.getView(R.id.ivItemCover) //封面
        // Zoom is enabled again on every bind, so a recycled view always has it on.
        ivItemCover.setZoomEnabled(true)
        ivItemCover.displayImage(item)
    }
}

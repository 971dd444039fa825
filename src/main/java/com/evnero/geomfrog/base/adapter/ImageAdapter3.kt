/*
 * Displays each string item as a zoomable image in a SketchImageView.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import com.evnero.geomfrog.base.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.panpf.sketch.SketchImageView

/**
 * 查看图片
 * ImageAdapter
 */
class ImageAdapter3(context: Context, data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_image3, data) {

    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Zoom is switched on at every bind, so each recycled view has it too. The item string is
        // passed to displayImage as it is.
        holder.getView<SketchImageView>(R.id.imageIv).setZoomEnabled(true)
        holder.getView<SketchImageView>(R.id.imageIv).displayImage(item)
    }
}

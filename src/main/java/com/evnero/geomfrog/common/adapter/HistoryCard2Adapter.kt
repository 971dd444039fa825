/*
 * Binds card history entries to a zoomable image cell. For each row, the adapter enables zoom on
 * the SketchImageView and hands it the entry's source to display. The base adapter supplies the
 * item layout and recycles rows.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import com.evnero.geomfrog.base.javabean.CardHistoryBean
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.panpf.sketch.SketchImageView

class HistoryCard2Adapter(context: Context, data: MutableList<CardHistoryBean>) :
    BaseQuickAdapter<CardHistoryBean,BaseViewHolder>(
        R.layout.item_recycler_image3, data) {
    private var mContext: Context? = context
    override fun convert(holder: BaseViewHolder, item: CardHistoryBean) {
        holder.getView<SketchImageView>(com.evnero.geomfrog.base.R.id.imageIv).setZoomEnabled(true)
        holder.getView<SketchImageView>(com.evnero.geomfrog.base.R.id.imageIv).displayImage(item.source)
    }
}

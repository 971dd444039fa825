/*
 * Binds image items for a RecyclerView, showing an add placeholder when an item's state is 0 and
 * otherwise a zoomable image loaded from its path. Rows keep the size the layout gives them.
 */
package com.evnero.geomfrog.function.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.evnero.geomfrog.base.bean.LookFileBean
import com.evnero.geomfrog.function.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlin.properties.Delegates

import me.panpf.sketch.SketchImageView

class LookModeAdapter(context: Context, list: MutableList<LookFileBean>) :
    BaseQuickAdapter<LookFileBean, BaseViewHolder>(R.layout.item_recycler_look_image, list) {
    private var mContext: Context by Delegates.notNull()

    init{
        this.mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: LookFileBean) {
        holder.getView<SketchImageView>(R.id.imageIv).setZoomEnabled(true)
        // Both visibilities are set in each branch, since a recycled holder may still show the
        // other view from its previous item.
        if (item.state == 0) {
            holder.getView<SketchImageView>(R.id.imageIv).setVisibility(View.GONE)
            holder.getView<LinearLayout>(R.id.addLl).setVisibility(View.VISIBLE)
        } else {
            holder.getView<LinearLayout>(R.id.addLl).setVisibility(View.GONE)
            holder.getView<SketchImageView>(R.id.imageIv).setVisibility(View.VISIBLE)
            holder.getView<SketchImageView>(R.id.imageIv).displayImage(item.path)
        }
    }
}

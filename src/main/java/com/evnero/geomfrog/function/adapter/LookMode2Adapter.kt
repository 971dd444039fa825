/*
 * Binds image items for a RecyclerView in which every row is fixed to half the screen height. Each
 * row shows either an add placeholder or a zoomable image loaded from the item's path.
 */
package com.evnero.geomfrog.function.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.LinearLayout

import com.evnero.geomfrog.base.bean.LookFileBean
import com.evnero.geomfrog.function.R
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlin.properties.Delegates

import me.panpf.sketch.SketchImageView

class LookMode2Adapter(context: Context, list: MutableList<LookFileBean>) :
    BaseQuickAdapter<LookFileBean, BaseViewHolder>(R.layout.item_recycler_look_image2, list) {
    private var mContext:Context by Delegates.notNull()
    /**
     * Read once when the adapter is built. A screen 1920 pixels high gives rows of 960 pixels, and
     * a later rotation does not change the value.
     */
    private var height = ScreenUtils.getScreenHeight() / 2

    init{
        this.mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: LookFileBean) {
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
        holder.getView<RelativeLayout>(R.id.itemRl).setLayoutParams(lp)
        holder.getView<SketchImageView>(R.id.imageIv).setZoomEnabled(true)
        // A state of 0 shows the placeholder and hides the image, and any other value shows the
        // image. Both views are set in each branch because holders are recycled and may keep the
        // visibility from the other state.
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

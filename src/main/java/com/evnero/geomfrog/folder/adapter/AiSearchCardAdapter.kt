/*
 * Shows each AISearchBean.AiCardBean as one zoomable SketchImageView, loading the card's source
 * through the item_recycler_image3 layout.
 */
package com.evnero.geomfrog.folder.adapter

import android.content.Context
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.AISearchBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.panpf.sketch.SketchImageView

class AiSearchCardAdapter(context: Context, data: MutableList<AISearchBean.AiCardBean>) :
    BaseQuickAdapter<AISearchBean.AiCardBean, BaseViewHolder>(
        R.layout.item_recycler_image3,
        data
    ) {

    private var mContext = context

    override fun convert(helper: BaseViewHolder, item: AISearchBean.AiCardBean) {
        // Zoom is switched on at every bind, before the image is requested, so a recycled holder
        // gets the same setup for its new card.
        helper.getView<SketchImageView>(R.id.imageIv).setZoomEnabled(true)
        helper.getView<SketchImageView>(R.id.imageIv).displayImage(item.source)

    }

}

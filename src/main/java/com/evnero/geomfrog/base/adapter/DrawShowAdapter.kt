/*
 * Loads each saved drawing's icon into a full-size image view, one drawing per row.
 */
package com.evnero.geomfrog.base.adapter

import android.widget.ImageView
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.model.bean.DrawHistoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One saved drawing per page, its picture at full size. */
class DrawShowAdapter : BaseQuickAdapter<DrawHistoryBean, BaseViewHolder>(R.layout.item_rv_draw_show) {

    override fun convert(holder: BaseViewHolder, item: DrawHistoryBean) {
        // A null icon becomes an empty string, so GlideUtils is always given a non-null path.
        GlideUtils.loadImage(context, item.icon ?: "", holder.getView<ImageView>(R.id.ivDrawShow))
    }
}

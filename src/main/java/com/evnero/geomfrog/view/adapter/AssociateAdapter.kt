/*
 * Binds associate items to cells that show the cover image with rounded corners through Glide,
 * adding a referer header to each image request.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.AssociateBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AssociateAdapter(  ) :
    BaseQuickAdapter<AssociateBean, BaseViewHolder>(R.layout.item_rv_associate) {

    override fun convert(holder: BaseViewHolder, item: AssociateBean) {
        // With a null cover, any earlier request on ivItemCover is cleared and its image emptied.
        item.cover?.let {
            // The cover URL is wrapped in a GlideUrl so the referer header goes with the request.
            // The transformation rounds all four corners with radius 10 and margin 0.
            val glideUrl = GlideUrl(
                it, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.sample-host.example").build()
            )
            GlideApp
                .with(context)
                .load(glideUrl)
                .transform(RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.getView<ImageView>(R.id.ivItemCover))
        } ?: holder.getView<ImageView>(R.id.ivItemCover).let {
            GlideApp.with(context).clear(it)
            it.setImageDrawable(null)
        }

    }
}

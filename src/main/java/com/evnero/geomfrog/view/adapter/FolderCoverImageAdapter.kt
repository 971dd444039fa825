/*
 * Loads each card's icon into a small cover thumbnail with a referer header and 10px rounded
 * corners. When a card has no icon, any pending Glide load on the recycled view is cleared and its
 * drawable removed. The thumbnail is then left empty rather than showing an image from an earlier
 * card.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.CardBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FolderCoverImageAdapter:BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_rv_cover_image) {

    override fun convert(holder: BaseViewHolder, item: CardBean) {
        val icon = item.icon
        // An icon that is empty but not null still goes through the remote load path.
        if (icon != null) {
            val glideUrl = GlideUrl(
                icon,
                LazyHeaders.Builder()
                    .addHeader(
                        "referer",
                        "https://www.sample-site.example"
                    )
                    .build()
            )
            GlideApp.with(context).load(glideUrl)
                .transform(
                    RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)
                )
                .into(holder.getView<ImageView>(R.id.item_image_iv))
        } else {
            val imageView = holder.getView<ImageView>(R.id.item_image_iv)
            GlideApp.with(context).clear(imageView)
            imageView.setImageDrawable(null)
        }

    }
}

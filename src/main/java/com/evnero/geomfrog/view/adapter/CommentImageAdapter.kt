/*
 * Binds comment images into a grid cell, choosing what to show from the item's state. State 1
 * shows only the cover and loads the url as a remote address with a referer header. State 2 also
 * shows the delete control: urls starting with http load the same way, and any other value goes to
 * Glide as a plain model, such as a local path. Any other state sets nothing, so the cell keeps
 * whatever the recycled holder last showed. Loaded images get 10-pixel rounded corners on all four
 * corners.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.CommentImageBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * @fileName CommentImageAdapter
 * @packageName com.evnero.geomfrog.view.adapter
 */
class CommentImageAdapter : BaseQuickAdapter<CommentImageBean, BaseViewHolder>(R.layout.item_rv_advice_add_image) {

    /**
     * The add placeholder is hidden in both handled states; only the delete control's visibility
     * differs between them.
     */
    override fun convert(holder: BaseViewHolder, item: CommentImageBean) {
        when (item.state) {
            1 -> {
                holder.setVisible(R.id.ivItemCover, true)
                holder.setVisible(R.id.llCreateAdviceAdd, false)
                holder.setVisible(R.id.llItemDelete, false)
                item.let {
                    it.url?.let {
                        // Concatenating with an empty string gives GlideUrl a String. A null url
                        // skips the load, so the reused view keeps its previous picture.
                        val url = GlideUrl("" + it, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.picture-host.example") //防盗链
                                .build())
                        GlideApp.with(context)
                                .load(url)
                                .transform(RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(holder.getView<ImageView>(R.id.ivItemCover))
                    }
                }
            }
            2 -> {
                holder.setVisible(R.id.ivItemCover, true)
                holder.setVisible(R.id.llCreateAdviceAdd, false)
                holder.setVisible(R.id.llItemDelete, true)
                item.url?.let {
                    // Only http-prefixed urls get the referer header; a value such as a local file
                    // path falls to the else branch and is loaded without headers.
                    if (it.startsWith("http")) {
                        val url = GlideUrl("" + it, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.picture-host.example") //防盗链
                                .build())
                        GlideApp.with(context)
                                .load(url)
                                .transform(RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(holder.getView<ImageView>(R.id.ivItemCover))
                    } else {
                        GlideApp.with(context)
                                .load(it)
                                .transform(RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(holder.getView<ImageView>(R.id.ivItemCover))
                    }
                }
            }
        }
    }
}

/*
 * Shows each card's icon center-cropped with rounded corners of radius 10, and picks the source
 * from the icon string. An empty or null icon loads the default image. A string starting with
 * "http" loads over the network with a referer header. Any other string is passed straight to
 * Glide as a local source.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.CardBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SelectCardAdapter : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_rv_select_card) {
    override fun convert(holder: BaseViewHolder, item: CardBean) {
        // A null icon becomes empty, so it takes the default-image branch.
        val imageUrl = item.icon ?: ""
        if (TextUtils.isEmpty(imageUrl)) { //图片链接为空
            GlideApp.with(context)
                .load(R.mipmap.ic_default_image)
                .transform(CenterCrop(), RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.getView<ImageView>(R.id.item_image_iv))
        } else if (imageUrl.startsWith("http")) { //网络图片
            val options = RequestOptions().transform(
                CenterCrop(), RoundedCornersTransformation(10, 0)
            )
            val glideUrl = GlideUrl(imageUrl, LazyHeaders
                .Builder()
                .addHeader("referer", "https://www.sample-site.example")
                .build())
            GlideApp.with(context).load(glideUrl).centerCrop().apply(options).into(holder.getView<ImageView>(R.id.item_image_iv))
        } else { //本地图片
            // A string that is not a URL is handed to Glide's String loader, which resolves it as
            // a URI or file path.
            GlideApp.with(context)
                .load(imageUrl)
                .transform(CenterCrop(), RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.getView<ImageView>(R.id.item_image_iv))
        }
    }
}

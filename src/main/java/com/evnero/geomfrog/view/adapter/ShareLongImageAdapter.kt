/*
 * Shows each card's icon as a full image in a long list, loading it through Glide with a referer
 * header. An empty icon first clears any pending Glide load on the reused view, so the old request
 * cannot overwrite the default image shown instead.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView

import coil.load

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.CardBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 列表长图适配器
 */
class ShareLongImageAdapter : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_share_long_image) {

	override fun convert(holder: BaseViewHolder, item: CardBean) {
		val imgUrl = item.icon
		if (TextUtils.isEmpty(imgUrl)) {
			GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivImage))
			holder.getView<ImageView>(R.id.ivImage).load(R.mipmap.ic_default_image){}
		} else {
			val imgUrlGlide= GlideUrl(
				imgUrl, LazyHeaders.Builder()
					.addHeader("referer", "https://www.imagehost.example")
					.build()
			)
			// No crop is applied, so the image keeps its own shape.
			GlideApp.with(context)
				.load(imgUrlGlide)
				.into(holder.getView(R.id.ivImage))
		}
	}
}

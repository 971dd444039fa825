/*
 * Binds each AI card by loading its source URL into the page's cover image with Glide, sending a
 * referer header and applying no crop or default image.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.AiCardBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * AI卡图片适配器
 */
class ShowAiCardAdapter : BaseQuickAdapter<AiCardBean, BaseViewHolder>(R.layout.item_vp2_card) {

	override fun convert(holder: BaseViewHolder, item: AiCardBean) {
		val path = item.source
		val glideUrl = GlideUrl(
			path, LazyHeaders.Builder()
				.addHeader("referer", "https://www.imagehost.example")
				.build()
		)
		GlideApp.with(context)
			.load(glideUrl)
			.into(holder.getView(R.id.ivItemCover))
	}
}

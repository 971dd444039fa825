/*
 * Binds recommended websites, with the name as text and the icon loaded through Glide with a
 * referer header and rounded corners.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.WebsiteBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 功能描述：发现-热门推荐-适配器
 */
class RecommendWebAdapter : BaseQuickAdapter<WebsiteBean, BaseViewHolder>
    (R.layout.item_rv_find_recommend) {
    override fun convert(holder: BaseViewHolder, item: WebsiteBean) {

        val icon = item.icon //图标

        holder.setText(R.id.tvItemName,item.name)

        // An empty or null icon gives a null model. Glide then clears the view instead of
        // fetching, so a recycled cell doesn't keep another site's icon.
        val glideUrl: GlideUrl? = if (icon.isNullOrEmpty()) null else
            GlideUrl(
                icon, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.studio.example")
                    .build()
            )

        GlideApp.with(context)
            .load(glideUrl)
            .transform(RoundedCornersTransformation(10,0,RoundedCornersTransformation.CornerType.ALL))
            .into(holder.getView(R.id.ivItemIcon)) //图标
    }
}

/*
 * Binds each favorite website to a list row, with its name as text and its icon as a rounded cover
 * image. An empty name still sets blank text, so a recycled row never keeps an earlier site's
 * name. An empty icon makes Coil show a bundled default picture. Otherwise Glide fetches the icon
 * URL with a referer header attached.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.MyFavoriteListBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 功能描述：我的网址 适配器
 */
class MyWebsiteAdapter : BaseQuickAdapter<MyFavoriteListBean.FavoriteWebsiteBean, BaseViewHolder>
    (R.layout.item_rv_my_website_list) {
    override fun convert(holder: BaseViewHolder, item: MyFavoriteListBean.FavoriteWebsiteBean) {

        val name = item.name
        val icon = item.icon //图片地址

        if (TextUtils.isEmpty(name)){
            holder.setText(R.id.tvWebsiteName,"")
        }else{
            holder.setText(R.id.tvWebsiteName,name)
        }

        if (TextUtils.isEmpty(icon)){
            // Clearing the Glide request first keeps an earlier item's load, still running on this
            // recycled view, from replacing the default image that Coil sets.
            GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivWebsiteCover))
            holder.getView<ImageView>(R.id.ivWebsiteCover).load(R.mipmap.ic_default_image) {
                transformations(RoundedCornersTransformation(10f))
            }
        }else{
            // Every remote image in these adapters is requested with this same referer header.
            val glideUrl = GlideUrl(
                icon, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.studio.example")
                    .build()
            )

            GlideApp.with(context)
                .load(glideUrl)
                .transform(jp.wasabeef.glide.transformations.RoundedCornersTransformation(10,0,
                    jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL))
                .into(holder.getView(R.id.ivWebsiteCover)) //网站封面
        }

    }
}

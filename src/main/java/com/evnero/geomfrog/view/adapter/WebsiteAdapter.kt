/*
 * Binds each WebsiteBean to a row of item_rv_website_list, showing its name and loading its icon
 * through Glide with a fixed referer header.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.WebsiteBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WebsiteAdapter : BaseQuickAdapter<WebsiteBean, BaseViewHolder>(R.layout.item_rv_website_list, null) {

    override fun convert(holder: BaseViewHolder, item: WebsiteBean) {
        val tvItemName = item.name
        val ivItemIcon = item.icon
        // A null or empty name still sets an empty string, so a recycled row never keeps the
        // previous site's name.
        if (TextUtils.isEmpty(tvItemName)) {
            holder.setText(R.id.tvItemName, "")
        } else {
            holder.setText(R.id.tvItemName, tvItemName)
        }

        // Glide 加载网络图片
        val glideUrl = if (TextUtils.isEmpty(ivItemIcon)) null else GlideUrl(
            item.icon, LazyHeaders.Builder()
                .addHeader("referer", "https://www.app-site.example")
                .build()
        )
        val view2 = holder.getView<ImageView>(R.id.ivItemIcon)
        // An empty icon gives a null model, which Glide treats as a failed load, so the view no
        // longer shows a recycled row's icon.
        GlideApp.with(context).load(glideUrl).into(view2)
    }
}

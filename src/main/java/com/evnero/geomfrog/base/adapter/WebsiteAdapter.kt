/*
 * Binds website rows with the site name, its referrer's recommendation as the description, and an
 * icon loaded through GlideUtils. The user line ends with a fixed team label and a circle-cropped
 * avatar from one fixed address.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import coil.load
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.WebsiteBean
import com.evnero.geomfrog.base.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WebsiteAdapter(context: Context, data: MutableList<WebsiteBean>?) :BaseQuickAdapter<WebsiteBean, BaseViewHolder>(R.layout.item_recycler_website_list, data) {
    private var mContext:Context? = context

    override fun convert(holder: BaseViewHolder, item: WebsiteBean) {
        val name = item.name
        val imgUrl = item.icon
        // Name and recommendation are read from the item's referrer.
        val author = item.referrer.name
        val desc = item.referrer.recommendation
        val url = "https://cdn.example/default_head.png"

        // Null or empty values set empty text, so a recycled row never keeps the earlier row's
        // text.
        if (TextUtils.isEmpty(name)) {
            holder.setText(R.id.tvWebsiteName, "")
        } else {
            holder.setText(R.id.tvWebsiteName, name)
        }
        // A null or empty referrer name shows a fixed placeholder label.
        if (TextUtils.isEmpty(author)) {
            holder.setText(R.id.tvItemUserName, "未知")
        } else {
            holder.setText(R.id.tvItemUserName, author)
        }

        if (TextUtils.isEmpty(desc)) {
            holder.setText(R.id.tvWebsiteDesc, "")
        } else {
            holder.setText(R.id.tvWebsiteDesc, desc)
        }
        mContext?.let {
            GlideUtils.loadImage(
                it,
                imgUrl,
                holder.getView(R.id.ivWebsiteCover)
            )
        }
        holder.setText(R.id.tvItemUserName, "示例团队")
        // Every row loads the same fixed avatar address.
        holder.getView<ImageView>(R.id.ivItemUserIcon).load(url) {
            transformations(CircleCropTransformation())
        }

    }
}

/*
 * Shows each friend's head image in a list row. A non-empty photo address is loaded through the
 * app's Glide module with a referer header and cropped to a circle, with the default head as the
 * error image. An empty or null photo shows the default head directly.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FriendBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserAdapter : BaseQuickAdapter<FriendBean, BaseViewHolder>(R.layout.item_rv_user) {
    override fun convert(holder: BaseViewHolder, item: FriendBean) {
        val photo = item.photo
        if (!TextUtils.isEmpty(photo)) {
            val imgUrl = GlideUrl(photo, LazyHeaders.Builder().addHeader("referer", "https://www.app.example").build())
            GlideApp.with(context)
                .load(imgUrl)
                .centerCrop()
                .circleCrop()
                .error(R.mipmap.ic_default_head)
                .into(holder.getView<ImageView>(R.id.ivUserHead))
        } else {
            // Clears any pending load first, so a request from the row's earlier use can't replace
            // the default head set next.
            GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivUserHead))
            holder.setImageResource(R.id.ivUserHead, R.mipmap.ic_default_head)
        }
    }
}

/*
 * Binds feedback items into the item_rv_advice row: a cover image, the content text, a colored
 * state label, a creation date and the reporter's username. The cover is loaded through Glide.
 * URLs starting with http are sent with a fixed referer header, and other strings are loaded as
 * given. The content, date and name fall back to empty text, so a recycled row does not keep the
 * previous item's values in those fields.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.load
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.AdviceBean
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AdviceAdapter :
    BaseQuickAdapter<AdviceBean, BaseViewHolder>(R.layout.item_rv_advice) {

    override fun convert(holder: BaseViewHolder, item: AdviceBean) {
        //加载封面
        val imgUrl = item.image ?: ""
        if (TextUtils.isEmpty(imgUrl)) {
            val coverIv = holder.getView<ImageView>(R.id.ivItemCover)
            // Cancel any Glide request still bound to this recycled view before the Coil load of
            // the background color, so a late Glide result cannot replace the placeholder.
            GlideApp.with(context).clear(coverIv)
            coverIv.load(R.color.space_top_bg)
        } else if (imgUrl.contains(",")) {
            // For a comma-separated list only the first entry is shown, e.g. "a.jpg,b.jpg" gives
            // "a.jpg".
            var url = imgUrl.split(",")[0]
            // The prefix test ignores case, so http and https URLs in any letter case get the
            // referer header.
            if (url.startsWith("http", true)) {
                val headers = LazyHeaders.Builder()
                    .addHeader(
                        "referer",
                        "https://www.imagehost.example"
                    ).build()
                val glideUrl = GlideUrl(url, headers)
                GlideApp.with(context)
                    .load(glideUrl)
                    .centerCrop()
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            } else {
                // Strings without an http prefix are passed to Glide unchanged.
                GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            }
        } else {
            var url = imgUrl
            if (url.startsWith("http", true)) {
                val headers = LazyHeaders.Builder()
                    .addHeader(
                        "referer",
                        "https://www.imagehost.example"
                    ).build()
                val glideUrl = GlideUrl(url, headers)
                GlideApp.with(context)
                    .load(glideUrl)
                    .centerCrop()
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            } else {
                GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            }
        }
        //设置内容
        val comments = item.content
        if (TextUtils.isEmpty(comments)) {
            holder.setText(R.id.tvItemTitle, "")
        } else {
            holder.setText(R.id.tvItemTitle, comments)
        }
        val condition = item.condition
        //0未解决 1正在处理  2解决
        if (condition == 2) {
            holder.setText(R.id.tvItemState, "已解决")
            holder.setTextColor(
                R.id.tvItemState,
                context.resources.getColor(R.color.white)
            )
        }
        if (condition == 0) {
            holder.setText(R.id.tvItemState, "未解决")
            holder.setTextColor(
                R.id.tvItemState,
                context.resources.getColor(R.color.red)
            )
        }
        if (condition == 1) {
            holder.setText(R.id.tvItemState, "正在处理")
            holder.setTextColor(
                R.id.tvItemState,
                context.resources.getColor(R.color.orange)
            )
        }

        //设置时间
        val time = TimeUtils.millis2String(item.created_at, "yyyy-MM-dd")
        if (TextUtils.isEmpty(time)) {
            holder.setText(R.id.tvItemTime, "")
        } else {
            holder.setText(R.id.tvItemTime, time)
        }

        //设置名称
        if (item.reporterInfo != null) {
            val author = item.reporterInfo?.username
            if (TextUtils.isEmpty(author)) {
                holder.setText(R.id.tvItemName, "")
            } else {
                holder.setText(R.id.tvItemName, author)
            }
        } else {
            holder.setText(R.id.tvItemName, "")
        }
    }
}

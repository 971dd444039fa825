/*
 * Binds folder search results, each with a name and up to three preview images. The cover field
 * may hold several comma-joined urls. When it is empty, the icons of the first three cards are
 * used instead, and any empty slot falls back to a default image. Remote loads carry a referer
 * header built the same way each time. The first slot, ivItemCover, gets two requests in one bind:
 * the cover's first segment with an error placeholder, then the three-slot load. Glide replaces
 * the earlier request on the same view, so the second one decides what is shown.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FolderBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import timber.log.Timber

/**
 * @fileName FilterFolderAdapter
 * @packageName com.evnero.geomfrog.view.adapter
 */
class FilterFolderAdapter : BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_rv_search_folder) {

    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        var cover = item.cover
        val name = item.name
        val cards = item.cards

        // Setting an empty string for a null or empty name keeps a recycled row from showing an
        // old name.
        if (TextUtils.isEmpty(name)) {
            holder.setText(R.id.tvItemName, "")
        } else {
            holder.setText(R.id.tvItemName, name)
        }

        // TextUtils.isEmpty treats null and empty alike, so either case shows the default image
        // straight away.
        if (TextUtils.isEmpty(cover)) {
            holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_default_image)
        } else {
            // cover is reassigned to its first segment, so "a.jpg,b.jpg" becomes "a.jpg". The
            // split further down reads the full item.cover instead.
            cover?.let {
                // 封面图是多少张图片拼接的情况
                if (it.contains(",")) {
                    val split = it.split(",")
                    if (split.isNotEmpty()) {
                        cover = split[0]
                    }
                }
                // The error placeholder applies only to this request; the slot loads further down
                // have none.
                val url = GlideUrl(cover, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.picture-host.example") //防盗链
                    .build())
                GlideApp.with(context)
                    .load(url)
                    .error(R.mipmap.ic_default_image)
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            } ?: run {
                holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_default_image)
            }
        }

        // The names are offset from the view ids: ivItemCoverTwo is the same ivItemCover filled
        // above, and Three and Four map to ivItemCover2 and ivItemCover3.
        val ivItemCoverTwo = holder.getView<ImageView>(R.id.ivItemCover)
        val ivItemCoverThree = holder.getView<ImageView>(R.id.ivItemCover2)
        val ivItemCoverFour = holder.getView<ImageView>(R.id.ivItemCover3)

        // Any exception while choosing or loading the slots is caught and logged, so slots not yet
        // set keep whatever the recycled views last showed.
        try {
            var one: String? = null
            var two: String? = null
            var three: String? = null
            // The full item.cover is split here, so up to three listed URLs fill the three
            // slots.
            val covers = item.cover?.split(",") // 转换后的列表
            // 显示的图片，默认取前三个
            if (!TextUtils.isEmpty(item.cover) && covers != null && covers.isNotEmpty()) {
                // Three or more urls take the first three; with five, the last two are dropped.
                when (covers.size) {
                    1 -> {
                        one = covers[0]
                    }
                    2 -> {
                        one = covers[0]
                        two = covers[1]
                    }
                    else -> {
                        one = covers[0]
                        two = covers[1]
                        three = covers[2]
                    }
                }
            } else {
                // Cards are used only when cover is empty. A null cards list gives a null size,
                // which fails every equality check and lands in the last branch, where the safe
                // calls leave all three slots null.
                val size = cards?.size
                if (size == 0) {
                    // 没有卡片时三张都显示默认图
                } else if (size == 1) {
                    one = cards?.get(0)?.icon
                } else if (size == 2) {
                    one = cards?.get(0)?.icon
                    two = cards?.get(1)?.icon
                } else {
                    one = cards?.get(0)?.icon
                    two = cards?.get(1)?.icon
                    three = cards?.get(2)?.icon
                }
            }
            // Each slot gets the default image on its own when its url is null or empty, so a
            // single card icon shows that icon plus two defaults.
            if (TextUtils.isEmpty(one)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCoverTwo)
            } else {
                val url = GlideUrl(one, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.picture-host.example") //防盗链
                    .build())
                GlideApp.with(context)
                    .load(url)
                    .into(ivItemCoverTwo)
            }
            if (TextUtils.isEmpty(two)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCoverThree)
            } else {
                val url = GlideUrl(two, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.picture-host.example") //防盗链
                    .build())
                GlideApp.with(context)
                    .load(url)
                    .into(ivItemCoverThree)
            }
            if (TextUtils.isEmpty(three)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCoverFour)
            } else {
                val url = GlideUrl(three, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.picture-host.example") //防盗链
                    .build())
                GlideApp.with(context)
                    .load(url)
                    .into(ivItemCoverFour)
            }
        } catch (e: Exception) {
            // The exception is only logged at info level and is not passed on to the caller.
            Timber.i("----error-=${e.message}")
        }

    }
}

/*
 * Binds subscription entries into grid cells, each showing a theme title, a subscription status
 * line and up to three cover thumbnails. Subscribed entries show the time left until the end of
 * the subscription period, or an expired label when that span is negative; all other entries show
 * a trial label. Cover URLs come from theme_cover with "/mini" appended and load through Glide
 * with a fixed referer header, while empty slots show a default image through Coil. Unlike the
 * folder grid, nothing is written back into the item.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.load
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class LibSubscriptionGrid2Adapter :
    BaseQuickAdapter<SubscriptionInfoBean, BaseViewHolder>(R.layout.item_rv_lib_grid2),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SubscriptionInfoBean) {

        val itemThemeName = item.theme_name
        // The title is cleared explicitly so a recycled cell never keeps the previous entry's
        // name.
        if (TextUtils.isEmpty(itemThemeName)) {
            holder.setText(R.id.tvItemTitle, "")
        } else {
            holder.setText(R.id.tvItemTitle, itemThemeName)
        }


        try {
            if (item.subscribed_status == 1) {

                var subTime = ""
                // A missing period end falls back to the empty string, which goes through the same
                // parse.
                val endTime = item.subscribed_period?.end ?: subTime
                // Precision 1 keeps only the largest time unit of the span between now and the
                // period end.
                subTime = TimeUtils.getFitTimeSpanByNow(
                    TimeUtils.string2Millis(
                        endTime,
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    ),
                    1
                )
                if (TextUtils.isEmpty(subTime)) {
                    holder.setText(R.id.tvItemTime, "")
                } else {
                    // A leading minus means the end lies in the past, so the entry is shown as
                    // expired.
                    if (subTime.startsWith("-")) {
                        holder.setText(R.id.tvItemTime, "已过期")
                    } else {
                        holder.setText(R.id.tvItemTime, "剩余： $subTime")
                    }
                }
            } else {
                // Any status other than 1 shows the trial label with no time.
                holder.setText(R.id.tvItemTime, "体验")
            }

        } catch (e: Exception) {
            // Parse or formatting failures blank the status line.
            holder.setText(R.id.tvItemTime, "")
        }

        var ivItemCover = holder.getView<ImageView>(R.id.ivItemCover)
        var ivItemCover2 = holder.getView<ImageView>(R.id.ivItemCover2)
        var ivItemCover3 = holder.getView<ImageView>(R.id.ivItemCover3)


        var cover1: String? = null
        var cover2: String? = null
        var cover3: String? = null
        val strArray = item.theme_cover
        // Each of the first three entries gets "/mini" appended, so "u" becomes "u/mini"; further
        // entries are ignored, and a null or empty list leaves all three slots on the default
        // image.
        if (strArray != null && strArray.size != 0) {
            when (strArray.size) {

                1 -> {
                    cover1 = "${strArray[0]}/mini"
                    cover2 = null
                    cover3 = null
                }

                2 -> {
                    cover1 = "${strArray[0]}/mini"
                    cover2 = "${strArray[1]}/mini"
                    cover3 = null
                }

                else -> {
                    cover1 = "${strArray[0]}/mini"
                    cover2 = "${strArray[1]}/mini"
                    cover3 = "${strArray[2]}/mini"
                }
            }
        }

        // Clearing Glide first cancels any request still attached to the recycled view before Coil
        // shows the default image.
        if (TextUtils.isEmpty(cover1)) {
            GlideApp.with(context).clear(ivItemCover)
            ivItemCover.load(R.mipmap.ic_default_image) {}
        } else {
            // The referer header is added to each cover request, the same way in all three slots.
            val glideUrl = GlideUrl(
                cover1!!,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.site.example")
                    .build()
            )
            GlideApp.with(context).load(glideUrl).into(ivItemCover)
        }

        if (TextUtils.isEmpty(cover2)) {
            GlideApp.with(context).clear(ivItemCover2)
            ivItemCover2.load(R.mipmap.ic_default_image) {}
        } else {
            val glideUrl = GlideUrl(
                cover2!!,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.site.example")
                    .build()
            )
            GlideApp.with(context).load(glideUrl).into(ivItemCover2)
        }

        if (TextUtils.isEmpty(cover3)) {
            GlideApp.with(context).clear(ivItemCover3)
            ivItemCover3.load(R.mipmap.ic_default_image) {}
        } else {
            val glideUrl = GlideUrl(
                cover3!!,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.site.example")
                    .build()
            )
            GlideApp.with(context).load(glideUrl).into(ivItemCover3)
        }
    }
}

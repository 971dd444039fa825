/*
 * Binds one subscription theme to a grid cell: the title, the creator's avatar and name, a
 * subscribed or subscribe badge, an update date and up to three cover thumbnails. BaseQuickAdapter
 * calls convert with recycled holders, so each of these views is set on both the normal and the
 * empty path, which stops a previous row's content from showing through. LoadMoreModule adds paged
 * loading to the adapter.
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

class LibSubscriptionGridAdapter :
        BaseQuickAdapter<SubscriptionInfoBean, BaseViewHolder>(R.layout.item_rv_lib_grid),
        LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SubscriptionInfoBean) {
        //1.主题名称
        val theme_name = item.theme_name
        if (TextUtils.isEmpty(theme_name))
            holder.setText(R.id.tvItemTitle, "")
        else holder.setText(R.id.tvItemTitle, theme_name)

        //2.用户头像
        GlideApp.with(context)
                .load(item.creator?.photo.toString())
                .error(R.mipmap.ic_default_head)
                .into(holder.getView(R.id.ivItemUserHead))

        //3.用户昵称
        holder.setText(R.id.tvItemUserName, item.creator?.name ?: "")

        //4.订阅状态、更新时间
        try {
            // Status values 1 and 2 both show the grey subscribed badge. Any other value,
            // including 0, shows the subscribe style.
            if (item.subscribed_status == 1 || item.subscribed_status == 2) {
                holder.setText(R.id.tvItemSet, "已订阅")
                holder.setTextColorRes(R.id.tvItemSet, R.color.gray)
                holder.setBackgroundResource(R.id.tvItemSet, R.drawable.shape_space_gray_round)
            } else {
                holder.setText(R.id.tvItemSet, "+ 订阅")
                holder.setTextColorRes(R.id.tvItemSet, R.color.bar)
                holder.setBackgroundResource(R.id.tvItemSet, R.drawable.shape_space_bar_round)
            }
            // updated_at is formatted as milliseconds and is not checked for zero before
            // formatting.
            val time = item.updated_at
            holder.setText(
                    R.id.tvItemTime,
                    TimeUtils.millis2String(time,"MM月dd日")
            )
        } catch (e: Exception) {
            // Any exception in the block above resets both the date and the badge to the
            // unsubscribed style, so a recycled cell is not left half-updated with another row's
            // state.
            holder.setText(R.id.tvItemTime, "")
            holder.setText(R.id.tvItemSet, "+ 订阅")
            holder.setTextColorRes(R.id.tvItemSet, R.color.bar)
            holder.setBackgroundResource(R.id.tvItemSet, R.drawable.shape_space_bar_round)
        }

        //6.三个缩略图
        val ivCover1 = holder.getView<ImageView>(R.id.ivItemCover)     //封面1
        val ivCover2 = holder.getView<ImageView>(R.id.ivItemCover2)    //封面2
        val ivCover3 = holder.getView<ImageView>(R.id.ivItemCover3)    //封面3

        var cover1: String? = null
        var cover2: String? = null
        var cover3: String? = null

        // Each cover URL gets a /mini suffix, and only the first three entries are used. For
        // example, five covers fill all three slots and the last two are dropped, while a single
        // cover leaves slots two and three null.
        if (item.theme_cover != null && item.theme_cover.size != 0) {
            when (item.theme_cover.size) {
                1 -> {
                    cover1 = item.theme_cover[0] + "/mini"
                }
                2 -> {
                    cover1 = item.theme_cover[0] + "/mini"
                    cover2 = item.theme_cover[1] + "/mini"
                }
                else -> {
                    cover1 = item.theme_cover[0] + "/mini"
                    cover2 = item.theme_cover[1] + "/mini"
                    cover3 = item.theme_cover[2] + "/mini"
                }
            }
        }

        // An empty slot first clears any Glide request on the view. Without this, a load started
        // for a previous row could finish after the placeholder is set through Coil and replace
        // it.
        if (TextUtils.isEmpty(cover1)) {
            GlideApp.with(context).clear(ivCover1)
            ivCover1.load(R.mipmap.ic_default_image)
        } else {
            // Cover requests carry a referer header; the avatar request above does not.
            val url = GlideUrl(
                    cover1,
                    LazyHeaders.Builder()
                            .addHeader("referer", "https://www.app-site.example")
                            .build()
            )
            GlideApp.with(context)
                    .load(url)
                    .into(ivCover1)
        }

        // The second cover follows the same rule as the first: clear and show the placeholder when
        // empty, otherwise load with the header.
        if (TextUtils.isEmpty(cover2)) {
            GlideApp.with(context).clear(ivCover2)
            ivCover2.load(R.mipmap.ic_default_image)
        } else {
            val url = GlideUrl(
                    cover2,
                    LazyHeaders.Builder()
                            .addHeader("referer", "https://www.app-site.example")
                            .build()
            )
            GlideApp.with(context)
                    .load(url)
                    .into(ivCover2)
        }

        // The third slot is empty unless theme_cover has at least three entries.
        if (TextUtils.isEmpty(cover3)) {
            GlideApp.with(context).clear(ivCover3)
            ivCover3.load(R.mipmap.ic_default_image)
        } else {
            val url = GlideUrl(
                    cover3,
                    LazyHeaders.Builder()
                            .addHeader("referer", "https://www.app-site.example")
                            .build()
            )
            GlideApp.with(context)
                    .load(url)
                    .into(ivCover3)
        }
    }
}

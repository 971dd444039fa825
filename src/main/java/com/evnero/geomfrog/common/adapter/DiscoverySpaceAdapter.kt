/*
 * Fills each discovery folder row with a title, an update date and up to three cover images taken
 * from the icons of the folder's first three cards. BaseQuickAdapter calls convert once for each
 * row it binds. Every field is given a value on each call, using fallbacks for missing data, so a
 * recycled row never keeps text or images from an earlier folder.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import coil.load
import com.evnero.geomfrog.base.bean.DiscoveryFolderBean
import com.evnero.geomfrog.data.R
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 发现
 */
class DiscoverySpaceAdapter(var mContext: Context, list: MutableList<DiscoveryFolderBean>) :
        BaseQuickAdapter<DiscoveryFolderBean, BaseViewHolder>(R.layout.item_recycler_space_discovery, list) {

    override fun convert(holder: BaseViewHolder, item: DiscoveryFolderBean) {
        // A null or empty name shows a fixed placeholder title instead.
        if (!TextUtils.isEmpty(item.name)) {
            holder.setText(R.id.tvItemTitle, item.name)
        } else {
            holder.setText(R.id.tvItemTitle, "未命名图板")
        }
        // Formats updateTime as a millisecond timestamp into a year, month and day string using
        // the default locale.
        val s = TimeUtils.millis2String(item.updateTime, SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()))
        // An empty result still sets empty text, so a recycled row never shows an older folder's
        // date.
        if (TextUtils.isEmpty(s)) {
            holder.setText(R.id.tvItemTime, "")
        } else {
            holder.setText(R.id.tvItemTime, s)
        }
        val cards = item.cards
        Log.i("--cards--", cards?.size.toString())
        if (cards != null && cards.size > 0) {
            val cover1: String?
            val cover2: String?
            val cover3: String?
            when (cards.size) {
                1 -> {
                    cover1 = cards[0].icon
                    cover2 = null
                    cover3 = null
                }
                2 -> {
                    cover1 = cards[0].icon
                    cover2 = cards[1].icon
                    cover3 = null
                }
                else -> {
                    cover1 = cards[0].icon
                    cover2 = cards[1].icon
                    cover3 = cards[2].icon
                }
            }
            // A slot with no card, or with a card whose icon is null or empty, is painted with the
            // background color resource instead of an image.
            if (TextUtils.isEmpty(cover1)) {
                holder.getView<ImageView>(R.id.ivItemCover).load(R.color.bg)
            } else {
                holder.getView<ImageView>(R.id.ivItemCover).load(cover1)
            }
            if (TextUtils.isEmpty(cover2)) {
                holder.getView<ImageView>(R.id.ivItemCover2).load(R.color.bg)
            } else {
                holder.getView<ImageView>(R.id.ivItemCover2).load(cover2)
            }
            if (TextUtils.isEmpty(cover3)) {
                holder.getView<ImageView>(R.id.ivItemCover3).load(R.color.bg)
            } else {
                holder.getView<ImageView>(R.id.ivItemCover3).load(cover3)
            }

        } else {
            // A null or empty card list paints all three slots with the background color.
            holder.getView<ImageView>(R.id.ivItemCover).load(R.color.bg)
            holder.getView<ImageView>(R.id.ivItemCover2).load(R.color.bg)
            holder.getView<ImageView>(R.id.ivItemCover3).load(R.color.bg)
        }
    }
}

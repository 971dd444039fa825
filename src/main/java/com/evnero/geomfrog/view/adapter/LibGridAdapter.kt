/*
 * Binds folder items into grid cells, each showing a title, a trimmed update date, a colored pin
 * badge, up to three cover thumbnails and, in multi-select mode, a selection checkbox. convert
 * picks covers from the comma-separated cover string and falls back to the icons of the folder's
 * cards. It then writes the chosen slots back into item.cover, so later binds of the same item
 * take the cover-string path. Remote covers load through Glide with a fixed referer header, and
 * empty slots show a default image through Coil. setModel changes the multi-select flag that every
 * bind reads, then rebinds all rows.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import coil.load
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.view.ui.lib.select.RootMultiSelectActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class LibGridAdapter : BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_rv_lib_grid), LoadMoreModule {
    /**
     * When true, convert shows each row's selection area; it is changed only through setModel.
     */
    private var multiSelectModel = false


    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        holder.setText(R.id.tvItemTitle, item.name)

        try {
            // Folder id -10000 gets no date, and its covers come from GlobalData.extraCover
            // further down.
            if (item.folderId == -10000){
                holder.setText(R.id.tvItemTime, "")
            }else{
                var upTime = TimeUtils.millis2String(
                    item.updated_at,
                    SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                )

                // Removes the current year's text from the formatted date, so dates in this year
                // show only month and day, while dates from other years keep their year.
                val sysYear = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年")
                upTime = upTime.replace(sysYear, "")

                // For a current-year date the string starts with the month, so a month written as
                // 03 shows as 3; only the first zero is removed.
                if (upTime.first() == '0') {
                    upTime = upTime.replaceFirst("0", "")
                }
                if (TextUtils.isEmpty(upTime)) {
                    holder.setText(R.id.tvItemTime, "")
                } else {
                    holder.setText(R.id.tvItemTime, upTime)
                }
            }

            // top holds "false" or a color name, and each of the four known colors maps to its own
            // badge image.
            if ("false" == item.top) {

                holder.getView<ImageView>(R.id.ivItemTop).visibility = View.GONE

            } else {

                holder.getView<ImageView>(R.id.ivItemTop).visibility = View.VISIBLE
                when (item.top) {
                    "orange" ->
                        holder.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_two)


                    "red" ->
                        holder.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_one)


                    "blue" ->
                        holder.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_three)

                    "green" ->
                        holder.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_four)

                }
            }

        } catch (e: Exception) {
            // Any failure in date formatting or badge setup blanks the time instead of breaking
            // the bind.
            holder.setText(R.id.tvItemTime, "")
        }


        var ivItemCover = holder.getView<ImageView>(R.id.ivItemCover)
        var ivItemCover2 = holder.getView<ImageView>(R.id.ivItemCover2)
        var ivItemCover3 = holder.getView<ImageView>(R.id.ivItemCover3)


        var carrdBeans = item.cards
        // Folder -10000 takes its covers from the global extra cover
        var theCover = if (-10000 == item.folderId) GlobalData.extraCover else item.cover


        var cover1: String? = null
        var cover2: String? = null
        var cover3: String? = null
        // After one bind item.cover always has three entries, so "a,b" becomes "a,b," and later
        // splits into three parts, with an empty third slot that shows the default image.
        val strArray = theCover?.split(",")
        // Comma-separated entries fill the slots in order, and entries past the third are ignored;
        // for example "a,b" gives cover1 a, cover2 b and cover3 null.
        if (!TextUtils.isEmpty(theCover) && strArray != null && strArray.isNotEmpty()) {
            when (strArray.size) {

                1 -> {
                    cover1 = strArray[0]
                    cover2 = null
                    cover3 = null
                }
                2 -> {
                    cover1 = strArray[0]
                    cover2 = strArray[1]
                    cover3 = null

                }
                else -> {
                    cover1 = strArray[0]
                    cover2 = strArray[1]
                    cover3 = strArray[2]
                }
            }
        } else {
            // With no cover string, the icons of the first three cards fill the slots; with zero
            // cards all slots stay null and show the default image.
            when (carrdBeans?.size) {
                0 -> {
                    cover2 = null
                    cover3 = null
                }
                1 -> {
                    cover1 = carrdBeans?.get(0)?.icon
                    cover2 = null
                    cover3 = null
                }
                2 -> {
                    cover1 = carrdBeans?.get(0)?.icon
                    cover2 = carrdBeans?.get(1)?.icon
                    cover3 = null
                }
                3 -> {
                    cover1 = carrdBeans?.get(0)?.icon
                    cover2 = carrdBeans?.get(1)?.icon
                    cover3 = carrdBeans?.get(2)?.icon
                }
                else -> {
                    cover1 = carrdBeans?.get(0)?.icon
                    cover2 = carrdBeans?.get(1)?.icon
                    cover3 = carrdBeans?.get(2)?.icon
                }
            }
        }

        // Writes the chosen slots back into the item, with null slots left empty, e.g.
        // "a,,".
        item.cover = listOf(cover1, cover2, cover3).joinToString(",") { it ?: "" }


        // Glide's clear cancels any request still attached to a recycled view, so an earlier URL
        // can't replace the default image that Coil loads next.
        if (TextUtils.isEmpty(cover1)) {
            GlideApp.with(context).clear(ivItemCover)
            ivItemCover.load(R.mipmap.ic_default_image) {}
        } else {
            // The same referer header is built for each of the three cover requests.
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

        if (multiSelectModel) {
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.VISIBLE
            // The checkbox only mirrors membership in RootMultiSelectActivity.nodeSelectList and
            // can't be toggled by touch, since it is neither clickable nor enabled.
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = RootMultiSelectActivity.nodeSelectList.contains(item)
            holder.getView<CheckBox>(R.id.cbItemSelect).isClickable = false
            holder.getView<CheckBox>(R.id.cbItemSelect).isEnabled = false
        } else {
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.GONE
        }
    }

    fun setModel(flag: Boolean) {
        multiSelectModel = flag
        // A full rebind is needed because every visible row's selection area depends on this flag.
        notifyDataSetChanged()
    }

}

/*
 * Binds folder search results to rows that show the title, a short update date, up to three
 * preview images and, in multi-select mode, a checkbox. The preview URLs come from the
 * comma-separated cover string when it has content, and otherwise from the icons of the folder's
 * first cards. Checkbox state is read from and written to the shared
 * SelectFolderAndCardExt.folderSelectList, so a selection outlives view recycling and is visible
 * outside this adapter. Each change reports the new selection size to folderSelectListener, and
 * setModel switches the mode and rebinds every row.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.model.bean.FolderBean
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @description 搜索文件夹的适配器
 */
class SearchFolderAdapter :
    BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_rv_folder_node_node_one) {

    /**
     * Only setModel changes this value, and convert reads it to show or hide the selection area.
     */
    private var multiSelectModel = false //true表示多选，false表示单选

    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        val cbItemSelect = holder.getView<CheckBox>(R.id.cbItemSelect)
        // The old listener is removed before isChecked is restored below, so a recycled view
        // cannot add or remove the previous row's item.
        cbItemSelect.setOnCheckedChangeListener(null)
        val name = item.name
        val cards = item.cards
        val updateTime = item.updated_at
        val cover = item.cover
        holder.setText(R.id.tvItemTitle, name)
        try {
            // The date is formatted as year, month and day. The current year's prefix is then
            // removed, and a leading zero on the month is dropped. An empty result makes the index
            // at 43 throw, and the catch then clears the text just as any other failure does.
            val openDate = TimeUtils.millis2String(updateTime, SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()))
            val currentYear = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年")
            var time = openDate.replace(currentYear, "")//去除当前年份
            if (time.toCharArray()[0] == '0') { //去除前导0
                time = time.replaceFirst("0".toRegex(), "")
            }
            if (TextUtils.isEmpty(time)) {
                holder.setText(R.id.tvItemTime, "")
            } else {
                holder.setText(R.id.tvItemTime, time)
            }
        } catch (e: Exception) {
            holder.setText(R.id.tvItemTime, "")
        }
        val image1: ImageView = holder.getView(R.id.ivItemCover)
        val image2: ImageView = holder.getView(R.id.ivItemCover2)
        val image3: ImageView = holder.getView(R.id.ivItemCover3)
        var imageUrl1: String? = null
        var imageUrl2: String? = null
        var imageUrl3: String? = null
        // A null cover gives a null list here. An empty cover is handled by the isEmpty check,
        // because splitting an empty string still yields one empty element.
        val coverSpit = cover?.split(",")
        if (TextUtils.isEmpty(cover) || coverSpit == null || coverSpit.isEmpty()) {
            // When cards is null, cardsSize is null and falls to the else branch, where the safe
            // calls leave all three URLs null.
            val cardsSize = cards?.size
            when {
                cardsSize == 0 -> {

                }
                cardsSize == 1 -> {
                    imageUrl1 = cards[0]?.icon
                }
                cardsSize == 2 -> {
                    imageUrl1 = cards[0]?.icon
                    imageUrl2 = cards[1]?.icon
                }
                else -> {
                    imageUrl1 = cards?.get(0)?.icon
                    imageUrl2 = cards?.get(1)?.icon
                    imageUrl3 = cards?.get(2)?.icon
                }
            }
        } else {
            // Only the first three cover entries are used. For example, "a,b,c,d" fills a, b and
            // c.
            when (coverSpit.size) {
                1 -> {
                    imageUrl1 = coverSpit[0]
                }
                2 -> {
                    imageUrl1 = coverSpit[0]
                    imageUrl2 = coverSpit[1]
                }
                else -> {
                    imageUrl1 = coverSpit[0]
                    imageUrl2 = coverSpit[1]
                    imageUrl3 = coverSpit[2]
                }
            }
        }
        // Each slot falls back to the default image on its own. Loading it also replaces any
        // picture left over from a recycled row.
        if (TextUtils.isEmpty(imageUrl1)) {
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(image1)
        } else {
            // The URL is wrapped so that Glide sends a referer header with the image request.
            val glideUrl = GlideUrl(imageUrl1, LazyHeaders.Builder().addHeader("referer", "https://www.sample-site.example").build())
            GlideApp.with(context).load(glideUrl).into(image1)
        }
        if (TextUtils.isEmpty(imageUrl2)) {
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(image2)
        } else {
            val glideUrl = GlideUrl(imageUrl2, LazyHeaders.Builder().addHeader("referer", "https://www.sample-site.example").build())
            GlideApp.with(context).load(glideUrl).into(image2)
        }
        if (TextUtils.isEmpty(imageUrl3)) {
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(image3)
        } else {
            val glideUrl = GlideUrl(imageUrl3, LazyHeaders.Builder().addHeader("referer", "https://www.sample-site.example").build())
            GlideApp.with(context).load(glideUrl).into(image3)
        }
        if (multiSelectModel) { //多选
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.VISIBLE
            holder.getView<CheckBox>(R.id.cbItemSelect).apply {
                // The checked state is set before the new listener is attached, so restoring it
                // does not change the selection list.
                isChecked = SelectFolderAndCardExt.folderSelectList.contains(item)
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        SelectFolderAndCardExt.folderSelectList.add(item)
                    } else {
                        SelectFolderAndCardExt.folderSelectList.remove(item)
                    }
                    // The size is reported after every toggle. Nothing is notified while the
                    // listener is null.
                    SelectFolderAndCardExt.folderSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.folderSelectList.size)
                }
            }
        } else { //单选
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.GONE
        }
    }

    /**
     * The full rebind shows or hides every row's checkbox area, and it does not clear
     * folderSelectList.
     */
    fun setModel(model: Boolean) {
        this.multiSelectModel = model
        notifyDataSetChanged()
    }

}

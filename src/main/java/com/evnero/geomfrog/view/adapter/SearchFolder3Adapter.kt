/*
 * Binds one folder row at a deeper level of the search results: the title, a shortened updated
 * date, three cover thumbnails and an optional selection checkbox. The flow matches the
 * second-level folder adapter, with URLs taken from the comma-separated cover string or else from
 * the first card icons. The multiSelectModel flag, set through setModel, decides whether a row
 * shows its checkbox. Checkbox changes edit SelectFolderAndCardExt.folderSelectList, which other
 * adapters and screens share, and report its size through folderSelectListener. The whole binding
 * sits in one try block, so any exception ends the binding at that step.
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

/**
 * Folder(第三节点)
 */
class SearchFolder3Adapter() :
        BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_rv_folder_node_node_three) {

    /**
     * Read on each bind to show or hide the selection area; only setModel changes it, and that
     * call also rebinds every row.
     */
    private var multiSelectModel = false

    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        // Detaching the old listener first keeps the isChecked assignment further down from firing
        // a listener left over from the folder this recycled view showed before.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)

        // A failure at any step leaves the remaining views as they were from the last binding,
        // since the empty catch neither resets nor reports anything.
        try {
            //头部基本信息
            val name = item.name
            val updatedAt = item.updated_at
            // An empty or null name is shown as blank text.
            if (TextUtils.isEmpty(name))
                holder.setText(R.id.tvItemTitle, "")
            else
                holder.setText(R.id.tvItemTitle, name)
            // The pattern gives year, month and day; removing the current year's text leaves only
            // month and day for this year's dates, while older dates keep their year.
            val date = TimeUtils.millis2String(updatedAt, "yyyy年MM月dd日")
            val curDate = System.currentTimeMillis()
            val curY = TimeUtils.millis2String(curDate, "yyyy年")
            var newDate = date.replace(curY, "")
            // Only a leading zero is dropped, which happens only for current-year dates with a
            // month below 10; a zero in the day is kept.
            if (newDate.first() == '0') {
                newDate = newDate.replaceFirst("0", "")
            }
            if (TextUtils.isEmpty(newDate)) holder.setText(R.id.tvItemTime, "")
            else holder.setText(R.id.tvItemTime, newDate)

            val ivItemCover = holder.getView<ImageView>(R.id.ivItemCover)
            val ivItemCover2 = holder.getView<ImageView>(R.id.ivItemCover2)
            val ivItemCover3 = holder.getView<ImageView>(R.id.ivItemCover3)
            val cards = item.cards
            val cover = item.cover
            // Splitting a non-empty cover string yields at least one entry, so the cover branch
            // never handles size 0 and entries past the third are ignored.
            val s: List<String>? = if (!cover.isNullOrEmpty()) {
                cover.split(",")
            } else {
                null
            }

            var url1: String? = null
            var url2: String? = null
            var url3: String? = null

            if (TextUtils.isEmpty(cover) || s == null || s.isEmpty()) {
                //根据cards进行展示
                val size = cards?.size
                // A null cards list gives a null size, which the else branch handles through safe
                // calls that leave all URLs null.
                when (size) {
                    0 -> {
                        url1 = null
                        url2 = null
                        url3 = null
                    }
                    1 -> {
                        url1 = cards!![0].icon
                        url2 = null
                        url3 = null
                    }
                    2 -> {
                        url1 = cards!![0].icon
                        url2 = cards[1].icon
                        url3 = null
                    }
                    else -> {
                        // With more than three cards only the first three icons are shown.
                        url1 = cards?.get(0)?.icon
                        url2 = cards?.get(1)?.icon
                        url3 = cards?.get(2)?.icon
                    }
                }
            } else {
                //根据cover展示
                when (s.size) {
                    1 -> {
                        url1 = s[0]
                        url2 = null
                        url3 = null
                    }
                    2 -> {
                        url1 = s[0]
                        url2 = s[1]
                        url3 = null
                    }
                    else -> {
                        url1 = s[0]
                        url2 = s[1]
                        url3 = s[2]
                    }
                }
            }

            // Default images and remote covers are both loaded through Glide, remote covers with a
            // fixed referer header. Every ImageView gets one of the two, so a recycled view never
            // keeps another folder's cover.
            if (TextUtils.isEmpty(url1)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover)
            } else {
                val glideUrl = GlideUrl(
                    url1, LazyHeaders.Builder().addHeader("referer", "https://www.picture-host.example")
                        .build()
                )
                GlideApp.with(context).load(glideUrl).into(ivItemCover)
            }

            if (TextUtils.isEmpty(url2)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover2)
            } else {
                val glideUrl = GlideUrl(
                    url2, LazyHeaders.Builder().addHeader("referer", "https://www.picture-host.example")
                        .build()
                )
                GlideApp.with(context).load(glideUrl).into(ivItemCover2)
            }

            if (TextUtils.isEmpty(url3)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover3)
            } else {
                val glideUrl = GlideUrl(
                    url3, LazyHeaders.Builder().addHeader("referer", "https://www.picture-host.example")
                        .build()
                )
                GlideApp.with(context).load(glideUrl).into(ivItemCover3)
            }

            //多选状态处理===========================================================================================
            if (multiSelectModel) {
                holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.VISIBLE
                // Checked state comes from the shared list's contains, so it follows FolderBean's
                // equality rather than this row's position.
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = SelectFolderAndCardExt.folderSelectList.contains(item)
                // Each toggle adds or removes the item and then reports the list's new size to the
                // listener, if one is registered.
                holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        SelectFolderAndCardExt.folderSelectList.add(item)
                    } else {
                        SelectFolderAndCardExt.folderSelectList.remove(item)
                    }
                    SelectFolderAndCardExt.folderSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.folderSelectList.size)
                }
            } else {
                // With the mode off the listener stays null from the start of convert, so the
                // hidden checkbox cannot change the shared list.
                holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.GONE
            }

        }catch (e:Exception){}

    }

    /**
     * Rebinds all rows so every selection area updates at once; the shared selection list itself
     * is left unchanged.
     */
    fun setModel(flag: Boolean) {
        multiSelectModel = flag
        notifyDataSetChanged()
    }

}

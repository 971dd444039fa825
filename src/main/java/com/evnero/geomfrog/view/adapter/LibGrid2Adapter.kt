/*
 * Binds folder cards in a paged grid. Each card shows a title, a short update date, a coloured pin
 * marker, up to three cover thumbnails and, in multi-select mode, a read-only check box. Covers
 * come from a comma-separated cover string, which is GlobalData.extraCover when folderId is -10000
 * and item.cover otherwise. When that string is empty, the icons of the first three cards are used
 * instead, and the chosen covers are written back into item.cover. Check state is read from the
 * shared RootMultiSelectActivity.nodeSelectList.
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

/**
 * 多选列表
 */
class LibGrid2Adapter: BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_rv_lib_grid2),
    LoadMoreModule {

    /**
     * Changed only through setModel, which also rebinds every row.
     */
    private var multiSelectModel = false

    override fun convert(holder: BaseViewHolder, item: FolderBean) {

        holder.setText(R.id.tvItemTitle, item.name)

        val folderId = item.folderId
        try {
            // Items with folderId -10000 show no date and take their cover from
            // GlobalData.extraCover below.
            if(folderId == -10000) {
                holder.setText(R.id.tvItemTime, "")
            }else {
                val time = TimeUtils.millis2String(
                    item.updated_at,
                    SimpleDateFormat("yyyy年MM月dd日",  Locale.getDefault())
                )
                // 当前年
                val thisYear = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年")
                // Dropping the current year shortens this year's dates: with the pattern
                // yyyy年MM月dd日, "<this year>年03月05日" becomes "03月05日", and then the first 0 is
                // removed to give "3月05日". Dates from other years keep the year, and the leading
                // zero of the day stays.
                var time2 = time.replace(thisYear, "")
                // first() throws on an empty string, and the catch below then blanks the date.
                if(time2.first() == '0') {
                    time2 = time2.replaceFirst("0", "")
                }

                if(TextUtils.isEmpty(time2)) {
                    holder.setText(R.id.tvItemTime, "")
                }else {
                    holder.setText(R.id.tvItemTime, time2)
                }
            }


            // A null top is not "false", so it also shows the marker. Only the four colour names
            // change the icon; any other value leaves the image the view already holds. An
            // exception in the date code skips this block as well, because both share the try.
            if("false" == item.top){
                holder.getView<ImageView>(R.id.ivItemTop).visibility = View.GONE
            }else {

                holder.getView<ImageView>(R.id.ivItemTop).visibility = View.VISIBLE

                // 更新置顶颜色
                when(item.top) {
                    "red" -> {
                        holder.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_one)
                    }
                    "orange" -> {
                        holder.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_two)
                    }
                    "blue" -> {
                        holder.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_three)
                    }
                    "green" -> {
                        holder.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_four)
                    }
                }
            }
        }catch (e: Exception) {
            holder.setText(R.id.tvItemTime, "")
        }

        val cover = holder.getView<ImageView>(R.id.ivItemCover)
        val cover2 = holder.getView<ImageView>(R.id.ivItemCover2)
        val cover3 = holder.getView<ImageView>(R.id.ivItemCover3)

        val cs = item.cards
        val c = if(-10000 == folderId) {
            GlobalData.extraCover
        }else {
            item.cover
        }

        // 封面信息
        var coverA: String? = null
        var coverB: String? = null
        var coverC: String? = null

        // A null cover gives a null list and falls to the card branch. A non-empty string splits
        // into at least one entry, so "u1,u2" fills coverA and coverB, and any entries beyond the
        // third are ignored.
        val list = c?.split(",")

        if(!TextUtils.isEmpty(c) && list?.size != 0){
            val size = list?.size
            when(size) {
                1 -> {
                    coverA = list?.get(0)
                }
                2 -> {
                    coverA = list?.get(0)
                    coverB = list?.get(1)
                }
                else -> {
                    coverA = list?.get(0)
                    coverB = list?.get(1)
                    coverC = list?.get(2)
                }
            }
        }else {
            // With a null card list none of the size checks match, so the last branch runs and all
            // three covers stay null; zero cards also leave them null.
            if(cs?.size == 0) {
                // 展示默认图片
            }else if(cs?.size == 1) {
                coverA = cs?.get(0)?.icon
            }else if(cs?.size == 2) {
                coverA = cs?.get(0)?.icon
                coverB = cs?.get(1)?.icon
            }else if(cs?.size == 3) {
                coverA = cs?.get(0)?.icon
                coverB = cs?.get(1)?.icon
                coverC = cs?.get(2)?.icon
            }else {
                coverA = cs?.get(0)?.icon
                coverB = cs?.get(1)?.icon
                coverC = cs?.get(2)?.icon
            }

        }


        // Written back as "a,b,c", so the next bind takes the cover-string branch. A missing cover
        // appears here as an empty entry.
        item.cover = "${coverA ?: ""},${coverB ?: ""},${coverC ?: ""}"
        // Clearing first cancels any Glide load still attached to this recycled view, so that load
        // cannot replace the default image after Coil sets it. Example: three null covers are
        // written back as ",,", which on the next bind splits into three empty entries and shows
        // three default images.
        if(TextUtils.isEmpty(coverA)) {
            GlideApp.with(context).clear(cover)
            cover.load(R.mipmap.ic_default_image)
        }else{
            // The referer header is sent with each cover request, and the second and third slots
            // repeat the same pattern.
            val glideUrl = GlideUrl(
                coverA, LazyHeaders.Builder()
                    .addHeader(
                        "referer",
                        "https://www.app.example"
                    )
                    .build()
            )
            GlideApp.with(context)
                .load(glideUrl)
                .into(cover)
        }

        if(TextUtils.isEmpty(coverB)) {
            GlideApp.with(context).clear(cover2)
            cover2.load(R.mipmap.ic_default_image)
        }else{
            val glideUrl = GlideUrl(
                coverB, LazyHeaders.Builder()
                    .addHeader(
                        "referer",
                        "https://www.app.example"
                    )
                    .build()
            )
            GlideApp.with(context)
                .load(glideUrl)
                .into(cover2)
        }

        if(TextUtils.isEmpty(coverC)) {
            GlideApp.with(context).clear(cover3)
            cover3.load(R.mipmap.ic_default_image)
        }else{
            val glideUrl = GlideUrl(
                coverC, LazyHeaders.Builder()
                    .addHeader(
                        "referer",
                        "https://www.app.example"
                    )
                    .build()
            )
            GlideApp.with(context)
                .load(glideUrl)
                .into(cover3)
        }

        // 多选模式
        if(multiSelectModel) {
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.VISIBLE
            // Membership uses FolderBean equality. The box is neither clickable nor enabled, so it
            // only reflects the list, and tapping it changes nothing.
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = RootMultiSelectActivity.nodeSelectList.contains(item)

            holder.getView<CheckBox>(R.id.cbItemSelect).isClickable = false
            holder.getView<CheckBox>(R.id.cbItemSelect).isEnabled = false
        }else{
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.GONE
        }
    }


    /**
     * notifyDataSetChanged rebinds every row, so each row shows or hides its select area and reads
     * its check state again.
     */
    fun setModel(multiSelectModel: Boolean) {
        this.multiSelectModel = multiSelectModel

        // 需要更新UI展示
        notifyDataSetChanged()
    }
}

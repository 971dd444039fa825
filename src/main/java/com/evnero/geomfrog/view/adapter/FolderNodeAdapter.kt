/*
 * Data flows one way per row. convert reads the item, and for the badge also two GlobalData maps,
 * then writes every view on the recycled holder. Cover links come either from the item's
 * comma-separated cover field or, when that is empty, from the icons of its first cards. Selection
 * is not kept in the adapter: it lives in SelectFolderAndCardExt.nodeSelectList, which other code
 * also reads, and each toggle reports the new size to SelectFolderAndCardExt.nodeSelectListener.
 * setModel must be called to enter or leave multi-select, since convert only reads the flag.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.evnero.geomfrog.model.bean.WSResultFolderBean
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Binds one folder row: the name, a trimmed date, up to three cover images, a notice badge (where
 * the item layout has one), and a checkbox that only appears in multi-select mode.
 */
open class FolderNodeAdapter(layoutResId: Int = R.layout.item_rv_folder_node_node_one) :
    BaseQuickAdapter<InsideFolderBean, BaseViewHolder>(layoutResId) {

    /**
     * Read only in convert; change it through setModel so that every visible row is rebound and
     * the checkbox visibility follows.
     */
    private var multiSelectModel = false//是否是多选状态

    override fun convert(holder: BaseViewHolder, item: InsideFolderBean) {
        // Holders are recycled, so setting isChecked further down would otherwise fire the
        // listener of the row previously bound here and add or remove the wrong item in
        // nodeSelectList.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)
        holder.setText(R.id.tvItemTitle, item.name)
        try {
            // updated_at is taken as epoch milliseconds, giving the full year, month and day
            // pattern.
            val updateTime = TimeUtils.millis2String(item.updated_at, SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()))//文件更新时间
            val currentYearMillis = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年")//当前年份
            // Only updates made in the current year lose their year; older ones keep the full
            // pattern.
            var formatTime = updateTime.replace(currentYearMillis, "")
            // Only the month's leading zero is removed, so 06月05日 becomes 6月05日. If formatTime
            // were empty, first() would throw, and the catch below would blank the time.
            if (formatTime.first() == '0') {//月份为 06月 的时候 去除前面的0
                formatTime = formatTime.replaceFirst("0", "")
            }
            if (TextUtils.isEmpty(formatTime)) {
                holder.setText(R.id.tvItemTime, "")
            } else {
                holder.setText(R.id.tvItemTime, formatTime)
            }
        } catch (e: Exception) {
            // Any formatting failure leaves the time blank instead of aborting the rest of the
            // bind.
            holder.setText(R.id.tvItemTime, "")
        }
        val imageCover = holder.getView<ImageView>(R.id.ivItemCover)
        val imageCover2 = holder.getView<ImageView>(R.id.ivItemCover2)
        val imageCover3 = holder.getView<ImageView>(R.id.ivItemCover3)
        // The card list is consulted only when the cover field gives no links.
        val cardList: MutableList<CardBean>? = item.cards //空间内的文件
        //服务器返回的封面图片链接
        var coverUrl: String? = item.cover
        //网络地址用逗号进行分割
        val coverUrlList = coverUrl?.split(",")
        //封面图片最多3张
        var coverUrl1: String? = null
        var coverUrl2: String? = null
        var coverUrl3: String? = null
        // split on a non-empty string never returns an empty list, so in practice this branch is
        // taken when cover is null or empty.
        if (TextUtils.isEmpty(coverUrl) || coverUrlList == null || coverUrlList.isEmpty()) {
            //封面字段为空
            val cardCount = cardList?.size

            // A null card list gives a null count, which matches no case and falls to else; there
            // the safe calls leave all three links null. Three or more cards use the first three
            // icons.
            when (cardCount) {
                0 -> {
                    coverUrl1 = null
                    coverUrl2 = null
                    coverUrl3 = null
                }
                1 -> {
                    coverUrl1 = cardList?.get(0)?.icon
                    coverUrl2 = null
                    coverUrl3 = null
                }
                2 -> {
                    coverUrl1 = cardList?.get(0)?.icon
                    coverUrl2 = cardList?.get(1)?.icon
                    coverUrl3 = null
                }
                else -> {
                    coverUrl1 = cardList?.get(0)?.icon
                    coverUrl2 = cardList?.get(1)?.icon
                    coverUrl3 = cardList?.get(2)?.icon
                }
            }
        } else {
            // Extra links are ignored, so "a,b,c,d" fills the views with a, b and c. An empty
            // segment, as the middle one in "a,,b", becomes an empty link, and that view gets the
            // default image.
            when (coverUrlList.size) {
                1 -> {
                    coverUrl1 = coverUrlList[0]
                }
                2 -> {
                    coverUrl1 = coverUrlList[0]
                    coverUrl2 = coverUrlList[1]
                }
                else -> {
                    coverUrl1 = coverUrlList[0]
                    coverUrl2 = coverUrlList[1]
                    coverUrl3 = coverUrlList[2]
                }
            }
        }
        // Each of the three views is loaded on every bind, even with the default image, so a
        // recycled view never keeps the previous row's cover.
        if (TextUtils.isEmpty(coverUrl1)) {
            //封面为空,加载默认图片
            GlideApp.with(context)
                    .load(R.mipmap.ic_default_image)
                    .into(imageCover)
        } else {
            //有封面,加载图片
            val glideUrl = GlideUrl(coverUrl1, LazyHeaders.Builder().addHeader("referer", "https://www.cardspace.example").build())
            // The GlideUrl carries a referer header built with LazyHeaders, so each cover request
            // sends it. The same header is used for all three covers.
            GlideApp.with(context)
                    .load(glideUrl)
                    .into(imageCover)
        }

        if (TextUtils.isEmpty(coverUrl2)) {
            //封面为空,加载默认图片
            GlideApp.with(context)
                    .load(R.mipmap.ic_default_image)
                    .into(imageCover2)
        } else {
            //有封面,加载图片
            val glideUrl = GlideUrl(coverUrl2, LazyHeaders.Builder().addHeader("referer", "https://www.cardspace.example").build())
            GlideApp.with(context)
                    .load(glideUrl)
                    .into(imageCover2)
        }

        if (TextUtils.isEmpty(coverUrl3)) {
            //封面为空,加载默认图片
            GlideApp.with(context)
                    .load(R.mipmap.ic_default_image)
                    .into(imageCover3)
        } else {
            //有封面,加载图片
            val glideUrl = GlideUrl(coverUrl3, LazyHeaders.Builder().addHeader("referer", "https://www.cardspace.example").build())
            GlideApp.with(context)
                    .load(glideUrl)
                    .into(imageCover3)
        }

        if (holder.getViewOrNull<View>(R.id.rlSpaceNotice) == null) {
            // the grid and list item layouts (FolderNode2Adapter, FolderNode3Adapter) have no badge
        } else if (GlobalData.wsResultData.containsKey(item.folderId) || GlobalData.wsResults.containsKey(item.folderId)) {
            //如果wsResultData中包含空间
            val folderResult = GlobalData.wsResults[item.folderId] ?: WSFolderBean()//本空间里的动态通知数量
            // The badge total is this folder's num from wsResults plus the num of each entry in
            // its wsResultData list. A missing wsResults entry falls back to a new WSFolderBean.
            // For example, num 2 with list entries of 1 and 3 shows "6".
            var notifyCount = folderResult.num//通知总数量
            val notifyList: MutableList<WSResultFolderBean>? = GlobalData.wsResultData[item.folderId] //本空间里的动态
            (notifyList ?: mutableListOf<WSResultFolderBean>()).forEach {
                notifyCount+=it.num
            }
            // Every branch sets the badge visibility, because a recycled row could still show the
            // last folder's badge.
            if (notifyCount>0){
                holder.setText(R.id.tvSpaceNotice, "$notifyCount")
                holder.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
            }else{
                holder.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE

            }
        } else {
            //如果wsResultData中不包含空间
            holder.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
        }

        // In single-select mode the hidden checkbox keeps no listener, because convert cleared it
        // at the start.
        if (multiSelectModel) {
            //多选模式，显示多选框
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.VISIBLE
            // The checked state is restored before the listener is attached, so restoring it does
            // not change nodeSelectList. The match depends on how InsideFolderBean compares in
            // contains.
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = SelectFolderAndCardExt.nodeSelectList.contains(item)
            // The lambda captures this bind's item. Each user toggle updates the shared list and
            // passes its new size to nodeSelectListener, if one is set.
            holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    SelectFolderAndCardExt.nodeSelectList.add(item)
                } else {
                    SelectFolderAndCardExt.nodeSelectList.remove(item)
                }
                //通知界面节点文件已经选择的数量
                SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)
            }
        } else {
            //单选模式，隐藏多选框
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.GONE
        }
    }

    /**
     * The whole list is refreshed because every row's checkbox visibility depends on this flag.
     * The current selection in nodeSelectList is left as it is.
     */
    fun setModel(isMulti: Boolean) {
        multiSelectModel = isMulti
        notifyDataSetChanged()
    }
}

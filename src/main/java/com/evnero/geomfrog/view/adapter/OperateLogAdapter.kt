/*
 * Binds operation-log entries to list rows. Each OperateLogBean becomes a row with an action
 * label, the client platform, a shortened timestamp, and then either a strip of up to four file
 * thumbnails or a folder card with up to three cover images. convert picks every section from
 * operate_type and reads JSON in detail.operate_value for annotation text and share targets. Row
 * holders are reused, so each binding first hides or clears the optional views and then shows only
 * those the current type needs. Thumbnail taps go through goShowImagesActivity to the card viewer,
 * folder taps go through goFolderActivity, and deleted items show a toast instead.
 */
package com.evnero.geomfrog.view.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.utils.DateTimeUtil
import com.evnero.geomfrog.model.bean.OperateLogBean
import com.evnero.geomfrog.view.ui.lib.card.ShowOtherCardActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import es.dmoral.toasty.Toasty

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.json.JSONObject

/**
 * Every row inflates the same item layout, and convert toggles its sections per entry rather than
 * using separate view types.
 */
class OperateLogAdapter() : BaseQuickAdapter<OperateLogBean, BaseViewHolder>(R.layout.item_rv_operate_log) {

    /**
     * Runs for each bind of a reused holder, so every view it touches must be set on every path;
     * otherwise values from the previously bound entry stay visible.
     */
    override fun convert(holder: BaseViewHolder, item: OperateLogBean) {
        val operateType = item.operate_type
        val folderId: Int
        val folderName: String?
        val folderCover: String?
        val cards: List<OperateLogBean.CardInfoBean> = item.detail?.cards ?: mutableListOf()
        val cardNum = cards.size
        val client = item.client
        // The counted labels embed cardNum, so an upload of 3 cards gets a label containing 3; an
        // unknown type such as 7 is shown as the bare number "7".
        val operate = when (operateType) {
            1 -> "创建文件板"
            2 -> "删除文件板"
            3 -> "移动文件板"
            4 -> "复制文件板"
            11 -> "分享文件板"
            29 -> "文件批注"
            30 -> "分享${cardNum}个文件"
            20 -> "上传${cardNum}个文件"
            21 -> "删除${cardNum}个文件"
            22 -> "移动${cardNum}个文件"
            else -> "$operateType"
        }
        // Unrecognised client codes, including null, fall to the generic other-device label; the
        // result gets a bullet separator appended before it is shown.
        val clientType: String
        when (client) {
            1 -> {
                clientType = "Windows"
            }
            2 -> {
                clientType = "MacOs"
            }
            3 -> {
                clientType = "iPhone"
            }
            4 -> {
                clientType = "Android"
            }
            5 -> {
                clientType = "微信小程序"
            }
            6 -> {
                clientType = "网页"
            }
            else -> {
                clientType = "其他设备"
            }
        }
        holder.setText(R.id.tvItemPlat, "$clientType • ")
        // If the date fails to parse, the exception is swallowed and tvItemTime is cleared for
        // this item.
        try {
            val createdAt = item.created_at
            val parseCreatedAt = DateTimeUtil.getOmitYearDate(createdAt)
            holder.setText(R.id.tvItemTime, parseCreatedAt)
        } catch (_: Exception) {
            holder.setText(R.id.tvItemTime, "")
        }
        holder.setText(R.id.tvItemTitle, operate)
        // folderId, folderName and folderCover are assigned exactly once in each branch and are
        // later used by the folder card and its click handler; the !! calls are covered by this
        // null check.
        if (item.detail?.folderInfo == null) {
            holder.getView<LinearLayout>(R.id.llItemFolder).visibility = View.GONE
            folderId = 0
            folderName = null
            folderCover = null
        } else {
            holder.getView<LinearLayout>(R.id.llItemFolder).visibility = View.VISIBLE
            folderId = item.detail!!.folderInfo!!.folderId
            folderName = item.detail!!.folderInfo!!.name
            folderCover = item.detail!!.folderInfo!!.cover
            // A null or empty name is written as an empty string so the recycled TextView is
            // always overwritten.
            if (folderName.isNullOrEmpty()) holder.setText(R.id.tvItemName, "")
            else holder.setText(R.id.tvItemName, folderName)
        }
        // Hidden by default here; only types 29 and 30 turn it back on below.
        holder.getView<TextView>(R.id.tvItemContent).visibility = View.GONE

        // Annotation entries keep their text in operate_value as a JSON object whose "content"
        // object holds "txt".
        if (operateType == 29) {
            holder.getView<TextView>(R.id.tvItemContent).visibility = View.VISIBLE
            val detailValue = item.detail?.operate_value
            try {
                // A null or malformed value, or a missing content object, throws here and ends in
                // the catch, which blanks the text.
                val contentObject = JSONObject(detailValue).optJSONObject("content")
                val content = contentObject.optString("txt")
                if (content.isNullOrEmpty()) holder.setText(R.id.tvItemContent, "")
                else holder.setText(R.id.tvItemContent, content)
            } catch (_: Exception) {
                holder.setText(R.id.tvItemContent, "")
            }
        }

        // Cleared up front because only types 11 and 30 write share targets into it.
        holder.setText(R.id.tvItemExt, "")
        // With no operate_value, type 30 shows the fixed share-destination text and type 11 hides
        // the content line.
        if (operateType == 11 || operateType == 30) {
            val specialValue = item.detail?.operate_value
            try {
                if (specialValue.isNullOrEmpty()) {
                    if (operateType == 30) {
                        holder.getView<TextView>(R.id.tvItemContent).visibility = View.VISIBLE
                        holder.setText(R.id.tvItemContent, "分享到微信")
                    } else {
                        holder.getView<TextView>(R.id.tvItemContent).visibility = View.GONE
                        holder.setText(R.id.tvItemContent, "")
                    }
                } else {
                    // Targets are joined with the "、" separator: ["a","b"] first becomes "、a、b",
                    // and replaceFirst strips the leading separator to give "a、b".
                    val targetShareObject = JSONObject(specialValue).optJSONArray("target_users")
                    var shareTargetUsers = ""
                    // For an empty array, end is -1, the range 0..-1 is empty, and the string
                    // stays "", which takes the empty branch below.
                    val end = targetShareObject.length() - 1
                    for (index in 0..end) {
                        shareTargetUsers = "$shareTargetUsers、${targetShareObject.optString(index)}"
                        if (index == end) { break }
                    }
                    shareTargetUsers = shareTargetUsers.replaceFirst("、", "")
                    if (shareTargetUsers.isNullOrEmpty()) {
                        holder.setText(R.id.tvItemExt, "")
                        if (operateType == 30) {
                            holder.getView<TextView>(R.id.tvItemContent).visibility = View.VISIBLE
                            holder.setText(R.id.tvItemContent, "分享到微信")
                        } else {
                            holder.getView<TextView>(R.id.tvItemContent).visibility = View.GONE
                            holder.setText(R.id.tvItemContent, "")
                        }
                    }
                    else {
                        // Type 30 shows the target list both in the extension line and in the
                        // content line; type 11 shows it only in the extension line.
                        holder.setText(R.id.tvItemExt, "分享给 $shareTargetUsers")
                        if (operateType == 30) {
                            holder.getView<TextView>(R.id.tvItemContent).visibility = View.VISIBLE
                            holder.setText(R.id.tvItemContent, "分享给 $shareTargetUsers")
                        } else {
                            holder.getView<TextView>(R.id.tvItemContent).visibility = View.GONE
                            holder.setText(R.id.tvItemContent, "")
                        }
                    }
                }
            } catch (_: Exception) {
                // Any parse failure, including a missing target_users array, clears only the
                // extension text and leaves the content view as it was already set.
                holder.setText(R.id.tvItemExt, "")
            }
        }

        // card show layout
        holder.getView<CardView>(R.id.clItemCard).visibility = View.GONE
        // File operations (annotation, share, upload, delete, move) show the thumbnail strip; all
        // other types leave it hidden.
        if (operateType == 29 || operateType == 30
            || (operateType >= 20 && operateType <= 22)) {
            holder.getView<CardView>(R.id.clItemCard).visibility = View.VISIBLE
            // Only the first four cards get a thumbnail slot; getOrNull returns null for slots
            // past the end of the list.
            val cardOne = cards.getOrNull(0)
            val cardTwo = cards.getOrNull(1)
            val cardThree = cards.getOrNull(2)
            val cardFour = cards.getOrNull(3)
            val cardOneCover = cardOne?.icon
            val cardTwoCover = cardTwo?.icon
            val cardThreeCover = cardThree?.icon
            val cardFourCover = cardFour?.icon
            // INVISIBLE rather than GONE keeps the slot's space, so the other thumbnails keep
            // their positions.
            if (cardOneCover.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.ivItemImageOne).visibility = View.INVISIBLE
                holder.getView<ImageView>(R.id.ivItemImageOne).isClickable = false
            }
            else {
                holder.getView<ImageView>(R.id.ivItemImageOne).visibility = View.VISIBLE
                // Every image request sends a referer header through GlideUrl, and each slot
                // builds its own copy.
                val headers = LazyHeaders.Builder()
                    .addHeader("referer", "https://www.app.example").build()
                val glideUrl = GlideUrl(cardOneCover, headers)
                // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the
                // cropped bitmap.
                GlideApp.with(context).load(glideUrl)
                    .transform(MultiTransformation(CenterCrop(),
                        RoundedCorners(10))).into(holder.getView(R.id.ivItemImageOne))
                holder.getView<ImageView>(R.id.ivItemImageOne).isClickable = true
                holder.getView<ImageView>(R.id.ivItemImageOne).setOnClickListener {
                    // Type 21 records deleted files, so a tap only shows a toast instead of
                    // opening the viewer.
                    if (operateType == 21) {
                        Toasty.normal(context, "该文件已被删除！").show()
                    } else {
                        // All four slots pass the same arguments, with folderId and rootId
                        // defaulting to 0 when folderInfo is absent.
                        goShowImagesActivity(0, cards, item.detail?.folderInfo?.folderId ?: 0,
                            item.detail?.folderInfo?.rootId ?: 0, 0)
                    }
                }
            }
            if (cardTwoCover.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.ivItemImageTwo).visibility = View.INVISIBLE
                holder.getView<ImageView>(R.id.ivItemImageTwo).isClickable = false
            }
            else {
                holder.getView<ImageView>(R.id.ivItemImageTwo).visibility = View.VISIBLE
                val headers = LazyHeaders.Builder()
                    .addHeader("referer", "https://www.app.example").build()
                val glideUrl = GlideUrl(cardTwoCover, headers)
                GlideApp.with(context).load(glideUrl)
                    .transform(MultiTransformation(CenterCrop(),
                        RoundedCorners(10))).into(holder.getView(R.id.ivItemImageTwo))
                holder.getView<ImageView>(R.id.ivItemImageTwo).isClickable = true
                holder.getView<ImageView>(R.id.ivItemImageTwo).setOnClickListener {
                    if (operateType == 21) {
                        Toasty.normal(context, "该文件已被删除！").show()
                    } else {
                        goShowImagesActivity(0, cards, item.detail?.folderInfo?.folderId ?: 0,
                            item.detail?.folderInfo?.rootId ?: 0, 0)
                    }
                }
            }
            if (cardThreeCover.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.ivItemImageThree).visibility = View.INVISIBLE
                holder.getView<ImageView>(R.id.ivItemImageThree).isClickable = false
            }
            else {
                holder.getView<ImageView>(R.id.ivItemImageThree).visibility = View.VISIBLE
                val headers = LazyHeaders.Builder()
                    .addHeader("referer", "https://www.app.example").build()
                val glideUrl = GlideUrl(cardThreeCover, headers)
                GlideApp.with(context).load(glideUrl)
                    .transform(MultiTransformation(CenterCrop(),
                        RoundedCorners(10))).into(holder.getView(R.id.ivItemImageThree))
                holder.getView<ImageView>(R.id.ivItemImageThree).isClickable = true
                holder.getView<ImageView>(R.id.ivItemImageThree).setOnClickListener {
                    if (operateType == 21) {
                        Toasty.normal(context, "该文件已被删除！").show()
                    } else {
                        goShowImagesActivity(0, cards, item.detail?.folderInfo?.folderId ?: 0,
                            item.detail?.folderInfo?.rootId ?: 0, 0)
                    }
                }
            }
            if (cardFourCover.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.ivItemImageFour).visibility = View.INVISIBLE
                holder.setText(R.id.tvItemImageCount, "")
                // The alpha is reset here because a reused holder may still carry 0.25 from an
                // entry with more than four cards.
                holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 1F
                holder.getView<ImageView>(R.id.ivItemImageFour).isClickable = false
            }
            else {
                holder.getView<ImageView>(R.id.ivItemImageFour).visibility = View.VISIBLE
                val headers = LazyHeaders.Builder()
                    .addHeader("referer", "https://www.app.example").build()
                val glideUrl = GlideUrl(cardFourCover, headers)
                GlideApp.with(context).load(glideUrl)
                    .transform(MultiTransformation(CenterCrop(),
                        RoundedCorners(10))).into(holder.getView(R.id.ivItemImageFour))
                // With more than four cards the fourth thumbnail is dimmed and overlaid with the
                // total: 6 cards gives alpha 0.25 and "+6".
                if (cardNum > 4) {
                    holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 0.25F
                    holder.setText(R.id.tvItemImageCount, "+$cardNum")
                } else {
                    holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 1F
                    holder.setText(R.id.tvItemImageCount, "")
                }
                holder.getView<ImageView>(R.id.ivItemImageFour).isClickable = true
                holder.getView<ImageView>(R.id.ivItemImageFour).setOnClickListener {
                    if (operateType == 21) {
                        Toasty.normal(context, "该文件已被删除！").show()
                    } else {
                        goShowImagesActivity(0, cards, item.detail?.folderInfo?.folderId ?: 0,
                            item.detail?.folderInfo?.rootId ?: 0, 0)
                    }
                }
            }

        }
        // folder show layout
        holder.getView<CardView>(R.id.clItemFolder).visibility = View.GONE
        // Folder operations and folder shares (type 11) show the folder card instead of the
        // thumbnail strip.
        if (operateType == 1 || operateType == 2
            || operateType == 3 || operateType == 4
            || operateType == 11) {
            holder.getView<CardView>(R.id.clItemFolder).visibility = View.VISIBLE
            if (folderName.isNullOrEmpty()) holder.setText(R.id.tvItemFolderName, "")
            else holder.setText(R.id.tvItemFolderName, folderName)
            val ivItemCover = holder.getView<ImageView>(R.id.ivItemCover)
            val ivItemCover2 = holder.getView<ImageView>(R.id.ivItemCover2)
            val ivItemCover3 = holder.getView<ImageView>(R.id.ivItemCover3)
            // The cover is a comma-separated list: "x,y" gives itemCover x, itemCover2 y and
            // itemCover3 null, and null falls back to the default image.
            val coverList = folderCover?.split(",")
            val itemCover = if (folderCover.isNullOrEmpty() || coverList.isNullOrEmpty()) null
            else coverList[0]
            val itemCover2 = if (folderCover.isNullOrEmpty() || coverList.isNullOrEmpty()) null
            else coverList.getOrNull(1)
            val itemCover3 = if (folderCover.isNullOrEmpty() || coverList.isNullOrEmpty()) null
            else coverList.getOrNull(2)
            if (itemCover.isNullOrEmpty()) {
                // The default image is always loaded into an empty slot so the reused ImageView
                // never keeps an earlier folder's cover.
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover)
            } else {
                val headers = LazyHeaders.Builder()
                    .addHeader("referer", "https://www.app.example").build()
                val glideUrl = GlideUrl(itemCover, headers)
                GlideApp.with(context).load(glideUrl).into(ivItemCover)
            }
            if (itemCover2.isNullOrEmpty()) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover2)
            } else {
                val headers = LazyHeaders.Builder()
                    .addHeader("referer", "https://www.app.example").build()
                val glideUrl = GlideUrl(itemCover2, headers)
                GlideApp.with(context).load(glideUrl).into(ivItemCover2)
            }
            if (itemCover3.isNullOrEmpty()) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover3)
            } else {
                val headers = LazyHeaders.Builder()
                    .addHeader("referer", "https://www.app.example").build()
                val glideUrl = GlideUrl(itemCover3, headers)
                GlideApp.with(context).load(glideUrl).into(ivItemCover3)
            }
            holder.getView<View>(R.id.clItemFolder).clickNoRepeat {
                // Type 2 records a deleted folder, so the tap only shows a toast.
                if (operateType == 2) {
                    Toasty.normal(context, "该文件板已被删除！").show()
                } else {
                    goFolderActivity(folderId)
                }
            }
        }
    }

    /**
     * Builds two parallel lists from the cards that have a non-empty icon, so that url[i] and
     * cards[i] describe the same card; cards without an icon are skipped in both lists.
     */
    private fun goShowImagesActivity(position: Int, data: List<OperateLogBean.CardInfoBean>,
                                     folderId: Int, rootId: Int, type: Int) {
        val urlList = mutableListOf<String>()
        val cardList = mutableListOf<Int>()
        data.forEach {
            if (it.icon.isNullOrEmpty()) {
                // add nothing
            } else {
                urlList.add(it.icon.toString())
                cardList.add(it.cardId)
            }
        }
        // The lists are wrapped in ArrayList so that putExtra takes them as serializable lists;
        // the starting index extra is always 0.
        val intent = Intent(context, ShowOtherCardActivity::class.java)
        intent.putExtra("index", 0)
        intent.putExtra("url", ArrayList(urlList))
        intent.putExtra("cards", ArrayList(cardList))
        intent.putExtra("folderId", folderId)
        intent.putExtra("rootId", rootId)
        intent.putExtra("type", type)
        context.startActivity(intent)
    }

    /**
     * A folderId of 0, which is set when the entry has no folderInfo, makes the tap do nothing.
     */
    private fun goFolderActivity(folderId: Int) {
        if (folderId > 0) {
            val intent = Intent(context, FolderCenterActivity::class.java)
            intent.putExtra("folderId", folderId)
            context.startActivity(intent)
        }
    }

}

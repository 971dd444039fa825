/*
 * Binds each CardUpdateBean to one row of a list of file-change notices. Each row shows a sentence
 * built from the user name, the action and the number of detail entries, the user's avatar, the
 * folder name, a relative time, and up to four thumbnails from the detail entries. The adapter
 * starts with no list and uses item_rv_card_update; BaseQuickAdapter calls convert for each row it
 * binds. Holders are reused, so the thumbnail branches set the image, alpha and count text on both
 * paths.
 */
package com.evnero.geomfrog.common.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import coil.load
import coil.transform.CircleCropTransformation
import com.evnero.geomfrog.base.bean.CardUpdateBean
import com.evnero.geomfrog.base.utils.DateTimeUtil
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 通知模块
 */

class CardUpdateAdapter() :
    BaseQuickAdapter<CardUpdateBean, BaseViewHolder>(R.layout.item_rv_card_update) {
    override fun convert(holder: BaseViewHolder, item: CardUpdateBean) {
        val userName: String? = item?.userInfo?.username
        val userHead: String? = item?.userInfo?.photo
        val folderName: String? = item?.folderName
        val type: String? = item?.type
        val detail = item?.detail
        // A null detail list counts as 0 files.
        val count: Int = detail?.size ?: 0
        val time = DateTimeUtil.getNoticeTimeBefore(item?.created_at)
        val items = item?.detail
        var title: String? = null
        // Any type other than "update", including null, is worded as a delete. For example, type
        // "update" with 3 detail entries gives "<name> 添加了3 个文件到". A null user name appears as the
        // text "null" because of the string template.
        if ("update" == type) {
            title = "$userName " + "添加了" + "$count" + " 个文件到";
        } else {
            title = "$userName " + "删除了" + "$count" + " 个文件";
        }
        // With no photo, the bundled default head is loaded without the circle crop that a remote
        // photo gets.
        if(userHead.isNullOrEmpty()){
            holder.getView<ImageView>(R.id.ivItemUserHead).load(R.mipmap.ic_defualt_head)
        }else{
            holder.getView<ImageView>(R.id.ivItemUserHead).load(userHead){
                transformations(CircleCropTransformation())
            }
        }
        holder.setText(R.id.tvItemTitle, title)
        holder.setText(R.id.tvItemFolderName, folderName)
        holder.setText(R.id.tvItemTime, time)
        // With no detail entries the whole thumbnail strip is hidden, and its image views are left
        // as they were.
        if (items == null || items.size == 0) {
            holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.GONE
        } else {
            holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.VISIBLE
            var image1: String? = null
            var image2: String? = null
            var image3: String? = null
            var image4: String? = null
            // Only the first four entries fill slots. Every size of 4 or more takes the else
            // branch, so items[3] always exists there. Slots that are not filled stay null.
            when (items.size) {
                1 -> {
                    image1 = items[0].icon
                }
                2 -> {
                    image1 = items[0].icon
                    image2 = items[1].icon
                }
                3 -> {
                    image1 = items[0].icon
                    image2 = items[1].icon
                    image3 = items[2].icon
                }
                else -> {
                    image1 = items[0].icon
                    image2 = items[1].icon
                    image3 = items[2].icon
                    image4 = items[3].icon
                }
            }

            // A null or empty icon loads the itembg colour as a placeholder, which also replaces
            // any image left from a recycled row.
            if (TextUtils.isEmpty(image1)) {
                holder.getView<ImageView>(R.id.ivItemImageOne)
                    .load(R.color.itembg)
            } else {
                holder.getView<ImageView>(R.id.ivItemImageOne)
                    .load(image1.toString())
            }

            if (TextUtils.isEmpty(image2)) {
                holder.getView<ImageView>(R.id.ivItemImageTwo)
                    .load(R.color.itembg)
            } else {
                holder.getView<ImageView>(R.id.ivItemImageTwo)
                    .load(image2.toString())
            }

            if (TextUtils.isEmpty(image3)) {
                holder.getView<ImageView>(R.id.ivItemImageThree)
                    .load(R.color.itembg)
            } else {
                holder.getView<ImageView>(R.id.ivItemImageThree)
                    .load(image3.toString())
            }

            // The fourth slot also marks overflow, so its alpha and count text are reset here in
            // case an earlier row with more than four entries dimmed it.
            if (TextUtils.isEmpty(image4)) {
                holder.getView<ImageView>(R.id.ivItemImageFour)
                    .load(R.color.itembg)
                holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 1.0f
                holder.setText(R.id.tvItemImageCount, "")
            } else {
                holder.getView<ImageView>(R.id.ivItemImageFour)
                    .load(image4.toString())
                // With more than four entries the fourth thumbnail is dimmed to 25%, and the label
                // shows the total entry count rather than the number hidden. For example, 7
                // entries shows "+7".
                if(items.size > 4) {
                    holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 0.25f
                    holder.setText(R.id.tvItemImageCount,"+" + items.size)
                }else{
                    holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 1.0f
                    holder.setText(R.id.tvItemImageCount,"" )
                }
            }
        }
    }
}

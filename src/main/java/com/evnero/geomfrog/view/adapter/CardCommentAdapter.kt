/*
 * Binds one reply comment into a list row. It formats the creation time, shows the delete control
 * only when the comment's uid equals GlobalData.uid, fills in the name and text, and lays out up
 * to four image thumbnails. BaseQuickAdapter calls convert for each item as rows are bound and
 * recycled, so every branch sets each view both ways rather than leaving values from an earlier
 * item. Images load through Glide with a referer header and a crop-then-round transform. Unused
 * slots are cleared and painted with the item background colour.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.CommentBean
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *    部件详情_回复 Adapter
 */
class CardCommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_rv_card_comment) {

    /**
     * Every field is read once through safe calls. A missing creatorInfo or content gives a null
     * name, uid, text and image list instead of throwing, and those nulls fall into the empty
     * branches below.
     */
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        val user = item.creatorInfo
        val userName = user?.name
        val icon = user?.photo
        val uid = user?.uid
        val txt = item.content?.txt
        val created_at = item.created_at
        val images = item.content?.img
        val reply_to = item.content?.reply_to

        // 发布时间 ======================================
        if (created_at > 0L) {
            // created_at is formatted as epoch milliseconds. Zero or a negative value means there
            // is no time, so the label is blanked rather than showing a date near the epoch.
            holder.setText(
                R.id.tvItemTime, TimeUtils.millis2String(
                    created_at, "yyyy年MM月dd日 HH:mm"
                )
            )
        } else {
            holder.setText(R.id.tvItemTime, "")
        }

        // 删除按钮 ======================================
        if (uid == GlobalData.uid) {
            // Both branches are needed because rows are recycled: a row that showed the delete
            // control for the user's own comment must hide it again for someone else's.
            holder.setVisible(R.id.llItemDelete, true)
        } else {
            holder.setVisible(R.id.llItemDelete, false)
        }

        // 用户昵称 ===========================================
        if (TextUtils.isEmpty(userName)) {
            // TextUtils.isEmpty treats null and "" alike, and the label is still reset so a
            // recycled row does not keep the previous name.
            holder.setText(R.id.tvItemUserName, "")
        } else {
            holder.setText(R.id.tvItemUserName, userName)
        }

        // 文字内容 ===========================================
        if (TextUtils.isEmpty(txt)) {
            // GONE collapses the text view so an image-only comment leaves no blank gap. The else
            // branch must restore VISIBLE for recycled rows.
            holder.setText(R.id.tvItemContent, "")
            holder.getView<TextView>(R.id.tvItemContent).visibility = View.GONE
        } else {
            holder.setText(R.id.tvItemContent, txt)
            holder.getView<TextView>(R.id.tvItemContent).visibility = View.VISIBLE
        }

        // 图片内容（一张、两张、三张、都显示，多了显示第4和+number）===========
        if (images == null || images.size == 0) {
            // A null or empty image list hides the whole thumbnail strip. The slot views keep
            // whatever they last showed until the strip is shown again.
            holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.GONE
        } else {
            holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.VISIBLE
            val ivImageOne = holder.getView<ImageView>(R.id.ivItemImageOne)
            val ivImageTwo = holder.getView<ImageView>(R.id.ivItemImageTwo)
            val ivImageThree = holder.getView<ImageView>(R.id.ivItemImageThree)
            val ivImageFour = holder.getView<ImageView>(R.id.ivItemImageFour)
            // 禁止图片被点击 设置为不可以点击 onClick 就不会被执行了
            ivImageOne.isClickable = false
            ivImageTwo.isClickable = false
            ivImageThree.isClickable = false
            ivImageFour.isClickable = false

            // All four slots start null, and only the ones the size switch fills get an image. The
            // rest reach the empty branches below and are cleared.
            var linksOne: String? = null
            var linksTwo: String? = null
            var linksThree: String? = null
            var linksFour: String? = null

            // Example: with 2 images, slots one and two get URLs and slots three and four stay
            // null and are cleared. With 7 images, the else branch fills the first four, and the
            // rest are only counted in the badge on slot four.
            when (images.size) {
                1 -> {
                    linksOne = images[0]
                }
                2 -> {
                    linksOne = images[0]
                    linksTwo = images[1]
                }
                3 -> {
                    linksOne = images[0]
                    linksTwo = images[1]
                    linksThree = images[2]
                }
                else -> {
                    linksOne = images[0]
                    linksTwo = images[1]
                    linksThree = images[2]
                    linksFour = images[3]
                }
            }

            // clear cancels any Glide request still pending on this recycled view, so a late image
            // from a previous row cannot overwrite the placeholder. After that, the colour
            // resource is painted through coil's load.
            if (TextUtils.isEmpty(linksOne)) {
                GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivItemImageOne))
                holder.getView<ImageView>(R.id.ivItemImageOne).load(R.color.item_bg)
            } else {
                // The URL is wrapped in a GlideUrl with LazyHeaders so the image request carries a
                // referer header.
                val glideUrl = GlideUrl(
                    linksOne, LazyHeaders.Builder().addHeader(
                        "referer", "https://www.cdn-host.example"
                    ).build()
                )
                // CenterCrop runs first so the bitmap is cut to the view's shape, and
                // RoundedCorners(10) then rounds the corners of that cropped bitmap by 10 px. In
                // the opposite order, the rounded corners would be cropped away.
                GlideApp.with(context).load(glideUrl).transform(
                    MultiTransformation(
                        CenterCrop(), RoundedCorners(10)
                    )
                ).into(holder.getView<ImageView>(R.id.ivItemImageOne))
            }

            if (TextUtils.isEmpty(linksTwo)) {
                GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivItemImageTwo))
                holder.getView<ImageView>(R.id.ivItemImageTwo).load(R.color.item_bg)
            } else {
                val glideUrl = GlideUrl(
                    linksTwo, LazyHeaders.Builder().addHeader(
                        "referer", "https://www.cdn-host.example"
                    ).build()
                )
                // The later transform call replaces the bitmap transformation set by centerCrop(),
                // so this slot ends with the same crop-and-round result as the others.
                GlideApp.with(context).load(glideUrl).centerCrop().transform(
                    MultiTransformation(
                        CenterCrop(), RoundedCorners(10)
                    )
                ).into(holder.getView<ImageView>(R.id.ivItemImageTwo))
            }

            if (TextUtils.isEmpty(linksThree)) {
                GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivItemImageThree))
                holder.getView<ImageView>(R.id.ivItemImageThree).load(R.color.item_bg)
            } else {
                val glideUrl = GlideUrl(
                    linksThree, LazyHeaders.Builder().addHeader(
                        "referer", "https://www.cdn-host.example"
                    ).build()
                )
                // Passing the transform through apply(RequestOptions()) attaches the same
                // crop-and-round pair as the other slots.
                GlideApp.with(context).load(glideUrl).apply(
                    RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(), RoundedCorners(10)
                        )
                    )
                ).into(holder.getView<ImageView>(R.id.ivItemImageThree))
            }

            // Slot four also carries the overflow badge. The empty branch therefore resets the
            // count text and restores full opacity that a previous row with many images may have
            // set.
            if (TextUtils.isEmpty(linksFour)) {
                GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivItemImageFour))
                holder.getView<ImageView>(R.id.ivItemImageFour).load(R.color.item_bg)
                holder.setText(R.id.tvItemImageCount, "")
                holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 1F
            } else {
                val glideUrl = GlideUrl(
                    linksFour, LazyHeaders.Builder().addHeader(
                        "referer", "https://www.cdn-host.example"
                    ).build()
                )
                GlideApp.with(context).load(glideUrl).transform(
                    MultiTransformation(
                        CenterCrop(), RoundedCorners(10)
                    )
                ).into(holder.getView<ImageView>(R.id.ivItemImageFour))
                // Example: with 6 images, the fourth thumbnail is dimmed to alpha 0.25 and the
                // label reads "+6", the total count. With exactly 4 images, it stays fully opaque
                // and the label is empty.
                if (images.size > 4) {
                    holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 0.25F
                    holder.setText(R.id.tvItemImageCount, "+" + images.size)
                } else {
                    holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 1F
                    holder.setText(R.id.tvItemImageCount, "")
                }
            }
        }
    }

}

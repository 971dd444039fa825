/*
 * Turns each NoticeBean into one row of a notification list that uses several layouts, choosing
 * the row layout from the item's type. The constructor registers one layout per type. The base
 * adapter then calls convert for each bound row. Convert sets the relative time, then a shared
 * user header for some types, then runs one branch per type that fills text, avatars, action
 * buttons and thumbnails. Rows are recycled, so most branches write a value on both sides of each
 * condition and a previous item's state does not stay in the row. A private helper pair can turn
 * HTML anchors into orange clickable spans that only log their URL.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import coil.transform.CircleCropTransformation
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.bean.NoticeBean
import com.evnero.geomfrog.base.bean.NoticeFilesBean
import com.evnero.geomfrog.base.bean.NoticeTypeBean
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import kotlin.properties.Delegates

/**
 * Only the context is passed in; the list of items is held by the base adapter.
 */
class NoticeAdapter(context: Context) :
    BaseMultiItemQuickAdapter<NoticeBean, BaseViewHolder>() {
    /**
     * Delegates.notNull throws if this is read before it is assigned; init assigns it before
     * anything else runs.
     */
    private var mContext: Context by Delegates.notNull()
    init {
        mContext = context
        //添加消息布局
        addItemType(NoticeTypeBean.COMMON, R.layout.item_rv_notice_common)
        // Friend requests reuse the common layout. Convert has no branch for this type, so only
        // the time is bound for these rows.
        addItemType(NoticeTypeBean.ADD_FRIEND, R.layout.item_rv_notice_common)
        addItemType(NoticeTypeBean.TEAM_MESSAGE, R.layout.item_rv_notice_team_message)
        addItemType(NoticeTypeBean.SHARE_MEMO, R.layout.item_rv_notice_share_memo)
        addItemType(NoticeTypeBean.ADD_TEAM_SUCCESS, R.layout.item_rv_notice_add_folder_success_message)
        addItemType(NoticeTypeBean.ADD_FRIEND_SUCCESS, R.layout.item_rv_notice_add_success_message)
        addItemType(NoticeTypeBean.FOLDER_FILES, R.layout.item_rv_notice_files_change)
    }

    /**
     * Called once per bound row with a holder already inflated from the layout registered for
     * item.type. It only reads the item and writes views.
     */
    override fun convert(holder: BaseViewHolder, item: NoticeBean) {
        Log.i("----type---", "----" + item.type)
        // These are local copies. The TEAM_MESSAGE branch may overwrite read_status for display
        // without changing the item.
        var read_status = item.read_status//3已加入/已接收
        var created_at = item.created_at
        var username = item.username
        var photo = item.photo
        var title = item.title
        var content = item.content
        try {
            // An empty result clears the time view. If the helper throws, the message is logged
            // and the time view is not written for this row.
            var time: String = TimeMoreUtils.getFriendlyTimeSpanByNow(created_at)
            if (TextUtils.isEmpty(time)) {
                holder.setText(R.id.tvItemTime, "")
            } else {
                holder.setText(R.id.tvItemTime, time)
            }
        } catch (e: Exception) {
            Log.i("---error---", e.message + "---")
        }

        // Only these three types get the shared header here, with "" for a missing name.
        // ADD_TEAM_SUCCESS and ADD_FRIEND_SUCCESS bind the same views in their own branches and
        // use a single space instead.
        if (item.type == NoticeTypeBean.TEAM_MESSAGE || item.type == NoticeTypeBean.SHARE_MEMO || item.type == NoticeTypeBean.FOLDER_FILES) {
            if (TextUtils.isEmpty(username)) {
                holder.setText(R.id.tvItemUserName, "")
            } else {
                holder.setText(R.id.tvItemUserName, username)
            }
            if (TextUtils.isEmpty(photo)) {
                // Without a photo URL the bundled default head is loaded and cropped to a circle
                // like a remote photo. This way a recycled row does not keep another user's
                // avatar.
                holder.getView<ImageView>(R.id.ivItemUserHead)
                    .load(R.mipmap.default_head) {
                        transformations(CircleCropTransformation())
                    }
            } else {
                holder.getView<ImageView>(R.id.ivItemUserHead)
                    .load(photo) {
                        transformations(CircleCropTransformation())
                    }
            }

        }

        when (item.type) {
            // System notices replace the name and avatar with fixed values instead of reading item
            // fields.
            NoticeTypeBean.COMMON -> {
                //系统通知
                holder.setText(R.id.tvItemUserName, "几何蛙")
                holder.getView<ImageView>(R.id.ivItemUserHead).load(R.mipmap.applogo_circle) {
                    transformations(CircleCropTransformation())
                }
                if (TextUtils.isEmpty(content)) {
                    holder.setText(R.id.tvItemContent, "")
                } else {
                    try {
                        // The content is parsed as HTML and shown as styled text. If conversion or
                        // setting fails, the exception is swallowed and the content view keeps its
                        // earlier text.
                        var htmlTitle = Html.fromHtml(content)
                        holder.setText(R.id.tvItemContent, htmlTitle)
                    } catch (e: Exception) {
                    }

                }
            }
            NoticeTypeBean.TEAM_MESSAGE -> {
                //团队邀请, 3为已加入
                created_at = item.created_at
                // Items whose created_at is below this fixed threshold are displayed as joined,
                // whatever their stored read_status is.
                if (created_at < 1612167323000) {
                    //早于该时间的邀请一律视为已加入
                    read_status = 3
                }
                // Both branches set text, color, clickability, background and cancel visibility,
                // because a recycled row may come from an invitation in the other state.
                if (read_status == 3) {
                    //隐藏取消按钮
                    holder.setText(R.id.tvItemResult, "已加入")
                    holder.setTextColorRes(R.id.tvItemResult, R.color.gray)
                    holder.getView<TextView>(R.id.tvItemResult).isClickable = false
                    holder.getView<TextView>(R.id.tvItemResult)
                        .setBackgroundResource(R.drawable.shape_gray30_rectcircle_30dp)
                    holder.getView<TextView>(R.id.tvItemCancel).visibility = View.GONE
                } else {
                    holder.setText(R.id.tvItemResult, "加入")
                    holder.setTextColorRes(R.id.tvItemResult, R.color.white)
                    holder.getView<TextView>(R.id.tvItemResult).isClickable = true
                    holder.getView<TextView>(R.id.tvItemResult)
                        .setBackgroundResource(R.drawable.shape_bar_rectcircle_30dp)
                    holder.getView<TextView>(R.id.tvItemCancel).visibility = View.VISIBLE
                }
                holder.setText(R.id.tvItemDesc, "邀请你加入图板")
                var folderName = item.folderName
                var folderIcon = item.cover
                // The cover is preferred and the icon of item.cards is the fallback. If cards is
                // null the value stays null and the default image is loaded below.
                if (TextUtils.isEmpty(folderIcon)) {
                    folderIcon = item.cards?.icon
                }
                if (TextUtils.isEmpty(folderName)) {
                    holder.setText(R.id.tvFolderDiscoveryName, "")
                } else {
                    holder.setText(R.id.tvFolderDiscoveryName, folderName)
                }

                if (TextUtils.isEmpty(folderIcon)) {
                    holder.getView<ImageView>(R.id.ivFolderDiscoveryCover).load(R.mipmap.default_image)
                } else {
                    holder.getView<ImageView>(R.id.ivFolderDiscoveryCover).load(folderIcon)
                }

            }
            NoticeTypeBean.SHARE_MEMO -> {
                holder.setText(R.id.tvItemDesc, "分享备忘")
                //3为已接收
                if (read_status == 3) {
                    holder.setText(R.id.tvItemResult, "已接收")
                    holder.getView<TextView>(R.id.tvItemResult).isClickable = false
                } else {
                    holder.setText(R.id.tvItemResult, "接收")
                    holder.getView<TextView>(R.id.tvItemResult).isClickable = true
                }
                //备忘列表
                var memoInfo: Memo? = item.memoInfo
                // Cleared before any checks, so a recycled row never shows another memo's preview.
                holder.setText(R.id.contentTv, "")
                if (memoInfo != null) {
                    var bgColor = memoInfo.bgColor
                    var color = R.color.color_3

                    // contentTv is filled only when memoInfo has at least one detail. With a null
                    // memo or an empty list, the view stays empty.
                    if (memoInfo.detailList != null && memoInfo.detailList!!.size > 0) {
                        var showImage = false
                        var showText = ""
                        // Each text detail (contentType 1) overwrites showText, so only the last
                        // one is kept. Any image detail (contentType 2) sets the flag, and other
                        // content types and null entries are ignored. Example: text "a", image,
                        // text "b" gives "b[图片]"; a single image gives "[图片]".
                        for (memo in memoInfo!!.detailList!!) {
                            if (memo != null) {
                                if (memo.contentType == 1) {
                                    showText = memo.content ?: ""
                                } else if (memo.contentType == 2) {
                                    showImage = true
                                }
                            }
                        }
                        var resultText = ""
                        if (showImage) {
                            resultText = showText + "[图片]"
                        } else {
                            resultText = showText
                        }
                        holder.setText(R.id.contentTv, resultText)
                    }
                }
            }
            NoticeTypeBean.ADD_TEAM_SUCCESS -> {
                holder.setText(R.id.tvItemDesc, "已加入团队图板")
                // An empty name is shown as a single space rather than "".
                if (TextUtils.isEmpty(username)) {
                    holder.setText(R.id.tvItemUserName, " ")
                } else {
                    holder.setText(R.id.tvItemUserName, username)
                }
                if (TextUtils.isEmpty(photo)) {
                    holder.getView<ImageView>(R.id.ivItemUserHead)
                        .load(R.mipmap.default_head) {
                            transformations(CircleCropTransformation())
                        }
                } else {
                    holder.getView<ImageView>(R.id.ivItemUserHead)
                        .load(photo) {
                            transformations(CircleCropTransformation())
                        }
                }
                // Same cover fallback as invitations: cover first, then the icon of cards, then
                // the default image.
                var folderName = item.folderName
                var folderIcon = item.cover
                if (TextUtils.isEmpty(folderIcon)) {
                    folderIcon = item.cards?.icon
                }
                if (TextUtils.isEmpty(folderName)) {
                    holder.setText(R.id.tvFolderDiscoveryName, "")
                } else {
                    holder.setText(R.id.tvFolderDiscoveryName, folderName)
                }

                if (TextUtils.isEmpty(folderIcon)) {
                    holder.getView<ImageView>(R.id.ivFolderDiscoveryCover).load(R.mipmap.default_image)
                } else {
                    holder.getView<ImageView>(R.id.ivFolderDiscoveryCover).load(folderIcon)
                }
            }
            NoticeTypeBean.ADD_FRIEND_SUCCESS -> {
                // Only the description, name and avatar are bound; no folder or result views are
                // set for this type.
                holder.setText(R.id.tvItemDesc, "通过了你的好友添加请求")
                if (TextUtils.isEmpty(username)) {
                    holder.setText(R.id.tvItemUserName, " ")
                } else {
                    holder.setText(R.id.tvItemUserName, username)
                }
                if (TextUtils.isEmpty(photo)) {
                    holder.getView<ImageView>(R.id.ivItemUserHead)
                        .load(R.mipmap.default_head) {
                            transformations(CircleCropTransformation())
                        }
                } else {
                    holder.getView<ImageView>(R.id.ivItemUserHead)
                        .load(photo) {
                            transformations(CircleCropTransformation())
                        }
                }
            }
            NoticeTypeBean.FOLDER_FILES -> {
                //变更提醒
                try {
                    // For file-change notices the content field holds JSON, which is parsed into
                    // NoticeFilesBean. A parse error, or any exception later in this branch, jumps
                    // to the catch below and skips the rest of the row.
                    var fileData = Gson().fromJson(
                        item.content,
                        NoticeFilesBean::class.java
                    )

                    var typeStr = fileData.content?.type
                    var cardList = fileData.content?.cards

                    var cardCount = 0
                    // A missing card list counts as zero files.
                    cardCount = cardList?.size ?: 0
                    var folderName = fileData.content?.folderName
                    // A placeholder label is shown when the folder name is empty.
                    if (TextUtils.isEmpty(folderName)) {
                        holder.setText(R.id.tvItemFolderName, "文件夹")
                    } else {
                        holder.setText(R.id.tvItemFolderName, folderName)
                    }
                    // The description is built from the card count. "delete" with 3 cards gives
                    // "删除了3 文件" and "add" with 2 gives "上传了2 个文件到". "update" ignores the count,
                    // and a null or unknown type clears the text.
                    when (typeStr) {
                        "delete" -> {
                            holder.setText(R.id.tvItemDesc, "删除了" + cardCount + " 文件")
                        }
                        "update" -> {
                            holder.setText(R.id.tvItemDesc, "替换文件")
                        }
                        "add" -> {
                            holder.setText(R.id.tvItemDesc, "上传了" + cardCount + " 个文件到")
                        }
                        else -> {
                            holder.setText(R.id.tvItemDesc, "")
                        }
                    }

                    var fileIconOne: String? = null
                    var fileIconTwo: String? = null
                    var fileIconThree: String? = null
                    var fileIconFour: String? = null
                    //折叠样式, 最多显示四张
                    if (cardList != null && cardList.isNotEmpty()) {
                        holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.VISIBLE
                        // Sizes 1 to 3 fill that many slots, and 4 or more fill exactly the first
                        // four. Slots that stay null get the placeholder color below.
                        when (cardList.size) {
                            1 -> {
                                fileIconOne = cardList[0].icon
                            }
                            2 -> {
                                fileIconOne = cardList[0].icon
                                fileIconTwo = cardList[1].icon
                            }
                            3 -> {
                                fileIconOne = cardList[0].icon
                                fileIconTwo = cardList[1].icon
                                fileIconThree = cardList[2].icon
                            }

                            else -> {
                                fileIconOne = cardList[0].icon
                                fileIconTwo = cardList[1].icon
                                fileIconThree = cardList[2].icon
                                fileIconFour = cardList[3].icon
                            }

                        }

                        //图片
                        if (TextUtils.isEmpty(fileIconOne)) {
                            // An empty slot loads the item background color, so a recycled row
                            // loses its earlier thumbnail.
                            holder.getView<ImageView>(R.id.ivItemImageOne).load(R.color.itembg)
                        } else {
                            holder.getView<ImageView>(R.id.ivItemImageOne)
                                .load(fileIconOne.toString())
                        }
                        if (TextUtils.isEmpty(fileIconTwo)) {
                            holder.getView<ImageView>(R.id.ivItemImageTwo).load(R.color.itembg)
                        } else {
                            holder.getView<ImageView>(R.id.ivItemImageTwo)
                                .load(fileIconTwo.toString())
                        }
                        if (TextUtils.isEmpty(fileIconThree)) {
                            holder.getView<ImageView>(R.id.ivItemImageThree).load(R.color.itembg)
                        } else {
                            holder.getView<ImageView>(R.id.ivItemImageThree)
                                .load(fileIconThree.toString())
                        }
                        if (TextUtils.isEmpty(fileIconFour)) {
                            holder.getView<ImageView>(R.id.ivItemImageFour).load(R.color.itembg)
                            // Alpha and count text are reset here because a previous row may have
                            // dimmed this view.
                            holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 1.0f
                            holder.setText(R.id.tvItemImageCount, "")
                        } else {
                            holder.getView<ImageView>(R.id.ivItemImageFour)
                                .load(fileIconFour.toString())
                            // With more than four cards, the fourth thumbnail is dimmed and
                            // overlaid with the total count, not the remainder: 7 cards show "+7".
                            // If the fourth card's icon is empty, no count is shown even when
                            // there are more cards.
                            if (cardList.size > 4) {
                                holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 0.25f
                                holder.setText(R.id.tvItemImageCount, "+" + cardList!!.size)
                            } else {
                                holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 1.0f
                                holder.setText(R.id.tvItemImageCount, "")
                            }
                        }

                    } else {
                        //不显示
                        holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.GONE

                    }
                } catch (e: Exception) {
                    // Only the message is logged. Views not reached before the exception keep
                    // whatever the recycled row held.
                    Log.i("----error----", e.message.toString())
                }

            }
        }
    }

    /**
     * 将 html 中的超链接<a>转为可点击的样式
     */
    private fun getClickableHtml(html: String): CharSequence {
        // The HTML is parsed once, then copied into a mutable builder so spans can be added over
        // the parsed text.
        val spannedHtml = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        // Collects every URLSpan across the whole text; each one marks one link from an anchor
        // tag.
        val urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)
        for (span in urls) {
            setLinkClickable(clickableHtmlBuilder, span)
        }
        // With no links, the loop does nothing and the plain parsed text is returned.
        return clickableHtmlBuilder
    }

    private fun setLinkClickable(
        clickableHtmlBuilder: SpannableStringBuilder,
        urlSpan: URLSpan
    ) {
        // The range and flags are read from the existing link, so the new span covers exactly the
        // same characters and behaves the same when text is inserted at its edges.
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickableSpan = object : ClickableSpan() {
            // A tap only logs the link's URL.
            override fun onClick(widget: View) {
                Log.i("---url---", urlSpan?.url.toString())
            }

            // Link text is drawn in a fixed orange with no underline, which replaces the default
            // link style for this range.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF9800")
                ds.isUnderlineText = false
            }
        }
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }
}

/*
 * Binds message list rows: the base adapter picks the layout registered in init for each
 * MessageBean, and convert fills it. convert first sets a header shared by all types (sender name,
 * circular avatar, unread dot, a date without the current year), then branches on msgType for
 * type-specific text, status buttons and up to four thumbnails. Most remote images load through
 * Glide with a referer header, while Coil draws the fallback logo, the colour fills of empty slots
 * and the comment thumbnail. Taps on card thumbnails go to goShowImagesActivity, which builds
 * parallel URL and card-id lists for ShowOtherCardActivity. Holders are recycled, so convert has
 * to set every view it relies on each time.
 */
package com.evnero.geomfrog.view.adapter

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import coil.transform.CircleCropTransformation
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.MessageBean
import com.evnero.geomfrog.view.ui.lib.card.ShowOtherCardActivity
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The null argument starts the adapter with no rows; they are supplied later through the base
 * adapter. For each row the base class inflates the layout registered for the item's type and
 * calls convert, and it calls convert again when a holder is reused for another message, so no
 * view state can be assumed from the layout alone.
 */
class MessageAdapter : BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder>(null) {

    /**
     * Registration runs in init so every type is mapped before the first row is bound. convert
     * looks up the header views tvItemUserName, ivItemUserHead, vItemNotice and tvItemTime for
     * every message, so each layout listed here needs those ids as well as the ids its own branch
     * uses, such as ivItemImageOne to ivItemImageFour and tvItemImageCount in the card-add,
     * card-remove, card-share and subscription layouts.
     */
    init {
        //不同消息类型的布局
        //系统通知
        addItemType(MessageType.TYPE_SYSTEM_NOTICE, R.layout.item_rv_notice_common)
        //好友申请
        addItemType(MessageType.TYPE_FRIEND_APPLY, R.layout.item_rv_notice_friend_apply)
        //添加好友成功
        addItemType(MessageType.TYPE_FRIEND_ADD, R.layout.item_rv_notice_friend_add)
        //分享文件板
        addItemType(MessageType.TYPE_SHARE_FOLDER, R.layout.item_rv_notice_folder_share)
        //团队文件板操作
        addItemType(MessageType.TYPE_OPT_TEAM_FOLDER, R.layout.item_rv_notice_folder)
        //分享文件
        addItemType(MessageType.TYPE_SHARE_FILE, R.layout.item_rv_notice_file)
        //分享记事本
        addItemType(MessageType.TYPE_SHARE_MEMO, R.layout.item_rv_notice_share_memo)

        // -------------------卡片系列------------------------

        //批量添加图片
        addItemType(MessageType.TYPE_CARD_ADD, R.layout.item_rv_notice_file_add)

        //删除图片
        addItemType(MessageType.TYPE_CARD_REMOVE, R.layout.item_rv_notice_file_delete)

        //加入团队文件板
        addItemType(MessageType.TYPE_FOLDER_INVITE, R.layout.item_rv_notice_folder_invite)

        //文件评论
        addItemType(MessageType.TYPE_CARD_COMMENT, R.layout.item_rv_notice_file_comment)

        //文件分享
        addItemType(MessageType.TYPE_CARD_SHARE, R.layout.item_rv_notice_file_share)

        // -------------------订阅通知更新------------------------
        addItemType(MessageType.TYPE_SUBSCRIPTION_UPDATE, R.layout.item_rv_notice_subscription_update)

    }

    /**
     * Holds the numeric message types as compile-time constants, used both as keys in addItemType
     * and as branch conditions in convert. Each value has to stay unique, since a when takes the
     * first matching branch and a repeated value would leave the later branch unreachable. The
     * values are not in declaration order: the card group starts at 100 with TYPE_FOLDER_INVITE at
     * 101 between add (100) and remove (102), and TYPE_SUBSCRIPTION_UPDATE is 10.
     */
    interface MessageType {
        /**
         * Declaring the constants in a companion lets them be written as MessageType.TYPE_X
         * without any instance.
         */
        companion object {
            //系统通知
            const val TYPE_SYSTEM_NOTICE = 1
            //好友申请
            const val TYPE_FRIEND_APPLY = 2
            //添加好友成功
            const val TYPE_FRIEND_ADD = 3
            //分享文件板
            const val TYPE_SHARE_FOLDER = 4
            //团队文件板操作
            const val TYPE_OPT_TEAM_FOLDER = 5
            //分享文件
            const val TYPE_SHARE_FILE = 6
            //分享记事本
            const val TYPE_SHARE_MEMO = 7

            //卡片系列 -----------------------------*100

            //批量添加图片
            const val TYPE_CARD_ADD = 100

            //删除图片
            const val TYPE_CARD_REMOVE = 102

            //加入团队文件板
            const val TYPE_FOLDER_INVITE = 101

            //文件评论
            const val TYPE_CARD_COMMENT = 103

            //文件分享
            const val TYPE_CARD_SHARE = 104

            // -------------------订阅通知更新------------------------
            const val TYPE_SUBSCRIPTION_UPDATE = 10


        }
    }

    /**
     * Called by the base adapter for every bind with the holder for this item's layout. The shared
     * header is filled first and the type branch second, so a branch may overwrite a header view,
     * as the system notice does with the sender name. A msgType that matches none of the constants
     * gets only the header.
     */
    protected override fun convert(holder: BaseViewHolder, item: MessageBean) {
        //消息基础属性
        val read = item.read_status    //消息是否已读
        // Creation time in epoch milliseconds, as millis2String expects; it is dereferenced with
        // !! below, so a message without it throws during binding.
        val updatetime = item.created_at //消息更新时间
        //创建者
        val username = item.creatorInfo?.name  //创建者用户名
        // Avatar URL; null or empty selects the bundled circular logo instead of a network load.
        val logo = item.creatorInfo?.photo     //创建者头像
        //消息内容
        val content_title = item.title   //消息标题
        val content_info = item.content      //消息文案
        val type = item.msgType                               //类型
        //1系统通知 2好友申请 3添加好友提醒 4分享文件夹 5团队文件变动提醒 6分享文件 7分享记事本
        if (TextUtils.isEmpty(username)) {
            // Setting an empty string rather than skipping the call keeps a recycled row from
            // showing the previous sender's name.
            holder.setText(R.id.tvItemUserName, "")
        } else {
            holder.setText(R.id.tvItemUserName, username)
        }
        if (TextUtils.isEmpty(logo)) {
            // The bundled logo loads through Coil with a circle crop so the fallback has the same
            // round shape as the network avatar below.
            holder.getView<ImageView>(R.id.ivItemUserHead).load(R.mipmap.applogo_circle) {
                transformations(CircleCropTransformation())
            }
        } else {
            // GlideUrl carries the avatar address together with a referer header sent with the
            // HTTP request. Glide's default cache key for a GlideUrl is the URL alone, so the
            // header does not split the cache.
            val glideUrl = GlideUrl(
                logo, LazyHeaders.Builder()
                .addHeader("referer", "https://www.sample-app.example")
                .build()
            )
            // circleCrop is requested last, so the avatar is drawn round like the fallback logo.
            GlideApp.with(context).load(glideUrl).centerCrop().circleCrop()
                .into(holder.getView<ImageView>(R.id.ivItemUserHead))
        }
        // Both branches set the unread dot explicitly; a reused holder would otherwise keep the
        // dot of the message it showed before.
        if (read) {
            holder.getView<View>(R.id.vItemNotice).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.vItemNotice).visibility = View.VISIBLE
        }
        //显示类似微信的时间效果
        var months =
            TimeUtils.millis2String((updatetime!!), "yyyy年MM月dd日")
        // The pattern puts the year first, so removing the current year's text (formatted with the
        // same year-and-年 pattern) strips the prefix only from messages created this year, while a
        // message from an earlier year keeps its full date. For a current-year message the result
        // now starts with the two-digit month, which the next step shortens.
        months = months.replace(TimeUtils.millis2String((System.currentTimeMillis()), "yyyy年"), "")
        // Only the first character is checked and replaceFirst removes only the first zero, so a
        // month 03 becomes 3 while the day part keeps its leading zero. For older messages the
        // check looks at the year's first digit instead.
        if (months!![0] == '0') {
            months = months.replaceFirst("0", "")
        }
        holder.setText(R.id.tvItemTime, months.toString())
        //根据type 显示内容不同的类型布局
        when (type) {
            // System notices are shown under the fixed app name set just below, overwriting the
            // creator name set in the header.
            MessageType.TYPE_SYSTEM_NOTICE -> {
                //普通消息布局数据显示
                //系统通知
                holder.setText(R.id.tvItemUserName, "示例应用")
                // Content is treated as HTML markup, so its tags are rendered as formatting; null
                // content is shown as empty.
                holder.setText(R.id.tvItemContent, Html.fromHtml(content_info ?: ""))
                // The listener is cleared first because a reused holder may still carry the link
                // handler from an earlier notice; only the check below can put it back.
                holder.getView<TextView>(R.id.tvItemContent).setOnClickListener(null)
                //系统消息里有html链接能跳转
                if (content_info != null) {
                    // Only content containing the fixed privileges-page address becomes tappable.
                    // The tap opens that same fixed address in CommonWebViewActivity under the url
                    // extra, not an address parsed from the text.
                    if (content_info.contains("https://www.sample-app.example/privileges.html")) {
                        holder.getView<TextView>(R.id.tvItemContent).setOnClickListener {
                            val intent =
                                Intent(context, CommonWebViewActivity::class.java)
                            intent.putExtra("url", "https://www.sample-app.example/privileges.html")
                            context.startActivity(intent)
                        }
                    }
                }
            }
            // Friend requests: other_status 0 is pending, 1 accepted and 2 refused. A value
            // outside 0 to 2 matches no branch and changes none of the status views, leaving them
            // as the layout or a previous bind left them.
            MessageType.TYPE_FRIEND_APPLY -> {
                //好友申请
                //other_type 0 请求 1同意 2拒绝
                val other_type = item.other_status    //好友邀请0 请求 1同意 2拒绝
                when (other_type) {
                    0 -> {
                        //显示两个按钮
                        holder.getView<LinearLayout>(R.id.llButton).visibility =
                            View.VISIBLE
                        // A pending request shows the accept action as white text on the rounded
                        // bar, with the cancel action visible beside it.
                        holder.setText(R.id.tvItemOk, "添加")
                        holder.setTextColorRes(R.id.tvItemOk, R.color.white)
                        holder.setBackgroundResource(
                            R.id.tvItemOk,
                            R.drawable.shape_bar_round
                        )
                        holder.getView<TextView>(R.id.tvItemCancel).visibility =
                            View.VISIBLE
                        // Cleared so the 已添加 or 已拒绝 text from an earlier bind of this holder does
                        // not remain under the buttons.
                        holder.setText(R.id.tvItemContent, "")
                    }
                    // Once answered, the whole button row is hidden and the outcome is shown as
                    // content text instead.
                    1 -> {
                        //隐藏两个按钮
                        holder.getView<LinearLayout>(R.id.llButton).visibility = View.GONE
                        holder.setText(R.id.tvItemContent, "已添加")
                    }
                    2 -> {
                        //隐藏两个按钮
                        holder.getView<LinearLayout>(R.id.llButton).visibility = View.GONE
                        holder.setText(R.id.tvItemContent, "已拒绝")
                    }
                }
            }
            // Team folder invitations: status handling follows the friend-request values, but
            // llButton visibility is never changed here; tvItemOk itself turns from an action into
            // a gray label on a transparent background and tvItemCancel is hidden once the invite
            // is answered.
            MessageType.TYPE_FOLDER_INVITE -> {
                //团队文件板邀请
                val folderName = item.content_ext?.foldername
                val cards = item.content_ext?.cards  //团队文件板卡片
                holder.setText(R.id.tvItemFolderName, folderName ?: "")
                //other_type 0 请求 1同意 2拒绝
                val other_type = item.other_status
                // Values other than 0, 1 and 2 leave tvItemOk and tvItemCancel as they were.
                when (other_type) {
                    // A pending invite styles tvItemOk as a white-on-rounded-bar action and shows
                    // tvItemCancel; every property is set explicitly because a reused holder may
                    // come from an answered invite that turned them into a label.
                    0 -> {
                        holder.setText(R.id.tvItemOk, "加入")
                        holder.setTextColorRes(R.id.tvItemOk, R.color.white)

                        holder.setBackgroundResource(
                            R.id.tvItemOk,
                            R.drawable.shape_bar_round
                        )
                        holder.getView<TextView>(R.id.tvItemCancel).visibility =
                            View.VISIBLE
                    }
                    // An accepted invite shows a gray 已加入 label with a transparent background and
                    // hides the cancel action; a refusal below does the same with 已拒绝.
                    1 -> {
                        holder.setText(R.id.tvItemOk, "已加入")
                        holder.setTextColorRes(R.id.tvItemOk, R.color.gray)
                        holder.setBackgroundResource(
                            R.id.tvItemOk,
                            R.color.transparent
                        )
                        holder.getView<TextView>(R.id.tvItemCancel).visibility =
                            View.GONE
                    }
                    2 -> {
                        holder.setText(R.id.tvItemOk, "已拒绝")
                        holder.setTextColorRes(R.id.tvItemOk, R.color.gray)
                        holder.setBackgroundResource(
                            R.id.tvItemOk,
                            R.color.transparent
                        )
                        holder.getView<TextView>(R.id.tvItemCancel).visibility =
                            View.GONE
                    }
                }
                //显示文件板封面 卡片和文件板顺序依次 icon1 卡片1 icon2 卡片2 icon3 卡片3
                val icon1View = holder.getView<ImageView>(R.id.ivItemCover)
                val icon2View = holder.getView<ImageView>(R.id.ivItemCover2)
                val icon3View = holder.getView<ImageView>(R.id.ivItemCover3)
                // foldercover is a comma-separated list of cover URLs. When it is non-empty it
                // alone supplies the three slots; the card icons are used only when it is null or
                // empty.
                val cardCover = item.content_ext?.foldercover
                val cardCoverList = cardCover?.split(",")
                var icon1 : String? = null
                var icon2 : String? = null
                var icon3 : String? = null
                // split always returns at least one element for a non-empty string, so the size
                // check never fails once cardCover is non-empty. Empty pieces still count:
                // foldercover a,,b gives slot two an empty string, which gets the default image,
                // and slot three b.
                if(!TextUtils.isEmpty(cardCover) && cardCoverList != null && cardCoverList.isNotEmpty()) {
                    icon1 = cardCoverList[0]
                    // getOrNull leaves a slot null when the list is shorter: a single URL fills
                    // slot one and leaves slots two and three for the default image.
                    icon2 = cardCoverList.getOrNull(1)
                    icon3 = cardCoverList.getOrNull(2)
                } else if(cards != null && cards.isNotEmpty()) {
                    // Fallback to the icons of the first three cards; a missing card or a null
                    // icon leaves that slot null.
                    icon1 = cards.getOrNull(0)?.icon
                    icon2 = cards.getOrNull(1)?.icon
                    icon3 = cards.getOrNull(2)?.icon
                }

                // Every slot gets a load, even when only the default image is shown, because
                // loading into a view makes Glide cancel and replace the earlier request for that
                // view; without it a reused holder could keep the previous folder's cover.
                if (TextUtils.isEmpty(icon1)) {
                    GlideApp.with(context).load(R.mipmap.ic_default_image).into(icon1View)
                } else {
                    val glideUrl = GlideUrl(
                        icon1, LazyHeaders.Builder()
                            .addHeader("referer", "https://www.sample-app.example")
                            .build()
                    )
                    GlideApp.with(context).load(glideUrl).into(icon1View)
                }

                if (TextUtils.isEmpty(icon2)) {
                    GlideApp.with(context).load(R.mipmap.ic_default_image).into(icon2View)
                } else {
                    val glideUrl = GlideUrl(
                        icon2, LazyHeaders.Builder()
                            .addHeader("referer", "https://www.sample-app.example")
                            .build()
                    )
                    GlideApp.with(context).load(glideUrl).into(icon2View)
                }

                if (TextUtils.isEmpty(icon3)) {
                    GlideApp.with(context).load(R.mipmap.ic_default_image).into(icon3View)
                } else {
                    val glideUrl = GlideUrl(
                        icon3, LazyHeaders.Builder()
                            .addHeader("referer", "https://www.sample-app.example")
                            .build()
                    )
                    GlideApp.with(context).load(glideUrl).into(icon3View)
                }

            }
            // Shared folders: the optional description is shown or collapsed, then the folder name
            // and the same three-slot cover rule as invitations (foldercover first, card icons as
            // fallback, default image for each empty slot).
            MessageType.TYPE_SHARE_FOLDER -> {
                //分享文件板
                val folderName = item.content_ext?.foldername
                val cards = item.content_ext?.cards  //团队文件板卡片
                //显示描述,标题，封面列表
                if (TextUtils.isEmpty(content_info)) {
                    holder.setText(R.id.tvItemContent, "")
                    // Visibility is set in both branches so an empty description frees its space
                    // and a reused row shows a later non-empty one again.
                    holder.getView<TextView>(R.id.tvItemContent).visibility = View.GONE
                } else {
                    holder.setText(R.id.tvItemContent, content_info)
                    holder.getView<TextView>(R.id.tvItemContent).visibility = View.VISIBLE
                }
                holder.setText(R.id.tvItemFolderName, folderName ?: "")
                //显示文件板封面 卡片和文件板顺序依次 icon1 卡片1 icon2 卡片2 icon3 卡片3
                val icon1View = holder.getView<ImageView>(R.id.ivItemCover)
                val icon2View = holder.getView<ImageView>(R.id.ivItemCover2)
                val icon3View = holder.getView<ImageView>(R.id.ivItemCover3)
                val cardCover = item.content_ext?.foldercover
                val cardCoverList = cardCover?.split(",")
                var icon1 : String? = null
                var icon2 : String? = null
                var icon3 : String? = null
                if(!TextUtils.isEmpty(cardCover) && cardCoverList != null && cardCoverList.isNotEmpty()) {
                    icon1 = cardCoverList[0]
                    icon2 = cardCoverList.getOrNull(1)
                    icon3 = cardCoverList.getOrNull(2)
                } else if(cards != null && cards.isNotEmpty()) {
                    icon1 = cards.getOrNull(0)?.icon
                    icon2 = cards.getOrNull(1)?.icon
                    icon3 = cards.getOrNull(2)?.icon
                }

                if (TextUtils.isEmpty(icon1)) {
                    GlideApp.with(context).load(R.mipmap.ic_default_image).into(icon1View)
                } else {
                    val glideUrl = GlideUrl(
                        icon1, LazyHeaders.Builder()
                            .addHeader("referer", "https://www.sample-app.example")
                            .build()
                    )
                    GlideApp.with(context).load(glideUrl).into(icon1View)
                }

                if (TextUtils.isEmpty(icon2)) {
                    GlideApp.with(context).load(R.mipmap.ic_default_image).into(icon2View)
                } else {
                    val glideUrl = GlideUrl(
                        icon2, LazyHeaders.Builder()
                            .addHeader("referer", "https://www.sample-app.example")
                            .build()
                    )
                    GlideApp.with(context).load(glideUrl).into(icon2View)
                }

                if (TextUtils.isEmpty(icon3)) {
                    GlideApp.with(context).load(R.mipmap.ic_default_image).into(icon3View)
                } else {
                    val glideUrl = GlideUrl(
                        icon3, LazyHeaders.Builder()
                            .addHeader("referer", "https://www.sample-app.example")
                            .build()
                    )
                    GlideApp.with(context).load(glideUrl).into(icon3View)
                }
            }
            // Team folder changes: the row text comes from extType in content_ext, and a missing
            // content_ext or extType becomes 0, which matches no code and falls through to the
            // message title.
            MessageType.TYPE_OPT_TEAM_FOLDER -> {
                //团队文件板操作
                //1表示创建子文件板 2表示删除子文件板 3表示解散团队 4表示移动文件板 5表示更新文件版封面 6表示更新文件名称 7表示更新文件描述
                val content_type: Int = item.content_ext?.extType?:0
                //具体操作内容可前端自定义拼接
                val folderName = item.content_ext?.foldername
                holder.setText(R.id.tvItemFolderName, folderName ?: "")
                // Only codes 1 to 8, 11, 12, 13, 17 and 19 have fixed text; any other code, such
                // as 0, 9 or 14, shows content_title. For example extType 19 shows 你已被移出团队文件板 and
                // extType 9 shows the title.
                when (content_type) {
                    1 -> {
                        holder.setText(R.id.tvItemContent, "创建子文件板")
                    }
                    2 -> {
                        holder.setText(R.id.tvItemContent, "删除子文件板")
                    }
                    3 -> {
                        holder.setText(R.id.tvItemContent, "解散团队")
                    }
                    4 -> {
                        holder.setText(R.id.tvItemContent, "移动子文件板")
                    }
                    5 -> {
                        holder.setText(R.id.tvItemContent, "更新文件板封面")
                    }
                    6 -> {
                        holder.setText(R.id.tvItemContent, "更新文件板名称")
                    }
                    7 -> {
                        holder.setText(R.id.tvItemContent, "更新文件板描述")
                    }
                    8 -> {
                        holder.setText(R.id.tvItemContent, "更新文件板布局")
                    }
                    11 -> {
                        holder.setText(R.id.tvItemContent, "删除文件")
                    }
                    12 -> {
                        holder.setText(R.id.tvItemContent, "添加文件板标签")
                    }
                    13 -> {
                        holder.setText(R.id.tvItemContent, "删除文件板标签")
                    }
                    17 -> {
                        holder.setText(R.id.tvItemContent, "加入团队文件板")
                    }
                    19 -> {
                        holder.setText(R.id.tvItemContent, "你已被移出团队文件板")
                    }
                    else -> {
                        holder.setText(R.id.tvItemContent, content_title)
                    }
                }
            }
            // Shared files show only the message title as content; no images or buttons are bound.
            MessageType.TYPE_SHARE_FILE -> {
                //分享文件
                holder.setText(R.id.tvItemContent, content_title)
            }
            // Shared notes use the same 0/1/2 status values as the other requests; unlike the
            // folder invite this branch sets no text colour on tvItemOk, and an accepted note gets
            // the rounded shape_itembg_round background instead of a transparent one.
            MessageType.TYPE_SHARE_MEMO -> {
                //分享Memo
                val other_type = item.other_status    //分享便签0 请求 1同意 2拒绝
                when (other_type) {
                    0 -> {
                        holder.setText(R.id.tvItemOk, "接收")
                        holder.setBackgroundResource(
                            R.id.tvItemOk,
                            R.drawable.shape_bar_round
                        )

                        holder.getView<TextView>(R.id.tvItemCancel).visibility =
                            View.VISIBLE
                    }
                    1 -> {
                        holder.setText(R.id.tvItemOk, "已接收")
                        holder.setBackgroundResource(
                            R.id.tvItemOk,
                            R.drawable.shape_itembg_round
                        )
                        holder.getView<TextView>(R.id.tvItemCancel).visibility =
                            View.GONE
                    }
                    2 -> {
                        holder.setText(R.id.tvItemOk, "已拒绝")
                        holder.setBackgroundResource(R.id.tvItemOk, R.color.transparent)
                        holder.getView<TextView>(R.id.tvItemCancel).visibility =
                            View.GONE
                    }
                }
            }
            // Cards added in bulk: the image row holds at most four thumbnails, and each filled
            // slot opens the full card list, not just the tapped card.
            MessageType.TYPE_CARD_ADD -> {
                //批量添加卡片
                val folderName = item.content_ext?.foldername
                val cards = item.content_ext?.cards  //批量添加的卡片列表
                holder.setText(R.id.tvItemFolderName, folderName ?: "")
                // A null or empty card list hides the whole image row in the final else, so the
                // slot code below can read cards[0] without a bounds check.
                if (cards != null && cards.isNotEmpty()) {
                    holder.getView<LinearLayout>(R.id.llItemImages).visibility =
                        View.VISIBLE
                    // showCount caps at 4: 2 cards give showCount 2, so icon3 and icon4 are null
                    // and those slots get the background colour; 9 cards give showCount 4.
                    val showCount = if (cards.size >= 4) 4 else cards.size
                    val icon1 = cards[0].icon
                    val icon2 = if (showCount >= 2) cards[1].icon else null
                    val icon3 = if (showCount >= 3) cards[2].icon else null
                    val icon4 = if (showCount >= 4) cards[3].icon else null
                    // An empty icon shows the item_bg colour through Coil instead of a Glide
                    // image.
                    if (TextUtils.isEmpty(icon1)) {
                        holder.getView<ImageView>(R.id.ivItemImageOne).load(R.color.item_bg)
                        // A click listener set by an earlier bind stays attached, so clearing
                        // isClickable is what keeps a tap on this empty slot from opening the old
                        // list.
                        holder.getView<ImageView>(R.id.ivItemImageOne).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon1, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        // RoundedCornersTransformation(10, 0, ALL) rounds all four corners with
                        // radius 10 and no margin.
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                RoundedCornersTransformation(
                                    10, 0, RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageOne))
                        holder.getView<ImageView>(R.id.ivItemImageOne).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageOne).setOnClickListener {
                            // Every slot passes position 0, the whole card list and type 0;
                            // folderId and rootId fall back to 0 when content_ext or the field is
                            // missing.
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                0
                            )
                        }
                    }

                    if (TextUtils.isEmpty(icon2)) {
                        holder.getView<ImageView>(R.id.ivItemImageTwo)
                            .load(R.color.item_bg)
                        holder.getView<ImageView>(R.id.ivItemImageTwo).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon2, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                RoundedCornersTransformation(
                                    10, 0, RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageTwo))
                        holder.getView<ImageView>(R.id.ivItemImageTwo).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageTwo).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                0
                            )
                        }
                    }

                    if (TextUtils.isEmpty(icon3)) {
                        holder.getView<ImageView>(R.id.ivItemImageThree)
                            .load(R.color.item_bg)
                        holder.getView<ImageView>(R.id.ivItemImageThree).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon3, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                RoundedCornersTransformation(
                                    10, 0, RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageThree))
                        holder.getView<ImageView>(R.id.ivItemImageThree).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageThree).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                0
                            )
                        }
                    }

                    // Slot four also carries the overflow badge, so when it is empty the badge
                    // text and full opacity are reset here to clear whatever a reused holder
                    // showed.
                    if (TextUtils.isEmpty(icon4)) {
                        holder.getView<ImageView>(R.id.ivItemImageFour).load(R.color.item_bg)
                        holder.setText(R.id.tvItemImageCount, "")
                        holder.getView<ImageView>(R.id.ivItemImageFour).alpha =
                            1f
                        holder.getView<ImageView>(R.id.ivItemImageFour).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon4, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                RoundedCornersTransformation(
                                    10, 0, RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageFour))
                        // The badge shows the total number of cards, not the hidden remainder: 7
                        // cards show four thumbnails with the fourth dimmed to 0.25 and labelled
                        // +7, while exactly 4 cards show it at full opacity with no label.
                        if (cards.size > 4) {
                            holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 0.25f
                            holder.setText(R.id.tvItemImageCount, "+${cards.size}")
                        } else {
                            holder.getView<ImageView>(R.id.ivItemImageFour).alpha =
                                1f
                            holder.setText(R.id.tvItemImageCount, "")
                        }
                        holder.getView<ImageView>(R.id.ivItemImageFour).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageFour).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                0
                            )
                        }
                    }

                } else {
                    // Hides the thumbnail row so an add message without cards takes no space.
                    holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.GONE
                }
            }
            // Cards removed in bulk: bound exactly like the add branch, with the same four-slot
            // rule, click behaviour and overflow badge; only the layout differs.
            MessageType.TYPE_CARD_REMOVE -> {
                //文件板删除图片
                val folderName = item.content_ext?.foldername
                val cards = item.content_ext?.cards  //批量删除的卡片列表
                holder.setText(R.id.tvItemFolderName, folderName ?: "")
                if (cards != null && cards.isNotEmpty()) {
                    holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.VISIBLE
                    val showCount = if (cards.size >= 4) 4 else cards.size
                    val icon1 = cards[0].icon
                    val icon2 = if (showCount >= 2) cards[1].icon else null
                    val icon3 = if (showCount >= 3) cards[2].icon else null
                    val icon4 = if (showCount >= 4) cards[3].icon else null
                    if (TextUtils.isEmpty(icon1)) {
                        holder.getView<ImageView>(R.id.ivItemImageOne)
                            .load(R.color.item_bg)
                        holder.getView<ImageView>(R.id.ivItemImageOne).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon1, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                RoundedCornersTransformation(
                                    10, 0, RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageOne))
                        holder.getView<ImageView>(R.id.ivItemImageOne).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageOne).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                0
                            )
                        }
                    }

                    if (TextUtils.isEmpty(icon2)) {
                        holder.getView<ImageView>(R.id.ivItemImageTwo)
                            .load(R.color.item_bg)
                        holder.getView<ImageView>(R.id.ivItemImageTwo).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon2, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                RoundedCornersTransformation(
                                    10, 0, RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageTwo))
                        holder.getView<ImageView>(R.id.ivItemImageTwo).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageTwo).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                0
                            )
                        }
                    }

                    if (TextUtils.isEmpty(icon3)) {
                        holder.getView<ImageView>(R.id.ivItemImageThree)
                            .load(R.color.item_bg)
                        holder.getView<ImageView>(R.id.ivItemImageThree).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon3, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                RoundedCornersTransformation(
                                    10, 0, RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageThree))
                        holder.getView<ImageView>(R.id.ivItemImageThree).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageThree).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                0
                            )
                        }
                    }

                    if (TextUtils.isEmpty(icon4)) {
                        holder.getView<ImageView>(R.id.ivItemImageFour)
                            .load(R.color.item_bg)
                        holder.setText(R.id.tvItemImageCount, "")
                        holder.getView<ImageView>(R.id.ivItemImageFour).alpha =
                            1f
                        holder.getView<ImageView>(R.id.ivItemImageFour).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon4, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                RoundedCornersTransformation(
                                    10, 0, RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageFour))
                        // This is reached only with four or more cards; the dimmed badge appears
                        // only when more than four exist.
                        if (cards.size > 4) {
                            holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 0.25f
                            holder.setText(R.id.tvItemImageCount, "+${cards.size}")
                        } else {
                            holder.getView<ImageView>(R.id.ivItemImageFour).alpha =
                                1f
                            holder.setText(R.id.tvItemImageCount, "")
                        }
                        holder.getView<ImageView>(R.id.ivItemImageFour).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageFour).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                0
                            )
                        }
                    }

                } else {
                    holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.GONE
                }
            }
            // Card comments show one thumbnail of the commented card, taken from
            // commentInfo.cardInfo in content_ext; any missing link in that chain leaves icon
            // null.
            MessageType.TYPE_CARD_COMMENT -> {
                //卡片评论消息
                val folderName = item.content_ext?.foldername
                val commentInfo = item.content_ext?.commentInfo  //评论
                val icon = commentInfo?.cardInfo?.icon
                holder.setText(R.id.tvItemFolderName, folderName ?: "")
                //绑定图片
                if (TextUtils.isEmpty(icon)) {
                    // The Coil transformation is written with its full package name because
                    // RoundedCornersTransformation is already imported from the Glide
                    // transformations library. This branch loads the remote icon through Coil too,
                    // so no referer header is added to that request.
                    holder.getView<ImageView>(R.id.ivItemImageOne).load(R.mipmap.ic_default_image) {
                        transformations(coil.transform.RoundedCornersTransformation(10f))
                    }
                } else {
                    holder.getView<ImageView>(R.id.ivItemImageOne).load(icon.toString()) {
                        transformations(coil.transform.RoundedCornersTransformation(10f))
                    }
                }
                //把该图片绑定点击事件打开
                holder.getView<ImageView>(R.id.ivItemImageOne).setOnClickListener {
                    // Each tap wraps the commented card in a one-element list for
                    // goShowImagesActivity, with cardId falling back to 0. The listener is set
                    // even when icon is empty; that card is then filtered out there and the viewer
                    // starts with empty lists.
                    val cards1 = arrayListOf<CardBean>()
                    cards1.add(
                        CardBean().apply {
                            cardId = commentInfo?.cardInfo?.cardId?:0
                            // this.icon is required: inside apply a bare icon resolves to the
                            // local val captured above, not to the CardBean property, and a val
                            // cannot be assigned.
                            this.icon = icon
                        }
                    )
                    goShowImagesActivity(
                        0,
                        cards1,
                        item.content_ext?.folderId?:0,
                        item.content_ext?.rootId?:0,
                        0
                    )
                }

            }
            // Shared cards: the title counts all cards, the description is shown or collapsed, and
            // up to four thumbnails use a center-cropped, rounded Glide transform; every filled
            // slot opens the viewer with type 1 instead of 0.
            MessageType.TYPE_CARD_SHARE -> {
                //卡片分享消息
                val cards = item.content_ext?.cards?: arrayListOf()  //团队文件板卡片
                // A null card list became an empty one above, so the title then reads 分享0个文件 and
                // the image row is hidden.
                holder.setText(R.id.tvItemTitle, "分享${cards.size}个文件")
                //显示描述,标题，封面列表
                if (TextUtils.isEmpty(content_info)) {
                    holder.setText(R.id.tvItemContent, "")
                    holder.getView<TextView>(R.id.tvItemContent).visibility = View.GONE
                } else {
                    holder.setText(R.id.tvItemContent, content_info)
                    holder.getView<TextView>(R.id.tvItemContent).visibility = View.VISIBLE
                }
                if (cards.isEmpty()) {
                    holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.GONE
                } else {
                    holder.getView<LinearLayout>(R.id.llItemImages).visibility =
                        View.VISIBLE
                    val showCount = if (cards.size >= 4) 4 else cards.size
                    val icon1 = cards[0].icon
                    val icon2 = if (showCount >= 2) cards[1].icon else null
                    val icon3 = if (showCount >= 3) cards[2].icon else null
                    val icon4 = if (showCount >= 4) cards[3].icon else null
                    if (TextUtils.isEmpty(icon1)) {
                        holder.getView<ImageView>(R.id.ivItemImageOne)
                            .load(R.color.item_bg)
                        holder.getView<ImageView>(R.id.ivItemImageOne).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon1, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        // MultiTransformation applies CenterCrop before RoundedCorners(10), so the
                        // corners are rounded on the already cropped bitmap.
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                MultiTransformation(
                                    CenterCrop(), RoundedCorners(10)
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageOne))
                        holder.getView<ImageView>(R.id.ivItemImageOne).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageOne).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                1
                            )
                        }
                    }

                    if (TextUtils.isEmpty(icon2)) {
                        holder.getView<ImageView>(R.id.ivItemImageTwo)
                            .load(R.color.item_bg)
                        holder.getView<ImageView>(R.id.ivItemImageTwo).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon2, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(10)))
                            .into(holder.getView(R.id.ivItemImageTwo))
                        holder.getView<ImageView>(R.id.ivItemImageTwo).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageTwo).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                1
                            )
                        }
                    }

                    if (TextUtils.isEmpty(icon3)) {
                        holder.getView<ImageView>(R.id.ivItemImageThree)
                            .load(R.color.item_bg)
                        holder.getView<ImageView>(R.id.ivItemImageThree).isClickable = false

                    } else {
                        val glideUrl = GlideUrl(
                            icon3, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(10)))
                            .into(holder.getView(R.id.ivItemImageThree))
                        holder.getView<ImageView>(R.id.ivItemImageThree).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageThree).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                1
                            )
                        }

                    }

                    if (TextUtils.isEmpty(icon4)) {
                        holder.getView<ImageView>(R.id.ivItemImageFour)
                            .load(R.color.item_bg)
                        holder.setText(R.id.tvItemImageCount, "")
                        holder.getView<ImageView>(R.id.ivItemImageFour).alpha =
                            1f
                        holder.getView<ImageView>(R.id.ivItemImageFour).isClickable = false
                    } else {
                        val glideUrl = GlideUrl(
                            icon4, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(10)))
                            .into(holder.getView(R.id.ivItemImageFour))
                        if (cards.size > 4) {
                            holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 0.25f
                            holder.setText(R.id.tvItemImageCount, "+${cards.size}")
                        } else {
                            holder.getView<ImageView>(R.id.ivItemImageFour).alpha =
                                1f
                            holder.setText(R.id.tvItemImageCount, "")
                        }
                        holder.getView<ImageView>(R.id.ivItemImageFour).isClickable = true
                        holder.getView<ImageView>(R.id.ivItemImageFour).setOnClickListener {
                            goShowImagesActivity(
                                0,
                                cards,
                                item.content_ext?.folderId?:0,
                                item.content_ext?.rootId?:0,
                                1
                            )
                        }
                    }
                }
            }
            //订阅主题更新消息
            MessageType.TYPE_SUBSCRIPTION_UPDATE -> {
                // Subscription updates reuse content_ext: foldername holds the subscribed theme's
                // name and cards the updated items whose icons fill the thumbnails.
                val themeName = item.content_ext?.foldername
                val themeNotifyUpdateInfo = item.content_ext?.cards  //订阅通知消息
                holder.setText(R.id.tvThemeName, "$themeName")
                //文案中冒号后的部分作为更新数量显示
                var contentInfo = ""
                if (!TextUtils.isEmpty(content_info)) {
                    // Everything after the first ASCII colon becomes the badge count; content
                    // without a colon leaves contentInfo empty. For example content x:12 gives 12,
                    // and content ending in a colon gives an empty string.
                    val index = content_info?.indexOf(":")?:-1
                    if(content_info != null && index >= 0)
                    contentInfo = content_info.substring(index + 1)
                }
                if (themeNotifyUpdateInfo != null && themeNotifyUpdateInfo.isNotEmpty()) {
                    holder.getView<LinearLayout>(R.id.llItemImages).visibility =
                        View.VISIBLE
                    val showCount = if (themeNotifyUpdateInfo.size >= 4) 4 else themeNotifyUpdateInfo.size
                    val icon1 = themeNotifyUpdateInfo[0].icon
                    val icon2 = if (showCount >= 2) themeNotifyUpdateInfo[1].icon else null
                    val icon3 = if (showCount >= 3) themeNotifyUpdateInfo[2].icon else null
                    val icon4 = if (showCount >= 4) themeNotifyUpdateInfo[3].icon else null
                    // All four slots are made non-clickable up front because this branch sets no
                    // listeners; any listener left by an earlier bind therefore cannot fire.
                    holder.getView<ImageView>(R.id.ivItemImageOne).isClickable = false
                    holder.getView<ImageView>(R.id.ivItemImageTwo).isClickable = false
                    holder.getView<ImageView>(R.id.ivItemImageThree).isClickable = false
                    holder.getView<ImageView>(R.id.ivItemImageFour).isClickable = false
                    if (TextUtils.isEmpty(icon1)) {
                        holder.getView<ImageView>(R.id.ivItemImageOne).load(R.color.item_bg)
                    } else {
                        val glideUrl = GlideUrl(
                            icon1, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                MultiTransformation(
                                    CenterCrop(), RoundedCorners(10)
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageOne))
                    }

                    if (TextUtils.isEmpty(icon2)) {
                        holder.getView<ImageView>(R.id.ivItemImageTwo)
                            .load(R.color.item_bg)
                    } else {
                        val glideUrl = GlideUrl(
                            icon2, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(10)))
                            .into(holder.getView(R.id.ivItemImageTwo))
                    }

                    if (TextUtils.isEmpty(icon3)) {
                        holder.getView<ImageView>(R.id.ivItemImageThree)
                            .load(R.color.item_bg)
                    } else {
                        val glideUrl = GlideUrl(
                            icon3, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(10)))
                            .into(holder.getView(R.id.ivItemImageThree))
                    }

                    // Unlike the card branches, slot four's badge is not final here; the block
                    // after the slots overrides its alpha and text.
                    if (TextUtils.isEmpty(icon4)) {
                        holder.getView<ImageView>(R.id.ivItemImageFour)
                            .load(R.color.item_bg)
                        holder.setText(R.id.tvItemImageCount, "")
                        holder.getView<ImageView>(R.id.ivItemImageFour).alpha =
                            1f
                    } else {
                        val glideUrl = GlideUrl(
                            icon4, LazyHeaders.Builder()
                                .addHeader("referer", "https://www.sample-app.example")
                                .build()
                        )
                        GlideApp.with(context).load(glideUrl)
                            .transform(
                                MultiTransformation(
                                    CenterCrop(), RoundedCorners(10)
                                )
                            )
                            .into(holder.getView(R.id.ivItemImageFour))
                    }

                    // The badge follows the count parsed from the content, not the number of
                    // cards, and applies whether or not slot four holds an image: two cards with
                    // content x:3 show the background fill in slot four, dimmed to 0.25 and
                    // labelled +3.
                    if (TextUtils.isEmpty(contentInfo)) {
                        holder.getView<ImageView>(R.id.ivItemImageFour).alpha =
                            1f
                        holder.setText(R.id.tvItemImageCount, "")
                    } else {
                        holder.getView<ImageView>(R.id.ivItemImageFour).alpha = 0.25f
                        holder.setText(R.id.tvItemImageCount, "+$contentInfo")
                    }

                } else {
                    holder.getView<LinearLayout>(R.id.llItemImages).visibility = View.GONE
                }

            }
        }
    }

    /**
     * Starts ShowOtherCardActivity for a list of cards, passing on only cards with a non-empty
     * icon; folderId, rootId and type are forwarded unchanged under extras of the same names.
     */
    private fun goShowImagesActivity(
        position: Int,
        data: List<CardBean>,
        folderId: Int,
        rootId: Int,
        type: Int
    ) {
        // urlList and cardList stay parallel: both get an entry in the same step, so index i in
        // each describes the same card.
        val urlList = arrayListOf<String>()
        val cardList = arrayListOf<Int>()
        // For cards A (icon a, id 5), B (no icon, id 6) and C (icon c, id 7) the lists become [a,
        // c] and [5, 7]; B is skipped entirely.
        data.forEach { item ->
            if (!TextUtils.isEmpty(item.icon)) {
                urlList.add(item.icon.toString())
                cardList.add(item.cardId)
            }
        }
        val intent = Intent(
            context,
            ShowOtherCardActivity::class.java
        )
        // The viewer always opens at index 0, the first card that has an icon, whichever thumbnail
        // was tapped.
        intent.putExtra("index", 0)
        // Both ArrayLists match the Serializable overload of putExtra, so the receiver has to read
        // them back as serializable extras.
        intent.putExtra("url", urlList)
        intent.putExtra("cards", cardList)
        intent.putExtra("folderId", folderId)
        intent.putExtra("rootId", rootId)
        // type is 0 from the add, remove and comment rows and 1 from the share row.
        intent.putExtra("type", type)
        // The activity is started from the adapter's context, the same one used for the Glide
        // loads.
        context.startActivity(intent)
    }

}

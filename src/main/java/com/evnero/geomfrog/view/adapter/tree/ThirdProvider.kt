/*
 * Binds one ThirdNode folder row in a tree list and draws its connector lines, expand arrow, up to
 * three cover images and a notice count. Each bind first sets position flags on the row's
 * FourthNode children, then fills the row from the node's folder. Cover URLs come from the
 * folder's comma-separated cover string, or from its cards' icons when that string is empty. A
 * click on the arrow area asks the owning adapter to expand or collapse the row. The notice badge
 * adds up counts kept in GlobalData for the folder's id.
 */
package com.evnero.geomfrog.view.adapter.tree

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.utils.TimeMoreUtils
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Provider for tree rows of view type 3, using the three-level folder item layout.
 */
class ThirdProvider : BaseNodeProvider {
    private var type: Int = 0
    private var style: Int = 0
    override val itemViewType = 3
    override val layoutId = R.layout.item_rv_folder_node_three

    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, style: Int) {
        this.type = type
        this.style = style
    }

    /**
     * Runs on every bind, so it must set every view it touches in both branches, because recycled
     * holders keep state from earlier rows.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as ThirdNode
        var childNode = entity.childNode
        // Children take their line flags from this row: a bottom row marks all children
        // parentBottom, a row whose parent is bottom marks them secondBottom, and the last child
        // is marked isBottom. These flags are only ever set to true here, never reset.
        if (childNode != null && childNode.size > 0) {
            val size = childNode.size
            for ((index, node) in childNode.withIndex()) {
                var fourthNode = node as FourthNode
                if (entity.isBottom) {
                    fourthNode.parentBottom = true
                }
                if (entity.parentBottom) {
                    fourthNode.secondBottom = true
                }
                if (index == size - 1) {//最后一个节点
                    fourthNode.isBottom = true
                }
            }
        }
        val entity1 = entity.folder
        helper.setText(R.id.item_title_tv, entity1?.name)
        try {
            // A missing folder or timestamp becomes 0 before the friendly time is built, and an
            // empty result clears the text.
            val timeSpanByNow = TimeMoreUtils.getFriendlyTimeSpanByNow(entity1?.updated_at?:0)
            if (TextUtils.isEmpty(timeSpanByNow)) {
                helper.setText(R.id.item_count_tv, "")
            } else {
                helper.setText(R.id.item_count_tv, timeSpanByNow)
            }
        } catch (e: Exception) {
            // Any failure while formatting the time leaves the count text blank instead of failing
            // the bind.
            helper.setText(R.id.item_count_tv, "")
        }

        // 设置线
        if (entity.isBottom) {
            // The last sibling hides the line that would run down to a following sibling.
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }
        if (entity.parentBottom) {
            // Under a bottom parent there is no parent line left to continue, so it is hidden.
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
        }
        if (entity.isExpanded) {
            // Arrow icon and the second arrow view follow the stored expanded state, and the click
            // handler below keeps them in step.
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
        }
        //展开收起
        if (entity.childNode != null && !(entity.childNode!!.size == 0)) {//有子节点
            // With children the arrow area shows and the plain connector hides, and without
            // children it is the other way round.
            helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.VISIBLE
            helper.getView<View>(R.id.vNodeArrowLine).visibility = View.GONE
        } else {
            helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.GONE
            helper.getView<View>(R.id.vNodeArrowLine).visibility = View.VISIBLE
        }


        // 多图
        var cards = entity1?.cards
        var cover = entity1?.cover
        // Covers are set only for a positive folderId. Otherwise the three cover views show the
        // default image.
        if ((entity1?.folderId ?: 0) > 0) {
            var ivItemCover = helper.getView<ImageView>(R.id.ivItemCover)
            var ivItemCover2 = helper.getView<ImageView>(R.id.ivItemCover2)
            var ivItemCover3 = helper.getView<ImageView>(R.id.ivItemCover3)
            // Splitting a null cover gives null, which routes to the cards branch below.
            var thumb = cover?.split(",")
            var thumb1: String? = null
            var thumb2: String? = null
            var thumb3: String? = null
            // An empty cover string is caught by isEmpty before its single empty split part can be
            // used as a URL.
            if (TextUtils.isEmpty(cover) || thumb == null || thumb.size == 0) {// 没cover
                // Null cards fall into the else branch, where the safe calls leave all three
                // thumbs null. Example: two cards give thumb1 and thumb2 from their icons, and
                // thumb3 stays null.
                when (cards?.size) {
                    0 -> {
                    }
                    1 -> {
                        thumb1 = cards[0].icon
                    }
                    2 -> {
                        thumb1 = cards[0].icon
                        thumb2 = cards[1].icon
                    }
                    3 -> {
                        thumb1 = cards[0].icon
                        thumb2 = cards[1].icon
                        thumb3 = cards[2].icon
                    }
                    else -> {
                        thumb1 = cards?.get(0)?.icon
                        thumb2 = cards?.get(1)?.icon
                        thumb3 = cards?.get(2)?.icon
                    }
                }
            } else {
                // The split always yields at least one part here, and extra parts beyond three are
                // ignored. Example: "a,b" sets thumb1 to a and thumb2 to b, and the third view
                // gets the default image.
                when (thumb.size) {
                    1 -> {
                        thumb1 = thumb[0]
                    }
                    2 -> {
                        thumb1 = thumb[0]
                        thumb2 = thumb[1]
                    }
                    else -> {
                        thumb1 = thumb[0]
                        thumb2 = thumb[1]
                        thumb3 = thumb[2]
                    }
                }
            }
            // Each of the three slots loads on its own: an empty thumb shows the default image,
            // otherwise the URL is loaded with a fixed referer header.
            if (TextUtils.isEmpty(thumb1)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover)
            } else {
                var glideUrl = GlideUrl(
                    thumb1,
                    LazyHeaders.Builder().addHeader("referer", "https://www.app-host.example").build()
                )
                GlideApp.with(context).load(glideUrl).into(ivItemCover)
            }
            if (TextUtils.isEmpty(thumb2)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover2)
            } else {
                var glideUrl = GlideUrl(
                    thumb2,
                    LazyHeaders.Builder().addHeader("referer", "https://www.app-host.example").build()
                )
                GlideApp.with(context).load(glideUrl).into(ivItemCover2)
            }
            if (TextUtils.isEmpty(thumb3)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover3)
            } else {
                var glideUrl = GlideUrl(
                    thumb3,
                    LazyHeaders.Builder().addHeader("referer", "https://www.app-host.example").build()
                )
                GlideApp.with(context).load(glideUrl).into(ivItemCover3)
            }
        } else {
            // Without a positive folderId all three cover views are reset to the default image, so
            // old covers are not left in recycled views.
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(helper.getView<ImageView>(R.id.ivItemCover))
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(helper.getView<ImageView>(R.id.ivItemCover2))
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(helper.getView<ImageView>(R.id.ivItemCover3))
        }
        //点击展开/收起
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            // 收起
            if (item.isExpanded) {
                // The expanded state is read when the click happens, so one listener toggles in
                // both directions.
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                // The adapter position is looked up at click time, so it stays correct after rows
                // above have been inserted or removed.
                getAdapter()?.collapse(helper.adapterPosition)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
            } else {
                // 展开
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                getAdapter()?.expand(helper.adapterPosition)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
            }
        }
        // The folder id is the key into both GlobalData maps, and a null id is looked up as it is.
        if (GlobalData.wsResultData.containsKey(entity1?.folderId)) {//有通知就隐藏掉item的数量
            var msgs = GlobalData.wsResultData.get(entity1?.folderId) ?: ArrayList()
            val wsFolderBean = GlobalData.wsResults.get(entity1?.folderId) ?: WSFolderBean()
            // The total starts from the folder's own stored count, or 0 from a default bean, and
            // adds each listed message's num. Example: a base of 2 and messages of 1 and 3 give 6.
            var total = wsFolderBean.num
            for (wsResultFolderBean in msgs) {
                total += wsResultFolderBean.num
            }
            if (total > 0) {
                // A positive total shows the badge in place of the time text. A zero or negative
                // total, or no entry at all, shows the time text again.
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
                helper.setText(R.id.tvSpaceNotice, "$total")
                helper.getView<TextView>(R.id.item_count_tv)?.visibility = View.GONE
            } else {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
                helper.getView<TextView>(R.id.item_count_tv)?.visibility = View.VISIBLE
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
            helper.getView<TextView>(R.id.item_count_tv)?.visibility = View.VISIBLE
        }
    }
}

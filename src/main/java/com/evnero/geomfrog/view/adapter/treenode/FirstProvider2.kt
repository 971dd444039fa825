/*
 * Binds one top-level folder row in a tree list from a FirstNode and shared GlobalData: title,
 * relative update time, up to three cover thumbnails, an expand arrow and a count badge. The
 * adapter calls convert for each bound row. Because rows are recycled, each branch writes every
 * view it touches, including blank text and GONE visibility. Cover URLs come from a
 * comma-separated cover string when it is non-empty, otherwise from the folder's first three
 * cards. Tapping the arrow area asks the owning adapter to expand or collapse the row, then
 * redraws the arrow from the node's resulting state.
 */
package com.evnero.geomfrog.view.adapter.treenode

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.utils.TimeMoreUtils
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * corresponds to [FirstNode]
 */
class FirstProvider2 : BaseNodeProvider {

    /**
     * Equals the value FolderTreeAdapter.getItemType returns for FirstNode.
     */
    override val itemViewType = 1
    override val layoutId = R.layout.item_rv_folder_node_one
    private var type = 0
    private var style = 0

    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, style: Int) {
        this.type = type
        this.style = style
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Drops a listener left from an earlier binding of this recycled holder, so it cannot fire
        // for the item being bound now.
        helper.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)
        // Unchecked cast that relies on this provider receiving only rows of view type 1, which
        // getItemType assigns to FirstNode.
        val entity = item as FirstNode
        helper.setText(R.id.item_title_tv, entity.title)
        val folderBean = entity.folder
        // A null folder is treated as id 0, so it gets a badge only if a result is stored under
        // key 0.
        val folderId = folderBean?.folderId ?: 0
        val titleText = folderBean?.name
        if (!TextUtils.isEmpty(titleText)) {
            helper.setText(R.id.item_title_tv, titleText)
        } else {
            // A null or empty folder name falls back to a fixed placeholder title.
            helper.setText(R.id.item_title_tv, "未命名文件板")
        }

        // Any exception while formatting the time leaves the text blank instead of failing the
        // bind.
        try {
            // Folder id -10000 shows no time text and takes its cover from
            // GlobalData.extraCover.
            if (folderId == -10000) {
                helper.setText(R.id.item_count_tv, "")
            } else {
                // A missing timestamp is passed to the formatter as 0L.
                val t = folderBean?.updated_at ?: 0L
                val s = TimeMoreUtils.getFriendlyTimeSpanByNow(t)
                if (TextUtils.isEmpty(s)) {
                    helper.setText(R.id.item_count_tv, "")
                } else {
                    helper.setText(R.id.item_count_tv, s)
                }
            }
        } catch (e: Exception) {
            helper.setText(R.id.item_count_tv, "")
        }

        val cardBeans = folderBean?.cards
        val cover = if (-10000 == folderId) {
            GlobalData.extraCover
        } else {
            folderBean?.cover
        }
        val img0 = helper.getView<ImageView>(R.id.ivItemCover)
        val img1 = helper.getView<ImageView>(R.id.ivItemCover2)
        val img2 = helper.getView<ImageView>(R.id.ivItemCover3)
        helper.getView<LinearLayout>(R.id.llItemCoverMore).visibility = View.VISIBLE
        var icon0: String? = null
        var icon1: String? = null
        var icon2: String? = null

        // For example, "a,b,c,d" splits into four parts and only the first three are used. An
        // empty cover string still splits into one empty part, so the isEmpty check is what sends
        // it to the card fallback.
        val coverIcons: List<String>? = cover?.split(",")
        if (!TextUtils.isEmpty(cover) && coverIcons != null && coverIcons.size != 0) {
            when (coverIcons.size) {
                1 -> {
                    icon0 = coverIcons[0]
                }
                2 -> {
                    icon0 = coverIcons[0]
                    icon1 = coverIcons[1]
                }
                else -> {
                    icon0 = coverIcons[0]
                    icon1 = coverIcons[1]
                    icon2 = coverIcons[2]
                }
            }
        } else {
            // When cards is null, size is null and no numbered case matches. The else branch's
            // safe calls then leave all three icons null, so every slot shows the default image.
            val size = cardBeans?.size
            when {
                size == 0 -> {}
                size == 1 -> {
                    icon0 = cardBeans?.get(0)?.icon
                }
                size == 2 -> {
                    icon0 = cardBeans?.get(0)?.icon
                    icon1 = cardBeans?.get(1)?.icon
                }
                size == 3 -> {
                    icon0 = cardBeans?.get(0)?.icon
                    icon1 = cardBeans?.get(1)?.icon
                    icon2 = cardBeans?.get(2)?.icon
                }
                else -> {
                    icon0 = cardBeans?.get(0)?.icon
                    icon1 = cardBeans?.get(1)?.icon
                    icon2 = cardBeans?.get(2)?.icon
                }
            }
        }

        // Each slot is loaded either way so a recycled ImageView never keeps another folder's
        // picture. An empty part, as in "a,,b", also gets the default image.
        if (TextUtils.isEmpty(icon0)) {
            GlideApp.with(context)
                .load(R.mipmap.ic_default_image)
                .into(img0)
        } else {
            // Wraps the URL so the image request carries a fixed referer header.
            val glideUrl = GlideUrl(icon0, LazyHeaders.Builder().addHeader("referer", "https://www.board-app.example").build())
            GlideApp.with(context)
                .load(glideUrl)
                .into(img0)
        }
        if (TextUtils.isEmpty(icon1)) {
            GlideApp.with(context)
                .load(R.mipmap.ic_default_image)
                .into(img1)
        } else {
            val glideUrl = GlideUrl(icon1, LazyHeaders.Builder().addHeader("referer", "https://www.board-app.example").build())
            GlideApp.with(context)
                .load(glideUrl)
                .into(img1)
        }
        if (TextUtils.isEmpty(icon2)) {
            GlideApp.with(context)
                .load(R.mipmap.ic_default_image)
                .into(img2)
        } else {
            val glideUrl = GlideUrl(icon2, LazyHeaders.Builder().addHeader("referer", "https://www.board-app.example").build())
            GlideApp.with(context)
                .load(glideUrl)
                .into(img2)
        }

        if (entity.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
        }
        // Hides the arrow area for a folder whose child list is null or empty.
        if (entity.childNode == null || entity.childNode?.size == 0) {
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.GONE
        } else {
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.VISIBLE
        }
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            // The adapter position is read at click time, not bind time. The check below reads
            // item.isExpanded after this call, so the arrow shows whatever state the adapter
            // leaves the node in.
            getAdapter()?.expandOrCollapse(helper.adapterPosition, true, true, FolderTreeAdapter.EXPAND_COLLAPSE_PAYLOAD)
            if (item.isExpanded) {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
            } else {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
            }
        }

        // The badge shows only for a positive count stored for this folder id. Otherwise it is
        // hidden, which also clears a recycled row.
        if (GlobalData.wsResults.containsKey(folderId)) {
            val res = GlobalData.wsResults[folderId]
            // A missing entry or a null num counts as 0, which hides the badge.
            val num = res?.num ?: 0
            if (num > 0) {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
                helper.setText(R.id.tvSpaceNotice, "$num")
            } else {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
        }

    }

}

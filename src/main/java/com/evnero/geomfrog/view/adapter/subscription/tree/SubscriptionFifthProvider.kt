/*
 * Renders fifth-level nodes of a node-tree RecyclerView, registered under item view type 5 with a
 * fixed layout. convert casts each node to FifthNode and sets four connector lines from its bottom
 * flags. It then shows either a load-more label or the node's content: title, up to three cover
 * thumbnails and lock state. Tapping load-more asks the shared subscription load view model in
 * MyApp for the next page, passing this node and its parent along. Covers load through Glide with
 * a referer header, and missing slots show a default image.
 */
package com.evnero.geomfrog.view.adapter.subscription.tree

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import coil.Coil
import coil.request.ImageRequest

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FifthNode
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SubscriptionFifthProvider : BaseNodeProvider {

    private var type = 0
    private var style = 0

    /**
     * The one-argument form leaves style at 0.
     */
    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, style: Int) {
        this.type = type
        this.style = style
    }

    override val layoutId: Int
        get() {
            return R.layout.item_rv_folder_node_five
        }

    /**
     * This must equal the view type the owning node adapter reports for FifthNode items, or those
     * items will not be routed to this provider.
     */
    override val itemViewType: Int
        get() {
            return 5
        }



    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if a node of another class reaches this provider, and
        // nothing here catches it.
        val folderThirdNode: FifthNode = item as FifthNode

        // secondBottom, thirdBottom, parentBottom and isBottom each hide one connector line when
        // true and show it when false.
        if (folderThirdNode.secondBottom) {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
        }
        if (folderThirdNode.thirdBottom) {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.VISIBLE
        }
        if (folderThirdNode.parentBottom) {
            helper.getView<View>(R.id.vNodeThirdParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeThirdParentLine).visibility = View.VISIBLE
        }
        if (folderThirdNode.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }


        // In this branch only the label and content visibility change; the lock icon and cover
        // alpha are set only in the content branch.
        if (folderThirdNode.isLoadMoreNode) {
            helper.getView<TextView>(R.id.tvItemLoadMore).visibility = View.VISIBLE
            helper.getView<RelativeLayout>(R.id.rlContent).visibility = View.GONE
            // A new listener is set on every bind, so it captures this holder's current node
            // rather than the one it showed before recycling.
            helper.getView<TextView>(R.id.tvItemLoadMore).setOnClickListener {
                // The request asks for the node's current page plus one, e.g. page 2 requests page
                // 3. With no parent node the tap does nothing.
                val page = folderThirdNode.page + 1
                var parentNode = folderThirdNode.parentNode
                if (parentNode != null) {
                    MyApp.subscriptionLoadViewModel.requestSubscriptionContents(
                        folderThirdNode.value.toString(),
                        page,
                        5,
                        folderThirdNode.themeId.toString(),
                        folderThirdNode.subscribed_status,
                        parentNode,
                        folderThirdNode,
                        true,
                        folderThirdNode.hasCount)
                }
            }
        } else {
            helper.getView<TextView>(R.id.tvItemLoadMore).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.rlContent).visibility = View.VISIBLE

            // A null contentBean gives an empty title, three default covers and, unless
            // subscribed, the unlocked look.
            val entity = folderThirdNode.contentBean
            helper.setText(R.id.item_title_tv, entity?.name ?: "")
            val view = helper.getView<ImageView>(R.id.ivItemCover)
            val view2 = helper.getView<ImageView>(R.id.ivItemCover2)
            val view3 = helper.getView<ImageView>(R.id.ivItemCover3)

            var cover = entity?.cover

            var cover1: String? = null
            var cover2: String? = null
            var cover3: String? = null
            // Unlike the flat-list adapter, this appends "/mini" to each URL, e.g. "x/c.jpg"
            // becomes "x/c.jpg/mini". Lists longer than three ignore the rest, and an empty list
            // leaves all slots null.
            if (cover != null && cover.isNotEmpty()) { //列表封面1~3个不等，最多显示前3个，不足的位置显示默认图
                when (cover.size) {
                    1 -> {
                        cover1 = cover[0] + "/mini"
                    }
                    2 -> {
                        cover1 = cover[0] + "/mini"
                        cover2 = cover[1] + "/mini"
                    }
                    else -> {
                        cover1 = cover[0] + "/mini"
                        cover2 = cover[1] + "/mini"
                        cover3 = cover[2] + "/mini"
                    }
                }
            }

            // Clearing Glide first keeps a pending Glide load on this recycled view from
            // overwriting the default image that Coil sets.
            if (TextUtils.isEmpty(cover1)) {
                GlideApp.with(context).clear(view)
                Coil.imageLoader(view.context).enqueue(
                    ImageRequest.Builder(view.context)
                        .data(R.mipmap.ic_default_image)
                        .target(view)
                        .build()
                )
            } else {
                // The URL is wrapped in a GlideUrl with a fixed referer header, so Glide sends
                // that header with the image request.
                val headers =
                    LazyHeaders.Builder().addHeader(
                        "referer",
                        "https://www.picture-host.example"
                    ).build()
                val glideUrl = GlideUrl(cover1, headers)
                GlideApp.with(context).load(glideUrl).into(view)
            }

            if (TextUtils.isEmpty(cover2)) {
                GlideApp.with(context).clear(view2)
                Coil.imageLoader(view2.context).enqueue(
                    ImageRequest.Builder(view2.context)
                        .data(R.mipmap.ic_default_image)
                        .target(view2)
                        .build()
                )
            } else {
                val headers =
                    LazyHeaders.Builder().addHeader(
                        "referer",
                        "https://www.picture-host.example"
                    ).build()
                val glideUrl = GlideUrl(cover2, headers)
                GlideApp.with(context).load(glideUrl).into(view2)
            }

            // The third slot loads the default image through Glide itself, and since that new load
            // replaces any earlier Glide request on the view, no separate clear is needed.
            if (TextUtils.isEmpty(cover3)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(view3)
            } else {
                val headers =
                    LazyHeaders.Builder().addHeader(
                        "referer",
                        "https://www.picture-host.example"
                    ).build()
                val glideUrl = GlideUrl(cover3, headers)
                GlideApp.with(context).load(glideUrl).into(view3)
            }

            // lock is nullable here, so only an explicit true counts as locked. subscribed_status
            // 1 still overrides it, and a locked item shows the icon with the cover block at 0.3
            // alpha.
            val lock = entity?.lock
            if (folderThirdNode.subscribed_status == 1) {
                helper.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.llItemCover).alpha = 1f
            } else if (lock == true) {
                helper.getView<ImageView>(R.id.ivItemLock).visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.llItemCover).alpha = 0.3f
            } else {
                helper.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.llItemCover).alpha = 1f
            }
        }
    }
}

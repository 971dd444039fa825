/*
 * Binds one third-level row of the same subscription folder tree. It casts the node to ThirdNode,
 * copies its "bottom" flags down to its FourthNode children, and sets two connector lines, the
 * arrow, and either a load-more label or the content row. The content row has a title, up to three
 * Glide thumbnails and a lock state. Arrow taps expand or collapse the node, and the first
 * expansion requests its children from MyApp.subscriptionLoadViewModel. The load-more label
 * requests the next page for the parent.
 */
package com.evnero.geomfrog.view.adapter.subscription.tree

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.ThirdNode
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SubscriptionThirdProvider(
    private var type: Int
) : BaseNodeProvider() {
    private var style: Int = 0
    /**
     * The node adapter sends items with view type 3 here; SubscriptionFourthProvider uses 4.
     */
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.item_rv_folder_node_three

    constructor(type: Int, style: Int) : this(type) {
        this.style = style
    }
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node: ThirdNode = item as ThirdNode
        //设置底线标标志
        val list: MutableList<BaseNode>? = node.childNode
        // Every child must be a FourthNode or the cast throws, and flags are only set to true,
        // never cleared. The isBottom flag becomes the child's parentBottom and parentBottom
        // becomes its secondBottom. SubscriptionFourthProvider then passes these one level
        // further, as thirdBottom and secondBottom.
        if (list != null && list.size > 0) {
            for ((index, value) in list.withIndex()) {
                value as FourthNode
                if (node.isBottom)
                    value.parentBottom = true
                if (node.parentBottom)
                    value.secondBottom = true

                // Only the last child is marked bottom. Example: with two children, index 1 gets
                // isBottom = true.
                if (index == list.size - 1)
                    value.isBottom = true
            }
        }
        /**
         * 设置线是否显示
         */

        if (node.isBottom) {
            // The lines are hidden when this node, or its parent, is the last sibling, so neither
            // runs past a branch end.
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }
        if (node.parentBottom) {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
        }
        /**
         * 设置折叠原始显示
         */
        if (node.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
        }

        /**
         * 设置箭头中心点居中
         */
        if ((node.contentBean?.content_count ?: 0) > 0) {
            // A missing bean or count counts as 0, which hides the arrow; INVISIBLE still reserves
            // its space.
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility =
                View.VISIBLE
        } else {
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility =
                View.INVISIBLE
        }

        if (node.isLoadMoreNode) {
            helper.getView<View>(R.id.tvItemLoadMore).visibility = View.VISIBLE
            helper.getView<View>(R.id.rlContent).visibility = View.GONE
            // On a tap it requests node.page + 1 for the parent node and sends nothing when
            // parentNode is null.
            helper.getView<View>(R.id.tvItemLoadMore).setOnClickListener {
                //加载更多数据
                val page: Int = node.page + 1
                val any = node.parentNode
                if (any != null)
                    MyApp.subscriptionLoadViewModel.requestSubscriptionContents(
                        node.value.toString(),
                        page,
                        3,
                        node.themeId.toString(),
                        node.subscribed_status,
                        any,
                        node,
                        true,
                        node.hasCount
                    )
            }
            // Returning early leaves the title, covers, arrow listener and lock state unbound for
            // load-more rows.
            return
        }

        /**
         * 设置数据
         */
        helper.getView<View>(R.id.tvItemLoadMore).visibility = View.GONE
        helper.getView<View>(R.id.rlContent).visibility = View.VISIBLE
        val item: SubscriptionContentBean? = node.contentBean
        helper.setText(R.id.item_title_tv, item?.name ?: "")
        // 设置图像
        val sourceCover1: ImageView = helper.getView<ImageView>(R.id.ivItemCover)
        val sourceCover2: ImageView = helper.getView<ImageView>(R.id.ivItemCover2)
        val sourceCover3: ImageView = helper.getView<ImageView>(R.id.ivItemCover3)
        // Up to three URLs get "/mini" appended; extra entries are ignored. A null or empty list
        // leaves all three null and each view shows the default image.
        val list2: List<String>? = item?.cover
        var cover1: String? = null
        var cover2: String? = null
        var cover3: String? = null
        if (list2 == null || list2.size == 0) {
            cover1 = null
            cover2 = null
            cover3 = null
        } else {
            when (list2.size) {
                1 -> {
                    cover1 = list2[0] + "/mini"
                }
                2 -> {
                    cover1 = list2[0] + "/mini"
                    cover2 = list2[1] + "/mini"
                }
                else -> {
                    cover1 = list2[0] + "/mini"
                    cover2 = list2[1] + "/mini"
                    cover3 = list2[2] + "/mini"
                }
            }
        }
        // Each view is always given a load so a recycled row never shows an earlier item's cover.
        if (TextUtils.isEmpty(cover1)) {
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(sourceCover1)
        } else {
            GlideApp.with(context).load(
                GlideUrl(
                    cover1,
                    LazyHeaders.Builder().addHeader("referer", "https://www.cover-host.example").build()
                )
            ).into(sourceCover1)
        }

        if (TextUtils.isEmpty(cover2)) {
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(sourceCover2)
        } else {
            GlideApp.with(context).load(
                GlideUrl(
                    cover2,
                    LazyHeaders.Builder().addHeader("referer", "https://www.cover-host.example").build()
                )
            ).into(sourceCover2)
        }

        if (TextUtils.isEmpty(cover3)) {
            GlideApp.with(context).load(R.mipmap.ic_default_image)
                .into(sourceCover3)
        } else {
            GlideApp.with(context).load(
                GlideUrl(
                    cover3,
                    LazyHeaders.Builder().addHeader("referer", "https://www.cover-host.example").build()
                )
            ).into(sourceCover3)
        }

        // The icon changes before collapse or expand runs. The position is read from the holder at
        // tap time, not at bind time.
        helper.getView<View>(R.id.rlNodeArrow).setOnClickListener {
            if (node.isExpanded) {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
                getAdapter()?.collapse(helper.adapterPosition)
            } else {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
                getAdapter()?.expand(helper.adapterPosition)

                /**
                 * 请求数据
                 */
                if (!node.loaded) {
                    // The flag is set before the call, so only the first expansion of this node
                    // sends a request.
                    node.loaded = true
                    MyApp.subscriptionLoadViewModel.requestSubscriptionContents(
                        item?._id.toString(),
                        0,
                        4,
                        node.themeId.toString(),
                        node.subscribed_status,
                        node,
                        node,
                        false,
                        0
                    )
                }
            }
        }
        // Subscribed items (status 1) always show unlocked. Otherwise item.lock decides between
        // the lock icon with 0.3 alpha and full alpha. Both branches reset both values for
        // recycled rows.
        if (node.subscribed_status == 1){
            helper.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
            helper.getView<LinearLayout>(R.id.llItemCover).alpha = 1f
        }else{
            /**
             * 设置item是否上锁
             */
            val lock: Boolean = item?.lock == true
            if (lock) {
                helper.getView<ImageView>(R.id.ivItemLock).visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.llItemCover).alpha = 0.3f
            } else {
                helper.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.llItemCover).alpha = 1f
            }
        }
    }

}

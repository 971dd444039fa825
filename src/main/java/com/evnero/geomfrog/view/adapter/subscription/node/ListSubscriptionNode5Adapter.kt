/*
 * Binds one flat-list row of subscription content at the fifth tree depth. It first sets four
 * connector lines from the item's bottom flags. It then either shows a load-more label or fills in
 * the title, file count and up to three cover images, and finally sets the lock icon and cover
 * opacity. When the item has a non-empty _index, the name, covers and file count come from its
 * _source instead of the item itself. Covers load through Glide with a referer header, and empty
 * slots get a default image through Coil; any exception during binding is logged and swallowed.
 */
package com.evnero.geomfrog.view.adapter.subscription.node

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import coil.Coil
import coil.request.ImageRequest

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import timber.log.Timber

/**
 * One fixed layout serves every row, and the adapter keeps no state of its own, so each convert
 * call has to set every view it touches because holders are recycled.
 */
class ListSubscriptionNode5Adapter : BaseQuickAdapter<SubscriptionContentBean, BaseViewHolder>(R.layout.item_rv_sb_folder_node_five) {

    /**
     * Every visibility and text below is set in both branches of its check, so a recycled holder
     * does not keep values from the item it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: SubscriptionContentBean) {

        try {
            // Each of the four flags drives exactly one connector line: true hides it and false
            // shows it.
            if (item.isRootBottom) {
                holder.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
            }
            if (item.isGrandMomBottom) {
                holder.getView<View>(R.id.vNodeSecondParentLine).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.vNodeSecondParentLine).visibility = View.VISIBLE
            }
            if (item.isParentBottom) {
                holder.getView<View>(R.id.vNodeThirdParentLine).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.vNodeThirdParentLine).visibility = View.VISIBLE
            }
            if (item.isBottom) {
                holder.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
            }
            // Rows with style 1 hide the whole content block and skip rebinding the title, count
            // and covers, but the lock section after this branch still runs for them.
            if (item.style == 1) {//加载更多节点
                holder.getView<RelativeLayout>(R.id.rlContent).visibility = View.GONE
                holder.getView<TextView>(R.id.tvItemLoadMore).visibility = View.VISIBLE
            } else {
                holder.getView<RelativeLayout>(R.id.rlContent).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tvItemLoadMore).visibility = View.GONE

                var name = item.name
                var cover = item.cover
                // A non-empty _index switches both name and covers to _source; if _source is null,
                // both become null, which gives an empty title and three default covers.
                if (!TextUtils.isEmpty(item._index)) {
                    name = item._source?.name
                    cover = item._source?.cover
                }
                if (TextUtils.isEmpty(name)) {
                    holder.setText(R.id.item_title_tv, "")
                } else {
                    holder.setText(R.id.item_title_tv, name)
                }

                var fileCount = item.fileCount;
                // The count follows the same _index rule, and a null _source or a null count there
                // falls back to 0, which blanks the label.
                if (!TextUtils.isEmpty(item._index)) {
                    fileCount = item._source?.fileCount ?: 0
                }

                // Only positive counts are shown, e.g. 3 becomes "3 个文件"; 0 or below clears the
                // text.
                if (fileCount > 0) {
                    holder.setText(R.id.item_count_tv, fileCount.toString() + " 个文件")
                } else {
                    holder.setText(R.id.item_count_tv, "")
                }

                val view = holder.getView<ImageView>(R.id.ivItemCover)
                val view2 = holder.getView<ImageView>(R.id.ivItemCover2)
                val view3 = holder.getView<ImageView>(R.id.ivItemCover3)

                var cover1: String? = null
                var cover2: String? = null
                var cover3: String? = null
                // An empty or null list leaves all three slots null, so each one falls through to
                // the default image below.
                if (cover != null && cover.isNotEmpty()) { //列表封面1~3个不等，最多显示前3个，不足的位置显示默认图
                    when (cover.size) {
                        1 -> {
                            cover1 = cover[0]
                        }
                        2 -> {
                            cover1 = cover[0]
                            cover2 = cover[1]
                        }
                        else -> {
                            cover1 = cover[0]
                            cover2 = cover[1]
                            cover3 = cover[2]
                        }
                    }
                }

                // Clearing the Glide request first keeps an older Glide load on this recycled view
                // from finishing later and replacing the default image that Coil sets.
                if (TextUtils.isEmpty(cover1)) {
                    GlideApp.with(context).clear(view)
                    Coil.imageLoader(view.context).enqueue(
                        ImageRequest.Builder(view.context)
                            .data(R.mipmap.ic_default_image)
                            .target(view)
                            .build()
                    )
                } else {
                    // The cover URL is wrapped in a GlideUrl with a fixed referer header, so Glide
                    // sends that header when it fetches the image.
                    val headers =
                        LazyHeaders.Builder().addHeader(
                            "referer",
                            "https://www.picture-host.example"
                        ).build()
                    val glideUrl = GlideUrl(cover1, headers)
                    GlideApp.with(context).load(glideUrl).into(view)
                }

                // The second and third slots repeat the first slot's pattern with their own URL
                // and view.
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

                if (TextUtils.isEmpty(cover3)) {
                    GlideApp.with(context).clear(view3)
                    Coil.imageLoader(view3.context).enqueue(
                        ImageRequest.Builder(view3.context)
                            .data(R.mipmap.ic_default_image)
                            .target(view3)
                            .build()
                    )
                } else {
                    val headers =
                        LazyHeaders.Builder().addHeader(
                            "referer",
                            "https://www.picture-host.example"
                        ).build()
                    val glideUrl = GlideUrl(cover3, headers)
                    GlideApp.with(context).load(glideUrl).into(view3)
                }
            }

            // subscribed_status 1 takes priority over lock, so a subscribed item is never dimmed
            // even when locked. Otherwise a locked item shows the lock icon and drops the cover
            // block to 0.3 alpha.
            val lock = item.lock
            if (item.subscribed_status == 1) {
                holder.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.llItemCover).alpha = 1f
            } else if (lock) {
                holder.getView<ImageView>(R.id.ivItemLock).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.llItemCover).alpha = 0.3f
            } else {
                holder.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.llItemCover).alpha = 1f
            }

        } catch (exception: Exception) {
            // Errors are only logged. Views set before the failure keep their new values, and the
            // rest keep whatever the recycled holder last showed.
            Timber.i("-----------5error="+exception.message)
        }

    }

}

/*
 * Binds each SubscriptionContentBean into a list row with a title, up to three cover thumbnails, a
 * lock overlay and a file-count label, and loads more pages through LoadMoreModule. convert first
 * picks the source of its fields: the item itself, or its _source when _index is non-empty. It
 * then sets the title, loads covers through Glide with a referer header or a default image through
 * Coil, applies the lock state from the shared status field, and writes the count. The whole
 * binding runs inside a try block, so a failure is logged instead of thrown. setSubscriptionStatus
 * changes status and rebinds every row.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import coil.imageLoader
import coil.request.ImageRequest
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import timber.log.Timber

class SubscriptionFolderNode3Adapter :
    BaseQuickAdapter<SubscriptionContentBean, BaseViewHolder>(R.layout.item_rv_folder_node_node_three),
    LoadMoreModule {
    /**
     * Any value other than 1 makes locked items show the lock icon and a dimmed cover. Its initial
     * value 2 means locked items are dimmed until setSubscriptionStatus(1) is called.
     */
    var status = 2

    override fun convert(holder: BaseViewHolder, item: SubscriptionContentBean) {
        // An exception in any step stops binding at that point. Views not yet set keep whatever
        // the recycled holder showed before.
        try {
            var name = item.name?.trim()
            var cover = item.cover
            var fileCount = item.fileCount
            // Items with an index carry their data in _source
            if (!TextUtils.isEmpty(item._index)) {
                name = item._source?.name?.trim()
                cover = item._source?.cover
                // Both a missing _source and a null count give 0L, which later leaves the count
                // label empty.
                fileCount = item._source?.fileCount ?: 0L
            }

            // A null or empty name still writes "", so the previous item's title is overwritten.
            if (TextUtils.isEmpty(name)) {
                holder.setText(R.id.tvItemTitle, "")
            } else {
                holder.setText(R.id.tvItemTitle, name)
            }

            val ivItemCover = holder.getView<ImageView>(R.id.ivItemCover)
            val ivItemCover2 = holder.getView<ImageView>(R.id.ivItemCover2)
            val ivItemCover3 = holder.getView<ImageView>(R.id.ivItemCover3)
            if (cover != null && cover.isNotEmpty()) {
                    val coverUrl: String?
                    val coverUrl2: String?
                    val coverUrl3: String?
                    when (cover.size) {
                        // With one URL, the second and third slots stay null and fall back to the
                        // default image. Any list of three or more uses only its first three
                        // entries.
                        1 -> {
                            coverUrl = cover[0]
                            coverUrl2 = null
                            coverUrl3 = null
                        }
                        2 -> {
                            coverUrl = cover[0]
                            coverUrl2 = cover[1]
                            coverUrl3 = null
                        }
                        else -> {
                            coverUrl = cover[0]
                            coverUrl2 = cover[1]
                            coverUrl3 = cover[2]
                        }
                    }

                    if (TextUtils.isEmpty(coverUrl)) {
                        // A Glide request is cleared only in slots switching to the Coil default
                        // image, so a pending Glide load cannot later overwrite it. Slots loading
                        // a URL rely on Glide's into replacing the earlier request on that view.
                        GlideApp.with(context).clear(ivItemCover)
                        ivItemCover.context.imageLoader.enqueue(
                            ImageRequest.Builder(ivItemCover.context)
                                .data(R.mipmap.ic_default_image)
                                .target(ivItemCover)
                                .build()
                        )
                    } else {
                        // Every cover request carries the same fixed referer header, built with
                        // LazyHeaders.
                        var glideUrl = GlideUrl(
                            coverUrl,
                            LazyHeaders.Builder().addHeader("referer", "https://www.imagehost.example").build()
                        )
                        GlideApp.with(context)
                            .load(glideUrl)
                            .into(ivItemCover)
                    }

                    if (TextUtils.isEmpty(coverUrl2)) {
                        GlideApp.with(context).clear(ivItemCover2)
                        ivItemCover2.context.imageLoader.enqueue(
                            ImageRequest.Builder(ivItemCover2.context)
                                .data(R.mipmap.ic_default_image)
                                .target(ivItemCover2)
                                .build()
                        )
                    } else {
                        var glideUrl = GlideUrl(
                            coverUrl2,
                            LazyHeaders.Builder().addHeader("referer", "https://www.imagehost.example").build()
                        )
                        GlideApp.with(context)
                            .load(glideUrl)
                            .into(ivItemCover2)
                    }

                    // The same rule applies to the third slot: an empty or null entry counts as no
                    // cover.
                    if (TextUtils.isEmpty(coverUrl3)) {
                        GlideApp.with(context).clear(ivItemCover3)
                        ivItemCover3.context.imageLoader.enqueue(
                            ImageRequest.Builder(ivItemCover3.context)
                                .data(R.mipmap.ic_default_image)
                                .target(ivItemCover3)
                                .build()
                        )
                    } else {
                        var glideUrl = GlideUrl(
                            coverUrl3,
                            LazyHeaders.Builder().addHeader("referer", "https://www.imagehost.example").build()
                        )
                        GlideApp.with(context)
                            .load(glideUrl)
                            .into(ivItemCover3)
                    }
            } else {
                // With no cover list, all three slots are cleared of Glide requests before they
                // receive the default image.
                GlideApp.with(context).clear(ivItemCover)
                GlideApp.with(context).clear(ivItemCover2)
                GlideApp.with(context).clear(ivItemCover3)
                ivItemCover.context.imageLoader.enqueue(
                    ImageRequest.Builder(ivItemCover.context)
                        .data(R.mipmap.ic_default_image)
                        .target(ivItemCover)
                        .build()
                )
                ivItemCover2.context.imageLoader.enqueue(
                    ImageRequest.Builder(ivItemCover2.context)
                        .data(R.mipmap.ic_default_image)
                        .target(ivItemCover2)
                        .build()
                )
                ivItemCover3.context.imageLoader.enqueue(
                    ImageRequest.Builder(ivItemCover3.context)
                        .data(R.mipmap.ic_default_image)
                        .target(ivItemCover3)
                        .build()
                )
            }

            // Locked items are dimmed unless the status is 1
            if (status != 1 && item.lock) {
                holder.getView<ImageView>(R.id.ivItemLock).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.llItemCover).alpha = 0.4f
            } else {
                // Both branches set visibility and alpha, so a recycled row never keeps another
                // item's lock state.
                holder.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.llItemCover).alpha = 1f
            }
            // A zero or negative count leaves the label empty. For example, 7 gives "7 " followed
            // by the fixed suffix.
            if (fileCount > 0) {
                holder.setText(R.id.tvItemTime, "$fileCount \u4e2a\u6587\u4ef6")
            } else {
                holder.setText(R.id.tvItemTime, "")
            }
        } catch (e:Exception){
            // Only the message is logged, at info level, and the stack trace is not recorded.
            Timber.i("----------e="+e.message)
        }
    }

    /**
     * Updates the subscription status and refreshes the list.
     */
    fun setSubscriptionStatus(flag: Int) {
        status = flag
        // Rebinding all rows makes convert compare each item's lock flag with the new status.
        notifyDataSetChanged()
    }
}

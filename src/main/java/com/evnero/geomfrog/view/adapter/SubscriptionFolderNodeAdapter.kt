/*
 * Binds subscription folder entries into rows with a title, up to three cover thumbnails, a lock
 * state and a file count. Entries whose _index is non-empty take name, cover and fileCount from
 * _source instead. Covers load through Glide with a fixed referer header, and empty slots get the
 * default image through Coil. The lock display depends on each item's lock flag and on the
 * adapter-wide status set through setSubscriptionStatus.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import coil.Coil
import coil.request.ImageRequest

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Mixing in LoadMoreModule adds BaseQuickAdapter's load-more support to this list.
 */
class SubscriptionFolderNodeAdapter :
    BaseQuickAdapter<SubscriptionContentBean, BaseViewHolder>(R.layout.item_rv_folder_node_node_one),
    LoadMoreModule {

    /**
     * Starts at 2, and convert only compares it against 1, so any other value leaves the lock
     * display to each item's lock flag.
     */
    var status: Int = 2

    override fun convert(holder: BaseViewHolder, item: SubscriptionContentBean) {

        var title = item.name?.trim()
        var cover = item.cover
        // Items with an index take their title and cover from the source
        if (!TextUtils.isEmpty(item._index)) {
            // If _source is null, both title and cover become null here, so the row falls back to
            // a blank title and three default images.
            title = item._source?.name?.trim()
            cover = item._source?.cover
        }

        // TextUtils.isEmpty treats null and "" alike, and both branches write text so a reused
        // holder never keeps an earlier title.
        if (TextUtils.isEmpty(title)) {
            holder.setText(R.id.tvItemTitle, "")
        } else {
            holder.setText(R.id.tvItemTitle, title)
        }

        val ivItemCover = holder.getView<ImageView>(R.id.ivItemCover)
        val ivItemCover2 = holder.getView<ImageView>(R.id.ivItemCover2)
        val ivItemCover3 = holder.getView<ImageView>(R.id.ivItemCover3)

        if (cover != null && cover.size > 0) {


            var url1: String? = null
            var url2: String? = null
            var url3: String? = null

            // Slots fill from the front and anything past the third URL is ignored: a list of 5
            // fills all three, while a list of 2 leaves url3 null so the third view gets the
            // default image.
            when (cover.size) {
                1 -> {
                    url1 = cover.get(0)
                }

                2 -> {
                    url1 = cover.get(0)
                    url2 = cover.get(1)
                }

                else -> {
                    url1 = cover.get(0)
                    url2 = cover.get(1)
                    url3 = cover.get(2)
                }
            }

            // Clearing Glide first cancels any load still pending on this reused view, so it
            // cannot later replace the Coil placeholder. Each slot repeats this choice, so a cover
            // of ["a", ""] loads a in the first view and the default image in the other two.
            if (TextUtils.isEmpty(url1)) {
                GlideApp.with(context).clear(ivItemCover)
                Coil.imageLoader(ivItemCover.context).enqueue(
                    ImageRequest.Builder(ivItemCover.context)
                        .data(R.mipmap.ic_default_image)
                        .target(ivItemCover)
                        .build()
                )
            } else {
                val glideUrl = GlideUrl(
                    url1,
                    LazyHeaders.Builder().addHeader("referer", "https://www.imagehost.example")
                        .build()
                )
                GlideApp.with(context)
                    .load(glideUrl)
                    .into(ivItemCover)
            }

            if (TextUtils.isEmpty(url2)) {
                GlideApp.with(context).clear(ivItemCover2)
                Coil.imageLoader(ivItemCover2.context).enqueue(
                    ImageRequest.Builder(ivItemCover2.context)
                        .data(R.mipmap.ic_default_image)
                        .target(ivItemCover2)
                        .build()
                )
            } else {
                val glideUrl2 = GlideUrl(
                    url2,
                    LazyHeaders.Builder().addHeader("referer", "https://www.imagehost.example")
                        .build()
                )
                GlideApp.with(context)
                    .load(glideUrl2)
                    .into(ivItemCover2)
            }

            if (TextUtils.isEmpty(url3)) {
                GlideApp.with(context).clear(ivItemCover3)
                Coil.imageLoader(ivItemCover3.context).enqueue(
                    ImageRequest.Builder(ivItemCover3.context)
                        .data(R.mipmap.ic_default_image)
                        .target(ivItemCover3)
                        .build()
                )
            } else {
                val glideUrl3 = GlideUrl(
                    url3,
                    LazyHeaders.Builder().addHeader("referer", "https://www.imagehost.example")
                        .build()
                )
                GlideApp.with(context)
                    .load(glideUrl3)
                    .into(ivItemCover3)
            }

        } else {
            // A null or empty cover list resets all three views to the default image, again
            // clearing Glide first.
            GlideApp.with(context).clear(ivItemCover)
            GlideApp.with(context).clear(ivItemCover2)
            GlideApp.with(context).clear(ivItemCover3)
            Coil.imageLoader(ivItemCover.context).enqueue(
                ImageRequest.Builder(ivItemCover.context)
                    .data(R.mipmap.ic_default_image)
                    .target(ivItemCover)
                    .build()
            )

            Coil.imageLoader(ivItemCover2.context).enqueue(
                ImageRequest.Builder(ivItemCover2.context)
                    .data(R.mipmap.ic_default_image)
                    .target(ivItemCover2)
                    .build()
            )

            Coil.imageLoader(ivItemCover3.context).enqueue(
                ImageRequest.Builder(ivItemCover3.context)
                    .data(R.mipmap.ic_default_image)
                    .target(ivItemCover3)
                    .build()
            )
        }

        // The lock icon is hidden and the cover row is at full opacity when status is 1 or the
        // item is unlocked. Otherwise the icon shows and the row drops to 0.4 alpha, and both
        // properties are set in both branches because holders are reused.
        if (status == 1 || !(item.lock)) {
            holder.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.llItemCover).alpha = 1F
        } else {
            holder.getView<ImageView>(R.id.ivItemLock).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.llItemCover).alpha = 0.4F
        }


        var fileCount: Long = item.fileCount
        if (!TextUtils.isEmpty(item._index)) {
            // With a non-empty _index, a missing _source gives 0, which blanks the count text
            // below.
            fileCount = item._source?.fileCount ?: 0L
        }

        // Zero or negative counts show nothing, while a count of 12 shows 12 followed by the fixed
        // label.
        if (fileCount > 0) {
            holder.setText(R.id.tvItemTime, fileCount.toString() + " 个文件")
        } else {
            holder.setText(R.id.tvItemTime, "")
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, because the lock display in convert reads status.
     */
    fun setSubscriptionStatus(status: Int) {
        this.status = status
        notifyDataSetChanged()
    }

}

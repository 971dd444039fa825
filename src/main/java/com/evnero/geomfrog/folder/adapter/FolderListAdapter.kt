/*
 * Binds FolderBean items to board tiles that show a title, a picture count, a pinned marker and a
 * cover. Every view is set in both branches because holders are recycled and would otherwise keep
 * the previous folder's text or visibility. The cover comes from the folder's own cover, then its
 * first card's icon, then a default image, all loaded through GlideUtils.
 */
package com.evnero.geomfrog.folder.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.properties.Delegates

class FolderListAdapter(context: Context) : BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_recycler_space) {
    private var mContext: Context by Delegates.notNull()

    init {
        mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        val name = item.name
        // TextUtils.isEmpty treats null and "" alike, so both get the unnamed-board title.
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.item_title_tv, name)
        } else {
            holder.setText(R.id.item_title_tv, "未命名图板")
        }

        val fileCount = item.fileCount
        // A count of zero or less hides the label rather than showing "0张图片".
        if (fileCount > 0) {
            holder.setText(R.id.item_count_tv, "${fileCount}张图片")
            holder.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.item_count_tv).visibility = View.GONE
        }
        if (item.top) {
            holder.getView<ImageView>(com.evnero.geomfrog.data.R.id.item_top_iv).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(com.evnero.geomfrog.data.R.id.item_top_iv).visibility = View.GONE
        }


        // 收藏标记不显示
        holder.getView<ImageView>(R.id.item_collect_iv).visibility = View.GONE


        val cards = item.cards
        // A folder with no cards shows the default image even if it has its own cover set.
        if (cards != null && cards.size != 0){
            var cover = item.cover

            // 封面为空时取第一张卡片的图片
            if (TextUtils.isEmpty(cover)) {
                cover = cards[0].icon
            }

            // Null here means the cover was empty and the first card has no icon; an empty-string
            // icon is still passed to GlideUtils.
            if (cover != null) {
                GlideUtils.loadImage(mContext, cover, holder.getView(R.id.item_cover_iv))
            } else {
                GlideUtils.loadImage(mContext, R.mipmap.default_image, holder.getView(R.id.item_cover_iv))
            }
        }else{
            GlideUtils.loadImage(mContext, R.mipmap.default_image, holder.getView(R.id.item_cover_iv))
        }
    }
}

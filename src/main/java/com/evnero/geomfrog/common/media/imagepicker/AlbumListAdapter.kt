/*
 * Binds each AlbumListBean to a row showing its name, its photo count in parentheses (size 12
 * shows as "(12)") and its cover image loaded through GlideUtils.
 */
package com.evnero.geomfrog.common.media.imagepicker

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 相册列表
 */
class AlbumListAdapter(context: Context, data: List<AlbumListBean>) : BaseQuickAdapter<AlbumListBean, BaseViewHolder>(R.layout.item_recycler_album_list, data as MutableList<AlbumListBean>){
    var mContext: Context = context

    override fun convert(holder: BaseViewHolder, item: AlbumListBean) {

        val name = item.name
        val size = item.size
        val cover = item.cover

        // An empty name, a size below 1 or a null cover leaves that view as it was last set.
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.album_title, name)
        }

        if (size >= 1) {
            holder.setText(R.id.album_count, "($size)")
        }

        if (cover != null) {
            GlideUtils.loadImage(context, cover, holder.getView<ImageView>(R.id.album_pic))
        }
    }

}

/*
 * Binds album images into a selection grid: each cell loads the item's path with Glide and draws
 * its selection badge from the shared AlbumSelectActivity.waitUploadLocalImages list, so the grid
 * and the activity share one selection state.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.ui.local.album.AlbumSelectActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AlbumSelectAdapter() :
    BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_rv_album_select) {

    override fun convert(holder: BaseViewHolder, item: AlbumBean) {
        GlideApp
            .with(context)
            .load(item.path)
            .into(holder.getView<ImageView>(R.id.ivItemImage))

        // The badge number is the item's 1-based position in the shared list, found by AlbumBean
        // equality; for example, the third picked image shows "3". A cell's number only changes
        // when that cell is bound again.
        if (AlbumSelectActivity.waitUploadLocalImages.contains(item)) {
            // 已选中，显示序号 和 bar圆角背景
            holder.setText(R.id.tvItemSelect,( AlbumSelectActivity.waitUploadLocalImages.indexOf(item)+1).toString())
            holder.setBackgroundResource(R.id.tvItemSelect, R.drawable.shape_bar_circle)
        } else {
            // 未选中显示空心圆
            holder.setText(R.id.tvItemSelect,"")
            holder.setBackgroundResource(R.id.tvItemSelect, R.drawable.shape_white_space_circle)
        }

    }
}

/*
 * Draws each filter chip in one of two looks, depending on whether the filter has a value. With no
 * value, the chip is transparent and shows only the name in half-white text with a dimmed arrow.
 * With a value, it gets a rounded background and shows "name: value" in white with a fully opaque
 * arrow. In both looks the arrow points up when the filter is selected and down otherwise.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FolderFilterAdapter : BaseQuickAdapter<FolderFilterBean, BaseViewHolder>(R.layout.item_rv_folder_filter) {

    override fun convert(holder: BaseViewHolder, item: FolderFilterBean) {
        if (TextUtils.isEmpty(item.value)) {
            holder.setBackgroundResource(R.id.llItemRoot, R.color.transparent)
            holder.setText(R.id.tvItemContent, item.name + " ")
            holder.setTextColorRes(R.id.tvItemContent, R.color.white_50)
            holder.getView<ImageView>(R.id.ivItemArrow).alpha = 0.6f
            // A selected filter with no value brightens its text to white but keeps the arrow at
            // 0.6 alpha.
            if (item.isSelect) {
                holder.setImageResource(R.id.ivItemArrow, R.mipmap.ic_arrow_top_white)
                holder.getView<ImageView>(R.id.ivItemArrow).alpha = 0.6f
                holder.setTextColorRes(R.id.tvItemContent, R.color.white)
            } else {
                holder.setImageResource(R.id.ivItemArrow, R.mipmap.ic_arrow_bottom_white)
            }
        } else {
            holder.setBackgroundResource(R.id.llItemRoot, R.drawable.shape_popup_round)
            holder.setText(R.id.tvItemContent, item.name + ": " + item.value + " ")
            holder.setTextColorRes(R.id.tvItemContent, R.color.white)
            holder.getView<ImageView>(R.id.ivItemArrow).alpha = 1.0f
            if (item.isSelect) {
                holder.setImageResource(R.id.ivItemArrow, R.mipmap.ic_arrow_top_white)
            } else {
                holder.setImageResource(R.id.ivItemArrow, R.mipmap.ic_arrow_bottom_white)
            }
        }
    }
}

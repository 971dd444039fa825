/*
 * Shows a picture grid in which a string equal to "add", ignoring case, marks the add tile. That
 * tile shows the item_add_rl overlay and loads nothing. Every other string hides the overlay and
 * is loaded with GlideUtils.loadAllImage.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageAdapter4(context: Context, list: MutableList<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_image4, list) {

    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        if ("add".equals(item, true)) {
            holder.getView<RelativeLayout>(R.id.item_add_rl).visibility = View.VISIBLE
        } else {
            holder.getView<RelativeLayout>(R.id.item_add_rl).visibility = View.GONE
            // mContext is set from a non-null constructor argument, so this check passes for every
            // item.
            if (mContext != null) {
                //Glide加载图片
                GlideUtils.loadAllImage(mContext!!, item, holder.getView<ImageView>(R.id.item_image_iv))
            }
        }
    }
}

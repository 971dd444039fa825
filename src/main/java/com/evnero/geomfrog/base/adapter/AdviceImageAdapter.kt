/*
 * Binds each string of the feedback picture list to one row. A string equal to "add", in any
 * letter case, shows the add tile; any other string is loaded as a picture, with its delete
 * control shown.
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

/** The feedback's pictures: the item "add" is the add tile, every other item a picture that can be removed. */
class AdviceImageAdapter(private val mContext: Context, list: MutableList<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_advice_image, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // The comparison ignores case, so "Add" and "ADD" also become the add tile.
        val add = "add".equals(item, true)
        holder.getView<RelativeLayout>(R.id.item_add_rl).visibility = if (add) View.VISIBLE else View.GONE
        holder.getView<RelativeLayout>(R.id.rlItemDelete).visibility = if (add) View.GONE else View.VISIBLE
        // The add tile loads nothing.
        if (!add) GlideUtils.loadAllImage(mContext, item, holder.getView<ImageView>(R.id.item_image_iv))
    }
}

/*
 * Binds each PaintColorBean to a palette cell: the image shows the item's color resource, and a
 * selection mark is shown or hidden from the item's state.
 */
package com.evnero.geomfrog.function.ui.whiteboard

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.evnero.geomfrog.function.R
import com.evnero.geomfrog.view.ui.paint.PaintColorBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PainColorAdapter(context: Context, data: MutableList<PaintColorBean>)
    : BaseQuickAdapter<PaintColorBean, BaseViewHolder>(R.layout.item_rv_paint_color, data) {


    override fun convert(holder: BaseViewHolder, item: PaintColorBean) {
        holder.setImageResource(R.id.ivColor, item.color)
        // A state of 0 hides the mark; any other value, for example 1, shows it.
        if (item.state == 0) {
            holder.getView<ImageView>(R.id.ivSelect).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.ivSelect).visibility = View.VISIBLE
        }
    }
}

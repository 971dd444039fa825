/*
 * Shows a palette of paint colors, where each cell's image comes from the item's color resource id
 * and a check mark reflects its state.
 */
package com.evnero.geomfrog.view.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.view.ui.paint.PaintColorBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 功能描述：画笔颜色适配器
 */
class PainColorAdapter constructor (context: Context, data: MutableList<PaintColorBean>)
    : BaseQuickAdapter<PaintColorBean, BaseViewHolder>(R.layout.item_rv_paint_color,data) {
    override fun convert(holder: BaseViewHolder, item: PaintColorBean) {
        holder.setImageResource(R.id.ivColor,item.color) //颜色

        // Only state 0 hides the mark. Any other value, not just 1, shows it. Both branches set
        // visibility so recycled cells don't keep a stale mark.
        if (item.state==0){
            holder.getView<ImageView>(R.id.ivSelect).visibility=View.GONE
        }else{
            holder.getView<ImageView>(R.id.ivSelect).visibility=View.VISIBLE
        }
    }
}

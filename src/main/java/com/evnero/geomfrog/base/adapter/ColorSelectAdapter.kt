/*
 * Paints each row's swatch with the colour resource the row holds. Only the row whose resource id
 * equals the one passed in shows the tick.
 */
package com.evnero.geomfrog.base.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.ColorSelectBean

/** The colours of a colour picker; the one equal to select is marked. */
class ColorSelectAdapter(private val select: Int, data: MutableList<ColorSelectBean>) :
    BaseQuickAdapter<ColorSelectBean, BaseViewHolder>(R.layout.item_rv_color_select, data) {

    override fun convert(holder: BaseViewHolder, item: ColorSelectBean) {
        // item.value is a colour resource id, not a colour, so ContextCompat resolves it to the
        // colour.
        holder.getView<View>(R.id.colorView).setBackgroundColor(ContextCompat.getColor(context, item.value))
        // The comparison is by resource id, so select must be a resource id too. If no item
        // matches, no row shows the tick.
        holder.setGone(R.id.selectIv, item.value != select)
    }
}

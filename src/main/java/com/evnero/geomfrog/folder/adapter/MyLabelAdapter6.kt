/*
 * Uses the same row layout and text view as MyLabelAdapter5, so the two adapters draw a label list
 * identically.
 */
package com.evnero.geomfrog.folder.adapter

import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A card's labels, one text row each. */
class MyLabelAdapter6(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_recycler_label4, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.sign_tv, item)
    }
}

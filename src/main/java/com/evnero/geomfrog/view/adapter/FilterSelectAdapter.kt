package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Shows the chosen filters of the search screen as chips, one text each (e.g. "创建时间: ..."); the
 * caller removes a chip through the child click on llItemContentDelete.
 */
class FilterSelectAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_filter_select) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvItemContent, item)
    }
}

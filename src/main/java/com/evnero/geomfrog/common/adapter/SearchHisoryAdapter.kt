/*
 * Binds each LocalSearchBean to a row by writing its content into titleTv, and changes nothing
 * else in the view.
 */
package com.evnero.geomfrog.common.adapter

import com.evnero.geomfrog.base.javabean.LocalSearchBean
import com.evnero.geomfrog.data.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchHisoryAdapter(list: MutableList<LocalSearchBean>) : BaseQuickAdapter<LocalSearchBean, BaseViewHolder>(R.layout.item_recycler_discovery_label3, list) {
    override fun convert(holder: BaseViewHolder, item: LocalSearchBean) {
        holder.setText(R.id.titleTv,item.content)
    }
}

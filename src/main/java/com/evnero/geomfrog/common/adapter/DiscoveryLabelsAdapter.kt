/*
 * Binds each discovery label title to one row of item_recycler_discovery_label and shows its
 * category in titleTv. The list passed to the constructor becomes the adapter's data.
 */
package com.evnero.geomfrog.common.adapter

import com.evnero.geomfrog.base.bean.DiscoveryLabelBean
import com.evnero.geomfrog.data.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DiscoveryLabelsAdapter(list: MutableList<DiscoveryLabelBean.TitleBean>) :
    BaseQuickAdapter<DiscoveryLabelBean.TitleBean, BaseViewHolder>(R.layout.item_recycler_discovery_label, list) {

    override fun convert(holder: BaseViewHolder, item: DiscoveryLabelBean.TitleBean) {
        holder.setText(R.id.titleTv, item.category)
    }
}

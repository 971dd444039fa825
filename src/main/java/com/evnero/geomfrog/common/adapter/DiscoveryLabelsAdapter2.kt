/*
 * Binds discovery content labels to rows of item_recycler_discovery_label2. Each row shows its
 * category, and its background is tinted by the item's state. The constructor's list is the
 * adapter's data.
 */
package com.evnero.geomfrog.common.adapter

import com.evnero.geomfrog.base.bean.DiscoveryLabelBean
import com.evnero.geomfrog.data.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DiscoveryLabelsAdapter2(list: MutableList<DiscoveryLabelBean.ContentBean>) :
    BaseQuickAdapter<DiscoveryLabelBean.ContentBean, BaseViewHolder>(R.layout.item_recycler_discovery_label2, list) {

    override fun convert(holder: BaseViewHolder, item: DiscoveryLabelBean.ContentBean) {
        holder.setText(R.id.titleTv, item.category)

        // State 0 gets gray_35 and every other value gets bar3. The background is set on each
        // bind, so a recycled row does not keep an earlier colour.
        when ( item.state) {
            0 -> {
                holder.setBackgroundResource(R.id.titleRl,R.color.gray_35);
            }
            else -> {
                holder.setBackgroundResource(R.id.titleRl,R.color.bar3);
            }
        }
    }
}

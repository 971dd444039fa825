/*
 * Shows each SoftCateInfo as a label with its name, using the background color to mark state.
 */
package com.evnero.geomfrog.common.adapter

import com.evnero.geomfrog.base.bean.SoftCateInfo
import com.evnero.geomfrog.data.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SoftLabelsAdapter(list: MutableList<SoftCateInfo>) :
    BaseQuickAdapter<SoftCateInfo, BaseViewHolder>(
        R.layout.item_recycler_discovery_label2, list
    ) {
    override fun convert(holder: BaseViewHolder, item: SoftCateInfo) {
        holder.setText(R.id.titleTv,item.name)
        // A state of 0 gets gray_35 and any other value gets bar3. Both branches set the color, so
        // recycled rows don't carry over another row's background.
        if (item.state == 0){
            holder.setBackgroundResource(R.id.titleRl,R.color.gray_35)
        }else{
            holder.setBackgroundResource(R.id.titleRl,R.color.bar3)
        }
    }
}

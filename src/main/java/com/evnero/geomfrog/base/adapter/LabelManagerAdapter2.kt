/*
 * Renders signature labels as pills whose background marks selection. State 0 uses the plain
 * rounded shape, and any other state uses the second shape. No click or edit handling is set up
 * here.
 */
package com.evnero.geomfrog.base.adapter

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.SignBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//签名管理适配器
class LabelManagerAdapter2() :
        BaseQuickAdapter<SignBean, BaseViewHolder>(R.layout.item_rv_label_manager2, null) {
    override fun convert(holder: BaseViewHolder, item: SignBean) {
        holder.setText(R.id.tvItemContent, item.name) //签名名称
        if (item.state == 0) {//未选中
            holder.setBackgroundResource(R.id.llItemContent, R.drawable.shape_label_rectcircle_30dp)
        } else { //已选中
            holder.setBackgroundResource(R.id.llItemContent, R.drawable.shape_label2_rectcircle_30dp)
        }
    }
}

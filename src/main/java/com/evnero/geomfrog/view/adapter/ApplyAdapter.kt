/*
 * Binds application records into a list grouped under day headers, along with a type label and an
 * approval label. The headers list keeps every day already given a header across binds, and
 * clean() empties it, so which item gets a header depends on the order of binds rather than on
 * list position.
 */
package com.evnero.geomfrog.view.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.ApplyDataBean
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ApplyAdapter :
    BaseQuickAdapter<ApplyDataBean, BaseViewHolder>(R.layout.item_rv_apply) {

    private val headers = mutableListOf<String>()

    override fun convert(holder: BaseViewHolder, item: ApplyDataBean) {
        val time = item.created_at
        val datetemp = TimeUtils.millis2String(time, "yyyy年MM月dd")

        // A created_at of zero or less never gets a header.
        if (time > 0) {
            // An item already flagged as a header takes the else branch on rebind and stays a
            // header; its date is added again, so headers can hold duplicates.
            if (headers.contains(datetemp) && !item.isHeader) {
                // True = 只显示头部
                item.isHeader = false
            } else {
                headers.add(datetemp)
                item.isHeader = true
            }
        } else {
            item.isHeader = false
        }

        if (item.isHeader) {
            holder.getView<TextView>(R.id.tvItemHeader).visibility = VISIBLE
            holder.setText(R.id.tvItemHeader, datetemp)
        } else {
            holder.getView<TextView>(R.id.tvItemHeader).visibility =GONE
        }

        val envent = item.envent
        // envent codes 1, 2 and 3 map to car use, leave and item requisition; any other code shows
        // "other".
        holder.setText(R.id.tvItemTitle, when(envent){
            1->"用车"
            2->"请假"
            3->"物品领用"
            else-> "其他"
        })

        val approved = item.approved
        // A null approved, or any status other than 1 or -1, shows as awaiting review.
        holder.setText(R.id.tvItemResult,
            if (approved?.status == 1) "已通过"
            else if (approved?.status == -1) "已拒绝"
            else "等待审核")
    }

    /**
     * Without this, a reloaded list finds its dates already recorded, and items whose flag is
     * false get no header.
     */
    fun clean() {
        headers.clear()
    }
}

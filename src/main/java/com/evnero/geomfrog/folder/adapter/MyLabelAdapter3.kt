/*
 * Shows each SignBean's name as a label row. Every bind forces the label visible and the delete
 * area hidden, whatever state the recycled view had.
 */
package com.evnero.geomfrog.folder.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyLabelAdapter3(data: List<SignBean>, private var lisenter: OnMarkListener) : BaseQuickAdapter<SignBean, BaseViewHolder>(
        R.layout.item_recycler_label3, data as? MutableList<SignBean> ?: data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: SignBean) {
        holder.getView<LinearLayout>(R.id.sign_one).visibility = View.VISIBLE
        holder.getView<RelativeLayout>(R.id.del_rl).visibility = View.GONE
        holder.setText(R.id.sign_tv, item.name)

    }

    interface OnMarkListener {
        fun addMark(content: String)
        fun removeMark(position: Int)
    }

}

/*
 * Shows each SignBean's name as a label row and makes the label view visible on every bind.
 */
package com.evnero.geomfrog.folder.adapter

import android.view.View
import android.widget.LinearLayout
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyLabelAdapter4(data: List<SignBean>, private var lisenter: OnMarkListener) : BaseQuickAdapter<SignBean, BaseViewHolder>(
        R.layout.item_recycler_label4, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: SignBean) {
        holder.getView<LinearLayout>(R.id.sign_one).visibility = View.VISIBLE
        holder.setText(R.id.sign_tv, item.name)
    }

    interface OnMarkListener {
        fun addMark(content: String)
        fun removeMark(position: Int)
    }

}

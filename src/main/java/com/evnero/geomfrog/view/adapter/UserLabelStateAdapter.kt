/*
 * Shows labels as selectable chips, each styled by its own select flag. A selected label gets the
 * round item background and white text, and any other label gets the menu background and gray
 * text. Both branches set the background and the color, so a reused row never keeps the other
 * state's look. A null or empty name shows blank text.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserLabelStateAdapter : BaseQuickAdapter<LabelStateBean, BaseViewHolder>(R.layout.item_rv_user_label) {
    override fun convert(holder: BaseViewHolder, item: LabelStateBean) {
        val name = item.name
        val select = item.select
        if (TextUtils.isEmpty(name)) {
            holder.setText(R.id.tvItemName, "")
        } else {
            holder.setText(R.id.tvItemName, name)
        }
        if (select) {
            holder.setBackgroundResource(R.id.llItemRoot, R.drawable.shape_itembg_round)
            holder.setTextColorRes(R.id.tvItemName, R.color.white)
        } else {
            holder.setBackgroundResource(R.id.llItemRoot, R.drawable.shape_menu_round)
            holder.setTextColorRes(R.id.tvItemName, R.color.gray)
        }
    }
}

/*
 * Binds SignBean items into label chips that show the item's name, with the background and text
 * color chosen by item.state. When type is 1, the first row shows the add icon in place of its
 * name. convert first hides add_iv and del_rl, because recycled views keep the visibility set for
 * an earlier row, and then turns on only what this row needs.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.data.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * type-1: 首项显示添加按钮
 */
class MyLabelAdapter2(context: Context, private val type: Int, list: MutableList<SignBean>) : BaseQuickAdapter<SignBean, BaseViewHolder>(R.layout.item_recycler_label, list) {
    private var mContext: Context = context
    override fun convert(helper: BaseViewHolder, item: SignBean) {
        helper.getView<ImageView>(R.id.add_iv).visibility = View.GONE
        helper.getView<RelativeLayout>(R.id.del_rl).visibility = View.GONE
        // Only the row at holder position 0 can become the add entry. For example, with type 1 and
        // items [A, B], A's name is hidden behind the add icon while B shows normally.
        if (helper.adapterPosition == 0) {
            if (type == 1) {
                helper.getView<ImageView>(R.id.add_iv).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.sign_tv).visibility = View.GONE
            } else {
                helper.getView<ImageView>(R.id.add_iv).visibility = View.GONE
                helper.getView<TextView>(R.id.sign_tv).visibility = View.VISIBLE
                helper.setText(R.id.sign_tv, item.name)
            }
        } else {
            // Non-first rows set sign_tv visible on purpose, because a view that was recycled from
            // a type-1 first row would otherwise keep its text hidden.
            helper.getView<TextView>(R.id.sign_tv).visibility = View.VISIBLE
            helper.setText(R.id.sign_tv, item.name)
        }
        // A state of 0 gives the white-border shape and gray text. Any other value gives the
        // item-background shape and white text. Both branches set both properties, so a recycled
        // chip never keeps the previous row's look.
        if (item.state == 0) {
            helper.getView<LinearLayout>(R.id.sign_one).setBackgroundResource(R.drawable.shape_white_border_rectcircle_30dp)
            helper.setTextColor(R.id.sign_tv,context.resources.getColor(R.color.gray))
        } else {
            helper.getView<LinearLayout>(R.id.sign_one).setBackgroundResource(R.drawable.shape_itembg_rectcircle_30dp)
            helper.setTextColor(R.id.sign_tv,context.resources.getColor(R.color.white))
        }


    }

}

/*
 * Renders label chips whose look depends on one mode shared by every row and set through setType.
 * Each bind first resets the delete button to hidden and the text to white. The mode then sets the
 * background and, for some modes, shows the delete button or changes the text color.
 */
package com.evnero.geomfrog.view.adapter

import android.view.View
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserLabelAdapter : BaseQuickAdapter<LabelStateBean, BaseViewHolder>(R.layout.item_rv_user_label) {
    //1.我的标签库 2.我的标签栏 3.选择现有标签
    private var type = 0

    override fun convert(holder: BaseViewHolder, item: LabelStateBean) {
        holder.setText(R.id.tvItemName, item.name)
        // Reset on every bind because holders are reused; otherwise a row once shown in mode 2
        // would keep its delete button after the mode changes.
        holder.getView<LinearLayout>(R.id.llItemContentDelete).visibility = View.GONE
        holder.setTextColorRes(R.id.tvItemName, R.color.white)
        when (type) {
            //我的标签库
            1 -> holder.setBackgroundResource(R.id.llItemRoot, R.drawable.shape_itembg_round)
            //我的标签栏
            2 -> {
                holder.setBackgroundResource(R.id.llItemRoot, R.drawable.shape_bar_round)
                //删除按钮
                holder.getView<LinearLayout>(R.id.llItemContentDelete).visibility = View.VISIBLE
            }
            //选择现有标签
            3 -> {
                holder.setBackgroundResource(R.id.llItemRoot, R.drawable.shape_itembg_round)
                //字体脱色
                holder.setTextColorRes(R.id.tvItemName, R.color.gray)
            }
            else -> {
                holder.setBackgroundResource(R.id.llItemRoot, R.drawable.shape_menu_round)
                // white would not read on the light menu background
                holder.setTextColorRes(R.id.tvItemName, R.color.black)
            }
        }
    }

    /**
     * Only stores the mode and does not refresh the list, so rows already bound keep their look
     * until they are bound again.
     */
    fun setType(type: Int) {
        this.type = type
    }
}

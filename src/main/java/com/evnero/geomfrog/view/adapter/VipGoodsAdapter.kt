/*
 * Lists membership offers and styles the one whose select flag is set. The large price comes from
 * amount. The second line shows the per-day figure for the selected offer, or the struck-through
 * price for the others.
 */
package com.evnero.geomfrog.view.adapter

import android.graphics.Paint
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.GoodsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VipGoodsAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_rv_vip_goods) {

    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        val amount = item.amount
        // Prices are stored in hundredths of the display unit and the float is printed as is:
        // price 3000 becomes 30.0 and shows as "￥30.0", and amount 1990 shows as "￥19.9".
        val price = item.price / 100f
        holder.setText(R.id.tvItemTitle, item.description)
        holder.setText(R.id.tvItemPrice, "￥${amount / 100f}")
        if (item.select) {
            holder.setTextColorRes(R.id.tvItemTitle, R.color.text_vip_title)
            holder.setTextColorRes(R.id.tvItemPrice, R.color.bar)
            holder.setTextColorRes(R.id.tvItemDesc, R.color.bar)
            holder.setBackgroundResource(
                R.id.llItemRoot,
                R.drawable.shape_vip_goods_select
            )
            // Both branches set the strike flag explicitly because the TextView's paint stays with
            // the reused row; clearing with and-inv removes only that bit and keeps the paint's
            // other flags.
            holder.setText(R.id.tvItemDesc, "￥${item.everyday}元/天")
            //取消中划线
            holder.getView<TextView>(R.id.tvItemDesc).paint.apply { flags = flags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
        } else {
            holder.setTextColorRes(R.id.tvItemTitle, R.color.white_90)
            holder.setTextColorRes(R.id.tvItemPrice, R.color.white)
            holder.setTextColorRes(R.id.tvItemDesc, R.color.gray)
            holder.setBackgroundResource(
                R.id.llItemRoot,
                R.drawable.shape_vip_goods_normal
            )
            holder.setText(R.id.tvItemDesc, "￥$price")
            //加中划线
            holder.getView<TextView>(R.id.tvItemDesc).paint.apply { flags = flags or Paint.STRIKE_THRU_TEXT_FLAG }
        }
    }
}

/*
 * Binds subscription update log entries: each row shows a formatted time with the update count, a
 * title with a fixed fallback, and a 4-column grid of up to 8 card images. The grid gets a fresh
 * SubscriptionUpdateImageAdapter on every bind. The last card passed to it is marked so that
 * adapter can draw the overflow count.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SubscriptionUpdateLogsBean
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SubscriptionUpdateHistoryAdapter :
    BaseQuickAdapter<SubscriptionUpdateLogsBean, BaseViewHolder>(R.layout.item_rv_subscription_update_history) {
    override fun convert(holder: BaseViewHolder, item: SubscriptionUpdateLogsBean) {


        val title = item.title
        // created_at is read as epoch milliseconds and formatted with a fixed month-day-time
        // pattern.
        val timeStr = TimeUtils.millis2String(item.created_at, "MM月dd日 HH:mm")
        val updateCount = item.update_count

        holder.setText(R.id.tvItemTime, "$timeStr  更新了${updateCount}个文件")

        if (TextUtils.isEmpty(title)) {
            holder.setText(R.id.tvItemTitle, "订阅板更新")
        } else {
            holder.setText(R.id.tvItemTitle, title)
        }

        var updateCards: MutableList<SubscriptionUpdateLogsBean.UpdateCardBean> =
            item.update_cards.orEmpty().toMutableList()

        val rvItemImage = holder.getView<RecyclerView>(R.id.rvItemImage)

        if (updateCards.isNullOrEmpty()) {
            rvItemImage.visibility = View.GONE
        } else {
            if (updateCards.size > 8) {
                updateCards = updateCards.subList(0, 8)
            }

            // This marks the shared card object itself. With 12 cards and update_count 12, cards 9
            // to 12 are dropped and the eighth card gets count 12, which the image adapter shows
            // as "+12".
            updateCards.last().isLast = true
            updateCards.last().count = updateCount

            rvItemImage.visibility = View.VISIBLE
            rvItemImage.layoutManager = GridLayoutManager(context, 4)
            val adapter = SubscriptionUpdateImageAdapter()
            rvItemImage.adapter = adapter
            adapter.setList(updateCards)

            // Forward touches on the image grid to the item view
            rvItemImage.setOnTouchListener { v, event ->
                holder.itemView.onTouchEvent(event)
            }
        }
    }
}

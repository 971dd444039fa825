/*
 * Binds one update card into the history grid, loading its icon with Glide and a fixed referer
 * header. Only a card flagged isLast with a count above 8 shows a "+count" label and fades its
 * image to 0.25 alpha. Every other card clears the label and restores full opacity, which matters
 * because holders are reused.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SubscriptionUpdateLogsBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SubscriptionUpdateImageAdapter :
    BaseQuickAdapter<SubscriptionUpdateLogsBean.UpdateCardBean, BaseViewHolder>(R.layout.item_rv_subscitption_update_history_image) {
    override fun convert(
        holder: BaseViewHolder,
        item: SubscriptionUpdateLogsBean.UpdateCardBean
    ) {

        val icon = item.icon

        val glideUrl = GlideUrl(
            icon,
            LazyHeaders.Builder()
                .addHeader("referer", "https://www.imagehost.example")
                .build()
        )
        GlideApp.with(context).load(glideUrl).into(holder.getView<ImageView>(R.id.ivItemImage))


        // A last card with a count of exactly 8 shows no label.
        if (item.isLast && item.count > 8) {
            holder.setText(R.id.tvItemImageCount, "+${item.count}")
            holder.getView<ImageView>(R.id.ivItemImage).alpha = 0.25f
        } else {
            holder.setText(R.id.tvItemImageCount, "")
            holder.getView<ImageView>(R.id.ivItemImage).alpha = 1F
        }

    }
}

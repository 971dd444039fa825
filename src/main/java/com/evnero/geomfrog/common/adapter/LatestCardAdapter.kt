/*
 * Shows the most recent cards. Each row loads the entry's url into an icon through GlideUtils and
 * labels it with the update time, which TimeMoreUtils turns into a relative span. The context
 * given at construction is used only for the image load.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.util.Log
import com.evnero.geomfrog.base.javabean.CardHistoryBean
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LatestCardAdapter(context: Context, data: MutableList<CardHistoryBean>) :
    BaseQuickAdapter<CardHistoryBean, BaseViewHolder>(
        R.layout.item_recycler_latest_card, data
    ) {
    private var mContext: Context? = context
    override fun convert(holder: BaseViewHolder, item: CardHistoryBean) {
        if (mContext != null) {
            GlideUtils.loadImage(mContext!!, item.url, holder.getView(R.id.icon_iv))
        }
        val updateTime = item.updateTime
        val str = TimeMoreUtils.getFriendlyTimeSpanByNow(updateTime)  //友好的时间格式
        Log.i("--result--", "---" + str)
        holder.setText(R.id.timeTv, str)
    }
}

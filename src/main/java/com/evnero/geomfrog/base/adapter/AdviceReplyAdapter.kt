/*
 * Fills each reply row with the reply's text and its creation time, formatted as a date string.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.AdviceBean
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The replies to a feedback: what was answered and when. */
class AdviceReplyAdapter(context: Context, list: MutableList<AdviceBean>)
    : BaseQuickAdapter<AdviceBean, BaseViewHolder>(R.layout.item_rv_advice_reply, list) {

    override fun convert(holder: BaseViewHolder, item: AdviceBean) {
        // A null content is shown as empty text.
        holder.setText(R.id.tvItemReplyContent, item.content ?: "")
        // createTime is a Double that is read as milliseconds. toLong drops any fraction before
        // TimeUtils formats it with its default pattern.
        holder.setText(R.id.tvItemReplyTime, TimeUtils.millis2String(item.createTime.toLong()))
    }
}

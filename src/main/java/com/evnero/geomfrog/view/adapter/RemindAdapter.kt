/*
 * Binds memos into reminder rows. Each row shows a category label mapped from memo_type, the date
 * from memo_time, the text or an image tag, and a completion layout whose visibility depends on
 * status.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.MemoBean
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 功能描述：记事适配器
 */
class RemindAdapter : BaseQuickAdapter<MemoBean, BaseViewHolder>
    (R.layout.item_rv_remind) {
    override fun convert(holder: BaseViewHolder, item: MemoBean) {

        val tag: String
        // Types 1 to 6 each map to their own label. Any other value, including 0, falls back to
        // the same label as type 1.
        when (item.memo_type) {
            1 -> {
                tag = "工作"
            }
            2 -> {
                tag = "会议"
            }
            3 -> {
                tag = "学习"
            }
            4 -> {
                tag = "社交"
            }
            5 -> {
                tag = "活动"
            }
            6 -> {
                tag = "写字板"
            }
            else ->
                tag = "工作"
        }

        holder.setText(R.id.tvItemTitle, tag)

        // memo_time is read as epoch milliseconds and shown as a year-month-day date with no time.
        holder.setText(R.id.tvItemTime, "" + TimeUtils.millis2String(item.memo_time,"yyyy年MM月dd日"))

        val content = item.content?.txt
        // A null content or a null image list is treated as having no images.
        val img = item.content?.img ?: ArrayList()
        val imgTag: String = if (img.size == 0)
            ""
        else
            "(图片)"

        // Text wins whenever present, even with images. With no text, the row shows the image tag,
        // or blank text if there are no images.
        if (TextUtils.isEmpty(content)) { //无文字
            holder.setText(R.id.tvItemContent, "" + imgTag)
        } else {
            holder.setText(R.id.tvItemContent, content) //内容
        }

        // Only status 1 hides the completion layout. Any other value shows it.
        if (item.status ==1){
            holder.getView<LinearLayout>(R.id.llItemComplete).visibility=View.GONE
        }else{
            holder.getView<LinearLayout>(R.id.llItemComplete).visibility=View.VISIBLE
        }
    }
}

/*
 * Binds application records for the manager view, with the same day-header grouping, type and
 * approval labels as the applicant list. It also shows the creator's name and avatar and the
 * requested time span. headers persists across binds until clean() is called, so header placement
 * follows bind order.
 */
package com.evnero.geomfrog.view.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.ApplyDataBean
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ApplyManagerAdapter :
    BaseQuickAdapter<ApplyDataBean, BaseViewHolder>(R.layout.item_rv_apply_manager) {

    private val headers = mutableListOf<String>()

    override fun convert(holder: BaseViewHolder, item: ApplyDataBean) {

        val time = item.created_at
        val datetemp = TimeUtils.millis2String(time, "yyyy年MM月dd")

        // A non-positive created_at never gets a header. A date already recorded hides the header
        // unless the item is already flagged, and then it stays a header and the date is added
        // again.
        if (time > 0) {
            if (headers.contains(datetemp) && !item.isHeader) {
                // True = 只显示头部
                item.isHeader = false
            } else {
                headers.add(datetemp)
                item.isHeader = true
            }
        } else {
            item.isHeader = false
        }

        if (item.isHeader) {
            holder.getView<TextView>(R.id.tvItemHeader).visibility = VISIBLE
            holder.setText(R.id.tvItemHeader, datetemp)
        } else {
            holder.getView<TextView>(R.id.tvItemHeader).visibility = GONE
        }

        val envent = item.envent
        holder.setText(
            R.id.tvItemTitle, when (envent) {
                1 -> "用车"
                2 -> "请假"
                3 -> "物品领用"
                else -> "其他"
            }
        )

        val approved = item.approved
        holder.setText(
            R.id.tvItemResult,
            if (approved?.status == 1) "已通过"
            else if (approved?.status == -1) "已拒绝"
            else "等待审核"
        )

        val creatorInfo = item.creatorInfo
        val creatorPhoto = creatorInfo?.photo?:""
        val creatorName = creatorInfo?.name?:""
        // start and end are strings holding epoch milliseconds; a missing detail, time or value
        // becomes an empty string.
        val start = item.detail?.time?.start ?: ""
        val end = item.detail?.time?.end ?: ""


        // With no start, the content text is cleared, so a recycled row shows no stale time.
        if (start.isNullOrEmpty()) {
            holder.setText(R.id.tvItemContent, "")
        } else {
            // If start or end is not a number, toLong throws, the exception is caught, and
            // tvItemContent keeps whatever text it had before.
            try {
                val startTime = TimeUtils.millis2String(start.toLong(), "yyyy年MM月dd日 HH:mm")
                // An empty end or "0" shows only the start time. Otherwise the two formatted times
                // are joined with a dash, and the end goes on a second line.
                if (end.isNullOrEmpty() || end == "0") {
                    holder.setText(R.id.tvItemContent, startTime)
                } else {
                    val endTime = TimeUtils.millis2String(end.toLong(), "yyyy年MM月dd日 HH:mm")
                    holder.setText(R.id.tvItemContent, "$startTime-\n$endTime")
                }
            } catch (e: Exception) {
            }
        }

        holder.setText(R.id.tvItemUserName,creatorName)

        // An empty photo loads the default head through Coil. A real URL goes through Glide with a
        // referer header, and is center-cropped and then circle-cropped into a round avatar.
        if (creatorPhoto.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.ivItemUserHead).load(R.mipmap.ic_default_head)
        } else {
            val glideUrl = GlideUrl(
                creatorPhoto, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.sample-host.example").build()
            )

            GlideApp
                .with(context)
                .load(glideUrl)
                .centerCrop()
                .circleCrop()
                .into(holder.getView<ImageView>(R.id.ivItemUserHead))
        }
    }

    /**
     * Call before reloading data so each day can get a header again.
     */
    fun clean() {
        headers.clear()
    }
}

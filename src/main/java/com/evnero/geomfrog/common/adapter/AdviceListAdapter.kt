/*
 * Binds each complaint or report entry to a list row: a cover image, the content text, a coloured
 * status label, the creation date and the reporter's username. Images load asynchronously through
 * Coil into the row's cover view. Missing text fields show an empty string.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.evnero.geomfrog.base.bean.AdviceBean
import com.evnero.geomfrog.common.R
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 投诉与举报列表适配器
 */

class AdviceListAdapter(context: Context, data: MutableList<AdviceBean>) : BaseQuickAdapter<AdviceBean, BaseViewHolder>(R.layout.item_recycler_advice_list, data) {
    private var mContext: Context? = null

    init {
        mContext = context;
    }

    override fun convert(helper: BaseViewHolder, item: AdviceBean) {
        // A null image is treated as empty, which loads a colour resource as a placeholder.
        val file = item.image ?: ""
        val empty = TextUtils.isEmpty(file)
        if (empty) {
            val coverIv = helper.getView<ImageView>(R.id.item_cover_iv)
            Coil.imageLoader(coverIv.context).enqueue(ImageRequest.Builder(coverIv.context).data(R.color.space_top_bg).target(coverIv).build())
        } else {
            // Only the first image of a comma-separated list is shown. For example, "a.jpg,b.jpg"
            // splits into two entries and a.jpg is loaded.
            if (file.contains(",")) {
                val images = file.split(",").toTypedArray()
                val coverIv = helper.getView<ImageView>(R.id.item_cover_iv)
                Coil.imageLoader(coverIv.context).enqueue(ImageRequest.Builder(coverIv.context).data(images[0]).target(coverIv).build())
            } else {
                val coverIv = helper.getView<ImageView>(R.id.item_cover_iv)
                Coil.imageLoader(coverIv.context).enqueue(ImageRequest.Builder(coverIv.context).data(file).target(coverIv).build())
            }
        }

        val project_name = item.content
        if (TextUtils.isEmpty(project_name)) {
            helper.setText(R.id.item_title_tv, "")
        } else {
            helper.setText(R.id.item_title_tv, project_name)
        }
        // Status codes map as follows: 0 is unsolved in red, 1 is in progress in orange, and 2 is
        // solved in the bar colour. Any other value sets nothing, so a reused row keeps its
        // previous label and colour.
        val condition = item.condition
        if (condition == 2) {
            helper.setText(R.id.item_type_tv, "已解决")
            helper.setTextColor(R.id.item_type_tv, context.resources.getColor(R.color.bar))
        }
        if (condition == 0) {
            helper.setText(R.id.item_type_tv, "未解决")
            helper.setTextColor(R.id.item_type_tv, context.resources.getColor(R.color.red))
        }
        if (condition == 1) {
            helper.setText(R.id.item_type_tv, "正在处理")
            helper.setTextColor(R.id.item_type_tv, context.resources.getColor(R.color.orange))
        }
        // createTime is read as epoch milliseconds and formatted as yyyy-MM-dd. For example,
        // 86400000 gives 1970-01-02 in a UTC time zone.
        val creat_time = item.createTime.toLong()
        val formatDay = TimeUtils.millis2String(creat_time, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
        if (TextUtils.isEmpty(formatDay)) {
            helper.setText(R.id.item_time_tv, "")
        } else {
            helper.setText(R.id.item_time_tv, formatDay)
        }
        // Both a missing reporter and a blank username show an empty string.
        if (item.reporterInfo == null) {
            helper.setText(R.id.item_alias_tv, "")
        } else {
            val alias = item.reporterInfo?.username
            if (TextUtils.isEmpty(alias)) {
                helper.setText(R.id.item_alias_tv, "")
            } else {
                helper.setText(R.id.item_alias_tv, alias)
            }
        }
    }

}

/*
 * Binds drawing-history items to gallery cells. Each cell's icon URL is loaded through Glide with
 * a referer header and corners rounded to radius 10. The item's update time is shown as a local
 * date and time.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.DrawHistoryBean
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 功能描述：画廊适配器
 */
class PaintAdapter : BaseQuickAdapter<DrawHistoryBean, BaseViewHolder>
    (R.layout.item_rv_gallery_list) {
    override fun convert(holder: BaseViewHolder, item: DrawHistoryBean) {


        // The icon string goes to GlideUrl unchanged, with no empty check as in the website
        // adapters.
        val glideUrl: GlideUrl =
            GlideUrl(
                item.icon, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.studio.example")
                    .build()
            )

        GlideApp.with(context)
            .load(glideUrl)
            .transform(RoundedCornersTransformation(10,0,RoundedCornersTransformation.CornerType.ALL))
            .into(holder.getView(R.id.ivItemDrawCover)) //画廊封面

        // updateTime is taken as epoch milliseconds and printed to the minute in the device's
        // default locale. A new formatter is built on each bind.
        holder.setText(R.id.tvItemDrawTime, TimeUtils.millis2String(item.updateTime,SimpleDateFormat("yyyy-MM-dd HH:mm",
            Locale.getDefault()))) //时间
    }
}

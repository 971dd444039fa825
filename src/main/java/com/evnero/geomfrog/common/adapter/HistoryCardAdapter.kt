/*
 * Fills each row of a card history list with a 1-based index, the card name, an icon, a relative
 * update time and an upper-cased file type. Icons go through Coil's shared image loader, either as
 * a URL or as a local File. The time text comes from TimeMoreUtils and is also written to the log.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.util.Log
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.evnero.geomfrog.base.javabean.CardHistoryBean
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File
import java.util.Locale

class HistoryCardAdapter(context: Context, data: MutableList<CardHistoryBean>) :
    BaseQuickAdapter<CardHistoryBean,BaseViewHolder>(
        R.layout.item_recycler_history_card, data) {

    private var mContext: Context? = context
    override fun convert(holder: BaseViewHolder, item: CardHistoryBean) {
        // Adapter positions start at 0, so the first row shows 1.
        holder.setText(R.id.count_tv, (holder.adapterPosition + 1).toString())
        holder.setText(R.id.title_tv, item.name)
        // Remote icons are loaded by URL, anything else as a local file
        if (item.icon.startsWith("http://") || item.icon.startsWith("https://")) {
            val view = holder.getView<ImageView>(R.id.coverIv)
            Coil.imageLoader(view.context).enqueue(
                ImageRequest.Builder(view.context).data(item.icon).target(view).build()
            )
        } else {
            val view = holder.getView<ImageView>(R.id.coverIv)
            Coil.imageLoader(view.context).enqueue(
                ImageRequest.Builder(view.context).data(File(item.icon)).target(view).build()
            )
        }
        val updateTime = item.updateTime
        val str = TimeMoreUtils.getFriendlyTimeSpanByNow(updateTime)  //友好的时间格式

        Log.i("--result--", "---" + str)
        holder.setText(R.id.time_tv, str)
        // Takes the text after the last dot as the type, so "a/b.png" shows as "PNG". With no dot,
        // lastIndexOf returns -1, the start becomes 0 and the whole source is shown.
        var last2 = item.source.substring(item.source.lastIndexOf(".") + 1)
        last2 = last2 ?: "JPG"
        holder.setText(R.id.type_tv, last2.uppercase(Locale.getDefault()))
    }
}

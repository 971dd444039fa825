/*
 * Binds locally stored files to list rows that show an index, a relative time, a title and a cover
 * image. The cover is loaded through GlideUtils from the file path. The time and title fall back
 * to blank text when missing or failing, and the more button is made visible on every row.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.evnero.geomfrog.base.bean.LocalFileBean
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LocalFileAdapter(context: Context, list: MutableList<LocalFileBean>) :
    BaseQuickAdapter<LocalFileBean, BaseViewHolder>(
        R.layout.item_recycler_local_files, list) {
    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: LocalFileBean) {
        //小标
        holder.setText(R.id.count_tv, item.index.toString())

        // 时间
        try {
            // Any exception from the time formatting, or an empty result, leaves the time blank,
            // so a recycled row does not keep an earlier item's time.
            val str = TimeMoreUtils.getFriendlyTimeSpanByNow(item.time)  //友好的时间格式
            if (!TextUtils.isEmpty(str)) {
                holder.setText(R.id.time_tv, str)
            } else {
                holder.setText(R.id.time_tv, "")
            }
        } catch (e: Exception) {
            holder.setText(R.id.time_tv, "")
        }
        val cardsName = item.name.toString()
        if (TextUtils.isEmpty(cardsName)) {
            // An empty name is shown as a single space.
            holder.setText(R.id.title_tv, " ")
        } else {
            holder.setText(R.id.title_tv, cardsName)
        }
        if (mContext != null) {
            if (item.path != null) {
                GlideUtils.loadImage(mContext!!, item.path!!, holder.getView(R.id.coverIv))
            }
        }
        holder.getView<RelativeLayout>(R.id.item_more_rl).visibility = View.VISIBLE

    }
}

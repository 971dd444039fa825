/*
 * Shows each AiCardBean as a card, with its name as the title and its source loaded into the cover
 * image through Glide.
 */
package com.evnero.geomfrog.view.adapter

import android.content.Context
import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.AiCardBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.properties.Delegates

class AiSearchAdapter : BaseQuickAdapter<AiCardBean, BaseViewHolder>(R.layout.item_rv_ai_search) {

    private var mContext: Context by Delegates.notNull() // 延迟成员变量初始化

    override fun convert(holder: BaseViewHolder, item: AiCardBean) {
        // A null name shows empty text.
        holder.setText(R.id.title_tv, item.name ?: "")
        val url = item.source
        // Every non-null source is requested with the fixed referer header, whatever its scheme; a
        // null source starts no load.
        if (url != null) {
            val headers = LazyHeaders.Builder()
                .addHeader(
                    "referer",
                    "https://www.imagehost.example"
                ).build()
            val glideUrl = GlideUrl(url, headers)
            GlideApp.with(context)
                .load(glideUrl)
                .into(holder.getView<ImageView>(R.id.coverIv))
        }

    }
}

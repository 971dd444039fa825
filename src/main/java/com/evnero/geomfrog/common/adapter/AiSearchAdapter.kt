/*
 * Binds AI search result cards to list rows. It shows the name and source domain, using empty text
 * when either is null, and loads the source image into the cover view through GlideUtils.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.widget.ImageView

import com.evnero.geomfrog.base.bean.AISearchBean
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.data.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlin.properties.Delegates

/**
 * AI搜索 列表适配器
 */
class AiSearchAdapter(context: Context, list: MutableList<AISearchBean.AiCardBean>) :
      BaseQuickAdapter<AISearchBean.AiCardBean, BaseViewHolder>(R.layout.item_recycler_ai_search, list) {

      /**
       * Delegates.notNull throws if the field is read before it is set. The init block assigns it
       * before convert can run.
       */
      private var mContext: Context by Delegates.notNull()

      init {
            mContext = context
      }

      override fun convert(holder: BaseViewHolder, item: AISearchBean.AiCardBean) {
            holder.setText(R.id.title_tv, item.name ?: "")
            holder.setText(R.id.siteTv, item.sourcedomain ?: "")
            // When source is null the load is skipped, so a reused row keeps whatever image it
            // showed before.
            item.source?.let { GlideUtils.loadImage(mContext, it, holder.getView<ImageView>(R.id.coverIv)) }
      }
}

/*
 * Shows CardBean covers by loading each non-null icon into item_image_iv with Coil.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.widget.ImageView
import coil.load
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.CardBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 查看图片 ImageAdapter */
class ImageAdapter5(context: Context, data: MutableList<CardBean>) :
    BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_recycler_image5, data) {
    private var mContext: Context = context

    override fun convert(holder: BaseViewHolder, item: CardBean) {
        /** 加载封面 */
        item.icon?.let {
            // The card_placeholder_bg color fills the view while the cover loads. A null icon
            // skips the load call and leaves the view as it was.
            holder.getView<ImageView>(R.id.item_image_iv).also { imageView ->
                imageView.load(it) {
                    placeholder(R.color.card_placeholder_bg)
                }
            }
        }
    }
}

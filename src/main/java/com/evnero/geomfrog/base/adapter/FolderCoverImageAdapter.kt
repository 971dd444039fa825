package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.widget.ImageView
import coil.load
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.CardBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Cover grid for CardBean items. Items with a null icon make no load call; their view is cleared.
 */
class FolderCoverImageAdapter(context: Context) :
        BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_recycler_image6, null) {
    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: CardBean) {
        item.icon?.let { it ->
            holder.getView<ImageView>(R.id.item_image_iv).also { imageView ->
                imageView.load(it)
            }
        } ?: holder.getView<ImageView>(R.id.item_image_iv).setImageDrawable(null)
    }
}

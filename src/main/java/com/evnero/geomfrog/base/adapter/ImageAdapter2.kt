/*
 * Fills each row of item_recycler_image2 with the image at the item's string location, leaving the
 * loading to GlideUtils.loadImage.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.widget.ImageView
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 查看图片
 * ImageAdapter
 */
class ImageAdapter2(context: Context, data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_image2, data) {

    private var mContext: Context? = null

    init {
        mContext = context
    }

    /**
     * The context passed here is the adapter's inherited one, not mContext, because the
     * constructor parameter cannot be read inside a method.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        //Glide加载图片
        GlideUtils.loadImage(
                context,
                item,
                holder.getView<ImageView>(R.id.item_image_iv)
        )
    }
}

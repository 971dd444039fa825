/*
 * Binds each string to a full image page through Glide.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import timber.log.Timber

class ShowImagesAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vp2_show_image,null){

    override fun convert(holder: BaseViewHolder, item: String) {
        Timber.i("----------item=$item")
        // Strings beginning with http are loaded as a GlideUrl with a fixed referer header.
        // Anything else goes to Glide as a plain string with no extra header.
        if(item.startsWith("http")){
            val glideUrl = GlideUrl(item, LazyHeaders.Builder()
                .addHeader("referer", "https://www.imagehost.example")
                .build())
            GlideApp.with(context)
                .load(glideUrl)
                .into(holder.getView<ImageView>(R.id.ivItemImage))
        }else{
            GlideApp.with(context)
                .load(item)
                .into(holder.getView<ImageView>(R.id.ivItemImage))
        }

    }
}

/*
 * Supplies banner pages for a list of AdBean items. Each page is a full-size, center-cropped
 * ImageView built in code, and binding loads the item's imgUrl into it with Coil.
 */
package com.evnero.geomfrog.view.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.evnero.geomfrog.model.bean.AdBean
import com.youth.banner.adapter.BannerAdapter

class AdAdapter (mDatas: List<AdBean>) :
    BannerAdapter<AdBean, AdAdapter.BannerViewHolder>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: AdBean, position: Int, size: Int) {
        val url = data.imgUrl
        holder.imageView.load(url)

    }

    /**
     * The ImageView is both the holder's root view and the load target, so no layout is inflated.
     */
    class BannerViewHolder(var imageView: ImageView) :
        RecyclerView.ViewHolder(imageView)

}

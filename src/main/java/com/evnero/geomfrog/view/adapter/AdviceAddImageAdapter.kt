/*
 * Renders the image grid of a feedback form, where each AdviceImageBean's state selects one of
 * three row layouts. State 0 is the add button alone, 1 is a remote image with no delete control,
 * and 2 is a locally picked image with a delete control. Remote URLs starting with http go through
 * Glide with a fixed referer header, and local entries load from uriPath. Every loaded image is
 * center-cropped and then given rounded corners.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.AdviceImageBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 反馈图片
 */
class AdviceAddImageAdapter :
    BaseQuickAdapter<AdviceImageBean, BaseViewHolder>(R.layout.item_rv_advice_add_image) {

    override fun convert(holder: BaseViewHolder, item: AdviceImageBean) {
        // Each branch sets the visibility of all three views, because a recycled row may still
        // carry the visibility of another state.
        if (item.state == 0){
            //添加
            holder.setVisible(R.id.ivItemCover,false)
            holder.setVisible(R.id.llCreateAdviceAdd,true)
            holder.setVisible(R.id.llItemDelete,false)
        }else if (item.state == 1){
            //接口返回的图片
            holder.setVisible(R.id.ivItemCover,true)
            holder.setVisible(R.id.llCreateAdviceAdd,false)
            holder.setVisible(R.id.llItemDelete,false)
            var url = item.url
            if (url != null) {
                if (url.startsWith("http", true)) {
                    val headers = LazyHeaders.Builder()
                        .addHeader(
                            "referer",
                            "https://www.imagehost.example"
                        ).build()
                    val glideUrl = GlideUrl(url, headers)
                    GlideApp.with(context)
                        .load(glideUrl)
                        .transform(CenterCrop(), RoundedCornersTransformation(10, 0))
                        .into(holder.getView<ImageView>(R.id.ivItemCover))
                }else{
                    GlideApp.with(context)
                        .load(url)
                        .transform(CenterCrop(), RoundedCornersTransformation(10, 0))
                        .into(holder.getView<ImageView>(R.id.ivItemCover))
                }
            }
        }else if (item.state == 2){
            //本地的图片
            holder.setVisible(R.id.ivItemCover,true)
            holder.setVisible(R.id.llCreateAdviceAdd,false)
            holder.setVisible(R.id.llItemDelete,true)
            var uri = item.uriPath
            if (uri != null) {
                GlideApp.with(context)
                    .load(uri)
                    .transform(CenterCrop(), RoundedCornersTransformation(10, 0))
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            }
        }
    }
}

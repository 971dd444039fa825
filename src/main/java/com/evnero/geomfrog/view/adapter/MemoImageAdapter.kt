/*
 * Shows each memo attachment string in one of two ways. Known extensions get a file-type icon.
 * Anything else is treated as an image and loaded through Glide with rounded corners. Strings
 * starting with "http" are wrapped in a GlideUrl carrying extra headers, while other strings are
 * passed to Glide unchanged.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MemoImageAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_rv_memo_iamge) {

    override fun convert(holder: BaseViewHolder, item: String) {

        val extension = if (item.contains(".")) {
            item.substring(item.lastIndexOf(".")+1)
        }else{
            "jpg"
        }
        // Cancels any load still attached to a recycled view, so a late request for an earlier
        // item can't overwrite an icon set below.
        GlideApp.with(context).clear(holder.getView<ImageView>(R.id.item_image_iv))
        when(extension){
            "3gp","mp4" -> holder.setImageResource(R.id.item_image_iv,R.mipmap.ic_video_file)
            "aac","flac","mp3","wav" -> holder.setImageResource(R.id.item_image_iv,R.mipmap.ic_audio_file)
            "doc","docx" -> holder.setImageResource(R.id.item_image_iv,R.mipmap.ic_doc_file)
            "ppt","pptx" -> holder.setImageResource(R.id.item_image_iv,R.mipmap.ic_ppt_file)
            "xls","xlsx" -> holder.setImageResource(R.id.item_image_iv,R.mipmap.ic_excel_file)
            "txt" -> holder.setImageResource(R.id.item_image_iv,R.mipmap.ic_txt_file)
            "pdf" -> holder.setImageResource(R.id.item_image_iv,R.mipmap.ic_pdf_file)
            "ai","dwg" -> holder.setImageResource(R.id.item_image_iv,R.mipmap.ic_other_default_file)
            else -> {
                if (item.startsWith("http")){
                    // Remote images are requested with a referer header
                    val glideUrl =  GlideUrl(item, LazyHeaders.Builder().addHeader("referer","https://www.memo-host.example").build())
                    // Radius 10 with margin 0, rounding all four corners; the same transform is
                    // used for local strings below.
                    GlideApp.with(context).load(glideUrl).
                    transform(RoundedCornersTransformation(10,0, RoundedCornersTransformation.CornerType.ALL)).
                    into(holder.getView<ImageView>(R.id.item_image_iv))
                }else{
                    GlideApp.with(context).load(item).
                    transform(RoundedCornersTransformation(10,0, RoundedCornersTransformation.CornerType.ALL)).
                    into(holder.getView<ImageView>(R.id.item_image_iv))
                }
            }
        }
    }


}

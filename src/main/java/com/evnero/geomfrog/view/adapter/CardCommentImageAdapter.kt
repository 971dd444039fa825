/*
 * Binds each attachment path or URL in the reply editor into a thumbnail cell. The text after the
 * last dot picks a fixed document, audio, video or generic icon, and the method returns at that
 * point. Any other string is loaded as an image by Glide with rounded corners and a center crop,
 * and a referer header is added when it starts with http. setType decides whether cells show their
 * delete control; it is read inside convert, so it only takes effect as rows are bound again.
 */
package com.evnero.geomfrog.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 *    部件详情_编辑回复 Adapter
 */
class CardCommentImageAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_card_add_comment) {

    // 0为显示删除按钮 其他不显示删除按钮
    private var type = 0

    /**
     * Any value other than 0 hides the delete control. Rows already on screen keep their state
     * until the adapter rebinds them.
     */
    fun setType(flag: Int) {
        type = flag
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        if (type == 0) {
            holder.getView<LinearLayout>(R.id.llItemDelete).visibility = View.VISIBLE
        } else {
            holder.getView<LinearLayout>(R.id.llItemDelete).visibility = View.GONE
        }

        // The extension is taken exactly as written, so matching is case-sensitive. Example:
        // "a.PDF" gives "PDF", which matches no icon case and goes on to image loading. A string
        // with no dot at all falls back to "jpg" and is loaded as an image.
        val ext: String
        if (item.contains(".")) {
            ext = item.substring(item.lastIndexOf(".") + 1)
        } else {
            ext = "jpg"
        }

        // Clearing first stops a pending image request for a recycled row from replacing the
        // static icon set below.
        GlideApp.with(context).clear(holder.getView<ImageView>(R.id.item_image_iv))
        // Each matched extension sets an icon and returns, so no image load is started. Several
        // extensions share an icon: doc and docx, ppt and pptx, four audio types, mp4 and 3gp, and
        // ai and dwg, which both use the generic file icon.
        when (ext) {
            "doc" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_doc_file)
                return
            }

            "docx" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_doc_file)
                return
            }

            "ppt" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_ppt_file)
                return
            }

            "pptx" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_ppt_file)
                return
            }

            "xls" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_excel_file)
                return
            }

            "xlsx" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_excel_file)
                return
            }

            "mp3" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_audio_file)
                return
            }

            "wav" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_audio_file)
                return
            }
            "aac" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_audio_file)
                return
            }
            "flac" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_audio_file)
                return
            }

            "mp4" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_video_file)
                return
            }

            "3gp" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_video_file)
                return
            }

            "ai" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_other_default_file)
                return
            }

            "dwg" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_other_default_file)
                return
            }

            "pdf" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_pdf_file)
                return
            }

            "txt" -> {
                holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_txt_file)
                return
            }

        }


        // The "http" prefix also matches https URLs, which are wrapped with the referer header.
        // Anything else, such as a local file path, is handed to Glide as a plain string.
        if (item.startsWith("http")) {
            val glideUrl = GlideUrl(
                    item, LazyHeaders.Builder()
                    .addHeader(
                            "referer", "https://www.cdn-host.example"
                    ).build()
            )
            // RoundedCornersTransformation(10, 0, ALL) means a 10 px radius, no margin, and all
            // four corners rounded.
            GlideApp.with(context).load(glideUrl).transform(
                    RoundedCornersTransformation(
                            10,
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                    )
            ).centerCrop().into((holder.getView<View>(R.id.item_image_iv) as ImageView))
        } else {
            GlideApp.with(context).load(item).transform(
                    RoundedCornersTransformation(
                            10,
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                    )
            ).centerCrop().into((holder.getView<View>(R.id.item_image_iv) as ImageView))
        }
    }
}

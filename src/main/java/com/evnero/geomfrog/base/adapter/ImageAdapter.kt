/*
 * Shows a thumbnail for each string item, which is either a document path or an image location.
 * Known document extensions get a fixed file-type icon. They are matched ignoring case and in the
 * order written. Any other string is loaded as an image with Coil: from the network when it starts
 * with an http or https scheme, and otherwise as a local file.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.widget.ImageView
import coil.load
import com.evnero.geomfrog.base.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File

class ImageAdapter(context: Context, data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_image, data) {
    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // For example, "Report.PDF" matches here and never reaches the image load. An ".eps" item
        // gets the generic file icon rather than one of its own.
        if (item.endsWith(".pdf", true)) {
            holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_pdf_file)
        } else if (item.endsWith(".doc", true) || item.endsWith(".docx", true)) {
            holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_doc_file)
        } else if (item.endsWith(".xls", true) || item.endsWith(".xlsx", true)) {
            holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_excel_file)
        } else if (item.endsWith(".ppt", true) || item.endsWith(".pptx", true)) {
            holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_ppt_file)
        } else if (item.endsWith(".txt", true)) {
            holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_txt_file)
        } else if (item.endsWith(".dwg", true)) {
            holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_dwg_file)
        } else if (item.endsWith(".ai", true)) {
            holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_ai_file)
        } else if (item.endsWith(".eps", true)) {
            holder.setImageResource(R.id.item_image_iv, R.mipmap.ic_other_default_file)
        } else {
            if (item.startsWith("http://") || item.startsWith("https://")) {
                holder.getView<ImageView>(R.id.item_image_iv).also { imageView ->
                    imageView.load(item)
                }
            } else {
                holder.getView<ImageView>(R.id.item_image_iv).also { imageView ->
                    imageView.load(File(item)){}
                }
            }
        }
    }
}

/*
 * Binds queued or running uploads to rows showing name, format badge, cover, size and progress.
 * The format defaults to JPG when null and drives both the badge and the cover. Document formats
 * get a fixed icon, while any other format loads the local file at item.path with plain Glide and
 * shows its size. The progress value fills both the status text and the progress bar.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import android.widget.ProgressBar

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Locale

class UploadFileManagerAdapter : BaseQuickAdapter<TrafficFileBean, BaseViewHolder>(R.layout.item_rv_file_progress) {

    override fun convert(holder: BaseViewHolder, item: TrafficFileBean) {
        holder.setText(R.id.tvItemTitle, item.name)
        // A null format falls back to JPG, which gives the image badge and the local-file cover
        // branch below.
        val format = item.format ?: "JPG"
        // Upper-casing with Locale.ROOT lets "png" and "PNG" share a branch on any device
        // language; formats not listed, such as "xlsx", get the generic badge.
        when (format.uppercase(Locale.ROOT)) {
            "AI" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ai)
            "PS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ps)
            "3DS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_3ds)
            "DOC" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            "DWG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_dwg)
            "GIF" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            "JPG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            "MP3" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_mp3)
            "PDF" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_pdf)
            "PNG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            "PPT" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ppt)
            "SKP" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_skp)
            "TXT" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_txt)
            "XML" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            "DOCS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            "JPEG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            "XMLS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            else -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_other)
        }
        // Cancels any earlier Glide request on this recycled view before a static icon or a new
        // load is set.
        Glide.with(context).clear(holder.getView<ImageView>(R.id.ivItemCover))
        // Cleared on every bind because holders are reused; without this reset a row could keep
        // the size text left by an earlier row.
        holder.setText(R.id.tvItemSize, "")
        when (format.lowercase(Locale.ROOT)) {
            "ai" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_other_default_file)//ai
            "doc" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_doc_file)//doc
            "pdf" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_pdf_file)//pdf
            "ppt" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_ppt_file)//ppt
            "txt" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_txt_file)//txt
            "xls" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_excel_file)//xls
            "dwg" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_other_default_file)//dwg
            "docx" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_doc_file)//docx
            "pptx" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_ppt_file)//pptx
            "xlsx" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_excel_file)
            else -> {
                //图片
                Glide.with(context).load(item.path).into(holder.getView<ImageView>(R.id.ivItemCover))
                // The size is written only in the image branch. Document rows show it empty.
                val kb = FileUtils.getSize(item.path)
                // kb is written as returned for the local file at item.path; no unit is added
                // here.
                holder.setText(R.id.tvItemSize, kb.toString())
            }
        }

        //传输进度
        val progress = item.progress
        // Any positive progress shows the uploading text with its percent, so 42 gives "上传中...
        // 42%"; zero or a negative value shows the waiting text.
        if (progress > 0) {
            holder.setText(R.id.tvItemState, "上传中... $progress%")
        } else {
            holder.setText(R.id.tvItemState, "等待上传")
        }

        //进度条
        holder.getView<ProgressBar>(R.id.progressBar).progress = progress
    }

}

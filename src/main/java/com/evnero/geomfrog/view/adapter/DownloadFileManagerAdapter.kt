/*
 * Renders download queue rows: a type badge, a cover, a size label and the download progress. The
 * format drives two separate lookups, an upper-case one for the badge background and a lower-case
 * one for the cover, and a missing format counts as "JPG". Document-like formats get a fixed cover
 * icon, while every other format, images included, has Glide load item.url and shows the size for
 * item.path. Progress text and bar are set only during a bind, so they change on screen only when
 * the row is bound again.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Locale

/**
 * @fileName DownloadFileManagerAdapter
 * @packageName com.evnero.geomfrog.view.adapter
 */
class DownloadFileManagerAdapter :
    BaseQuickAdapter<TrafficFileBean, BaseViewHolder>(R.layout.item_rv_file_progress) {

    override fun convert(holder: BaseViewHolder, item: TrafficFileBean) {
        holder.setText(R.id.tvItemTitle, item.name)
        // A null format is treated as JPG, so it gets the image badge and reaches the Glide branch
        // of the cover lookup.
        val format = item.format ?: "JPG"
        // Locale.ROOT keeps the case mapping independent of the device language. Several formats
        // share a badge: DOC, DOCS, XML and XMLS use the doc one, and GIF, JPG, JPEG and PNG use
        // the image one. Unmatched values such as XLS get the other badge.
        when (format.toUpperCase(Locale.ROOT)) {
            "AI" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ai)
            }
            "DWG" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_dwg)
            }
            "PPT" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ppt)
            }
            "DOC" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            }
            "DOCS" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            }
            "PDF" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_pdf)
            }
            "TXT" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_txt)
            }
            "XML" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            }
            "XMLS" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            }
            "SKP" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_skp)
            }
            "PS" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ps)
            }
            "MP3" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_mp3)
            }
            "GIF" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            }
            "JPG" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            }
            "JPEG" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            }
            "PNG" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            }
            "3DS" -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_3ds)
            }
            else -> {
                holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_other)
            }
        }
        // Clearing the pending Glide request first stops a load started for an earlier row in this
        // recycled holder from landing after a fixed icon is set below.
        GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivItemCover))
        // The size is blanked here and refilled only in the fallback branch, so rows with a fixed
        // icon show no size.
        holder.setText(R.id.tvItemSize, "")
        // Example: "xlsx" got the other badge above but gets the excel icon here, with an empty
        // size.
        when (format.toLowerCase(Locale.ROOT)) {
            "ppt", "pptx" -> {
                holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_ppt_file)
            }
            "doc", "docx" -> {
                holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_doc_file)
            }
            "pdf" -> {
                holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_pdf_file)
            }
            "xls", "xlsx" -> {
                holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_excel_file)
            }
            "txt" -> {
                holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_txt_file)
            }
            "ai" -> {
                holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_other_default_file)
            }
            "dwg" -> {
                holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_other_default_file)
            }
            else -> {
                // Images and unknown formats both land here; the label shows whatever
                // FileUtils.getSize returns for item.path, passed through toString.
                GlideApp.with(context).load(item.url).into(holder.getView<ImageView>(R.id.ivItemCover))
                holder.setText(R.id.tvItemSize, FileUtils.getSize(item.path).toString())
            }
        }
        // Any positive value shows the percentage, e.g. 42 gives "下载中... 42%"; zero or less shows
        // the waiting text. The bar is set from the same value either way.
        if (item.progress > 0) {
            holder.setText(R.id.tvItemState, "下载中... " + item.progress + "%")
        } else {
            holder.setText(R.id.tvItemState, "等待下载")
        }
        holder.getView<ProgressBar>(R.id.progressBar).progress = item.progress
    }
}

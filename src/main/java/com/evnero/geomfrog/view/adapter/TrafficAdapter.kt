/*
 * Binds each TrafficFileBean to a row of a file-transfer list: title, transfer direction,
 * destination, format badge, cover image and format text. convert reads the bean once and falls
 * back to JPG when format is null. It then uses type to pick upload or download labels, and the
 * upper-cased format to pick the badge and the cover. Document formats get a fixed cover icon,
 * while any other format, images included, loads the bean's icon address through the app's Glide
 * module with a referer header. An exception during binding is caught and dropped, so views set
 * before it stay updated and the rest keep earlier content.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Locale

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class TrafficAdapter : BaseQuickAdapter<TrafficFileBean, BaseViewHolder>(R.layout.item_rv_traffic) {
    /**
     * Returns the base adapter's id unchanged, so overriding it adds no behavior.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun convert(holder: BaseViewHolder, item: TrafficFileBean) {
        try {
            var name: String
            var type: Int
            // A null format is treated as JPG, which sends the row to the image badge, the
            // Pictures destination for downloads and the Glide cover branch.
            var format = item.format
            if (format == null) {
                format = "JPG"
            }
            name = item.name
            // Only type 0 is shown as an upload; every other value, negative ones included, takes
            // the download branch.
            type = item.type
            // TextUtils.isEmpty is true for both null and empty text, so either case writes a
            // blank title rather than leaving a recycled row's old title.
            if (TextUtils.isEmpty(name)) {
                holder.setText(R.id.tvItemTitle, "")
            } else {
                holder.setText(R.id.tvItemTitle, name)
            }

            //文件去向
            if (type == 0) {
                //上传到
                holder.setText(R.id.tvItemTrafficType, "上传到")
                holder.setImageResource(R.id.ivItemTrafficIcon, R.mipmap.ic_notice_mini_folder)
                val folderName = item.folderName
                // name is reused for the folder name; an empty or null folder name shows the
                // unsorted label instead.
                name = folderName
                if (TextUtils.isEmpty(name)) {
                    holder.setText(R.id.tvItemFolderName, "未整理")
                } else {
                    holder.setText(R.id.tvItemFolderName, name)
                }
            } else {
                //下载到
                holder.setText(R.id.tvItemTrafficType, "下载到")
                holder.setImageResource(R.id.ivItemTrafficIcon, R.mipmap.ic_phone)
                val file = format
                // The download folder follows the format's suffix with case ignored: "WEBP" ends
                // with "webp" and gives Pictures/GeomFrog, while "pdf" gives Download/GeomFrog.
                val tip =
                    if (file.endsWith("jpg", ignoreCase = true) || file.endsWith("jpeg", ignoreCase = true)
                        || file.endsWith("png", ignoreCase = true) || file.endsWith("gif", ignoreCase = true)
                        || file.endsWith("webp", ignoreCase = true)
                    ) {
                        "Pictures/GeomFrog"
                    } else {
                        "Download/GeomFrog"
                    }
                holder.setText(R.id.tvItemFolderName, "$tip 文件夹")
            }

            // Locale.ROOT keeps the upper-casing independent of the device language, so "jpg"
            // becomes "JPG" and matches its badge on any device.
            val type0 = format.uppercase(Locale.ROOT)
            //类型角标
            when (type0) {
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
            //文件封面
            val type1 = type0.lowercase()
            // Cancels any Glide load still pending on this recycled ImageView, so an older image
            // can't land over the fixed icon set in the document branches.
            GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivItemCover))
            // The cover list differs from the badge list: "xlsx" gets the excel cover but the
            // generic badge, and "mp3" or "skp" fall to the Glide branch and load the bean's icon.
            when (type1) {
                "ai" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_other_default_file)//ai
                "doc" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_doc_file)//doc
                "pdf" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_pdf_file)//pdf
                "ppt" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_ppt_file)//ppt
                "txt" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_txt_file)//txt
                "xls" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_excel_file)//xls
                "dwg" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_other_default_file)//dwg
                "docx" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_doc_file)//docx
                "pptx" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_ppt_file)//pptx
                "xlsx" -> holder.setImageResource(R.id.ivItemCover, R.mipmap.ic_excel_file)//xlsx
                else -> {
                    //图片
                    val icon = item.icon
                    // An empty icon falls back to a fixed placeholder address, so a cover request
                    // is still made.
                    val iconUrl = if (icon.isEmpty()) "https://pic.app.example/resource/bigimg" else icon
                    // GlideUrl carries the referer header through LazyHeaders, so it is sent with
                    // the image request.
                    val imgUrl = GlideUrl(
                        iconUrl,
                        LazyHeaders.Builder().addHeader("referer", "https://www.app.example").build()
                    )
                    // Rounds all four corners by 10 px with no margin.
                    GlideApp.with(context)
                        .load(imgUrl)
                        .transform(RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(holder.getView<ImageView>(R.id.ivItemCover))
                }
            }
            //文件类型
            holder.setText(R.id.tvItemType, type0)
        } catch (e: Exception) {
        }
    }
}

/*
 * Lists local files and folders by name. Folders get one fixed image, and files get an icon picked
 * from the extension text found in the name.
 */
package com.evnero.geomfrog.base.adapter

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.FileInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
* 本地文件列表
* */

class LocalFileAdapter : BaseQuickAdapter<FileInfoBean, BaseViewHolder>(R.layout.item_rv_files_local_file) {

    override fun convert(holder: BaseViewHolder, item: FileInfoBean) {
        val name = item.name

        val isDir = item.isDir
        val path = item.path

        // The folder test comes first, so a directory named "plans.pdf" still gets the folder
        // image.
        if (isDir) {
            // 是文件夹
            holder.setImageResource(R.id.image_iv, R.mipmap.default_image)
        } else {
            // Each test is a case-insensitive substring match and the first hit wins. For example,
            // "Report.PDF.txt" contains ".pdf" and gets the PDF icon, and ".docx" names are
            // already caught by ".doc".
            if (name.contains(".pdf", true)) {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_pdf_file)
            } else if (name.contains(".doc", true) || name.contains(".docx", true)) {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_doc_file)
            } else if (name.contains(".xls", true) || name.contains(".xlsx", true)) {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_excel_file)
            } else if (name.contains(".ppt", true) || name.contains(".pptx", true)) {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_ppt_file)
            } else if (name.contains(".txt", true)) {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_txt_file)
            } else if (name.contains(".dwg", true)) {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_dwg_file)
            } else if (name.contains(".ai", true)) {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_ai_file)
            } else {
                // Reached when none of the listed extensions appears anywhere in the name,
                // including names with no dot.
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_other_default_file)
            }
        }

        holder.setText(R.id.title_tv, name)
    }
}

/*
 * Shows a document row with its title and an icon chosen by the file type named in the item's
 * source address. The constructor takes no list, so rows come from BaseQuickAdapter's own data
 * methods.
 */
package com.evnero.geomfrog.base.adapter

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.StandardBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StandardAdapter : BaseQuickAdapter<StandardBean, BaseViewHolder>(R.layout.item_rv_function_standard) {

    override fun convert(holder: BaseViewHolder, item: StandardBean) {
        val name = item.name
        // A null source becomes empty and falls through to the generic file icon.
        val url = item.source ?: ""

        // 根据文件扩展名来显示相应的图标
        when {
            url.contains(".pdf", ignoreCase = true) -> {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_pdf_file)
            }
            // A ".docx" address already matches ".doc"; the same holds for the xlsx and pptx tests
            // below.
            url.contains(".doc", ignoreCase = true) || url.contains(".docx", ignoreCase = true) -> {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_doc_file)
            }
            url.contains(".xls", ignoreCase = true) || url.contains(".xlsx", ignoreCase = true) -> {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_excel_file)
            }
            url.contains(".ppt", ignoreCase = true) || url.contains(".pptx", ignoreCase = true) -> {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_ppt_file)
            }
            url.contains(".txt", ignoreCase = true) -> {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_txt_file)
            }
            url.contains(".dwg", ignoreCase = true) -> {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_dwg_file)
            }
            // ".ai" also matches any address that contains it elsewhere, such as in a host name.
            url.contains(".ai", ignoreCase = true) -> {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_ai_file)
            }
            else -> {
                holder.setImageResource(R.id.image_iv, R.mipmap.ic_file)
            }
        }
        // A null name shows as empty text.
        holder.setText(R.id.title_tv, name ?: "")
    }
}

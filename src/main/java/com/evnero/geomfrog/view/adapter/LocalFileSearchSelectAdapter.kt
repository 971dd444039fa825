/*
 * Binds local file search results into selectable rows, picking an icon from the path's extension
 * and mirroring membership in the shared SearchFileActivity.waitUploadLocalFiles collection onto
 * each row's checkbox. Checking or unchecking adds or removes the item in that collection.
 * Additions are refused once its size reaches waitUploadLocalFilesLimit, and the new size goes to
 * the registered CardSelectCheckListener. Tapping the row flips the checkbox, so it takes the same
 * path.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.CheckBox
import android.widget.LinearLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.model.bean.LocalFileBean
import com.evnero.geomfrog.view.ui.local.file.SearchFileActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import es.dmoral.toasty.Toasty

class LocalFileSearchSelectAdapter : BaseQuickAdapter<LocalFileBean, BaseViewHolder>(R.layout.item_rv_local_file_select) {
    private var mListener: CardSelectCheckListener? = null

    override fun convert(holder: BaseViewHolder, item: LocalFileBean) {
        // Cleared first because a recycled holder still holds the previous item's listener;
        // setting isChecked below would otherwise add or remove that other item in the shared
        // collection.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)

        try {
            var extension = item.path?: ""
            // Keeps the text after the last dot, e.g. "docs/plan.v2.pptx" gives "pptx"; no dot or
            // a null path yields "other" and the default icon. The match is case-sensitive, so
            // "PDF" also gets the default.
            extension = if (extension.contains(".")) {
                extension.substring(extension.lastIndexOf(".")+1)
            }else{
                "other"
            }
            when(extension){
                "doc","docx" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_doc_file)
                "ppt","pptx" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_ppt_file)
                "xls","xlsx" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_excel_file)
                "txt" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_txt_file)
                "pdf" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_pdf_file)
                "ai","dwg" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_other_default_file)
                else -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_other_default_file)
            }

            holder.setText(R.id.tvItemTitle,item.title)
            // State is read from the shared collection, not the row, so selections persist through
            // scrolling; membership relies on LocalFileBean equality.
            if (SearchFileActivity.waitUploadLocalFiles.contains(item)){
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
            }else{
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
            }

            holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked){

                    // Resetting the box re-enters this listener with isChecked false, which
                    // removes the absent item and reports the unchanged size.
                    if (SearchFileActivity.waitUploadLocalFiles.size >= SearchFileActivity.waitUploadLocalFilesLimit){
                        Toasty.normal(context,"最多只能选择${SearchFileActivity.waitUploadLocalFilesLimit}"+" 个文件",).show()
                        holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                        return@setOnCheckedChangeListener
                    }

                    SearchFileActivity.waitUploadLocalFiles.add(item)
                }else{
                    SearchFileActivity.waitUploadLocalFiles.remove(item)
                }
                mListener?.setCount(SearchFileActivity.waitUploadLocalFiles.size)

            }

            holder.getView<LinearLayout>(R.id.llItemSelect).setOnClickListener {
                if (holder.getView<CheckBox>(R.id.cbItemSelect).isChecked){
                    holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                }else{
                    holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
                }
            }
        }catch (error: Exception){
        }

    }

    fun setCardSelectCheckLisenter(listener: CardSelectCheckListener){
        mListener = listener
    }

}

/*
 * Renders local files as checkable rows, with an icon chosen from the path extension (video and
 * audio types included) and a checkbox that mirrors membership in
 * FileSelectActivity.waitUploadLocalFiles. Changing a checkbox adds or removes the item there.
 * Once the size reaches waitUploadLocalFilesLimit, additions are rejected with a toast. The new
 * size is then sent to the CardSelectCheckListener. A tap on the row flips the checkbox and so
 * follows the same path.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.CheckBox
import android.widget.LinearLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.model.bean.LocalFileBean
import com.evnero.geomfrog.view.ui.local.file.FileSelectActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import es.dmoral.toasty.Toasty

class LocalFileSelectAdapter : BaseQuickAdapter<LocalFileBean, BaseViewHolder>(R.layout.item_rv_local_file_select) {
    private var mListener: CardSelectCheckListener? = null

    override fun convert(holder: BaseViewHolder, item: LocalFileBean) {
        // Removed before the checked state is restored below; otherwise the listener left from
        // this holder's previous item would fire and change the shared collection for that item.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)

        try {
            // A null path becomes "" and then "other"; otherwise the suffix after the last dot is
            // used, so "clips/a.b.mp4" gives "mp4" and the video icon.
            var extension = item.path?: ""
            extension = if (extension.contains(".")) {
                extension.substring(extension.lastIndexOf(".")+1)
            }else{
                "other"
            }
            when(extension){
                "3gp","mp4" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_video_file)
                "aac","flac","mp3","wav" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_audio_file)
                "doc","docx" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_doc_file)
                "ppt","pptx" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_ppt_file)
                "xls","xlsx" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_excel_file)
                "txt" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_txt_file)
                "pdf" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_pdf_file)
                "ai","dwg" -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_other_default_file)
                else -> holder.setImageResource(R.id.ivItemIcon,R.mipmap.ic_other_default_file)
            }

            holder.setText(R.id.tvItemTitle,item.title)
            if (FileSelectActivity.waitUploadLocalFiles.contains(item)){
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
            }else{
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
            }

            holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked){

                    // With, say, a limit of 9 and 9 files held, the tenth check is undone here;
                    // the undo re-triggers this listener as an uncheck, which removes nothing and
                    // reports 9.
                    if (FileSelectActivity.waitUploadLocalFiles.size >= FileSelectActivity.waitUploadLocalFilesLimit){
                        Toasty.normal(context,"最多只能选择${FileSelectActivity.waitUploadLocalFilesLimit}"+" 个文件",).show()
                        holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                        return@setOnCheckedChangeListener
                    }

                    FileSelectActivity.waitUploadLocalFiles.add(item)
                }else{
                    FileSelectActivity.waitUploadLocalFiles.remove(item)
                }
                mListener?.setCount(FileSelectActivity.waitUploadLocalFiles.size)

            }

            // Setting isChecked from a row tap fires the check listener, so the limit and count
            // reporting apply as for direct taps.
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

    /**
     * Until this is called, mListener is null and count changes go unreported.
     */
    fun setCardSelectCheckLisenter(listener: CardSelectCheckListener){
        mListener = listener
    }

}

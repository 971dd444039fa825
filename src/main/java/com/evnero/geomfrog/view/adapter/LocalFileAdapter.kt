/*
 * Binds local file rows with an icon chosen by extension and the item's title, with no selection
 * state.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.LocalFileBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LocalFileAdapter : BaseQuickAdapter<LocalFileBean, BaseViewHolder>(R.layout.item_rv_local_file) {
    /**
     * Any exception inside is caught and ignored, leaving the row with whatever was set before the
     * failure.
     */
    override fun convert(holder: BaseViewHolder, item: LocalFileBean) {
        try {
            // A null path becomes empty, which has no dot, so the extension stays other and the
            // row gets the default icon.
            val path = item.path?:""
            var expandedName ="other"
            if (path.contains(".")){
                // Only the text after the last dot counts, in its exact case. For example,
                // report.final.docx gives docx, while photo.JPG gives JPG, which has no branch and
                // gets the default file icon.
                expandedName= path.substring(path.lastIndexOf(".")+1)
            }
            // Several extensions share icons: 3gp and mp4 show the video icon, and aac, mp3, wav
            // and flac show the audio icon. ai and dwg get the same default icon as unknown types.
            when(expandedName){
                "ai"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_other_default_file)
                }
                "3gp"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_video_file)
                }
                "aac"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_audio_file)
                }
                "doc"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_doc_file)
                }
                "dwg"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_other_default_file)
                }
                "mp3"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_audio_file)
                }
                "mp4"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_video_file)
                }
                "pdf"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_pdf_file)
                }
                "ppt"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_ppt_file)
                }
                "txt"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_txt_file)
                }
                "wav"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_audio_file)
                }
                "xls"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_excel_file)
                }
                "docx"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_doc_file)
                }
                "flac"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_audio_file)
                }
                "pptx"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_ppt_file)
                }
                "xlsx"->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_excel_file)
                }
                else->{
                    holder.setImageResource(R.id.ivItemIcon, R.mipmap.ic_other_default_file)
                }
            }


            // The title comes from the title field, while path is used only to choose the icon.
            holder.setText(R.id.tvItemTitle, item.title)
        }catch (e:Exception){

        }
    }
}

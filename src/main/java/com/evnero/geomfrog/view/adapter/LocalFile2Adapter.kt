/*
 * Lists albums as file rows, each with an icon chosen by extension and, in multi-select mode, a
 * checkbox tied to the selection in SelectLocalFileExt. The selection list, its maximum and the
 * count listener are held by that object rather than by the adapter, so any code reading it sees
 * the same picks. convert rebinds recycled holders, and setModel toggles the mode and redraws all
 * rows.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.CheckBox
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.model.bean.AlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import es.dmoral.toasty.Toasty

import timber.log.Timber

class LocalFile2Adapter : BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_rv_local_file_select) {
    private var multiSelectModel:Boolean=false
    override fun convert(holder: BaseViewHolder, item: AlbumBean) {
        try {
            // Detaching the old listener first stops the isChecked assignments below from firing
            // the previous item's listener on a recycled holder, which would add or remove the
            // wrong album.
            holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)
            val path = item.path?:""
            var expandedName ="other"
            // The extension is everything after the last dot and is matched case-sensitively. For
            // example, a.PDF gives PDF and falls through to the default icon, and a path with no
            // dot keeps the value other.
            if (path.contains(".")){
                expandedName= path.substring(path.lastIndexOf(".")+1)
            }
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


            holder.setText(R.id.tvItemTitle, item.name)


            if (multiSelectModel){
                holder.setVisible(R.id.llItemSelect,true)
                // The checkbox state is rebuilt from selectList membership, which is decided by
                // AlbumBean equality.
                if (SelectLocalFileExt.selectList.contains(item)){
                    holder.getView<CheckBox>(R.id.cbItemSelect).isChecked=true
                }else{
                    holder.getView<CheckBox>(R.id.cbItemSelect).isChecked=false
                }

                holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){

                        Timber.i("---size="+SelectLocalFileExt.selectList.size)
                        Timber.i("---size2="+SelectLocalFileExt.selectMax)
                        // At the limit the tick is undone. Setting isChecked to false re-enters
                        // this listener with false, which removes an item that was never added and
                        // then reports the unchanged count. For example, with selectMax 9 and nine
                        // picks, a tenth tick shows the toast and the list stays at nine.
                        if (SelectLocalFileExt.selectList.size>=SelectLocalFileExt.selectMax){
                            Toasty.normal(context,"最多只能选择"+ SelectLocalFileExt.selectMax +" 个文件").show()
                            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked=false
                            return@setOnCheckedChangeListener
                        }
                        SelectLocalFileExt.selectList.add(item)
                    }else{
                        SelectLocalFileExt.selectList.remove(item)
                    }
                    // Runs after every add or remove, so the count shown elsewhere follows
                    // selectList.size.
                    SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
                }

                // Tapping the row area only flips the checkbox, so all selection logic stays in
                // the listener above.
                holder.getView<LinearLayout>(R.id.llItemSelect).setOnClickListener {
                    if (holder.getView<CheckBox>(R.id.cbItemSelect).isChecked){
                        holder.getView<CheckBox>(R.id.cbItemSelect).isChecked=false
                    }else{
                        holder.getView<CheckBox>(R.id.cbItemSelect).isChecked=true
                    }
                }
            }else{
                // Outside multi-select the listener stays detached from the top of convert, so
                // check changes have no effect.
                holder.setVisible(R.id.llItemSelect,false)
            }
        }catch (e:Exception){

        }
    }

    /**
     * Redraws every row so each checkbox area is shown or hidden and its state is reloaded from
     * selectList.
     */
    fun setModel(flag:Boolean){
        multiSelectModel=flag
        notifyDataSetChanged()
    }
}

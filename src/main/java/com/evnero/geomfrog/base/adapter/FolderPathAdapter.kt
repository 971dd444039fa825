/*
 * Renders a breadcrumb of SingleFolderBean names, one row per folder level in list order, where
 * every row except the first shows an arrow before the name.
 */
package com.evnero.geomfrog.base.adapter

import android.view.View
import android.widget.ImageView
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 文件夹面包屑导航适配器
 */
class FolderPathAdapter : BaseQuickAdapter<SingleFolderBean, BaseViewHolder>(R.layout.rv_folder_path, null) {

    override fun convert(holder: BaseViewHolder, item: SingleFolderBean) {
        holder.setText(R.id.tvItemName, item.name)
        // Position 0 is the root crumb, so it has no arrow. Both branches set visibility because a
        // recycled view keeps the value from its previous row.
        if (holder.layoutPosition==0){
            holder.getView<ImageView>(R.id.ivItemArrow).visibility=View.GONE
        }else{
            holder.getView<ImageView>(R.id.ivItemArrow).visibility=View.VISIBLE
        }
    }
}

/*
 * Renders folder path segments as a breadcrumb. The current segment is white with no arrow, and
 * each earlier segment is dimmed with an arrow after it.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.PathBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 功能描述：路径名称适配器
 */
class PathAdapter : BaseQuickAdapter<PathBean, BaseViewHolder>
    (R.layout.item_rv_folder_path){
    override fun convert(holder: BaseViewHolder, item: PathBean) {
        // A null name shows as empty text.
        holder.setText(R.id.tvItemName,item.name ?: "") //名称
        // Both branches set the arrow and the color, since a recycled holder may have shown the
        // other state.
        if (item.isLast){ //如果是当前路径则不用箭头
            holder.setVisible(R.id.tvItemArrow,false)
            holder.setTextColorRes(R.id.tvItemName,R.color.white)
        }else{ //如果不是当前路径则有箭头
            holder.setVisible(R.id.tvItemArrow,true)
            holder.setTextColorRes(R.id.tvItemName,R.color.white_50)
        }
    }
}

/*
 * Shows upload labels as chips. Style 3 turns a cell into an add-label button by swapping which of
 * two layouts is visible. Any other style shows the label's name.
 */
package com.evnero.geomfrog.view.adapter

import android.view.View
import android.widget.LinearLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 功能描述：预览上传标签
 */
class PreviewUploadLabelAdapter : BaseQuickAdapter<LabelStateBean, BaseViewHolder>(R.layout.item_rv_preview_upload_label) {

    override fun convert(holder: BaseViewHolder, item: LabelStateBean) {

        // Both layouts get their visibility set on every bind, because a recycled holder may have
        // shown the other kind.
        if (item.style==3){ //添加标签
            holder.getView<LinearLayout>(R.id.llItemLabelContent).visibility=View.GONE
            holder.getView<LinearLayout>(R.id.llItemAddLabel).visibility=View.VISIBLE
        }else{
            holder.getView<LinearLayout>(R.id.llItemLabelContent).visibility=View.VISIBLE
            holder.getView<LinearLayout>(R.id.llItemAddLabel).visibility=View.GONE
            holder.setText(R.id.tvItemName,item.name)

            // Only the label branch sets this background. The add-label branch leaves the root's
            // background unchanged.
            holder.setBackgroundResource(R.id.llItemRoot,R.drawable.shape_popup_round)
        }

    }
}

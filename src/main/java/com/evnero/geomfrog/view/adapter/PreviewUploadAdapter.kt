/*
 * Shows each upload preview by loading its path into the cell's image through Glide, with no
 * header, placeholder or transformation.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 功能描述：预览上传
 */
class PreviewUploadAdapter : BaseQuickAdapter<PreviewUploadCardBean, BaseViewHolder>(R.layout.item_rv_album) {

    override fun convert(holder: BaseViewHolder, item: PreviewUploadCardBean) {
        GlideApp.with(this.context).load(item.path).into(holder.getView(R.id.ivItemImage))
    }
}

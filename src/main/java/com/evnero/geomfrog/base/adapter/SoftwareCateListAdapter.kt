/*
 * Binds software category rows: the item's icon loads through GlideUtils, the name and description
 * come from the item, and every row gets the same team label and a circle-cropped avatar from one
 * fixed address.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.widget.ImageView

import coil.load
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SoftwareCateListAdapter(context: Context, data: MutableList<SoftwareListBean.Items>) : BaseQuickAdapter<SoftwareListBean.Items, BaseViewHolder>(R.layout.item_recycler_soft_cate, data) {

    private var mContext: Context? = context

    override fun convert(holder: BaseViewHolder, item: SoftwareListBean.Items) {
        // The same avatar address on every row, not taken from the item.
        val url = "https://cdn.example/default_head.png"


        mContext?.let {
            GlideUtils.loadImage(
                it,
                item.icon ?: "",
                holder.getView(R.id.ivSoftCover)
            )
        }
        holder.setText(R.id.tvSoftName, item.name)
        holder.setText(R.id.tvSoftDesc, item.desc)
        // A fixed label, the same on every row.
        holder.setText(R.id.tvItemUserName, "示例团队")
        holder.getView<ImageView>(R.id.ivItemUserIcon).load(url) {
            transformations(CircleCropTransformation())
        }

    }
}

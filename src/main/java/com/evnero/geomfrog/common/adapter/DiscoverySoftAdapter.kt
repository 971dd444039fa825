/*
 * Binds software category entries to the same label row layout used for discovery titles. Each row
 * shows the entry's name, with a smaller text size for longer names.
 */
package com.evnero.geomfrog.common.adapter

import android.text.TextUtils
import android.widget.TextView
import com.evnero.geomfrog.base.bean.SoftCateListBean
import com.evnero.geomfrog.data.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DiscoverySoftAdapter(list: MutableList<SoftCateListBean>) :
    BaseQuickAdapter<SoftCateListBean, BaseViewHolder>(R.layout.item_recycler_discovery_label, list) {

    override fun convert(holder: BaseViewHolder, item: SoftCateListBean) {
        holder.setText(R.id.titleTv, item.name)
        // A null or empty name clears the title text, and the text size is left as it was.
        if (TextUtils.isEmpty(item.name)) {
            holder.setText(R.id.titleTv, "")
        } else {
            holder.setText(R.id.titleTv, item.name)
            // Names longer than three characters use 13sp and others use 14sp, so a four-character
            // name gets 13. Both sizes are set explicitly so a recycled row does not keep the
            // wrong size.
            if (item.name?.let { it.length>3 } == true) {
                holder.getView<TextView>(R.id.titleTv).textSize = 13f
            }else{
                holder.getView<TextView>(R.id.titleTv).textSize = 14f
            }
        }
    }
}

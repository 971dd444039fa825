/*
 * Binds a parent label row, setting its title and an arrow that shows whether the node is
 * expanded.
 */
package com.evnero.geomfrog.base.adapter

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.LabelNodeBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
 *标签父类节点
 */

class LabelNodeProvider : BaseNodeProvider() {

    /**
     * Must stay equal to the 0 that LabelNodeAdapter.getItemType returns for LabelNodeBean.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_label_head_node

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val item = item as LabelNodeBean
        helper.setText(R.id.titleTv, item.title)

        // Both branches set the arrow, so a recycled holder never keeps another row's icon.
        if (item.isExpanded) {
            helper.setImageResource(R.id.moreIv, R.mipmap.arrow_top_white)
        } else {
            helper.setImageResource(R.id.moreIv, R.mipmap.arrow_bottom_white)
        }
    }
}

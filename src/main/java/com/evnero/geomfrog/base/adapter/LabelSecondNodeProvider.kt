/*
 * Binds a second-level label row by showing the child bean's title.
 */
package com.evnero.geomfrog.base.adapter

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.LabelSecondNodeBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
 *标签第二级
 */

class LabelSecondNodeProvider : BaseNodeProvider() {

    /**
     * Must stay equal to the 1 that LabelNodeAdapter.getItemType returns for LabelSecondNodeBean.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_label_second_node

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast fails with ClassCastException if any other node type reaches this provider.
        val entity = item as LabelSecondNodeBean
        helper.setText(R.id.signTv, entity.title)
    }

}

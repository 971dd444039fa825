/*
 * Registers item view type 0 with the node adapter and inflates item_recycler_folder_node_one for
 * it. convert binds nothing, so the row shows only what the layout declares.
 */
package com.evnero.geomfrog.folder.ui.node

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evnero.geomfrog.folder.R

/** Draws a RootNode: the first-level row without content. */
class FolderRootProvider : BaseNodeProvider() {
    override val itemViewType: Int get() = 0
    override val layoutId: Int get() = R.layout.item_recycler_folder_node_one

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
    }
}

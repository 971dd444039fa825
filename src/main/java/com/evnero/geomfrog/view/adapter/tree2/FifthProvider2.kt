/*
 * Renders a fifth-level folder row. It shows the folder name and shows or hides four connector
 * lines. The lines follow bottom flags on the FifthNode, which FourthProvider2.convert sets while
 * binding the parent row. Each flag marks that this node, or one of its ancestor levels, is the
 * last child, so nothing follows below it and that guide line is hidden.
 */
package com.evnero.geomfrog.view.adapter.tree2

import android.view.View
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 第五级文件夹节点展示类 .
 * */
class FifthProvider2(private var type: Int) : BaseNodeProvider() {

    /**
     * The node adapter routes rows to this provider by this view type, so it must stay distinct
     * from the other providers' values (1 and 4 in this package).
     */
    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.item_rv_folder_node_five2

    private var style = 0

    constructor(type: Int, style: Int) : this(type) {
        this.style = style
    }

    /**
     * Holders are recycled across rows, so every line is set explicitly to VISIBLE or GONE rather
     * than only hidden when a flag is true.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val fifthNode = item as FifthNode
        val folder: InsideFolderBean? = fifthNode.folder
        helper.setText(R.id.item_title_tv, folder?.name)

        // Mapping of flags to lines: secondBottom controls vNodeParentLine, thirdBottom controls
        // vNodeSecondParentLine, parentBottom controls vNodeThirdParentLine, and isBottom controls
        // this row's own lower line.
        if (fifthNode.secondBottom) {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE

        }

        if (fifthNode.thirdBottom) {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.VISIBLE
        }
        if (fifthNode.parentBottom) {
            helper.getView<View>(R.id.vNodeThirdParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeThirdParentLine).visibility = View.VISIBLE
        }


        if (fifthNode.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }
    }

}

/*
 * Binds the third level of a folder tree list and handles taps on its rows. convert first passes
 * bottom flags down to the FourthNode children, then fills the title, a friendly update time, the
 * connector lines, the arrow and a notice badge whose count comes from MyApplication's ws maps.
 * Arrow taps expand or collapse the row through the adapter, and badge taps open CardUpdatePopup.
 * onClick navigates with ARouter to NodeFolderActivity, but only when type is 0. The child flags
 * are read later, when the child rows are bound.
 */
package com.evnero.geomfrog.folder.ui.node

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.base.bean.WSResultFolderBean
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.common.widget.popupwindow.CardUpdatePopup
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.Serializable

/**
 * Explain:三级文件适配器
 */
class ThirdProvider(private var type: Int) :BaseNodeProvider(){
    // 自定义一个item type
    override val itemViewType = 3
    override val layoutId = R.layout.item_recycler_folder_node_three

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node: ThirdNode = item as ThirdNode
        val secondNodes: List<BaseNode>? = node.childNode
        if (secondNodes != null) {
            val secondChildSize = secondNodes.size
            if (secondChildSize > 0) {
                var index = 0
                // Each child learns which connector columns need no line. parentBottom means this
                // node is the last among its siblings, and secondBottom means this node's parent
                // was last. Only the final child gets isBottom: with 3 children the indexes run 0,
                // 1, 2, and only index 2 is marked. These flags are only ever set to true here.
                for (sunNode in secondNodes) {
                    (sunNode as FourthNode).run {
                        if (node.isBottom) {
                            parentBottom = true
                        }
                        if (node.parentBottom) {
                            secondBottom = true
                        }
                        if (index == secondChildSize - 1) {
                            isBottom = true
                        }
                        index += 1
                    }
                }

            }
        }
        // 给控件赋值
        val folderBean = node.folder
        helper.setText(R.id.item_title_tv, node.folder?.name)
        try {
            // A null folder or update time falls back to 0L. If formatting the time throws, the
            // count text is left blank.
            val timeSpan = folderBean?.updateTime ?: 0L
            val friendlyTimeSpanByNow: String = TimeMoreUtils.getFriendlyTimeSpanByNow(timeSpan)
            if (TextUtils.isEmpty(friendlyTimeSpanByNow)) {
                helper.setText(R.id.item_count_tv, "")
            } else {
                helper.setText(R.id.item_count_tv, friendlyTimeSpanByNow)
            }
        } catch (e: Exception) {
            helper.setText(R.id.item_count_tv, "")
        }
        if (node.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }
        if (node.parentBottom) {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
        }
        if (node.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
        }
        // 如果没有子节点,隐藏箭头图标
        if (node.childNode != null) {
            val childNode = node.childNode
            val childNodeSize: Int? = childNode?.size
            if (childNodeSize == null || childNodeSize != 0) {
                helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.VISIBLE
            } else {
                helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.GONE
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.GONE
        }
        //设置提醒标签
        if (MyApplication.wsResultData.containsKey(folderBean?.folderId)) {
            var num = (MyApplication.wsResults[folderBean?.folderId] ?: WSFolderBean()).num
            val resultList: List<WSResultFolderBean> = MyApplication.wsResultData[folderBean?.folderId] ?: ArrayList()
            for (result in resultList) {
                num += result.num
            }
            if (num > 0) {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
                helper.setText(R.id.tvSpaceNotice, "$num")
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.GONE
            } else {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
            helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
        }
        // 点击展开和缩起
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            if (item.isExpanded) {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
                getAdapter()?.collapse(helper.adapterPosition)
            } else {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
                getAdapter()?.expand(helper.adapterPosition)
            }
        }
        //点击更新卡片
        helper.getView<RelativeLayout>(R.id.rlSpaceNotice).setOnClickListener {
            val cardView = helper.getView<View>(R.id.rlSpaceNotice)
            // The folder id is passed as both the folderId and the rootId arguments, with type
            // "node".
            showCardUpdatePopup(cardView,folderBean?.folderId ?: 0, folderBean?.folderId ?: 0,"node")
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // The node is taken from the adapter at the tapped position, not from data. A missing
        // adapter or item throws NullPointerException.
        val baseNode: BaseNode = getAdapter()?.getItem(position) ?: throw  NullPointerException("null cannot be cast to non-null type com.evnero.geomfrog.folder.ui.node.ThirdNode")
        val node: ThirdNode = baseNode as ThirdNode
        val folderId = node.folder?.folderId ?: 0
        val path: List<SingleFolderBean> = node.paths ?: ArrayList()
        // A folder id of 0 or less, which includes a missing folder, never navigates. folderClass
        // is fixed at 3 for this level, and an absent path is sent as an empty list.
        if (type == 0 && folderId > 0) {
            ARouter.getInstance()
                .build("/folder/NodeFolderActivity")
                .withInt("parentId",node.parentFolderId)
                .withInt("folderId",folderId)
                .withInt("rootId",node.folder?.rootId ?: 0)
                .withInt("folderClass",3)
                .withBoolean("isTeamFolder",node.isTeam)
                .withSerializable("path", path as Serializable)
                .navigation()
        }
    }
    /**
     * 显示更新卡片弹出框
     */
    private fun showCardUpdatePopup(view:View,folderId: Int, rootId: Int,type:String) {
        // context!! throws if the provider has no context yet.
        CardUpdatePopup(context!!, rootId , folderId,type)
            .showPopupWindow(view)
    }

}

/*
 * Renders fourth-level folder rows and handles their clicks in the node tree adapter. convert
 * first pushes this node's last-in-level flags down onto its FifthNode children. It then fills in
 * the title, a friendly update time, connector line visibility, the expand arrow and a badge that
 * sums counts from MyApplication's shared maps. Tapping the arrow expands or collapses the row
 * through the adapter, and tapping the badge opens a CardUpdatePopup. Tapping the row opens the
 * folder screen when the provider type is 0.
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
 * 第四层文件夹，可能是文件夹
 */
class FourthProvider(private var type: Int): BaseNodeProvider() {
    /**
     * Must equal the value NodeTreeAdapter.getItemType returns for FourthNode, so that those rows
     * are routed to this provider.
     */
    override val itemViewType: Int
        get() = 4
    override val layoutId: Int
        get() = R.layout.item_recycler_folder_node_four

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as FourthNode
        //给子数据添加是否是最后一项
        entity.childNode?.apply {
            if (size > 0) {
                run loop@{
                    forEachIndexed { index, node ->
                        val childEntity = node as FifthNode
                        //前3项父级有下一层级，添加当前父级list的父级是否有子list
                        if (entity.isBottom) {
                            childEntity.parentBottom = true
                        }
                        if (entity.parentBottom){
                            childEntity.thirdBottom = true
                        }
                        if (entity.secondBottom){
                            childEntity.secondBottom = true
                        }
                        //添加当前父级是否是最后一条
                        if (index == size - 1) {
                            childEntity.isBottom = true
                            return@loop
                        }
                    }
                }
            }
        }

        //标题
        helper.setText(R.id.item_title_tv, entity.folder?.name)
        //显示更新时间
        try {
            // A missing folder or update time falls back to 0L; if the helper returns an empty
            // string or throws, the count text is cleared instead.
            val lastModify = entity.folder?.updateTime?:0L
            val timeStr = TimeMoreUtils.getFriendlyTimeSpanByNow(lastModify)
            if (TextUtils.isEmpty(timeStr)){
                helper.setText(R.id.item_count_tv, "")
            }else{
                helper.setText(R.id.item_count_tv, timeStr)
            }
        }catch (e: java.lang.Exception){
            helper.setText(R.id.item_count_tv, "")
        }
        //有下一层级，设置竖线，否显示
        if (entity.secondBottom){
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        }else{
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
        }
        if (entity.parentBottom) {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.VISIBLE
        }
        if (entity.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }

        //展开按钮显示
        if (entity.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
        }
        //是否显示展开图标，没有子数据时不显示
        val folderBean = entity.folder
        // The arrow area is made INVISIBLE rather than GONE, so it keeps its layout space when the
        // node has no children.
        if (entity.childNode == null || entity.childNode?.size == 0) {
            //设置不显示，且不能点击
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.INVISIBLE
        } else {
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.VISIBLE
        }

        //知识空间数量
        var num = 0
        // The badge total is the folder's num in wsResults (a new WSFolderBean when absent) plus
        // the num of every item in wsResultData; for example, 2 plus items of 1 and 3 gives 6. A
        // positive total shows the badge in place of the update time.
        if (MyApplication.wsResultData.containsKey(folderBean?.folderId)){
            val notStartList: MutableList<WSResultFolderBean> = mutableListOf()
            num += (MyApplication.wsResults.get(folderBean?.folderId)?:WSFolderBean()).num
            notStartList.addAll(MyApplication.wsResultData.get(folderBean?.folderId)?: mutableListOf())
            for (item in notStartList){
                num += item.num
            }
            if (num>0){
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
                helper.setText(R.id.tvSpaceNotice, ""+num)
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.GONE
            }else{
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
            }
        }else{
            helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
            helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
        }

        //点击展开或者收起
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            // adapterPosition is read when the click happens, so it reflects rows inserted or
            // removed since the row was bound.
            if (item.isExpanded) {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
                getAdapter()?.collapse(helper.adapterPosition)
            } else {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
                getAdapter()?.expand(helper.adapterPosition)
            }
        }

        //点击提示
        helper.getView<RelativeLayout>(R.id.rlSpaceNotice).setOnClickListener {
            val rootId = folderBean?.folderId?:0
            val folderId = folderBean?.folderId?:0
            showCardUpdatePopup(helper.getView<View>(R.id.rlSpaceNotice), folderId, rootId, "node")
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // The node is looked up again by position and cast to FourthNode; a null path list is sent
        // as an empty list.
        val tempNode = getAdapter()?.getItem(position) as FourthNode
        val tempFolder = tempNode.folder
        val folderId = tempFolder?.folderId?:0
        var paths: List<SingleFolderBean> = mutableListOf()
        tempNode.paths?.let {
            paths = it
        }
        // Navigation happens only for provider type 0 and a positive folder id, and passes
        // folderClass 4 along with the parent, root, team flag and path.
        if (type == 0) {
            if (folderId > 0) {
                ARouter.getInstance().build("/folder/NodeFolderActivity")
                    .withInt("parentId", tempNode.parentFolderId)
                    .withInt("folderId", folderId)
                    .withInt("rootId", tempNode.folder?.rootId?:0)
                    .withInt("folderClass", 4)
                    .withBoolean("isTeamFolder", tempNode.isTeam)
                    .withSerializable("path", paths as Serializable)
                    .navigation()
            }
        }
    }


    /**
     * 点击小红点，提示信息
     */
    private fun showCardUpdatePopup(anchorView: View, folderId: Int, rootId: Int, type: String) {
        // Builds a new popup on each tap, passing rootId before folderId, and anchors it to the
        // badge view.
        context?.let { CardUpdatePopup(it, rootId, folderId, type) }!!.showPopupWindow(anchorView)
    }
}

/*
 * Binds FifthNode rows of view type 5. Each row gets a title, a relative update time or an
 * update-count badge, and connector lines. The node's bottom flags decide which of those lines
 * show. The badge count comes from the shared MyApplication.wsResults map, keyed by folder id. A
 * count above zero shows the badge in place of the time, and tapping the badge opens a
 * CardUpdatePopup. A row tap with type 0 opens the next folder level through ARouter; other type
 * values do nothing.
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
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.common.widget.popupwindow.CardUpdatePopup
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.Serializable

/**
 * Chooses the click behaviour; only 0 navigates.
 */
class FifthProvider(private val type: Int): BaseNodeProvider() {

    override val itemViewType: Int
        get() = 5
    override val layoutId: Int
        get() = R.layout.item_recycler_folder_node_five

    override fun convert(helper: BaseViewHolder, node: BaseNode) {
        val entity = node as FifthNode
        val folder = entity?.folder
        helper.setText(R.id.item_title_tv, folder?.name)
        try {
            // A missing folder or update time becomes 0L, and an empty formatted value or any
            // exception leaves the text blank.
            val time = entity.folder?.updateTime ?: 0L
            val formatSize = TimeMoreUtils.getFriendlyTimeSpanByNow(time)
            if (TextUtils.isEmpty(formatSize)) {
                helper.setText(R.id.item_count_tv, "")
            } else {
                helper.setText(R.id.item_count_tv, formatSize)
            }
        } catch (e: Exception) {
            helper.setText(R.id.item_count_tv, "")
        }


        // Rows are reused, so every branch sets visibility explicitly. Each flag hides one line:
        // secondBottom the parent line, thirdBottom the second-parent line, parentBottom the
        // third-parent line, isBottom the bottom line. For example, isBottom alone hides only the
        // bottom line.
        if (entity.secondBottom) {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
        }
        if (entity.thirdBottom) {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.VISIBLE
        }
        if (entity.parentBottom) {
            helper.getView<View>(R.id.vNodeThirdParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeThirdParentLine).visibility = View.VISIBLE
        }
        if (entity.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }

        // 显示更新消息提示
        val wsResults = MyApplication.wsResults
        // A key mapped to null falls back to a fresh WSFolderBean. For example, a num of 3 shows
        // badge "3" and hides the time text.
        if (wsResults!!.containsKey(folder?.folderId)) {
            val result = MyApplication.wsResults[folder?.folderId] ?: WSFolderBean()
            if (result.num > 0) {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
                helper.setText(R.id.tvSpaceNotice, "${result.num}")
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.GONE
            } else {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
            helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
        }
        // The listener is set on every bind, whether or not the badge is shown. The folder id
        // fills both the folder and root ids, or 0 when there is no folder.
        helper.getView<RelativeLayout>(R.id.rlSpaceNotice).setOnClickListener {
            val view = helper.getView<View>(R.id.rlSpaceNotice)
            showCardUpdatePopup(view, folder?.folderId ?: 0, folder?.folderId ?: 0, "node")
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // The node is read from the adapter at the tapped position.
        val entity = getAdapter()?.getItem(position) as FifthNode
        val folder = entity.folder
        // 0 when the node has no folder, which skips navigation below.
        val folderId = if (folder != null) folder.folderId else 0
        // Ensures the "path" extra is never null.
        val path = if (entity.paths != null) entity.paths else mutableListOf<SingleFolderBean>()
        when (type) {
            0 -> {
                if (folderId > 0) {
                    val postcard = ARouter.getInstance().build("/folder/NodeFolderActivity")
                        .withInt("parentId", entity.parentFolderId)
                        .withInt("folderId", folderId)
                    // folderClass 5 marks the level the target screen is opened from.
                    postcard!!.withInt("rootId", folder?.rootId ?: 0).withInt("folderClass", 5)
                        .withBoolean("isTeamFolder", entity.isTeam)
                        .withSerializable("path", path as Serializable?)
                        .navigation()
                }
            }
        }
    }

    private fun showCardUpdatePopup(view: View, folderId: Int, rootId: Int, type: String) {
        context?.let { CardUpdatePopup(it, rootId, folderId, type) }!!.showPopupWindow(view)
    }
}

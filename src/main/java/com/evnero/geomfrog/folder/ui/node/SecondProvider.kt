/*
 * Binds and handles taps for second-level rows of an expandable folder tree built on the
 * BaseNodeProvider node adapter. convert fills each row from its SecondNode. It first sets the
 * children's bottom flags used for tree lines. It then sets the folder name and either a relative
 * update time or a pending-count badge read from shared maps on MyApplication. Finally it wires
 * the expand arrow and the badge popup. onClick routes a row tap by folder id to an image picker
 * and upload flow, a single-files screen for other negative ids, or the child folder screen. The
 * constructor Context is kept for the picker and navigation.
 */
package com.evnero.geomfrog.folder.ui.node

import android.content.Context
import android.util.Log
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.common.widget.popupwindow.CardUpdatePopup
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.io.Serializable

class SecondProvider(context: Context, type: Int) : BaseNodeProvider() {
    private var mContext: Context
    /**
     * Screen mode from the constructor; onClick opens a positive folder only when this is 0.
     */
    private var type = type
    /**
     * View type under which the node adapter hands items to this provider.
     */
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.item_recycler_folder_node_two


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The adapter must route only SecondNode items here, otherwise the cast throws
        // ClassCastException.
        val entity = item as SecondNode
        val list = entity.childNode
        // Sets flags on each ThirdNode child before it is bound. All children get parentBottom
        // when this row is last at its level, and only the last child gets isBottom, so with three
        // children only index 2 is flagged. Flags are only ever set to true here, never cleared.
        if (list != null && list.size > 0){
            var i = 0
            val count = list.size
            for(threeEntity in list){
                val threeNodeEntity = threeEntity as ThirdNode
                if(entity.isBottom){
                    threeNodeEntity.parentBottom = true
                }
                if(i == count - 1){
                    threeNodeEntity.isBottom = true
                }
                i++
            }
        }

        helper.setText(R.id.item_title_tv, entity.title)
        val info = entity.folder
        val title = info?.name
        try {
            // A missing folder counts as time 0.
            val time = if (info == null) {
                0L
            } else {
                info.updateTime
            }
            val timeStr = TimeMoreUtils.getFriendlyTimeSpanByNow(time)
            // A zero time or an empty friendly string leaves the count text blank, so updateTime 0
            // gives "" rather than a time span.
            if (!TextUtils.isEmpty(timeStr) && time.toString() != "0"){
                helper.setText(R.id.item_count_tv, timeStr)
            }else{
                helper.setText(R.id.item_count_tv, "")
            }
        } catch (e: Exception) {
            helper.setText(R.id.item_count_tv, "")
        }
        // The folder name replaces the node title, and an empty or null name falls back to a fixed
        // placeholder title.
        if (!TextUtils.isEmpty(title)) {
            helper.setText(com.evnero.geomfrog.data.R.id.item_title_tv, title)
        } else {
            helper.setText(com.evnero.geomfrog.data.R.id.item_title_tv, "未命名图板")
        }
        // The last row of its level hides the lower connector line so the tree line stops here.
        if(entity.isBottom){
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        }else{
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }
        if(entity.isExpanded){
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
        }else{
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
        }
        // The arrow shows only when there are children; INVISIBLE keeps its space so row content
        // stays aligned.
        if (entity.childNode != null && entity.childNode?.size != 0){
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.VISIBLE
        }else{
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.INVISIBLE
        }

        // The pending count is the folder's own wsResults num plus the num of every entry in its
        // wsResultData list, e.g. 2 + (1 + 3) = 6.
        if (MyApplication.wsResultData!!.containsKey(info?.folderId)) {
            var list = MyApplication.wsResultData!!.get(info?.folderId)
            if (null == list) {
                // A key mapped to null is treated as an empty list, leaving only the wsResults
                // num.
                list = java.util.ArrayList()
            }
            var allCount = (MyApplication.wsResults!!.get(info?.folderId) ?: WSFolderBean()).num
            for (result in list) {
                allCount += result.num
            }
            // A positive total shows the badge and hides the time text; zero or less shows the
            // time text instead.
            if (allCount > 0) {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
                helper.setText(R.id.tvSpaceNotice, allCount.toString() + "")
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.GONE
            } else {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
            helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
        }

        // Swaps the icon at once and asks the adapter to collapse or expand the node at the
        // holder's current position; isExpanded is only read here, not set.
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            if(entity.isExpanded){
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
                getAdapter()?.collapse(helper.adapterPosition)
            }else{
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
                getAdapter()?.expand(helper.adapterPosition)
            }
        }
        // A badge tap opens the update popup anchored on the badge, passing the folder id (0
        // without a folder) as both folder and root arguments, with type "node".
        helper.getView<RelativeLayout>(R.id.rlSpaceNotice).setOnClickListener {
            showCardUpdatePopup(helper.getView<RelativeLayout>(R.id.rlSpaceNotice),
                    if (info == null) {
                        0
                    } else {
                        info.folderId
                    },
                    if (info == null) {
                        0
                    } else {
                        info.folderId
                    },
                    "node"
            )
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // Reads the node from the adapter by position rather than from the data argument.
        val entity = getAdapter()?.getItem(position) as SecondNode
        val info = entity.folder
        // A missing folder gives id 0, which matches neither branch below, so the tap does
        // nothing.
        val folderId = if (info == null) {
            0
        } else {
            info.folderId
        }
        var paths: List<SingleFolderBean?>
        // A null path list becomes an empty one so it can still be passed as Serializable.
        paths = entity.paths ?: ArrayList<SingleFolderBean>()
        if (folderId < 0) {
            val bigFolderTemp = -1
            // Id -1000 opens the image gallery with no camera, up to 20 images, in a 3-column
            // grid.
            if (folderId == -1000) {
                PictureSelector.create(mContext as AppCompatActivity?)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(false)
                        .theme(R.style.picture_WeChat_style)      //风格
                        .isWeChatStyle(true)
                        .maxSelectNum(20)                  //照片张数
                        .imageSpanCount(3)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(mediaList: MutableList<LocalMedia>?) {
                                Log.i("---path---", "-----" )
                                // Cancelling or picking nothing ends the flow without navigation.
                                if (mediaList == null || mediaList.size == 0) {
                                    return
                                }
                                val mediaString = java.util.ArrayList<String>()
                                for (ml in mediaList) {
                                    Log.i("---path---", "$ml-----" + ml.realPath + "-------" + ml.path + "-------" + ml.androidQToPath + "---" + ml.compressPath + "---" + ml.fileName)
                                    // Items without a realPath are skipped, so the upload screen
                                    // may receive fewer paths than were picked, or none.
                                    if (TextUtils.isEmpty(ml.realPath))
                                        continue
                                    mediaString.add(ml.realPath)
                                }
                                // Uploads always target folder id -1 (bigFolderTemp) with type 1.
                                val intent = ARouter.getInstance().build("/folder/UploadFilesActivity")
                                        .withStringArrayList("imagePath", mediaString)
                                        .withInt("folderId", bigFolderTemp)
                                        .withInt("type", 1)
                                intent.navigation()
                                return
                            }

                            override fun onCancel() {}
                        })
                return
            }
            // Any other negative id opens the single-files screen with that id as its type and -1
            // for both folder ids.
            ARouter.getInstance().build("/common/SingleFilesActivity")
                    .withInt("type", folderId)
                    .withInt("folderId", -1)
                    .withInt("insideFolderId", -1)
                    .navigation(mContext)
            return
        }
        // Positive ids open the child folder screen only in mode 0, passing parent, root, team
        // flag, the path list and folderClass 2.
        if (type == 0 && folderId > 0) {
            ARouter.getInstance().build("/folder/NodeFolderActivity")
                    .withInt("parentId", entity.parentFolderId)
                    .withInt("folderId", folderId)
                    .withInt("rootId", if (info == null) 0 else info.rootId)
                    .withInt("folderClass", 2)
                    .withBoolean("isTeamFolder", entity.isTeam)
                    .withSerializable("path", paths as Serializable)
                    .navigation()
        }
    }

    private fun showCardUpdatePopup(view: View, folderId: Int, rootId: Int, type: String) {
        // Built from the provider's own context, not mContext; let skips construction when that
        // context is null.
        var popup: CardUpdatePopup? = context?.let {
            CardUpdatePopup(
                it, rootId,
                folderId, type
            )
        }
        popup!!.showPopupWindow(view)
    }

    init {
        // Keeps the constructor context for the picker, which casts it to AppCompatActivity, and
        // for navigation.
        mContext = context
    }
}

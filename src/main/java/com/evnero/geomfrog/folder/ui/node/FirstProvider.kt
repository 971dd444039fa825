/*
 * Binds the root-level rows of a folder tree and fills in their subfolders the first time each row
 * is bound. convert sets the name, update text, pinned background, team or collect icons, cover
 * image, expand arrow and update badge for each row. For an unloaded row that has inside folders,
 * convert calls getFolder, which fetches the folder through NewFolderModel and passes the result
 * to handlerData. handlerData turns the flat insideFolder list into nested SecondNode to FifthNode
 * children with breadcrumb paths and rolls update counts upward from MyApplication.wsResults into
 * node nums and MyApplication.wsResultData. When type is 0, the row at position 0 is a local entry
 * with a fixed cover, a forced arrow and no fetch.
 */
package com.evnero.geomfrog.folder.ui.node

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.base.bean.WSResultFolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.widget.popupwindow.CardUpdatePopup
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.sp.SpApp
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// 一级菜单  根目录
class FirstProvider constructor(private var type: Int):BaseNodeProvider() {

    /**
     * The adapter sends rows of view type 1 to this provider, binding them with
     * item_recycler_folder_node_one.
     */
    override val itemViewType: Int get() = 1
    override val layoutId: Int get() = R.layout.item_recycler_folder_node_one
    /**
     * One model instance serves the getFolder requests of every row this provider binds.
     */
    private var newFolderModel: NewFolderModel? = NewFolderModel()

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Every item of view type 1 must be a FirstNode; any other node makes this cast throw.
        val data = item as FirstNode
        val childNode = data.childNode
        val childCount = childNode?.size?:0
        //最底层
        if (childCount > 0) {
            // Runs on each bind, so whichever child is last at that moment is flagged isBottom.
            // The cast holds for the children handlerData builds, which are all SecondNode.
            val secondNode = childNode?.get(childCount - 1) as BaseNode
            (secondNode as SecondNode).isBottom = true
        }
        helper.setText(R.id.item_title_tv, data.title)
        val folder = data.baseFolder
        val folderId = folder?.folderId?:0
        // The folder name replaces data.title. A null or empty name falls back to the fixed
        // placeholder text.
        if (!TextUtils.isEmpty(folder?.name)) {
            helper.setText(com.evnero.geomfrog.data.R.id.item_title_tv, folder?.name)
        } else {
            helper.setText(com.evnero.geomfrog.data.R.id.item_title_tv, "未命名图板")
        }
        // Any exception while reading updatedFromNow clears the text. A null or empty value also
        // shows as an empty string.
        try {
            val date = folder?.updatedFromNow?:""
            if (TextUtils.isEmpty(date)) {
                helper.setText(R.id.item_count_tv, "")
            } else {
                helper.setText(R.id.item_count_tv, date)
            }
        } catch (e: Exception) {
            helper.setText(R.id.item_count_tv, "")
        }

        //设置置顶背景
        if (folder?.top == true || helper.layoutPosition == 0){
            helper.setBackgroundResource(R.id.bgRl, R.color.space_top_bg)
        }else{
            helper.setBackgroundResource(R.id.bgRl, R.color.transparent)
        }

        // Team folders show the member icon and dot and hide the collect icon.
        if (folder?.teamFolder == true) {
            helper.getView<ImageView>(R.id.item_member_iv).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.item_collect_iv).visibility = View.GONE
            helper.getView<TextView>(R.id.dotTv).visibility = View.VISIBLE
            //展示团队卡片提醒
            val newCardCount = folder?.newCardCount?:0
            // The badge caps at two digits. For example, 150 shows "99+", 42 shows "42", and 0 or
            // less hides the badge and clears its text.
            if (newCardCount > 0){
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
                if (newCardCount > 99){
                    helper.setText(R.id.tvSpaceNotice, "99+")
                }else{
                    helper.setText(R.id.tvSpaceNotice, "$newCardCount")
                }

            }else{
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
                helper.setText(R.id.tvSpaceNotice, "")
            }
        }else{
            helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
            helper.setText(R.id.tvSpaceNotice, "")
            helper.getView<ImageView>(R.id.item_member_iv).visibility = View.GONE
            // For a non-team folder, the collect icon and dot appear only for identity 3. The
            // member icon is always hidden here.
            if (folder?.identity == 3) {
                helper.getView<ImageView>(R.id.item_collect_iv).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.dotTv).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.item_collect_iv).visibility = View.GONE
                helper.getView<TextView>(R.id.dotTv).visibility = View.GONE
            }
        }

        val cardsNew = folder?.cards
        //设置封面
        val coverNew = folder?.cover
        // The cover is chosen in this order: the local row gets the fixed local icon; otherwise
        // cover is used if set; otherwise the first card's icon; otherwise the default image. If
        // the first card or its icon is null, no image is loaded.
        if (helper.layoutPosition == 0 && type == 0) {
            GlideUtils.loadImage(context, R.mipmap.ic_local_file, helper.getView(R.id.item_cover_iv))
        } else {
            if (TextUtils.isEmpty(coverNew)) {
                if (cardsNew == null || cardsNew.size == 0) {
                    GlideUtils.loadImage(context, R.mipmap.default_image, helper.getView(R.id.item_cover_iv))
                } else {
                    cardsNew[0]?.icon?.let { GlideUtils.loadImage(context, it, helper.getView(R.id.item_cover_iv)) }
                }
            } else {
                coverNew?.let { GlideUtils.loadImage(context, it, helper.getView(R.id.item_cover_iv)) }
            }
        }

        //点击封面
        if (type == 0) {
            helper.getView<ImageView>(R.id.item_cover_iv).setOnClickListener {
                if (type == 0) {
                    //如果有id则进入封面设置页面,否则进入本地封面
                    if (folderId > 0) {
                        //前往设置封面页面
                        ARouter.getInstance().build("/folder/FolderCoverActivity")
                                .withInt("folderId", folderId)
                                .navigation()

                    } else if (helper.layoutPosition == 0) {
                        //前往本地封面
                        ARouter.getInstance().build("/folder/LocalCoverActivity").navigation()
                    }
                }
            }
        }

        // The arrow image follows the node's current expanded state on every bind.
        if (data.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
        }
        // The arrow appears only when insideFolder is non-null and non-empty. The local row
        // overrides this just below.
        if (folder?.insideFolder != null) {
            if (folder?.insideFolder?.size == 0) {
                helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.GONE
            } else {
                helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.VISIBLE
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.GONE
        }

        //如果是本地则直接展示箭头
        if (helper.layoutPosition == 0 && type == 0) {
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.VISIBLE
        }

        // This block runs after the team badge logic and decides the badge's final visibility from
        // wsResults alone. For example, a team folder with newCardCount 5 but no wsResults entry
        // ends up hidden. An entry with num 120 shows "120", with no 99+ cap.
        if (MyApplication.wsResults.containsKey(folderId)){
            val wsFolderBean = MyApplication.wsResults.get(folderId)
            val wsNum = wsFolderBean?.num?:0
            if (wsNum > 0){
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
                helper.setText(R.id.tvSpaceNotice, "" + wsNum)
            }else{
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
            }
        }else{
            helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
        }

        //箭头点击事件
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            // adapterPosition is read when the click happens, so the toggle hits the row's current
            // position. isExpanded is read after the toggle, so the icon shows the new state.
            getAdapter()?.expandOrCollapse(helper.adapterPosition, true, true, NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD)
            if (data.isExpanded) {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
            } else {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
            }
        }

        //数据没有请求过并且有子目录
        if (!data.loaded) {
            //如果是第一个并且是本地数据则不请求数据
            if (helper.layoutPosition == 0 && type == 0) {
                // Returning here also skips attaching the badge click listener below for the local
                // row.
                return
            }
            //有子目录且子目录数量不为0
            if (folder?.insideFolder != null) {
                if (folder?.insideFolder?.size != 0) {
                    getFolder(folderId, data, helper.adapterPosition)
                }
            }
        }

        //点击空间更新提醒
        helper.getView<RelativeLayout>(R.id.rlSpaceNotice).setOnClickListener {
            val view = helper.getView<View>(R.id.rlSpaceNotice)
            // The same folderId is passed as both the folder id and the root id, with the fixed
            // type "root".
            showCardUpdatePopup(view, folderId, folder?.folderId?:0, "root")
        }

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // The node is taken from adapter data at the given position rather than from the data
        // argument, so position must index a FirstNode.
        val entity = getAdapter()?.data?.get(position) as FirstNode
        val folder = entity.baseFolder
        val folderId = folder?.folderId?:0
        when (type) {
            // In type 0, a saved folder opens FolderActivity. An unsaved folder at position 0
            // toggles expansion, as the arrow does. Every other case, and every other type, does
            // nothing.
            0 -> if (folderId > 0) {
                //进入看板
                SpApp.setSpaceTime(System.currentTimeMillis())

                ARouter.getInstance().build("/folder/FolderActivity")
                        .withInt("folderId", folderId).navigation()

            } else{
                if (position == 0) {
                    //第一个
                    getAdapter()?.expandOrCollapse(helper.adapterPosition, true, true, NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD)
                    if (entity.isExpanded) {
                        helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
                    } else {
                        helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 获取文件夹内容
     */
    private fun getFolder(id: Int, firstNode: FirstNode, position: Int) {
        // Rows with folderId 0 or less, which convert produces when folder or its id is null,
        // never trigger a request.
        if (id <= 0) {
            return
        }
        val nodes = getAdapter()?.data
        val size1 = nodes?.size
        val uid = SpMyInfo.getUid()
        // Errors and null results are ignored and leave loaded false, so the next bind of this row
        // requests again.
        newFolderModel?.getFolder(uid, 0, id, false, "", object : OnResultLisenter<FolderBean> {
            override fun success(folderBean: FolderBean?) {
                if (folderBean == null) {
                    return
                }
                handlerData(id, firstNode, position, folderBean)
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    /**
     * 解析数据
     */
    private fun handlerData(id: Int, firstNode: FirstNode, position: Int, folderBean: FolderBean?) {
        if (folderBean == null) return
        val nodes = getAdapter()?.data
        val size1 = nodes?.size
        val uid = SpMyInfo.getUid()
        val identity = folderBean.identity
        val teamFolder = folderBean.teamFolder
        //处理二级
        val sec1 = SingleFolderBean(0, "云库", 0)
        val sec2 = SingleFolderBean(id, folderBean.name, 1)
        val list1 = ArrayList<BaseNode>()
        //全部的文件夹列表
        val inside = folderBean.insideFolder
        if (inside == null || inside.size == 0) {
            //最底层目录
        } else {
            //处理三级
            for (folder2 in inside) {
                // A null parentId counts as 0, so it matches only when id is 0, which getFolder
                // already excludes.
                if (folder2.parentId?:0 == id) {
                    val list2 = ArrayList<BaseNode>()
                    val list3 = ArrayList<WSResultFolderBean>()
                    val sec3 = SingleFolderBean(folder2.folderId, id, id, folder2.name, 2)
                    //三级目录汇总的条数
                    var thirdAllNum = 0
                    //处理四级
                    for (i in inside.indices) {
                        val folder3 = inside[i]
                        val sec4 = SingleFolderBean(folder3.folderId, folder3.parentId, folder3.rootId, folder3.name, 3)
                        if ((folder3.parentId?:0) == (folder2.folderId?:0)) {
                            val list4 = ArrayList<BaseNode>()
                            val list5 = ArrayList<WSResultFolderBean>()
                            var fourthAllNum = 0
                            //处理五级
                            for (i2 in inside.indices) {
                                val folder4 = inside[i2]
                                val sec5 = SingleFolderBean(folder4.folderId, folder4.parentId, folder4.rootId, folder4.name, 4)
                                val list6 = ArrayList<BaseNode>()
                                val list7 = ArrayList<WSResultFolderBean>()
                                if ((folder4.parentId?:0) == (folder3.folderId?:0)) {
                                    //处理六级
                                    var sixAllNum = 0
                                    for (i3 in inside.indices) {
                                        val folder5 = inside[i3]
                                        if ((folder5.parentId?:0) == (folder4.folderId?:0)) {
                                            //处理六级（最底层目录）
                                            val sec6 = SingleFolderBean(folder5.folderId, folder5.parentId, folder5.rootId, folder5.name, 5)
                                            // A leaf node takes its own wsResults count. Its id
                                            // and count are recorded in list7 even when the count
                                            // is 0.
                                            val fiftNode = FifthNode(folder5, false, false, false, false, false, teamFolder, folder5.parentId?:0, id, identity)
                                            //如果存在更新卡片，返回的是更新卡片数目
                                            if (MyApplication.wsResults.containsKey(folder5.folderId)) {
                                                val wsFolderBean = MyApplication.wsResults[folder5.folderId]
                                                        ?: WSFolderBean()
                                                fiftNode.num = wsFolderBean.num
                                                sixAllNum += wsFolderBean.num
                                                list7.add(WSResultFolderBean(folder5.folderId, wsFolderBean.num))
                                            } else {
                                                list7.add(WSResultFolderBean(folder5.folderId, 0))
                                            }
                                            fiftNode.paths = mutableListOf(sec1, sec2, sec3, sec4, sec5, sec6)
                                            list6.add(fiftNode)
                                        }
                                    }
                                    val fiftNode = FourthNode(list6, folder4, false, false, false, false, teamFolder, folder4.parentId?:0, id, identity)
                                    // A node's num is its own count plus its children's sums. For
                                    // example, own 2 and children 1 and 3 give num 6, and 6 is
                                    // added to fourthAllNum. With no own entry and a zero child
                                    // sum, num is not set and nothing is added. With child sums
                                    // but no own entry, a new WSFolderBean supplies the own count.
                                    if (sixAllNum <= 0 && !MyApplication.wsResults.containsKey(folder4.folderId)) {
                                        list5.add(WSResultFolderBean(folder4.folderId, 0))
                                        list5.addAll(list7)
                                        // wsResultData maps each folder to a flat list of all its
                                        // descendants, each entry holding that folder's own count
                                        // rather than a sum. list5 also gets this folder's own
                                        // entry so the level above receives it.
                                        MyApplication.wsResultData[folder4.folderId] = list7
                                    } else {
                                        //如果存在更新卡片，返回的是更新卡片数目
                                        val wsFolderBean = MyApplication.wsResults[folder4.folderId]
                                                ?: WSFolderBean()
                                        fiftNode.num = wsFolderBean.num + sixAllNum
                                        fourthAllNum += wsFolderBean.num + sixAllNum
                                        list5.add(WSResultFolderBean(folder4.folderId, wsFolderBean.num))
                                        list5.addAll(list7)
                                        MyApplication.wsResultData[folder4.folderId] = list7
                                    }
                                    fiftNode.paths = mutableListOf(sec1, sec2, sec3, sec4, sec5)
                                    list4.add(fiftNode)
                                }
                            }
                            val fiftNode = ThirdNode(list4, folder3, false, false, teamFolder, folder3.parentId?:0, id, identity)
                            if (fourthAllNum <= 0 && !MyApplication.wsResults.containsKey(folder3.folderId)) {
                                // This level follows the same rules as the one below. list5
                                // already holds every descendant of folder3, each with its own
                                // count.
                                MyApplication.wsResultData[folder3.folderId] = list5
                                list3.add(WSResultFolderBean(folder3.folderId, 0))
                                list3.addAll(list5)
                            } else {
                                //如果存在更新卡片，返回的是更新卡片数目
                                val wsFolderBean = MyApplication.wsResults[folder3.folderId]
                                        ?: WSFolderBean()
                                fiftNode.num = wsFolderBean.num + fourthAllNum
                                thirdAllNum += wsFolderBean.num + fourthAllNum
                                MyApplication.wsResultData[folder3.folderId] = list5
                                list3.add(WSResultFolderBean(folder3.folderId, wsFolderBean.num))
                                list3.addAll(list5)
                            }
                            fiftNode.paths = mutableListOf(sec1, sec2, sec3, sec4)
                            list2.add(fiftNode)
                        }
                    }
                    val fiftNode = SecondNode(list2, folder2, false, false, teamFolder, id, identity)
                    // The sum for a second-level node feeds only its own num. The root row takes
                    // its badge from wsResults in convert.
                    if (thirdAllNum <= 0 && !MyApplication.wsResults.containsKey(folder2.folderId)) {
                        MyApplication.wsResultData[folder2.folderId] = list3
                    } else {
                        //如果存在更新卡片，返回的是更新卡片数目
                        val wsFolderBean = MyApplication.wsResults[folder2.folderId]
                                ?: WSFolderBean()
                        fiftNode.num = wsFolderBean.num + thirdAllNum
                        MyApplication.wsResultData[folder2.folderId] = list3
                    }
                    fiftNode.paths = mutableListOf(sec1, sec2, sec3)
                    list1.add(fiftNode)
                }
            }
        }

        // For an expanded row, the children are replaced through the adapter so that visible rows
        // change. An empty list is put in place first if childNode is null. A collapsed row just
        // takes the new list and shows it when expanded later.
        if (firstNode.isExpanded) {
            if (firstNode.childNode == null) firstNode.childNode = ArrayList()
            getAdapter()?.nodeReplaceChildData(firstNode, list1)
        } else {
            firstNode.childNode = list1
        }
        // Setting loaded stops convert from fetching this row again.
        firstNode.loaded = true
        firstNode.paths = mutableListOf(sec1, sec2)

        val newNodes = getAdapter()?.data
        val size = newNodes?.size
        //刷新适配器
        getAdapter()?.notifyDataSetChanged()
    }

    /**
     * 展示弹出
     */
    private fun showCardUpdatePopup(view: View, folderId: Int, rootId:Int, type:String) {
        // The popup is created and shown centered only when context is non-null.
        val popup = context?.let{
            CardUpdatePopup(it,
                rootId,
                folderId,
                type
            )
        }
        popup?.setPopupGravity(Gravity.CENTER)
        popup?.showPopupWindow()
    }

}

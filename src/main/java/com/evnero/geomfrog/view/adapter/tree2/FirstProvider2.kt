/*
 * Renders the top-level folder row and loads that folder's subtree from the server the first time
 * its arrow is tapped. The click listener calls getFolder, which posts a form request with headers
 * built from the same parameters and parses the reply as ApiResponse<FolderBean>. On success,
 * handlerData builds SecondNode to FifthNode children from the flat node list, adds up per-folder
 * counts from GlobalData.wsResults, and stores per-folder result lists in GlobalData.wsResultData.
 * It then marks the node loaded and messages the handler, which expands the row. Later taps only
 * toggle expansion, and failures log and redraw the row collapsed.
 */
package com.evnero.geomfrog.view.adapter.tree2

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.utils.HttpHeaderUtils
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.evnero.geomfrog.model.bean.WSResultFolderBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import rxhttp.wrapper.param.RxHttp

import timber.log.Timber

class FirstProvider2 : BaseNodeProvider {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_rv_folder_node_one2


    /**
     * The type is stored but takes no part in binding or loading here.
     */
    constructor(type: Int) {
        this.type = type
    }

    private var type: Int = 0

    // 子节点加载完成后展开该位置
    private val handler: Handler = object : Handler() {

        // The no-argument Handler binds to the Looper of the thread that built this provider, so
        // adapter updates run there rather than inside the network callback.
        override fun handleMessage(msg: Message) {

            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    Timber.i("------------isExpand=8")
                    // handlerData leaves isExpanded false just before sending this message, so
                    // this toggle expands the newly attached children, animated and with the
                    // adapter's collapse payload.
                    getAdapter()?.expandOrCollapse(msg.arg1, true,true,LibTree2Adapter.EXPAND_COLLAPSE_PAYLOAD)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as FirstNode
        var name: String? = ""
        // This title is overwritten below by the folder name or the fallback label.
        helper.setText(R.id.item_title_tv, entity.title)
        val folderBean = entity.folder
        // With no folder bean the id is 0, and the click path requires an id above 0, so such a
        // row never loads.
        var folder_id = folderBean?.folderId ?: 0
        name = folderBean?.name //文件夹名字
        val folder_type = folderBean?.folderType ?: 0

        // A null or empty name falls back to a fixed placeholder label.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.item_title_tv, name)
        } else {
            helper.setText(R.id.item_title_tv,  "未命名文件板")
        }

        // Only the exact string "false" hides the pin badge. A null or any other value shows it,
        // the four listed colours pick its image, and any other value leaves the current image
        // unchanged.
        if ("false" == folderBean?.top) {
            helper.getView<ImageView>(R.id.ivItemTop).visibility = View.GONE
        } else {
            helper.getView<ImageView>(R.id.ivItemTop).visibility = View.VISIBLE
            val topColor = folderBean?.top
            if (topColor != null) {
                when (topColor) {
                    "red" -> helper.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_one)
                    "orange" -> helper.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_two)
                    "blue" -> helper.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_three)
                    "green" -> helper.setImageResource(R.id.ivItemTop, R.mipmap.ic_top_four)
                }
            }
        }


        // The arrow drawing mirrors isExpanded, so a row that is still loading (isExpanded set
        // true on tap) already draws as open.
        if (entity.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
        }
        // A null folder bean makes this comparison false, so the arrow box stays visible.
        if (folderBean?.nodesCount == 0) {
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.GONE
        } else {
            helper.getView<RelativeLayout>(R.id.rlNodeArrow).visibility = View.VISIBLE
        }

        // The listener is reattached on every bind and reads helper.adapterPosition at tap time,
        // so it uses the row's current position rather than the one at bind time.
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            // First tap: fetch only when the count is not 0 (a null count passes) and the id is
            // positive.
            if (!entity.loaded) {
                if (folderBean?.nodesCount != 0 && folder_id > 0) {//没加载过
                    // The arrow is switched to open at once. handlerData later resets isExpanded
                    // to false so the handler's toggle expands, and onLoadFailed resets it and
                    // redraws the row.
                    entity.isExpanded = true
                    //展开
                    getFolder(folder_id, entity, helper.adapterPosition, entity.folder, folderBean?.nodesCount ?: 0)
                    helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                    helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
                }
            } else {
                // Once loaded, expandOrCollapse flips isExpanded, and the arrow is then redrawn
                // from the new state.
                getAdapter()?.expandOrCollapse( helper.adapterPosition, true,true,LibTree2Adapter.EXPAND_COLLAPSE_PAYLOAD)
                if (entity.isExpanded) {
                    helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                    helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
                } else {
                    helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                    helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
                }
            }
        }

    }

    /**
     * Returns without a request when there is no folder bean. Otherwise it requests page 0 with
     * pageSize 20 for folder_id on behalf of GlobalData.uid.
     */
    private fun getFolder(folder_id: Int, firstNode: FirstNode, adapterPosition: Int, folderBean: FolderBean?, nodes_count: Int) {
        Timber.i("------------isExpand=4")
        if (folderBean == null) {
            return
        }

        // The same ordered map feeds both the header builder and the form body, so any parameter
        // change must be made before the headers are computed.
        val params = LinkedHashMap<String, Any>()
        params.put("folderId", folder_id)
        params.put("page", 0)
        params.put("pageSize", 20)
        params.put("sort", "")
        params.put("uid", GlobalData.uid)

        val headers = HttpHeaderUtils.getHeaders("https://apigw.app.example/release/api/folders/getFolder", params)

        RxHttp.postForm("https://apigw.app.example/release/api/folders/getFolder")
                .addAllHeader(headers)
                .addAll(params)
                .asString()
                .subscribe({
                    // handlerData runs inside this try, so an exception while building the tree
                    // also goes to onLoadFailed.
                    try {
                        Timber.i("------------isExpand=5")
                        val responseData = Gson().fromJson<ApiResponse<FolderBean>>(
                                it,
                                object : TypeToken<ApiResponse<FolderBean>>() {

                                }.type
                        )
                        // When the response reports no success, nothing further runs: the node
                        // stays unloaded and a later tap fetches again.
                        if (responseData.isSucces) {
                            handlerData(folder_id, firstNode, adapterPosition, responseData.data, nodes_count)
                        }

                    } catch (e: Exception) {
                        onLoadFailed(firstNode, adapterPosition, e)
                    }

                }, { onLoadFailed(firstNode, adapterPosition, it) })
    }

    /**
     * loaded stays false, so the next tap retries the fetch. The row refresh is posted through the
     * handler so it runs on the handler's Looper, and the rebind draws the arrow closed.
     */
    private fun onLoadFailed(firstNode: FirstNode, adapterPosition: Int, e: Throwable) {
        Timber.e(e)
        firstNode.isExpanded = false
        handler.post { getAdapter()?.notifyItemChanged(adapterPosition) }
    }

    /**
     * Builds up to four levels below the tapped folder from one flat list by matching parentId to
     * folderId. Each level rescans the whole list, so the cost grows with the list size raised to
     * the nesting depth. Nodes whose parent is not reached this way are left out, and so is
     * anything deeper than the fifth level.
     */
    private fun handlerData(folder_id: Int, firstNode: FirstNode, adapterPosition: Int, folderBean: FolderBean?, nodes_count: Int) {
        Timber.i("------------isExpand=6")
        if (folderBean == null) {
            return
        }
        // folderType and subscribed_status are copied from the tapped FirstNode to every
        // descendant. identity is copied from the reply.
        val folder_type = firstNode.folderType
        val subscribed_status = firstNode.subscribed_status
        val lst = ArrayList<BaseNode>()

        val nodes = folderBean.nodes
        val identity = folderBean.identity
        // With a null or empty node list, lst stays empty, and the node is still marked loaded
        // with no children.
        if (nodes != null && nodes.size != 0) {//有子文件
            for (nodeBean1 in nodes) {
                if (nodeBean1.parentId == folder_id) {//文件属于这个父文件
                    val lst_1 = ArrayList<BaseNode>()
                    //第二级
                    var nodeBean: InsideFolderBean

                    // childListTotal1 accumulates the full counts of this second-level folder's
                    // third-level children.
                    var childListTotal1 = 0
                    val wsresult1 = ArrayList<WSResultFolderBean>()
                    for (i in nodes.indices) {
                        nodeBean = nodes[i]
                        if (nodeBean.parentId == nodeBean1.folderId) {//文件属于这个二级文件夹
                            val lst_2 = ArrayList<BaseNode>()
                            //第三级
                            var nodeBean2: InsideFolderBean

                            var childListTotal2 = 0
                            val wsresult2 = ArrayList<WSResultFolderBean>()
                            for (j in nodes.indices) {
                                nodeBean2 = nodes[j]
                                // A fresh wsresult3 is created for each candidate, so each
                                // fourth-level folder gets only its own children's entries.
                                val wsresult3 = ArrayList<WSResultFolderBean>()
                                if (nodeBean2.parentId == nodeBean.folderId) {//文件属于这个三级文件夹
                                    val lst_3 = ArrayList<BaseNode>()
                                    //第四级
                                    var nodeBean3: InsideFolderBean

                                    var childListTotal3 = 0
                                    for (k in nodes.indices) {
                                        nodeBean3 = nodes[k]
                                        if (nodeBean3.parentId == nodeBean2.folderId) {//文件属于这个四级文件夹
                                            val ChildNode4 = FifthNode(nodeBean3)
                                            ChildNode4.identity = identity
                                            ChildNode4.subscribed_status = subscribed_status
                                            ChildNode4.folderType = folder_type
                                            //计算是否编辑
                                            if (GlobalData.wsResults.containsKey(nodeBean3.folderId)){
                                                var wsBean3 = GlobalData.wsResults[nodeBean3.folderId]
                                                if (wsBean3 == null) {
                                                    wsBean3 = WSFolderBean()
                                                }
                                                //保存数字
                                                ChildNode4.num = wsBean3.num

                                                //添加工作空间数据
                                                childListTotal3 += wsBean3.num
                                                wsresult3.add(WSResultFolderBean(nodeBean3.folderId, wsBean3.num))

                                            } else {
                                                // Children with no entry are still recorded with 0,
                                                // so wsresult3 lists every child.
                                                wsresult3.add(WSResultFolderBean(nodeBean3.folderId, 0))
                                            }
                                            lst_3.add(ChildNode4)

                                        }
                                    }

                                    // Each level copies identity, subscribed_status and folderType
                                    // onto its node the same way.
                                    val ChildNode3 = FourthNode(lst_3, nodeBean2)
                                    ChildNode3.identity = identity
                                    ChildNode3.subscribed_status = subscribed_status
                                    ChildNode3.folderType = folder_type
                                    // The count is the children's sum plus the folder's own num.
                                    // Example: children summing to 5 and an own num of 1 give
                                    // total3 = 6, which is added to childListTotal2. wsresult2
                                    // receives this folder's own entry followed by its children's
                                    // entries.
                                    if (childListTotal3 > 0 || GlobalData.wsResults.containsKey(nodeBean2.folderId)) {//有编辑
                                        //计算是否编辑
                                        var wsBean4 = GlobalData.wsResults[nodeBean2.folderId]
                                        if (wsBean4 == null) {
                                            wsBean4 = WSFolderBean()
                                        }
                                        //保存数字
                                        val total3 = childListTotal3 + wsBean4.num
                                        ChildNode3.num = total3

                                        //添加工作空间数据
                                        childListTotal2 += total3
                                        //保存工作空间数据
                                        wsresult2.add(WSResultFolderBean(nodeBean2.folderId, wsBean4.num))
                                        //保存四级数据
                                        wsresult2.addAll(wsresult3)
                                        // wsResultData for a fourth-level folder holds only its
                                        // children's entries, not its own.
                                        GlobalData.wsResultData.put(nodeBean2.folderId, wsresult3)
                                    } else {
                                        // Same bookkeeping as the branch above, with the folder's
                                        // own entry recorded as 0 and num left unset.
                                        wsresult2.add(WSResultFolderBean(nodeBean2.folderId, 0))
                                        wsresult2.addAll(wsresult3)
                                        GlobalData.wsResultData.put(nodeBean2.folderId, wsresult3)

                                    }

                                    lst_2.add(ChildNode3)
                                }
                            }
                            val ChildNode2 = ThirdNode(lst_2, nodeBean)
                            ChildNode2.identity = identity
                            ChildNode2.subscribed_status = subscribed_status
                            ChildNode2.folderType = folder_type
                            // Third level repeats the pattern. wsResultData maps this folder to
                            // wsresult2, which lists every descendant below it, each followed by
                            // its children.
                            if (childListTotal2 > 0 || GlobalData.wsResults.containsKey(nodeBean.folderId)) {//有编辑
                                //计算是否编辑
                                var wsBean5 = GlobalData.wsResults[nodeBean.folderId]
                                if (wsBean5 == null) {
                                    wsBean5 = WSFolderBean()
                                }
                                //保存数字
                                val total2 = childListTotal2 + wsBean5.num
                                ChildNode2.num = total2
                                //保存四级 五级数据
                                childListTotal1 += total2
                                GlobalData.wsResultData.put(nodeBean.folderId, wsresult2)
                                wsresult1.add(WSResultFolderBean(nodeBean.folderId, wsBean5.num))
                                wsresult1.addAll(wsresult2)
                            } else {
                                GlobalData.wsResultData.put(nodeBean.folderId, wsresult2)
                                wsresult1.add(WSResultFolderBean(nodeBean.folderId, 0))
                                wsresult1.addAll(wsresult2)

                            }
                            lst_1.add(ChildNode2)

                        }
                    }
                    val ChildNode1 = SecondNode(lst_1, nodeBean1)
                    ChildNode1.identity = identity
                    ChildNode1.subscribed_status = subscribed_status
                    ChildNode1.folderType = folder_type

                    // Second level: num is the descendants' total plus its own num. Both branches
                    // store wsresult1, so every second-level folder gets a wsResultData entry.
                    if (childListTotal1 > 0 || GlobalData.wsResults.containsKey(nodeBean1.folderId)) {//有编辑
                        //计算是否编辑
                        var wsBean6 = GlobalData.wsResults[nodeBean1.folderId]
                        if (wsBean6 == null) {
                            wsBean6 = WSFolderBean()
                        }
                        //保存数字
                        ChildNode1.num = childListTotal1 + wsBean6.num

                        //保存三级 四级 五级数据
                        GlobalData.wsResultData.put(nodeBean1.folderId, wsresult1)
                    } else {
                        GlobalData.wsResultData.put(nodeBean1.folderId, wsresult1)
                    }
                    lst.add(ChildNode1)

                }
            }
        }
        // Replaces any previous children of the tapped node.
        firstNode.childNode = lst
        //最后一个 Last设置为true
        if (lst.size > 0) {
            val node2 = lst[lst.size - 1] as SecondNode
            node2.isBottom = true
        }
        //标记已经加载过了
        firstNode.loaded = true
        // Left collapsed so that the toggle in handleMessage produces an expand.
        firstNode.isExpanded = false

        //通知父刷新UI
        Timber.i("------------isExpand=7")
        // what = 1 selects the expand branch, and arg1 carries the adapter position captured when
        // the arrow was tapped.
        var message = Message()
        message.arg1 = adapterPosition
        message.what = 1
        handler.sendMessage(message)
    }

}

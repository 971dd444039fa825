/*
 * Backs a folder detail screen: it loads the folder's contents, edits cards and sub-folders,
 * tracks uploads and builds the breadcrumb path. setFolderId must run first, since folderId is 0
 * until then, it is the target of every request, and getFolder does nothing while it is 0 or
 * negative. Results come back through model callbacks and are pushed into the view, and many
 * successes call mView.refresh so the view reloads. getRootFolder fetches the root folder's node
 * list and hands it to handerPathData, which resolves the path off the main thread and then
 * publishes the header plus that path to the view.
 */
package com.evnero.geomfrog.folder.presenter

import android.text.TextUtils
import android.util.Log
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.INodeFolderContract
import com.blankj.utilcode.util.LogUtils
import com.zhangke.websocket.WebSocketHandler
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NodeFolderPresenter : MyPresenter<INodeFolderContract.View>(),
    INodeFolderContract.Presenter {


    private var newFolderModel: NewFolderModel? = null
    private var downloadModel: DownloadModel? = null
    /**
     * Current folder id, set only by setFolderId and used by every folder request.
     */
    private var folderId: Int = 0
    /**
     * True while the last checkUpload for this folder saw progress; the view reads it through
     * getUploading.
     */
    private var uploadding = false
    /**
     * pathData holds the whole breadcrumb sent to the view; headerPathData holds its first two
     * items and is rebuilt on each getRootFolder success.
     */
    private val pathData: MutableList<SingleFolderBean> = ArrayList()
    private val headerPathData: MutableList<SingleFolderBean> = ArrayList()

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        mView?.context?.let {
            downloadModel = DownloadModel(it)
        }
    }

    override fun setFolderId(folderId: Int) {
        this.folderId = folderId
        // Opening a folder also clears its pending websocket messages.
        sendWSMessage(folderId)
    }

    private fun sendWSMessage(folderId: Int) {
        val manager = WebSocketHandler.getDefault()
        // Only folders with an entry in MyApplication.wsResults send anything, and a null entry
        // falls back to an empty WSFolderBean.
        if (MyApplication.wsResults.containsKey(folderId)) {
            val folderBean = MyApplication.wsResults[folderId] ?: WSFolderBean()
            folderBean.let {
                val messageIds = it.messageIds
                // Each message id gets its own delmessage frame and one getmessage frame follows,
                // so ids 4 and 9 send three frames; an empty or null list sends nothing.
                if (messageIds != null && messageIds.size > 0) {
                    for (id in messageIds) {
                        manager.send("{\"type\": \"delmessage\",\"value\": \"$id\"}")
                    }
                    manager.send("{\"type\": \"getmessage\"}")
                }
            }
        }
    }

    override fun createInsideFolder(content: String, rootId: Int) {
        // Creates the sub-folder under folderId inside the tree rooted at rootId; errors are not
        // passed to the view.
        newFolderModel?.createFolder(uid, content, "reverse", false, "", false, folderId, rootId, 0, object: OnResultLisenter<Int> {
            override fun success(t: Int?) {
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    override fun getFolder(page: Int) {
        if (folderId <= 0)
            return
        newFolderModel?.getFolder(uid, page, folderId, false, "", object: OnResultLisenter<FolderBean> {
            override fun success(t: FolderBean?) {
                if (t == null)
                    return
                // Name, identity, sort, cover, nodes and layout are set only for page 0, while
                // every page passes its cards.
                if (page == 0) {
                    t.name?.let{mView?.setFolderName(it)}
                    mView?.setFolderIdentity(t.identity, t.teamFolder)
                    t.sort?.let {mView?.setSort(it)}
                    mView?.setCover(t.cover)
                    mView?.setNode(t.insideFolder)
                    mView?.setMode(t.layout)
                }
                mView?.setCards(t.cardsDetail)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun removeFolder() {
        // Removes the current folder through setFolder with type "remove", then reloads page 0
        // when the server returns a non-null result.
        newFolderModel?.setFolder(uid, folderId, "remove", "", object: OnResultLisenter<String?> {
            override fun success(t: String?) {
                if (t != null)
                    getFolder(0)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun getUploading(): Boolean {
        return uploadding
    }

    override fun checkUpload(fid: Int) {
        // Progress checks for any other folder are ignored.
        if (folderId == fid) {
            val result = AddCardModel.uploadProgress
            LogUtils.i("---result---", result)
            // An empty uploadProgress marks the end: the flag is cleared, the list refreshed and
            // the view told the upload finished; otherwise the progress is shown and the flag
            // stays set.
            if (result.isEmpty()) {
                uploadding = false
                mView?.refresh()
                mView?.setUploadEnd()
            } else {
                uploadding = true
                mView?.setUploadProgress(result)
            }
        }
    }

    /**----------------------------------------编辑---------------------------------------*/

    override fun deleteCard(list: List<CardBean>) {
        // Joins card ids with commas: cards 3 and 7 give ",3,7", and dropping the leading comma
        // yields "3,7".
        val sb = StringBuffer()
        for (bean in list) {
            sb.append(",${bean.cardId}")
        }
        var result = sb.toString()
        if (result.startsWith(","))
            result = result.substring(1)
        // An empty list gives an empty string, so no request is sent.
        if (!TextUtils.isEmpty(result))
            newFolderModel?.multiChoice(uid, "remove", result, folderId.toString(), "", object : OnResultLisenter<String?> {
                override fun success(t: String?) {
                    mView?.showToast("已删除！")
                    mView?.removeCardSuccess()
                }

                override fun error(code: Int, msg: String?) {
                    mView?.showToast(msg)
                }
            })
    }

    override fun downloadCard(list: List<CardBean>) {
        // Each card starts its own download, so saving N cards shows up to N toasts.
        for (bean in list) {
            downloadModel?.dowloadFile(bean.source, object : OnResultLisenter3<String?> {
                override fun success(result: String?) {
                    mView?.showToast("文件已保存到手机 Download/GeomFrog 文件夹下")
                }

                override fun error(msg: String?) {
                    mView?.showToast(msg)
                }

                override fun setProgressRate(total: Long, current: Long) {}
            })
        }
    }

    override fun setFolder(type: String, value: String) {
        newFolderModel?.setFolder(uid, folderId, type, value, object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                // A sort change reloads the folder so the new order shows; other settings only
                // confirm with a toast.
                if ("sort" == type) {
                    mView?.refresh()
                } else {
                    mView?.showToast("设置成功！")
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun deleteInsideFolder(insideId: Int, rootId: Int) {
        // Removes the sub-folder insideId from the current folder within the root tree, then
        // refreshes.
        newFolderModel?.operateFolder(uid, insideId, folderId, rootId, "remove", object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                mView?.showToast("该图板已删除!")
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun getRootFolder(rootId: Int) {
        if (rootId <= 0)
            return
        newFolderModel?.getFolder(uid, 0, rootId, false, "", object: OnResultLisenter<FolderBean> {
            override fun success(t: FolderBean?) {
                if (t == null)
                    return
                // A root with no node list returns here, before pathData is cleared, so the
                // previous path stays on screen.
                val nodes: List<InsideFolderBean> = t.insideFolder ?: return
                pathData.clear()
                headerPathData.clear()
                // The header is a fixed item with id 0 at level 0, then the root folder at level
                // 1; nodes found below it get level 2.
                val itemTop = SingleFolderBean(0, "云库", 0)
                val itemName = SingleFolderBean(rootId, t.name, 1)
                headerPathData.add(itemTop)
                headerPathData.add(itemName)
                handerPathData(rootId, nodes)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    private fun handerPathData(rootId: Int, nodes: List<InsideFolderBean>?) {
        addDisposable(Observable.create (ObservableOnSubscribe<List<SingleFolderBean>> {
            try {
                // Walk up the parent chain from the current folder until the root folder is reached
                val path: MutableList<SingleFolderBean> = ArrayList()
                var currentNodeId: Int = folderId
                var end = false
                while (!end) {
                    var found = false
                    // Each pass scans all nodes for currentNodeId, and the loop keeps going after
                    // a match, so a parent later in the list is found in the same pass. Example:
                    // rootId 1, folderId 5, nodes 5→3 and 3→1: 5 is prepended, then 3, and parent
                    // 1 ends the walk with path [3, 5].
                    for (bean in nodes!!) {
                        if (currentNodeId == bean.folderId) {
                            found = true
                            val item = SingleFolderBean(bean.folderId, bean.name, 2)
                            if (!path.contains(item))
                                path.add(0, item)
                            currentNodeId = bean.parentId
                            if (rootId == currentNodeId) {
                                end = true
                                break
                            }
                        }
                    }
                    // A pass with no match ends the walk, for instance when folderId is the root
                    // itself or a parent is not in nodes; the path built so far is still emitted.
                    if (!found)
                        end = true
                }
                it.onNext(path)
            } catch (ex: java.lang.Exception) {
                // On an exception, such as nodes being null, the error is only logged and nothing
                // is emitted, so pathData keeps its previous contents.
                Log.i("--error--", "-----------" + ex.message)
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object: Consumer<List<SingleFolderBean>> {
            override fun accept(t: List<SingleFolderBean>) {
                // Runs on the main thread: the path is put after the header items, giving for
                // example [top, root, 3, 5], and is then sent to the view.
                pathData.clear()
                pathData.addAll(t)
                pathData.addAll(0, headerPathData)
                mView?.setPathData(pathData)
            }
        }))
    }

}

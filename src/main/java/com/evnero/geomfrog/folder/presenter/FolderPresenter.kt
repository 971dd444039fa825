/*
 * Runs the screen for one open folder: it loads the folder's pages of cards through
 * NewFolderModel, performs folder and card actions, and passes each result or error message on to
 * the view. start must run first, because it creates the models, and every call made through a
 * model that is still null is skipped without notice. setFolderId must come next, since every
 * request uses the stored folderId and getFolder returns early while it is 0 or less. The first
 * page loaded fills parentId and rootId, which removeFolder and deleteInsideFolder then send.
 * Upload state is read from the shared AddCardModel.uploadProgress each time checkUpload runs.
 */
package com.evnero.geomfrog.folder.presenter

import android.text.TextUtils
import android.util.Log
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.IFolderContract
import com.blankj.utilcode.util.LogUtils
import com.zhangke.websocket.WebSocketHandler
import com.zhangke.websocket.WebSocketManager

class FolderPresenter : MyPresenter<IFolderContract.View>(), IFolderContract.Presenter {

    private var newFolderModel: NewFolderModel? = null
    /**
     * Stays null if the view has no context at start, and then downloadCard does nothing.
     */
    private var downloadModel: DownloadModel? = null

    //当前点击的folderId
    private var folderId = 0

    //当前图板的父图板ID
    internal var parentId = 0
    //当前图板的根图板ID
    internal var rootId = 0
    //是否有正在上传中的任务
    private var uploadding = false

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        downloadModel = mView?.getContext()?.let { DownloadModel(it) }
    }

    override fun setFolderId(id: Int) {
        this.folderId = id
        // Choosing a folder also clears that folder's pending websocket messages.
        sendWSMessage(id)
    }

    /**
     * Does nothing unless MyApplication.wsResults has an entry for the id. Each message id gets
     * its own "delmessage" frame, and then one "getmessage" frame asks for the list again. For
     * example, messageIds [5, 9] sends deletes with the values "5" and "9", followed by a single
     * getmessage. An empty or null id list sends nothing at all.
     */
    private fun sendWSMessage(id: Int) {
        val webSocketManager: WebSocketManager = WebSocketHandler.getDefault()
        val vo = if (MyApplication.wsResults.containsKey(id)) {
            MyApplication.wsResults[id] ?: WSFolderBean()
        } else {
            return
        }
        vo.messageIds?.let {
            if (it.size > 0) {
                for (i in it) {
                    // The JSON is built by string concatenation, and the id is sent as a quoted
                    // string value.
                    webSocketManager.send("{\"type\": \"delmessage\"," + "\"value\": \"" + i + "\"}")
                }
                webSocketManager.send("{\"type\": \"getmessage\"}") //再次获取新的消息
            }
        }
    }

    /**
     * page, isUseSort and sort are passed to the model unchanged.
     */
    override fun getFolder(page: Int, isUseSort: Boolean, sort: String) {
        if (folderId <= 0) {
            return
        }
        newFolderModel?.getFolder(uid, page, folderId, isUseSort, sort, object : OnResultLisenter<FolderBean?> {
            override fun success(t: FolderBean?) {
                // A null bean ends the callback with no update to the view.
                t ?: return
                // Only page 0 carries the folder header. parentId and rootId are kept here because
                // removeFolder sends them with its request, and rootId roots the inside folders.
                if (page == 0) {
                    parentId = t.parentId
                    rootId = t.rootId
                    t.name?.let { mView?.setFolderName(it) }
                    mView?.setFolderIdentity(t.identity, t.teamFolder)
                    t.sort?.let { mView?.setSort(it) }
                    mView?.setCover(t.cover)
                    // A null member list is shown as 0 members.
                    mView?.setMember(t.members?.size ?: 0)
                    mView?.setNode(t.insideFolder)
                    mView?.setMode(t.layout)
                }
                Log.i("--1---", "--1--")
                // Cards are pushed for every page, page 0 included.
                mView?.setCards(t.cardsDetail)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun collectFolder() {
        // A "collect" request sends 0 for both the parent and root ids, and the returned string is
        // not used.
        newFolderModel?.operateFolder(uid, folderId, 0, 0, "collect", object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun removeFolder() {
        // Uses the parentId and rootId saved by the last page-0 load; both are still 0 if that
        // load has not succeeded yet.
        newFolderModel?.operateFolder(uid, folderId, parentId, rootId, "remove", object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                // A null result string means the view is not refreshed.
                t ?: return
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    /**
     * Reflects only the last checkUpload for the open folder, and is false before the first one.
     */
    override fun getUploading(): Boolean {
        return uploadding
    }

    /**
     * Calls for any folder other than the open one are ignored. An empty uploadProgress is taken
     * to mean uploads have finished: the flag is cleared, the view is refreshed and the end is
     * shown. Otherwise the progress is passed to the view and the flag is set.
     */
    override fun checkUpload(fid: Int) {
        //指定文件夹有上传任务，则检查
        if (folderId == fid) {
            val uploadProgress = AddCardModel.uploadProgress
            LogUtils.i("---result---", uploadProgress)

            //上传完成
            if (uploadProgress.isEmpty()) {
                uploadding = false
                mView?.refresh()
                mView?.setUploadEnd()
            } else {
                uploadding = true
                mView?.setUploadProgress(uploadProgress)
            }
        }
    }

    /**
     * Card ids are joined with commas: ids 3, 7 and 12 build ",3,7,12", and removing the leading
     * comma gives "3,7,12". An empty list gives an empty string, so no request is made.
     */
    override fun deleteCard(list: MutableList<CardBean>) {
        val buffer = StringBuffer()
        for (item in list) {
            buffer.append(",${item.cardId}")
        }
        var result = buffer.toString()
        if (result.startsWith(",")) {
            result = result.substring(1)
        }
        if (TextUtils.isEmpty(result)) return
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

    /**
     * Each card starts its own download and shows its own toast, so three cards can give three
     * messages. Progress callbacks are ignored.
     */
    override fun downloadCard(list: MutableList<CardBean>) {
        for (item in list) {
            downloadModel?.dowloadFile(item.source, object : OnResultLisenter3<String?> {
                override fun success(t: String?) {
                    mView?.showToast("文件已保存到手机 Download/GeomFrog 文件夹下")
                }

                override fun error(msg: String?) {
                    mView?.showToast(msg)
                }

                override fun setProgressRate(total: Long, current: Long) {
                }

            })
        }
    }

    override fun setFolder(type: String, value: String) {
        newFolderModel?.setFolder(uid, folderId, type, value, object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                // Only a "sort" change refreshes the view; every other type just shows a success
                // toast.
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

    /**
     * The folderId and rootId parameters hide the fields with the same names, so the new folder's
     * parent is the id passed in, not the open folder. For example, folderId 12 with rootId 0
     * sends root 12, and with rootId 4 it sends root 4.
     */
    override fun createInsideFolder(name: String, folderId: Int, rootId: Int) {
        // A rootId of 0 means the folder is its own root.
        newFolderModel?.createFolder(uid, name, "reverse", false, "", false, folderId, if (rootId > 0) rootId else folderId, 0, object : OnResultLisenter<Int?> {
            override fun success(t: Int?) {
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    /**
     * For example, with open folder 12 and a stored rootId of 0, removing inside folder 30 sends
     * parent 12 and root 12.
     */
    override fun deleteInsideFolder(insideId: Int) {
        // The inside folder's parent is the currently open folder, and its root is that folder's
        // root (the folder itself when its rootId is 0).
        newFolderModel?.operateFolder(uid, insideId, folderId, if (rootId > 0) rootId else folderId, "remove", object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                // The toast is shown before the refresh.
                mView?.showToast("该图板已删除!")
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }
}

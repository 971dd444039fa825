/*
 * Drives the main screen: start() creates the data models, makes sure the download folder exists,
 * runs a one-time data transfer and opens a WebSocket connection. Each request goes to a model
 * with an OnResultLisenter callback, and the results reach the view through mView as toasts,
 * counts or navigation. Unread counts are fetched in a chain: new-friend requests first, then team
 * notices, so the view gets both numbers in one setFriendNotice call. Text pushes from the socket
 * are parsed on an io thread into MyApplication.wsResults, grouped by board and by inside folder,
 * and a RefreshWSCountEvent is then posted on EventBus.
 */
package com.evnero.geomfrog.main.presenter

import android.util.Log

import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.bean.NoticeBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.evnero.geomfrog.base.bean.WebSocketFolderContent
import com.evnero.geomfrog.base.common.Constants
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.eventbus.RefreshWSCountEvent
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.note.MemoModel
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpApp
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.main.contract.IMainContract
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.zhangke.websocket.SocketListener
import com.zhangke.websocket.WebSocketHandler
import com.zhangke.websocket.WebSocketSetting
import com.zhangke.websocket.response.ErrorResponse

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.nio.ByteBuffer

import org.greenrobot.eventbus.EventBus
import org.java_websocket.framing.Framedata
import org.json.JSONObject

class MainPresenter : MyPresenter<IMainContract.View>(), IMainContract.Presenter {

    /**
     * The models stay null until start() runs, and every call uses ?., so a request made before
     * start() does nothing and invokes no callback.
     */
    private var userModel: UserModel? = null
    private var contactsModel: ContactsModel? = null
    private var memoModel : MemoModel? = null
    private var newFolderModel: NewFolderModel? = null

    /**
     * These live in the companion, so they are shared by every presenter instance: the listener
     * slot lets a later initWebSocket remove the listener an earlier one added, and wsLock
     * serializes parsing because the shared wsResults map is cleared and rebuilt for each message.
     */
    companion object {
        private var socketListener: SocketListener? = null
        private val wsLock = Any()
    }

    /**
     * The models are created before transferData and initWebSocket, because transferData goes
     * through newFolderModel and would do nothing while it is still null.
     */
    override fun start() {
        super.start()
        userModel = UserModel()
        contactsModel = ContactsModel()
        memoModel = MemoModel()
        newFolderModel = NewFolderModel()

        FileUtils.createOrExistsDir(Constants.DOWNLOAD_PATH)
        transferData()
        initWebSocket()
    }

    /**
     * Only a nonzero errorCode reaches the view, as a toast with the server message; successful
     * data and the error callback produce no visible result.
     */
    override fun getMyInfo() {
        userModel?.getUserInfo(uid, uid, object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.run {
                    if (errorCode != 0) {
                        mView?.showToast(errorInfo?.message)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }


    override fun getVersion() {
        userModel?.getVersion(uid, object : OnResultLisenter<VersionBean> {
            override fun success(t: VersionBean?) {
                t?.run {
                    // Both checks must pass. For example, with installed code 5 and ignored code
                    // 6, a server versionNum of 7 shows the update prompt, while 6 does not.
                    if (versionNum > AppUtils.getAppVersionCode() && versionNum > SpApp.ignoreVerisonCode) {
                        mView?.showUpdateVersion(this)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    /**
     * First step of the unread chain. Its count is handed to getNoticeMessageNoReadCount, and an
     * empty list, a null list or a failed call pass 0, so the second step runs whatever the
     * outcome.
     */
    override fun getNewFriendList() {
        contactsModel?.myFriends3(uid, "newFriends","", object : OnResultLisenter<List<NewFriendBean>?>{
            override fun success(t: List<NewFriendBean>?) {
                if (t != null && t.isNotEmpty()){
                    //统计未读条数
                    var count = 0
                    t.forEach {
                        // Only entries whose read_status is 0 count as unread, so statuses [0, 1,
                        // 0] give 2.
                        if (it.read_status == 0){
                            count ++
                        }
                    }
                    getNoticeMessageNoReadCount(count)
                }else{
                    getNoticeMessageNoReadCount(0)
                }
            }

            override fun error(code: Int, msg: String?) {
                getNoticeMessageNoReadCount(0)
            }

        })
    }

    override fun searchUser(targetId: Int) {
        userModel?.getUserInfo(targetId, uid,object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.run {
                    // A successful lookup still needs a positive uid: a missing data object or a
                    // uid of 0 shows the wrong-QR-code toast instead of opening the user centre.
                    if (errorCode == 0) {
                        val id = data?.uid ?: 0
                        if (id > 0) {
                            mView?.goUserCenterActivity(id)
                        } else {
                            mView?.showToast("识别到错误的二维码！")
                        }
                    }else{
                        mView?.showToast(errorInfo?.message)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    override fun setUserTPNSToken(tpnsToken: String) {
        // Stores the push token under the "token" field of the user's info; both outcomes are
        // ignored.
        userModel?.setMyInfo(uid, "token", tpnsToken, object : OnResultLisenter<String>{
            override fun success(t: String?) {

            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    /**
     * 获取通知未读条数
     */
    private fun getNoticeMessageNoReadCount(newFriendCount : Int) {
        // Second step of the chain: when this call fails or the list is empty, the notice count
        // becomes 0, but the friend count from the first step is still forwarded.
        contactsModel?.getTeamMessage(uid, "get","", object : OnResultLisenter<List<NoticeBean>>{
            override fun success(t: List<NoticeBean>?) {
                if (t != null && t.isNotEmpty()){
                    //统计未读条数
                    var count = 0
                    t.forEach {
                        if (it.read_status == 0){
                            count ++
                        }
                    }
                    mView?.setFriendNotice(count, newFriendCount)
                }else{
                    mView?.setFriendNotice(0, newFriendCount)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.setFriendNotice(0,newFriendCount)
            }
        })
    }


    /**
     * Sends the logout request only; neither callback touches the view.
     */
    override fun logout() {
        userModel?.logoutAccout(uid,object : OnResultLisenter<String>{
            override fun success(t: String?) {

            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }


    //转移数据
    private fun transferData(){
        // Runs only while SpApp.tranferState is false, and this presenter never changes that flag.
        if (!SpApp.tranferState){
            newFolderModel?.transferData(uid,object : OnResultLisenter<String>{
                override fun success(t: String?) {

                }

                override fun error(code: Int, msg: String?) {

                }
            })
        }
    }


    //通过邀请码查找文件夹
    override fun searchInvitedCode(code: String) {
        // The trailing 0 is passed as the folder id because the folder is not known yet; the
        // server finds it from the code.
        newFolderModel?.invitedCode2(uid,"search", code,0,object : OnResultLisenter<FolderBean>{
            override fun success(bean: FolderBean?) {
                // A null bean gives identity -1 and folderId null, which falls through to the
                // not-found toast. A bean with identity 3 and folderId 12 leads to
                // addTeamFolder(12), while an identity of 2 or less shows the already-joined
                // toast.
                val identity = bean?.identity ?: -1
                val folderId = bean?.folderId ?: null
                if (bean != null && identity <= 2){
                    mView?.showToast("你已经加入该图板了!")
                }else if (folderId != null && folderId > 0){
                    addTeamFolder(folderId)
                }else{
                    mView?.showToast("没有搜索到该图板!")
                }
            }

            override fun error(code: Int, msg: String?) {
                // Error code 30099 gets a fixed toast, and any other error shows the server's
                // message.
                if (code == 30099){
                    mView?.showToast("邀请码错误或已过期!")
                }else{
                    mView?.showToast(msg)
                }

            }
        })
    }


    private fun addTeamFolder(folderId : Int) {
        // Once the join succeeds, the view receives the same folderId that was searched, so it can
        // open or refresh that board.
        newFolderModel?.teamMember(uid,"join", "",folderId, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.addSuccess(folderId)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }



    override fun initWebSocket(){
        val webSocketSetting = WebSocketSetting()
        // The uid is read from SpMyInfo here, not from the presenter's uid property used by the
        // HTTP calls.
        var url = "ws://203.0.113.10:8111/api/socket/init?uid=${SpMyInfo.uid}"
        //连接地址
        webSocketSetting.connectUrl = url
        //连接超时时间
        webSocketSetting.connectionLostTimeout = 20
        webSocketSetting.connectTimeout = 10000
        webSocketSetting.setReconnectFrequency(40)
        //系统网络变化时是否重连
        webSocketSetting.isReconnectWithNetworkChanged = true

        /**获取连接管理器并开始连接**/
        val webSocketManager = WebSocketHandler.init(webSocketSetting)

        // Whatever connection WebSocketHandler.init returns, listeners are attached to it
        // afterwards, along with the removal of the old one.
        webSocketManager.start()

        // Without this removal, each new presenter would stack another listener on the shared
        // handler, and one push would be parsed several times.
        socketListener?.let { webSocketManager.removeListener(it) }
        val listener = object : SocketListener {
            override fun onConnected() {
                Log.i("---onConnected---","-------1------")

                // Messages are requested as soon as the socket connects, and onPong requests them
                // again, so fetching repeats with each heartbeat reply.
                sendWSMessage()
            }

            override fun onConnectFailed(e: Throwable?) {
                Log.i("---onConnectFailed---","-------1------"+e?.message)
            }

            override fun onDisconnect() {
                Log.i("---onDisconnect---","-------1------")
            }

            override fun onSendDataError(errorResponse: ErrorResponse?) {
                Log.i("---onSendDataError---","-------1------")
            }

            override fun <T : Any?> onMessage(message: String?, t: T) {
                Log.i("---onMessage---","-------1------"+message)
                // Only text frames are parsed; binary frames, pings and failures are just logged.
                if (message != null){
                    handerReceiveData(message)
                }
            }

            override fun <T : Any?> onMessage(bytes: ByteBuffer?, t: T) {
                Log.i("---onMessage---","-------1------")
            }

            override fun onPing(framedata: Framedata?) {
                Log.i("---onPing---","-------1------")
            }

            override fun onPong(framedata: Framedata?) {
                Log.i("---onPong---","-------1------")
                sendWSMessage()
            }

        }
        socketListener = listener
        webSocketManager.addListener(listener)
    }


    override fun sendWSMessage(){
        WebSocketHandler.getDefault().send("{\"type\": \"getmessage\"}")
    }

    private fun handerReceiveData(message:String){
        // The parsing runs inside the create block on an io thread. Its output goes through
        // wsResults and EventBus, not through the stream, and the Disposable is registered with
        // addDisposable so the presenter can cancel it.
        Observable.create(ObservableOnSubscribe<String> {
            try {
                synchronized(wsLock) {
                // The map is cleared first, so it always mirrors only the latest message and never
                // adds onto the counts of earlier ones.
                MyApplication.wsResults.clear()
                val jsonObject = JSONObject(message)
                // Each top-level key holds one push, stored as a JSON string that Gson turns into
                // a WebSocketFolderContent.
                val iterator: Iterator<String> = jsonObject.keys()
                while (iterator.hasNext()) {
                    //key表示要解析的json的key
                    val key: String = iterator.next()
                    //result就是每次解析的对应json串
                    val result: String = jsonObject.getString(key)
                    val wsFolderBean = Gson().fromJson(result.toString(), WebSocketFolderContent::class.java) as WebSocketFolderContent

                    // the push names the folder and its root: the root is the board (folderId here), a
                    // folder below it the inside folder (none for cards put in the board itself)
                    val folderId = wsFolderBean.content_ext?.rootId ?: 0
                    // With rootId 7 and folderId 7 the card sits in the board itself, so
                    // insideFolderId is 0. With rootId 7 and folderId 9 it is 9. A missing
                    // content_ext gives 0 for both, and the push is skipped.
                    val insideFolderId = (wsFolderBean.content_ext?.folderId ?: 0).takeIf { it != folderId } ?: 0
                    var cards = wsFolderBean.content_ext?.cards
                    if (cards == null){
                        cards = mutableListOf()
                    }
                    // The board entry counts every card. Its messageIds only collect pushes made
                    // straight into the board, while allIds collects every push for the board.
                    if (folderId > 0){
                        if (MyApplication.wsResults.containsKey(folderId)){
                            val folder = MyApplication.wsResults[folderId]
                            val num = folder?.num ?: 0
                            // For example, an entry holding num 2 that receives 3 more cards
                            // becomes 5.
                            folder?.num = num + cards.size
                            if (insideFolderId == 0){
                                (folder?.messageIds)?.add(wsFolderBean.msgid)
                            }
                            (folder?.cards)?.addAll(cards)
                            (folder?.allIds)?.add(wsFolderBean.msgid)
                        }else{
                            val wsFolder = WSFolderBean()
                            wsFolder.cards = cards
                            wsFolder.folderId = folderId
                            wsFolder.num = cards.size
                            if (insideFolderId == 0){
                                wsFolder.messageIds.add(wsFolderBean.msgid)
                            }
                            wsFolder.allIds?.add(wsFolderBean.msgid)
                            MyApplication.wsResults.put(folderId,wsFolder)
                        }
                    }

                    // A push into an inside folder is recorded twice: once under its board and
                    // once here under the inside folder's own id, with its own count and
                    // messageIds but no allIds.
                    if (insideFolderId > 0){
                        if (MyApplication.wsResults.containsKey(insideFolderId)){
                            val folder = MyApplication.wsResults[insideFolderId]
                            val num = folder?.num ?: 0
                            folder?.num = num + cards.size
                            (folder?.messageIds)?.add(wsFolderBean.msgid)
                            (folder?.cards)?.addAll(cards)
                        }else{
                            val wsFolder = WSFolderBean()
                            // The list is copied here because the board entry already holds cards
                            // itself, and a later addAll on either entry would otherwise grow the
                            // other.
                            wsFolder.cards = cards.toMutableList()
                            wsFolder.folderId = insideFolderId
                            wsFolder.num = cards.size
                            wsFolder.messageIds.add(wsFolderBean.msgid)
                            MyApplication.wsResults.put(insideFolderId,wsFolder)
                        }
                    }
                }

                // The event is posted once per message, after every key is processed and while the
                // lock is still held, so subscribers read a complete map.
                EventBus.getDefault().post(RefreshWSCountEvent(true))
                }
            }catch (e : java.lang.Exception){
                // A parse failure on any key skips the remaining keys and the event, and leaves
                // wsResults with only the keys processed before it.
                Log.i("--error--","-----------"+e.message)
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<String> {
                override fun accept(t: String) {

                }
            })
            .run {
                addDisposable(this)
            }
    }
}

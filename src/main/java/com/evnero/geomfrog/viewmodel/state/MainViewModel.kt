package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.base.bean.WebSocketFolderContent
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.MessageBean
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.evnero.geomfrog.model.bean.type.NoticeType
import com.evnero.geomfrog.model.event.RefreshWSCountEvent
import com.evnero.geomfrog.model.repository.UserRepository
import com.google.gson.Gson
import com.zhangke.websocket.SocketListener
import com.zhangke.websocket.WebSocketHandler
import com.zhangke.websocket.WebSocketSetting
import com.zhangke.websocket.response.ErrorResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.java_websocket.framing.Framedata
import org.json.JSONObject
import java.nio.ByteBuffer

/**
 * Keeps one websocket open, adds up print notices per folder in GlobalData.wsResults, and exposes
 * the unread notice count.
 */
class MainViewModel  : CommonViewModel() {
    private val userRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserRepository() }
    val noticeLiveData = MutableLiveData<Int>()
    /**
     * This flag belongs to this instance, so a new ViewModel treats its next connect as the first
     * again.
     */
    var isFirstConnect = true;

    companion object {
        private var socketListener: SocketListener? = null
    }

    fun initWebSocket() {
        val setting = WebSocketSetting()
        //连接地址
        setting.setConnectUrl("wss://ws-gateway.example/release/api/socket/init?uid=${GlobalData.uid}")

        //设置连接超时时间
        setting.setConnectTimeout(10 * 1000)
        //设置心跳间隔时间
        setting.setConnectionLostTimeout(20)
        //设置断开后的重连次数，可以设置的很大，不会有什么性能上的影响
        setting.setReconnectFrequency(40)
        //网络变化时重连
        setting.setReconnectWithNetworkChanged(true)
        //通过init方法初始化 拿到WebSocketHandler（也可以通过getDefault()方法获取实例)
        val manager = WebSocketHandler.init(setting)
        manager.start()
        //注册接受数据的接口
        socketListener?.let { manager.removeListener(it) }
        val listener = object : SocketListener {
            override fun onConnected() {
                Log.i("---onConnected---", "-------1------")
                // Only the first connect clears the tallies and asks the server for messages.
                // Reconnects send an empty frame instead, so counts gathered since then are kept.
                if(isFirstConnect){
                    isFirstConnect = false
                    GlobalData.wsResults.clear()
                    sendWSMessage()
                }else{
                    sendWSEmptyMessage()
                }
            }

            override fun onConnectFailed(e: Throwable?) {
                Log.i("---onConnectFailed---", "-------1------" + e?.message)
            }

            override fun onDisconnect() {
                Log.i("---onDisconnect---", "-------1------")
            }

            override fun onSendDataError(errorResponse: ErrorResponse) {
                Log.i("---onSendDataError---", "-------1------")
            }

            override fun <T> onMessage(message: String, data: T) {
                Log.i("---onMessage---", "-------1------" + message)
                if (!TextUtils.isEmpty(message)) {
                    handleReceiveData(message)
                    // The unread count is fetched again after every non-empty text message,
                    // whether or not any folder count changed.
                    getMessageCount()
                }
            }

            override fun <T> onMessage(bytes: ByteBuffer, data: T) {
                Log.i("---onMessage---", "-------1------")
            }

            override fun onPing(framedata: Framedata) {
                Log.i("---onPing---", "-------1------")
            }

            override fun onPong(framedata: Framedata) {
                Log.i("---onPong---", "-------1------")
                // Each pong is answered with an empty message.
                sendWSEmptyMessage()
            }

        }
        socketListener = listener
        manager.addListener(listener)
    }

    fun sendWSMessage() {
        WebSocketHandler.getDefault().send("{\"type\": \"getmessage\"}")
    }

    fun sendWSEmptyMessage() {
        WebSocketHandler.getDefault().send("{\"\": \"\"}") //发送空消息
    }

    /**
     * Parses off the main thread. Each top-level value is read as a folder content JSON string.
     * Only entries with extType 10 are counted.
     */
    private fun handleReceiveData(message: String) {
        var mDisposable: Disposable? = null
        Observable.create<String> { it ->
            try {
                var jsonObject = JSONObject(message)
                var  keys = jsonObject.keys()
                while (keys.hasNext()) {
                    var key = keys.next()
                    var jsonObj = jsonObject.getString(key)
                    var content = Gson().fromJson(jsonObj.toString(), WebSocketFolderContent::class.java)
                    var isPrint = content.content_ext?.extType == 10
                    if (isPrint) {
                        var folderId = content.content_ext?.folderId ?: 0;
                        var rootId = content.content_ext?.rootId ?: 0;
                        var cards = content.content_ext?.cards ?: mutableListOf<WSFolderBean.Card>() //文件卡片
                        // 1 它工作室
                        if (rootId > 0) {
                            if (GlobalData.wsResults.containsKey(rootId)){
                                var itemBean = (GlobalData.wsResults[rootId])
                                // Adds to the existing tally. For example, an entry at 3 that
                                // receives 2 cards becomes 5.
                                itemBean?.num = (itemBean?.num ?: 0) + cards.size
                            }else{
                                var itemBean = WSFolderBean()
                                itemBean.folderId = rootId
                                itemBean.num = cards.size
                                GlobalData.wsResults[rootId] = itemBean
                            }
                        }
                        // 2 商业文件夹
                        if (folderId > 0) {
                            if(GlobalData.wsResults.containsKey(folderId)){
                                var itemBean = GlobalData.wsResults[folderId]
                                itemBean?.num = (itemBean?.num ?: 0) + cards.size
                                itemBean?.cards?.addAll(cards)
                                itemBean?.messageIds?.add(content.msgid)
                            }else{
                                var itemBean = WSFolderBean()
                                // The new entry holds the parsed card list itself, so later addAll
                                // calls grow that same list.
                                itemBean.cards = cards
                                itemBean.folderId = folderId
                                itemBean.num = cards.size
                                itemBean.messageIds.add(content.msgid)
                                GlobalData.wsResults[folderId] = itemBean
                            }
                        }
                    }
                }
                // Posted once per message, after every key is handled. If parsing throws midway,
                // no event is posted, but the entries already updated stay changed.
                EventBus.getDefault().post(RefreshWSCountEvent(true))
                it.onNext("")
            } catch (e: Exception) {
                it.onNext("")
                Log.i("--error--", "-----------" + e.message)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onError(e: Throwable) {
                    mDisposable?.dispose()
                }

                override fun onComplete() {
                    mDisposable?.dispose()
                }

                override fun onNext(t: String) {
                }
            })
    }

    fun getMessageCount() {
        viewModelScope.launch {
            when (val noticeResult = userRepository.message(NoticeType.get, uid, System.currentTimeMillis().toString(), "")) {
                is Results.Success -> {
                    var messageList = noticeResult.data as MutableList<MessageBean>?;
                    // A null or empty list posts 0.
                    if (messageList != null && messageList.size != 0) {
                        var count = 0; //未读消息
                        for (message in messageList) {
                            // Only messages whose read_status is exactly false are counted, so a
                            // null status does not count as unread.
                            if (message.read_status == false) {
                                count = count + 1
                            }
                        }
                        noticeLiveData.postValue(count)
                    } else
                        noticeLiveData.postValue(0)
                }
                is Results.Failure -> handleNetError(noticeResult)
            }
        }
    }
}

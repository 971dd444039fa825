/*
 * Wraps contact, notice, team and memo requests to UserServerApi as callback-style calls for a
 * presenter. Every method subscribes to a String stream on the IO scheduler, delivers results on
 * the Android main thread, and hands its Disposable to BaseModel through addDisposable. Each
 * response body is parsed with Gson into RequestBean or RequestBean2, and an errorCode of 0 means
 * success, so the payload or an empty string goes to the OnResultLisenter. Any other code, a parse
 * failure or a stream error goes to lisenter.error, and server codes and stream errors also pass
 * through handleErrorCode.
 */
package com.evnero.geomfrog.data.model.user

import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.bean.NoticeBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.RequestBean2
import com.evnero.geomfrog.base.bean.SearchUserBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.data.api.UserServerApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own: the errorCode and errorMsg fields and the addDisposable and
 * handleErrorCode methods used in every method come from BaseModel.
 */
class ContactsModel : BaseModel() {
    //搜索好友api
    fun myFriends(uid : Int, type : String, value : String, lisenter : OnResultLisenter<SearchUserBean>) {
        // Parsing happens in onNext, which runs after observeOn, so both the Gson work and every
        // listener callback take place on the main thread, and a listener may touch views
        // directly.
        UserServerApi.myFriends(uid, type, value).subscribeOn (Schedulers.io())
                .observeOn (AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        // Handing the Disposable to BaseModel is the only place the subscription
                        // is kept, so any cancellation has to go through BaseModel.
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        try {
                            // The TypeToken keeps the generic SearchUserBean argument at runtime,
                            // which a plain class literal would lose. An empty body makes Gson
                            // return null, which fails against the non-null bean and lands in the
                            // catch.
                            val bean : RequestBean<SearchUserBean> = Gson().fromJson(t,
                                    object : TypeToken<RequestBean<SearchUserBean>>() {}.type)
                            // The server code alone decides the branch, and on 0 bean.data is
                            // passed through unchanged.
                            if(0 == bean.errorCode){
                                lisenter.success(bean.data)
                            }else{//其余错误
                                // The listener gets the server's code but BaseModel's errorMsg,
                                // not any message from the response. Here the listener is told
                                // before handleErrorCode runs, while some methods below use the
                                // opposite order.
                                lisenter.error(bean.errorCode,errorMsg)
                                handleErrorCode(bean.errorCode)
                            }
                        } catch (e: Exception) {
                            // The try also covers the listener calls, so an exception thrown
                            // inside lisenter.success is reported back as lisenter.error with
                            // BaseModel's errorCode rather than the server's.
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                    override fun onError(e: Throwable) {
                        // Transport errors use BaseModel's errorCode and errorMsg, and the
                        // Throwable itself is neither logged nor passed on.
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }
                    // Completion is ignored, so a stream that completes without emitting leaves
                    // the listener uncalled.
                    override fun onComplete() {
                    }
                })
    }
    //添加好友/删除好友/查询好友关系
    fun myFriends2(uid : Int, type : String, value : String, lisenter : OnResultLisenter<String>) {
        // Shares the myFriends endpoint and arguments, and only the parsing and what reaches the
        // listener differ.
        UserServerApi.myFriends(uid, type, value).subscribeOn (Schedulers.io())
                .observeOn (AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        try {
                            // RequestBean2 is parsed with a class literal because no generic
                            // payload type has to survive.
                            val bean : RequestBean2 = Gson().fromJson(t, RequestBean2::class.java )
                            if(0 == bean.errorCode){
                                // Only the "check" type returns data, with isFriend turned into
                                // text. If data is absent the safe call yields null, and its
                                // toString() gives the string "null". Every other type reports
                                // success with an empty string.
                                if("check" == type){
                                    lisenter.success(bean.data?.isFriend.toString())
                                }else{
                                    lisenter.success("")
                                }
                            }else{//其余错误
                                lisenter.error(bean.errorCode, errorMsg)
                                handleErrorCode(bean.errorCode);
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg);
                        }
                    }
                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }
                    override fun onComplete() {
                    }
                })
    }
    //获取新朋友
    fun myFriends3(uid : Int, type : String, value : String, lisenter : OnResultLisenter<List<NewFriendBean>>) {
        UserServerApi.myFriends(uid, type, value).subscribeOn (Schedulers.io())
                .observeOn (AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        try {
                            // Same TypeToken need as in myFriends, here so that the list elements
                            // come back as NewFriendBean.
                            val bean : RequestBean<List<NewFriendBean>> = Gson().fromJson(t,
                                    object : TypeToken<RequestBean<List<NewFriendBean>>>() {}.type)
                            if(0 == bean.errorCode){
                                lisenter.success(bean.data);
                            }else{//其余错误
                                lisenter.error(bean.errorCode,errorMsg);
                                handleErrorCode(bean.errorCode);
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode,errorMsg);
                        }
                    }
                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode);
                        lisenter.error(errorCode,errorMsg);
                    }
                    override fun onComplete() {
                    }
                })
    }
    //标记消息已读
    fun markFriendNotice(uid : Int, msgId : Int, type : String, lisenter : OnResultLisenter<String>) {
        // Calls the MarkRequestMessage endpoint. The response is checked only for its errorCode,
        // and on success the listener receives an empty string.
        UserServerApi.MarkRequestMessage(uid, msgId, type).subscribeOn (Schedulers.io())
                .observeOn (AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                    override fun onNext(t: String) {
                        try {
                            // Any data carried in RequestBean2 is ignored here, because success
                            // depends on errorCode alone.
                            val bean : RequestBean2 = Gson().fromJson(t, RequestBean2::class.java )
                            if(0 == bean.errorCode){
                                lisenter.success("")
                            }else{//其余错误
                                lisenter.error(bean.errorCode, errorMsg)
                                handleErrorCode(bean.errorCode)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }
                    }
                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }
                    override fun onComplete() {
                    }
                })
    }
    //邀请好友加入群组
    fun invateFriendJoinFolder(uid : Int, folderId : Int, friendId : String, lisenter : OnResultLisenter<String>) {
        UserServerApi.TeamInvitedFriend(uid, folderId, friendId).subscribeOn (Schedulers.io())
                .observeOn (AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        try {
                            val bean : RequestBean2 = Gson().fromJson(t, RequestBean2::class.java )
                            if(0 == bean.errorCode){
                                lisenter.success("");
                            }else{//其余错误
                                // Here handleErrorCode runs before the listener sees the error,
                                // the reverse of the friend methods above, so any effect of
                                // handleErrorCode is already in place when lisenter.error runs.
                                handleErrorCode(bean.errorCode);
                                lisenter.error(bean.errorCode,errorMsg);
                            }
                        } catch (e: Exception) {
                            // A malformed body reports BaseModel's errorCode and skips
                            // handleErrorCode, unlike the server-code branch.
                            lisenter.error(errorCode,errorMsg);
                        }
                    }
                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }
                    override fun onComplete() {
                    }
                })
    }
    //team message
    fun getTeamMessage(uid: Int, type : String, value : String, lisenter : OnResultLisenter<List<NoticeBean>>) {
        // Calls the TeamMessage endpoint with the same uid, type and value shape as myFriends, but
        // expects a list of NoticeBean.
        UserServerApi.TeamMessage(uid, type, value).subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                    override fun onNext(t: String) {
                        try {
                            val bean : RequestBean<List<NoticeBean>> = Gson().fromJson(t,
                                    object : TypeToken<RequestBean<List<NoticeBean>>>() {}.type)
                            if(bean.errorCode == 0){
                                lisenter.success(bean.data)
                            }else{//其余错误
                                handleErrorCode(bean.errorCode)
                                // Unlike every other method, the error text comes from the
                                // response's errorInfo. If errorInfo is missing, the safe call
                                // passes null as the message.
                                lisenter.error(bean.errorCode,bean.errorInfo?.message)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }
                    override fun onComplete() {
                    }
                })
    }
    /**分享memo
     *  uid用户id
     *  friendId分享对象id
     *  memoId:memoid
     */
    fun shareMemo(uid : Int, friendId : String, memoId : String, lisenter : OnResultLisenter<String>) {
        // The API takes memoId before friendId, the reverse of this method's parameter order, so
        // callers keep this method's order and the swap happens in this call.
        UserServerApi.ShareMemo(uid, memoId, friendId).subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                    // A non-zero errorCode goes to handleErrorCode and is also reported to the
                    // listener.
                    override fun onNext(t: String) {
                        try {
                            val bean : RequestBean2 = Gson().fromJson(t, RequestBean2::class.java );
                            if(bean.errorCode == 0){
                                lisenter.success("")
                            }else{//其余错误
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        } catch (e: Exception) {
                            // As in the other methods, a parse failure skips handleErrorCode and
                            // only tells the listener.
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }
                    override fun onComplete() {
                    }
                })
    }
    //收藏memo
    fun collectMemo(uid: Int, memoId: Long, lisenter: OnResultLisenter<String>) {
        // memoId is a Long here, while shareMemo takes it as a String.
        UserServerApi.CollectMemo(uid, memoId).subscribeOn (Schedulers.io())
                .observeOn (AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        try {
                            // Like the other write calls, only errorCode matters, and success
                            // carries an empty string.
                            val bean : RequestBean2 = Gson().fromJson(t, RequestBean2::class.java )
                            if(0 == bean.errorCode){
                                lisenter.success("");
                            }else{//其余错误
                                lisenter.error(bean.errorCode,errorMsg);
                                handleErrorCode(bean.errorCode);
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode,errorMsg);
                        }
                    }
                    // Same transport-error path as every other method: handleErrorCode first, then
                    // the listener with BaseModel's values.
                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }
                    override fun onComplete() {
                    }
                })
    }
}

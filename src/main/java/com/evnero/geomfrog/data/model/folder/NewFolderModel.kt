/*
 * Wraps the folder, card, space, discovery, team-invite and comment requests of NewFolderServerApi
 * so that callers get a callback instead of an RxJava stream. Every method follows the same path:
 * start the request on the io scheduler, switch to the Android main thread for delivery, hand the
 * subscription to addDisposable, parse the reply string with Gson, and report through the
 * OnResultLisenter it was given. A reply whose errorCode is 0 goes to success. Any other code
 * first passes through handleErrorCode and then goes to error with errorMsg. A parse failure or a
 * failed stream goes to error with the errorCode and errorMsg fields shared from the base class.
 */
package com.evnero.geomfrog.data.model.folder

import android.util.Log
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.AISearchBean
import com.evnero.geomfrog.base.bean.AssociateImageBean
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.CardCommentRootBean
import com.evnero.geomfrog.base.bean.CardUpdateBean
import com.evnero.geomfrog.base.bean.CreateFolderBean
import com.evnero.geomfrog.base.bean.DiscoveryBean
import com.evnero.geomfrog.base.bean.DiscoveryLabelBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.RequestBean2
import com.evnero.geomfrog.base.bean.SpaceBean
import com.evnero.geomfrog.base.bean.TeamInvitedBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.data.api.NewFolderServerApi
import com.evnero.geomfrog.data.sp.SpApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Each public method sends one request and answers through its own listener. errorCode, errorMsg,
 * handleErrorCode and addDisposable are not declared in this class; the callbacks below read and
 * call them from the base class.
 */
class NewFolderModel :BaseModel() {
    /**
     * Obtained once, when the model is constructed, from DBManager.getInstance with the
     * application instance. None of the methods shown here read it.
     */
    private var dbManager: DBManager = DBManager.getInstance(MyApplication.instace)
    /**
     * Fetches one page of the user's space and passes the parsed SpaceBean to success. page is
     * forwarded unchanged, so page numbering is whatever the server expects.
     */
    fun getMySpace(uid: Int, page: Int, lisenter: OnResultLisenter<SpaceBean>){
        // subscribeOn runs the network call on the io scheduler. observeOn moves every callback
        // below onto the main thread, so the listener's success and error calls happen there.
        NewFolderServerApi.getMyspace(uid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<String>{
                    // Left empty on purpose. If the stream completes without emitting a value,
                    // neither success nor error is called, and the caller gets no answer.
                    override fun onComplete() {
                    }

                    // This subscription is kept only by passing it to addDisposable. The model
                    // holds no other reference through which this request could be cancelled.
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // The reply arrives as a raw JSON string. It is logged in full before parsing,
                    // so server data shows up in the Logger output.
                    override fun onNext(s: String) {
                        Logger.d(s)
                        try {
                            // The anonymous TypeToken subclass keeps the generic argument
                            // SpaceBean at runtime. Gson can then build data as a SpaceBean; with
                            // a plain class token, data would be filled with generic maps instead.
                            val bean: RequestBean<SpaceBean> = Gson().fromJson(s, object : TypeToken<RequestBean<SpaceBean>>() {}.type)
                            // errorCode 0 is the only value treated as success. Every other value,
                            // including negative ones, takes the error branch.
                            if(bean.errorCode == 0){
                                // The try block also wraps this listener call. An exception thrown
                                // inside success is therefore caught below and turns into an error
                                // call on the same listener.
                                lisenter.success(bean.data)
                            }else{
                                // handleErrorCode receives the server's code before errorMsg is
                                // read on the next line. The message passed to the listener is
                                // whatever state that call leaves behind.
                                handleErrorCode(bean.errorCode)
                                // The code passed on is the server's own bean.errorCode, not the
                                // errorCode field of the model.
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            // Catches malformed JSON and any other exception from parsing or from
                            // the listener. Unlike the server-error branch, handleErrorCode is not
                            // called here, so the listener gets the errorCode and errorMsg fields
                            // exactly as they already stand.
                            Log.i("---onError11--space-","==="+e.message)
                            lisenter.error(errorCode,errorMsg)
                        }
                    }

                    // Transport failures, such as no network or an HTTP error surfaced by the
                    // stream, land here. The Throwable is only logged; what reaches the listener
                    // is the model's current errorCode field after handleErrorCode has processed
                    // it.
                    override fun onError(e: Throwable) {
                        Log.i("---onError--space-","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }
                })
    }

    /**
     * Creates a folder with all nine settings passed to addFolder in the order received. success
     * receives the new folder's id as an Int, which may be null.
     */
    fun createFolder(uid: Int, name: String, sort: String, is_team: Boolean, labels: String,
                     is_discovery: Boolean, parentId: Int, rootId: Int, layout: Int, lisenter: OnResultLisenter<Int>){
        // The booleans is_team and is_discovery and the ids parentId and rootId are forwarded
        // unchanged. This method applies no defaulting or validation to them.
        NewFolderServerApi.addFolder(uid, name, sort, is_team, labels, is_discovery, parentId, rootId, layout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    // Same reply handling as getMySpace, except the payload is a CreateFolderBean
                    // and only one field of it is used.
                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // The TypeToken keeps CreateFolderBean as the runtime type of data, so
                            // folderId can be read from a typed object.
                            val bean: RequestBean<CreateFolderBean> = Gson().fromJson(s, object : TypeToken<RequestBean<CreateFolderBean>>() {}.type)
                            if (bean.errorCode == 0) {
                                var data = bean.data
                                // If the reply is {"errorCode":0} with no data, data is null and
                                // success receives null rather than an id. With data
                                // {"folderId":17}, success receives 17.
                                lisenter.success(data?.folderId)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            // A parse failure is reported without a preceding handleErrorCode
                            // call, unlike the server-error branch just above.
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Sends a folder operation chosen by the type string, together with the folder's own id,
     * parent id and root id. success gets the status string from the reply.
     */
    fun operateFolder(uid:Int,folderId:Int,parentId:Int,rootId:Int,type:String,lisenter: OnResultLisenter<String>){
        NewFolderServerApi.operateFolder(uid, folderId, parentId, rootId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // RequestBean2 is not generic, so a plain class token is enough here.
                            // The TypeToken approach is needed only for RequestBean<T>.
                            val bean: RequestBean2 = Gson().fromJson(s, RequestBean2::class.java)
                            if (bean.errorCode == 0) {
                                var data = bean.data
                                // status is read through a safe call. A reply with errorCode 0 but
                                // no data reaches success as null.
                                lisenter.success(data?.status)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Loads one page of a folder's contents. isUseSort and sort are forwarded together, so how
     * they interact is decided server-side.
     */
    fun getFolder(uid:Int,page:Int,folderId:Int,isUseSort:Boolean,sort:String,lisenter: OnResultLisenter<FolderBean>){
        // The literal 50 sits between page and folderId in the call and cannot be changed by
        // callers of this method. The folderId is forwarded as given.
        NewFolderServerApi.getFolder(uid, page,50, folderId,isUseSort,sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // Unlike most methods here, the Throwable is not logged. A transport failure
                    // leaves no trace in the log apart from what handleErrorCode may write.
                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Logger.d(s)
                        try {
                            // The reply is parsed into RequestBean<FolderBean>, and data is passed
                            // to success as-is, possibly null.
                            val bean: RequestBean<FolderBean> = Gson().fromJson(s, object : TypeToken<RequestBean<FolderBean>>() {}.type)
                            if(bean.errorCode == 0){
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Changes one folder setting: type names the setting and value carries the new value as a
     * string. success gets the status string.
     */
    fun setFolder(uid:Int,folderId:Int,type:String,value:String,lisenter: OnResultLisenter<String>){
        // The parameter order differs between the two signatures. This method takes (uid,
        // folderId, type, value), but the API takes (uid, type, value, folderId), so the values
        // are reordered here.
        NewFolderServerApi.setFolder(uid, type, value, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            val bean: RequestBean2 = Gson().fromJson(s, RequestBean2::class.java)
                            if (bean.errorCode == 0) {
                                var data = bean.data
                                lisenter.success(data?.status)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Loads discovery folders for one label. time is passed as a Long alongside a fixed 50, and
     * success receives the DiscoveryBean.
     */
    fun getFindSpace(uid:Int,label:String,time:Long,lisenter: OnResultLisenter<DiscoveryBean>){
        // The literal 50 is fixed here as it is in getFolder. Only label and time vary between
        // calls.
        NewFolderServerApi.discoveryFolder(uid, label, time,50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            val bean: RequestBean<DiscoveryBean> = Gson().fromJson(s, object : TypeToken<RequestBean<DiscoveryBean>>() {}.type)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            // The listener is told about the failure before the exception message
                            // is logged. If the listener throws, that log line is skipped.
                            lisenter.error(errorCode,errorMsg)
                            Log.i("------ex---","-----"+e.message)
                        }
                    }
                })
    }

    /**
     * Fetches the discovery labels for a user. Unlike the other methods, success receives the
     * whole parsed reply rather than a data field inside it.
     */
    fun getDiscoveryLabels(uid:Int,lisenter: OnResultLisenter<DiscoveryLabelBean>){
        NewFolderServerApi.discoveryLabels(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // The reply maps straight onto DiscoveryLabelBean, which carries its
                            // own errorCode. No RequestBean wrapper is involved.
                            val bean: DiscoveryLabelBean = Gson().fromJson(s, DiscoveryLabelBean::class.java)
                            if (bean.errorCode == 0) {
                                // Because the whole bean is passed on, the listener also sees
                                // errorCode and any other top-level fields of the reply.
                                lisenter.success(bean)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Searches folders by type and content. The result has the same SpaceBean shape as getMySpace,
     * so callers can render both in the same way.
     */
    fun searchFolder(uid:Int,type:String,content:String,lisenter:OnResultLisenter<SpaceBean>){
        NewFolderServerApi.searchFolder(uid, type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // Parsing uses the same TypeToken<RequestBean<SpaceBean>> as
                            // getMySpace. A change to one reply format needs the matching change
                            // here.
                            val bean: RequestBean<SpaceBean> = Gson().fromJson(s, object : TypeToken<RequestBean<SpaceBean>>() {}.type)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Moves a card to position inside a folder. The meaning of position, for example whether it
     * starts at zero, is whatever the server uses, since it is forwarded unchanged.
     */
    fun sortCard(uid:Int,cardId:Int,folderId:Int,position:Int,lisenter:OnResultLisenter<String>){
        NewFolderServerApi.sortCard(uid, cardId, folderId, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            val bean: RequestBean2 = Gson().fromJson(s, RequestBean2::class.java)
                            if (bean.errorCode == 0) {
                                var data = bean.data
                                lisenter.success(data?.status)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Calls the invite endpoint and parses data as a TeamInvitedBean. invitedCode2 calls the same
     * endpoint but parses data as a FolderBean.
     */
    fun invitedCode(uid: Int, type: String, value: String, folderId: Int, lisenter: OnResultLisenter<TeamInvitedBean>){
        NewFolderServerApi.invitedCode(uid, type, value, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // If the reply's data has a different shape than TeamInvitedBean, Gson
                            // either fills only the matching fields or throws. A throw lands in
                            // the catch below.
                            val bean: RequestBean<TeamInvitedBean> = Gson().fromJson(s, object : TypeToken<RequestBean<TeamInvitedBean>>() {}.type)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Same request as invitedCode, with the same four arguments. The only difference is that data
     * is parsed into FolderBean. Choose this variant for type/value combinations whose reply
     * carries folder contents.
     */
    fun invitedCode2(uid:Int,type:String,value: String,folderId:Int,lisenter:OnResultLisenter<FolderBean>){
        NewFolderServerApi.invitedCode(uid, type, value, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // The TypeToken here names FolderBean, which is the only line that
                            // sets this method apart from invitedCode.
                            val bean: RequestBean<FolderBean> = Gson().fromJson(s, object : TypeToken<RequestBean<FolderBean>>() {}.type)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Sends a team-member action selected by type, with value as its argument, for one folder.
     * success gets the status string.
     */
    fun teamMember(uid: Int, type: String, value: String, folderId: Int, lisenter: OnResultLisenter<String>){
        NewFolderServerApi.teamMember(uid, type, value, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            val bean: RequestBean2 = Gson().fromJson(s, RequestBean2::class.java)
                            if (bean.errorCode == 0) {
                                // val is used here where the sibling methods use var. The effect
                                // is the same, since data is only read.
                                val data = bean.data
                                lisenter.success(data?.status)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Adds a card for url. name, labels, description and origin may be null and are forwarded as
     * null. success receives the new card id as a String.
     */
    fun addCard(uid: Int, url: String, name: String?, labels: String?, description: String?,origin:String?, lisenter: OnResultLisenter<String>){
        NewFolderServerApi.addCard(uid, url, name, labels, description,origin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            val bean: RequestBean2 = Gson().fromJson(s, RequestBean2::class.java)
                            if (bean.errorCode == 0) {
                                var data = bean.data
                                // Both data and cardId are read through safe calls, so integer is
                                // null when either one is missing.
                                var integer = data?.cardId
                                // Kotlin's toString on a nullable value never throws. A cardId of
                                // 42 becomes "42", while a missing id becomes the four-letter
                                // string "null", which callers must not mistake for an id.
                                lisenter.success(integer.toString())
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Loads one card in the context of a folder. The CardBean from data goes to success and may be
     * null if data is missing.
     */
    fun getCard(uid: Int, cardId: Int, folderId: Int, lisenter: OnResultLisenter<CardBean>){
        NewFolderServerApi.getCard(uid, cardId, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            val bean: RequestBean<CardBean> = Gson().fromJson(s, object : TypeToken<RequestBean<CardBean>>() {}.type)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Updates one card field named by type with content. success gets the status string.
     */
    fun setCard(uid: Int, cardId: Int, type: String, content: String, lisenter: OnResultLisenter<String>){
        // The argument order is rearranged here. This method takes (uid, cardId, type, content),
        // but setCard on the API takes (uid, type, content, cardId).
        NewFolderServerApi.setCard(uid, type, content, cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            val bean: RequestBean2 = Gson().fromJson(s, RequestBean2::class.java)
                            if (bean.errorCode == 0) {
                                var data = bean.data
                                lisenter.success(data?.status)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Applies one bulk action to several cards. cardId and both folder ids are Strings, so any
     * list format, such as separators, is built by the caller and forwarded unchanged.
     */
    fun multiChoice(uid: Int, type: String, cardId: String, folderId_to: String, folderId_from: String, lisenter: OnResultLisenter<String>){
        // The call goes to multipleChoice on the API, with argument order identical to this
        // method's.
        NewFolderServerApi.multipleChoice(uid, type, cardId, folderId_to, folderId_from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            val bean: RequestBean2 = Gson().fromJson(s, RequestBean2::class.java)
                            if (bean.errorCode == 0) {
                                var data = bean.data
                                lisenter.success(data?.status)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Searches cards by type and content and passes the list to success. The declared List type is
     * read-only to the listener, although Gson builds a mutable list.
     */
    fun searchCard(uid: Int, type: String, content: String, lisenter:OnResultLisenter<List<MoreCardBean.Card>>){
        NewFolderServerApi.searchCard(uid, type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // The nested TypeToken keeps both the list and its element type
                            // MoreCardBean.Card, so each element is a typed card, not a generic
                            // map.
                            val bean: RequestBean<MutableList<MoreCardBean.Card>> = Gson().fromJson(s, object : TypeToken<RequestBean<MutableList<MoreCardBean.Card>>>() {}.type)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            // As in getFindSpace, the listener is notified before the exception
                            // message is logged.
                            lisenter.error(errorCode,errorMsg)
                            Log.i("------ex---","-----"+e.message)
                        }
                    }
                })
    }

    /**
     * Runs a content search that is paged by scrollid. The SearchResultBean from data goes to
     * success, and scrollid is forwarded unchanged on each call.
     */
    fun aiSearchCard(uid: Int, content: String, scrollid: String,lisenter: OnResultLisenter<AISearchBean.SearchResultBean>){
        NewFolderServerApi.aiSearchCard(uid, content, scrollid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // AISearchBean is parsed directly and already carries errorCode and a
                            // typed data field, so no TypeToken is needed.
                            val bean: AISearchBean = Gson().fromJson(s, AISearchBean::class.java)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * A reply with errorCode 0 sets the transfer state and passes the reply's status to the
     * listener. Any other reply or a failed request is reported as an error.
     */
    fun transferData(uid: Int,lisenter: OnResultLisenter<String>){
        NewFolderServerApi.transferData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        // Only a reply with errorCode 0 sets the transfer state to true.
                        try {
                            val bean: RequestBean2 = Gson().fromJson(s, RequestBean2::class.java)
                            if (bean.errorCode == 0) {
                                // The stored flag is written before success is called, so code
                                // triggered by the listener already sees the new state.
                                SpApp.setTranferState(true)
                                lisenter.success(bean.data?.status)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Loads the update history of a folder, filtered by type. The list of CardUpdateBean goes to
     * success.
     */
    fun folderHistory(uid: Int, folderId: Int, type: String,lisenter: OnResultLisenter<List<CardUpdateBean>>){
        NewFolderServerApi.getFolderHistory(uid, folderId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // The nested TypeToken yields typed CardUpdateBean elements. data is
                            // null if the reply has none, and that null is passed to success.
                            val bean: RequestBean<MutableList<CardUpdateBean>> = Gson().fromJson(s, object : TypeToken<RequestBean<MutableList<CardUpdateBean>>>() {}.type)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Requests images associated with content. The list of AssociateImageBean goes to success.
     */
    fun getAssociateImage(uid: Int, content: String,lisenter: OnResultLisenter<List<AssociateImageBean>>){
        NewFolderServerApi.getAssociateImage(uid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    override fun onNext(s: String) {
                        Log.i("---onNext---","==="+s)
                        try {
                            // If the reply's data array is empty, success receives an empty list;
                            // if data is absent, it receives null.
                            val bean: RequestBean<MutableList<AssociateImageBean>> = Gson().fromJson(s, object : TypeToken<RequestBean<MutableList<AssociateImageBean>>>() {}.type)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Adds or changes a comment on a card. type selects the action and value carries its text.
     * success gets the status string.
     */
    fun setCardComment(uid: Int, cardId: Int, type: String, value: String, lisenter: OnResultLisenter<String>){
        NewFolderServerApi.setCardComment(uid, cardId, type, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    // Unlike most onNext handlers here, the raw reply is not logged before
                    // parsing.
                    override fun onNext(s: String) {
                        try {
                            val bean: RequestBean2 = Gson().fromJson(s, RequestBean2::class.java)
                            if (bean.errorCode == 0) {
                                var data = bean.data
                                lisenter.success(data?.status)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

    /**
     * Loads the comments of one card. The CardCommentRootBean from data goes to success.
     */
    fun getCardComment(uid: Int, cardId: Int,lisenter: OnResultLisenter<CardCommentRootBean>){
        NewFolderServerApi.getCardComment(uid, cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---","==="+e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode,errorMsg)
                    }

                    // No raw-reply logging here either. A malformed reply shows up only as an
                    // error call with the model's current errorCode and errorMsg.
                    override fun onNext(s: String) {
                        try {
                            val bean: RequestBean<CardCommentRootBean> = Gson().fromJson(s, object : TypeToken<RequestBean<CardCommentRootBean>>() {}.type)
                            if (bean.errorCode == 0) {
                                lisenter.success(bean.data)
                            }else{
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode,errorMsg)
                            }
                        }catch (e :Exception){
                            lisenter.error(errorCode,errorMsg)
                        }
                    }
                })
    }

}

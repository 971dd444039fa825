/*
 * Wraps each folder-related server call in the same RxJava pipeline. The call's Observable of raw
 * JSON is subscribed on the IO scheduler and delivered on the Android main thread, and its
 * Disposable is handed to the base model through addDisposable. Each response string is decoded
 * with Gson into a generic RequestBean<T>, the flat RequestBean2 whose data carries a status, or a
 * DiscoveryLabelBean. An errorCode of 0 sends the payload to the caller's
 * OnResultLisenter.success; any other code goes through handleErrorCode and then error, and
 * transport failures and undecodable JSON also end in error. getFolder and getFindSpace also share
 * dbManager: when offline they reuse a stored request time, and after a successful response they
 * write back the time they sent.
 */
package com.evnero.geomfrog.data.model.folder

import android.util.Log
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.CreateFolderBean
import com.evnero.geomfrog.base.bean.DiscoveryBean
import com.evnero.geomfrog.base.bean.DiscoveryLabelBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.RequestBean2
import com.evnero.geomfrog.base.bean.SpaceBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.javabean.RequestFolderTime
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.data.api.FolderServerApi
import com.evnero.geomfrog.data.sp.SpApp
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Extends BaseModel for addDisposable, handleErrorCode and the errorCode and errorMsg fields that
 * every observer in this class reads when it reports a failure to its listener.
 */
class FolderModel : BaseModel() {
    /**
     * Nullable handle to the local database, assigned in the init block. Every use goes through a
     * safe call, so when it is null the request-time cache is simply skipped: nothing is read and
     * nothing is stored.
     */
    private var dbManager: DBManager?
    /**
     * 获取用户的所有文件夹
     */
    fun getMySpace(uid: Int, page: Int, lisenter: OnResultLisenter<SpaceBean>) {
        // The space time comes from SpApp and is sent as it is. This method never writes a time
        // back, unlike getFolder and getFindSpace, which update their stored time after a success.
        val spaceTime = SpApp.getSpaceTime()
        // uid, page and the stored space time go to the server in that order, and the Observable
        // emits the raw JSON body as a single String for onNext to decode.
        FolderServerApi.getMyspace(uid, page, spaceTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        // Ownership of the subscription passes to the base model through
                        // addDisposable. The observer itself never disposes it, and onComplete
                        // leaves it untouched.
                        addDisposable(d)
                    }

                    // Runs on the main thread because of observeOn, so every listener callback
                    // below is delivered on the main thread. Callers can touch views directly
                    // inside success or error.
                    override fun onNext(t: String) {
                        Logger.d(t)
                        try {
                            // The anonymous TypeToken subclass keeps the generic argument
                            // SpaceBean at runtime, so Gson builds the nested data object as a
                            // SpaceBean instead of a generic map. Without it, the unchecked cast
                            // would succeed and fail later when data is used.
                            val bean = Gson().fromJson<RequestBean<SpaceBean>>(t, object : TypeToken<RequestBean<SpaceBean>>() {

                            }.type) as RequestBean<SpaceBean>
                            // Only errorCode 0 counts as success. Any other value, positive or
                            // negative, takes the error branch, even when the body also contains
                            // data.
                            if (bean.getErrorCode() == 0) {
                                lisenter.success(bean.getData())
                            } else {
                                // handleErrorCode runs before errorMsg is read, so whatever
                                // message the model holds after handling this server code is what
                                // the listener receives. Swapping these two lines would change the
                                // message passed on.
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            // A decoding failure, whether malformed JSON or a body of the wrong
                            // shape, skips handleErrorCode. It reports the inherited errorCode and
                            // errorMsg fields as they currently stand.
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    // Transport-level failures, such as no connection or a timeout inside the
                    // Observable, arrive here instead of onNext. Exactly one of onNext's branches
                    // or this method informs the listener.
                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        // There is no response body on this path, so handleErrorCode is given the
                        // inherited errorCode field rather than a server code. The listener then
                        // gets that same field and the resulting errorMsg.
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    // Nothing happens on completion. The listener has already been told in onNext
                    // or onError, and the Disposable stays registered with the base model.
                    override fun onComplete() {

                    }
                })
    }

    /**
     * 创建文件夹
     */
    fun createFolder(uid: Int, name: String, sort: String, lisenter: OnResultLisenter<Int>) {
        // name and sort are forwarded unchanged. On success the listener gets the id of the
        // created folder, taken from the response data.
        FolderServerApi.addFolder(uid, name, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            // The TypeToken is needed here as well, so that data is built as a
                            // CreateFolderBean and its folderId field can be read.
                            val bean = Gson().fromJson<RequestBean<CreateFolderBean>>(t, object : TypeToken<RequestBean<CreateFolderBean>>() {

                            }.type) as RequestBean<CreateFolderBean>
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                // Because of the safe call, success receives null when the server
                                // answers with code 0 but no data object. Listeners must accept a
                                // null id.
                                lisenter.success(data?.folderId)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 创建团队空间文件夹
     */
    fun createTeamFolder(uid: Int, name: String, sort: String, label: String, lisenter: OnResultLisenter<Int>) {
        // Same flow as createFolder, but it calls the team-space endpoint and also sends label
        // after sort. The result is again the new folderId, or null if data is absent.
        FolderServerApi.addTeamFolder(uid, name, sort, label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean<CreateFolderBean>>(t, object : TypeToken<RequestBean<CreateFolderBean>>() {

                            }.type) as RequestBean<CreateFolderBean>
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                lisenter.success(data?.folderId)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            // As in the other methods, a decoding failure skips handleErrorCode
                            // and reports the current inherited errorCode and errorMsg.
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 删除文件夹
     */
    fun removeFolder(uid: Int, folderId: Int, lisenter: OnResultLisenter<String>) {
        // Sends only uid and folderId. The listener gets the status string from the response, not
        // an id.
        FolderServerApi.removeFolder(uid, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            // RequestBean2 is not generic, so a plain class literal is enough for
                            // Gson here and no TypeToken or cast is needed.
                            val bean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                // status is passed through as it is. It is null when the response
                                // has code 0 but no data object.
                                lisenter.success(data?.status)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 修改文件夹属性
     */
    fun setFolder(uid: Int, folderId: Int, type: String, value: String, lisenter: OnResultLisenter<String>) {
        // The API takes the arguments in a different order from this method: folderId moves to the
        // end, after type and value. Keep that mapping when adding parameters.
        FolderServerApi.setFolder(uid, type, value, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                lisenter.success(data?.status)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 获取文件夹下面的名片,无网络时使用本地记录的请求时间
     */
    fun getFolder(uid: Int, folderId: Int, page: Int, lisenter: OnResultLisenter<FolderBean>) {
        // The request time defaults to the current clock. It is both the value sent to the server
        // and, after a successful response, the value stored for this folderId.
        var currentTime = System.currentTimeMillis()
        // Connectivity is checked once, when the call is made. Offline, the time saved by the last
        // successful load of this folderId replaces the clock, so the request repeats that earlier
        // time.
        if (!NetworkUtils.isConnected()) {
            val longCurrentTime = dbManager?.queryFolderTime(folderId)
            // Example: if folder 12 stored 5000 and the device is offline, currentTime becomes
            // 5000. If nothing is stored, or dbManager is null, the elvis operator falls back to
            // System.currentTimeMillis() again.
            currentTime = longCurrentTime ?: System.currentTimeMillis()
        }
        // Page size is fixed at 50. The API receives uid, page, time, size and folderId in that
        // order, which differs from this method's parameter order.
        FolderServerApi.getFolder(uid, page, currentTime, 50, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Logger.d(t)
                        try {
                            val bean = Gson().fromJson<RequestBean<FolderBean>>(t, object : TypeToken<RequestBean<FolderBean>>() {

                            }.type) as RequestBean<FolderBean>
                            // Only a successful code records the time. An error code, an
                            // undecodable body or a transport failure leaves the previously stored
                            // time for this folder in place.
                            if (bean.getErrorCode() == 0) {
                                val folderTime = RequestFolderTime()
                                folderTime.folderId = folderId
                                // currentTime is fixed before the request is made and captured by
                                // this observer. An online load therefore stores its send time,
                                // and an offline load stores the reused time back unchanged.
                                folderTime.time = currentTime
                                // Skipped when dbManager is null. In that case a later offline
                                // call finds no stored time and sends the current clock.
                                dbManager?.insertFolderTimeBean(folderTime)
                                lisenter.success(bean.getData())
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            // The listener is notified first and the exception message is logged
                            // afterwards. The listener gets the inherited fields, not the
                            // exception text.
                            lisenter.error(errorCode, errorMsg)
                            Log.i("---onError---", "===" + e.message)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 收藏文件夹
     */
    fun collectFolder(uid: Int, folderId: Int, lisenter: OnResultLisenter<String>) {
        // Sends only uid and folderId through the same RequestBean2 flow. Success carries the
        // status string from the response data.
        FolderServerApi.collectFolder(uid, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                lisenter.success(data?.status)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 设置文件夹标签
     */
    fun setFolderLabel(uid: Int, folderId: Int, type: String, value: String, lisenter: OnResultLisenter<String>) {
        // As in setFolder, folderId goes last in the folderLabel call, after type and value, even
        // though this method takes it second.
        FolderServerApi.folderLabel(uid, type, value, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                lisenter.success(data?.status)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 发现空间的名片
     */
    fun getFindSpace(uid: Int, label: String, time: Long, lisenter: OnResultLisenter<DiscoveryBean>) {
        // Starts from the caller's time rather than the clock, unlike getFolder. When online, that
        // caller value is sent unchanged.
        var currentTime = time
        if (!NetworkUtils.isConnected()) {
            // Discovery shares the folder-time table, using folderId -1 as its key. Example: the
            // caller passes 8000 and 6000 is stored; offline, 6000 is sent, while online 8000 is
            // sent. If nothing is stored, the caller's 8000 is kept.
            val longCurrentTime = dbManager?.queryFolderTime(-1)
            currentTime = longCurrentTime ?: time
        }
        // label and the chosen time are sent with a fixed size of 50. No page number is passed to
        // the discovery endpoint.
        FolderServerApi.discoveryFolder(uid, label, currentTime, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean<DiscoveryBean>>(t, object : TypeToken<RequestBean<DiscoveryBean>>() {

                            }.type) as RequestBean<DiscoveryBean>
                            if (bean.getErrorCode() == 0) {
                                val folderTime = RequestFolderTime()
                                // Stored under -1 whatever the label was, so the next offline
                                // getFindSpace reuses this time for any label it is asked for.
                                folderTime.folderId = -1
                                folderTime.time = currentTime
                                dbManager?.insertFolderTimeBean(folderTime)
                                lisenter.success(bean.getData())
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                            // A decoding failure is reported to the listener before the exception
                            // message is logged.
                            Log.i("------ex---", "-----" + e.message)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 获取发现空间的标签
     */
    fun getDiscoveryLabels(uid: Int, lisenter: OnResultLisenter<DiscoveryLabelBean>) {
        // Takes only uid. The response is decoded straight into DiscoveryLabelBean, which carries
        // its own errorCode, instead of through a RequestBean wrapper.
        FolderServerApi.discoveryLabels(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<DiscoveryLabelBean>(t, DiscoveryLabelBean::class.java)
                            if (bean.getErrorCode() == 0) {
                                // The whole decoded bean goes to the listener, not an inner data
                                // field as in the other methods. The caller therefore also sees
                                // the errorCode, which is always 0 here.
                                lisenter.success(bean)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 搜索名片
     * type 搜索类型
     * content 关键词
     */
    fun searchFolder(uid: Int, type: String, content: String, lisenter: OnResultLisenter<SpaceBean>) {
        // type and content are forwarded unchanged. Results come back as a SpaceBean, the same
        // shape getMySpace returns, and no request time is read or stored.
        FolderServerApi.searchFolder(uid, type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean<SpaceBean>>(t, object : TypeToken<RequestBean<SpaceBean>>() {

                            }.type) as RequestBean<SpaceBean>
                            if (bean.getErrorCode() == 0) {
                                lisenter.success(bean.getData())
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 文件夹内名片排序
     */
    fun sortCard(uid: Int, cardId: Int, folderId: Int, position: Int, lisenter: OnResultLisenter<String>) {
        // uid, cardId, folderId and position are passed to the API in this method's own order. The
        // listener receives only the status string, not the updated card list.
        FolderServerApi.sortCard(uid, cardId, folderId, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                lisenter.success(data?.status)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 获取内部文件夹
     * uid 用户id
     * folderId 文件夹id
     * page 分页号 分页长度为50
     * insideFolderId 内部文件夹Id
     */
    fun getInsideFolder(uid: Int, folderId: Int, page: Int, insideFolderId: Int, lisenter: OnResultLisenter<FolderBean>) {
        // Unlike getFolder, no time is looked up or stored. insideFolderId takes the place where
        // getFolder sends its time, followed by the fixed size 50 and then folderId.
        FolderServerApi.getInsideFolder(uid, page, insideFolderId, 50, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Logger.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean<FolderBean>>(t, object : TypeToken<RequestBean<FolderBean>>() {

                            }.type) as RequestBean<FolderBean>
                            if (bean.getErrorCode() == 0) {
                                lisenter.success(bean.getData())
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 创建内部文件夹
     * uid 用户id
     * name 内部文件夹名字
     * 返回insideFolderId
     */
    fun createInsideFolder(uid: Int, name: String, folderId: Int, rootId: Int, lisenter: OnResultLisenter<Int>) {
        // name, folderId and rootId are sent in this order. Success receives
        // CreateFolderBean.folderId, the same field that createFolder returns, or null if data is
        // absent.
        FolderServerApi.addInsideFolder(uid, name, folderId, rootId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean<CreateFolderBean>>(t, object : TypeToken<RequestBean<CreateFolderBean>>() {

                            }.type) as RequestBean<CreateFolderBean>
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                lisenter.success(data?.folderId)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 修改内部文件夹
     */
    fun setInsideFolder(uid: Int, folderId: Int, type: String, value: String, insideFolderId: Int, lisenter: OnResultLisenter<String>) {
        // folderId and insideFolderId go last in the API call, after type and value, in that
        // order.
        FolderServerApi.setInsideFolder(uid, type, value, folderId, insideFolderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                lisenter.success(data?.status)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 打开或关闭文件夹转让
     */
    fun tranferFolder(uid: Int, folderId: Int, value: Boolean, lisenter: OnResultLisenter<String>) {
        // value is sent as a Boolean rather than a string, and it comes before folderId in the
        // transferFolder call.
        FolderServerApi.transferFolder(uid, value, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                lisenter.success(data?.status)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 移动或删除内部文件夹
     * uid 用户id
     * folderId_from 原来的文件夹id
     * folderId_to 移动到的文件夹id
     */
    fun operateInsideFolder(uid: Int, folderId_from: Int, folderId_to: Int, type: String, rootId: Int, insideFolderId: Int, lisenter: OnResultLisenter<String>) {
        // Parameters are reordered for the API: type and rootId come before the source and target
        // folder ids, and insideFolderId is passed last. Both folder ids are always sent, whatever
        // type is.
        FolderServerApi.operateInsideFolder(uid, type, rootId, folderId_from, folderId_to, insideFolderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        Log.i("---onNext---", "===" + t)
                        try {
                            val bean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (bean.getErrorCode() == 0) {
                                val data = bean.getData()
                                lisenter.success(data?.status)
                            } else {
                                handleErrorCode(bean.getErrorCode())
                                lisenter.error(bean.getErrorCode(), errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Kotlin runs this block during construction even though it sits at the end of the class body.
     * dbManager is therefore assigned before any request method can run.
     */
    init {
        // DBManager.getInstance receives the application instance, so the database handle is tied
        // to the application rather than to any particular screen.
        dbManager = DBManager.getInstance(MyApplication.instace)
    }
}

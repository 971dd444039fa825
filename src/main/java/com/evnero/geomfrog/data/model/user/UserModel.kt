/*
 * Sends user-account requests through UserServerApi and reports each parsed outcome to a
 * caller-supplied listener. These requests cover registration, login, logout, password change,
 * profile, labels, points, version, feedback and loginWeixin. Every method builds the same Rx
 * chain: the request runs on the IO scheduler, results arrive on the Android main thread, and the
 * subscription's Disposable goes to the inherited addDisposable. In onNext the JSON string is
 * parsed with Gson into a response envelope, and either actionStatus "OK" or errorCode 0 decides
 * success, depending on the method. Failures call the inherited handleErrorCode before passing the
 * inherited errorMsg to the listener. Parse exceptions and stream errors also end in
 * lisenter.error.
 */
package com.evnero.geomfrog.data.model.user

import android.util.Log
import com.evnero.geomfrog.base.bean.AdviceBean
import com.evnero.geomfrog.base.bean.AdviceRequestBean
import com.evnero.geomfrog.base.bean.LabelsBean
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RegisterResultBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.RequestBean2
import com.evnero.geomfrog.base.bean.RequestLabelsBean
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter2
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.data.api.UserServerApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Declares no state of its own: errorCode, errorMsg, handleErrorCode and addDisposable all come
 * from BaseModel. Every request made on one instance therefore reads and writes the same inherited
 * error fields.
 */
class UserModel : BaseModel() {

    /**
     * 注册
     * @param phone
     * @param pwd
     * @param name
     * @param lisenter
     *
     */
    fun registerAccout(phone: String, pwd: String, name: String, lisenter: OnResultLisenter<RegisterResultBean>) {
        // Registers an account and hands the listener only the RegisterResultBean payload, not the
        // whole envelope. The listener is always called on the main thread because of the
        // observeOn step below.
        UserServerApi.accountRegister(phone, pwd, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    // Passes each subscription to the inherited addDisposable. The request can
                    // then be disposed together with the model's other requests instead of running
                    // on unowned.
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // RequestBean<RegisterResultBean>, so Gson can build the nested data
                        // object. Passing only RequestBean::class.java would lose the type
                        // argument. If Gson returns null (for example on empty input), reading
                        // bean.actionStatus throws, and the catch below reports the error.
                        val bean = Gson().fromJson<RequestBean<RegisterResultBean>>(t, object : TypeToken<RequestBean<RegisterResultBean>>() {}.type)
                        if ("OK" == bean.actionStatus) {
                            // Even when actionStatus is "OK", errorCode 20005 is sent to the error
                            // callback without calling handleErrorCode. For example, actionStatus
                            // "OK" with errorCode 20005 results in lisenter.error(20005,
                            // errorMsg), where errorMsg is whatever value it held before.
                            if (bean.errorCode == 20005) {
                                lisenter.error(bean.errorCode, errorMsg)
                            } else {
                                // On this success path handleErrorCode is still called with the
                                // server's code before success is delivered. This happens for any
                                // code other than 20005, including 0.
                                handleErrorCode(bean.errorCode)
                                lisenter.success(bean.data)
                            }
                        } else {
                            // handleErrorCode runs first so that errorMsg is read only after that
                            // call. Swapping these two lines changes which message the listener
                            // receives.
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
                        }
                    } catch (e: Exception) {
                        // Parse and callback exceptions skip handleErrorCode. The listener gets
                        // the inherited errorCode and errorMsg as they currently stand.
                        lisenter.error(errorCode, errorMsg)
                    }
                }

                // Reached on transport or stream failure, when no server envelope exists. The
                // inherited errorCode is both passed through handleErrorCode and reported to the
                // listener.
                override fun onError(e: Throwable) {
                    handleErrorCode(errorCode)
                    lisenter.error(errorCode, errorMsg)
                }

                // Completion needs no action, because every result is delivered from onNext. The
                // listener receives no separate completion call.
                override fun onComplete() {

                }
            })
    }

    /**
     * 登录
     * @param phone
     * @param pwd
     * @param lisenter
     */
    fun loginAccout(phone: String, pwd: String, lisenter: OnResultLisenter<RequestBean<MyInfoBean>>) {
        // Unlike registerAccout, login hands the listener the whole RequestBean<MyInfoBean>
        // envelope, so callers can read both data and status fields. Success is decided only by
        // actionStatus being "OK".
        UserServerApi.accountLogin(phone, pwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    // Writes the raw response text to logcat at info level before parsing.
                    Log.i("---onNext---", "===" + t)

                    try {
                        val bean = Gson().fromJson<RequestBean<MyInfoBean>>(t, object : TypeToken<RequestBean<MyInfoBean>>() {}.type)
                        if ("OK" == bean.actionStatus) {
                            lisenter.success(bean)
                        } else {
                            // Any actionStatus other than "OK", including a missing value, takes
                            // this branch. Comparing with "OK" first avoids a null receiver.
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 登出
     * @param uid
     * @param lisenter
     */
    fun logoutAccout(uid: Int, lisenter: OnResultLisenter<String>) {
        // Logs the user out by uid and reports the status string from the response data.
        UserServerApi.accountLogout(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    Log.i("---onNext---", "===" + t)

                    try {
                        // RequestBean2 has no type parameter, so the plain Class overload of
                        // fromJson is enough here. No TypeToken is needed.
                        val bean = Gson().fromJson(t, RequestBean2::class.java)
                        if ("OK" == bean.actionStatus) {
                            val data = bean.data
                            // If the response has no data object, success is still called, but
                            // with a null status. Listeners must accept null.
                            lisenter.success(data?.status)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
                        }
                    } catch (e: Exception) {
                        lisenter.error(errorCode, errorMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    // Logs only the throwable's message before the shared error handling.
                    Log.i("---onError---", "===" + e.message)
                    handleErrorCode(errorCode)
                    lisenter.error(errorCode, errorMsg)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * 修改密码
     * @param phone
     * @param password
     * @param lisenter
     */
    fun updatePassword(phone: String, password: String, lisenter: OnResultLisenter<String>) {
        // Changes the password for a phone number. Parsing and branching are identical to
        // logoutAccout: success means actionStatus "OK" and yields data?.status.
        UserServerApi.modifyPassword(phone, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson(t, RequestBean2::class.java)
                        if ("OK" == bean.actionStatus) {
                            val data = bean.data
                            lisenter.success(data?.status)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 获取用户信息
     * @param targetId 目标的id
     * @param uid 当前账号id
     * @param lisenter
     */
    fun getUserInfo(targetId: Int, uid: Int, lisenter: OnResultLisenter<RequestBean<MyInfoBean>>) {
        // Fetches the profile of targetId on behalf of the signed-in uid. As in loginAccout, the
        // listener receives the whole envelope rather than just MyInfoBean.
        UserServerApi.getUserInfo(targetId, uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson<RequestBean<MyInfoBean>>(t, object : TypeToken<RequestBean<MyInfoBean>>() {}.type)
                        if ("OK" == bean.actionStatus) {
                            // Success depends only on actionStatus; bean.data may still be null
                            // inside the delivered envelope.
                            lisenter.success(bean)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 获取我的标签
     * @param uid
     * @param lisenter
     */
    fun getMyLabels(uid: Int, lisenter: OnResultLisenter<List<String>>) {
        // Reuses the label endpoint in read mode: operation "get", an empty name and 0 for the
        // last argument. From here on, success is judged by errorCode 0 instead of actionStatus.
        UserServerApi.userLabel(uid, "get", "", 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson<RequestBean<RequestLabelsBean>>(t, object : TypeToken<RequestBean<RequestLabelsBean>>() {}.type)
                        // A response with errorCode 0 counts as success whatever its actionStatus
                        // says. Any non-zero code, such as 5, goes to handleErrorCode and then the
                        // error callback.
                        if (0 == bean.errorCode) {//标签请求成功
                            val data = bean.data
                            // Delivers only the labels list. It is null when data or labels is
                            // absent, so an empty result and a missing one can differ for the
                            // caller.
                            lisenter.success(data?.labels)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 更改我的标签
     * @param uid
     * @param type
     * @param name
     * @param lisenter
     */
    fun setMyLabels(uid: Int, type: String, name: String, lisenter: OnResultLisenter<String>) {
        // Writes labels through the same endpoint as getMyLabels. The caller's type string is sent
        // as the operation in place of "get", and name is the label acted on.
        UserServerApi.userLabel(uid, type, name, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson(t, RequestBean2::class.java)
                        if (0 == bean.errorCode) {
                            val data = bean.data
                            // Reports the status string from RequestBean2 data, or null if no data
                            // came back.
                            lisenter.success(data?.status)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 更改我的信息
     * @param uid
     * @param type
     * @param content
     * @param lisenter
     */
    fun setMyInfo(uid: Int, type: String, content: String, lisenter: OnResultLisenter<String>) {
        // Updates one profile field: type picks the field and content carries its new value.
        // Success again means errorCode 0.
        UserServerApi.setUserProfiles(uid, type, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson(t, RequestBean2::class.java)
                        if (0 == bean.errorCode) {
                            val data = bean.data
                            // As in setMyLabels, the listener gets data?.status, which may be
                            // null.
                            lisenter.success(data?.status)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 获取用户当前积分
     */
    fun getUserPoint(uid: Int, lisenter: OnResultLisenter<Int>) {
        // Fetches the user's current points through RequestBean2 and returns only the numeric
        // point field.
        UserServerApi.getUserPoint(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson(t, RequestBean2::class.java)
                        if (0 == bean.errorCode) {
                            val data = bean.data
                            // point is read through a safe call, so success(null) is possible when
                            // data is absent. The listener's Int parameter must therefore allow
                            // null at runtime.
                            lisenter.success(data?.point)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 获取当前版本
     */
    fun getVersion(uid: Int, lisenter: OnResultLisenter<VersionBean>) {
        // Fetches version information. The request itself is built without arguments.
        UserServerApi.getVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        // Uses a TypeToken for RequestBean<VersionBean> so that data is parsed as
                        // VersionBean rather than a generic map.
                        val bean = Gson().fromJson<RequestBean<VersionBean>>(t, object : TypeToken<RequestBean<VersionBean>>() {}.type)
                        if (0 == bean.errorCode) {
                            lisenter.success(bean.data)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 发送反馈
     * @param uid
     * @param content
     * @param images
     */
    fun sendAdvice(uid: Int, content: String, images: String, lisenter: OnResultLisenter<String>) {
        // Submits feedback text plus an images string for uid. On success no server data is passed
        // on; only the fact of success matters to the caller.
        UserServerApi.sendAdvice(uid, content, images)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson(t, RequestBean2::class.java)
                        // Parsing into RequestBean2 is still needed here to read errorCode, even
                        // though the data is ignored.
                        if (0 == bean.errorCode) {
                            lisenter.success("")
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 获取用户标签V2版本
     * @param uid
     * @param lisenter
     */
    fun getLabelsV2(uid: Int, lisenter: OnResultLisenter<LabelsBean>) {
        // Calls the V2 label endpoint with the same read arguments as getMyLabels. It hands back
        // the whole LabelsBean instead of a plain string list.
        UserServerApi.userLabelV2(uid, "get", "", 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson<RequestBean<LabelsBean>>(t, object : TypeToken<RequestBean<LabelsBean>>() {}.type)
                        if (0 == bean.errorCode) {//标签请求成功
                            // bean.data goes to the listener unchanged and may be null when the
                            // response has no data object.
                            lisenter.success(bean.data)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 获取我提交的反馈列表
     * @param uid
     * @param page
     * @param pageSize
     * @param lisenter
     */
    fun getMyAdviceList(uid: Int, page: Int, pageSize: Int, lisenter: OnResultLisenter<List<AdviceBean>>) {
        // Loads one page of uid's feedback entries. page and pageSize are forwarded to the server
        // exactly as given.
        UserServerApi.getMyAdviceList(uid, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        // Gson builds data as MutableList<AdviceBean> through the TypeToken, which
                        // is then handed over as the listener's read-only List. An empty JSON
                        // array yields an empty list, while a missing data field yields null.
                        val bean = Gson().fromJson<RequestBean<MutableList<AdviceBean>>>(t, object : TypeToken<RequestBean<MutableList<AdviceBean>>>() {}.type)
                        if (0 == bean.errorCode) {
                            lisenter.success(bean.data)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 获取我提交的反馈详情
     * @param uid
     * @param id
     * @param lisenter
     */
    fun getAdviceInfo(uid: Int, id: Long, lisenter: OnResultLisenter<AdviceBean>) {
        // Loads one feedback entry by its Long id for uid.
        UserServerApi.getAdviceInfo(uid, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        // The envelope wraps an AdviceRequestBean, which itself wraps the
                        // AdviceBean. This needs two levels of unwrapping.
                        val bean = Gson().fromJson<RequestBean<AdviceRequestBean>>(t, object : TypeToken<RequestBean<AdviceRequestBean>>() {}.type)
                        if (0 == bean.errorCode) {
                            val data = bean.data
                            // Unwraps twice: bean.data is the AdviceRequestBean, and its data is
                            // the AdviceBean. A null at either level makes success receive null.
                            lisenter.success(data?.data)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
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
     * 微信登录
     * @param openid
     * @param mobilePhoneNumber
     * @param username
     * @param photo
     * @param lisenter
     */
    fun loginWeixin(openid: String, mobilePhoneNumber: String, username: String, photo: String, lisenter: OnResultLisenter2<MyInfoBean>) {
        // Performs loginWeixin with the given openid, phone number, username and photo. It reports
        // through OnResultLisenter2, whose success callback also carries the server's errorCode,
        // so callers can tell the success cases apart.
        UserServerApi.loginWeixin(openid, mobilePhoneNumber, username, photo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson<RequestBean<MyInfoBean>>(t, object : TypeToken<RequestBean<MyInfoBean>>() {}.type)
                        // Two codes count as success here. For example, errorCode 20004 gives
                        // success(20004, null) with no user data, and errorCode 0 gives success(0,
                        // bean.data). Any other code, such as 3, runs handleErrorCode and then
                        // error(3, errorMsg). actionStatus is never checked.
                        if (20004 == bean.errorCode) {
                            lisenter.success(bean.errorCode, null)
                        } else if (0 == bean.errorCode) {//登录成功
                            lisenter.success(bean.errorCode, bean.data)
                        } else {
                            handleErrorCode(bean.errorCode)
                            lisenter.error(bean.errorCode, errorMsg)
                        }
                    } catch (e: Exception) {
                        // As in the other methods, a parse failure reports the inherited errorCode
                        // and errorMsg without calling handleErrorCode.
                        lisenter.error(errorCode, errorMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    handleErrorCode(errorCode)
                    lisenter.error(errorCode, errorMsg)
                }

                // Nothing to do on completion, since the outcome has already been delivered from
                // onNext or onError.
                override fun onComplete() {
                }
            })
    }


}

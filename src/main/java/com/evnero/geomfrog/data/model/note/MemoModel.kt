/*
 * MemoModel runs the memo network calls: fetching one memo, listing, deleting, marking complete,
 * saving and searching by date range. Each method builds a MemoServerApi request, subscribes on
 * the IO scheduler and delivers on the Android main thread, then hands the raw JSON string to Gson
 * and reports the result through an OnResultLisenter. Every subscription is registered with
 * BaseModel through addDisposable. The fetch, list, delete and search methods treat errorCode == 0
 * as success, while markCompleted and save require actionStatus to equal "OK". Transport failures
 * fall back to the errorCode and errorMsg inherited from BaseModel.
 */
package com.evnero.geomfrog.data.model.note

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.bean.RequestBean2
import com.evnero.geomfrog.base.bean.RequestMomoBean
import com.evnero.geomfrog.base.bean.RequestMomoListBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.data.api.MemoServerApi
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MemoModel : BaseModel() {
    //获取备忘信息
    fun getMemoData(id: Long, listener: OnResultLisenter<Memo>) {
        // Fetches a single memo by id; the parsed bean's data is handed to the listener unchanged
        // on success.
        MemoServerApi.getMemoData(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    // Registers the subscription with BaseModel so that its lifetime is tracked
                    // together with the model's other requests.
                    addDisposable(d)
                }

                override fun onNext(responseBody: String) {
                    // A parse failure here is printed and also reported to the listener as an
                    // error.
                    try {
                        // If the body is malformed JSON, Gson throws here and control goes to the
                        // catch below instead of the errorCode check.
                        val bean = Gson().fromJson(responseBody, RequestMomoBean::class.java)
                        if (bean.errorCode == 0) {
                            listener.success(bean.data)
                        } else {
                            // handleErrorCode runs first; the server's errorCode is then passed on
                            // with a fixed message.
                            handleErrorCode(bean.errorCode)
                            listener.error(bean.errorCode, "请求备忘列表失败！")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // This path reports the model's own errorCode and errorMsg rather than a
                        // server code, and it does not call handleErrorCode.
                        listener.error(errorCode, errorMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    // Reached on network or upstream failure before any onNext; handleErrorCode
                    // receives the model's current errorCode because no server code is available
                    // here.
                    handleErrorCode(errorCode)
                    listener.error(errorCode, errorMsg)
                    e.printStackTrace()
                }

                // Results are delivered only from onNext, so if the stream completes without
                // emitting anything, the listener is never called.
                override fun onComplete() {

                }
            })
    }

    //备忘列表
    fun getMemoList(uid: Int, completeStatus: String?, pageNum: Int, listener: OnResultLisenter<List<Memo>>) {
        // completeStatus may be null and is passed to the server as is, together with the page
        // number for paging.
        MemoServerApi.getMemoList(uid, completeStatus, pageNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(responseBody: String) {
                    try {
                        // Parsing follows getMemoData except that RequestMomoListBean yields a
                        // list, which reaches the listener as the success value.
                        val bean = Gson().fromJson(responseBody, RequestMomoListBean::class.java)
                        if (bean.errorCode == 0) {
                            listener.success(bean.data)
                        } else {
                            handleErrorCode(bean.errorCode)
                            listener.error(bean.errorCode, "请求备忘列表失败！")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        listener.error(errorCode, errorMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    handleErrorCode(errorCode)
                    listener.error(errorCode, errorMsg)
                    e.printStackTrace()
                }

                override fun onComplete() {

                }
            })
    }

    //删除备忘信息
    fun delete(id: Long, listener: OnResultLisenter<String>) {
        // Deletes a memo by id; the listener only learns whether the server accepted the request.
        MemoServerApi.deleteMemo(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(responseBody: String) {
                    try {
                        val bean = Gson().fromJson(responseBody, RequestBean2::class.java)
                        if (bean.errorCode == 0) {
                            // The payload is a constant, so callers cannot get any data from a
                            // successful delete.
                            listener.success("")
                        } else {
                            handleErrorCode(bean.errorCode)
                            listener.error(bean.errorCode, "请求备忘列表失败！")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        listener.error(errorCode, errorMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    handleErrorCode(errorCode)
                    listener.error(errorCode, errorMsg)
                }

                override fun onComplete() {
                }
            })
    }

    //标记已完成
    fun markCompleted(id: Long, status: Int, listener: OnResultLisenter<String>) {
        // Sends the memo id and the new completion status; the status value is passed through
        // without checks.
        MemoServerApi.setCompleteMemo(id, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        val bean = Gson().fromJson(t, RequestBean2::class.java)
                        // Success depends on actionStatus rather than errorCode, and the value
                        // passed on comes through a safe call, so the listener receives null when
                        // data is absent.
                        if ("OK" == bean.actionStatus) {
                            listener.success(bean.data?.status)
                        } else {
                            handleErrorCode(bean.errorCode)
                            // Unlike the list methods, the error message here is the inherited
                            // errorMsg, not a fixed string.
                            listener.error(bean.errorCode, errorMsg)
                        }
                    } catch (e: Exception) {
                        // Only Exception is caught and nothing is printed, so an Error thrown
                        // during parsing is not handled by this catch and passes on to RxJava.
                        listener.error(errorCode, errorMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    handleErrorCode(errorCode)
                    listener.error(errorCode, errorMsg)
                }

                override fun onComplete() {

                }
            })
    }

    //添加/编辑备忘信息
    fun save(memo: Memo, listener: OnResultLisenter<String>) {
        var detailJsonStr: String = ""
        try {
            // If serialisation of the detail list throws, the exception is swallowed,
            // detailJsonStr keeps its initial value, and the save request is still sent.
            detailJsonStr = Gson().toJson(memo.detailList);
        } catch (e: Exception) {
        }
        // The memo fields are passed by position, so their order must match the parameter order of
        // MemoServerApi.saveMemo; the detail list travels as one JSON string.
        MemoServerApi.saveMemo(memo.id, memo.uid, memo.title, memo.remindTimestamp, memo.repeatType, memo.bgColorStr, memo.bgColor, memo.endTime, memo.location, detailJsonStr.toString())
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
                            // The new or existing memo id is taken from the response data and may
                            // be null if the server returns no data object.
                            listener.success(bean.data?.memoId)
                        } else {
                            handleErrorCode(bean.errorCode)
                            listener.error(bean.errorCode, errorMsg)
                        }
                    } catch (e: Exception) {
                        listener.error(errorCode, errorMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    handleErrorCode(errorCode)
                    listener.error(errorCode, errorMsg)
                }

                override fun onComplete() {

                }
            })
    }


    //按日期范围搜索备忘列表
    fun searchMemoList(uid: Int, startDate: String?, endDate: String, listener: OnResultLisenter<List<Memo>>) {
        // startDate is nullable while endDate is required; both go to the server unchanged, and
        // the response is handled the same way as in getMemoList.
        MemoServerApi.searchMemoList(uid, startDate, endDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(responseBody: String) {
                    try {
                        val bean = Gson().fromJson(responseBody, RequestMomoListBean::class.java)
                        if (bean.errorCode == 0) {
                            listener.success(bean.data)
                        } else {
                            handleErrorCode(bean.errorCode)
                            listener.error(bean.errorCode, "请求备忘列表失败！")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        listener.error(errorCode, errorMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    handleErrorCode(errorCode)
                    listener.error(errorCode, errorMsg)
                    e.printStackTrace()
                }

                override fun onComplete() {

                }
            })
    }
}

/*
 * Sends each request through UniversalServerApi and returns its result to an OnResultLisenter. The
 * request runs on Schedulers.io() and the reply is handled on the Android main thread. Every
 * method follows the same path: onSubscribe passes its Disposable to the inherited addDisposable,
 * and onNext parses the JSON string reply with Gson or org.json and usually calls success or
 * error. onError calls handleErrorCode and then reports the inherited errorCode and errorMsg. The
 * methods keep no state of their own; they differ only in the reply shape they expect and in how
 * they decide that a reply succeeded.
 */
package com.evnero.geomfrog.data.model.function

import android.util.Log
import com.evnero.geomfrog.base.bean.MainAdBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.SoftCateListBean
import com.evnero.geomfrog.base.bean.SoftInfoBean
import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.bean.StandardBean
import com.evnero.geomfrog.base.bean.UserFavoriteBean
import com.evnero.geomfrog.base.bean.WebsiteBean
import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import unnamed.UniversalServerApi

/**
 * Each public method starts its request as soon as it is called and returns Unit; the result
 * arrives later, only through the listener. A new Gson instance is built for each reply.
 */
class AppModel : BaseModel() {

    /**
     * 获取广告
     */
    fun getAds(type: String, lisenter: OnResultLisenter<List<MainAdBean>>) {
        // Because of observeOn(mainThread), onNext and onError, and so every listener call, run on
        // the main thread, while the request itself runs on Schedulers.io().
        UniversalServerApi.getAd(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        // Every method here hands its subscription to this inherited method, right
                        // when the subscription starts.
                        addDisposable(d)
                    }

                    override fun onNext(result: String) {
                        Log.i("---onNext---", "===$result")
                        try {
                            // The TypeToken keeps the generic RequestBean<List<MainAdBean>> type
                            // that a plain class literal would lose to erasure. If Gson returns
                            // null, as it does for an empty body, the non-null declared type makes
                            // Kotlin throw, and the catch below turns that into an error.
                            val requestBean: RequestBean<List<MainAdBean>> = Gson().fromJson(result,object : TypeToken<RequestBean<List<MainAdBean>>>() {}.type)
                            // 请求成功
                            if ("OK" == requestBean.actionStatus) {
                                lisenter.success(requestBean.data)
                                // 请求失败
                            } else {
                                // Any actionStatus other than exactly "OK", null included, lands
                                // here. handleErrorCode gets the server's code and runs before
                                // errorMsg is read, and the listener gets the server's errorCode,
                                // not the inherited one.
                                handleErrorCode(requestBean.errorCode)
                                lisenter.error(requestBean.errorCode, errorMsg)
                            }
                        } catch (e: Exception) {
                            // A parse failure here skips both handleErrorCode and logging, so the
                            // inherited errorCode and errorMsg go out as they currently stand.
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network and stream failures arrive here instead of in onNext;
                        // handleErrorCode is called with the inherited errorCode itself.
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    // Left empty because each reply is fully handled in onNext.
                    override fun onComplete() {}
                })
    }

    /**
     * 获取软件分类
     */
    fun getSoftwareCategory(lisenter: OnResultLisenter<List<SoftCateListBean>>) {
        UniversalServerApi.getSoftwareCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(result: String) {
                        Log.i("---onNext---", "===$result")
                        try {
                            // This reply is expected to be a bare JSON array, not a RequestBean
                            // wrapper; a body that is not an array makes JSONArray throw into the
                            // catch.
                            val response = JSONArray(result)
                            // For an empty array the method returns before calling either success
                            // or error, so the listener is never called for that reply.
                            if (response.length() == 0) return
                            val dataList = ArrayList<SoftCateListBean>()
                            // The range 0..length-1 is inclusive, so an array of 3 elements gives
                            // indices 0, 1 and 2.
                            for (index in 0..response.length() - 1) {
                                val jsonObj = response.getJSONObject(index)
                                // Each element is turned back into text and parsed on its own by
                                // Gson. If any element is not an object, getJSONObject throws, and
                                // the whole list is replaced by a single error.
                                val jsonStr = jsonObj.toString()
                                val dataBean = Gson().fromJson(jsonStr, SoftCateListBean::class.java)
                                dataList.add(dataBean)
                            }
                            // success is reached only after every element has parsed, so the
                            // listener never receives a partial list.
                            lisenter.success(dataList)
                        } catch (e: Exception) {
                            Log.i("---onNextError---", "===" + e.message)
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * 获取软件分类列表
     */
    fun getSoftwareCategoryList(title: String?, content: String?, pageIndex: Int, lisenter: OnResultLisenter<List<SoftwareListBean.Items>>) {
        // The page size is fixed at 20; title and content may be null and are passed on unchanged.
        UniversalServerApi.getSoftwareCateList(title, content, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(result: String) {
                        Log.i("---onNext---", "===$result")
                        try {
                            // No status field is checked here: any reply Gson can parse counts as
                            // success, and items is passed on even when it is null.
                            val requestBean = Gson().fromJson(result, SoftwareListBean::class.java)
                            if (requestBean != null) {
                                lisenter.success(requestBean.items)
                            } else {
                                // This branch is reached when Gson returns null, for example on an
                                // empty body.
                                lisenter.error(errorCode, errorMsg)
                            }
                        } catch (e: Exception) {
                            Log.i("---onNextError---", "===" + e.message)
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * 获取软件信息
     */
    fun getSoftwareInfo(id: String, lisenter: OnResultLisenter<SoftInfoBean>) {
        UniversalServerApi.getSoftwareInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(result: String) {
                        Log.i("---onNext---", "===$result")
                        try {
                            // The reply is parsed straight into SoftInfoBean with no wrapper, and
                            // the whole object goes to the listener.
                            val requestBean = Gson().fromJson(result, SoftInfoBean::class.java)
                            if (requestBean != null) {
                                lisenter.success(requestBean)
                            } else {
                                lisenter.error(errorCode, errorMsg)
                            }
                        } catch (e: Exception) {
                            Log.i("---onNextError---", "===" + e.message)
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * 获取网址列表
     */
    fun getWebSiteList(lisenter: OnResultLisenter<List<WebsiteListBean>>) {
        UniversalServerApi.getWebsiteList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(result: String) {
                        Log.i("---onNext---", "===$result")
                        try {
                            // The same success rule as in getAds applies: only an actionStatus of
                            // exactly "OK" delivers data.
                            val requestBean: RequestBean<List<WebsiteListBean>> = Gson().fromJson(result,object : TypeToken<RequestBean<List<WebsiteListBean>>>() {}.type)
                            if ("OK" == requestBean.actionStatus) {
                                lisenter.success(requestBean.data)
                            } else {
                                handleErrorCode(requestBean.errorCode)
                                // The server's errorCode is passed on, while errorMsg is whatever
                                // the inherited field holds after handleErrorCode.
                                lisenter.error(requestBean.errorCode, errorMsg)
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

                    override fun onComplete() {}
                })
    }

    /**
     * 获取我的网址列表
     */
    fun getMyWebSiteList(uid: Int, page: Int, type: String, lisenter: OnResultLisenter<List<WebsiteBean>>) {
        // uid, page and type go to the server unchanged; no page size is set on this side.
        UniversalServerApi.getMyWebsiteList(uid, page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(result: String) {
                        Log.i("---onNext---", "===$result")
                        try {
                            // Here data is a UserFavoriteBean wrapper rather than the list itself;
                            // the list is taken from its userFavorite field below.
                            val requestBean: RequestBean<UserFavoriteBean> = Gson().fromJson(result,object : TypeToken<RequestBean<UserFavoriteBean>>() {}.type)
                            if ("OK" == requestBean.actionStatus) {
                                // On "OK", a null data or a null userFavorite reaches the
                                // listener as null.
                                lisenter.success(requestBean.data?.userFavorite)
                            } else {
                                handleErrorCode(requestBean.errorCode)
                                lisenter.error(requestBean.errorCode, errorMsg)
                            }
                        } catch (e: Exception) {
                            // A null reply or malformed JSON ends here, with no call to
                            // handleErrorCode.
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * 获取推荐网址列表
     */
    fun getWebSiteRecommand(lisenter: OnResultLisenter<List<WebsiteBean>>) {
        UniversalServerApi.getWebsiteRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(result: String) {
                        Log.i("---onNext---", "===$result")
                        try {
                            // Same wrapper and "OK" rule as getWebSiteList, but the list holds
                            // WebsiteBean items.
                            val requestBean: RequestBean<List<WebsiteBean>> = Gson().fromJson(result,object : TypeToken<RequestBean<List<WebsiteBean>>>() {}.type)
                            if ("OK" == requestBean.actionStatus) {
                                lisenter.success(requestBean.data)
                            } else {
                                handleErrorCode(requestBean.errorCode)
                                lisenter.error(requestBean.errorCode, errorMsg)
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

                    override fun onComplete() {}
                })
    }

    /**
     * 获取建筑规范列表
     */
    fun getBuildingCode(lisenter: OnResultLisenter<List<StandardBean>>) {
        // This is the only method whose success is decided by errorCode instead of actionStatus.
        UniversalServerApi.getBuildingCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(result: String) {
                        Log.i("---onNext---", "===$result")
                        try {
                            val requestBean: RequestBean<List<StandardBean>> = Gson().fromJson(result,object : TypeToken<RequestBean<List<StandardBean>>>() {}.type)
                            // A reply whose errorCode is 0 succeeds whatever its actionStatus
                            // says, and any other code goes to handleErrorCode and the listener.
                            if (requestBean.errorCode == 0) {
                                lisenter.success(requestBean.data)
                            } else {
                                handleErrorCode(requestBean.errorCode)
                                lisenter.error(requestBean.errorCode, errorMsg)
                            }
                        } catch (e: Exception) {
                            // A parse failure, including a null RequestBean, is reported with the
                            // inherited errorCode and errorMsg.
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.i("---onError---", "===" + e.message)
                        handleErrorCode(errorCode)
                        // As in every method here, the listener's error runs after
                        // handleErrorCode, so it reads errorMsg only once that call has returned.
                        lisenter.error(errorCode, errorMsg)
                    }

                    // Left empty; completion carries no data, since every result is delivered in
                    // onNext.
                    override fun onComplete() {}
                })
    }

}

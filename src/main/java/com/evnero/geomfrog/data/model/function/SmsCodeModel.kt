/*
 * Three SMS-code calls to UserServerApi share request, which subscribes on the io scheduler and
 * hands each reply string to a parse lambda on the main thread. Sending and checking go through
 * status, which judges success by actionStatus, while login judges it by errorCode. Request
 * errors, failed replies and parse exceptions all end in lisenter.error.
 */
package com.evnero.geomfrog.data.model.function

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.RequestBean2
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.data.api.UserServerApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * SMS codes: send one, check one, log in with one. Sending and checking report the server's
 * status ("success"); logging in reports the user.
 */
class SmsCodeModel : BaseModel() {

    fun getSmsCode(phone: String, lisenter: OnResultLisenter<String>) =
        status(UserServerApi.getSmsCode(phone), lisenter)

    fun checkSmsCode(phone: String, code: String, lisenter: OnResultLisenter<String>) =
        status(UserServerApi.verifySmsCode(phone, code), lisenter)

    fun smsCodeLogin(phone: String, code: String, lisenter: OnResultLisenter<MyInfoBean>) =
        request(UserServerApi.smsCodeLogin(phone, code), lisenter) { t ->
            val bean = Gson().fromJson<RequestBean<MyInfoBean>>(t, object : TypeToken<RequestBean<MyInfoBean>>() {}.type)
            // Success only when errorCode is 0, and bean.data may still be null.
            if (0 == bean.errorCode) lisenter.success(bean.data) else fail(bean.errorCode, lisenter)
        }

    /**
     * Success is judged by actionStatus "OK", not by errorCode. A reply with "OK" and a nonzero
     * errorCode still succeeds.
     */
    private fun status(call: Observable<String>, lisenter: OnResultLisenter<String>) =
        request(call, lisenter) { t ->
            val bean = Gson().fromJson(t, RequestBean2::class.java)
            // data?.status gives null when the reply has no data.
            if ("OK" == bean.actionStatus) lisenter.success(bean.data?.status) else fail(bean.errorCode, lisenter)
        }

    /**
     * handleErrorCode runs before the listener hears of the failure.
     */
    private fun fail(code: Int, lisenter: OnResultLisenter<*>) {
        handleErrorCode(code)
        lisenter.error(code, errorMsg)
    }

    /**
     * The listener is star-projected, so only error can be called here. success is called inside
     * each parse, where the type is known.
     */
    private fun request(call: Observable<String>, lisenter: OnResultLisenter<*>, parse: (String) -> Unit) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    try {
                        parse(t)
                    } catch (e: Exception) {
                        // A parse exception reports the inherited errorCode and skips
                        // handleErrorCode, unlike fail.
                        lisenter.error(errorCode, errorMsg)
                    }
                }

                // The Throwable is dropped, and the inherited errorCode and errorMsg are reported
                // instead.
                override fun onError(e: Throwable) = fail(errorCode, lisenter)

                override fun onComplete() {}
            })
    }
}

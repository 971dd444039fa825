/*
 * Holds shared state for model classes: a lazily created CompositeDisposable for RxJava
 * subscriptions and an error message that handleErrorCode rewrites on failure. Callers add
 * subscriptions with addDisposable and release them with clearDisposable, since nothing here
 * clears them on its own.
 */
package com.evnero.geomfrog.base.mvp

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseModel {
    var disposables: CompositeDisposable? = null
    var errorMsg = "网络请求出现错误！"
    var errorCode = 0
        private set

    /**
     * 给Activity Fragment使用的方法 支持Rxjava处理任务释放
     * @param disposable
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        // A null disposable still creates the container but adds nothing to it.
        disposable?.let { disposables?.add(it) }
    }

    /**
     * 清理Rxjava任务
     */
    fun clearDisposable() {
        disposables?.apply {
            clear()
            disposables = null
        }
    }

    /**
     * 对code类型异常进行处理
     * 登录失效类的code跳转到登录页
     */
    open fun handleErrorCode(code: Int) {
        // The message depends only on current connectivity, not on code. For example, code 500
        // while connected sets the request-failed text.
        errorMsg = if (!NetworkUtils.isConnected()) {
            "无网络可用！"
        } else {
            "网络请求失败！"
        }
        when (code) {
            // Codes 70002, 70001 and 20001 also open the /user/LoginActivity route through
            // ARouter. Any other code only updates errorMsg.
            70002, 70001, 20001 -> ARouter.getInstance().build(
                "/user/LoginActivity"
                ).navigation()
        }
    }
}

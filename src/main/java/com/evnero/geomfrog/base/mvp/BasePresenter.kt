/*
 * Defines a presenter bound to a BaseView subtype: attachView gives it a view, detachView releases
 * it, and start begins work.
 */
package com.evnero.geomfrog.base.mvp

interface BasePresenter<T : BaseView> {
    /**
     * 开始请求
     */
    fun start()

    fun attachView(view: T)

    fun detachView()
}

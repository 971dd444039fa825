/*
 * Holds the attached view and a context taken from it, shared by the album presenters. start reads
 * the context from mView, so the context is null when no view is attached.
 */
package com.evnero.geomfrog.common.media.imagepicker

import android.content.Context

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

open class CommonPresenter<T : BaseView> : BasePresenter<T> {
    var context: Context? = null
    var mView: T? = null
    override fun attachView(view: T) {
        mView = view
    }

    override fun detachView() {
        mView = null
    }

    override fun start() {
        context = mView?.getContext()
    }

    val isViewAttached: Boolean
        get() = mView != null

    fun handlerError(code: Int, msg: String?) {
    }
}

/*
 * Keeps the attached view, a context and a user id read in start(), and a CompositeDisposable that
 * is created on first use for RxJava subscriptions. start() reads the context through mView, so it
 * must run after attachView(); until then the context stays null.
 */
package com.evnero.geomfrog.data.base

import android.content.Context

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView
import com.evnero.geomfrog.data.sp.SpMyInfo

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class MyPresenter<T : BaseView> : BasePresenter<T> {
    /**
     * The JVM getter is named mView so that the explicit getMView() below can exist without a
     * signature clash; uid is renamed the same way for getUid().
     */
    @get:JvmName("mView") var mView: T? = null
    var context: Context? = null
    @get:JvmName("uid") @set:JvmName("uid") var uid = 0
    val T.context get() = getContext()
    var disposables: CompositeDisposable? = null

    override fun attachView(view: T) {
        mView = view
    }

    override fun detachView() {
        mView = null
    }

    override fun start() {
        context = mView?.getContext()
        uid = SpMyInfo.uid
    }

    fun handlerError(code: Int, msg: String){
    }

    /** the older presenters read these as getters */
    fun getMView() = mView
    fun getUid() = uid

    fun updateUid(){
        uid = SpMyInfo.uid
    }

    fun isViewAttached(): Boolean {
        return mView != null
    }

    /**
     * 添加Disposable
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        if (disposable != null) {
            disposables!!.add(disposable)
        }
    }

    /**
     * 清除所有Disposable
     */
    fun clearDisposable() {
        if (disposables != null) {
            disposables!!.clear()
            // Setting it to null after clear() makes the next addDisposable() build a new
            // composite.
            disposables = null
        }
    }
}

/*
 * Provides an abstract Fragment base that implements BaseView and uses the same disposal helpers
 * as the Activity base. onAttach caches the attaching Context and host Activity. onCreateView
 * inflates the layout id given by the subclass into rootView. onDestroy disposes every RxJava
 * subscription added through addDisposable. getContext returns the cached mContext, which is null
 * until onAttach runs.
 */
package com.evnero.geomfrog.base.mvp

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import es.dmoral.toasty.Toasty

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.properties.Delegates

abstract class BaseFragment:Fragment(),BaseView{

    var mContext: Context? = null
    var hostActivity: Activity? = null
    var disposables: CompositeDisposable? = null
    /**
     * Delegates.notNull throws IllegalStateException if rootView is read before onCreateView
     * assigns it.
     */
    var rootView: View by Delegates.notNull()

    //加载resource的id
    abstract fun setLayoutResourceID(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Read after super.onAttach, so hostActivity refers to the Activity this fragment has just
        // been attached to.
        hostActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the inflated view is returned for the FragmentManager to place
        // in container instead of being added to it here.
        rootView = inflater.inflate(setLayoutResourceID(), container, false)
        return rootView
    }

    override fun showLoading() {

    }

    override fun showLoading(content: String?) {

    }

    override fun hideLoading() {

    }

    override fun showToast(content: String?) {
        // The toast is skipped while no Context has been cached.
        if (mContext != null) Toasty.normal(mContext!!, content.toString()).show()
    }

    override fun getContext(): Context? {
        return this.mContext
    }

    open fun clipboardText(content:String){
        //获取剪贴板管理器：
        val cm = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", content)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal is tied to onDestroy, not onDestroyView, so subscriptions stay active while the
        // view is torn down but the fragment instance remains.
        clearDisposable()
    }

    /**
     * 给Activity Fragment使用的方法 支持Rxjava处理任务释放
     * @param disposable
     */
    open fun addDisposable(disposable: Disposable) {
        // Created on the first add and created again after each clear.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    /**
     * 清理Rxjava任务
     */
    open fun clearDisposable() {
        disposables?.apply {
            clear()
            disposables = null
        }
    }
}

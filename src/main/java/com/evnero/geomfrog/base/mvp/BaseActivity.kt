/*
 * Provides an open Activity base that implements BaseView and shares common helpers with
 * subclasses. onCreate stores the activity itself as mContext and activity, so getContext returns
 * null only before onCreate runs. RxJava subscriptions registered through addDisposable go into a
 * lazily created CompositeDisposable that onDestroy clears, which ties their lifetime to the
 * Activity. The loading methods are empty so subclasses can override them. The other helpers wrap
 * system services for the soft keyboard, clipboard, window alpha and a foreground check.
 */
package com.evnero.geomfrog.base.mvp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

@SuppressLint("Registered")
open class BaseActivity: AppCompatActivity(), BaseView {

    var mContext: Context? = null    //设置全局的mContext
    var activity: Activity? = null    //设置全局的activity
    /**
     * Null until the first addDisposable call, and set back to null by clearDisposable.
     */
    var disposables: CompositeDisposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this

        activity = this
    }

    override fun showLoading() {

    }

    override fun showLoading(content: String?) {

    }

    override fun hideLoading() {

    }

    /**
     * A null message shows nothing instead of an empty toast.
     */
    override fun showToast(content: String?) {
        if (content != null) Toasty.normal(this, content).show()
    }

    override fun getContext(): Context? {
        return this.mContext
    }

    /**
     * 给Activity Fragment使用的方法 支持Rxjava处理任务释放
     * @param disposable
     */
    open fun addDisposable(disposable: Disposable) {
        // Creating the container on demand lets subscriptions be added again after clearDisposable
        // has dropped the old one.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    open fun clearDisposable() {
        // clear disposes every tracked subscription. The field is then set to null, so a later
        // addDisposable builds a new container.
        disposables?.apply {
            clear()
            disposables = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every pending subscription, including the keyboard timer from showSoftInput, is disposed
        // when the Activity is destroyed.
        clearDisposable()
    }


    /**
     * 使动态插入是的Fragment生效
     *
     * @param containerViewId
     * @param fragment
     */
    protected open fun addFragment(containerViewId: Int, fragment: Fragment, tag: String?) {
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // yet attached when this method returns.
        val mFragmentTransaction = supportFragmentManager.beginTransaction()
        mFragmentTransaction.add(containerViewId, fragment, tag)
        mFragmentTransaction.commit()
    }

    /**
     * 显示软件盘
     */
    fun showSoftInput(view: View) {
        view.requestFocus()
        // The keyboard request waits on a 300 ms RxJava timer. The timer goes through
        // addDisposable, so onDestroy cancels it if the Activity is destroyed first.
        addDisposable(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Observable.timer emits on RxJava's computation scheduler, so the
                    // InputMethodManager call is posted back to the main thread.
                    runOnUiThread {
                        val inputManager = getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.showSoftInput(view, 0)
                    }
                })
    }

    /**
     * 隐藏软件盘
     */
    open fun hideSoftInput(view: View) {
        val inputManager = getContext()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        //输入法隐藏后 将焦点清除掉 否则会出现重复弹出输入法的问题
        view.clearFocus()
    }

    /**
     * 应用灰色效果
     * paramFloat：1接近于不透明，0接近于透明
     */
    open fun backgroundAlpha(paramFloat: Float) {
        // The window's LayoutParams are read, changed and assigned back, because assigning
        // window.attributes is what applies the new alpha. For example, 0.5f leaves the whole
        // window half transparent.
        val attributes = window.attributes
        attributes.alpha = paramFloat
        window.attributes = attributes
    }

    open fun clipboardText(content:String){
        //获取剪贴板管理器：
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", content)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
    }

    /**
     * Scans the running app processes for one whose name equals this package and whose importance
     * is IMPORTANCE_FOREGROUND. The first such match returns true.
     */
    open fun isAppOnForeground(): Boolean {
        // Returns a list of application processes that are running on the device
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = applicationContext.packageName

        // runningAppProcesses may return null, and that case is reported as not in the foreground.
        val appProcesses = activityManager.runningAppProcesses ?: return false

        for (appProcess in appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName == packageName
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }

        // Also reached when the list is empty or no entry matches both the name and the
        // importance.
        return false
    }

}

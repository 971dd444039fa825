/*
 * Shows a cancelable update prompt with the release notes from a VersionBean and, on confirm,
 * downloads the APK with RxHttp and passes it to the system installer. The constructor inflates
 * the layout, wires both buttons and calls show(), so creating an instance is enough to display
 * it. Confirm swaps the button row for a progress area, and download progress updates the bar and
 * percent text. Success or failure dismisses the dialog. Cancelling through back or an outside
 * touch disposes the running download.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.base.utils.Android10DownloadFactory
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.data.sp.SpApp
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.UriUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import kotlin.properties.Delegates
import rxhttp.RxHttp

class VersionDialog(context: Context, bean: VersionBean) : Dialog(context, R.style.MyDialog) {
    private var mContentView: View by Delegates.notNull()
    private var extraTv: TextView by Delegates.notNull()
    private var progressRl: RelativeLayout by Delegates.notNull()
    private var progressTv: TextView by Delegates.notNull()
    private var progressBar: ProgressBar by Delegates.notNull()
    private var cancelTv: TextView by Delegates.notNull()
    private var okTv: TextView by Delegates.notNull()
    private var bottomLy: LinearLayout by Delegates.notNull()

    private var mContext: Context by Delegates.notNull()
    private var versionBean: VersionBean? = null

    private var total: Long = 0

    /**
     * Kept so cancel() can stop an in-flight download.
     */
    private var downloadDisposable: Disposable? = null

    init {
        // Both fields must be set before init(), because init() reads versionBean to fill the
        // notes text.
        this.mContext = context
        this.versionBean = bean
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        mContentView = inflater.inflate(R.layout.item_recycler_version, null)
        extraTv = mContentView.findViewById(R.id.extraTv)
        progressRl = mContentView.findViewById(R.id.progressRl)
        progressTv = mContentView.findViewById(R.id.progressTv)
        progressBar = mContentView.findViewById(R.id.progressBar)
        cancelTv = mContentView.findViewById(R.id.cancelTv)
        okTv = mContentView.findViewById(R.id.okTv)
        bottomLy = mContentView.findViewById(R.id.bottomLy)
        extraTv.text = versionBean?.updateInfo

        cancelTv.setOnClickListener {

            versionBean?.let {
                // Records this release's versionNum as ignored in SpApp before closing, without
                // starting a download.
                SpApp.setIgnoreVerisonCode(it.versionNum)
            }
            dismiss()
        }
        okTv.setOnClickListener {
            bottomLy.visibility = View.GONE
            progressRl.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            downloadApk()
        }
        setDialog()
    }

    private fun setDialog() {
        // Must come before reading layoutParams, since the view is inflated with a null parent and
        // only gets layout params once it is added here.
        setContentView(mContentView)
        val layoutParams = mContentView.layoutParams
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    private fun downloadApk() {

        var url: String? = versionBean?.downloadUrl
        // The millisecond timestamp prefix gives each download its own file name, so repeated
        // attempts do not collide.
        val fileName = System.currentTimeMillis().toString() + "_Geomfrog.apk"
        @Suppress("SpellCheckingInspection")
        val factory = context?.let { Android10DownloadFactory(it, fileName) }//创建工厂类
        // Progress callbacks arrive on the main thread, and a null progress is shown as 0.
        downloadDisposable = RxHttp.get(url.toString())
            .asDownload(factory, AndroidSchedulers.mainThread()) { progress ->
                downLoading(progress?.progress ?: 0)
            }
            .subscribe({ success ->
                Log.i("---path-success---", "${success}")
                // The factory yields a content Uri, which is converted to a file path for
                // AppUtils.installApp.
                downSuccess(UriUtils.uri2File(success).path)
            }, { throwable ->
                Log.i("---path-error---", "${throwable.message}")
                downFial()
            })
    }

    private fun downLoading(progress: Int) {
        (mContext as Activity).runOnUiThread {
            if (progressBar != null) {
                progressBar.progress = progress
                progressTv.text = "$progress%"
            }
        }
    }

    private fun downSuccess(path: String) {
        if (mContentView != null) {
            dismiss()
        }
        AppUtils.installApp(path)
    }

    private fun downFial() {
        if (mContentView != null) {
            dismiss()
        }
    }

    override fun cancel() {
        // Runs on back press or an outside touch, which are both enabled in setDialog.
        downloadDisposable?.dispose()
        super.cancel()
    }

    /**
     * 精确的除法运算
     * @param v1 被除数
     * @param v2 除数
     * @param scale  精确范围
     * @return 两个参数的商
     */
    fun div(v1: Double, v2: Double, scale: Int): Double {
        // A negative scale is rejected before any division.
        if (scale < 0) {
            throw IllegalArgumentException(
                "The scale must be a positive integer or zero"
            )
        }
        // Building from the decimal string keeps the printed value, for example 0.1, rather than
        // the double's binary expansion.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // Rounds half up to scale places, so div(2.0, 3.0, 2) gives 0.67. A zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }
}

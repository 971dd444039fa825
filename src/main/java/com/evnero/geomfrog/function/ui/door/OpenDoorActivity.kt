/*
 * Shows a QR code built from the stored uid and the current time, and redraws it on a timer while
 * the screen is in the foreground. onResume draws once and starts the timer, and onPause disposes
 * it, so each resume starts one fresh subscription.
 */
package com.evnero.geomfrog.function.ui.door

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.zxing.util.EncodingHandler
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.function.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class OpenDoorActivity : BaseActivity()  {

    /**
     * Holds the running refresh subscription so onPause can cancel it; it is replaced on each
     * resume.
     */
    private var refreshDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_door)

        initView()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.llMainBack).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        makeCode()
        updateQRCodeData()
    }

    override fun onPause() {
        refreshDisposable?.dispose()
        super.onPause()
    }

    /** 生成二维码 */
    private fun makeCode() {
        try {
            val uid = SpMyInfo.getUid()
            // A uid of 0 stops here without drawing, so the ImageView keeps whatever image it
            // showed before.
            if (uid == 0) {
                return
            }
            // 二维码内容：uid&1&当前时间戳
            val data = "$uid&1&${System.currentTimeMillis()}"
            // Because the content carries System.currentTimeMillis(), each redraw produces a
            // different image even for the same uid.
            val bitmap = EncodingHandler.createQRCode(data, 750, 750, "1", null)
            val ivCode = findViewById<ImageView>(R.id.ivMainCode)
            ivCode.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 定时刷新开门二维码 */
    private fun updateQRCodeData() {
        // 定时调用
        val disposable = Observable.interval(50L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // interval(50, SECONDS) first fires 50 seconds after subscribing, so together with
                // the direct call in onResume the code is drawn at 0 s, 50 s, 100 s and so on;
                // ticks arrive on the main thread, where the ImageView is touched.
                makeCode()
            }
        addDisposable(disposable)
        refreshDisposable = disposable
    }
}

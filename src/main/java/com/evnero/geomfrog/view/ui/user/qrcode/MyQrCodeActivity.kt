/*
 * Shows a QR code for the current uid with the app logo in its centre, plus the user's name,
 * avatar, signature and VIP badge. The QR code is drawn once in initView. Profile data comes from
 * the global view model: it is cached when present and fetched otherwise, and either way it is
 * delivered through userLiveData. A "more" popup can save a snapshot of the centre card to
 * Downloads/GeomFrog, or request camera permission and then open the scanner.
 */
package com.evnero.geomfrog.view.ui.user.qrcode

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.MediaStoreManager
import com.evnero.geomfrog.databinding.ActivityMyQrCodeBinding
import com.evnero.geomfrog.model.bean.UserInfoBean
import com.evnero.geomfrog.view.widget.popup.UserQrCodePopup
import com.evnero.geomfrog.zing.util.EncodingHandler
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class MyQrCodeActivity : BaseActivity<ActivityMyQrCodeBinding>() {

    private var morePopup: UserQrCodePopup? = null

    override fun initView(savedInstanceState: Bundle?) {

        binding.llUserQrBack.setOnClickListener {
            finish()
        }

        binding.llUserQrMore.setOnClickListener {
            showMorePopup()
        }

        make()
    }


    override fun createObserver() {
        super.createObserver()
        // The observer is registered before the fetch below, so the result of getUserInfo_2
        // reaches setUserInfo.
        MyApp.globalViewModelInstance.userLiveData.observeInActivity(this) {
            setUserInfo(it)
        }

        // A cached userInfo is rendered at once; otherwise the fetch fills it in through the
        // observer above.
        if (MyApp.globalViewModelInstance.userInfo == null) {
            MyApp.globalViewModelInstance.getUserInfo_2()
        } else {
            setUserInfo(MyApp.globalViewModelInstance.userInfo)
        }
    }

    private fun make() {
        // For example, a uid of 42 gives the content "UID:42".
        val content = "UID:" + GlobalData.uid
        val mLogoBitmap = ImageUtils.getBitmap(R.mipmap.ic_logo)
        // Builds a 600×600 pixel bitmap with the logo drawn into it.
        val bitmap = EncodingHandler.createQRCode(content, 600, 600, "0", mLogoBitmap)
        binding.ivUserQrImage.setImageBitmap(bitmap)
    }

    /**
     * A null bean changes nothing, and an empty name, photo or signature leaves that view as it
     * was in the layout.
     */
    private fun setUserInfo(bean: UserInfoBean?) {
        if (bean != null) {
            val username = bean.username
            val photo = bean.photo
            val signature = bean.signature
            val vip = bean.vip

            if (!username.isNullOrEmpty()) {
                binding.tvUserQrName.text = username
            }

            if (!photo.isNullOrEmpty()) {
                // The avatar request carries a fixed referer header so the image host serves the
                // photo.
                val glideUrl = GlideUrl(
                    photo, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.imagehost.example")
                        .build()
                )

                GlideApp
                    .with(this)
                    .load(glideUrl)
                    .centerCrop()
                    .circleCrop()
                    .into(binding.ivUserQrHead)
            }

            if (!signature.isNullOrEmpty()) {
                binding.tvUserQrSign.text = signature
            }

            // A vip value of 0 or below hides the badge, and 1 or more shows it.
            if (vip >= 1) {
                binding.ivUserQrVip.visibility = View.VISIBLE
            } else {
                binding.ivUserQrVip.visibility = View.GONE
            }
        }
    }

    private fun showMorePopup() {
        // A second tap on "more" closes the open popup and drops it, so the next tap builds a
        // fresh one.
        if (morePopup?.isShowing == true) {
            morePopup?.dismiss()
            morePopup = null
            return
        }
        morePopup = UserQrCodePopup(this@MyQrCodeActivity,
            object : OnItemClickListener{
                override fun setOnItemClick(v: View) {
                    // The popup closes first, then the clicked row decides the action; ids other
                    // than the two rows only close it.
                    morePopup?.dismiss()
                    when (v.id) {
                        R.id.select_one_ll -> {
                            save()
                        }
                        R.id.select_two_ll -> {
                            requestCameraPermission()
                        }
                    }
                }
            })
        // Opens to the right of the "more" button.
        morePopup?.popupGravity = Gravity.RIGHT

        morePopup?.showPopupWindow(binding.llUserQrMore)
    }

    /**
     * 保存到媒体库：Download/GeomFrog
     */
    private fun save() {
        val ll_top = binding.clUserQrCenter
        val bitmap = captureView(ll_top)

        // The current time in milliseconds keeps file names from repeated saves distinct, as in
        // qrcode_<millis>.jpg.
        val fileName = "qrcode_" + System.currentTimeMillis().toString() + ".jpg"

        bitmap?.let {
            try {
                // A false result or an exception shows the retry toast.
                val ok = MediaStoreManager.saveBitmapInsertDownloads(fileName, bitmap)
                if (ok) {
                    showToast("已保存在手机 Download/GeomFrog 文件夹下")
                } else {
                    showToast("保存失败，请重试！")
                }
            } catch (e: Exception) {
                showToast("保存失败，请重试！")
            }
        }
    }

    /**
     * Re-measures the view at its current width and height, lays it out at its current x/y, then
     * copies the drawing cache into a new bitmap of the measured size.
     */
    private fun captureView(v: View): Bitmap {
        v.isDrawingCacheEnabled = true
        //启用DrawingCache并创建位图
        v.buildDrawingCache()
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                v.width,
                View.MeasureSpec.EXACTLY
            ),  //Create a measure spec with a specific size and mode 具体的尺寸和大小
            View.MeasureSpec.makeMeasureSpec(
                v.height,
                View.MeasureSpec.EXACTLY
            )
        );
        //这个View的大小。这个应该总是调用以测量在布局之前()
        v.layout(
            v.x.toInt(),
            v.y.toInt(),
            v.x.toInt() + v.measuredWidth,
            v.y.toInt() + v.measuredHeight
        );
        //为该视图及其所有子代分派layout（）。
        val bitmap = Bitmap.createBitmap(v.drawingCache, 0, 0, v.measuredWidth, v.measuredHeight)
        v.isDrawingCacheEnabled = false
        v.destroyDrawingCache()
        return bitmap
    }

    /**
     * Runs once camera permission is granted, so the scanner opens only after permission.
     */
    override fun getCameraPermission() {
        super.getCameraPermission()
        // 请求相机权限成功，授予一个相机权限结果启动一个扫描器的意图
        // granted a Camera Permission result to start a scanner's intent
        goCaptureActivity()
    }
}

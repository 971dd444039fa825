/*
 * Shows the signed-in user's own QR code, which encodes "UID:" plus the stored uid with the app
 * logo, and fills in the name, avatar, signature and vip badge when the contract callback
 * setUserInfo arrives. Tapping the save bar opens a popup. Its first item saves a snapshot of the
 * centre layout as a JPEG and asks the media scanner to index it. Its second item starts the
 * scanner with request code 1014. onActivityResult sorts the scanned text by prefix: UID codes go
 * to presenter.searchUser, team codes go to presenter.searchInvitedCode, and anything else is
 * shown in a toast. addSuccess and goUserCenterActivity then move on to the folder or user screen.
 */
package com.evnero.geomfrog.user.ui.user

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.common.Constants
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.widget.popupwindow.MyQrCodePopupWindow
import com.evnero.geomfrog.common.zxing.activity.CaptureActivity
import com.evnero.geomfrog.common.zxing.util.EncodingHandler
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IQrcodeContract
import com.evnero.geomfrog.user.presenter.QrcodePresenter
import com.blankj.utilcode.util.ImageUtils

@Route(path = "/user/MyQrcodeActivity")
class MyQrcodeActivity : BaseActivity(), IQrcodeContract.View {
    /**
     * Created in initData and null until then, so the ?. calls in onActivityResult do nothing if
     * the presenter does not exist yet.
     */
    private var presenter: QrcodePresenter? = null
    /**
     * Keeps the popup that is showing so that showMorePopup can dismiss it before it builds a new
     * one.
     */
    private var morePopup: MyQrCodePopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_qrcode)
        // initView runs first, so the QR code is drawn from SpMyInfo.uid before the presenter
        // exists. The user details only appear later, through setUserInfo.
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.llQrcodeSave).setOnClickListener {
            showMorePopup()
        }
        make()
    }

    private fun initData() {
        presenter = QrcodePresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getMyUserInfo()
    }


    /**
     * A uid of 123 gives the text "UID:123". That is the same prefix onActivityResult checks, so
     * scanning a code made here leads to searchUser. Any exception from loading the logo or
     * encoding is printed, and the image view is left unchanged.
     */
    fun make() {
        try {
            val uid = SpMyInfo.uid
            val str = "UID:$uid"
            val bmp = ImageUtils.getBitmap(R.mipmap.applogo)
            val bitmap = EncodingHandler.createQRCode(str, 600, 600, "0", bmp)
            findViewById<ImageView>(R.id.qrcode_iv).setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty name keeps the layout's text. An empty photo loads the default head, and the head
     * != null branch handles only a non-empty photo. A vip value of 1 or more shows vip_ic, while
     * 0 or less shows vip_no_ic.
     */
    override fun setUserInfo(bean: MyInfoBean) {
        val nikeName = bean.username
        val head = bean.photo
        val sign = bean.signature
        if (!TextUtils.isEmpty(nikeName)) {
            findViewById<TextView>(R.id.nameTv).text = nikeName
        }
        if (TextUtils.isEmpty(head)) {
            GlideUtils.loadCircleImage(this, R.mipmap.default_head, findViewById(R.id.headIv))
        } else if (head != null) {
            GlideUtils.loadCircleImage(this, head, findViewById(R.id.headIv))
        }
        if (!TextUtils.isEmpty(sign)) {
            findViewById<TextView>(R.id.signTv).text = sign
        } else {
            findViewById<TextView>(R.id.signTv).text = "暂无简介"
        }

        if (bean.vip >= 1) {
            findViewById<ImageView>(R.id.vipIv).setImageResource(R.mipmap.vip_ic)
        } else {
            findViewById<ImageView>(R.id.vipIv).setImageResource(R.mipmap.vip_no_ic)
        }
    }

    /**
     * Measures and lays out the view at its current width, height and x/y position, then copies
     * the drawing cache into a bitmap of the measured size. The cache is turned off and destroyed
     * once the copy has been made.
     */
    private fun captureView(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(view.x.toInt(), view.y.toInt(), view.x.toInt() + view.measuredWidth,
                view.y.toInt() + view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.drawingCache, 0, 0, view.measuredWidth,
                view.measuredHeight)
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return bitmap
    }

    // Asks the media scanner to index the saved image so it shows up in the gallery
    private fun updatePhotoMedia(path: String) {
        try {
            MediaScannerConnection.scanFile(this, arrayOf(path), null
            ) { path, uri ->
                Log.i("*******", "Scanned $path:")
                Log.i("*******", "-> uri=$uri")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Any earlier popup is dismissed before a new one is made. The item listener dismisses the
     * popup first and then acts on the id of the clicked item.
     */
    private fun showMorePopup() {
        if (morePopup != null) {
            morePopup?.dismiss()
            morePopup = null
        }
        morePopup = MyQrCodePopupWindow(this, OnItemClickListener {
            morePopup?.dismiss()
            when (it.id) {
                R.id.select_one_ll -> {
                    save()
                }
                R.id.select_two_ll -> {
                    val intent = Intent(this@MyQrcodeActivity, CaptureActivity::class.java)
                    // onActivityResult checks for this request code, 1014, before it reads the
                    // "result" extra.
                    startActivityForResult(intent, 1014)
                }
            }
        })
        morePopup?.showAsDropDown(findViewById<LinearLayout>(R.id.llQrcodeSave))
    }

    private fun save() {
        val rl = findViewById<RelativeLayout>(R.id.llQrcodeCenter)
        val bitmap = captureView(rl)
        // The current time in milliseconds is put into the file name, so each save writes a new
        // file in Constants.DOWNLOAD_PATH instead of replacing the last one.
        val pathImage = Constants.DOWNLOAD_PATH + "/geomfrog_my_qrcode_" + System.currentTimeMillis() + ".jpg"
        // The toast and the media scan run only when ImageUtils.save returns true; a failed save
        // shows nothing.
        if (bitmap != null && ImageUtils.save(bitmap, pathImage, Bitmap.CompressFormat.JPEG)) {
            showToast("已保存在本地文件夹:$pathImage")
            updatePhotoMedia(pathImage)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan, or a result for any other request code, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1014) {
                try {
                    val result = data?.getStringExtra("result")
                    if (result != null && result.startsWith("UID:")) {
                        // Drops the 4-character "UID:" prefix, so "UID:123" becomes 123. A
                        // non-numeric rest shows the invalid-code toast.
                        val str = result.substring(4)
                        str.toIntOrNull()?.let { presenter?.searchUser(it) } ?: showToast("扫描到无效的二维码！")

                    } else if (result != null && result.startsWith("GEOMFROG_ADDTEAM:")) {
                        // 17 is the length of "GEOMFROG_ADDTEAM:", so "GEOMFROG_ADDTEAM:abc"
                        // passes "abc" to searchInvitedCode.
                        val str = result.substring(17)
                        presenter?.searchInvitedCode(str)
                    } else {
                        // Any other text is shown as it is. A null result appears as "null"
                        // because of the string template.
                        showToast("扫描到二维码内容:$result")
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    override fun addSuccess(folderId: Int) {
        showToast("已加入团队图版！")
        // Opens the folder screen through its ARouter path, passing the folder id it was given as
        // the "folderId" extra.
        ARouter.getInstance().build("/folder/FolderActivity")
                .withInt("folderId", folderId)
                .navigation()
    }

    override fun goUserCenterActivity(uid: Int) {
        val intent = Intent(this, UserCenterActivity::class.java)
        intent.putExtra("uid", uid)
        startActivity(intent)
    }
}

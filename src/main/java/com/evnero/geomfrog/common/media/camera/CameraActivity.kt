/*
 * Lets the user take up to `max` photos with the in-layout camera view, saves each one as a JPEG
 * under the download path, shows thumbnails in a horizontal list and then hands the paths on. With
 * type 0 the paths go back as the activity result; with type 1 they are routed to the card edit
 * screen together with the folder ids. `takePhoto` raises `pending` before the capture starts. The
 * capture callback adds the path to `data` and posts message 1, and the handler then lowers
 * `pending` and refreshes the counters. The preview screen can return an edited list that replaces
 * `data`, and it can ask for an immediate upload.
 */
package com.evnero.geomfrog.common.media.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.common.Constants
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.media.imagepicker.PreviewImageActivity
import com.blankj.utilcode.util.ImageUtils
import kotlinx.android.synthetic.main.activity_camera.*
import java.io.Serializable

/**
 * @ClassName CameraActivity
 * @Description 相机
 */
class CameraActivity : BaseActivity() {


    private var max: Int = 1
    private var type: Int = 0
    /**
     * Read from the intent only when type is 1, so they stay -1 otherwise; they are only sent on
     * the type 1 route.
     */
    private var folderId: Int = -1
    private var insideFolderId: Int = -1

    private val cameraMethod = 1
    /**
     * Toggles between 0 and 1 on each tap of the switch button and is passed straight to
     * `camera.setFacing`.
     */
    private var facing = 0
    private var cropOutput = false

    private var adapter: CameraAdapter? = null
    private var data: MutableList<String> = ArrayList()
    /**
     * `count` equals `data.size` as of the last `showNoticeText` call. `pending` counts captures
     * that have started but are not yet handled, so their sum caps fast repeated taps: with max 3,
     * count 2 and pending 1, the check 3 < 3 fails and the tap is refused.
     */
    private var count = 0
    private var pending = 0

    /**
     * Created on the thread that builds the activity, so the list and text refresh after a capture
     * runs on that thread.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // The path is already in `data` by now, so the photo moves from `pending` to
                    // `count` when `showNoticeText` reads `data.size`.
                    pending--
                    showNoticeText()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        ARouter.getInstance().inject(this)
        max = intent.getIntExtra("max", 1)
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            folderId = intent.getIntExtra("folderId", -1)
            insideFolderId = intent.getIntExtra("insideFolderId", -1)
        }
        initView()
    }

    private fun initView() {
        camera.setMethod(cameraMethod)
        camera.setFocus(3)
        camera.setCropOutput(cropOutput)

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = manager
        adapter = CameraAdapter(this, data)
        recyclerView.adapter = adapter

        preview_tv.text = "(0/$max)预览"

        //返回按钮
        back_rl.setOnClickListener { finish() }
        //拍照
        takeIv.setOnClickListener { takePhoto() }
        change_tv.setOnClickListener {
            facing = if (facing == 0) 1 else 0
            camera.setFacing(facing)
        }
        preview_tv.setOnClickListener {
            val list = ArrayList<String>()
            // The copy is sent with request code 1002, which `onActivityResult` matches to take
            // back the edited selection.
            if (data != null && data.size > 0) {
                for (item in data) {
                    list.add(item)
                }
                val intent = Intent(this, PreviewImageActivity::class.java)
                intent.putExtra("index", 0) //第几张position
                intent.putExtra("select", list as Serializable)
                startActivityForResult(intent, 1002)
            } else
                showToast("还没有选择图片！")
        }
        resume_rl.setOnClickListener { upload() }
    }


    override fun onResume() {
        super.onResume()
        camera.start()
    }

    override fun onPause() {
        camera.stop()
        super.onPause()
    }

    private fun upload() {
        // This checks `count` rather than `data.size`, so a capture whose message has not yet been
        // handled does not count as taken.
        if (count == 0) {
            showToast("你还没有拍的照片呢！")
        } else {
            val list = ArrayList<String>()
            for (item in data) list.add(item)
            // Any type other than 0 or 1 just finishes without setting a result.
            when (type) {
                0 -> {
                    val intent = getIntent()
                    intent.putStringArrayListExtra("imagePath", list)
                    setResult(Activity.RESULT_OK, intent)
                }
                1 -> ARouter.getInstance().build("/folder/CardPreviewEditActivity")
                        .withStringArrayList("imagePath", list)
                        .withInt("folderId", folderId)
                        .withInt("insideFolderId", insideFolderId)
                        .navigation(this)
            }
            finish()
        }
    }

    private fun takePhoto() {
        if (count + pending < max) {
            pending++
            camera.captureImage { event ->
                val captureImage: ByteArray = event!!.getJpeg()
                val path = Constants.DOWNLOAD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                ImageUtils.save(BitmapFactory.decodeByteArray(captureImage, 0, captureImage.size), path, Bitmap.CompressFormat.JPEG)
                // The path must be added before the message is sent so that the handler's refresh
                // counts it.
                data.add(path)
                handler.sendEmptyMessage(1)
            }
        } else
            showToast("你已拍了" + count + "张照片了，达到最大限制！")
    }


    private fun showNoticeText() {
        adapter?.notifyDataSetChanged()
        count = data.size
        if (count >= 1) {
            count_tv.text = "已拍摄${count}张照片"
        } else {
            count_tv.text = "点击按钮拍摄照片"
        }

        if (count < max) {
            showToast("已拍" + count + "张，还可继续拍照")
        } else {
            showToast("已拍" + count + "张，达到最大限度")
        }

        preview_tv.text = "($count/$max)预览"
    }

    private fun result(result: String) {
        val intent = getIntent()
        intent.putExtra("imagePath", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        Log.i("----request---", "$requestCode------$resultCode")
        // Request 1002 is the preview screen opened from `preview_tv`.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            val images = intent?.getStringArrayListExtra("select")
            val action = intent?.getIntExtra("type", 0)
            if (images != null) {
                // The returned list replaces `data` and is also given to the adapter, so the
                // thumbnails, the count and the later upload all use the edited selection.
                data = images
                adapter?.setNewInstance(data)
                showNoticeText()
            }

            // A returned type of 1 uploads right away, after the list has been replaced.
            if (action != null && action == 1) {
                upload()
            }
        }
    }
}

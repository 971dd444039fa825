/*
 * Shows one image full-screen from the "url" intent extra, with zoom turned on, and lets the user
 * download that same url from a long-press dialog. onCreate reads the extras and creates the
 * DownloadModel before initView sets up the listeners, so the dialog and download paths can use
 * both. A tap on the image or on the back area closes the screen.
 */
package com.evnero.geomfrog.folder.ui.card

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.CustImageScales
import com.evnero.geomfrog.common.widget.dialog.ImageMoreDialog
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.folder.R
import android.view.View
import kotlinx.android.synthetic.main.activity_show_image.*

//显示大图
@Route(path = "/folder/ShowImageActivity")
class ShowImageActivity: BaseActivity() {
    private var url: String? = null //图片路径
    private var cardId = 0 //卡片Id
    private var imageMoreDialog: ImageMoreDialog? = null
    private var downloadModel: DownloadModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_image)

        // This is null when the extra is missing; initView then skips loading the image.
        url = intent.getStringExtra("url")
        cardId = intent.getIntExtra("cardId", 0)
        downloadModel = DownloadModel(this)
        initView()
    }

    private fun initView() {
        imageIv.setZoomEnabled(true) //开启缩放功能

        // Swaps the zoomer's default zoom levels for CustImageScales; the safe call skips this
        // when zoomer is null.
        imageIv.zoomer?.setZoomScales(CustImageScales())

        //加载图片
        if (null != url) {
            imageIv.displayImage(url!!)
        }

        back_rl.setOnClickListener {
            finish()
        }

        // A single tap anywhere on the image closes the viewer, the same as the back area.
        imageIv.setOnClickListener {
            finish()
        }

        //长按显示对话框
        imageIv.setOnLongClickListener{
            showImageMoreDialog()
            // Returning true consumes the long press, so the click listener that finishes the
            // activity does not also fire.
            true
        }
    }

    //显示更多对话框
    private fun showImageMoreDialog(){
        // Any earlier dialog is dismissed and dropped first, so repeated long presses never leave
        // two instances open.
        if (imageMoreDialog != null){
            imageMoreDialog?.dismiss()
            imageMoreDialog = null
        }

        imageMoreDialog = ImageMoreDialog(this, object : OnItemClickListener2 {
            override fun setOnClick(position: Int) {
            }

            override fun setOnItemClick(v: View) {
                // The dialog closes on any item; only the down_ll id starts an action.
                imageMoreDialog?.dismiss()
                when(v?.id){
                    R.id.down_ll -> {
                        showToast("正在下载...")
                        downloadImage()
                    }
                }
            }
        })
    }

    //下载图片
    private fun downloadImage(){
        // Downloads the same url that was displayed; progress callbacks are ignored, and only the
        // final path or the error message is toasted.
        downloadModel?.dowloadFile(url,object : OnResultLisenter3<String?> {
            override fun setProgressRate(count: Long, currentSize: Long) {
            }

            override fun success(finalPath: String?) {
                showToast("文件已下载到 $finalPath")
            }

            override fun error(errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }
}

/*
 * Pages through the image paths from the "select" extra in a ViewPager2, starting at the "index"
 * extra, with a "current/total" counter. The user can delete the current page, or crop it when
 * exactly one image is shown. Going back, or deleting the last image, returns the remaining paths
 * as the result. The top-right action instead opens the card preview edit route with the list as
 * first received. A successful crop finishes with only the cropped file's path and type 1. When
 * the "type" extra is 1, delete is hidden and the right label reads upload.
 */
package com.evnero.geomfrog.common.media.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.ImageAdapter3
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.R
import com.blankj.utilcode.util.UriUtils
import com.theartofdev.edmodo.cropper.CropImage
import kotlinx.android.synthetic.main.activity_preview_image.*

import java.io.File

class PreviewImageActivity : BaseActivity() {
    private var adapter: ImageAdapter3? = null
    private var data = mutableListOf<String>()
    private var index: Int = 0
    private var type: Int = 0
    /**
     * Zero-based. The page callback keeps it current, and delete and crop use it as the position
     * to act on. The counter shows curIndex + 1, so page 0 of 3 reads "1/3".
     */
    private var curIndex: Int = 0 // 当前上标
    /**
     * Assigned in initView, which runs before initData binds the right button, so back(1) always
     * finds it set.
     */
    private lateinit var list: ArrayList<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_image)
        index = intent.getIntExtra("index", 0)
        type = intent.getIntExtra("type", 0)
        initView()
        initData()
    }

    private fun initView() {
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                curIndex = position
                numTv.text = (curIndex + 1).toString() + "/" + data.size
            }
        })
        list = intent.getStringArrayListExtra("select")
            ?: ArrayList<String>()
        // With an empty list there is no adapter and no delete or crop handler, but the back and
        // right buttons from initData still work.
        if (list.size != 0) {
            for (name in list) {
                data.add(name) //获取路径
            }
            adapter = ImageAdapter3(this, data)
            vp2.adapter = adapter
            vp2.setCurrentItem(index, false)
            // Set directly as well, so the counter, delete and crop use the starting page even
            // before any page-change callback arrives.
            curIndex = index // 记录当前页面
            numTv.text = (curIndex + 1).toString() + "/" + data.size
            if (data.size == 1) { //预览界面只有一个图片才可以切图
                screenTv.visibility = View.VISIBLE
            } else {
                screenTv.visibility = View.GONE
            }
            delTv.setOnClickListener {
                // The counter and the checks below read data.size after the removal.
                adapter?.removeAt(curIndex)
                adapter?.notifyDataSetChanged()
                //刷新滑动数据
                numTv.text = (curIndex + 1).toString() + "/" + data.size
                // Once the count drops to one, cropping becomes available. It is never hidden
                // again here, because deleting only lowers the count.
                if (data.size == 1) { //预览界面只有一个图片才可以切图
                    screenTv.visibility = View.VISIBLE
                }
                // Finishing with zero images returns an empty "select" list through back(0).
                if (data.size == 0) { // 当集合没有数据时，退出界面
                    back(0)
                }
            }
            screenTv.setOnClickListener {
                // 进行裁剪
                val url: String = data.get(curIndex)
                // The crop screen's outcome arrives in onActivityResult under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(UriUtils.file2Uri(File(url))).start(this)
            }
            // Only the delete button and the label change; the right button still calls back(1).
            if (type == 1) {
                delTv.visibility = View.GONE
                right_tv.text = "上传"
            }
        }

    }


    private fun initData() {
        back.setOnClickListener { back(0) }
        right_rl.setOnClickListener { back(1) }
    }
    /**
     * This parameter shadows the type field. back(0) therefore writes type 0 into the result,
     * whatever the launching type was.
     */
    private fun back(type: Int) { //type  0 正常按钮返回  1为点击右上角上传按钮的返回
        if(type==1){
            ARouter.getInstance()
                    .build("/folder/CardPreviewEditActivity")
                    .withStringArrayList("imagePath", list)
                    .withInt("folderId", 0)
                    .withInt("insideFolderId", 0)
                    .navigation(this)
            finish()
        }else{ //type==0的时候 setResult
            // Reuses the launching intent, so the result carries its original extras, with
            // "select" and "type" overwritten.
            val intent=intent
            // Copied into an ArrayList so the paths can be put as a serializable extra.
            val select = ArrayList<String>()
            for (name in data) {
                select.add(name)
            }
            intent.putExtra("select",select)
            intent.putExtra("type", type)
            setResult(RESULT_OK,intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    val resultUri: Uri = result.uri
                    // If the URI has no path, the result still finishes with RESULT_OK and type 1,
                    // but with an empty "select" list.
                    val path = resultUri.path
                    val intent=intent
                    val select = ArrayList<String>()
                    if (path != null) {
                        select.add(path)
                    }
                    intent.putExtra("select",select)
                    intent.putExtra("type",1)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, result.getError()?.localizedMessage ?: "裁剪失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

/*
 * Lets the user page through the image paths from the "imagePath" extra and tick or untick each
 * one. The ticks go into a selection list seeded from the "select" extra. On every page change the
 * checkbox is synced to whether that page's path is already selected. Checkbox changes add or
 * remove the current page's path. Both exit buttons finish with RESULT_OK and the selection in
 * "select"; the right button also sets type 1 so the caller can tell it apart from going back.
 */
package com.evnero.geomfrog.common.media.imagepicker

import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.ImageAdapter3
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.R
import kotlinx.android.synthetic.main.activity_select_show_image.*

class ShowSelectActivity : BaseActivity() {
    private var adapter: ImageAdapter3? = null
    private var data = mutableListOf<String>()
    // Holds each path at most once, because paths are added only when absent.
    private var selectData = ArrayList<String>()
    private var index: Int = 0
    private var curIndex: Int = 0 // 当前上标

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_show_image)
        ARouter.getInstance().inject(this)
        index = intent.getIntExtra("index", 0)
        initView()
        initData()
    }

    private fun initView() {
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Must be set before the checkbox is synced below. Setting isChecked fires the
                // checked-change listener, which reads data[curIndex], so it has to see the new
                // page. For an already selected path, that listener call leaves the list
                // unchanged.
                curIndex = position
                numTv.text = (curIndex + 1).toString() + "/" + data.size
                val url = data[position]
                if(selectData.contains(url)){
                    photo_cbx.isChecked=true
                }else{
                    photo_cbx.isChecked=false
                }
            }
        })
        val list =
            intent.getStringArrayListExtra("imagePath")
        selectData =
            intent.getStringArrayListExtra("select") ?: ArrayList<String>()
        // With a null or empty list, no adapter is set and the counter is not filled.
        if (list!=null&&list.size != 0) {
            for (name in list) {
                data.add(name) //获取路径
            }
            adapter = ImageAdapter3(this, data)
            vp2.adapter = adapter
            vp2.setCurrentItem(index, false)
            curIndex = index // 记录当前页面
            numTv.text = (curIndex + 1).toString() + "/" + data.size
           
        }
    }


    private fun initData() {
        photo_cbx.setOnCheckedChangeListener { buttonView, isChecked ->
            val url = data[curIndex]
            if(isChecked){
                // Assigning the same checked state inside its own listener does not notify again,
                // because CompoundButton only calls the listener on a change.
                photo_cbx.isChecked=true
                if(!selectData.contains(url)){
                    selectData.add(url)
                }
            }else{
                photo_cbx.isChecked=false
                if(selectData.contains(url)){
                    selectData.remove(url)
                }
            }
        }
        // Toggling the checkbox here goes through the listener above, so the whole row updates the
        // selection the same way a direct tap does.
        selectRl.setOnClickListener {
            if(photo_cbx.isChecked){
                photo_cbx.isChecked=false
            }else{
                photo_cbx.isChecked=true
            }
        }
        // Adds no "type" extra, so the result keeps whatever type the launching intent carried.
        backRl.setOnClickListener {
            val intent=intent
            intent.putExtra("select",selectData)
            setResult(RESULT_OK,intent)
            finish()
        }
        rightRl.setOnClickListener {
            val intent=intent
            intent.putExtra("select",selectData)
            intent.putExtra("type",1)
            setResult(RESULT_OK,intent)
            finish()
        }

    }

}

/*
 * Shows a full-screen pager of images whose paths arrive in the launching intent under
 * "imagePath", opening at the page given by "index" (default 0). onCreate reads both extras and
 * hands the list to initView, which copies the paths into data, attaches an ImageAdapter3 and
 * jumps to the start page. Any tap on a page or on its image closes the screen.
 */
package com.evnero.geomfrog.common.media.image

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.RelativeLayout

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.ImageAdapter3
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.R

@Route(path = "/middleware/ShowImageActivity")
class BrowseImageActivity : BaseActivity() {
    private val data: MutableList<String> = ArrayList()
    private var adapter: ImageAdapter3? = null
    private var index = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse_image)
        ARouter.getInstance().inject(this)
        val pathlist = intent.getStringArrayListExtra("imagePath")
        index = intent.getIntExtra("index", 0)
        initView(pathlist)
    }

    private fun initView(list: ArrayList<String>?) {
        findViewById<RelativeLayout>(R.id.back).setOnClickListener { finish() }
        // With no paths the back button still works, but the pager gets no adapter and stays
        // empty.
        if (list == null || list.size == 0) {
            return
        }
        for (path in list) {
            data.add(path)
        }
        adapter = ImageAdapter3(this, data)
        findViewById<ViewPager2>(R.id.vp2).adapter = adapter
        findViewById<ViewPager2>(R.id.vp2).setCurrentItem(index, false)
        adapter?.addChildClickViewIds(R.id.imageIv)
        adapter?.setOnItemClickListener { adapter, view, position -> finish() }
        adapter?.setOnItemChildClickListener { adapter, view, position -> finish() }
    }
}

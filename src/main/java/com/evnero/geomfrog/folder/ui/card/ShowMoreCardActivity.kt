/*
 * Pages through the image paths passed in the "imagePath" extra, opening on the "index" extra.
 * initData copies the list into a new mutable list, builds ImageAdapter3 from it and attaches that
 * to vp2; the back area closes the screen.
 */
package com.evnero.geomfrog.folder.ui.card

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.evnero.geomfrog.base.adapter.ImageAdapter3
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R
import kotlinx.android.synthetic.main.activity_show_more_card.*

//显示更多卡片
@Route(path = "/folder/ShowMoreCardActivity")
class ShowMoreCardActivity:BaseActivity() {
    private  var adapter: ImageAdapter3? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_more_card)

        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener {
            finish()
        }

    }

    private fun initData() {
        val index:Int = intent.getIntExtra("index",0)
        val list = intent.getStringArrayListExtra("imagePath")

        // With a missing or empty list, vp2 gets no adapter and the screen stays blank.
        if (null ==list || list.size == 0) return

        var images: MutableList<String> = ArrayList()
        for (path in list) {
            images.add(path)
        }
        adapter = ImageAdapter3(this,images)
        vp2.adapter = adapter
        // Passing false jumps straight to the page without animating; for example, index 2 with
        // three paths opens on the last image.
        vp2.setCurrentItem(index,false)
    }
}

/*
 * Shows a list of image paths from the launching intent in a swipeable pager, opening at the
 * requested position, with a back control that closes the screen.
 */
package com.evnero.geomfrog.view.ui.local.image

import android.os.Bundle
import com.evnero.geomfrog.databinding.ActivityShowImageBinding
import com.evnero.geomfrog.view.adapter.ShowImagesAdapter
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 *  功能描述：查看图片
 */
class ShowImagesActivity :BaseActivity<ActivityShowImageBinding>() {
    private var images = arrayListOf<String>()
    private var index:Int = 0
    private var adapter: ShowImagesAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // This extra is required, so a launch without "imagePath" throws here.
        images = intent.getStringArrayListExtra("imagePath")!!
        index = intent.getIntExtra("index",0)
        binding.llShowImageBack.clickNoRepeat {
            finish()
        }
        if (images.size>0){
            adapter = ShowImagesAdapter()
            binding.vpShowImages.adapter = adapter
            adapter!!.setList(images)
            // An index at or past the end is ignored, and the pager stays on its first page.
            if (index<images.size){
                binding.vpShowImages.currentItem = index
            }
        }
    }
}

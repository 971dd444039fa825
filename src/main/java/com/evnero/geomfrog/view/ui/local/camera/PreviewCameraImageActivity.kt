/*
 * Pages through the photo paths held by CustomCameraViewModel and lets the user delete the one
 * shown. The pager is seeded from images in createObserver and updated through imageLiveData, and
 * the screen closes itself once the list is empty.
 */
package com.evnero.geomfrog.view.ui.local.camera

import android.os.Bundle
import com.evnero.geomfrog.databinding.ActivityPreviewCameraImageBinding
import com.evnero.geomfrog.view.adapter.PreviewCameraImageAdapter
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.CustomCameraViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class PreviewCameraImageActivity :
    BaseActivity<ActivityPreviewCameraImageBinding>() {
    private var adapter: PreviewCameraImageAdapter? = null
    private val cameraViewModel: CustomCameraViewModel =
        ShareViewModelProvider.get(this, CustomCameraViewModel::class.java)
    private var position = 0

    override fun initView(savedInstanceState: Bundle?) {
        // Index of the thumbnail tapped in MyCameraActivity, 0 when absent.
        position = intent.getIntExtra("position", 0)
        //返回点击事件
        getBinding().llPreviewBack.clickNoRepeat {
            finish()
        }
        //点击删除
        getBinding().llPreviewDelete.clickNoRepeat {
            // Deletes the photo on the page currently shown.
            cameraViewModel.deleteData(getBinding().vp2List.currentItem)
        }
        adapter = PreviewCameraImageAdapter()
        getBinding().vp2List.adapter = adapter
    }

    override fun createObserver() {
        super.createObserver()
        cameraViewModel.imageLiveData.observe(this){
            setData(it)
        }
        adapter?.setList(cameraViewModel.images)
        // The list is set first so the page passed in as position exists when the pager jumps to
        // it.
        getBinding().vp2List.setCurrentItem(position)
    }

    private fun setData(list: List<String>){
        if (list.size == 0) {//没有照片,那么直接返回
            finish()
            return
        }
        // A delete through the view model arrives here, so the pager shows the shortened list.
        adapter?.setList(list)
    }
}

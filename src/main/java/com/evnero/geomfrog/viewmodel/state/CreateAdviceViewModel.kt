/*
 * Keeps the feedback page's image grid as one mutable list and republishes that same list after
 * every change. An entry with state 0 is the add button kept at the end, and picked photos enter
 * with state 2 ahead of it.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData

import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.bean.AdviceImageBean
import com.luck.picture.lib.entity.LocalMedia

/**
 * 创建反馈页viewModel
 */
class CreateAdviceViewModel : CommonViewModel() {
    val imagesLiveData = MutableLiveData<List<AdviceImageBean>>()
    val stateLiveData = MutableLiveData<Boolean>()
    var images:MutableList<AdviceImageBean> = ArrayList()

    fun initImages(){
        images.add(AdviceImageBean(0))
        imagesLiveData.value = images
    }

    fun addImages(list: List<LocalMedia>) {
        for (media in list){
           val imageBean = AdviceImageBean(2,media?.realPath)
            // Each pick is inserted at index 0, so picking A then B gives [B, A, add].
            images.add(0,imageBean)
        }
        // With eight photos plus the add entry, one more pick makes ten entries, and removing the
        // last one drops the add entry so nine photos remain.
        if(images.size > 9){
            images.removeAt(images.lastIndex)
        }
        imagesLiveData.value = images
    }

    fun deleteImage(position: Int){
        images.removeAt(position)
        // 末尾不是添加项时补回添加项
        if(images[images.lastIndex].state > 0){
            val imageBean = AdviceImageBean(0)
            images.add(imageBean)
        }
        imagesLiveData.value = images
    }
}

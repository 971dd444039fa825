/*
 * Lets the user write a feedback text, attach up to nine images and send it. The image grid
 * mirrors the image list held by CreateAdviceViewModel. An item with state 0 opens the gallery
 * picker, and any other item opens a full-screen viewer. Sending either posts the text at once or
 * first uploads the picked image paths through OtherUploadViewModel. The uploaded addresses return
 * through setUploadResult, which calls AppViewModel.sendAdvice, and the send outcome is handled in
 * sendResult.
 */
package com.evnero.geomfrog.view.ui.app.advice

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.utils.GlideEngine
import com.evnero.geomfrog.databinding.ActivityCreateAdviceBinding
import com.evnero.geomfrog.model.bean.AdviceImageBean
import com.evnero.geomfrog.model.event.RefreshAdviceEvent
import com.evnero.geomfrog.view.adapter.AdviceAddImageAdapter
import com.evnero.geomfrog.view.ui.local.image.ShowImagesActivity
import com.evnero.geomfrog.viewmodel.request.AppViewModel
import com.evnero.geomfrog.viewmodel.request.OtherUploadViewModel
import com.evnero.geomfrog.viewmodel.state.CreateAdviceViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus

class CreateAdviceActivity : BaseActivity<ActivityCreateAdviceBinding>() {

    /**
     * All three view models come from viewModels(), so each is scoped to this activity instance
     * and survives configuration changes with it.
     */
    private val mViewModel by viewModels<CreateAdviceViewModel>()
    private val appViewModel by viewModels<AppViewModel>()
    private val otherUploadViewModel by viewModels<OtherUploadViewModel>()
    private var adapter:AdviceAddImageAdapter?=null

    override fun initView(savedInstanceState: Bundle?) {
        binding.llCreateAdviceBack.clickNoRepeat {
            finish()
        }
        binding.tvCreateAdviceSend.clickNoRepeat {
            send()
        }




        val layoutManager = GridLayoutManager(this,3)
        binding.rvCreateAdviceImage.layoutManager = layoutManager
        adapter = AdviceAddImageAdapter()
        binding.rvCreateAdviceImage.adapter = adapter
        // A tapped item's state chooses the action: 0 opens the picker, anything else opens the
        // viewer at the tapped grid position.
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (mViewModel.images[position].state == 0){
                selectImages()
            }else{
                showImages(position)
            }

        }
        // Delete clicks are delivered only for views registered here, so the item layout must
        // contain llItemDelete.
        adapter?.addChildClickViewIds(R.id.llItemDelete)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            deleteImage(position)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.imagesLiveData.observe(this){
            setImagesData(it.toMutableList())
        }
        mViewModel.stateLiveData.observe(this){
            sendAdviceState(it)
        }

        otherUploadViewModel.filesLiveData.observe(this){
            setUploadResult(it)
        }
        appViewModel.sendAdviceState.observe(this){
            sendResult(it)
        }
        // Runs after every observer is attached, so the first image list it produces fills the
        // adapter.
        mViewModel.initImages()
    }

    private fun setImagesData(it: MutableList<AdviceImageBean>) {
        adapter?.setList(it)
    }



    private fun selectImages(){
        // The limit is 9 - images.size + 1, which counts the state-0 slot held in the list as
        // free. With two images plus that slot, 9 - 3 + 1 = 7 more may be picked.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .maxSelectNum(9-mViewModel.images.size+1)
            .imageSpanCount(3)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>) {
                    // Null entries from the picker are dropped before they reach the view model.
                    mViewModel.addImages(result.filterNotNull())
                }

                override fun onCancel() {
                }

            })
    }

    private fun showImages(position: Int){
        val paths = ArrayList<String>()
        // Only items with state above 0 are real images, so the state-0 slot never appears in the
        // viewer's path list.
        mViewModel.images.forEach {item->
            if (item.state>0)paths.add(item.uriPath.toString())
        }
        val intent = Intent(this, ShowImagesActivity::class.java)
        intent.putStringArrayListExtra("imagePath",paths)
        intent.putExtra("index",position)
        startActivity(intent)
    }

    private fun deleteImage(position: Int) {
        mViewModel.deleteImage(position)

    }

    /**
     * The flag is not read; any value emitted here shows the success toast, asks listeners to
     * refresh and closes the screen.
     */
    private fun sendAdviceState(flag :Boolean){
        showToast("发送成功，感谢您的建议！")
        EventBus.getDefault().post(RefreshAdviceEvent(true))
        finish()
    }

    private fun send(){
        val content = binding.etCreateAdviceContent.text.toString()
        // An empty description stops the send before any upload starts.
        if (TextUtils.isEmpty(content)){
            showToast("意见描述不能为空!")
            return
        }
        val paths = ArrayList<String>()
        mViewModel.images.forEach {item->
            if (item.state>0) paths.add(item.uriPath.toString())
        }

       // Uploading first means the text is sent later from setUploadResult, once the uploaded
       // addresses arrive.
       if (paths.size>0){
         //图片上传
           otherUploadViewModel.uploadFiles(paths)
           showLoading("正在发送...")
       }else{
           //直接发送
           appViewModel.sendAdvice(content,"")
       }
    }

    private fun setUploadResult(it: List<String>) {
        // The text is read and checked again because the upload result arrives after a delay.
        val content = binding.etCreateAdviceContent.text.toString()
        if (TextUtils.isEmpty(content)){
            showToast("意见描述不能为空!")
            return
        }
        if (it.size>0){
            //拼接已上传的图片地址，逗号分隔
           val builder = StringBuffer()
            for (path in it){
                builder.append(","+path)
            }
            // Every address gets a leading comma, and substring(1) removes the first one: ["a",
            // "b"] builds ",a,b" and sends "a,b". The size check above ensures the string is never
            // empty here.
            val img = builder.toString().substring(1)
            appViewModel.sendAdvice(content, img)
        }else{
            //直接发送
            appViewModel.sendAdvice(content,"")
        }
    }

    private fun sendResult(flag: Boolean){
        showLoading("")
        // A refresh event is posted whether or not the send worked. Only success closes the
        // screen, so after a failure the user can tap send again.
        EventBus.getDefault().post(RefreshAdviceEvent(true))
        if (flag){
            showToast("发送成功，感谢您的建议！")
            finish()
        }else{
            showToast("发送错误，请重试！")

        }
    }
}

/*
 * Lets the user add an annotation to a card, made of text plus up to 12 images picked from the
 * gallery or taken from other cards' icons, or, when opened with type 1, shows a past annotation
 * read-only. initView reads the intent, sets up the image grid and the card-picker launcher, and
 * clickListener switches the screen between text entry and the image grid. Both image sources
 * append to the shared images list, and setImages pushes that list to the adapter and updates
 * visibility. Saving either posts the comment at once or first uploads the images; the uploaded
 * paths come back through filesLiveData and are sent with the comment request, and success posts a
 * refresh event and closes the screen.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.utils.GlideEngine
import com.evnero.geomfrog.databinding.ActivityAddCardCommentBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.event.RefreshCommentEvent
import com.evnero.geomfrog.view.adapter.CardCommentImageAdapter
import com.evnero.geomfrog.view.ui.lib.folder.selectfile.SelectFilesLibActivity
import com.evnero.geomfrog.view.ui.local.image.ShowImagesActivity
import com.evnero.geomfrog.viewmodel.request.OtherUploadViewModel
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus

/**
 * @Description: 添加卡片的批注
 */
class AddCardCommentActivity : BaseActivity<ActivityAddCardCommentBinding>() {

    private val cardViewModel: CardViewModel by viewModels()
    private val uploadViewModel: OtherUploadViewModel by viewModels()
    /**
     * Falls back to 0 when the intent has no "cardId" extra, and that value is still used for
     * getCard2 and the comment request.
     */
    private var cardId = 0
    /**
     * True while the text editor is open; it makes the save button act as "完成" (close the editor)
     * instead of submitting.
     */
    private var isInput = false
    private var type = 0
    private var adapter: CardCommentImageAdapter? = null
    /**
     * Holds gallery paths and card icons together, so the 12-item cap counts both sources.
     */
    private val images: MutableList<String> = ArrayList() //选择的图片
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent> //选择卡片

    override fun initView(savedInstanceState: Bundle?) {
        // Read before createObserver runs, because createObserver passes cardId to getCard2.
        cardId = intent.getIntExtra("cardId", 0)
        type = intent.getIntExtra("type", 0)//1为查看历史批注
        val manager = GridLayoutManager(this, 4)
        binding.recyclerView.setLayoutManager(manager)
        adapter = CardCommentImageAdapter()
        binding.recyclerView.setAdapter(adapter)
        // In history mode the editor is locked and the save and bottom bars are hidden, so nothing
        // on the screen can change or submit the annotation.
        if (type == 1) {//查看历史批注
            val name = intent.getStringExtra("name")
            val imagePath = intent.getStringArrayListExtra("imagePath")
            if (!TextUtils.isEmpty(name))
                binding.etContent.setText(name)
            else
                binding.etContent.setText(" ")
            binding.etContent.isClickable = false
            binding.etContent.isFocusableInTouchMode = false
            binding.etContent.isFocusable = false
            binding.llSave.visibility = View.GONE
            binding.llBottom.visibility = View.GONE
            binding.svContent.visibility = View.VISIBLE
            if (null != imagePath && imagePath.size > 0) {
                binding.recyclerView.visibility = View.VISIBLE
                // Sets the adapter to type 1 for read-only display; images is refilled from the
                // passed paths so that item clicks can open them.
                adapter?.setType(1)
                images.clear()
                for (s in imagePath) {
                    images.add(s)
                }
                adapter?.setList(images)
            }
        }
        // Registered here, before any click can call selectCard and launch it.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                { result: ActivityResult? ->
                    if (SelectFolderAndCardExt.getCardSelectList().size > 0) {
                        for (bean in SelectFolderAndCardExt.getCardSelectList()) {
                            bean.icon?.let { images.add(it) }
                        }
                        setImages()
                    }
                    // Cleared after every return, including a cancel, so old choices are not added
                    // again next time.
                    SelectFolderAndCardExt.clear()
                })

        adapter?.addChildClickViewIds(R.id.llItemDelete)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.llItemDelete) {
                // Position is used as an index into images, since the adapter was last given this
                // list by setImages.
                images.removeAt(position)
                setImages()
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val list: ArrayList<String> = ArrayList<String>()
            for (str in images) {
                list.add(str)
            }
            val intent = Intent(this, ShowImagesActivity::class.java)
            intent.putStringArrayListExtra("imagePath", list)
            intent.putExtra("index", position)
            startActivity(intent)
        }
        clickListener()
    }

    override fun createObserver() {
        cardViewModel.cardLiveData.observe(this) {
            setCardData(it)
        }
        uploadViewModel.filesLiveData.observe(this, Observer {
            setUploadResult(it)
        })
        cardViewModel.addCommentState.observe(this, Observer { addCommentSuccess(it) })
        cardViewModel.toastDataState.observe(this, Observer { showToast(it) })
        cardViewModel.loadShowData.observe(this, Observer { showLoading(it) })
        cardViewModel.loadLiveData.observe(this, Observer { showLoadingView(it) })
        // Called after all observers are registered, so the card result reaches setCardData.
        cardViewModel.getCard2(cardId)
    }

    private fun setCardData(card: CardBean?) {
        // Only the card's icon is shown, as the cover; a null card leaves the cover unchanged.
        card?.let { GlideApp.with(this).load(it.icon).into(binding.ivCover) }
    }

    private fun clickListener() {
        // 返回键关闭
        binding.llBack.clickNoRepeat {
            finish()
        }
        // 选择相册
        binding.llAddAlbum.clickNoRepeat {
            openAlbum()
        }
        //选择卡片
        binding.llAddLib.clickNoRepeat {
            selectCard()
        }
        //文字
        binding.llText.clickNoRepeat {
            // Opens text mode: the image grid is hidden while typing and the save button becomes
            // "完成".
            binding.svContent.visibility = View.VISIBLE
            binding.llBottom.visibility = View.GONE
            showSoftInput(binding.etContent)
            isInput = true
            binding.llSave.visibility = View.VISIBLE
            binding.tvSave.text = "完成"
            binding.recyclerView.visibility = View.GONE
        }
        //点击软盘出现
        binding.llContent.clickNoRepeat {
            showSoftInput(binding.etContent)
        }
        //保存或完成文字
        binding.llSave.clickNoRepeat {
            // The same button first ends text mode and shows the grid again through setImages;
            // only a second press with isInput false submits.
            if (isInput) {
                hideSoftInput(binding.etContent)
                isInput = false
                binding.tvSave.text = "保存"
                binding.llBottom.visibility = View.VISIBLE
                setImages()
            } else {
                save()
            }
        }
    }

    private fun openAlbum() {
        // Remaining slots, for example 5 images already chosen gives at most 7 more.
        val size = 12 - images.size
        if (size == 0) {
            showToast("添加文件已达到上限！")
            return
        }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .theme(R.style.picture_WeChat_style)// 主题样式设置 **
            .isWeChatStyle(true) //开启微信效果
            .maxSelectNum(size) //最大图片选择数量 int
            .imageSpanCount(3) // 每行显示个数 int
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    // Selections without a real path are skipped; if an exception is thrown, any
                    // paths already added stay in images but setImages is not called.
                    if (result == null || result.size == 0)
                        return
                    try {
                        for (media in result) {
                            val realPath: String = media.realPath ?: continue
                            images.add(realPath)
                        }
                        setImages()
                    } catch (e: Exception) {
                        return
                    }
                }

                override fun onCancel() {}
            })
    }

    private fun selectCard() {
        val size = 12 - images.size
        if (size == 0) {
            showToast("添加文件已达到上限！")
            return
        }
        val intent = Intent(this, SelectFilesLibActivity::class.java)
        // Passes the remaining slot count to the picker, computed the same way as in openAlbum.
        intent.putExtra("max", size)
        activityResultLauncher.launch(intent)
    }

    private fun setImages() {
        // An empty list only hides the grid and leaves the save bar as it is; any images make the
        // text area, grid and save button visible.
        if (images.size <= 0) {
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.svContent.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvSave.text = "保存"
            binding.llSave.visibility = View.VISIBLE
        }
        adapter?.setList(images)
    }

    private fun save() {
        val content: String = binding.etContent.text.toString()
        val list = images
        val size = list.size
        // Rejects a submit only when there is neither text nor an image; text alone or images
        // alone is enough.
        if (TextUtils.isEmpty(content) && size == 0) {
            showToast("你还没有写批注！")
            return
        }
        showLoading("正在提交，请稍等...")
        if (list.size != 0) {//有选择图片
            // With images, the comment is not sent here; setUploadResult sends it once
            // filesLiveData returns the uploaded paths.
            uploadViewModel.uploadFiles(list)
        } else {
            // With no images, the comment goes out directly with an empty icon string.
            cardViewModel.comment(cardId, "add", content, "", 0)//直接上传
        }
    }

    /**
     * 图片上传结果
     */
    private fun setUploadResult(list: List<String>) {
        // Stays empty when the upload returns no paths, so the comment is still sent without
        // images.
        var icons = ""
        showLoading("")
        // The text is read again at upload time, so it reflects the editor when the upload
        // finishes.
        val content = binding.etContent.text.toString()
        if (list.isNotEmpty()) {
            val buffer = StringBuffer()
            for (s in list) {
                buffer.append("," + s)
            }
            icons = buffer.toString()
            // Each path gets a leading comma, then the first one is removed: ["a", "b"] builds
            // ",a,b" and then "a,b".
            icons = icons.substring(1)
        }
        cardViewModel.comment(cardId, "add", content, icons, 0)//发送请求
    }

    /**
     * 添加批注成功
     */
    private fun addCommentSuccess(refresh: Boolean) {
        showLoading("")
        // Other screens listening for RefreshCommentEvent reload their comments before this screen
        // closes.
        EventBus.getDefault().post(RefreshCommentEvent(true))//通知刷新批注
        finish()
    }

}

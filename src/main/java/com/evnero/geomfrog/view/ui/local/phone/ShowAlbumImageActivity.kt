/*
 * Shows a swipeable pager of local images taken from one of four shared image lists, chosen by the
 * "type" extra, and lets the user send the image on screen to upload. initView reads the extras,
 * wires the pager, the buttons and an activity-result launcher; createObserver then fills the
 * adapter and jumps to the start page. Upload opens SelectLibActivity, and on return the folder in
 * GlobalData.selectFolder drives uploadWaitFiles. That method moves the selection into
 * GlobalData.waitUploadCardLists, opens a preview screen, posts FinishLocalEvent and finishes.
 */
package com.evnero.geomfrog.view.ui.local.phone

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.databinding.ActivityShowAlbumImageBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.event.FinishLocalEvent
import com.evnero.geomfrog.view.adapter.ShowAlbumAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.local.preview.PreviewUploadImageActivity
import com.evnero.geomfrog.view.ui.local.preview.ShowPreviewUploadActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.AlbumViewModel
import com.evnero.geomfrog.viewmodel.state.LocalAppImageViewModel
import com.evnero.geomfrog.viewmodel.state.LocalScreenshotsViewModel
import com.evnero.geomfrog.viewmodel.state.LocalWechatImageViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc   : 预览本地相册图像
 */
class ShowAlbumImageActivity : BaseActivity<ActivityShowAlbumImageBinding>() {
    /**
     * Shared view models are looked up by string key, so this screen reads file lists that other
     * screens holding the same key have filled.
     */
    private val albumViewModel: AlbumViewModel by shareViewModels("album")
    private val screenshotsViewModel: LocalScreenshotsViewModel by shareViewModels("screenshot")
    private val appImageViewModel: LocalAppImageViewModel by shareViewModels("appImage")
    private val wechatImageViewModel : LocalWechatImageViewModel by shareViewModels("appImage")
    /**
     * Starts from the "position" extra and then follows swipes; uploadWaitFiles uses it to pick
     * the image to queue.
     */
    private var position: Int = 0
    private var adapter: ShowAlbumAdapter? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var type = 0 //0是本地相册，1是截图，2是应用图片，3是微信图片

    /**
     * uploadWaitFiles posts this event itself, so this screen and any other registered subscriber
     * close together once an upload is queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishLocalEvent) {
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so events are only received while the
        // activity exists.
        EventBus.getDefault().register(this)
        type = this@ShowAlbumImageActivity.intent.getIntExtra("type", 0)
        position = this@ShowAlbumImageActivity.intent.getIntExtra("position", 0)
        adapter = ShowAlbumAdapter()
        binding.vp2List.adapter = adapter
        binding.vp2List.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the field in step with the visible page, so upload takes the page on
                // screen and not the initial one.
                this@ShowAlbumImageActivity.position = position
            }
        })
        binding.llShowAlbumBack.clickNoRepeat {
            finish()
        }
        binding.llUpload.clickNoRepeat {
            pickUploadFolder()
        }
        // The launcher is created during initView because the Activity Result API requires
        // registration before the activity is started.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (GlobalData.selectFolder != null) {
                val folderId = GlobalData.selectFolder?.folderId ?: 0
                val folderName = GlobalData.selectFolder?.name ?: ""
                val isTeamFolder = GlobalData.selectFolder?.teamFolder ?: false
                // Positive ids and -1 go ahead, for example 5 or -1; 0, which is also the default
                // for a missing id, and other negatives do nothing.
                if (folderId > 0 || folderId == -1) {
                    uploadWaitFiles(
                        folderId,
                        folderName,
                        isTeamFolder
                    )
                    // Cleared only after the hand-off, so a later return from the picker cannot
                    // reuse this folder.
                    GlobalData.selectFolder = null
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        adapter?.setList(getData())
        // Applied after setList, so the index refers to the loaded items.
        binding.vp2List.setCurrentItem(position)
    }

    private fun pickUploadFolder() {
        val intent = Intent(this, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }
    private fun uploadWaitFiles(folderId: Int, folderName: String, isTeamFolder: Boolean) {
        // The visible image is appended to the shared selection list, which may already hold items
        // picked elsewhere; nothing is added if the adapter has no item at that index.
        adapter?.getItem(position)?.let {
            SelectLocalFileExt.selectList.add(it)
        }
        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.count())
        // Reached only when no item was found at position and nothing was selected earlier.
        if (SelectLocalFileExt.selectList.size == 0) {
            showToast("请选择要上传的文件！")
            return
        }
        for (it in SelectLocalFileExt.selectList) {
            val card = PreviewUploadCardBean()
            card.path = it.path
            card.name = it.name
            card.folderId = folderId
            card.folderName = folderName
            card.isTeam = isTeamFolder
            GlobalData.waitUploadCardLists.add(card)
        }
        // The check counts the whole global queue, including earlier entries. With one card the
        // single preview opens at index 0; with two or more cards the multi-image preview opens.
        if (GlobalData.waitUploadCardLists.size == 1) {
            val intent = Intent(this, ShowPreviewUploadActivity::class.java)
            intent.putExtra("title", "上传")
            intent.putExtra("operateType", 8)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderName", folderName)
            intent.putExtra("isTeamFolder", isTeamFolder)
            intent.putExtra("index", 0)
            startActivity(intent)
        } else {
            val intent = Intent(this, PreviewUploadImageActivity::class.java)
            intent.putExtra("title", "上传")
            intent.putExtra("operateType", 8)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderName", folderName)
            intent.putExtra("isTeamFolder", isTeamFolder)
            startActivity(intent)
        }
        // The selection is cleared after being copied into cards, so the same files are not queued
        // twice.
        SelectLocalFileExt.selectList.clear()
        EventBus.getDefault().post(FinishLocalEvent(true))
        finish()


    }
    private fun getData(): List<AlbumBean> {
        // Maps type to the matching shared list; any other value gives an empty pager.
        return when (type) {
            0 -> {
                albumViewModel.files
            }
            1 -> {
                screenshotsViewModel.files
            }
            2 -> {
                appImageViewModel.files
            }
            3 -> {
                wechatImageViewModel.files
            }
            else -> {
                mutableListOf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

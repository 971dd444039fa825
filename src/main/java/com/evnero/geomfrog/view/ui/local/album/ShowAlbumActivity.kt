/*
 * Shows a swipeable pager of album files from AlbumViewModel, starting at the index passed in the
 * intent, and lets the user upload the file on screen to a folder picked in SelectLibActivity. The
 * adapter is filled first from the view model's files list. Later pages arrive through
 * fileLiveData when load-more fires and are appended, with page tracking the last page requested.
 * The pager callback keeps position current, so the upload after the picker returns uses the
 * visible file. The chosen folder comes back through GlobalData.selectFolder, which is cleared
 * once an upload is queued.
 */
package com.evnero.geomfrog.view.ui.local.album

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.databinding.ActivityShowAlbumBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.evnero.geomfrog.view.adapter.ShowAlbumAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.AlbumViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class ShowAlbumActivity : BaseActivity<ActivityShowAlbumBinding>() {
    private val albumViewModel: AlbumViewModel = ShareViewModelProvider.get(this, AlbumViewModel::class.java)
    /**
     * Index of the last album page requested, seeded from the pageIndex extra; loadData
     * pre-increments it, so the first load-more asks for pageIndex + 1.
     */
    private var page = 0
    /**
     * Index of the visible pager item, read by createObserver and uploadWaitFiles.
     */
    private var position = 0
    private var adapter: ShowAlbumAdapter? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>


    override fun initView(savedInstanceState: Bundle?) {
        position = intent.getIntExtra("position", 0)
        page = intent.getIntExtra("pageIndex", 0)
        adapter = ShowAlbumAdapter()
        binding.vp2List.adapter = adapter
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadData() }
        binding.vp2List.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Qualified so the activity field is set rather than the callback's parameter of
                // the same name.
                this@ShowAlbumActivity.position = position
            }
        })
        binding.llShowAlbumBack.clickNoRepeat { finish() }
        binding.llShowAlbumUpload.clickNoRepeat {
            pickUploadFolder()
        }

        // Registered during initView because result launchers must be registered before the
        // activity is started.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (GlobalData.selectFolder != null) {
                    val parentId: Int = GlobalData.selectFolder?.folderId ?: 0
                    val folderName: String = GlobalData.selectFolder?.name ?: ""
                    val team: Boolean = GlobalData.selectFolder?.teamFolder ?: false
                    // Only a positive id or -1 starts an upload; 0, which a null id also becomes,
                    // does nothing and leaves selectFolder set.
                    if (parentId > 0 || parentId == -1) {
                        uploadWaitFiles(parentId, folderName, team)
                        GlobalData.selectFolder = null
                    }
                }
            }
    }

    override fun createObserver() {
        super.createObserver()
        // A page already held by the view model is shown through files below, not appended again.
        var skipHeldPage = albumViewModel.fileLiveData.value != null
        albumViewModel.fileLiveData.observe(this@ShowAlbumActivity) { data ->
            if (skipHeldPage) {
                skipHeldPage = false
                return@observe
            }
            setData(data)
        }
        albumViewModel.files.let {
            // Requires position to be a valid index into files; adds the current file to the
            // shared waiting list only if it is not already there.
            if (it[position] !in AlbumSelectActivity.waitUploadLocalImages) AlbumSelectActivity.waitUploadLocalImages.add(it[position])
            adapter?.setList(it)
        }
        // Called after setList so the pager has items to move to.
        binding.vp2List.setCurrentItem(position)
    }


    private fun loadData() {
        // Pre-incremented so that page already holds the requested number when setData decides
        // between replacing and appending.
        albumViewModel.loadAlbumList(++page)
    }

    private fun setData(result: List<AlbumBean>) {
        adapter?.loadMoreModule?.loadMoreComplete()
        if (result == null || result.size == 0) {
            // An empty page ends load-more so no further requests are made.
            adapter?.loadMoreModule?.loadMoreEnd(true)
        }
        // Page 0 replaces the list, and a single item turns off swiping; any later page is
        // appended.
        if (page == 0) {
            adapter?.setList(result)
            if (result.size == 1) {
                binding.vp2List.isUserInputEnabled = false
            }
        } else {
            adapter?.addData(result)
        }
    }


    private fun pickUploadFolder() {
        val intent = Intent(this, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }

    private fun uploadWaitFiles(parentId: Int, folderName: String, isTeam: Boolean) {
        val waitUpload = UploadCardBean.FileBean()
        val localImages: MutableList<String> = ArrayList()

        // Only the current file is queued, e.g. position 3 sends the path of files[3] as a
        // one-item list.
        localImages.add(albumViewModel.files[position].path.toString())
        MyApp.uploadManager.prepareFileUpload(
            parentId, folderName, isTeam, localImages
        )
    }

    private fun showUploadPopup(upload: Boolean) {
        if (upload) {
            showUploadToast()
            // The toast stays up for 3000 ms before the handler removes it.
            handler.sendEmptyMessageDelayed(2, 3000)
        }
    }

    // Message 2 dismisses the upload toast shown by showUploadPopup
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 2) {
                toastPopup?.dismiss()
                toastPopup = null
            }
        }
    }
}

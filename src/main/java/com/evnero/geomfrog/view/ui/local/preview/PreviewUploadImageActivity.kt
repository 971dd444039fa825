/*
 * Shows the images queued in GlobalData.waitUploadCardLists as a three-column grid and hands them
 * to MyApp.uploadManager once a destination folder is known. The folder comes from intent extras,
 * or from SelectLibActivity, whose choice is read from GlobalData.selectFolder instead of from the
 * returned Intent. Tapping an image opens ShowPreviewUploadActivity at that index with the same
 * folder state. After handing off, it posts finish events, clears the shared list and leaves. It
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.evnero.geomfrog.view.ui.local.preview

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.databinding.ActivityPreviewUploadImageBinding
import com.evnero.geomfrog.model.event.FinishPreviewUploadEvent
import com.evnero.geomfrog.model.event.FinishSelectFolderEvent
import com.evnero.geomfrog.model.event.FinishSelectLibEvent
import com.evnero.geomfrog.view.adapter.PreviewUploadAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class PreviewUploadImageActivity :
    BaseActivity<ActivityPreviewUploadImageBinding>() {

    private var operateType: Int = 8
    private var title: String? = null
    private var type: Int = 0
    private var folderName: String? = null
    private var folderId: Int = 0//从文件夹选项进来，为0时可选择
    private var isTeam: Boolean = false

    private var adapter: PreviewUploadAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        title = intent.getStringExtra("title")
        type = intent.getIntExtra("type", 2)
        folderId = intent.getIntExtra("folderId", 0)
        folderName = intent.getStringExtra("folderName")
        isTeam = intent.getBooleanExtra("isTeamFolder", false)

        val layoutManager = GridLayoutManager(this, 3)
        binding.rvList.layoutManager = layoutManager
        adapter = PreviewUploadAdapter()
        binding.rvList.adapter = adapter
        // The adapter is given the shared pending list that the upload and back paths later clear.
        adapter?.setList(GlobalData.waitUploadCardLists)

        // A positive folderId means the destination is already fixed, so its name is shown at
        // once.
        if (folderId > 0) binding.tvPreviewUploadName.text = folderName

        // With a known folder the upload starts straight away; otherwise the folder picker opens
        // first, and its result callback starts the upload.
        binding.llPreviewUploadUpload.clickNoRepeat {
            if (folderId > 0) {
                startUpload()
            } else pickUploadFolder()
        }

        binding.llPreviewUploadBack.clickNoRepeat {
            // Leaving discards the queued images. When the activity count is 1 or less, the main
            // screen is opened instead of just finishing.
            GlobalData.waitUploadCardLists.clear()
            if (getActivityNum() <= 1) {
                goMainActivity()
            } else finish()
        }

        binding.clPreviewUploadBottom.clickNoRepeat {
            pickUploadFolder()
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            goShowPreviewUploadActivity(position)
        }

        // The callback ignores the result code and data and relies only on
        // GlobalData.selectFolder. For example, a picked folder with id 12 updates the label and
        // uploads, while a null selection changes nothing. registerForActivityResult must run
        // before the activity is started, so this registration has to stay in setup.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (GlobalData.selectFolder != null) {
                    folderId = GlobalData.selectFolder?.folderId ?: 0
                    isTeam = GlobalData.selectFolder?.teamFolder ?: false
                    folderName = GlobalData.selectFolder?.name.toString()
                    if (folderId > 0) {
                        binding.tvPreviewUploadName.text = folderName
                        startUpload()
                    }
                }
                // The selection is cleared each time so that a stale choice cannot trigger a later
                // upload.
                GlobalData.selectFolder = null
            }
        getTaskNum()
    }

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private fun pickUploadFolder() {
        activityResultLauncher.launch(
            Intent(
                this,
                SelectLibActivity::class.java
            ).apply { putExtra("title", "上传") })
    }

    private fun startUpload() {
        if (operateType == 8) {
            Timber.i("----------uplaod---------")
            // The shared list is cleared only after this call returns.
            MyApp.uploadManager.prepareFileUpload2(
                folderId,
                folderName.toString(),
                isTeam,
                GlobalData.waitUploadCardLists
            )

            EventBus.getDefault().post(FinishSelectFolderEvent(true))
            EventBus.getDefault().post(FinishSelectLibEvent(true))
            // Any open ShowPreviewUploadActivity also finishes on this event.
            EventBus.getDefault().post(FinishPreviewUploadEvent(true))

            GlobalData.waitUploadCardLists.clear()

            if (getActivityNum() <= 1) {
                goMainActivity()
            } else finish()
        }
    }

    private fun goShowPreviewUploadActivity(index: Int) {
        startActivity(
            Intent(
                this,
                ShowPreviewUploadActivity::class.java
            ).apply {
                putExtra("title", "上传")
                putExtra("operateType", operateType)
                putExtra("folderId", folderId)
                putExtra("folderName", folderName)
                putExtra("isTeamFolder", isTeam)

                // Opens the pager at the tapped image.
                putExtra("index", index)
            })
    }

    /**
     * Closes this screen when either preview screen posts FinishPreviewUploadEvent from
     * startUpload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishPreviewUploadEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles the system back button the same way as the on-screen back button.
     */
    override fun onBackPressed() {
        GlobalData.waitUploadCardLists.clear()
        if (getActivityNum() <= 1) {
            goMainActivity()
        } else finish()
    }
}

/*
 * Shows the same shared list of queued images as a one-page-at-a-time horizontal pager, opened at
 * the index passed in. It tracks which page is visible so that a ShowLabelPopupEvent opens
 * AddUploadFileLabelPopup for that image. The label edits are written straight into the items of
 * GlobalData.waitUploadCardLists, so the grid screen sees them too. Choosing a folder and
 * uploading work as on the grid screen, and FinishPreviewUploadEvent closes both screens. EventBus
 * registration in initView is paired with unregistering in onDestroy.
 */
package com.evnero.geomfrog.view.ui.local.preview

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityShowPreviewUploadBinding
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.event.FinishPreviewUploadEvent
import com.evnero.geomfrog.model.event.FinishSelectFolderEvent
import com.evnero.geomfrog.model.event.FinishSelectLibEvent
import com.evnero.geomfrog.model.event.ShowLabelPopupEvent
import com.evnero.geomfrog.view.adapter.ShowPreviewUploadAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.widget.popup.AddUploadFileLabelPopup
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ShowPreviewUploadActivity :
    BaseActivity<ActivityShowPreviewUploadBinding>() {

    private var operateType: Int = 8
    private var title: String? = null
    private var type: Int = 0
    private var folderName: String? = null
    private var folderId: Int = 0//从文件夹选项进来，为0时可选择
    private var isTeam: Boolean = false

    private var adapter: ShowPreviewUploadAdapter? = null

    private var addLabelPopup: AddUploadFileLabelPopup? = null
    /**
     * Index of the page currently shown. It is seeded from the intent, updated by the scroll
     * listener and read when the label popup is requested.
     */
    private var position = 0

    /**
     * The event carries no index, so the popup uses the tracked page position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowLabelPopupEvent) {
        showAddLabelPopup(position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishPreviewUploadEvent) {
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Unlike the grid screen, going back here keeps the queued images.
        binding.llShowPreviewUploadBack.clickNoRepeat {
            if (getActivityNum() <= 1) {
                goMainActivity()
            } else finish()
        }

        title = intent.getStringExtra("title")
        type = intent.getIntExtra("type", 2)
        folderId = intent.getIntExtra("folderId", 0)
        folderName = intent.getStringExtra("folderName")
        isTeam = intent.getBooleanExtra("isTeamFolder", false)
        // curIndex is declared further down, but its initializer runs during construction, so this
        // value replaces the 0.
        curIndex = intent.getIntExtra("index", 0)

        val lm = LinearLayoutManager(this)
        lm.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvList.layoutManager = lm
        // The snap helper settles each swipe on a single page, so the first visible item is
        // normally the page on screen.
        PagerSnapHelper().attachToRecyclerView(binding.rvList)

        adapter = ShowPreviewUploadAdapter()
        binding.rvList.adapter = adapter
        // With exactly one queued image the adapter is told to hide its select control.
        if (GlobalData.waitUploadCardLists.size == 1) adapter?.isHideSelect = true
        adapter?.setList(GlobalData.waitUploadCardLists)
        binding.rvList.scrollToPosition(curIndex)

        // Seeded so that the popup targets the right image even before any scroll callback
        // arrives.
        position = curIndex
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // findFirstVisibleItemPosition gives the leftmost, even partly visible item.
                    // For example, while swiping from page 2 to page 3, p stays 2 until page 2 has
                    // fully left the screen.
                    val p: Int = layoutManager.findFirstVisibleItemPosition()
                    Timber.i("---------cardP=" + position)
                    position = p
                }
            }
        })

        if (folderId > 0) binding.tvPreviewUploadName.text = folderName

        binding.llPreviewUploadUpload.clickNoRepeat {
            if (folderId > 0) {
                startUpload()
            } else pickUploadFolder()
        }

        binding.clPreviewUploadBottom.clickNoRepeat {
            pickUploadFolder()
        }

        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The folder is read from GlobalData.selectFolder, as on the grid screen, and
                // cleared afterwards so that a stale pick cannot upload later.
                if (GlobalData.selectFolder != null) {
                    folderId = GlobalData.selectFolder?.folderId ?: 0
                    isTeam = GlobalData.selectFolder?.teamFolder ?: false
                    folderName = GlobalData.selectFolder?.name.toString()
                    if (folderId > 0) {
                        binding.tvPreviewUploadName.text = folderName
                        startUpload()
                    }
                }
                GlobalData.selectFolder = null
            }
        getTaskNum()
    }

    private var curIndex = 0

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private fun pickUploadFolder() {
        activityResultLauncher.launch(
            Intent(
                this,
                SelectLibActivity::class.java
            ).apply { putExtra("title", "上传") })
    }

    /**
     * The upload also closes the grid screen underneath through FinishPreviewUploadEvent.
     */
    private fun startUpload() {
        if (operateType == 8) {
            Timber.i("----------uplaod---------")
            MyApp.uploadManager.prepareFileUpload2(
                folderId,
                folderName.toString(),
                isTeam,
                GlobalData.waitUploadCardLists
            )

            EventBus.getDefault().post(FinishSelectFolderEvent(true))
            EventBus.getDefault().post(FinishSelectLibEvent(true))
            EventBus.getDefault().post(FinishPreviewUploadEvent(true))

            GlobalData.waitUploadCardLists.clear()

            if (getActivityNum() <= 1) {
                goMainActivity()
            } else finish()
        }
    }

    /**
     * position must be a valid index into the shared list, or the lookup throws. The parameter
     * shadows the field, so the popup keeps the image it was opened for even if the user swipes
     * meanwhile.
     */
    fun showAddLabelPopup(position: Int) {
        val bean: PreviewUploadCardBean = GlobalData.waitUploadCardLists[position]

        // Any earlier popup is dismissed first, so only one is ever held.
        if (addLabelPopup != null) {
            addLabelPopup?.dismiss()
            addLabelPopup = null
        }
        Timber.i("----------showAddLabelPopup=" + bean.labels)
        addLabelPopup =
            AddUploadFileLabelPopup(
                this@ShowPreviewUploadActivity,
                bean.labels,
                object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        when (v.id) {
                            R.id.tvPopupOk -> { //提交修改
                                addLabelPopup?.dismiss()
                                // If the popup reference is already gone, an empty selection is
                                // used.
                                val selectData: MutableList<LabelStateBean> =
                                    addLabelPopup?.selectData
                                        ?: mutableListOf()

                                //回传数据label是字符串数组
                                val labels: MutableList<String> = mutableListOf()
                                // An empty selection produces an empty labels list, so confirming
                                // with nothing selected clears the labels.
                                if (selectData.size == 0) {
                                } else {
                                    for (item in selectData) {
                                        labels.add(item.name.toString())
                                    }
                                }
                                //数据赋值
                                if (adapter?.isAllSelect == true) {
                                    // With all-select on, every queued image gets the same labels
                                    // list instance. For example, with three images and "A" and
                                    // "B" chosen, all three get ["A","B"]; otherwise only the
                                    // image at position changes.
                                    for (item in GlobalData.waitUploadCardLists) {
                                        item.labels = labels
                                    }
                                } else {
                                    GlobalData.waitUploadCardLists[position].labels = labels
                                }
                                // A full refresh is used because one item or all of them may have
                                // changed.
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                })
        // The popup is anchored to the bottom of the screen.
        addLabelPopup?.setPopupGravity(Gravity.BOTTOM)
        addLabelPopup?.showPopupWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

package com.evnero.geomfrog.view.ui.lib.folder.center

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.local.audio.RecordAudioActivity
import com.evnero.geomfrog.view.ui.local.camera.MyCameraActivity
import com.evnero.geomfrog.view.ui.local.preview.PreviewUploadImageActivity
import com.evnero.geomfrog.view.ui.local.preview.ShowPreviewUploadActivity
import com.evnero.geomfrog.view.widget.popup.FolderSortPopup
import com.evnero.geomfrog.viewmodel.state.FolderFilterViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.UriUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber

// This file shows part 8 of 11 of the FolderCenterActivity class. This part holds the
// share, upload, permission, camera and sort-popup handling. It uses these members,
// which are declared in other parts:
//   private val mViewModel: FolderViewModel
//   private val cardViewModel: CardViewModel
//   private fun refresh()
//   private fun switchLayout()
//   private fun openCamera()
//   private fun switchModel()
//   private fun showDeleteCardDialog(list: List<CardBean>, nodes: List<InsideFolderBean>)
//   private fun showShareDialog()
//   private fun showCardShareFormatPopup(cards: List<CardBean>)
//   private fun share(type: Int, cover: String)
//   private fun cardIsImage(card: CardBean): Boolean
class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>(), CardSelectCheckListener,
    FolderSelectCheckListener {
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var cameraType = 0//0-拍照 1-扫描 2-录像 3-条形码
    private var cover: String? = null
    private var coverOne: String? = null
    private var folderId = 0
    private var identity = 0
    private var isLongImageShare = false
    private var isShareFolder = false
    private var multiSelectModel = false
    private var name: String? = null
    private var page = 1
    private var selectCardPosition = 0
    private var shareCardId = 0
    private var shareFolderId = 0
    private var shareName: String? = null
    private var sortPopup: FolderSortPopup? = null
    private var teamFolder = false
    private val folderFilterViewModel = FolderFilterViewModel()
    private var sort: String? = null
    private var order: String? = null
    private var style = 0
    private var layout = 0
    private var operateType = 0//0-复制 1-移动
    private var shareType = 0//0-长按分享操作 1-点击分享操作
    private val handler = object : Handler(Looper.getMainLooper()) {}
    val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onResult(platform: SHARE_MEDIA?) {
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }
    }

    private fun getShareThumb() {
        // In single mode the card comes from selectCardPosition, which must be a valid index into
        // filterCards.
        val cards: MutableList<CardBean> = if (multiSelectModel) {
            SelectFolderAndCardExt.cardSelectList
        } else {
            mutableListOf(folderFilterViewModel.filterCards[selectCardPosition])
        }
        if (cards.size != 0) {
            shareCardId = cards[0].cardId
            shareName = cards[0].name
            cardViewModel.getShareCardThumb(cards[0].icon.toString())
        } else {
            showToast("您还没有选择要分享的文件")
        }
        // Multi-select is left even when nothing was selected and only the toast is shown.
        multiSelectModel = false
        binding.swipeRefreshLayout.isEnableRefresh = true
        switchModel()
    }

    private fun getShareFolderThumb() {
        Timber.i("-----------cover=$coverOne")
        if (isShareFolder) {//分享文件夹
            // Thumbnail priority is the folder cover, then the first filtered card's icon, then
            // the first sub-folder's files, and otherwise an empty cover.
            if (coverOne.isNullOrEmpty()) {//1：文件夹没有封面，显示第一个卡片图：卡片列表没内容(空文件夹)，显示logo
                if (folderFilterViewModel.filterCards.size > 0) {//卡片列表有内容
                    cardViewModel.getShareCardThumb(folderFilterViewModel.filterCards[0].icon.toString())
                }
                //2：文件夹没有封面，显示第一个文件夹封面：卡片列表没内容，文件夹列表有内容
                else if (mViewModel.sonFolders.size > 0) {
                    // The sub-folder's files are fetched with the current page, order and sort so
                    // that its first file can serve as the thumbnail.
                    val folderId = mViewModel.sonFolders[0].folderId
                    val jsonObject = JSONObject()
                    jsonObject.put("folderId", folderId)
                    val searchParam = jsonObject.toString()
                    cardViewModel.filterFolderAllFilesForThumb(page, searchParam, order, sort)
                } else {
                    setShareThumb("")
                }
            }
            //3：文件夹有封面
            else {
                cardViewModel.getShareCardThumb(coverOne.toString())
            }
        } else {//分享文件
            // This branch requires nodeSelectList to hold at least one entry; only the first
            // selected folder node decides the thumbnail.
            val fileCover = SelectFolderAndCardExt.nodeSelectList[0].cover
            val cards = SelectFolderAndCardExt.nodeSelectList[0].cards
            val split = fileCover?.split(",")
            // A non-empty cover always splits into at least one part. The only fallback here is a
            // node that holds exactly one card, whose icon is used; any other card count gives no
            // thumbnail.
            val note = if (fileCover.isNullOrEmpty() || (split == null || split.isEmpty())) {
                if (cards?.size == 1) {//4：文件没有封面,但文件中只有一个卡片，用卡片图
                    cards.let {
                        it[0].icon
                    }
                } else ""
            } else if (split.size == 1) {//5：文件有一个封面
                split[0]
            } else ""
            if (note.isNullOrEmpty()) {//6：没有可用的封面
                setShareThumb("")
            } else {
                cardViewModel.getShareCardThumb(note)
            }
        }
        // The share and multi-select flags are reset on every path, including the ones that only
        // start an asynchronous thumbnail request.
        isShareFolder = false
        multiSelectModel = false
        binding.swipeRefreshLayout.isEnableRefresh = true
        switchModel()
    }

    private fun setShareThumb(path: String) {
        Timber.i("-----------coverP=$path")
        share(1, if (path.isEmpty()) "" else path)
    }

    private fun shareFriend(arr: ArrayList<FriendBean>, content: String?) {
        val sb = StringBuilder()
        for (fb in arr) {
            sb.append("," + fb.uid)
        }
        // Drops the leading comma, so uids 3 and 7 give "3,7".
        val receiver = sb.toString().substring(1)
        if (multiSelectModel) {
            val cardBeans = SelectFolderAndCardExt.cardSelectList
            val nodeBeans = SelectFolderAndCardExt.nodeSelectList
            if (cardBeans.size == 0 && nodeBeans.size == 0) {
                showToast("你还没有选择文件！")
                return
            }
            if (nodeBeans.size > 0) {
                // Each selected folder is shared with its own request, while all selected cards go
                // in one request with comma-joined ids.
                for (node in nodeBeans) {
                    mViewModel.share(receiver, content, "folder", node.folderId.toString())
                }
            }
            if (cardBeans.size > 0) {
                val cardIds = StringBuffer()
                for (card in cardBeans) {
                    cardIds.append("," + card.cardId)
                }
                val value = cardIds.toString().substring(1)
                Timber.i("---------value=$value")
                mViewModel.share(receiver, content, "file", value)
            }
            multiSelectModel = false
            binding.swipeRefreshLayout.isEnableRefresh = true
            switchModel()
        } else {
            // Outside multi-select, shareType 1 shares shareFolderId and any other value shares
            // the card at selectCardPosition.
            if (shareType == 1) {
                mViewModel.share(receiver, content, "folder", shareFolderId.toString())
            } else {
                val cardBean = folderFilterViewModel.filterCards[selectCardPosition]
                mViewModel.share(receiver, content, "file", cardBean.cardId.toString())
            }
        }
    }

    private fun cardSelectManger(type: Int) {
        isLongImageShare = false
        val cardBeans = SelectFolderAndCardExt.cardSelectList
        val nodeBeans = SelectFolderAndCardExt.nodeSelectList
        if (cardBeans.size == 0 && nodeBeans.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        val hasFolders = nodeBeans.size > 0
        when (type) {
            0 -> {//分享
                if (nodeBeans.size > 0) {
                    shareName = nodeBeans[0].name
                    // With more than one item selected in total, the first name gets the suffix,
                    // for example "A" becomes "A等多个文件".
                    if (nodeBeans.size > 1 || cardBeans.size > 0) {
                        shareName += "等多个文件"
                    }
                } else {
                    shareName = cardBeans[0].name
                    if (cardBeans.size > 1) {
                        shareName += "等多个文件"
                    }
                }
                // The format popup appears only when no folders and more than one card are
                // selected and at least two of those cards are images.
                if (nodeBeans.size > 0 || cardBeans.size == 1) {
                    showShareDialog()
                } else {
                    val imageCardArrays = mutableListOf<CardBean>()
                    cardBeans.forEach {
                        if (cardIsImage(it)) {
                            imageCardArrays.add(it)
                        }
                    }
                    if (imageCardArrays.size <= 1) {//图片卡片不超过一张
                        showShareDialog()
                    } else {//多张图片，选择分享格式
                        showCardShareFormatPopup(imageCardArrays)
                    }
                }
            }
            1 -> {//复制
                // operateType tells the result handler whether the chosen target is for a copy (0)
                // or a move (1); it must be set before launching.
                operateType = 0
                val intent = Intent(this, SelectLibActivity::class.java)
                intent.putExtra("title", "复制")
                // "flag" tells the picker whether folder nodes are part of the selection.
                intent.putExtra("flag", hasFolders)
                activityResultLauncher.launch(intent)
            }
            2 -> {//下载文件
                // Folder nodes are never downloaded; only the selected cards are passed on, even
                // when folders were also selected.
                if (nodeBeans.size > 0) {
                    showToast("暂不支持文件板下载！")
                }
                mViewModel.downloadFiles(cardBeans)
                multiSelectModel = false
                binding.swipeRefreshLayout.isEnableRefresh = true
                switchModel()
            }
            3 -> {//删除
                showDeleteCardDialog(cardBeans, nodeBeans)
            }
            4 -> {//移动
                operateType = 1
                val intent = Intent(this, SelectLibActivity::class.java)
                intent.putExtra("title", "移动")
                intent.putExtra("flag", hasFolders)
                activityResultLauncher.launch(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the share SDK first so that its share callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the video capture started in openVideo.
        if (requestCode == 100 && resultCode == RESULT_OK) {//录像
            val uri = data?.data
            val file = UriUtils.uri2File(uri)
            val filePath = file.path
            if (!filePath.isNullOrEmpty()) {
                try {
                    val uploadCard = PreviewUploadCardBean()
                    // The timestamp name is kept only when the path has no slash; otherwise the
                    // last path segment is used, so "/a/b/v.mp4" gives "v.mp4".
                    var fileName = System.currentTimeMillis().toString()
                    if (filePath.contains("/")) {
                        fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
                    }
                    uploadCard.name = fileName
                    uploadCard.path = filePath
                    uploadCard.folderId = folderId
                    uploadCard.folderName = fileName
                    uploadCard.isTeam = teamFolder
                    // The clip is appended to a global queue, and the queue size then decides
                    // which preview screen opens.
                    GlobalData.waitUploadCardLists.add(uploadCard)
                    pickUploadFolder()
                } catch (e: Exception) {

                }
            }
        }
    }

    private fun pickUploadFolder() {
        // A single pending file opens the single-file preview at index 0. Two or more open the
        // batch preview, which has no index.
        if (GlobalData.waitUploadCardLists.size == 1) {//只有一个待上传文件时预览单个文件
            val intent = Intent(this, ShowPreviewUploadActivity::class.java)
            intent.putExtra("title", "上传")
            intent.putExtra("operateType", 8)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderName", name)
            intent.putExtra("isTeamFolder", teamFolder)
            intent.putExtra("index", 0)
            startActivity(intent)
        } else {
            val intent = Intent(this, PreviewUploadImageActivity::class.java)
            intent.putExtra("title", "上传")
            intent.putExtra("operateType", 8)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderName", name)
            intent.putExtra("isTeamFolder", teamFolder)
            startActivity(intent)
        }
    }

    private fun requestAudioPermission() {
        val permission = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE) //需要的权限
        XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // all is false when only some of the permissions were granted, and recording
                    // then does not start.
                    if (all) {
                        goRecordAudioActivity()
                    } else {
                        showToast("您没有授予拍照权限，几何蛙无法使用录音功能！")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never means the user chose not to be asked again, so the app settings page
                    // is opened instead.
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予录音权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@FolderCenterActivity, permissions)
                    } else {
                        showToast("您没有授予拍照权限，几何蛙无法使用录音功能！")
                    }
                }
            })
    }

    override fun getCameraPermission() {
        super.getCameraPermission()
        // The super call runs first. The capture is then chosen by cameraType, and values outside
        // 0 to 3 start nothing.
        when (cameraType) {
            0 -> {
                openCamera()
            }
            1 -> {
                goCustomCamera()
            }
            2 -> {
                openVideo()
            }
            3 -> {
                goCaptureActivity()
            }
        }
    }

    private fun openVideo() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        startActivityForResult(intent, 100)
    }

    private fun goRecordAudioActivity() {
        val recordAudioIntent = Intent(this, RecordAudioActivity::class.java)
        recordAudioIntent.putExtra("folderId", folderId)
        recordAudioIntent.putExtra("folderName", name)
        recordAudioIntent.putExtra("isTeamFolder", teamFolder)
        startActivity(recordAudioIntent)
    }

    private fun goCustomCamera() {
        val intent = Intent(this, MyCameraActivity::class.java)
        intent.putExtra("folderId", folderId)
        intent.putExtra("folderName", name)
        intent.putExtra("isTeamFolder", teamFolder)
        startActivity(intent)
    }

    private fun showFolderSortPopup() {
        // Any open popup is dismissed before a new one is built, so at most one sort popup is
        // shown.
        sortPopup?.dismiss();
        sortPopup = null
        sortPopup = FolderSortPopup(
            this@FolderCenterActivity,
            layout,
            order,
            sort,
            style,
            object : FolderSortPopup.FolderSortListener {
                override fun sort(sort: String, order: String) {
                    this@FolderCenterActivity.sort = sort
                    this@FolderCenterActivity.order = order
                    // The sort choice is saved globally as well as on the activity, and the list
                    // is refreshed with it.
                    GlobalData.setLibSortStyle(sort)
                    GlobalData.setLibOrderStyle(order)
                    refresh()
                }

                override fun layout(layout: Int) {
                    // The server is updated only when identity is at most 2 and the layout
                    // actually changed. The local layout and the global default are updated in
                    // every case.
                    if (identity <= 2 && this@FolderCenterActivity.layout != layout) mViewModel.setFolder(
                        folderId, "layout", layout.toString()
                    )
                    this@FolderCenterActivity.layout = layout
                    GlobalData.setLibLayoutStyle(layout)
                    switchLayout()
                }

                override fun setStyle(style: Int) {
                    this@FolderCenterActivity.style = style
                    GlobalData.setLibStyleStyle(style)
                    switchLayout()
                }
            })
        sortPopup?.popupGravity = Gravity.BOTTOM or Gravity.RIGHT
        sortPopup?.showPopupWindow(binding.llFolderLayout)
    }

    private fun showUploadPopup(isFinished: Boolean) {
        // Nothing is shown until the upload has finished; message 2 is then posted to the
        // main-looper handler after 3000 ms.
        if (isFinished) {
            showUploadToast()
            handler.sendEmptyMessageDelayed(2, 3000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so that EventBus stops delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // In multi-select, back only leaves selection mode and turns pull-to-refresh back on;
        // otherwise it closes the screen.
        if (multiSelectModel) {
            multiSelectModel = false
            binding.swipeRefreshLayout.isEnableRefresh = true
            switchModel()
        } else {
            finish()
        }
    }

}

package com.evnero.geomfrog.view.ui.lib.folder.center

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.event.FinishFolderActivityEvent
import com.evnero.geomfrog.model.event.RefreshCardEvent
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.CardShareFormatPopup
import com.evnero.geomfrog.view.widget.popup.ShareLongImagePopup
import com.evnero.geomfrog.viewmodel.state.FolderFilterViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ImageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

// This file is one section of the folder center screen class. This section covers the
// delete, copy and move flows, the share dialogs and popups, and the share sending code.
// The members below are declared in other sections and are used here:
//   private val mViewModel: FolderViewModel
//   private val longImageViewModel: CreateLongImageViewModel
//   private val teamViewModel: TeamViewModel
//   private fun refresh()
//   private fun switchModel()
//   private fun getShareThumb()
//   private fun getShareFolderThumb()
class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>(),
    CardSelectCheckListener, FolderSelectCheckListener {

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    // Message 1 triggers a delayed refresh of the folder content
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                refresh()
            }
        }
    }
    private val folderFilterViewModel = FolderFilterViewModel()

    private var attentionPopup: AttentionPopup? = null
    private var shareFormatPopup: CardShareFormatPopup? = null
    private var shareLongImagePopup: ShareLongImagePopup? = null
    private var shareDialog: FolderShareDialog? = null

    // 是否是多选删除当前文件夹的标志
    private var isDeleteCurrentFolder = false

    //是否是团队文件夹
    private var teamFolder = false

    // 标志是否多选模式
    // flag whether multi choice mode
    private var multiSelectModel = false

    // 选中的卡片position
    private var selectCardPosition: Int = 0

    private var folderId: Int = 0

    private var rootId: Int = 0
    private var shareName: String? = null
    private var identity: Int = 0

    private fun setRefreshData(flag: Boolean) {
        if (flag) {
            // Message 1 reaches the handler after 1000 ms and then calls refresh().
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    /**
     * Refreshes at once, with no delay and no use of the id.
     */
    private fun setRefreshData(folderId: Int) {
        refresh()
    }

    // 批量删除确认弹窗
    private fun showDeleteCardDialog(selectCardList: MutableList<CardBean>, selectFolderList: List<InsideFolderBean>) {
        // Closes any popup that is still open, so only one confirmation is ever showing.
        if (attentionPopup != null && attentionPopup!!.isShowing) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = AttentionPopup(this@FolderCenterActivity, "确定要删除所选内容吗？", object : OnItemClickListener() {
            override fun setOnItemClick(v: View) {
                attentionPopup?.dismiss()
                when (v.id) {
                    R.id.tvPopupRight -> {
                        if (selectCardList.size > 0) {
                            val sb = StringBuffer()
                            for (card in selectCardList) {
                                sb.append("," + card.cardId)
                            }
                            // The leading comma is cut off, so card ids 3 and 7 become ",3,7" and
                            // then "3,7". The size check above keeps substring(1) from running on
                            // an empty string.
                            val cardIds = sb.toString().substring(1)
                            mViewModel.multipleChoice(folderId, "remove", cardIds)
                        }
                        if (selectFolderList.size > 0) {
                            for (folder in selectFolderList) {
                                // Team folders are removed through the team model and personal
                                // folders through the folder model.
                                if (teamFolder) {
                                    teamViewModel.operateTeamFolder(folder.folderId, folder.parentId, rootId, "remove", "")
                                } else {
                                    mViewModel.operateFolder(folder.folderId, folder.parentId, rootId, "remove", "")
                                }
                            }
                        }
                        // Leaves multi-select mode and turns pull-to-refresh back on before the
                        // views switch.
                        multiSelectModel = false
                        binding.swipeRefreshLayout.setEnableRefresh(true)
                        switchModel()

                    }
                }
            }
        })
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.popupGravity = Gravity.CENTER
        attentionPopup?.showPopupWindow()
    }

    private fun deleteTeamFolder(folderId: Int, parentId: Int, rootId: Int) {
        try {
            val members: MutableList<Any> = mutableListOf()
            members.clear()
            val members2 = mViewModel.rootFolderBean?.members.toString()
            // An empty member string deletes nothing. A parse error is swallowed below, which also
            // leaves the folder in place with no message.
            if (!TextUtils.isEmpty(members2)) {
                val gson = Gson()
                val list: List<Any> = gson.fromJson(
                    members2, object : TypeToken<List<Any>>() {}.type
                )
                // Identity 0 may delete the team only while the member list has at most one entry.
                // Other identities delete without that check.
                if (identity == 0) {
                    if (list.size > 1) {
                        showToast("该团队还有其他成员，无法删除团队！")
                    } else {
                        teamViewModel.operateTeamFolder(folderId, parentId, rootId, "remove", "")
                    }
                } else {
                    teamViewModel.operateTeamFolder(folderId, parentId, rootId, "remove", "")
                }
            }
        } catch (exception: Exception) {
        }
    }

    // 删除单个文件/文件夹
    private fun deleteFolderSuccess(folderId: Int) {
        // Deleting the folder this screen shows ends the screen. Otherwise the deleted id is
        // posted and the list reloads.
        if (isDeleteCurrentFolder) {// 当前文件夹被删除
            isDeleteCurrentFolder = false
            EventBus.getDefault().post(RefreshCardEvent(true))
            finish()
        } else {
            EventBus.getDefault().post(FinishFolderActivityEvent(folderId))
            refresh()
        }
    }

    // 批量复制，移动/剪切后
    private fun fileCopyOrMove(selectFolderId: Int, fileoperation: String, team: Boolean) {
        // 不能添加自身文件夹
        if (selectFolderId == folderId) {
            showToast("您选择的是当前文件夹，请选择其他文件夹！")
            return
        }
        val selectCardList = SelectFolderAndCardExt.getCardSelectList()
        val selectFolderList = SelectFolderAndCardExt.getNodeSelectList()
        if (selectCardList.size > 0) {
            if ("copy" == fileoperation) {
                mViewModel.addFiles(selectFolderId, selectCardList, team)
            } else {
                val sb = StringBuffer()
                for (card in selectCardList) {
                    sb.append("," + card.cardId)
                }
                // Same joining as the batch delete: a leading comma per id, with the first one
                // removed.
                val cardIds = sb.toString().substring(1)
                mViewModel.multipleChoice(selectFolderId, fileoperation, cardIds)
            }
        }
        if (selectFolderList.size > 0) {
            if (teamFolder){
                // Without a selected folder or a root id, the target folder is used as its own
                // root.
                var rootId = GlobalData.selectFolder?.rootId ?:0
                if (rootId == 0)
                    rootId = selectFolderId
                if ("copy" == fileoperation){
                    for (folder in selectFolderList) {
                        mViewModel.operateFolder(folder.folderId, selectFolderId,
                            rootId, "copy", "")
                    }
                }else{
                    // In a team folder, anything other than "copy" is sent to the team model as
                    // "move", while copies go through the personal folder model.
                    for (folder in selectFolderList) {
                        teamViewModel.operateTeamFolder(folder.folderId, selectFolderId,
                            rootId, "move", "")
                    }
                }
            }else{
                var rootId = GlobalData.selectFolder?.rootId ?:0
                if (rootId == 0)
                    rootId = selectFolderId
                if ("copy" == fileoperation){
                    for (folder in selectFolderList) {
                        mViewModel.operateFolder(folder.folderId, selectFolderId,
                            rootId, "copy", "")
                    }
                }else{
                    // Anything other than "copy" is sent as "move" here.
                    for (folder in selectFolderList) {
                        mViewModel.operateFolder(folder.folderId, selectFolderId,
                            rootId, "move", "")
                    }
                }
            }

        }
        if ("move" == fileoperation) {
        }
        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()

    }

    // 单个复制，移动/剪切后
    private fun singleFileCopyOrMove(selectFolderId: Int, fileoperation: String, team: Boolean) {
        // 不能添加自身文件夹
        if (selectFolderId == folderId) {
            showToast("您选择的是当前文件夹，请选择其他文件夹！")
            return
        }
        val selectCardList = mutableListOf<CardBean>()
        // selectCardPosition must be a valid index into the filtered cards, or this throws. Unlike
        // the batch path, multi-select mode is left as it is.
        val selectCard = folderFilterViewModel.filterCards[selectCardPosition]
        selectCardList.add(selectCard)
        if ("copy" == fileoperation) {
            mViewModel.addFiles(selectFolderId, selectCardList, team)
        } else {
            mViewModel.multipleChoice(selectFolderId, fileoperation, selectCard.cardId.toString())
        }

    }


    private fun showShareDialog(){
        shareDialog = FolderShareDialog(this, object : OnItemClickListener() {
            override fun setOnItemClick(v: View) {
                shareDialog?.dismiss()
                when (v.id) {
                    R.id.item_friend_ll -> {
                        val intent = Intent(this@FolderCenterActivity, SelectContactsActivity::class.java)
                        intent.putExtra("array", ArrayList<Any>())
                        activityResultLauncher.launch(intent)
                    }
                    R.id.item_wx_ll -> {
                        // A folder share sends only the current folder, or an empty list when it
                        // is not loaded. Otherwise the current selection is shared.
                        if (isShareFolder){
                            val folders :MutableList<FolderBean> = mutableListOf()
                            mViewModel.folderBean?.let {  folders.add(it)  }
                            mViewModel.shareFiles2(folders, mutableListOf())
                        }else{
                            mViewModel.shareFiles(SelectFolderAndCardExt.getNodeSelectList(), SelectFolderAndCardExt.getCardSelectList())
                        }
                    }
                }
            }
        })
    }

    private fun showCardShareFormatPopup(cards: MutableList<CardBean>){
        shareFormatPopup = CardShareFormatPopup(this@FolderCenterActivity, object : OnItemClickListener() {
            override fun setOnItemClick(v: View) {
                shareFormatPopup?.dismiss()
                if (v.id == R.id.item_one_ll) {
                    showShareDialog()
                }
                else if (v.id == R.id.item_two_ll) {
                    // A long image takes at most 10 cards.
                    if (cards.size > 10){
                            showToast("一次最多可选择10张图片拼合！")
                    }else{
                        showLongImagePopup(cards)
                    }
                }
            }
        })
        shareFormatPopup?.popupGravity = Gravity.BOTTOM
        shareFormatPopup?.showPopupWindow()
    }

    private fun showLongImagePopup(cards: MutableList<CardBean>){
        Timber.i("------showLongImagePopup------")
        shareLongImagePopup = ShareLongImagePopup(this@FolderCenterActivity, cards,object : OnItemClickListener() {
            override fun setOnItemClick(v: View) {
                // The keyboard is hidden before dismissing, because the popup takes a name as text
                // input.
                shareLongImagePopup?.hideSoftKeyBoard()
                shareLongImagePopup?.dismiss()
                if (v.id == R.id.item_wx_ll) {
                    isLongImageShare = true
                    // sharePlatType is 1 for the WeChat path, where the long image is built right
                    // away, and 0 for the contacts path.
                    sharePlatType = 1
                    showLoading("正在生成长图...")
                    val name = shareLongImagePopup?.inputText?:""
                    longImageViewModel.cards = cards
                    longImageViewModel.name = name
                    longImageViewModel.folderId = folderId
                    longImageViewModel.createLongImage()
                }else if (v.id == R.id.item_friend_ll) {
                    // The card list, name and folder are stored on the long image model but not
                    // built here, and then contacts are picked.
                    isLongImageShare = true
                    sharePlatType = 0
                    val name = shareLongImagePopup?.inputText?:""
                    longImageViewModel.cards = cards
                    longImageViewModel.name = name
                    longImageViewModel.folderId = folderId
                    val intent = Intent(this@FolderCenterActivity, SelectContactsActivity::class.java)
                    intent.putExtra("array", ArrayList<Any>())
                    activityResultLauncher.launch(intent)
                }
            }
        })
        shareLongImagePopup?.popupGravity = Gravity.BOTTOM
        shareLongImagePopup?.showPopupWindow()
    }

    /**
     * Set by setShareFiles and read by share().
     */
    private var shareId: String? = null
    private var sharePlatType = 0
    private var isShareFolder = false
    /**
     * Used as the title of long image shares when it is not empty.
     */
    private var shareMessage: String?= null

    private var isLongImageShare = false

    private fun setShareFiles(shareId: String?){
        // An empty share id ends the flow with a retry message.
        if (TextUtils.isEmpty(shareId)){
            showToast("分享出现问题，请重试！")
            return
        }
        this.shareId = shareId.toString()
        if(isShareFolder){
            getShareFolderThumb()
        }else{
            // The folder thumbnail is used whenever the selection holds a folder. The card
            // thumbnail is used only when the selection is cards alone.
            if (SelectFolderAndCardExt.getNodeSelectList().size > 0){
                getShareFolderThumb()
            }else{
                getShareThumb()
            }
        }
    }

    // 分享到友盟
    private fun share(type: Int, thumb: String?) {
        var shareType = SHARE_MEDIA.WEIXIN
        // Types 1, 2 and 3 map to WeChat, WeChat Moments and QQ. Any other value falls back to
        // WeChat.
        when(type){
            1 -> shareType = SHARE_MEDIA.WEIXIN
            2 -> shareType = SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> shareType = SHARE_MEDIA.QQ
        }
        val umMin = UMMin("https://www.share-landing.example/")
        // The thumbnail is set only for a non-empty path. If decoding fails, the app logo is used
        // instead.
        if (!TextUtils.isEmpty(thumb)){
            try {
                val bitmap = ImageUtils.getBitmap(thumb)
                umMin.setThumb(UMImage(this, bitmap))
            } catch (e: Exception) {
                umMin.setThumb(UMImage(this, R.mipmap.ic_logo))
            }
        }
        umMin.setTitle(shareName?:"分享给你一个文件板")
        // A long image share replaces the folder title with the share message, or with a fixed
        // title when there is no message.
        if (isLongImageShare){
            if ( TextUtils.isEmpty(shareMessage)){
                umMin.setTitle("长图分享")
            }else{
                umMin.setTitle(shareMessage)
            }
        }
        umMin.description = "分享给你一个文件板"
        // The mini program page gets the share id from setShareFiles as a query parameter.
        umMin.path = "pages/otherShare/otherShare?shardId=$shareId"
        umMin.userName = "YOUR_MINI_PROGRAM_USER_NAME"
        ShareAction(this).withMedia(umMin).setPlatform(shareType).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                Log.i("---onStart--","-----1----------$share_media")
            }

            override fun onResult(share_media: SHARE_MEDIA) {
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                showToast("分享失败！")
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                showToast("分享取消！")
            }

        }).share()
    }

}

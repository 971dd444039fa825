/*
 * Shows one card's cover, size and details, and sends the user on from it to viewing, sharing,
 * copying, moving, drawing or downloading. initView reads the ids from the intent and wires the
 * clicks; createObserver then ties each CardViewModel LiveData to a handler and requests the card,
 * so every screen update arrives through those handlers. Opening the source goes through the view
 * model, and the local path that comes back picks a viewer by document type. Sharing is a chain: a
 * share id arriving on shareLiveData requests a thumbnail, and the thumbnail result starts the
 * mini-program share. Copy and move record operateType before folder selection, and the shared
 * result callback reads it back together with GlobalData.selectFolder.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityShowSingleCardBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.CardMorePopup
import com.evnero.geomfrog.view.widget.popup.SharePreviewPopup
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.tencent.smtt.sdk.QbSdk
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.utils.DeviceConfigInternal
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.File
import java.util.ArrayList

class ShowSingleCardActivity : BaseActivity<ActivityShowSingleCardBinding>() {

    /**
     * Both ids come from the starting intent and default to 0 when the extra is absent.
     */
    private var folderId = 0
    private var cardId = 0
    /**
     * Card the user asked to open. Progress and the size label apply only while it matches the
     * shown card, and it stays 0 until openSourceFile takes the download path.
     */
    private var isWillOpenCardId = 0

    private val mViewModel: CardViewModel by viewModels()
    private var cardMorePopup: CardMorePopup?=null
    private var sharePreviewPopup: SharePreviewPopup?=null
    private var shareDialog: FolderShareDialog?=null

    private var identity = 5
    var selectIndex = -1
    /**
     * Set by setShareFiles and placed into the mini-program page path in shareFiles.
     */
    private var shareId = ""

    // 0 复制  1 移动  操作类型
    private var operateType = -1

    override fun initView(savedInstanceState: Bundle?) {
        folderId = intent.getIntExtra("folderId", 0)
        cardId = intent.getIntExtra("cardId", 0)
        clickListener()
    }

    /**
     * One launcher serves both the contacts picker and the folder picker. Its callback tells them
     * apart by the "select" type extra and by GlobalData.selectFolder.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private fun clickListener() {
        binding.llCardBack.clickNoRepeat {
            finish()
        }
        binding.llCardSource.clickNoRepeat {
            openSourceFile()
        }
        binding.llCardMore.clickNoRepeat {
            showCardMorePopup()
        }
        binding.clFolderInfo.clickNoRepeat {
            goCardInfoActivity()
        }
        // Registration happens from initView, during creation, as the Activity Result API requires
        // for launchers used later.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val data: Intent? = it.data
            // Only a result marked "select" carries friends; the extra is cast to
            // ArrayList<FriendBean>, and an empty list opens no preview.
            if ("select"==data?.getStringExtra("type")){
                (data?.getSerializableExtra("friends")as ArrayList<FriendBean>).apply {
                    if (size!=0){
                        showSharePreviewPopup(this)
                    }
                }
            }
            // Into a real folder, a copy (operateType 0) adds files and a move (operateType 1)
            // moves the card. The choice is cleared after every result so it is not reused later.
            GlobalData.selectFolder?.let { folder ->
                if (folder.folderId > 0 && operateType == 0) {
                    mViewModel.addFiles(folder.folderId, folder.teamFolder)
                } else if (folder.folderId > 0 && operateType == 1) {
                    mViewModel.cardMultipleChoice(folder.folderId, "move")
                }
                GlobalData.selectFolder = null
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each view-model stream maps to one handler here, and the card itself is requested only
        // after all of them are attached.
        mViewModel.pathLiveData.observe(this){ setLocalFilePath(it)}
        mViewModel.loadLiveData.observe(this){showLoadingView(it)}
        mViewModel.cardLiveData.observe(this){ setCardBean(it) }
        mViewModel.progressLiveData.observe(this){setCardProgress(it)}
        mViewModel.thumbLiveData.observe(this){setShareThumb(it)} //设置分享缩略图
        mViewModel.shareLiveData.observe(this){setShareFiles(it)} //设置分享ID
        //获取文件信息
        mViewModel.getCard2(cardId)
    }

    /**
     * 设置文件信息
     */
    private fun setCardBean(cardBean: CardBean?) {
        // A null card hides the info block that leads to CardInfoActivity.
        if (cardBean == null) {
            binding.clFolderInfo.visibility = View.GONE
        } else {
            val icon = cardBean.icon
            val size = cardBean.size
            // Readable size with two decimals, e.g. 1536 bytes gives about 1.50KB.
            val s = ConvertUtils.byte2FitMemorySize(size, 2)
            // A missing type counts as jpg, so the label falls back to the image wording.
            val documenttype = cardBean.documenttype?:"jpg"
            //设置打开以及下载按钮显示的文字
            if ("jpg".equals(documenttype, true)
                || "png".equals(documenttype, true)
                || "webp".equals(documenttype, true)
                || "jpeg".equals(documenttype, true)
                || "eps".equals(documenttype, true)
                || "gif".equals(documenttype, true)
                || "svg".equals(documenttype, true)
            ) {
                // The seven image types, matched case-insensitively, get the view-original label;
                // anything else, such as mp4 or pdf, gets the view-file label.
                binding.tvCardOpenSource.text = "查看原图 "
            } else {
                binding.tvCardOpenSource.text = "查看文件 "
            }

            // When this card is the one being opened and has a size, the label shows the size
            // instead, e.g. 2097152 bytes shows 2.00MB. Other cards reset progress to 0.
            if (isWillOpenCardId > 0 && isWillOpenCardId == cardBean.cardId) {
                if (size >0) {
                    binding.tvCardOpenSource.text = s
                }
            }else{
                binding.progress.progress = 0
            }

            // Progress then reflects whether a local copy exists: an empty path gives 0 and any
            // path gives 100, overriding the value set above.
            val localPath = mViewModel.getLocalPath(cardBean.source.toString(), cardBean.hash)
            Timber.i("--------local=$localPath")
            if (TextUtils.isEmpty(localPath)) {
                binding.progress.progress = 0
            } else {
                binding.progress.progress = 100
            }

            // The cover request carries an added referer header.
            val url = GlideUrl(icon,LazyHeaders.Builder()
                .addHeader("referer", "https://www.sample-site.example")
                .build())
            // Glide loads through the context held by DeviceConfigInternal rather than through
            // this Activity.
            GlideApp.with(DeviceConfigInternal.context)
                .load(url)
                .into(binding.ivImageCover)
        }
    }

    /**
     * 文件下载进度监听
     */
    private fun setCardProgress(progress: Int) {
        // Progress is ignored until a source open has been requested, and then applies only if the
        // view model's current card is that card.
        if (isWillOpenCardId > 0) {
            val cardBean = mViewModel.card
            cardBean?.let {
                if (isWillOpenCardId == it.cardId) {
                    binding.progress.setProgress(progress)
                }
            }
        }
    }

    private fun setLocalFilePath(path: String) {
        Timber.i("-------path=$path")
        // An empty path does nothing; otherwise the card's type picks the viewer, defaulting to
        // jpg when the type is missing.
        if (!TextUtils.isEmpty(path)) {
            val cardBean = mViewModel.card
            val documenttype: String = cardBean?.documenttype?:"jpg"
            // This image set is narrower than the label check in setCardBean: eps is absent here,
            // so an eps file falls through to the last branch.
            if ("jpg".equals(documenttype, true) || "png".equals(documenttype, true) || "webp".equals(documenttype, true) || "jpeg".equals(
                    documenttype, true)) {
                //查看图片
                val intent = Intent(this, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("gif".equals(documenttype, true) || "svg".equals(documenttype, true)) {
                //查看gif或svg
                val intent = Intent(this, OriginOtherImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("mp4".equals(documenttype, true) || "3gp".equals(documenttype, true) ||
                "mp3".equals(documenttype, true) || "wav".equals(documenttype, true) || "aac".equals(documenttype, true)
                || "flac".equals(documenttype, true)
            ) {
                //查看视频或音乐
                val intent = Intent(this, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                // Title is the name after the last slash, e.g. /a/b/song.mp3 gives song.mp3; with
                // no slash lastIndexOf is -1 and the whole path is used.
                intent.putExtra("title", path.substring(path.lastIndexOf("/") + 1))
                startActivity(intent)
            } else if ("txt".equals(documenttype, true) || "ppt".equals(documenttype, true) || "pptx".equals(
                    documenttype,
                    true
                ) || "doc".equals(
                    documenttype,
                    true
                ) || "docx".equals(documenttype, true) || "xls".equals(
                    documenttype,
                    true
                ) || "xlsx".equals(
                    documenttype,
                    true
                ) || "pdf".equals(documenttype, true)
            ) {
                //查看文档
                try {
                    // QbSdk file reader options: local set to true, style 1, and menuData holding
                    // a JSON object with this app's package name. A JSON error is only printed, so
                    // the reader still opens with an empty object.
                    val t2 = HashMap<String, String>()
                    t2["local"] = "true"
                    val param = JSONObject()
                    try {
                        param.put("pkgName", this.applicationContext.packageName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    t2["style"] = "1"
                    t2["menuData"] = param.toString()
                    QbSdk.openFileReader(this, path, t2
                    ) { }
                }catch (e:Exception){
                    // Any exception while building the options or opening the reader becomes a
                    // toast instead of a crash.
                    Timber.i("----tbs----${e.message}")
                    showToast("文件打开失败！")
                }

            } else {
                // Types with no viewer, such as zip or eps, are passed on as a File.
                shareFiles(File(path))
            }
        }
    }

    /**
     *打开原文件
     */
    private fun openSourceFile() {
        // Memo and html cards open straight from their source without a download; other types go
        // through the view model to find or fetch a local copy.
        val cardBean = mViewModel.card
        val title:String = cardBean?.name?:""
        val source:String= cardBean?.source?:""
        val documenttype = cardBean?.documenttype
        if (TextUtils.isEmpty(source)) {
            showToast("没有获取到源文件！")
        } else if ("memo".equals(documenttype, true)) {
            //备忘录
            goWriteBoardActivity(source)
        } else if ("html".equals(documenttype, true)) {
            goCommonWebViewActivity(title, source)
        } else {
            // isWillOpenCardId is set before the request so later progress and path results match
            // this card; a null card gives 0, which turns that matching off.
            isWillOpenCardId = cardBean?.cardId?:0
             mViewModel.getFileLocalPath(cardBean)
        }
    }

    /**
     * 分享文件
     */
    private fun shareFiles(type: Int,cover:String?) {
        // Maps 1, 2 and 3 to WEIXIN, WEIXIN_CIRCLE and QQ; any other value keeps WEIXIN.
        var media: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
        when (type) {
            1 -> media = SHARE_MEDIA.WEIXIN
            2 -> media = SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> media = SHARE_MEDIA.QQ
        }
        var selectBean = mViewModel.card
        val webMin = UMMin("https://www.sample-site.example")
        // A thumbnail failure is swallowed, so the share still goes out without a thumb.
        if (!TextUtils.isEmpty(cover)){
            try {
                val bitmap = ImageUtils.getBitmap(cover)
                webMin.setThumb(UMImage(this,bitmap))
            }catch (e:Exception){}
        }
        webMin.title = selectBean?.name?:"分享给你一个文件"
        webMin.description = "分享给你一个文件"
        // The page path carries the id stored by setShareFiles.
        webMin.path = "pages/otherShare/otherShare?shardId=$shareId"
        webMin.userName = "YOUR_MINI_PROGRAM_ID"
        ShareAction(this).withMedia(webMin)
            .setPlatform(media)
            .setCallback(shareListener).share()
    }

    /**
     * Only the start is logged; success is silent, while error and cancel each show a toast.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            Log.i("---onStart--","-----1----------${p0}")
        }

        override fun onResult(p0: SHARE_MEDIA?) {
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            showToast("分享失败！")
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            showToast("分享取消！")
        }
    }
    /**
     * Never null: falls back to an empty CardBean() when no card is loaded.
     */
    fun getCurrentCardBean(): CardBean {
        return mViewModel.card ?: CardBean()
    }

    /**
     * 设置分享的预览图
     */
    private fun setShareThumb (path:String?){
        // Always shares to platform 1; a null or empty path becomes an empty cover, which skips
        // the thumbnail.
        val thumb =if (TextUtils.isEmpty(path))"" else path.toString()
        shareFiles(1,thumb)
    }

    /**
     * 设置分享文件ID
     */
    private fun setShareFiles(shareId:String?){
        // An empty id stops the chain with a toast. Otherwise the id is kept and the card's icon
        // is sent for a thumb; a null icon is passed as the text "null".
        if (TextUtils.isEmpty(shareId)){
            showToast("分享出现问题，请重试！")
        }else{
            this.shareId = shareId.toString()
            val cardBean = mViewModel.card
            mViewModel.getShareCardThumb(cardBean?.icon.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the Umeng share SDK receives results from apps it launches while sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 打开备忘录编辑界面
     */
    private fun goWriteBoardActivity(id: String) {
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("memoId", id)
        // cardId and title are null extras when no card is loaded.
        intent.putExtra("cardId", mViewModel.card?.cardId)
        intent.putExtra("title", mViewModel.card?.name)
        startActivity(intent)
    }

    private fun goCardInfoActivity() {
        val intent = Intent(this, CardInfoActivity::class.java)
        intent.putExtra("cardId", mViewModel.card?.cardId)
        startActivity(intent)
        // Enter animation come_in, with no exit animation for this screen.
        overridePendingTransition(R.anim.come_in, 0)
    }
    private fun goCardCommentActivity(){
        val intent = Intent(this, CardCommentActivity::class.java)
        intent.putExtra("cardId", mViewModel.card?.cardId)
        startActivity(intent)
    }

    /**
     * 分享给好友
     */
    private fun showShareDialog(){
        // Choosing an item dismisses the dialog first. The first option requests a share for this
        // card with an empty first argument; the friend option opens the contacts picker with an
        // empty preselection through the shared launcher.
        shareDialog = FolderShareDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareDialog?.dismiss()
                when (v.id) {
                    R.id.item_wx_ll -> {
                        //分享到微信好友
                        mViewModel.shareSingleFile("",mViewModel.card?.cardId.toString())
                    }
                    R.id.item_friend_ll -> {
                        //分享给好友
                        val intent = Intent(this@ShowSingleCardActivity, SelectContactsActivity::class.java)
                        intent.putExtra("array", ArrayList<FriendBean>())
                        activityResultLauncher.launch(intent)
                    }
                }
            }
        })
    }
    private fun goDrawBoard() {
        val cardBean = mViewModel.card
        // Only jpg, png, webp and jpeg open the whiteboard, and the cover icon rather than the
        // source file is passed as path, with type 5.
        val documenttype = cardBean?.documenttype?:"jpg"
        val icon = cardBean?.icon
        if ("jpg".equals(documenttype, true) || "png".equals(documenttype, true) || "webp".equals(
                documenttype,
                true
            )
            || "jpeg".equals(documenttype, true)
        ) {
            val intent = Intent(this, WhiteBoardActivity::class.java)
            intent.putExtra("type", 5)
            intent.putExtra("path", icon)
            intent.putExtra("cardId", cardBean?.cardId)
            startActivity(intent)
        } else {
            showToast("该文件格式不支持画板功能！")
        }
    }
    private fun showSharePreviewPopup(friends: ArrayList<FriendBean>) {
        // Any earlier preview is dismissed and dropped, so only one is shown at a time.
        if (sharePreviewPopup != null) {
            sharePreviewPopup!!.dismiss()
            sharePreviewPopup = null
        }
        sharePreviewPopup = SharePreviewPopup(
            this,
            SelectFolderAndCardExt.cardSelectList,
            SelectFolderAndCardExt.nodeSelectList,
            friends,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    sharePreviewPopup?.dismiss()
                    if (v.id == R.id.tvPopupRight) {
                        //分享
                        val text = sharePreviewPopup?.getInputText()
                        // Joins uids with commas: each uid is prefixed by a comma and the first
                        // comma is cut off, e.g. uids 7 and 9 give "7,9". The launcher callback
                        // passes only non-empty lists, so substring(1) always has a comma to drop.
                        val buf = StringBuilder()
                        for (f in friends) {
                            buf.append("," + f.uid)
                        }
                        val ids = buf.toString().substring(1)
                        mViewModel.shareFiles(ids, text ?: "")
                        // The confirmation toast appears as soon as the request is issued.
                        showToast("已分享！")
                    }
                }
            })
        sharePreviewPopup?.setPopupGravity(Gravity.CENTER)
        sharePreviewPopup?.showPopupWindow()
    }

    private fun showCardMorePopup() {
        // A new popup is built on every tap, and any earlier one is dismissed first.
        if (cardMorePopup != null) {
            cardMorePopup?.dismiss()
            cardMorePopup = null
        }
        cardMorePopup = CardMorePopup(
            this, 0,
            false,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    cardMorePopup?.dismiss()
                    when (v.id) {
                        R.id.llPopupShare ->
                            //分享
                            showShareDialog()
                        R.id.llPopupCopy -> {
                            //复制
                            if (GlobalData.freeStorageZoom <= 0) {
                                showToast("您的空间容量已达上限，已无法上传！")
                            } else {
                                // operateType must be set before launching, since the shared
                                // result callback reads it to choose addFiles or the move.
                                operateType = 0
                                val intent = Intent(this@ShowSingleCardActivity, SelectLibActivity::class.java)
                                intent.putExtra("title", "复制")
                                activityResultLauncher.launch(intent)
                            }
                        }
                        R.id.llPopupMove -> {
                            //移动
                            operateType = 1
                            val intent = Intent(this@ShowSingleCardActivity, SelectLibActivity::class.java)
                            intent.putExtra("title", "移动")
                            activityResultLauncher.launch(intent)
                        }
                        R.id.llPopupDraw ->
                            //画板
                            goDrawBoard()
                        R.id.llPopupDownload ->
                            //下载
                            mViewModel.downloadFile()
                    }
                }
            })
        // Anchored to the more button, at bottom-right.
        cardMorePopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        cardMorePopup?.showPopupWindow(binding.llCardMore)
    }

}

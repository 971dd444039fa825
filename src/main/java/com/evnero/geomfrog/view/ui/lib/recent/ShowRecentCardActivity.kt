/*
 * Shows the locally recorded recent cards as a horizontal pager, one card per page, and acts on
 * the card in view. CardLocalViewModel supplies the list. Each time the visible page changes, that
 * card's id is passed to CardViewModel, whose card, progress and path updates drive the header,
 * the download bar and the viewer chosen by document type. The menu actions (copy, download, draw,
 * share) all read CardViewModel.card, so they act on the last card fetched. Picking contacts and
 * picking a copy target both return through activityResultLauncher, while a WeChat share runs
 * shareLiveData, then a thumbnail request, then the share library.
 */
package com.evnero.geomfrog.view.ui.lib.recent

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityShowRecentCardBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.CardLocalBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.view.adapter.ShowCardLocalAdapter
import com.evnero.geomfrog.view.ui.lib.card.CardCommentActivity
import com.evnero.geomfrog.view.ui.lib.card.CardInfoActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginOtherImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.DisInterceptTouchListener
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.CardMorePopup
import com.evnero.geomfrog.view.widget.popup.SharePreviewPopup
import com.evnero.geomfrog.viewmodel.request.CardLocalViewModel
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.File

/**
 * Describe: 浏览最近
 */
class ShowRecentCardActivity : BaseActivity<ActivityShowRecentCardBinding>() {
    //等同于startActivityForResult
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Index of the page currently in view. The scroll listener and setCardData keep it in step,
     * and setCardInfo reads it to choose which card to fetch.
     */
    private var position = 0 //显示当前所查看的文件的索引
    private var page = 0
    /**
     * Starting page read from the "index" extra. It is reset to -1 once applied, so later list
     * deliveries do not jump back to it.
     */
    private var index = 0//首先打开的那一条
    private var adapter:ShowCardLocalAdapter?=null
    private var maxLength = 0
    private val mViewModel: CardLocalViewModel by viewModels()
    /**
     * Id of the card the user asked to open. It is set by openSourceFile, and only progress
     * updates for this card move the download bar.
     */
    private var isWillOpenCardId = 0
    private var shareDialog: FolderShareDialog? = null
    private var cardMorePopup: CardMorePopup? = null
    private var sharePreviewPopup: SharePreviewPopup? = null
    private var folderId =0
    private var identity = 5
    var selectIndex = -1

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is absent, the pager starts at the first card (0).
        index = intent.getIntExtra("index", 0)//先取出哪一条
        // Fling gestures on a card page. Up opens the detail screen, and left or right moves one
        // page while keeping within 0..count-1.
        adapter = ShowCardLocalAdapter(object :ShowCardLocalAdapter.FlingListener{
            override fun up() {
                goCardInfoActivity()
            }

            override fun left() {
                Timber.i("----p1=${position}-----count=${getCardCount()}")
                // Example: position 3 with 5 cards gives 4 < 5, so it scrolls to 4. At position 4,
                // 5 < 5 fails and nothing moves.
                if ((position + 1) < getCardCount()) {
                    binding.vpCardList.smoothScrollToPosition(position + 1)
                }
            }

            override fun right() {
                if (position>0) {
                    binding.vpCardList.smoothScrollToPosition(position-1)
                }
            }

            override fun down() {

            }
        })
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.HORIZONTAL
        binding.vpCardList.layoutManager=manager
        // Together with the horizontal manager above, the snap helper settles the list on a single
        // card per page, which lets it act as a pager.
        PagerSnapHelper().attachToRecyclerView(binding.vpCardList)

        binding.vpCardList.setOnTouchListener(DisInterceptTouchListener())
        binding.vpCardList.adapter = adapter
        binding.vpCardList.isEnabled = false
        // onScrolled fires many times during one swipe. The comparison below means setCardInfo,
        // and so a card fetch, runs only when the first visible item actually changes.
        binding.vpCardList.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager!=null&&layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    Timber.i("---------cardP=${position}")
                    if (position != firstVisibleItemPosition) {
                        position = firstVisibleItemPosition
                        setCardInfo()
                    }
                }
            }
        })
        clickListener()
    }

    private fun clickListener() {
        binding.llCardBack.clickNoRepeat {
            finish()
        }
        //查看文件、查看原图
        binding.llCardSource.clickNoRepeat {
            openSourceFile()
        }
        binding.llCardMore.clickNoRepeat {
            showCardMorePopup()
        }
        binding.clFolderInfo.clickNoRepeat {
            goCardInfoActivity()
        }
        // The same launcher serves the contact picker and the copy-target picker.
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it is registered during view setup.
        activityResultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    val data = result.data
                    val back = data?.getStringExtra("type")
                    // A "select" result carries the chosen friends. An empty selection opens no
                    // preview.
                    if ("select" == back) {
                        val array = data?.getSerializableExtra("friends") as ArrayList<FriendBean>
                        if (array.size != 0) {
                            showSharePreviewPopup(array)
                        }
                    }
                    // A folder left in GlobalData.selectFolder is used once and then cleared, so a
                    // later result from the contact picker does not repeat the copy.
                    if (GlobalData.selectFolder != null) {
                        val folderId =
                                GlobalData.selectFolder?.folderId ?: 0
                        val teamFolder =
                                GlobalData.selectFolder?.teamFolder ?: false
                        if (folderId > 0) {
                            //复制
                            if (operateType==0) {
                                cardViewModel.addFiles(folderId, teamFolder)
                            }
                        }
                        GlobalData.selectFolder = null
                    }
                }
    }
    override fun createObserver() {
        super.createObserver()
        // The list observer and the card observers are attached before getLocalHistory starts the
        // load, so the first delivery reaches setCardData.
        mViewModel.dataLiveData.observe(this) {
            setCardData(it)
        }
        cardViewModel.progressLiveData.observe(this) {
            setCardProgress(it)
        }
        cardViewModel.cardLiveData.observe(this) {
            setCardSource(it)
        }
        cardViewModel.pathLiveData.observe(this) {
            setLocalFilePath(it)
        }
        cardViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        cardViewModel.thumbLiveData.observe(this) {
            setShareThumb(it)
        }
        cardViewModel.shareLiveData.observe(this) {
            setShareFiles(it)
        }
        mViewModel.getLocalHistory()
    }
    /**
     * Feeds a delivered history page to the adapter and, on the first delivery, moves to the
     * starting card.
     */
    private fun setCardData(list: List<CardLocalBean>?) {
        adapter?.loadMoreModule?.loadMoreComplete()
        if (list == null || list.size == 0) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            // With page at 0, the delivery replaces the adapter list rather than appending to it.
            if (page == 0) {
                adapter?.setList(list)
            } else {
                adapter?.addData(list)
            }
            // A delivery with fewer than 20 items is treated as the last one. For example, 12
            // items ends load-more.
            if (list.size < 20) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
        }
        //根据传进来的Index，直接定位到第几个位置
        if (index >= 0 && index < getCardCount()) {
            //只有第一次加载数据时会进这里
            position = index
            binding.vpCardList.scrollToPosition(position)
            index = -1
            setCardInfo()
        }
    }

    /**将值赋给需要查看的图片*/
    private fun setCardInfo() {
        // If the list is null, a default CardLocalBean is used, and its cardId is what gets
        // requested.
        val data = mViewModel.data
        val cardData = data?.get(position) ?: CardLocalBean()
        cardViewModel.getCard(cardData.cardId)
    }

    /**
     * Called with the fetched card. A null card means it no longer exists, so the info bar is
     * hidden.
     */
    private fun setCardSource(card: CardBean?) {
        if (card==null) {
            binding.clFolderInfo.visibility = View.GONE
            showToast("该文件已被删除！")
        } else {
            val size = ConvertUtils.byte2FitMemorySize(card.size, 2)
            // A missing document type is treated as jpg, so the button then reads as viewing the
            // original image.
            val documentype = card.documenttype ?: "jpg"
            if ("jpg".equals(documentype, ignoreCase = true) || "png".equals(
                    documentype,
                    ignoreCase = true
                ) || "webp".equals(
                    documentype,
                    ignoreCase = true
                ) || "jpeg".equals(documentype, ignoreCase = true)
                || "eps".equals(documentype, ignoreCase = true) || "gif".equals(
                    documentype,
                    ignoreCase = true
                )
                || "svg".equals(documentype, ignoreCase = true)
            ) {
                binding.tvCardOpenSource.text = "查看原图"
            } else {
                binding.tvCardOpenSource.text = "查看文件"
            }
            //文件下载进度
            if (isWillOpenCardId > 0 && isWillOpenCardId == card.cardId) {

            } else {
                binding.progress.progress = 0
            }
            //获取是否有下载进度
            val localPath = cardViewModel.getLocalPath(card.source.toString(), card.hash)
            Timber.i("--------local=${localPath}")
            // The bar's final value depends on whether a local copy exists: 100 if getLocalPath
            // returns a path, otherwise 0.
            if (TextUtils.isEmpty(localPath)) {
                binding.progress.progress = 0
            } else {
                binding.progress.progress = 100
            }
        }
    }
    //更新下载进度
    private fun setCardProgress(progress: Int) {
        // Progress is applied only while a card is pending open and it is the card currently held
        // by cardViewModel. Downloads of other cards do not move the bar.
        if (isWillOpenCardId > 0) {
            val cardData: CardBean? = cardViewModel.card
            if (cardData != null) {
                if (isWillOpenCardId == cardData.cardId) {
                    binding.progress.progress = progress
                }
            }
        }
    }
    /**浏览文件*/
    private fun setLocalFilePath(path: String?) {
        Timber.i("-------path=$path")
        if (!TextUtils.isEmpty(path)) {
            val cardData = cardViewModel.card
            //文件支持打开浏览，就直接浏览，
            val documentype =
                cardData?.documenttype ?: "jpg"
            if ("jpg".equals(documentype, ignoreCase = true) || "png".equals(
                    documentype,
                    ignoreCase = true
                ) || "webp".equals(
                    documentype,
                    ignoreCase = true
                ) || "jpeg".equals(documentype, ignoreCase = true)
            ) {
                val intent = Intent(this, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("gif".equals(documentype, ignoreCase = true) || "svg".equals(
                    documentype,
                    ignoreCase = true
                )
            ) {
                val intent = Intent(this, OriginOtherImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("mp4".equals(documentype, ignoreCase = true)
                || "3gp".equals(documentype, ignoreCase = true)
                || "mp3".equals(documentype, ignoreCase = true)
                || "wav".equals(documentype, ignoreCase = true)
                || "aac".equals(documentype, ignoreCase = true)
                || "flac".equals(documentype, ignoreCase = true)
            ) {
                val intent = Intent(this, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                // The title is the file name after the last slash. For example, /a/b/clip.mp4
                // gives clip.mp4.
                val title = path?.substring(path.lastIndexOf("/") + 1)
                intent.putExtra("title", title)
                startActivity(intent)
            } else if ("txt".equals(documentype, ignoreCase = true)
                || "ppt".equals(documentype, ignoreCase = true)
                || "pptx".equals(documentype, ignoreCase = true)
                || "doc".equals(documentype, ignoreCase = true)
                || "docx".equals(documentype, ignoreCase = true)
                || "xls".equals(documentype, ignoreCase = true)
                || "xlsx".equals(documentype, ignoreCase = true)
                || "pdf".equals(documentype, ignoreCase = true)
            ) {
                try {
                    // These are the extras handed to QbSdk.openFileReader: local="true",
                    // style="1", and menuData as JSON holding this package name. Any failure is
                    // logged and shown as a toast.
                    val extraData: HashMap<String, String> =
                            HashMap()
                    extraData["local"] = "true"
                    val jsonData = JSONObject()
                    try {
                        jsonData.put("pkgName", applicationContext.packageName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    extraData["style"] = "1"
                    extraData["menuData"] = jsonData.toString()
                    //用腾讯文档组件打开文档
                    QbSdk.openFileReader(
                        this,
                        path,
                        extraData,
                        object : ValueCallback<String?> {
                            override fun onReceiveValue(s: String?) {
                                //腾讯文档接口
                            }
                        })
                } catch (e: java.lang.Exception) {
                    Timber.i("----tbs----" + e.message)
                    showToast("文件打开失败！")
                }
            } else {
                //其他文件都是暂时不支持浏览的文件。提供分享下载功能
                shareFiles(File(path))
            }
        }
    }
    /**查看文件或者查看原图*/
    private fun openSourceFile() {
        val cardData = cardViewModel.card
        val source = cardData?.source ?: ""
        val documentype = cardData?.documenttype
        if (TextUtils.isEmpty(source)) {
            showToast("没有获取到源文件！")
        } else {
            // A memo opens in the writing board with source passed as memoId, and an html card
            // opens in a web view by name and source. Neither path downloads anything.
            if ("memo".equals(documentype, ignoreCase = true)) {
                //文件支持打开浏览，就直接浏览，
                goWriteBoardActivity(source)
            } else if ("html".equals(documentype, ignoreCase = true)) {
                val cardName = cardData?.name ?: ""
                goCommonWebViewActivity(cardName, source)
            } else {
                // Other types record the pending card id first, so progress updates for it are
                // shown, and then ask for the local path. The answer arrives through pathLiveData
                // in setLocalFilePath.
                isWillOpenCardId = cardData?.cardId ?: 0
                cardViewModel.getFileLocalPath(cardData)
            }
        }
    }


    /**
     * Set to 0 by the Copy menu item. The launcher result checks it before adding files to the
     * chosen folder.
     */
    private var operateType = -1
    private val cardViewModel:CardViewModel by viewModels()

    private fun getCardCount():Int{
        // A list that has not loaded yet counts as 0, which keeps the fling bounds and the
        // start-index check from moving anywhere.
        return mViewModel.data?.size?:0
    }

    /**
     * Share id returned by the server. setShareFiles stores it and shareFiles puts it in the
     * mini-program page path.
     */
    private var shareId = ""

    /**
     * Builds a mini-program message for the current card and sends it. Type 2 goes to WeChat
     * Moments, 3 to QQ, and any other value, including the 1 passed by setShareThumb, goes to
     * WeChat.
     */
    private fun shareFiles(type: Int, thumb: String?) {
        val platform = when(type) {
            2 -> SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> SHARE_MEDIA.QQ
            else -> SHARE_MEDIA.WEIXIN
        }

        val cardData: CardBean? = cardViewModel.card
        val weburl = "http://share.cardapp.example/imageOne.html?folderId=${folderId}&cardId=${cardData?.cardId}&uid=${GlobalData.uid}"
        val web = UMWeb(weburl)
        web.title = cardData?.name?:"文件"//标题
        val umin = UMMin("https://www.cardapp.example")
        Timber.i("------cover------${thumb}")
        // An empty thumb path, or a bitmap that fails to load, sends the message without a cover
        // image.
        if (!TextUtils.isEmpty(thumb)) {
            try {
                val bitmap =  ImageUtils.getBitmap(thumb)//filePath 是本地 File
                val image = UMImage(this, bitmap)
                umin.setThumb(image)
            } catch (e: Exception) {

            }
        }//小程序消息封面图片
        umin.title = cardData?.name?:"分享给你一个文件"//小程序消息title
        umin.description = "分享给你一个文件"//小程序消息描述
        umin.path = "pages/otherShare/otherShare?shardId=${shareId}"//小程序页面路径
        umin.userName = "YOUR_MINI_PROGRAM_ID"//小程序原始id,在微信平台查询
        ShareAction(this).withMedia(umin).setPlatform(platform).setCallback(shareListener).share()
    }
    /**
     * Last step of the WeChat share chain. A null or empty thumbnail path becomes "", so the share
     * still goes out without a cover.
     */
    private fun setShareThumb(path: String?) {
        shareFiles(1, if (TextUtils.isEmpty(path)) "" else path.toString())
    }

    /**
     * Receives the share id from shareSingleFile. It stores the id and then requests the card
     * icon's thumbnail, and setShareThumb sends the share once that thumbnail arrives.
     */
    private fun setShareFiles(shareId: String?) {
        if (TextUtils.isEmpty(shareId)) {
            showToast("分享出现问题，请重试！")
        } else {
            //分享文件
            this.shareId = shareId.toString()
            val cardData: CardBean? = cardViewModel.card
            cardViewModel.getShareCardThumb(cardData?.icon.toString())
        }
    }

    /**
     * Results of the share library's share call. Only errors and cancellations are shown to the
     * user.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            Log.i("---onStart--","-----1----------$p0")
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share library gets the result too, so it can finish its round trip with the target
        // app and report to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun goWriteBoardActivity(id: String) {
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("memoId", id)
        intent.putExtra("cardId", cardViewModel.card?.cardId)
        intent.putExtra("title", cardViewModel.card?.name)
        startActivity(intent)
    }
    private fun goCardInfoActivity() {
        val intent = Intent(this, CardInfoActivity::class.java)
        intent.putExtra("cardId", cardViewModel.card?.cardId)
        startActivity(intent)
        // The detail screen slides in with come_in, and this activity gets no exit animation.
        overridePendingTransition(R.anim.come_in, 0)
    }
    private fun goCardCommentActivity() {
        val intent = Intent(this, CardCommentActivity::class.java)
        intent.putExtra("cardId", cardViewModel.card?.cardId)
        startActivity(intent)
    }


    /**分享弹窗*/
    private fun showShareDialog() {
        // Friends opens the contact picker with an empty preselection, and its result comes back
        // through activityResultLauncher. WeChat starts the shareSingleFile chain for the current
        // card.
        shareDialog = FolderShareDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareDialog?.dismiss()
                when (v.id) {
                    R.id.item_friend_ll -> {
                        val intent = Intent(this@ShowRecentCardActivity, SelectContactsActivity::class.java)
                        intent.putExtra("array", ArrayList<FriendBean>())
                        activityResultLauncher.launch(intent)
                    }
                    //分享到微信
                    R.id.item_wx_ll -> {
                        cardViewModel.shareSingleFile("", cardViewModel.card?.cardId.toString())
                    }
                }
            }
        })
    }

    /**
     * Opens the whiteboard on the card's icon, but only for jpg, png, webp or jpeg. A null type
     * counts as jpg.
     */
    private fun goDrawBoard() {
        val card = cardViewModel.card
        val documentype = card?.documenttype ?: "jpg"
        val path = card?.icon
        if ("jpg".equals(documentype, ignoreCase = true) || "png".equals(documentype, ignoreCase = true) || "webp".equals(
                documentype,
                ignoreCase = true
            ) || "jpeg".equals(documentype, ignoreCase = true)
        ) {
            val intent = Intent(this, WhiteBoardActivity::class.java)
            intent.putExtra("type", 5)
            intent.putExtra("path", path)
            intent.putExtra("cardId", card?.cardId)
            startActivity(intent)
        } else {
            showToast("该文件格式不支持画板功能！")
        }
    }
    /**
     * Any earlier preview popup is dismissed first. friends is never empty here because the
     * launcher result checks its size.
     */
    private fun showSharePreviewPopup(friends: ArrayList<FriendBean>) {
        sharePreviewPopup?.dismiss()
        sharePreviewPopup = null
        sharePreviewPopup = SharePreviewPopup(
            this,
            SelectFolderAndCardExt.cardSelectList,
            SelectFolderAndCardExt.nodeSelectList,
            friends,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    sharePreviewPopup?.dismiss()
                    when (v.id) {
                        R.id.tvPopupRight -> {
                            //分享给朋友
                            //发送分享私信
                            val inputText = sharePreviewPopup?.getInputText()

                            // Builds a comma list of uids. For example, uids 5 and 9 give ",5,9",
                            // and substring(1) turns it into "5,9".
                            var chatSb = StringBuilder()
                            for (bean in friends) {
                                chatSb.append(",${bean.uid}")
                            }
                            val substring = chatSb.toString().substring(1)
                            cardViewModel.shareFiles(substring, inputText?:"")
                            showToast("已分享！")
                        }
                    }
                }
            })
        sharePreviewPopup?.setPopupGravity(Gravity.CENTER)
        sharePreviewPopup?.showPopupWindow()
    }
    private fun showCardMorePopup() {
        cardMorePopup?.dismiss()
        cardMorePopup = null
        // Menu for the current card. Copy is refused when GlobalData.freeStorageZoom is 0 or less.
        // Otherwise it marks operateType and opens the folder picker.
        cardMorePopup = CardMorePopup(this, 0, false, object :OnItemClickListener {
            override fun setOnItemClick(v: View) {
                cardMorePopup?.dismiss()
                when(v.id) {
                    R.id.llPopupCopy -> {
                        //复制
                        if (GlobalData.freeStorageZoom<=0) {
                            showToast("您的空间容量已达上限，已无法上传！")
                        } else {
                            operateType = 0
                            val intent = Intent(this@ShowRecentCardActivity, SelectLibActivity::class.java)
                            intent.putExtra("title", "复制")
                            activityResultLauncher.launch(intent)
                        }
                    }
                    R.id.llPopupDownload -> {
                        //下载
                        cardViewModel.downloadFile()
                    }
                    R.id.llPopupDraw -> {
                        //画板
                        goDrawBoard()
                    }
                    R.id.llPopupShare -> {
                        //分享弹窗
                        showShareDialog()
                    }
                }
            }
        })
        cardMorePopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        cardMorePopup?.showPopupWindow(binding.llCardMore)
    }
}

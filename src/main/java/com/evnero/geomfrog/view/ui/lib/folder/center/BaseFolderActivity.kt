/*
 * Base activity for folder screens: it opens a tapped card by its file type and runs the share,
 * copy and move flows for selected cards, views (nodes) and folders. cardSelectManger stores the
 * selection in shareCards, shareNodes and shareFolders, then opens share UI or launches
 * SelectLibActivity through the one result launcher registered in onCreate. That launcher's
 * callback handles both a friend list (type "select") and a folder left in
 * GlobalData.selectFolder, using operateType to pick copy or move. Results from cardViewModel and
 * longImageViewModel come back through the LiveData observers set in createObserver, which
 * continue each flow.
 */
package com.evnero.geomfrog.view.ui.lib.folder.center

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginOtherImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.CardShareFormatPopup
import com.evnero.geomfrog.view.widget.popup.ShareLongImagePopup
import com.evnero.geomfrog.view.widget.popup.SharePreviewPopup
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.CreateLongImageViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import java.io.File
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Subclasses supply the view binding type VB. They must keep super.onCreate and
 * super.createObserver in their overrides, because the result launcher and all ViewModel observers
 * are set up there.
 */
abstract class BaseFolderActivity<VB : ViewBinding> : BaseActivity<VB>() {
    /**
     *  选择好友或目标文件夹后的结果回调
     * */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Created lazily by viewModels() and scoped to this activity. It resolves local file paths,
     * creates share ids and thumbnails, and sends friend shares. Its results come back only
     * through the observers registered in createObserver.
     */
    val cardViewModel: CardViewModel by viewModels()
    /**
     * Holds the cards, name and folderId for long-image generation. These are set by
     * showLongImagePopup before createLongImage runs, either immediately or after the friend
     * preview is confirmed.
     */
    val longImageViewModel: CreateLongImageViewModel by viewModels()

    /**
     * Each show method below builds a new popup and stores it in one of these fields, so that its
     * own click handler can dismiss it.
     */
    private var shareDialog: FolderShareDialog? = null
    private var shareFormatPopup: CardShareFormatPopup? = null
    private var shareLongImagePopup: ShareLongImagePopup? = null
    private var sharePreviewPopup: SharePreviewPopup? = null
    /**
     * Share title. cardSelectManger sets it from the first selected item, with "等多个文件" appended
     * when more items are selected. getShareCardThumb resets it to the first card's name.
     */
    private var shareName: String? = null

    /**
     * Id of the folder this screen shows. fileCopyOrMove compares it with selectFolderId, and it
     * is passed to the long-image ViewModel.
     */
    var folderId: Int = 0
    /**
     * Target folder id copied from GlobalData.selectFolder in the result callback. 0 when the
     * picked folder has no id.
     */
    var selectFolderId: Int = 0

    /**
     * False after every cardSelectManger call and true once a long-image option is clicked. It
     * decides whether confirming the friend preview creates a long image or shares files, and
     * whether share() uses shareMessage as the title.
     */
    var isLongImageShare = false

    /**
     * -1 until a copy (0) or move (1) is started. It is not reset after the callback, so it keeps
     * the last chosen operation.
     */
    private var operateType = -1
    private var shareId = ""
    private var shareThumb = ""
    /**
     * setLongImageCard continues with a friend share only when this is 0. The WEIXIN branch of the
     * long-image popup sets it to 1.
     */
    private var sharePlatType = 1 //0:好友，1:微信
    /**
     * Text typed in the friend preview popup. It is sent as the friend-share message, and it
     * becomes the mini-program title for long-image shares when not empty.
     */
    private var shareMessage = ""

    /**
     * Friends confirmed in the preview popup, read later by shareFriend(cardId) once the long
     * image exists.
     */
    private var shareFriends: ArrayList<FriendBean> = ArrayList()
    /**
     * The current selection, replaced on each cardSelectManger call. The share dialog, preview
     * popup, thumbnail lookup and copy/move all read these lists instead of taking parameters.
     */
    var shareCards: List<CardBean> = ArrayList()
    var shareFolders: List<FolderBean> = ArrayList()
    var shareNodes: List<InsideFolderBean> = ArrayList()


    /**
     * registerForActivityResult has to run before the activity is started, which is why the
     * launcher is created here and not when a button is clicked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The same callback serves the contacts picker and SelectLibActivity. A result is
                // treated as a friend selection only when its "type" extra is "select", and an
                // empty friend list opens nothing.
                val data = it.data
                val type = data?.getStringExtra("type")
                if (type == "select") {
                    val arr = data?.getSerializableExtra("friends") as ArrayList<FriendBean>
                    if (arr.size != 0) showSharePreviewPopup(arr)
                }

                // The folder path does not look at the result code. It acts whenever
                // GlobalData.selectFolder is set, whatever screen returned.
                if (GlobalData.selectFolder != null) {
                    selectFolderId = GlobalData.selectFolder?.folderId ?: 0
                    val teamFolder = GlobalData.selectFolder?.teamFolder ?: ""
                    // Only positive ids or -1 start a copy or move. For example, a folder with a
                    // null folderId becomes 0 and is ignored. The global value is still cleared
                    // below.
                    if (selectFolderId > 0 || selectFolderId == -1) {
                        when (operateType) {
                            0 -> {
                                //复制
                                fileCopyOrMove("copy")
                            }
                            1 -> {
                                //移动
                                fileCopyOrMove("move")
                            }
                            else -> {
                            }
                        }
                    }
                    // Cleared even when the id was rejected, so a later result cannot act again on
                    // a stale folder choice.
                    GlobalData.selectFolder = null
                }
            }
    }

    /**
     * Observers are bound to this activity's lifecycle. pathLiveData drives file opening,
     * shareLiveData drives the WEIXIN share, and cardLiveData drives the long-image friend share.
     */
    override fun createObserver() {
        super.createObserver()
        cardViewModel.toastDataState.observe(this, {
            showToast(it)
        })
        cardViewModel.pathLiveData.observe(this,{
            setLocalFilePath(it)
        })
        cardViewModel.shareLiveData.observe(this, {
            setShareFiles(it)
        })
        longImageViewModel.cardLiveData.observe(this, {
            setLongImageCard(it)
        })
        longImageViewModel.loadShowData.observe(this,{
            showLoading(it)
        })
    }

    /**
     * 查看文件
     *
     * @param bean :点击的卡片文件
     */
    fun openSourceFile(bean: CardBean) {
        // A null source is treated like an empty one and only shows a toast. For memos the source
        // is used as the memo id, and for html it is used as the page address, with the card name
        // as title.
        val source = bean.source ?: ""
        val documenttype = bean.documenttype
        when {
            TextUtils.isEmpty(source) -> showToast("没有获取到源文件！")
            "memo".equals(documenttype, true) -> {
                //备忘录
                goWriteBoardActivity(source, bean)
            }
            "html".equals(documenttype, true) -> {
                //网页
                goCommonWebViewActivity(bean.name ?: "", source)
            }
            else -> {
                // Other types are opened asynchronously. The resolved path arrives through
                // pathLiveData in setLocalFilePath.
                cardViewModel.getFileLocalPath(bean)
            }
        }
    }

    /**
     * An empty path is ignored. The file type is read from the first entry of
     * SelectFolderAndCardExt.cardSelectList, not from the card passed to openSourceFile, so that
     * list must be non-empty and hold the opened card first.
     */
    fun setLocalFilePath(path:String){
        Timber.i("-------path=$path")
        if(!TextUtils.isEmpty(path)){
            // A null type defaults to "jpg", so such a file opens in the image viewer.
            val documenttype = SelectFolderAndCardExt.cardSelectList[0].documenttype ?: "jpg"
            when {
                "jpg".equals(documenttype, true) || "png".equals(documenttype, true)
                        || "webp".equals(documenttype, true) || "jpeg".equals(documenttype, true)
                        || "heif".equals(documenttype, true) -> {
                    //图片
                    val intent = Intent(this, OriginImageActivity::class.java)
                    intent.putExtra("path",path)
                    startActivity(intent)
                }
                "gif".equals(documenttype, true) || "svg".equals(documenttype, true) -> {
                    //其他图片
                    val intent = Intent(this, OriginOtherImageActivity::class.java)
                    intent.putExtra("path",path)
                    startActivity(intent)
                }
                "mp4".equals(documenttype, true) || "3gp".equals(documenttype, true)
                        || "mp3".equals(documenttype, true) || "wav".equals(documenttype, true)
                        || "aac".equals(documenttype, true) || "flac".equals(documenttype, true) -> {
                    //视频、音频
                    val intent = Intent(this, VideoPlayerActivity::class.java)
                    intent.putExtra("url", path)
                    // The title is the text after the last "/". For example "/a/b/song.mp3" gives
                    // "song.mp3", and a path with no "/" gives lastIndexOf -1 + 1 = 0, which keeps
                    // the whole path.
                    intent.putExtra("title", path.substring(path.lastIndexOf("/") + 1))
                    startActivity(intent)
                }
                "txt".equals(documenttype, true) || "ppt".equals(documenttype, true)
                        || "pptx".equals(documenttype, true) || "doc".equals(documenttype, true)
                        || "docx".equals(documenttype, true) || "xls".equals(documenttype, true)
                        || "xlsx".equals(documenttype, true) || "pdf".equals(documenttype, true) -> {
                    //office文件
                    try {
                        // Options passed to QbSdk.openFileReader. Any exception from the reader is
                        // logged and shown to the user as a toast.
                        val bundle: HashMap<String, String> = HashMap()
                        bundle["local"] = "true"
                        val menuData = JSONObject()
                        try {
                            // A JSONException here only prints a stack trace, so the reader still
                            // opens with whatever menuData was built.
                            menuData.put("pkgName", applicationContext.packageName)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        bundle["style"] = "1"
                        bundle["menuData"] = menuData.toString()
                        QbSdk.openFileReader(
                            this, path, bundle,
                            object : ValueCallback<String> {
                                // The reader's callback value is ignored. Only exceptions thrown
                                // while starting the reader produce the failure toast.
                                override fun onReceiveValue(s: String) {}
                            })
                    } catch (e: Exception) {
                        Timber.i("----tbs----" + e.message)
                        showToast("文件打开失败！")
                    }
                }
                else -> shareFiles(File(path))
            }
        }
    }

    /**
     * 查看备忘录
     *
     * @param id   :备忘录id
     * @param card :点击的卡片文件
     */
    fun goWriteBoardActivity(id: String, card: CardBean?) {
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("memoId", id)
        intent.putExtra("cardId", card?.cardId)
        intent.putExtra("title", card?.name)
        startActivity(intent)
    }

    /**
     * 处理选中文件的操作
     *
     * @param type :操作类型，0分享，1复制，2下载，4移动
     * @param cards:选中的文件列表
     * @param nodes:选中的视图列表
     * @param folders:选中的文件板列表
     */
    protected fun cardSelectManger(
        type: Int,
        cards: List<CardBean>,
        nodes: List<InsideFolderBean>,
        folders: List<FolderBean>
    ) {
        // The selection is stored before the empty check, so even an empty call replaces the
        // previous selection and clears the long-image flag.
        shareCards = cards
        shareFolders = folders
        shareNodes = nodes
        isLongImageShare = false

        if (cards.size == 0 && nodes.size == 0&&folders.size==0) {
            showToast("你还没有选择文件！")
            return
        }
        //是否选中了文件板
        val flag = nodes.size > 0 || folders.size > 0
        // flag is true when any node or folder is selected. It goes to SelectLibActivity as the
        // "flag" extra for both copy and move.
        when (type) {
            0 -> {
                //分享
                if(folders.size>0){
                    // Folders take precedence over nodes, and nodes over cards, for the title. For
                    // example, folders [A, B] give "A等多个文件", and a single card x gives "x".
                    shareName = folders[0].name
                    if(folders.size>1||cards.size>0)shareName = shareName + "等多个文件"
                }else if (nodes.size > 0) {
                    shareName = nodes[0].name
                    if(nodes.size>1||cards.size>0)shareName = shareName + "等多个文件"
                } else {
                    shareName = cards[0].name
                    if(cards.size>1)shareName = shareName + "等多个文件"
                }
                // Any folder, any node or a single card goes straight to the share dialog.
                // Otherwise the image cards are counted. For example, three cards with two images
                // open the format popup with just those two images, while one image or none goes
                // to the share dialog.
                if(folders.size>0||nodes.size>0||cards.size == 1){
                    showShareDialog()
                }else{
                    val images = ArrayList<CardBean>()
                    for (card in cards) {
                        if (cardIsImage(card)) images.add(card)
                    }
                    if (images.size <= 1) {
                        showShareDialog()
                    } else {
                        showCardShareFormatPopup(images)
                    }
                }
            }
            1 -> {
                //复制
                operateType = 0
                // operateType is set before launching, so that the result callback routes the
                // returned folder to a copy. The move branch below does the same with 1.
                val intent = Intent(this, SelectLibActivity::class.java)
                intent.putExtra("title", "复制")
                intent.putExtra("flag", flag)
                activityResultLauncher.launch(intent)
            }
            2 -> {
                //下载
                if (nodes.size > 0||folders.size>0) showToast("暂不支持文件板下载！")
            }
            4 -> {
                //移动
                operateType = 1
                val intent = Intent(this, SelectLibActivity::class.java)
                intent.putExtra("title", "移动")
                intent.putExtra("flag", flag)
                activityResultLauncher.launch(intent)
            }
        }
    }


    /**
     * 显示分享提示框
     */
    private fun showShareDialog(){
        // A new dialog is created on every call. The friend item launches the contacts picker with
        // an empty preselection list, and its answer returns through the shared launcher. The
        // WEIXIN item asks cardViewModel for a share id, which comes back in setShareFiles.
        shareDialog = FolderShareDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(view: View) {
                shareDialog?.dismiss()
                when (view.id) {
                    R.id.item_friend_ll -> {
                        //好友
                        val arr: ArrayList<FriendBean> = ArrayList()
                        val intent = Intent(this@BaseFolderActivity, SelectContactsActivity::class.java)
                        intent.putExtra("array", arr)
                        activityResultLauncher.launch(intent)
                    }
                    R.id.item_wx_ll -> {
                        //微信
                        cardViewModel.shareFiles(shareFolders, shareNodes, shareCards)
                    }
                }
            }
        })
    }

    /**
     * 判断卡片是否为图片
     */
    private fun cardIsImage(card: CardBean): Boolean {
        // A null type maps to "other", which matches no image extension. This list also accepts
        // heic, which setLocalFilePath does not send to the image viewer.
        val documenttype = if (card.documenttype == null) "other" else card.documenttype
        return "jpg".equals(documenttype, true) || "png".equals(
            documenttype, true
        ) || "webp".equals(documenttype, true) || "jpeg".equals(documenttype, true) || "heif".equals(
            documenttype, true
        ) || "heic".equals(documenttype, true)
    }

    /**
     * 选择分享格式弹窗
     */
    private fun showCardShareFormatPopup(cards: List<CardBean>) {
        // The first item falls back to the ordinary share dialog. The second builds a long image
        // from the image cards only, capped at 10: for example, 11 images only show a toast.
        shareFormatPopup = CardShareFormatPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(view: View) {
                shareFormatPopup?.dismiss()
                if (view.id == R.id.item_one_ll) {
                    showShareDialog()
                } else if (view.id == R.id.item_two_ll) {
                    if (cards.size > 10) {
                        showToast("一次最多可选择10张图片拼合！")
                        return
                    }
                    //生成长图
                    showLongImagePopup(cards)
                }
            }
        })
        shareFormatPopup!!.setPopupGravity(Gravity.BOTTOM)
        shareFormatPopup!!.showPopupWindow()
    }

    /**
     * 显示长图生成框
     */
    private fun showLongImagePopup(cards: List<CardBean>) {
        // Both items store the input name, the cards and folderId in longImageViewModel. WEIXIN
        // (sharePlatType 1) generates the image at once. Friend (sharePlatType 0) only opens the
        // contacts picker, and generation waits until the preview popup is confirmed.
        shareLongImagePopup =
            ShareLongImagePopup(this, cards, object : OnItemClickListener {
                override fun setOnItemClick(view: View) {
                    shareLongImagePopup?.apply {
                        hideSoftKeyBoard()
                        dismiss()
                    }
                    val name : String
                    when {
                        view.id == R.id.item_wx_ll -> {
                            isLongImageShare = true
                            sharePlatType = 1
                            showLoading("正在生成长图...")
                            //生成长图
                            name = shareLongImagePopup?.getInputText() ?: ""
                            longImageViewModel.cards = cards
                            longImageViewModel.name = name
                            longImageViewModel.folderId = folderId
                            longImageViewModel.createLongImage()
                        }
                        view.id == R.id.item_friend_ll -> {
                            isLongImageShare = true
                            sharePlatType = 0
                            //好友
                            name = shareLongImagePopup?.getInputText() ?: ""
                            longImageViewModel.cards = cards
                            longImageViewModel.name = name
                            longImageViewModel.folderId = folderId
                            val arr: ArrayList<FriendBean> = ArrayList()
                            val intent1 = Intent(
                                this@BaseFolderActivity,
                                SelectContactsActivity::class.java
                            )
                            intent1.putExtra("array", arr)
                            activityResultLauncher.launch(intent1)
                        }
                    }
                }
            })
        shareLongImagePopup!!.setPopupGravity(Gravity.BOTTOM)
        shareLongImagePopup!!.showPopupWindow()
    }

    /**
     * 显示好友分享预览框
     *
     * @param value :选择的好友列表
     */
    private fun showSharePreviewPopup(value: ArrayList<FriendBean>) {
        // When folders are selected, only the first folder is turned into an InsideFolderBean for
        // the preview. Otherwise the preview uses SelectFolderAndCardExt.nodeSelectList rather
        // than shareNodes, and cards always come from SelectFolderAndCardExt.cardSelectList.
        var nodes: MutableList<InsideFolderBean> = ArrayList()
        if (shareFolders.size > 0) {
            val node = InsideFolderBean()
            node.folderId = shareFolders[0].folderId
            node.name = shareFolders[0].name
            node.cards = shareFolders[0].cards?.toMutableList()
            node.cover = shareFolders[0].cover
            nodes.add(node)
        } else {
            nodes = SelectFolderAndCardExt.nodeSelectList
        }

        // Any open preview is dismissed before a new one replaces it, so that only one preview
        // popup stays open.
        sharePreviewPopup?.dismiss()
        sharePreviewPopup = null
        sharePreviewPopup =
            SharePreviewPopup(
                this,
                SelectFolderAndCardExt.cardSelectList,
                nodes,
                value,
                object : OnItemClickListener {
                    override fun setOnItemClick(view: View) {
                        sharePreviewPopup?.dismiss()
                        val name: CharSequence
                        // Only the right-hand button acts. Any other click just closes the popup.
                        if (view.id == R.id.tvPopupRight) {
                            name = sharePreviewPopup?.getInputText() ?: ""
                            shareMessage = name.toString()
                            shareFriends = value
                            // For long images, the ViewModel was already filled by
                            // showLongImagePopup. The generated card id returns through
                            // cardLiveData to setLongImageCard, which calls shareFriend(cardId)
                            // because sharePlatType is 0.
                            if (isLongImageShare) {
                                sharePlatType = 0
                                showLoading("正在生成长图...")
                                //生成长图
                                longImageViewModel.createLongImage()
                            } else {
                                //分享文件
                                shareFriend(value, name.toString())
                            }
                        }
                    }
                })
        sharePreviewPopup!!.setPopupGravity(Gravity.CENTER)
        sharePreviewPopup!!.showPopupWindow()
    }

    /**
     * 分享给好友
     */
    private fun shareFriend(arr: ArrayList<FriendBean>, content: String) {
        // The uids are joined with a leading comma that substring(1) drops. For example, uids 5
        // and 9 build ",5,9" and then "5,9". This needs a non-empty list, which the result
        // callback guarantees by opening the preview only when friends were returned.
        val ids = StringBuilder()
        for (bean in arr) {
            ids.append(",").append(bean.uid)
        }
        var id: String = ids.toString()
        id = id.substring(1)
        if (shareFolders.size == 0&&shareCards.size == 0&&shareNodes.size == 0){
            showToast("你还没有选择文件！")
            return
        }
        if(shareFolders.size>0){
            for (bean in shareFolders){}
        }
        if(shareNodes.size>0){
            for (bean in shareNodes){}
        }
        if(shareCards.size>0){
            val cardIds = StringBuffer()
            for (bean in shareCards) {
                cardIds.append(",").append(bean.cardId)
            }
            cardIds.toString().substring(1)
        }
    }

    /**
     * 文件复制或移动
     */
    private fun fileCopyOrMove(type: String?) {
        // Picking the folder that is already shown is rejected before any work is done.
        if (selectFolderId == folderId) {
            showToast("您选择的是当前文件夹，请选择其他文件夹！")
            return
        }
        if (shareCards.size > 0 && "copy" != type) {
            val cardIds = StringBuffer()
            for (bean in shareCards) {
                cardIds.append(",").append(bean.cardId)
            }
            cardIds.toString().substring(1)
        }
        if (shareNodes.size > 0 ) {
            val rootId = GlobalData.selectFolder?.rootId
            if ("copy" == type) {
                for (bean in shareNodes) {
                }
            } else {
                for (bean in shareNodes) {
                }
            }
        }
    }

    /**
     * 展示弹窗提示信息
     */
    private fun showPopupToast(flag: Boolean) {
        showToast("文件正在后台下载，请稍等...")
    }

    /**
     * The returned id is stored in shareId for the mini-program path in share(). A cover is looked
     * up from the cards when only cards are selected, and from the folder or node otherwise.
     */
    private fun setShareFiles(shareId: String?){
        if(TextUtils.isEmpty(shareId)) {
            showToast("分享出现问题，请重试！")
            return
        }
        this.shareId = shareId.toString()
        if (shareNodes.size <= 0 && shareFolders.size <= 0) {
            //卡片封面
            getShareCardThumb()
        } else {
            //文件夹封面
            getShareFolderThumb()
        }
    }

    /**
     * 获取文件或文件板封面图
     */
    private fun getShareFolderThumb() {
        // When both folders and nodes are selected, the first node overrides the first folder.
        var cover: String? = null
        var cards: List<CardBean> = ArrayList()
        if (shareFolders.size > 0) {
            cover = shareFolders[0].cover
            cards = shareFolders[0].cards ?: ArrayList()
        }

        if (shareNodes.size > 0) {
            cover = shareNodes[0].cover
            cards = shareNodes[0].cards ?: ArrayList()
        }

        // The cover is a comma-separated list and its first entry is used, for example
        // "a.jpg,b.jpg" gives "a.jpg". When there is no cover, the first card's icon is used. With
        // neither, sharing goes ahead without a thumbnail.
        var thumb = ""
        val thumbs = cover?.split(",")
        if (!TextUtils.isEmpty(cover) && thumbs != null && thumbs.isNotEmpty()) {
            thumb = thumbs[0]
        } else {
            if (cards.size > 0) {
                thumb = cards[0].icon ?: ""
            }
        }

        if (TextUtils.isEmpty(thumb)) {
            setShareThumb("")
        } else {
            cardViewModel.getShareCardThumb(thumb)
        }
    }

    /**
     * 获取分享文件封面图
     */
    private fun getShareCardThumb() {
        // shareName is reset to the first card's name, dropping any "等多个文件" suffix set earlier,
        // and that card's icon is used as the cover.
        if (shareCards.size == 0) {
            showToast("您还没有选择要分享的文件")
            return
        }
        shareName = shareCards[0].name
        cardViewModel.getShareCardThumb(shareCards[0].icon.toString())
    }

    /**
     * 设置分享封面
     *
     * @param path
     */
    private fun setShareThumb(path: String) {
        // Always shares with type 1, which maps to SHARE_MEDIA.WEIXIN in share().
        Timber.i("-----------coverP=$path")
        share(1, if (TextUtils.isEmpty(path)) "" else path)
    }

    /**
     * 友盟分享
     *
     * @param type  分享平台
     * @param cover 封面图
     */
    private fun share(type: Int, cover: String) {
        // Types 1, 2 and 3 pick WEIXIN, WEIXIN_CIRCLE and QQ, and any other value falls back to
        // WEIXIN.
        val media = when (type) {
            1 -> {
                SHARE_MEDIA.WEIXIN
            }
            2 -> {
                SHARE_MEDIA.WEIXIN_CIRCLE
            }
            3 -> {
                SHARE_MEDIA.QQ
            }
            else -> SHARE_MEDIA.WEIXIN
        }
        val umMin = UMMin("https://www.share-site.example/")
        // A non-empty cover is loaded as a bitmap and compressed at quality 10. Any exception
        // swaps in the app logo, and an empty cover leaves no thumbnail set.
        if (!TextUtils.isEmpty(cover)) {
            try {
                val size = FileUtils.getSize(cover)
                val bitmap = ImageUtils.compressByQuality(ImageUtils.getBitmap(cover), 10)
                umMin.setThumb(UMImage(this, bitmap))
            } catch (e: Exception) {
                umMin.setThumb(UMImage(this, R.mipmap.ic_logo))
            }
        }
        // Title precedence: long-image shares use shareMessage, or "长图分享" when it is empty. Other
        // shares use shareName, or the default text when shareName is null.
        umMin.title = shareName ?: "分享给你一个文件板"
        if (isLongImageShare) {
            if (TextUtils.isEmpty(shareMessage)) {
                umMin.title = "长图分享"
            } else {
                umMin.title = shareMessage
            }
        }
        umMin.description = "分享给你一个文件板"
        // The share id from setShareFiles is passed to the mini-program page as its query
        // parameter.
        umMin.path = "pages/otherShare/otherShare?shardId=$shareId"
        umMin.userName = "YOUR_MINIPROGRAM_ID"
        ShareAction(this)
            .withMedia(umMin)
            .setPlatform(media)
            .setCallback(object : UMShareListener {
                // Only errors and cancellations are shown to the user. A successful result
                // triggers no UI.
                override fun onStart(platform: SHARE_MEDIA) {
                    Log.i("---onStart--", "-----1----------$platform")
                }

                override fun onResult(platform: SHARE_MEDIA) {

                }

                override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
                    showToast("分享失败！")
                }

                override fun onCancel(platform: SHARE_MEDIA) {
                    showToast("分享取消！")
                }
            }).share()
    }

    /**
     * 生成长图后续处理
     *
     * @param cardId
     */
    private fun setLongImageCard(cardId: Int) {
        // Ids of 0 or below count as a failed generation. A successful id leads to a friend share
        // only for sharePlatType 0.
        if (cardId > 0) {
            if (sharePlatType == 0) {
                //好友分享
                shareFriend(cardId)
            }
        } else {
            showToast("长图生成失败！")
        }
    }

    /**
     * 好友分享
     *
     * @param cardId
     */
    private fun shareFriend(cardId: Int) {
        // Uses the friends and message stored when the preview was confirmed, joined into a comma
        // list as in the other shareFriend. The new long-image card is then sent as a "file" share
        // through cardViewModel.
        val ids = StringBuilder()
        for (bean in shareFriends) {
            ids.append(",").append(bean.uid)
        }
        var id: String = ids.toString()
        id = id.substring(1)
        cardViewModel.share(id,shareMessage, "file", cardId.toString())
    }
}

/*
 * Shows a swipeable, one-card-per-page list of cards whose image URLs and card ids arrive in the
 * starting intent as two parallel lists, and loads details for whichever card is on screen through
 * CardViewModel. initView reads the extras and sets up the pager and its scroll listener.
 * createObserver then wires every LiveData result to a handler and loads the first card. Each page
 * change calls getCard, and most later actions (open source, share, copy, move, delete, draw) act
 * on mViewModel.card. The activity result launcher is shared by contact selection and folder
 * selection: operateType, set before launch, and GlobalData.selectFolder decide what its callback
 * does.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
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
import com.evnero.geomfrog.databinding.ActivityShowOtherCardBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.view.adapter.ShowCardOtherAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.DisInterceptTouchListener
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.CardMorePopup
import com.evnero.geomfrog.view.widget.popup.DeleteCardAttentionPopup
import com.evnero.geomfrog.view.widget.popup.SharePreviewPopup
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

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

import java.io.File

class ShowOtherCardActivity : BaseActivity<ActivityShowOtherCardBinding>() {
    private val mViewModel: CardViewModel by viewModels()
    /**
     * Current page index into both cards and the adapter's list, so it must stay between 0 and
     * cards.size - 1; the scroll listener and the fling callbacks move it.
     */
    private var position = 0
    /**
     * Starting page taken from the intent; createObserver copies it into position and then sets it
     * to -1.
     */
    private var index = 0
    private var sharePreviewPopup: SharePreviewPopup? = null
    private var cardMorePopup: CardMorePopup? = null
    private var shareDialog: FolderShareDialog? = null
    var selectIndex = -1
    private var folderId = 0
    private var type = 0
    /**
     * Keeps repeated upward flings from stacking several CardInfoActivity screens; onResume clears
     * it when the user comes back.
     */
    private var isJump = false
    var list = ArrayList<String>()
    var cards = ArrayList<Int>()
    private var adapter: ShowCardOtherAdapter? = null
    private var deleteCardPopup: DeleteCardAttentionPopup? = null
    /**
     * Which folder action the selection screen was opened for: 0 copy, 1 move, -1 none yet. It is
     * read in the launcher callback.
     */
    private var operateType = -1
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds 0 when no open is pending; setCardBean and setCardProgress show size and download
     * progress only for the card whose id matches.
     */
    private var isWillOpenCardId = 0 //即将打开的id

    override fun initView(savedInstanceState: Bundle?) {
        folderId = intent.getIntExtra("folderId", 0)
        type = intent.getIntExtra("type", 0)
        index = intent.getIntExtra("index", 0)
        // Both extras are required, since the !! throws if either is absent; page i shows list[i]
        // and loads cards[i], so the two lists must line up.
        list = intent.getStringArrayListExtra("url")!!
        cards = intent.getIntegerArrayListExtra("cards")!!
        // Flings on a page drive navigation: up opens the info screen once, left goes to the next
        // page and right goes to the previous one, each bounded by the list ends.
        adapter = ShowCardOtherAdapter(object : ShowCardOtherAdapter.FlingListener {
            override fun up() {
                if (!isJump) {
                    isJump = true
                    goCardInfoActivity()
                }
            }

            override fun down() {
            }

            override fun left() {
                Timber.i("----p1=" + position + "-----count=" + cardCount)
                //左
                if (position + 1 < cardCount) {
                    binding.vpCardList.smoothScrollToPosition(position + 1)
                }
            }

            override fun right() {
                //右
                if (position > 0) {
                    binding.vpCardList.smoothScrollToPosition(position - 1)
                }
            }
        })
        // A horizontal LinearLayoutManager paired with PagerSnapHelper snaps each scroll to a
        // single full card.
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.HORIZONTAL
        binding.vpCardList.layoutManager = manager
        //Scrollerhelper
        PagerSnapHelper().attachToRecyclerView(binding.vpCardList)
        binding.vpCardList.setOnTouchListener(DisInterceptTouchListener())
        binding.vpCardList.adapter = adapter
        binding.vpCardList.isEnabled = false
        binding.vpCardList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // onScrolled fires many times during one swipe; comparing against position makes
            // getCard run once per page change. findFirstVisibleItemPosition reports the leftmost
            // partly visible page, so a forward swipe registers only after the old page has fully
            // left the screen.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    val p: Int = layoutManager.findFirstVisibleItemPosition()
                    Timber.i("---------cardP=" + position)
                    if (position != p) {
                        position = p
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
        binding.llCardSource.clickNoRepeat {
            openSourceFile()
        }
        binding.llCardMore.clickNoRepeat {
            showCardMorePopup()
        }
        binding.clFolderInfo.clickNoRepeat {
            goCardInfoActivity()
        }
        // registerForActivityResult must be called before the activity is started, which is why it
        // runs here from initView rather than inside a click handler.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                val intent: Intent? = result?.data
                // Contact selection is told apart from folder selection by its "select" type
                // extra; an empty friends list opens nothing.
                if ("select" == intent?.getStringExtra("type")) {
                    //好友列表
                    val list = intent?.getSerializableExtra("friends") as ArrayList<FriendBean>
                    if (list.size != 0) {
                        showSharePreviewPopup(list)
                    }
                }
                // The chosen folder comes back through GlobalData rather than the result intent.
                // It is cleared afterwards so a later result, such as a contact pick, cannot reuse
                // it.
                if (GlobalData.selectFolder != null) {
                    val fid = GlobalData.selectFolder?.folderId ?: 0
                    val team = GlobalData.selectFolder?.teamFolder ?: false
                    // A folder id of 0 means no folder was chosen. A copy request (operateType 0)
                    // adds files there and a move request (operateType 1) moves the card there.
                    if (fid > 0) {
                        if (operateType == 0) {
                            mViewModel.addFiles(fid, team!!)
                        } else if (operateType == 1) {
                            mViewModel.cardMultipleChoice(fid, "move")
                        }
                    }
                    GlobalData.selectFolder = null
                }
            }


    }

    /**
     * The observers are attached first, so the getCard call at the end already has a listener for
     * its result.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.pathLiveData.observe(this) {

            setLocalFilePath(it)
        }
        mViewModel.loadLiveData.observe(this) {
            showLoadingView(it)
        }
        mViewModel.cardLiveData.observe(this) {
            setCardBean(it)
        }

        mViewModel.progressLiveData.observe(this) { setCardProgress(it) }
        mViewModel.thumbLiveData.observe(this) {
            setShareThumb(it)
        }
        mViewModel.shareLiveData.observe(this) {
            setShareFiles(it)
        }
        mViewModel.cardRemoveState.observe(this) {
            deleteCardSuccess(it)
        }
        if (adapter != null) {
            adapter!!.setList(list)
        }
        // For example, an intent index of 3 sets position 3, scrolls to the fourth page and loads
        // cards[3].
        position = index
        binding.vpCardList.scrollToPosition(position)
        index = -1
        setCardInfo()
    }

    /**
     * Relies on position being valid for cards; an empty cards list would make this indexing
     * throw.
     */
    private fun setCardInfo() {
        val cardId = cards[position]
        mViewModel.getCard(cardId)
    }

    override fun onResume() {
        super.onResume()
        isJump = false
    }

    private var shareId = ""

    /**
     * A null card hides the info panel. Otherwise the label reads "view original" for image types
     * and "open source file" for the rest. The pending card with a positive size shows its size
     * there instead. The progress bar ends at 100 when a local copy already exists and at 0 when
     * it does not.
     */
    private fun setCardBean(card: CardBean?) {
        if (card == null) {
            binding.clFolderInfo.visibility = View.GONE
        } else {
            binding.clFolderInfo.visibility = View.VISIBLE
            val size = card.size
            // Formats the byte count into a unit-scaled string with two decimal places.
            val sizeStr = ConvertUtils.byte2FitMemorySize((size), 2)
            // A card without a documenttype is treated as jpg.
            val type = card.documenttype ?: "jpg"
            if ("jpg".equals(type, true) ||
                "png".equals(type, true) ||
                "webp".equals(type, true) ||
                "jpeg".equals(type, true) ||
                "eps".equals(type, true) ||
                "gif".equals(type, true) ||
                "svg".equals(type, true)
            ) {
                binding.tvCardOpenSource.text = "查看原图 "
            } else {
                binding.tvCardOpenSource.text = "打开源文件"
            }
            if (isWillOpenCardId > 0 && isWillOpenCardId == card.cardId) {
                //是将要打开的文件
                if (size > 0) {
                    binding.tvCardOpenSource.text = sizeStr
                }
            } else {
                binding.progress.setProgress(0)
            }
            // An empty path from getLocalPath means no local copy was found. This check runs last,
            // so it decides the final progress value.
            val path = mViewModel.getLocalPath("${card.source}", card.hash)
            if (TextUtils.isEmpty(path)) {
                binding.progress.setProgress(0)
            } else {
                binding.progress.setProgress(100)
            }
        }
    }

    /**
     * Progress reaches the bar only while the view model's current card is the pending one, so a
     * download for a card the user swiped away from does not move the bar.
     */
    private fun setCardProgress(p: Int) {
        if (isWillOpenCardId > 0) {
            val card = mViewModel.card
            if (card != null && isWillOpenCardId == card.cardId) {
                //是将要打开的文件
                binding.progress.setProgress(p)
            }
        }
    }

    /**
     * Receives the local path asked for by openSourceFile and picks a viewer by documenttype.
     * Still images go to OriginImageActivity, gif and svg to OriginOtherImageActivity, and audio
     * and video to VideoPlayerActivity. Office documents, pdf and txt go to the TBS reader, and
     * any other type is handed to shareFiles as a File. An empty path does nothing.
     */
    private fun setLocalFilePath(path: String) {
        Timber.i("-------path=" + path)
        val card = mViewModel.card
        if (!TextUtils.isEmpty(path)) {
            // A null card or null documenttype falls back to jpg, so it opens in the image viewer.
            val type: String? = card?.documenttype ?: "jpg"
            if ("jpg".equals(type, true) ||
                "png".equals(type, true) ||
                "webp".equals(type, true) ||
                "jpeg".equals(type, true)
            ) {
                val intent = Intent(this, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("gif".equals(type, true) ||
                "svg".equals(type, true)
            ) {
                val intent = Intent(this, OriginOtherImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("mp4".equals(type, true) ||
                "3gp".equals(type, true) ||
                "mp3".equals(type, true) ||
                "wav".equals(type, true)
                || "aac".equals(type, true)
                || "flac".equals(type, true)
            ) {

                val intent = Intent(this, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                // The title is the last path segment, for example "/data/files/clip.mp4" becomes
                // "clip.mp4"; a path without "/" gives lastIndexOf -1, so the whole path is used.
                val title = path.substring(path.lastIndexOf("/") + 1)
                intent.putExtra("title", title)
                startActivity(intent)
            } else if ("txt".equals(type, true) ||
                "ppt".equals(type, true) ||
                "pptx".equals(type, true) ||
                "doc".equals(type, true) ||
                "docx".equals(type, true) ||
                "xls".equals(type, true) ||
                "xlsx".equals(type, true) ||
                "pdf".equals(type, true)
            ) {
                //用TBS文件阅读器打开
                try {

                    // These entries, together with a JSON string holding the app's package name,
                    // are the options map passed to QbSdk.openFileReader.
                    val localBundle = HashMap<String, String>()
                    localBundle["local"] = "true"
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("pkgName", applicationContext.packageName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    localBundle["style"] = "1"
                    localBundle["menuData"] = jsonObject.toString()
                    // Opened with the TBS file reader. Any failure is logged and shown as a toast.
                    QbSdk.openFileReader(this, path, localBundle, object : ValueCallback<String> {
                        // The reader's callback value is ignored.
                        override fun onReceiveValue(value: String?) {

                        }

                    })
                } catch (e: Exception) {

                    Timber.i("----tbs----" + e.message)

                    showToast("文件打开失败！")

                }
            } else {

                shareFiles(File(path))
            }
        }
    }

    /**
     * An empty source shows a toast. A memo opens the writing board with source as the memo id,
     * and html opens a web view. Any other type records the pending card id, then asks the view
     * model for a local path, which returns through pathLiveData to setLocalFilePath.
     */
    private fun openSourceFile() {
        //打开源文件
        val card = mViewModel.card
        val source = card?.source ?: ""
        val type = card?.documenttype
        if (TextUtils.isEmpty(source)) {
            showToast("没有获取到源文件！")
        } else {
            if ("memo".equals(type, true)) {
                goWriteBoardActivity(source)
            } else if ("html".equals(type, true)) {
                goCommonWebViewActivity(card?.name ?: "", "$source")
            } else {
                isWillOpenCardId = card?.cardId ?: 0
                mViewModel.getFileLocalPath(card)
            }
        }
    }

    private val cardCount: Int
        get() = cards.size

    /**
     * The friend item opens contact selection with an empty preselection list through the shared
     * launcher. The WeChat item starts a chain: shareSingleFile returns an id to setShareFiles,
     * which fetches a thumbnail, and setShareThumb then calls shareFiles(1, ...).
     */
    private fun showShareDialog() {
        shareDialog = FolderShareDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareDialog?.dismiss()
                val id = v.id
                if (id == R.id.item_friend_ll) {
                    //选择好友
                    val intent = Intent(this@ShowOtherCardActivity, SelectContactsActivity::class.java)
                    val array = ArrayList<FriendBean>()
                    intent.putExtra("array", array)
                    activityResultLauncher.launch(intent)
                } else if (id == R.id.item_wx_ll) {
                    //微信好友
                    mViewModel.shareSingleFile("", "${mViewModel.card?.cardId}")
                }
            }

        })
    }

    /**
     * Maps type 1, 2 and 3 to WeChat chat, WeChat moments and QQ, with any other value staying on
     * WeChat. It then sends a mini-program share whose path carries shareId, so it must run after
     * setShareFiles has stored that id.
     */
    private fun shareFiles(type: Int, cover: String?) {
        var shareMedia = SHARE_MEDIA.WEIXIN
        when (type) {
            1 -> shareMedia = SHARE_MEDIA.WEIXIN
            2 -> shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> shareMedia = SHARE_MEDIA.QQ
        }
        val card = mViewModel.card
        val web = "https://www.share-page.example"
        val umWeb = UMMin(web)
        if (!TextUtils.isEmpty(cover)) {
            // A cover that cannot be loaded is ignored, and the share goes out without a
            // thumbnail.
            try {
                val bitmap = ImageUtils.getBitmap("$cover")
                umWeb.setThumb(UMImage(this, bitmap))
            } catch (e: Exception) {

            }
        }
        // Falls back to a generic "shared a file with you" title when no card name is available.
        umWeb.setTitle(card?.name ?: "分享给你一个文件")
        umWeb.setDescription("分享给你一个文件")
        umWeb.setPath("pages/otherShare/otherShare?shardId=$shareId")
        //设置小程序的原始id;在微信平台查询
        umWeb.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID")

        ShareAction(this).withMedia(umWeb)
            .setPlatform(shareMedia)
            .setCallback(shareListener)
            .share()
    }

    /**
     * Returns an empty CardBean when no card is loaded, so callers never receive null.
     */
    val currentCardBean: CardBean
        get() {
            return mViewModel.card ?: CardBean()
        }

    /**
     * Always shares to platform 1; a null or empty path becomes "", which leaves the share without
     * a thumbnail.
     */
    private fun setShareThumb(path: String?) {
        shareFiles(
            1,
            if (TextUtils.isEmpty(path)) "" else path.toString()
        )
    }

    /**
     * Only errors and cancellations reach the user, as toasts; onStart just logs and onResult does
     * nothing.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            Log.i("---onStart--", "-----1----------$platform")
        }

        override fun onResult(platform: SHARE_MEDIA?) {
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable) {
            showToast("分享失败！")
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
            showToast("分享取消！")
        }
    }

    /**
     * An empty share id shows a retry toast. Otherwise the id is stored for the mini-program path,
     * and the card icon's thumbnail is requested, arriving later in setShareThumb.
     */
    private fun setShareFiles(shareId: String?) {
        if (TextUtils.isEmpty(shareId)) {
            showToast("分享出现问题，请重试！")
        } else {
            this.shareId = shareId.toString()
            val card = mViewModel.card
            mViewModel.getShareCardThumb("${card?.icon}")
        }
    }

    /**
     * Forwards results to UMShareAPI so the share SDK can finish its platform callbacks; results
     * from activityResultLauncher do not pass through here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private fun goWriteBoardActivity(id: String?) {
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("memoId", "$id")
        intent.putExtra("cardId", mViewModel.card?.cardId)
        intent.putExtra("title", mViewModel.card?.name)
        startActivity(intent)
    }

    /**
     * Reached from an upward fling and from a tap on the info panel; it plays a custom enter
     * animation with no exit animation.
     */
    private fun goCardInfoActivity() {
        val intent = Intent(this, CardInfoActivity::class.java)
        intent.putExtra("cardId", mViewModel.card?.cardId)
        startActivity(intent)
        overridePendingTransition(R.anim.come_in, 0)
    }

    private fun goCardCommentActivity() {
        //评论
        val intent = Intent(this, CardCommentActivity::class.java)
        intent.putExtra("cardId", mViewModel.card?.cardId)
        startActivity(intent)
    }

    /**
     * Any earlier popup is dismissed first, so only one is ever shown. Confirming calls
     * cardMultipleChoice with "remove", and the result arrives through cardRemoveState in
     * deleteCardSuccess.
     */
    private fun showDeleteCardDialog() {
        deleteCardPopup?.dismiss()
        deleteCardPopup = null
        deleteCardPopup = DeleteCardAttentionPopup(
            this,
            "${mViewModel.card?.name}",
            "${mViewModel.card?.icon}",
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    val id = v.id
                    if (id == R.id.tvPopupResult) {
                        deleteCardPopup?.dismiss()
                        mViewModel.cardMultipleChoice(folderId, "remove")
                    }
                }
            })
        deleteCardPopup?.setPopupGravity(Gravity.CENTER)
        deleteCardPopup?.showPopupWindow()
    }

    /**
     * Closes the screen whatever the tag value.
     */
    private fun deleteCardSuccess(tag: Boolean) {
        finish()
    }

    /**
     * Only jpg, png, webp and jpeg cards open the whiteboard, which gets type 5 and the card icon
     * as its path; every other type shows an unsupported-format toast.
     */
    private fun goDrawBoard() {
        val card = mViewModel.card
        val type = card?.documenttype ?: "jpg"
        val path = card?.icon

        if ("jpg".equals(type, true) ||
            "png".equals(type, true) ||
            "webp".equals(type, true) ||
            "jpeg".equals(type, true)
        ) {
            val intent = Intent(this, WhiteBoardActivity::class.java)
            intent?.putExtra("type", 5)
            intent?.putExtra("path", path)
            intent.putExtra("cardId", card?.cardId)
            startActivity(intent)
        } else {
            showToast("该文件格式不支持画板功能！")
        }
    }

    /**
     * friends must be non-null because of the !!. On the right button the uids are joined with
     * commas. For example, uids 7 and 9 build ",7,9", and substring(1) gives "7,9". The only
     * caller passes a non-empty list, so substring(1) always has a leading comma to drop.
     */
    private fun showSharePreviewPopup(friends: java.util.ArrayList<FriendBean>?) {
        sharePreviewPopup?.dismiss()
        sharePreviewPopup = null
        sharePreviewPopup = SharePreviewPopup(this, SelectFolderAndCardExt.cardSelectList, SelectFolderAndCardExt.nodeSelectList, friends!!,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    sharePreviewPopup?.dismiss()
                    val id = v.id
                    if (id == R.id.tvPopupRight) {
                        val message: String? = sharePreviewPopup?.getInputText()
                        val sbStr = StringBuilder()
                        for (bean in friends) {
                            sbStr.append("," + bean.uid)
                        }
                        var uids = sbStr.toString()
                        uids = uids.substring(1)
                        mViewModel.shareFiles(uids, message ?: "")
                        showToast("已分享！")
                    }
                }
            })
        sharePreviewPopup?.setPopupGravity(Gravity.CENTER)
        sharePreviewPopup?.showPopupWindow()
    }

    /**
     * Copy is refused while GlobalData.freeStorageZoom is 0 or less. Copy and move set operateType
     * to 0 or 1 before launching folder selection, so the launcher callback knows which call to
     * make. The popup is anchored to the more button.
     */
    private fun showCardMorePopup() {
        cardMorePopup?.dismiss()
        cardMorePopup = null

        cardMorePopup = CardMorePopup(this, -1, false, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                cardMorePopup?.dismiss()
                when (v.id) {
                    R.id.llPopupCopy -> {
                        if (GlobalData.freeStorageZoom <= 0L) {
                            showToast("您的空间容量已达上限，已无法上传！")
                        } else {
                            operateType = 0
                            val intent = Intent(this@ShowOtherCardActivity, SelectLibActivity::class.java)
                            intent.putExtra("title", "复制")
                            activityResultLauncher.launch(intent)
                        }
                    }
                    R.id.llPopupDownload -> {
                        //下载
                        mViewModel.downloadFile()
                    }
                    R.id.llPopupMove ->{
                        operateType = 1
                        val intent = Intent(this@ShowOtherCardActivity, SelectLibActivity::class.java)
                        intent.putExtra("title", "移动")
                        activityResultLauncher.launch(intent)
                    }
                    R.id.llPopupShare -> showShareDialog()
                    R.id.llPopupDelete -> showDeleteCardDialog()
                    R.id.llPopupDraw -> goDrawBoard()
                }
            }
        })
        cardMorePopup?.setPopupGravity(Gravity.BOTTOM.or(Gravity.RIGHT))
        cardMorePopup?.showPopupWindow(binding.llCardMore)
    }
}

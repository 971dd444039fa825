/*
 * Shows a horizontally paging list of cards from one of five shared filter view models, picked by
 * the dataType extra, and lets the user open, share, copy, move, delete or draw on the card in
 * view. initView reads the intent extras and wires the RecyclerView with a snap helper and a fling
 * listener. createObserver then feeds the chosen view model's cards into setCardData, which jumps
 * to the start index and asks CardViewModel for the current card's details. Scrolling changes
 * position, which fetches details again through setCardInfo. Results from the folder picker and
 * the contact picker both return through one activityResultLauncher, told apart by a "type" extra,
 * GlobalData.selectFolder and operateType.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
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
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityCard2Binding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.type.FilterDataType
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.view.adapter.CardAdapter
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.DisInterceptTouchListener
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.CardMorePopup
import com.evnero.geomfrog.view.widget.popup.DeleteCardAttentionPopup
import com.evnero.geomfrog.view.widget.popup.FolderCoverSetPopup
import com.evnero.geomfrog.view.widget.popup.SharePreviewPopup
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.AllFilterViewModel
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.ExtraFilterViewModel
import com.evnero.geomfrog.viewmodel.state.FolderFilterViewModel
import com.evnero.geomfrog.viewmodel.state.SearchViewModel
import com.evnero.geomfrog.viewmodel.state.TeamAllFilterViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.tencent.smtt.sdk.QbSdk
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.File

/**
 * createObserver branches on dataType, which only initView sets from the intent, so the observers
 * match the intent only when initView has run first.
 */
class CardActivity2 : BaseActivity<ActivityCard2Binding>() {

    /**
     * Activity-scoped view model that loads the details of the card in view. The menu, open, draw,
     * delete and share actions read its card property, not currentCardBean.
     */
    private val mViewModel: CardViewModel by viewModels()
    /**
     * One launcher serves the Move, Copy and share-to-friend flows. It is assigned in
     * clickListener, so launching it before that runs throws UninitializedPropertyAccessException.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The five filter view models come from ShareViewModelProvider rather than viewModels(). Only
     * the one that matches dataType is observed or read, in createObserver, filter and
     * currentCardBean.
     */
    private val folderFilterViewModel: FolderFilterViewModel =
        ShareViewModelProvider.get(this, FolderFilterViewModel::class.java)
    private val allFilterViewModel: AllFilterViewModel =
        ShareViewModelProvider.get(this, AllFilterViewModel::class.java)
    private val extraFilterViewModel: ExtraFilterViewModel =
        ShareViewModelProvider.get(this, ExtraFilterViewModel::class.java)
    private val searchViewModel: SearchViewModel =
        ShareViewModelProvider.get(this, SearchViewModel::class.java)
    private val teamAllFilterViewModel: TeamAllFilterViewModel =
        ShareViewModelProvider.get(this, TeamAllFilterViewModel::class.java)
    /**
     * Holds a FilterDataType constant and picks which filter view model supplies the cards.
     */
    private var dataType = 0
    /**
     * Creator id of the card in view, set by setCardSource and passed to CardMorePopup.
     */
    private var userId = 0
    /**
     * Folder from the intent, passed as the folder argument when a card is deleted; the result
     * callback and the menu declare their own local folderId that hides this field.
     */
    private var folderId = 0
    /**
     * Start position from the intent. setCardData uses it once and then sets it to -1, so later
     * pages do not jump the pager back.
     */
    private var index = 0
    /**
     * Zero-based page index for filter(); page 0 replaces the adapter's list, and any higher page
     * appends to it.
     */
    private var page = 0
    /**
     * Adapter index of the card in view, updated by the scroll listener. It also indexes the
     * active view model's filterCards in currentCardBean.
     */
    private var position = 0
    private var cardMorePopup: CardMorePopup? = null
    private var coverSetPopup: FolderCoverSetPopup? = null
    private var shareDialog: FolderShareDialog? = null
    private var sharePreviewPopup: SharePreviewPopup? = null
    private var searchResult = ""//搜索记录字符串
    private var deleteCardPopup: DeleteCardAttentionPopup? = null
    private var isFromSearch: Boolean = false
    /**
     * Set by setShareFiles and placed in the mini program path that shareFiles builds.
     */
    private var shareId: String = ""
    /**
     * Id of the card whose source the user asked to open; 0 means none. Download progress is drawn
     * only while the loaded card has this id.
     */
    private var isWillOpenCardId: Int = 0
    private var adapter: CardAdapter? = null
    /**
     * -1 means no pending action, 0 means copy (addFiles) and 1 means move (cardMultipleChoice
     * with "move"). It is set just before SelectLibActivity is launched and read in the result
     * callback.
     */
    private var operateType: Int = -1
    /**
     * Keeps repeated upward flings from stacking several CardInfoActivity screens; onResume clears
     * it.
     */
    private var isJump: Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastEvent) {
        // ShowToastEvent arrives through EventBus on the main thread and becomes a toast only
        // while isActive is true.
        if (isActive) {
            showToast(event.msg)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The "position" extra goes into index, not position; setCardData copies it across after
        // the first list arrives.
        index = intent.getIntExtra("position", 0)
        page = intent.getIntExtra("pageIndex", 0)
        folderId = intent.getIntExtra("folderId", 0)
        dataType = intent.getIntExtra("dataType", 0)//0 文件夹卡片列表,1所有文件卡片，2额外卡片列表
        isFromSearch = intent.getBooleanExtra("isFromSearch", false)

        // A Search dataType forces isFromSearch to true whatever the extra says, and CardMorePopup
        // receives that flag.
        if (dataType == FilterDataType.Search) {//搜索
            isFromSearch = true
        }

        // Flinging up opens the details screen, left moves to the next card and right to the
        // previous one, and down does nothing. Left and right are bounded by cardCount and 0.
        adapter = CardAdapter(object : CardAdapter.FlingListener {
            override fun up() {
                if (!isJump) {
                    isJump = true
                    goCardInfoActivity()
                }
            }

            override fun left() {
                Timber.i("----p1=$position-----count=$cardCount")
                // With 20 cards loaded and position 19, the check fails and the pager stays put;
                // further cards come only through the load-more module.
                if (position + 1 < cardCount) {
                    binding.vpCardList.smoothScrollToPosition(position + 1)
                }
            }

            override fun right() {
                if (position > 0) {
                    binding.vpCardList.smoothScrollToPosition(position - 1)
                }
            }

            override fun down() {

            }
        })

        // A horizontal LinearLayoutManager with a PagerSnapHelper makes the RecyclerView settle on
        // one card per page.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.vpCardList.layoutManager = manager
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.vpCardList)
        binding.vpCardList.setOnTouchListener(DisInterceptTouchListener())
        binding.vpCardList.adapter = adapter
        binding.vpCardList.isEnabled = false
        // Every scroll event reads the first visible item, but setCardInfo runs only when that
        // index changes, so each page change sends one getCard request. While swiping from card 3
        // to card 4, findFirstVisibleItemPosition stays 3 until card 3 has fully left the screen,
        // then becomes 4.
        binding.vpCardList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    Timber.i("---------cardP=" + position)
                    if (position != firstVisible) {
                        position = firstVisible
                        setCardInfo()
                    }
                }
            }
        })
        clickListener()

    }

    /**
     * Registers click handlers, the load-more hook and the activity result callback. It is called
     * from initView.
     */
    private fun clickListener() {
        binding.llCardBack.clickNoRepeat {
            finish()
        }
        // Load-more increments page through loadData, and the new cards come back through the
        // observed filterCardsLiveData into setCardData.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadData()
        }
        binding.llCardMore.clickNoRepeat {
            showCardMorePopup()
        }
        //打开文件
        binding.llCardSource.clickNoRepeat {
            openSourceFile()
        }
        binding.clFolderInfo.clickNoRepeat {
            goCardInfoActivity()
        }
        // This callback runs for every launched activity, including a cancelled one, and checks
        // both kinds of result each time. The contact picker reports "select" with a friends list.
        // The folder picker leaves its choice in GlobalData.selectFolder.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data: Intent? = it.data
            val type = data?.getStringExtra("type")
            if (type == "select") {
                val friends = data?.getSerializableExtra("friends") as ArrayList<FriendBean>
                // An empty friends list opens no preview. That also keeps the uid join in
                // showSharePreviewPopup from calling substring on an empty string.
                if (friends.size != 0) {
                    showSharePreviewPopup(friends)
                }
            }

            //返回选择的文件夹
            if (GlobalData.selectFolder != null) {
                // A missing folder id becomes 0 and fails the check below, so nothing is copied or
                // moved. For example, operateType 1 and folderId 12 move the current card into
                // folder 12.
                val folderId = GlobalData.selectFolder?.folderId ?: 0
                val isTeamFolder = GlobalData.selectFolder?.teamFolder ?: false
                if (folderId > 0) {
                    when (operateType) {
                        0 -> mViewModel.addFiles(folderId, isTeamFolder)
                        1 -> mViewModel.cardMultipleChoice(folderId, "move")
                    }
                }
                // Cleared on every pass so a later, unrelated result cannot reuse the old folder
                // choice.
                GlobalData.selectFolder = null
            }

        }

    }

    /**
     * Each branch observes toasts and list updates for its view model, then calls setCardData at
     * once with the cards it already holds. If the LiveData also holds a value, observe delivers
     * it again once started. In that second call index is already -1, so the pager does not move.
     */
    override fun createObserver() {
        super.createObserver()
        when (dataType) {
            FilterDataType.Folder -> {
                folderFilterViewModel.toastDataState.observe(this) {
                    showToast(it)
                }
                folderFilterViewModel.filterCardsLiveData.observe(this) {
                    setCardData(it)
                }
                setCardData(folderFilterViewModel.filterCards)
            }

            FilterDataType.AllFiles -> {
                allFilterViewModel.toastDataState.observe(this) {
                    showToast(it)
                }
                allFilterViewModel.filterCardsLiveData.observe(this) {
                    setCardData(it)
                }
                setCardData(allFilterViewModel.filterCards)
            }

            FilterDataType.ExtraFiles -> {
                extraFilterViewModel.toastDataState.observe(this) {
                    showToast(it)
                }
                extraFilterViewModel.filterCardsLiveData.observe(this) {
                    setCardData(it)
                }
                setCardData(extraFilterViewModel.filterCards)
            }

            FilterDataType.Search -> {
                searchViewModel.toastDataState.observe(this) {
                    showToast(it)
                }
                searchViewModel.filterCardsLiveData.observe(this) {
                    setCardData(it)
                }
                setCardData(searchViewModel.filterCards)
            }

            FilterDataType.TeamAllFiles -> {
                teamAllFilterViewModel.toastDataState.observe(this) {
                    showToast(it)
                }
                teamAllFilterViewModel.filterCardsLiveData.observe(this) {
                    setCardData(it)
                }
                setCardData(teamAllFilterViewModel.filterCards)
            }
        }

        //获取卡片详情
        mViewModel.cardLiveData.observe(this) {
            setCardSource(it)
        }
        //删除
        mViewModel.cardRemoveState.observe(this) { flag ->
            refreshData(flag)
        }
        //移动
        mViewModel.cardMoveState.observe(this) { flag ->
            refreshData(flag)
        }
        //获取文件本地路径
        mViewModel.pathLiveData.observe(this) {
            setLocalFilePath(it)
        }
        //文件下载
        mViewModel.loadLiveData.observe(this) {
            showLoadingView(it)
        }
        //文件下载进度
        mViewModel.progressLiveData.observe(this) {
            setCardProgress(it)
        }
        mViewModel.thumbLiveData.observe(this) {
            setShareThumb(it)
        }
        // Share flow: shareSingleFile emits an id here, setShareFiles then asks for the thumbnail,
        // and thumbLiveData ends in shareFiles with WeChat.
        mViewModel.shareLiveData.observe(this) {
            setShareFiles(it)
        }
        mViewModel.popupToastState.observe(this) {
            showpopupToast(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Lets the next upward fling open the details screen again after returning here.
        isJump = false
    }

    /**
     * 刷新数据源
     */
    private fun refreshData(flag: Boolean) {
        // A false flag does nothing. A true one posts message 1, which reloads from page 0 after
        // 1000 ms.
        if (flag) {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so refresh runs on the UI thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                refresh()
            }
        }
    }

    /**
     * Setting page to 0 makes setCardData replace the adapter's list instead of appending to it.
     */
    private fun refresh() {
        page = 0
        filter()
    }

    private fun loadData() {
        page++
        filter()
    }

    /**
     * 检测文件下载
     */
    private fun showpopupToast(size: Boolean?) {
        // The argument is ignored; any emission shows the same background-download notice.
        showToast("文件正在后台下载，请稍等...")
    }

    /**
     * Only the Folder and Search types request a page here, both sorted by created_at descending;
     * Search also passes "file". For the other three types, load-more and refresh send no request
     * from this method.
     */
    private fun filter() {
        when (dataType) {
            FilterDataType.Folder -> {
                folderFilterViewModel.filter(page, folderFilterViewModel.filterValue, "desc", "created_at")
            }
            FilterDataType.Search -> {
                searchViewModel.filter(page, searchViewModel.filterValue, "desc", "created_at", "file")
            }
        }

    }

    /**
     * Each call first ends the current load-more round. An empty or null list ends paging and
     * leaves the adapter's items as they were. Otherwise page 0 replaces the list and later pages
     * append, and a list shorter than 20 also ends paging. For example, page 2 returning 7 cards
     * appends them and stops further loads.
     */
    private fun setCardData(cardList: List<CardBean>?) {
        adapter?.loadMoreModule?.loadMoreComplete()
        if (cardList == null || cardList.size == 0) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            if (page == 0) {
                adapter?.setList(cardList)
            } else {
                adapter?.addData(cardList)
            }
            if (cardList.size < 20) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
        }
        // Runs only for the first list after start, turning the intent position into the pager
        // position.
        if (index >= 0) {
            position = index
            Timber.i("--------------pos=" + position + "-------s=" + adapter?.data?.size)
            binding.vpCardList.scrollToPosition(position)
            index = -1
        }
        // Always asks for the details of the card at position, even when the list did not change.
        setCardInfo()
    }

    private fun setCardInfo() {
        Timber.i("--------------positionInfo=" + position)
        // When position is past the end of filterCards, currentCardBean returns a new blank
        // CardBean, and its cardId is what gets requested.
        mViewModel.getCard(currentCardBean.cardId)
    }

    /**
     * 显示卡片的文件信息
     */
    private fun setCardSource(card: CardBean?) {
        // A null result leaves the header and progress bar unchanged.
        if (card == null) return
        ConvertUtils.byte2FitMemorySize(card.size, 2)
        if (TextUtils.isEmpty(card.name)) {
            binding.tvCardNumber.text = ""
        } else {
            binding.tvCardNumber.text = card.name
        }
        // Stored so the next CardMorePopup knows the card's creator.
        userId = card.creatorID
        // A missing type counts as "jpg", so such a card gets the view-original label.
        val documentType = card.documenttype ?: "jpg"
        //显示按钮信息
        if ("jpg".equals(documentType, true)
            || "png".equals(documentType, true)
            || "webp".equals(documentType, true)
            || "jpeg".equals(documentType, true)
            || "eps".equals(documentType, true)
            || "gif".equals(documentType, true)
            || "svg".equals(documentType, true)
        ) {
            binding.tvCardOpenSource.text = "查看原图"
        } else {
            binding.tvCardOpenSource.text = "打开源文件"
        }
        // Resets the bar unless this card is the one whose open is pending. The local-path check
        // below then sets the final value either way.
        if (isWillOpenCardId <= 0 || isWillOpenCardId != card.cardId) {
            binding.progress.progress = 0
        }
        // Looks the file up by source and hash. A non-empty path means it is already on the
        // device, shown as a full bar.
        val localPath = mViewModel.getLocalPath("${card.source}", card.hash)
        Timber.i("--------local=" + localPath)
        if (TextUtils.isEmpty(localPath)) {
            binding.progress.progress = 0
        } else {
            binding.progress.progress = 100
        }
        //添加进本地卡片表
        mViewModel.addCardLocalBean()


    }

    /**
     * 文件下载进度
     */
    private fun setCardProgress(p: Int) {
        // Progress is drawn only when a source open is pending and the loaded card is that same
        // card. If the user pages to another card mid-download, the bar stops updating.
        if (isWillOpenCardId > 0) {
            val card = mViewModel.card
            if (card != null && isWillOpenCardId == card.cardId) {
                binding.progress.progress = p
            }
        }
    }

    /**
     * 获取文件路径并且打开文件
     */
    private fun setLocalFilePath(path: String) {
        Timber.i("-------path=" + path)

        // An empty path opens nothing.
        if (TextUtils.isEmpty(path)) return
        val card = mViewModel.card
        val documentType = card?.documenttype ?: "jpg"

        // Picks the viewer by document type: still images go to OriginImageActivity, gif and svg
        // to OriginOtherImageActivity, audio and video to VideoPlayerActivity, and office, pdf and
        // txt files to the X5 file reader. Any other type is handed to shareFiles as a File. A
        // missing type counts as jpg.
        when {
            "jpg".equals(documentType, true)
                    || "png".equals(documentType, true)
                    || "webp".equals(documentType, true)
                    || "jpeg".equals(documentType, true)
                    || "heif".equals(documentType, true)
                    || "heic".equals(documentType, true) -> {
                val intent = Intent(this, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            }

            "gif".equals(documentType, true)
                    || "svg".equals(documentType, true) -> {
                val intent = Intent(this, OriginOtherImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            }

            "mp4".equals(documentType, true)
                    || "3gp".equals(documentType, true)
                    || "mp3".equals(documentType, true)
                    || "wav".equals(documentType, true)
                    || "aac".equals(documentType, true)
                    || "flac".equals(documentType, true) -> {
                val intent = Intent(this, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                // The title is the text after the last slash: "/a/b/clip.mp4" gives "clip.mp4". A
                // path with no slash gives lastIndexOf -1 plus 1, so the whole path.
                intent.putExtra("title", path.substring(path.lastIndexOf("/") + 1))
                startActivity(intent)
            }

            "txt".equals(documentType, true)
                    || "ppt".equals(documentType, true)
                    || "pptx".equals(documentType, true)
                    || "doc".equals(documentType, true)
                    || "docx".equals(documentType, true)
                    || "xls".equals(documentType, true)
                    || "xlsx".equals(documentType, true)
                    || "pdf".equals(documentType, true) -> {
                //使用X5打开
                try {
                    // Reader options go in as strings, with the app's package name wrapped in a
                    // JSON object under menuData. Any exception while opening ends in a failure
                    // toast instead of a crash.
                    val param: HashMap<String, String> = HashMap()
                    param["local"] = "true"
                    val b = JSONObject()
                    try {
                        b.put("pkgName", applicationContext.packageName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    param["style"] = "1"
                    param["menuData"] = b.toString()
                    QbSdk.openFileReader(
                        this,
                        path,
                        param
                    ) {
                    }
                } catch (e: Exception) {
                    Timber.i("----tbs----" + e.message)
                    showToast("文件打开失败！")
                }
            }

            else -> {
                shareFiles(File(path))
            }
        }
    }

    /**
     * 跳转画板
     */
    private fun goDrawBoard() {
        // Only jpg, png, webp and jpeg open the drawing board. The board gets the card's icon as
        // its path, not the source file, along with type 5 and the card id.
        val card = mViewModel.card
        val documentType = card?.documenttype ?: "jpg"
        val path = card?.icon
        if ("jpg".equals(documentType, true)
            || "png".equals(documentType, true)
            || "webp".equals(documentType, true)
            || "jpeg".equals(documentType, true)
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
     * 打开卡片源文件
     */
    private fun openSourceFile() {
        // An empty source shows a toast. A memo source is passed on as the memo id. An html card
        // loads the source when it ends in ".html" and the origin URL otherwise. Every other type
        // is downloaded, and its path comes back through pathLiveData to setLocalFilePath.
        val card = mViewModel.card
        val source = card?.source ?: ""
        val documentType = card?.documenttype
        if (TextUtils.isEmpty(source)) {
            showToast("没有获取到源文件！")
        } else {
            when {
                //便签
                "memo".equals(documentType, true) -> {
                    goWriteBoardActivity(source)
                }
                //网页
                "html".equals(documentType, true) -> {
                    val originUrl = card?.origin
                    if (source.endsWith(".html")) {
                        val title = card?.name ?: ""
                        goCommonWebViewActivity(title, source)
                    } else {
                        val title = card?.name ?: ""
                        goCommonWebViewActivity(title, "${originUrl}")
                    }

                }
                //下载到本地
                else -> {
                    // Recorded before the download starts so setCardProgress can match progress
                    // updates to this card.
                    isWillOpenCardId = card?.cardId ?: 0
                    mViewModel.getFileLocalPath(card)
                }
            }
        }
    }

    /**
     * 跳转便签
     */
    private fun goWriteBoardActivity(id: String) {
        // The id passed in is the card's source, sent as memoId alongside the card id and name.
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("memoId", id)
        intent.putExtra("cardId", mViewModel.card?.cardId)
        intent.putExtra("title", mViewModel.card?.name)

        startActivity(intent)
    }

    /**
     * 跳转卡片属性
     */
    private fun goCardInfoActivity() {
        val intent = Intent(this, CardInfoActivity::class.java)
        intent.putExtra("cardId", mViewModel.card?.cardId)
        startActivity(intent)
        // Plays the come_in animation for the entering screen; 0 means the leaving screen gets no
        // animation.
        overridePendingTransition(R.anim.come_in, 0)
    }

    /**
     * 跳转卡片评论
     */
    private fun goCardCommentActivity() {
        val intent = Intent(this, CardCommentActivity::class.java)
        intent.putExtra("cardId", mViewModel.card?.cardId)
        startActivity(intent)
    }


    /**
     * 显示分享清单
     */
    private fun showSharePreviewPopup(value: ArrayList<FriendBean>) {
        // The preview lists only the loaded card, and is empty if no card has loaded yet. Only the
        // right button shares it with the picked friends.
        val cardList = mutableListOf<CardBean>()
        val card = mViewModel.card
        if (card != null) {
            cardList.add(card)
        }
        sharePreviewPopup?.dismiss()
        sharePreviewPopup = null
        sharePreviewPopup = SharePreviewPopup(this@CardActivity2, cardList, arrayListOf(), value, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                sharePreviewPopup?.dismiss()
                when (v.id) {
                    R.id.tvPopupRight -> {
                        val message = sharePreviewPopup?.getInputText()
                        var result = StringBuilder()
                        for (b in value) {
                            result.append(",${b.uid}")
                        }
                        // The uids are joined with a leading comma that substring(1) then removes:
                        // uids 5 and 9 build ",5,9" and send "5,9".
                        val target = result.toString().substring(1)
                        mViewModel.shareFiles(target, message ?: "")
                        showToast("已分享！")
                    }
                }
            }
        }
        )
        sharePreviewPopup?.setPopupGravity(Gravity.CENTER)
        sharePreviewPopup?.showPopupWindow()
    }


    /**
     * 显示更多功能弹窗
     */
    private fun showCardMorePopup() {
        // The previous popup is dismissed and dropped first, so only one menu is open at a time.
        cardMorePopup?.dismiss()
        cardMorePopup = null
        cardMorePopup =
            CardMorePopup(this, userId, isFromSearch, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    cardMorePopup?.dismiss()
                    when (v.id) {
                        R.id.llPopupShare -> {
                            showShareDialog()
                        }
                        R.id.llPopupDelete -> {
                            showDeleteCardDialog()
                        }
                        R.id.llPopupDownload -> {
                            mViewModel.downloadFile()
                        }
                        R.id.llPopupFolder -> {
                            val folderId = mViewModel.card?.folderId
                            val intent = Intent(this@CardActivity2, FolderCenterActivity::class.java)
                            intent.putExtra("folderId", folderId)
                            startActivity(intent)
                        }
                        // Move and Copy both launch the folder picker. operateType records which
                        // one the result callback should carry out.
                        R.id.llPopupMove -> {
                            operateType = 1
                            val intent = Intent(this@CardActivity2, SelectLibActivity::class.java)
                            intent.putExtra("title", "移动")
                            activityResultLauncher.launch(intent)
                        }
                        R.id.llPopupCopy -> {
                            // Copy is refused when the user's free storage in GlobalData is zero
                            // or less.
                            if (GlobalData.freeStorageZoom <= 0) {
                                showToast("您的空间容量已达上限，已无法上传！")
                            } else {
                                operateType = 0
                                val intent = Intent(this@CardActivity2, SelectLibActivity::class.java)
                                intent.putExtra("title", "复制")
                                activityResultLauncher.launch(intent)
                            }

                        }
                        R.id.llPopupDraw -> {
                            goDrawBoard()
                        }
                        else -> {
                        }
                    }
                }
            })
        // Anchored to the more button and aligned to its bottom right.
        cardMorePopup?.setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM)
        cardMorePopup?.showPopupWindow(binding.llCardMore)
    }

    /**
     * 删除卡片弹窗
     */
    private fun showDeleteCardDialog() {
        deleteCardPopup?.dismiss()
        deleteCardPopup = null
        deleteCardPopup = DeleteCardAttentionPopup(this, mViewModel.card?.name.toString(), mViewModel.card?.icon.toString(), object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupResult -> {
                        deleteCardPopup?.dismiss()
                        // Removes the loaded card from the intent's folder. Success returns
                        // through cardRemoveState, which triggers a delayed reload.
                        mViewModel.cardMultipleChoice(folderId, "remove")
                    }
                }
            }
        }
        )
        deleteCardPopup?.setPopupGravity(Gravity.CENTER)
        deleteCardPopup?.showPopupWindow()
    }

    /**
     * 显示分享
     */
    private fun showShareDialog() {
        // The friend option opens the contact picker with an empty preselection, and its result
        // comes back as type "select". The WeChat option asks the view model for a share id for
        // the loaded card.
        shareDialog = FolderShareDialog(this@CardActivity2, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareDialog?.dismiss()
                when (v.id) {
                    R.id.item_friend_ll -> {
                        val intent = Intent(this@CardActivity2, SelectContactsActivity::class.java)
                        intent.putExtra("array", ArrayList<FriendBean>())
                        activityResultLauncher.launch(intent)
                    }
                    R.id.item_wx_ll -> {
                        mViewModel.shareSingleFile("",mViewModel.card?.cardId.toString())
                    }

                }
            }
        }
        )
    }

    /**
     * 分享给微信好友
     */
    private fun setShareFiles(shareId: String?) {
        // An empty id means sharing failed. Otherwise the id is kept for the mini program path and
        // the card's icon is fetched as a thumbnail.
        if (TextUtils.isEmpty(shareId)) {
            showToast("分享出现问题，请重试！")
        } else {
            this.shareId = shareId.toString()
            mViewModel.getShareCardThumb(mViewModel.card?.icon.toString())

        }
    }


    /**
     * Errors and cancels show toasts, while a successful result is silent.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
            Log.i("---onStart--", "-----1----------" + platform)
        }

        override fun onResult(platform: SHARE_MEDIA) {}
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            showToast("分享失败！")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            showToast("分享取消！")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result that reaches this method, launcher results included, is passed on to
        // UMShareAPI as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null or empty thumbnail path becomes "", which makes shareFiles skip the thumbnail.
     * Sharing always uses type 1.
     */
    private fun setShareThumb(path: String?) {
        shareFiles(
            1,
            if (TextUtils.isEmpty(path)) "" else path.toString()
        )
    }

    /**
     * Types 1, 2 and 3 map to WeChat, WeChat Moments and QQ, and any other value falls back to
     * WeChat. The share is a mini program card with a fixed web URL, titled with the card's name
     * or a default line.
     */
    private fun shareFiles(type: Int, cover: String) {
        val share_media = when (type) {
            1 -> SHARE_MEDIA.WEIXIN
            2 -> SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> SHARE_MEDIA.QQ
            else -> SHARE_MEDIA.WEIXIN
        }
        val card = mViewModel.card
        val umImage = UMMin("https://www.share.example")
        Timber.i("------cover------" + cover)
        if (!TextUtils.isEmpty(cover)) {
            // If the thumbnail cannot be loaded, the exception is swallowed and the card is shared
            // without it.
            try {
                val bitmap = ImageUtils.getBitmap(cover)
                umImage.setThumb(UMImage(this, bitmap))
            } catch (e: Exception) {
            }
        }
        umImage.title = card?.name ?: "分享给你一个文件"
        umImage.description = "分享给你一个文件"
        // The share id from setShareFiles goes into the mini program page path as the shardId
        // query value.
        umImage.path = "pages/otherShare/otherShare?shardId=${shareId}"
        umImage.userName = "YOUR_MINI_PROGRAM_ID"
        ShareAction(this)
            .withMedia(umImage)
            .setPlatform(share_media)
            .setCallback(shareListener)
            .share()

    }

    //当前显示的卡片信息
    val currentCardBean: CardBean
        get() {
            // Reads from the active view model's filterCards, not from the adapter, so both must
            // keep cards in the same order. An unmatched dataType or a position past the end
            // returns a new blank CardBean. For example, position 5 with three filterCards gives a
            // blank card.
            when (dataType) {
                FilterDataType.Folder -> {
                    if (position < folderFilterViewModel.filterCards.size) {
                        return folderFilterViewModel.filterCards[position]
                    }
                }
                FilterDataType.AllFiles -> {
                    if (position < allFilterViewModel.filterCards.size) {
                        return allFilterViewModel.filterCards[position]
                    }
                }
                FilterDataType.ExtraFiles -> {
                    if (position < extraFilterViewModel.filterCards.size) {
                        return extraFilterViewModel.filterCards[position]
                    }
                }
                FilterDataType.Search -> {
                    if (position < searchViewModel.filterCards.size) {
                        return searchViewModel.filterCards[position]
                    }
                }
                FilterDataType.TeamAllFiles -> {
                    if (position < teamAllFilterViewModel.filterCards.size) {
                        return teamAllFilterViewModel.filterCards[position]
                    }
                }
            }
            return CardBean()
        }

    private val cardCount: Int
        get() {
            // Counts the adapter's items, which the fling bounds rely on, and is 0 before the
            // adapter exists.
            return adapter?.data?.size ?: 0
        }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so EventBus stops delivering toast events to
        // this finished activity.
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Shows subscription cards in a horizontal carousel that snaps to one card at a time. The card
 * list lives in one of two shared filter ViewModels, picked by the "type" extra; getData reads
 * that list, and both paging and the info bar index into it by position. Scrolling updates
 * position, then setCardInfo refreshes the label, name and download progress. Load-more raises
 * page and asks the same shared ViewModel for the next page, whose LiveData comes back through
 * setCardData. Opening a file happens in two steps: openSourceFile asks mViewModel for a local
 * path, and the path LiveData then hands it to a viewer chosen by format.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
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
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityShowSubscriptionCardBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.view.adapter.CardAdapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginOtherImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.evnero.geomfrog.view.widget.DisInterceptTouchListener
import com.evnero.geomfrog.view.widget.popup.CardMorePopup
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.SubscriptionFilterResourceViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionFilterViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionOtherViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.tencent.smtt.sdk.QbSdk
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.File

/**
 * 展示订阅的卡片
 */
class ShowSubscriptionCardActivity : BaseActivity<ActivityShowSubscriptionCardBinding>() {

    /**
     * Per-screen ViewModel that handles local path lookups, download progress, downloads, copies
     * and the card currently being opened.
     */
    private val mViewModel: SubscriptionOtherViewModel by viewModels()

    // 与筛选页面共享的 ViewModel
    private val filterViewModel: SubscriptionFilterViewModel by shareViewModels("SubscriptionFilter")

    /**
     * Shared under the key "SubscriptionResourceFilter". It supplies the cards when type is 1, as
     * filterViewModel does when type is 0.
     */
    private val resourceFilterViewModel: SubscriptionFilterResourceViewModel by shareViewModels("SubscriptionResourceFilter")

    private var adapter: CardAdapter? = null
    /**
     * Starting card from the "index" extra. setCardData uses it once and then sets it to -1, so
     * later pages do not scroll back to it.
     */
    private var index = 0
    private var maxLength = 0
    /**
     * Zero-based page of cards. Page 0 replaces the adapter list and any higher page is appended.
     */
    private var page = 0
    /**
     * Index of the card now shown. It is updated by the scroll listener and the fling callbacks
     * read it.
     */
    private var position = 0
    /**
     * Folder id from the intent. goFolderActivity compares it with a card's belong value to decide
     * whether to just close.
     */
    private var id: String? = null
    private var themeId: String? = null
    /**
     * Id of the card whose file request is pending. setCardProgress only moves the bar while this
     * matches mViewModel's card.
     */
    private var isWillOpenCardId: String? = null
    private var type = 0    // 0=订阅筛选，1=订阅资源筛选
    private var cardMorePopup: CardMorePopup? = null
    private var folderId = 0
    private var identity: Int = 5
    private var selectIndex = -1
    /**
     * Keeps an upward fling from opening the card info screen more than once. onResume clears it.
     */
    private var isJump = false

    /**
     * Toast events arrive from EventBus on the main thread. They are dropped while the activity is
     * not active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastEvent) {
        if (!isActive()) {
            return
        }
        showToast(event.msg)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        index = intent.getIntExtra("index", 0)
        page = intent.getIntExtra("pageIndex", 0)
        type = intent.getIntExtra("type", 0)
        id = intent.getStringExtra("id")
        themeId = intent.getStringExtra("themeId")
        // A left fling moves to the next card and a right fling to the previous one, each bounded
        // by getCardCount. An upward fling opens the card info screen.
        adapter = CardAdapter(object : CardAdapter.FlingListener {
            override fun left() {
                if (position + 1 < getCardCount()) {
                    binding.vpCardList.smoothScrollToPosition(position + 1)
                }
            }

            override fun right() {
                if (position > 0) {
                    binding.vpCardList.smoothScrollToPosition(position - 1)
                }
            }

            override fun up() {
                if (!isJump) {
                    isJump = true
                    goCardInfoActivity()
                }
            }

            override fun down() {}
        })
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.vpCardList.layoutManager = linearLayoutManager
        // The snap helper settles scrolling on a single card, so the first visible item is the
        // current card.
        PagerSnapHelper().attachToRecyclerView(binding.vpCardList)
        binding.vpCardList.setOnTouchListener(DisInterceptTouchListener())
        binding.vpCardList.adapter = adapter
        binding.vpCardList.isEnabled = false
        // Treats the first visible item as the current card. The info bar is refreshed only when
        // that index actually changes, not on every scroll pixel.
        binding.vpCardList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    val lastPos: Int = layoutManager.findFirstVisibleItemPosition()
                    if (lastPos != RecyclerView.NO_POSITION && position != lastPos) {
                        position = lastPos
                        setCardInfo()
                    }
                }
            }
        })
        clickListener()

        // Registered in initView because result launchers must be registered before the activity
        // is started. The chooser's answer is read from GlobalData.selectFolder, not from the
        // result intent.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                val data: Intent? = result.data
                if (GlobalData.selectFolder != null) {
                    val selectFolderId: Int = GlobalData.selectFolder?.folderId ?: 0
                    val team: Boolean = GlobalData.selectFolder?.teamFolder ?: false
                    // Copies only when the copy option started this chooser (operateType 4) and a
                    // real folder id came back.
                    if (selectFolderId > 0 && operateType == 4) {
                        singleFileCopyOrMove(selectFolderId, "copy", team)
                    }
                    // Cleared so a stale selection is not reused by a later result.
                    GlobalData.selectFolder = null
                }
            }
    }

    /**
     * Observes the list for the chosen type, then calls setCardData(getData()) at once. This shows
     * cards the shared ViewModel already holds without waiting for a new emission.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        when (type) {
            0 -> {
                filterViewModel.filterCardsLiveData.observe(this) {
                    setCardData(it)
                }
                filterViewModel.toastDataState.observe(this) {
                    showToast(it)
                }
                setCardData(getData())
            }
            1 -> {
                resourceFilterViewModel.filterCardsLiveData.observe(this) {
                    setCardData(it)
                }
                resourceFilterViewModel.toastDataState.observe(this) {
                    showToast(it)
                }
                setCardData(getData())
            }
            else -> {}
        }
        mViewModel.getPathLiveData().observe(this) {
            setLocalFilePath(it)
        }
        mViewModel.getProgressLiveData().observe(this) {
            setCardProgress(it)
        }
        mViewModel.popupToastState.observe(this) {
            showpopupToast(it == true)
        }
    }

    /**
     * Clearing isJump here lets an upward fling open card info again after the user returns from
     * it.
     */
    override fun onResume() {
        super.onResume()
        isJump = false
    }

    private fun clickListener() {
        binding.llCardBack.clickNoRepeat {
            finish()
        }
        binding.llCardSource.clickNoRepeat {
            openSourceFile()
        }
        binding.clFolderInfo.clickNoRepeat {
            goCardInfoActivity()
        }
        // Each load-more request goes to loadData, which asks the shared ViewModel for the next
        // page.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadData()
            Timber.i("-----load=")
        }
        binding.llCardMore.clickNoRepeat {
            showCardMorePopup()
        }
    }

    /**
     * Ends the running load-more first. An empty or null list marks loading finished. Example: the
     * "index" extra is 7 and page 0 brings 20 cards, so the list is set, position becomes 7 and
     * index becomes -1. A later page of 12 is appended and, being shorter than 20, ends load-more.
     */
    private fun setCardData(list: List<CardBean>?) {
        Timber.i("---------list=${list?.size}")
        adapter?.loadMoreModule?.loadMoreComplete()
        if (list == null || list.size == 0) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            if (page == 0) {
                adapter?.setList(list)
                if (list.size > 0) {
                }
            } else {
                adapter?.addData(list)
            }
            // A page with fewer than 20 cards is taken as the last one.
            if (list.size < 20) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
        }
        if (index >= 0) {
            position = index
            binding.vpCardList.scrollToPosition(position)
            index = -1
            setCardInfo()
        }
    }

    /**
     * The bounds check skips the refresh when position is past the loaded list.
     */
    private fun setCardInfo() {
        Timber.i("---------setCardInfo=$position")
        if (getData().size > position) {
            val s: CardBean = getData()[position]

            // A missing format counts as "jpg". Image formats label the button "view original" and
            // all others "open source file".
            when ((s.format ?: "jpg").lowercase()) {
                "jpg", "png", "webp", "jpeg", "eps", "gif", "svg" -> {
                    binding.tvCardOpenSource.text = "查看原图"
                }
                else -> {
                    binding.tvCardOpenSource.text = "打开源文件 "
                }
            }
            val name: String? = s.name
            if (TextUtils.isEmpty(name)) {
                binding.tvCardNumber.text = ""
            } else {
                binding.tvCardNumber.text = name
            }
            // A saved local copy shows the bar full and no copy shows it empty. Live progress is
            // added later by setCardProgress.
            val localPath: String? = mViewModel.getLocalPath(s.source.toString(), s.hash)
            Timber.i("--------local=$localPath")
            if (TextUtils.isEmpty(localPath)) {
                binding.progress.progress = 0
            } else {
                binding.progress.progress = 100
            }
        }
    }

    /**
     * Returns quietly when position has no card. The card is stored on mViewModel first, so the
     * later path and progress callbacks know which card they belong to.
     */
    private fun openSourceFile() {
        val cardBean: CardBean = getData().getOrNull(position) ?: return
        mViewModel.setCard(cardBean)
        val source: String = cardBean.source ?: ""
        if (TextUtils.isEmpty(source)) {
            showToast("没有获取到源文件！")
        } else {
            isWillOpenCardId = cardBean.id
            mViewModel.getFileLocalPath(cardBean)
        }
    }

    /**
     * Ignores progress from other downloads, so only the card being opened moves the bar.
     */
    private fun setCardProgress(p: Int) {
        if (isWillOpenCardId.equals(mViewModel.getCard()?.id)) {
            binding.progress.progress = p
        }
    }

    private fun getCardCount(): Int {
        return getData().size
    }

    /**
     * An empty path is ignored. The viewer is chosen from the format of mViewModel's stored card,
     * which defaults to "jpg".
     */
    private fun setLocalFilePath(path: String) {
        Timber.i("-------path=$path")
        if (!TextUtils.isEmpty(path)) {
            val card: CardBean? = mViewModel.getCard()
            when ((card?.format ?: "jpg").lowercase()) {
                "jpg", "png", "webp", "jpeg" -> {
                    val intent: Intent = Intent(this, OriginImageActivity::class.java)
                    intent.putExtra("path", path)
                    startActivity(intent)
                }
                "gif", "svg" -> {
                    val intent: Intent = Intent(this, OriginOtherImageActivity::class.java)
                    intent.putExtra("path", path)
                    startActivity(intent)
                }
                "mp4", "3gp", "mp3", "wav", "aac", "flac" -> {
                    val intent: Intent = Intent(this, VideoPlayerActivity::class.java)
                    intent.putExtra("url", path)
                    // The title is the text after the last slash, e.g. "/a/b/song.mp3" gives
                    // "song.mp3".
                    intent.putExtra("title", path.substring(path.lastIndexOf("/") + 1))
                    startActivity(intent)
                }
                "txt", "ppt", "pptx", "doc", "docx", "xls", "xlsx", "pdf" -> {
                    try {
                        val params: HashMap<String, String> = HashMap()
                        params["local"] = "true"
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("pkgName", applicationContext.packageName)
                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                        }
                        params["style"] = "1"
                        params["menuData"] = jsonObject.toString()
                        // Office documents, text and PDF open in the Tencent X5 file reader. Any
                        // exception from it is logged and shown as a toast.
                        QbSdk.openFileReader(this, path, params) { }
                    } catch (e: Exception) {
                        Timber.i("----tbs----" + e.message)
                        showToast("文件打开失败！")
                    }
                }
                else -> {
                    // Any format not listed above is handed to the system share flow.
                    shareFiles(File(path))
                }
            }
        }
    }

    /**
     * Wraps the current card in a one-item list and sends it to the selected folder, with the team
     * flag passed through.
     */
    private fun singleFileCopyOrMove(selectFolderId: Int, type: String, team: Boolean) {
        val list: MutableList<CardBean> = ArrayList()
        list.add(getData()[position])
        mViewModel.addFiles(selectFolderId, list, team)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns the card list held by the shared ViewModel for the current type. Any other type gets
     * a new empty list.
     */
    private fun getData(): MutableList<CardBean> {
        return when (type) {
            0 -> filterViewModel.filterCards
            1 -> resourceFilterViewModel.filterCards
            else -> mutableListOf()
        }
    }

    /**
     * page is raised before the request, so the first load-more asks for page 1. The filter type
     * and value stored in the shared ViewModel are reused, so paging keeps the same filter.
     */
    private fun loadData() {
        page++
        Timber.i("-----load=$type----=${page}")
        when (type) {
            0 -> {
                filterViewModel.getSubscriptionFilterCard(
                    themeId,
                    page, filterViewModel.type, filterViewModel.value
                )
            }
            1 -> {
                resourceFilterViewModel.getSubscriptionFilterCard(
                    themeId,
                    page, resourceFilterViewModel.type, resourceFilterViewModel.value
                )
            }
            else -> {}
        }
    }

    /**
     * Passes type and position so the info screen can index the same shared list.
     */
    private fun goCardInfoActivity() {
        val intent = Intent(this, SubscriptionCardInfoActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("position", position)
        startActivity(intent)
        overridePendingTransition(R.anim.come_in, 0)
    }

    /**
     * The check uses documenttype rather than format. Only image types open the whiteboard, with
     * the card icon passed as the path and mode 5.
     */
    private fun goDrawBoard() {
        val cardBean: CardBean = getData()[position]
        val format: String = cardBean.documenttype ?: "jpg"
        val icon: String? = cardBean.icon
        when (format.lowercase()) {
            "jpg", "png", "webp", "jpeg" -> {
                val intent = Intent(this, WhiteBoardActivity::class.java)
                intent.putExtra("type", 5)
                intent.putExtra("path", icon)
                intent.putExtra("cardId", cardBean.id)
                startActivity(intent)
            }
            else -> {
                showToast("该文件格式不支持画板功能！")
            }
        }
    }

    /**
     * Closes when the card has no owning folder or belongs to the folder already open. Otherwise
     * it opens that folder with "jump" set and closes this screen.
     */
    private fun goFolderActivity() {
        val s: String = getData()[position].belong ?: ""
        if (TextUtils.isEmpty(s)) {
            finish()
        } else {
            if (s == id) {
                finish()
                return
            }
            val intent: Intent = Intent(this, SubscriptionResourceFolderActivity::class.java)
            intent.putExtra("themeId", themeId)
            intent.putExtra("id", s)
            intent.putExtra("jump", true)
            startActivity(intent)
            finish()
        }
    }


    // 提示文件正在后台下载
    private fun showpopupToast(flag: Boolean) {
        showToast("文件正在后台下载，请稍等...")
    }

    /**
     * Assigned in initView and used by the copy option in the more popup.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    // 当前打开的卡片右下角更多按钮
    private fun showCardMorePopup() {
        // The old popup is dismissed first, so only one is ever shown.
        cardMorePopup?.dismiss()
        cardMorePopup = null
        cardMorePopup = CardMorePopup(this, -1, true, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                cardMorePopup?.dismiss()
                when (v.id) {
                    // 下载
                    R.id.llPopupDownload -> {
                        val list: MutableList<CardBean> = ArrayList()
                        list.add(getData()[position])
                        mViewModel.downloadFiles(list)
                    }
                    // 画板
                    R.id.llPopupDraw -> {
                        goDrawBoard()
                    }
                    // 文件夹
                    R.id.llPopupFolder -> {
                        goFolderActivity()
                    }
                    // 转存
                    R.id.llPopupCopy -> {
                        // Copying is blocked when no free storage is left.
                        if (GlobalData.freeStorageZoom <= 0) {
                            showToast("您的空间容量已达上限，已无法上传！")
                        } else {
                            // Set before launching, so the result callback knows to copy.
                            operateType = 4
                            val intent = Intent(this@ShowSubscriptionCardActivity, SelectLibActivity::class.java)
                            intent.putExtra("title", "保存")
                            activityResultLauncher.launch(intent)
                        }
                    }
                }
            }
        })
        cardMorePopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        cardMorePopup?.showPopupWindow(binding.llCardMore)
    }

    /**
     * -1 means no pending operation. The copy option sets it to 4.
     */
    private var operateType = -1
}

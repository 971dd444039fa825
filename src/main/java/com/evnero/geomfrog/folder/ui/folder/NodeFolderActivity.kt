/*
 * Shows one nested board within a board hierarchy: a two-column grid of its child boards, its
 * cards below in one of three layouts, and a breadcrumb row of ancestor boards. initView must run
 * before initData, because the presenter callbacks write into the adapters and views that initView
 * creates. initData attaches NodeFolderPresenter, which answers through the
 * INodeFolderContract.View overrides with cards, child boards, path, layout, sort, cover, identity
 * and upload progress. Three card adapters share one card list, and the mode field decides which
 * one is on screen and which one every selection action reads from. multiSelectModel swaps the
 * toolbars and turns card clicks into selections. EventBus is registered in onCreate and
 * unregistered in onDestroy; its events either close this screen or ask the presenter to check an
 * upload.
 */
package com.evnero.geomfrog.folder.ui.folder

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.FolderPathAdapter
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.common.adapter.FolderNodeAdapter
import com.evnero.geomfrog.common.media.file.FilesActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.dialog.CardMoreDialog
import com.evnero.geomfrog.common.widget.dialog.CreateFolderDialog
import com.evnero.geomfrog.common.widget.dialog.FolderLookModeDialog
import com.evnero.geomfrog.common.widget.dialog.FolderNodeMoreDialog
import com.evnero.geomfrog.common.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.common.widget.dialog.FolderSortDialog
import com.evnero.geomfrog.common.widget.dialog.InsideFolderMoreDialog
import com.evnero.geomfrog.common.widget.popupwindow.MultiMorePopupWindow
import com.evnero.geomfrog.data.eventbus.FolderFinishEvent
import com.evnero.geomfrog.data.eventbus.FolderNodeFinishEvent
import com.evnero.geomfrog.data.eventbus.FolderUploadEvent
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.FolderAdapter
import com.evnero.geomfrog.folder.adapter.FolderAdapter2
import com.evnero.geomfrog.folder.adapter.FolderAdapter3
import com.evnero.geomfrog.folder.contract.INodeFolderContract
import com.evnero.geomfrog.folder.dialog.AddFolderLabelDialog
import com.evnero.geomfrog.folder.presenter.NodeFolderPresenter
import com.evnero.geomfrog.folder.ui.card.CardActivity
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import kotlinx.android.synthetic.main.activity_folder_node.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 图板
 */
@Route(path = "/folder/NodeFolderActivity")
class NodeFolderActivity : BaseActivity(), INodeFolderContract.View, CardSelectCheckListener {

    /**
     * Created in initData and null until then, so every use goes through a safe call.
     */
    var presenter: NodeFolderPresenter? = null

    /**
     * The board shown here. It comes from the intent (default 0) and is passed to the presenter,
     * all three card adapters, the child-board adapter and every screen this activity opens.
     */
    var folderId: Int = 0
    /**
     * Root of the hierarchy. Children opened from here inherit it, and it is sent with the create
     * and delete child-board requests.
     */
    var rootId: Int = 0
    var parentId: Int = 0
    /**
     * Filled by setFolderName and used as the title when the whole board is shared.
     */
    private var folderName: String? = null
    /**
     * Stays 5 until the presenter calls setFolderIdentity. A value of 2 or less shows the
     * multi-select "more" button and saves layout and sort changes through the presenter. A value
     * of 4 on a non-team board blocks labels.
     */
    var identity = 5
    /**
     * Card list shared by the three adapters. refresh clears it in place, but setCards replaces
     * the reference on page 0, so the active adapter is given the new list there.
     */
    var data: MutableList<CardBean> = ArrayList()//图片数据源
    var adapter: FolderAdapter? = null
    private var adapter2: FolderAdapter2? = null
    private var adapter3: FolderAdapter3? = null
    /**
     * 0 is the two-column staggered grid with adapter, 1 is the three-column grid with adapter2,
     * and 2 is the vertical list with adapter3. Any other value leaves every mode-based when block
     * doing nothing.
     */
    private var mode = 0//图片的展示模式
    /**
     * Either "reverse" or "positive". It is passed to the more and mode dialogs, and setSort
     * overwrites it only until the user picks a sort locally.
     */
    private var sort = "reverse"
    /**
     * Set to true in initView together with collapsing the app bar, and handed to
     * FolderNodeMoreDialog.
     */
    private var isFold = false
    /**
     * The refresh layout's original params. switchModel puts them back after multi-select replaced
     * them with margined ones.
     */
    private var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * Read from the "typeName" extra; 1 keeps the breadcrumb row hidden in every state.
     */
    private var type: Int = 0
    /**
     * Depth of this board. A child opened from the grid gets this value plus one, a breadcrumb
     * entry gets its list position, and 5 makes the more dialog offer a cover change.
     */
    private var folderClass: Int = 1
    private var cateAdapter: FolderNodeAdapter? = null
    /**
     * Zero-based page index. refresh resets it, loadData increments it, and setCards uses 0 to
     * mean replace the list rather than append to it.
     */
    var page = 0
    private var teamFolder = false

    /**
     * Breadcrumb adapter, filled by setPathData with the ancestor boards.
     */
    private var pathAdapter: FolderPathAdapter? = null

    var folderMoreDialog: FolderNodeMoreDialog? = null
    private var addCardLabelDialog: AddFolderLabelDialog? = null
    var folderModeDialog: FolderLookModeDialog? = null
    var shareDialog: FolderShareDialog? = null
    var folderSortDialog: FolderSortDialog? = null//排序对话框
    private var filesMultiMorePopup: MultiMorePopupWindow? = null
    private var createFolderDialog: CreateFolderDialog? = null//创建图板对话框
    var insideMoreDialog: InsideFolderMoreDialog? = null//图板更多对话框
    var attentionDialog: AttentionDialog? = null//提示对话框
    var cardMoreDialog: CardMoreDialog? = null

    /**
     * Upload events are acted on only while this is true. It is set in onResume and cleared in
     * onStop.
     */
    var isForeground = false //当前activity是否在前台
    /**
     * Set before opening screens that can change this board. The next onResume then reloads once,
     * and refresh clears it.
     */
    private var isNeedRefresh = false //标志是否需要刷新当前界面内容
    /**
     * Once the user picks a sort locally (identity above 2), the sort reported by the presenter in
     * setSort is ignored.
     */
    private var isUserSort = false// 用户手动设置排序
    /**
     * When true, card taps select instead of opening, the selection toolbars are shown, and
     * pull-to-refresh is off.
     */
    private var multiSelectModel = false//是否多选模式

    /**
     * Direct children of this board only, in the same order as cateAdapter. Click, long-press and
     * delete handlers index it by adapter position.
     */
    private var nodeList: MutableList<InsideFolderBean>? = null//子图板集合

    /**
     * Tracks which label the select-all button shows and whether the next tap selects or clears.
     */
    private var cardAllSelect = false

    /**
     * Board cover image. If it is still empty when page 0 arrives, the first card's icon fills it.
     * The share action uses it as the thumbnail.
     */
    private var cover: String? = null

    /**
     * Requested together by requestPermissin; the camera opens only when all three are granted.
     */
    var PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    )

    /**
     * Handled only while in the foreground. The presenter receives the event's folder id, which
     * the local val shadows from the field, not this screen's folderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FolderUploadEvent) {
        if (isForeground) {
            val folderId = event.folderId
            presenter?.checkUpload(folderId)
        }
    }

    /**
     * Posted when breadcrumb position 0 is tapped, so every registered board screen closes at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FolderFinishEvent) {
        finish()
    }

    /**
     * Posted by a breadcrumb jump to a deeper board, so the node screens still registered close
     * after the new one is launched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FolderNodeFinishEvent) {
        finish()
    }

    /**
     * Reads the navigation extras with their defaults, then builds views before starting the
     * presenter. The presenter's callbacks touch adapters that initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_node)
        // Paired with the unregister in onDestroy; without it the finish and upload events above
        // are never delivered.
        EventBus.getDefault().register(this)
        folderId = intent.getIntExtra("folderId", 0)
        rootId = intent.getIntExtra("rootId", 0)
        parentId = intent.getIntExtra("parentId", 0)
        folderClass = intent.getIntExtra("folderClass", 1)
        teamFolder = intent.getBooleanExtra("isTeamFolder", false)
        type = intent.getIntExtra("typeName", 0)
        initView()
        initData()
    }

    private fun initView() {
        // Child boards appear in a two-column grid that starts empty; setNode fills it.
        rvFolderList.layoutManager = GridLayoutManager(this, 2)
        cateAdapter = FolderNodeAdapter(this, folderId, ArrayList())
        rvFolderList.adapter = cateAdapter

        (rvFolderList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Starts in the staggered two-column layout that mode 0 uses, since mode begins at 0 and
        // adapter (mode 0) is attached below.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            setAutoMeasureEnabled(true)
        }
        // Both lists turn nested scrolling off and scroll with the enclosing scroll view, which
        // the top button scrolls to 0.
        rvFolderList.isNestedScrollingEnabled = false
        rvFolderList.setHasFixedSize(true)

        // Zero durations make inserts, changes, moves and removals show immediately, without
        // animated reflow in the grid.
        rvFolderList.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        (rvFolderList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)

        // All three adapters wrap the same list and know the board id. Only adapter is attached at
        // first, matching mode 0.
        adapter = FolderAdapter(this, data)
        adapter?.setFolderId(folderId)
        adapter2 = FolderAdapter2(this, data)
        adapter2?.setFolderId(folderId)
        adapter3 = FolderAdapter3(this, data)
        adapter3?.setFolderId(folderId)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)

        // The screen opens with the app bar collapsed; the top button expands it again.
        isFold = true
        appbarlayout.setExpanded(false)
        backRl.setOnClickListener { back() }

        moreRl.setOnClickListener { showMoreDialog(false) }

        // Pull-down reloads from page 0, and pull-up asks for the next page; setCards stops both
        // indicators.
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        swipeRefreshLayout.setOnLoadMoreListener { loadData() }
        // In normal mode this opens the card viewer; in multi-select it selects the card.
        // cardItemClick decides which from the flag.
        adapter?.setOnItemClickListener { adapter, view, position -> cardItemClick(position) }
        // The flag must be set before cardItemClick runs, so the long-pressed card becomes the
        // first selection instead of opening the viewer. Adapters 2 and 3 repeat the same order.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            multiSelectModel = true
            switchModel()
            this.adapter?.setModel(multiSelectModel)
            cardItemClick(position)
            return@setOnItemLongClickListener true
        }
        adapter2?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position)
        }
        adapter2?.setOnItemLongClickListener { adapter, view, position ->
            multiSelectModel = true
            switchModel()
            adapter2?.setModel(multiSelectModel)
            cardItemClick(position)
            return@setOnItemLongClickListener true
        }
        adapter3?.setOnItemClickListener { adapter, view, position -> cardItemClick(position) }
        adapter3?.setOnItemLongClickListener { adapter, view, position ->
            multiSelectModel = true
            switchModel()
            adapter3?.setModel(multiSelectModel)
            cardItemClick(position)
            return@setOnItemLongClickListener true
        }

        // This button and the one below open the more dialog in its add-only form.
        llFolderAdd.setOnClickListener {
            showMoreDialog(true)
        }

        llFolderMenuAdd.setOnClickListener {
            showMoreDialog(true)
        }

        llFolderSign.setOnClickListener {//添加标签
            // On a non-team board, identity 4 gets a toast and no label dialog; every other case
            // opens it.
            if (!teamFolder && identity == 4) {
                showToast("您还未收藏该图板，暂不能使用标签功能！")
                return@setOnClickListener
            }
            showAddCardLabelDialog()
        }

        // Type 1 shares the whole board, not the selected cards.
        llFolderMutil.setOnClickListener {
            showShareDialog(1)
        }

        // Request code 1013 ties this launch to onActivityResult, which closes this screen on
        // RESULT_OK. Otherwise isNeedRefresh reloads the board on return.
        setRl.setOnClickListener {
            isNeedRefresh = true
            //前往图板设置界面
            val intent = Intent(this, FolderSetActivity::class.java)
            intent.putExtra("folderId", folderId)
            intent.putExtra("isNodeFolder", true)
            startActivityForResult(intent, 1013)
        }

        llFolderMenuShare.setOnClickListener {
            showShareDialog(1)
        }

        //置顶
        fabFolderTop.setOnClickListener {
            // Scrolls the page to the top and re-expands the collapsed app bar.
            scrollView.smoothScrollTo(0, 0)
            appbarlayout.setExpanded(true)
        }

        // The position indexes nodeList, which setNode keeps aligned with this adapter. A missing
        // or zero id does nothing. The child opens one level deeper: from folderClass 2 it gets 3,
        // with this board as its parent.
        cateAdapter?.setOnItemClickListener { adapter, view, position ->
            val nodeBean = nodeList?.get(position)
            val nodeFolderId = nodeBean?.folderId ?: 0
            if (nodeFolderId == 0) return@setOnItemClickListener
            if (nodeFolderId != this.folderId) {//如果点击的不是当前图板
                //前往下一个图板
                ARouter.getInstance()
                        .build("/folder/NodeFolderActivity")
                        .withInt("folderId", nodeFolderId)
                        .withInt("parentId", this.folderId)
                        .withInt("rootId", this.rootId)
                        .withInt("folderClass", this.folderClass + 1)
                        .withBoolean("isTeamFolder", this.teamFolder)
                        .navigation()
            }
        }

        // Long press opens the copy, move and delete menu for that child board.
        cateAdapter?.setOnItemLongClickListener { adapter, view, position ->
            showInsideMoreDialog(position)
            return@setOnItemLongClickListener true
        }

        //切换显示模式
        switchRl.setOnClickListener {
            // Lets the user change layout and sort, or open the custom sort screen.
            showModeDialog()
        }

        // Saved before any switch to multi-select, so the unmargined layout can be restored.
        layoutParams = swipeRefreshLayout.getLayoutParams()

        ///////////////////////////////////////多选模式
        tvFolderBarCancel.setOnClickListener {
            // Leaves multi-select and restores the normal toolbar.
            this@NodeFolderActivity.cancelSelectModel()
        }

        // Acts on the active adapter only. An empty list clears the selection, and passing data
        // selects every card loaded so far; pages not yet loaded are not included.
        tvFolderBarSelect.setOnClickListener {
            if (cardAllSelect) {
                cardAllSelect = false
                tvFolderBarSelect.text = "全选"
                when (mode) {
                    0 -> this.adapter?.setSelectData(ArrayList())
                    1 -> this.adapter2?.setSelectData(ArrayList())
                    2 -> this.adapter3?.setSelectData(ArrayList())
                }
            } else {
                cardAllSelect = true
                tvFolderBarSelect.text = "全不选"
                when (mode) {
                    0 -> this.adapter?.setSelectData(data)
                    1 -> this.adapter2?.setSelectData(data)
                    2 -> this.adapter3?.setSelectData(data)
                }
            }
        }

        // Joins the selected card ids with commas, then hands them to the folder picker as a copy.
        // For ids 5 and 9 the buffer is ",5,9", which becomes "5,9".
        tvFolderCardCopy.setOnClickListener {//复制
            var list: List<CardBean> = ArrayList()
            when (mode) {
                0 -> list = this.adapter?.getSelectData() ?: ArrayList()
                1 -> list = this.adapter2?.selectData ?: ArrayList()
                2 -> list = this.adapter3?.selectData ?: ArrayList()
            }
            if (list.size == 0) {
                showToast("你还没有选择文件！")
                return@setOnClickListener
            }
            // Building with a leading comma on every id and stripping the first one avoids a
            // special case for the first element.
            val buffer = StringBuffer()
            for (card in list) {
                buffer.append(",").append(card.cardId)
            }
            var cards = buffer.toString()
            if (cards.startsWith(",")) {
                cards = cards.substring(1)
            }
            if (!TextUtils.isEmpty(cards)) {
                val intent = Intent(this, SelectFolderActivity::class.java)
                intent.putExtra("cardId", cards)
                intent.putExtra("folderid_from", this.folderId)
                intent.putExtra("type", "copy")
                intent.putExtra("typeName", "复制")
                startActivity(intent)
                this.cancelSelectModel()
            }
        }

        // Downloads the active adapter's selection and then leaves multi-select; an empty
        // selection only shows a toast.
        tvFolderCardDown.setOnClickListener {//下载
            var list: List<CardBean> = ArrayList()
            when (mode) {
                0 -> list = this.adapter?.getSelectData() ?: ArrayList()
                1 -> list = this.adapter2?.selectData ?: ArrayList()
                2 -> list = this.adapter3?.selectData ?: ArrayList()
            }
            if (list.size == 0) {
                showToast("你还没有选择文件！")
                return@setOnClickListener
            }
            presenter?.downloadCard(list)
            this.cancelSelectModel()
        }

        // Opens the delete and move popup, anchored to this button.
        tvFolderCardMore.setOnClickListener { //多选整理
            showMultiMoreDialog()
        }

        // Type 2 shares the selected cards instead of the board.
        tvFolderCardShare.setOnClickListener {//分享
            showShareDialog(2)
        }

        // The breadcrumb scrolls horizontally, one entry per ancestor board.
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.HORIZONTAL
        rvSelectMorePath.setLayoutManager(manager)
        pathAdapter = FolderPathAdapter()
        rvSelectMorePath.adapter = pathAdapter
        // getItem returning null is turned into an exception here, so a tap on a missing item
        // fails instead of navigating.
        pathAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = this@NodeFolderActivity.pathAdapter?.getItem(position)
                    ?: throw NullPointerException("null cannot be cast to non-null type com.evnero.geomfrog.base.bean.SingleFolderBean")
            val mFolderId = bean.folderId
            val mParentId = bean.parentId
            val mRootId = bean.rootId
            // Tapping the entry for the current board does nothing.
            if (this.folderId == mFolderId) return@setOnItemClickListener
            // Position 0 closes every board screen through the event. Position 1 opens the
            // top-level FolderActivity and closes this one. A deeper position reopens that node
            // with folderClass equal to the position; tapping position 3, for example, gives
            // folderClass 3.
            when (position) {
                0 -> {
                    EventBus.getDefault().post(FolderFinishEvent(true))
                }
                1 -> {
                    ARouter.getInstance()
                            .build("/folder/FolderActivity")
                            .withInt("folderId", mFolderId)
                            .navigation()
                    this@NodeFolderActivity.finish()
                }
                else -> {
                    ARouter.getInstance()
                            .build("/folder/NodeFolderActivity")
                            .withInt("folderId", mFolderId)
                            .withInt("parentId", mParentId)
                            .withInt("rootId", mRootId)
                            .withInt("folderClass", position)
                            .withBoolean("isTeamFolder", this.teamFolder)
                            .navigation()
                    // Posted after the new node is launched, so the older node screens that are
                    // registered close as well.
                    EventBus.getDefault().post(FolderNodeFinishEvent(true))
                    this@NodeFolderActivity.finish()
                }
            }
        }

        // Type 1 keeps the breadcrumb hidden; switchModel and setPathData apply the same rule
        // elsewhere.
        if (type == 1) {
            rvSelectMorePath.visibility = View.GONE
        }
    }

    /**
     * The presenter is attached and started, then told the board id before the root-folder
     * request. The selection listener goes on all three adapters so setCount works whatever the
     * mode. The final refresh loads page 0.
     */
    private fun initData() {

        presenter = NodeFolderPresenter()
        presenter?.attachView(this)
        presenter?.start()

        // setFolderId comes before getRootFolder and before the page request made by refresh.
        presenter?.setFolderId(folderId)
        presenter?.getRootFolder(rootId)

        adapter?.setCardSelectCheckLisenter(this)
        adapter2?.setCardSelectCheckLisenter(this)
        adapter3?.setCardSelectCheckLisenter(this)

        // 自动刷新
        refresh()
    }

    /**
     * Resets both selection flags and the select-all label, restores the normal toolbars, and
     * turns off selection on the active adapter only.
     */
    private fun cancelSelectModel() {
        multiSelectModel = false
        cardAllSelect = false
        tvFolderBarSelect.text = "全选"
        switchModel()
        when (mode) {
            0 -> this.adapter?.setModel(multiSelectModel)
            1 -> this.adapter2?.setModel(multiSelectModel)
            2 -> this.adapter3?.setModel(multiSelectModel)
        }
    }

    //切换模式
    private fun switchModel() {
        // Multi-select hides the cover, child boards, top button and breadcrumb, shows the
        // selection bars and turns pull-to-refresh off. The else branch reverses each of these.
        if (multiSelectModel) {//多选模式（文件）
            fabFolderTop.visibility = View.GONE
            rvFolderList.visibility = View.GONE
            ivFolderCover.visibility = View.GONE
            rlFolderBarOne.visibility = View.GONE
            rlFolderBarTwo.visibility = View.VISIBLE
            rlFolderCardMore.visibility = View.VISIBLE
            val mParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The 60dp margins top and bottom keep the card list clear of the selection bars shown
            // above and below it.
            mParams.setMargins(0, SizeUtils.dp2px(60f), 0, SizeUtils.dp2px(60f))
            swipeRefreshLayout.setLayoutParams(mParams)
            swipeRefreshLayout.setEnableRefresh(false)
            tvFolderBarTitle.text = "多选整理"
            rvSelectMorePath.visibility = View.GONE
        } else {//正常
            fabFolderTop.visibility = View.VISIBLE
            rvFolderList.visibility = View.VISIBLE
            ivFolderCover.visibility = View.VISIBLE
            rlFolderBarOne.visibility = View.VISIBLE
            rlFolderBarTwo.visibility = View.GONE
            rlFolderCardMore.visibility = View.GONE
            swipeRefreshLayout.setLayoutParams(layoutParams)
            swipeRefreshLayout.setEnableRefresh(true)
            // The breadcrumb comes back only when type is not 1 and the path adapter has entries.
            // A board with no ancestors keeps it hidden.
            rvSelectMorePath.visibility = if (type != 1 && (pathAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * In normal mode the position is sent to the card viewer as an index into this board's cards.
     * In multi-select the card at that position goes to the active adapter's selection.
     */
    private fun cardItemClick(position: Int) {
        if (!multiSelectModel) {
            //前往文件（图片）处理界面
            val intent = Intent(this, CardActivity::class.java)
            intent.putExtra("index", position)
            intent.putExtra("folderId", folderId)
            intent.putExtra("isTeamFolder", teamFolder)
            startActivity(intent)
        } else {//多选
            // Reads the shared list, so the adapter position must match data, which the adapter
            // also holds.
            val card = data[position]
            when (mode) {
                0 -> this@NodeFolderActivity.adapter?.addSelectCard(card)
                1 -> this@NodeFolderActivity.adapter2?.addSelectCard(card)
                2 -> this@NodeFolderActivity.adapter3?.addSelectCard(card)
            }
        }
    }

    /**
     * Marks the screen as foreground for upload events, then reloads once if a screen opened from
     * here may have changed the board.
     */
    override fun onResume() {
        super.onResume()
        isForeground = true
        if (isNeedRefresh) {
            refresh()
        }
    }

    /**
     * Cleared in onStop rather than onPause, so upload events are still handled while the screen
     * is partly covered.
     */
    override fun onStop() {
        super.onStop()
        isForeground = false
    }

    //刷新图板图片
    override fun refresh() {
        // Clears the shared list in place and hands it to the active adapter, so old cards
        // disappear before page 0 arrives. Load-more is re-enabled because an earlier empty page
        // may have turned it off.
        isNeedRefresh = false
        this.page = 0
        swipeRefreshLayout.setEnableLoadMore(true)
        data.clear()
        when (mode) {
            0 -> adapter?.setNewInstance(data)
            1 -> adapter2?.setNewInstance(data)
            2 -> adapter3?.setNewInstance(data)
        }
        presenter?.getFolder(page)
    }

    //加载更多
    private fun loadData() {
        // setCards sees a non-zero page and appends the result to the list.
        page++
        presenter?.getFolder(page)
    }

    /**
     * Applies the layout the presenter reports for this board. It uses the same mode-to-manager
     * mapping as the mode dialog but does not save anything back.
     */
    override fun setMode(mode: Int) {
        this.mode = mode
        when (mode) {
            0 -> {
                val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                recyclerView.layoutManager = manager
                adapter?.setNewInstance(data)
                recyclerView.adapter = adapter
                adapter?.notifyDataSetChanged()
            }
            1 -> {
                val manager = GridLayoutManager(this, 3)
                recyclerView.layoutManager = manager
                adapter2?.setNewInstance(data)
                recyclerView.adapter = adapter2
                adapter2?.notifyDataSetChanged()
            }
            2 -> {
                val manager = LinearLayoutManager(this)
                manager.orientation = RecyclerView.VERTICAL
                recyclerView.layoutManager = manager
                adapter3?.setNewInstance(data)
                recyclerView.adapter = adapter3
                adapter3?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A null or empty path hides the row; otherwise the ancestors are shown in the order given.
     */
    override fun setPathData(list: List<SingleFolderBean>?) {
        if (list == null || list.size == 0) {
            this.rvSelectMorePath.visibility = View.GONE
            return
        }
        this.rvSelectMorePath.visibility = View.VISIBLE
        this.pathAdapter?.setList(list)
    }

    override fun setFolderName(folderName: String) {
        this.folderName = folderName
        titleTv.text = folderName
    }

    /**
     * Identity 2 or less shows the multi-select "more" button. Identity then goes to the
     * child-board adapter and to all three card adapters, so a later mode switch keeps the same
     * permissions.
     */
    override fun setFolderIdentity(identity: Int, teamFolder: Boolean) {
        this.identity = identity
        if (identity <= 2) {
            tvFolderCardMore.visibility = View.VISIBLE
        } else {
            tvFolderCardMore.visibility = View.GONE
        }
        this.cateAdapter?.setFolderIdentity(identity, this.teamFolder)
        adapter?.setIdentity(this.identity)
        adapter2?.setIdentity(this.identity)
        adapter3?.setIdentity(this.identity)
    }

    override fun setCards(list: MutableList<CardBean>?) {
        // Both indicators are stopped whether this result came from a pull-to-refresh or a
        // load-more.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh()
            swipeRefreshLayout.finishLoadMore()
        }
        // On page 0, an empty result turns load-more off and leaves the cleared list; a non-empty
        // one replaces the list. On a later page, cards are appended, and an empty page ends
        // paging. For example, 20 cards on page 0 and none on page 1 leaves 20 cards with
        // load-more off.
        if (page == 0) {
            if (list == null || list.size == 0) {
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                // The reference is replaced, so only the active adapter is updated here. The other
                // adapters get the new list through setNewInstance when the mode is switched.
                data = list
                when (mode) {
                    0 -> adapter?.setNewInstance(data)
                    1 -> adapter2?.setNewInstance(data)
                    2 -> adapter3?.setNewInstance(data)
                }
                //如果当前没有设置封面
                if (TextUtils.isEmpty(this.cover)) {
                    // Only reached with a non-empty list, so index 0 exists.
                    setCover(data[0].icon)
                }

            }
        } else {
            if (list == null || list.size == 0) {
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                // Appends to the list the active adapter already holds, so a full change
                // notification is enough to show the new page.
                data.addAll(list)
                when (mode) {
                    0 -> adapter?.notifyDataSetChanged()
                    1 -> adapter2?.notifyDataSetChanged()
                    2 -> adapter3?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Takes the integer part before the first dot. "42.5" gives 42.
     */
    override fun setUploadProgress(result: String) {
        if (!TextUtils.isEmpty(result)) {
            val s = result.substring(0, result.indexOf("."))
            val progress = Integer.valueOf(s)
            progressBar.visibility = View.VISIBLE
            val integer = progressBar.progress
            // The bar never moves backwards. At 50, a later report of 42 is ignored.
            if (integer > progress) return
            progressBar.progress = progress
        }
    }

    /**
     * Hides the bar and reports that the upload finished.
     */
    override fun setUploadEnd() {
        progressBar.visibility = View.GONE
        showToast("图片上传完成！")
    }

    //显示更多对话框
    private fun showMoreDialog(onlyAdd: Boolean) {
        // Only depth 5 gets the cover option in the dialog.
        val withCover = this.folderClass == 5

        // Any open copy is dismissed before a new dialog is created. Other dialog helpers below
        // follow the same order.
        if (folderMoreDialog != null) {
            folderMoreDialog?.dismiss()
        }
        folderMoreDialog = null
        folderMoreDialog = FolderNodeMoreDialog(this@NodeFolderActivity, identity, this.sort, isFold, teamFolder, withCover, onlyAdd, object : OnItemClickListener2 {
            override fun setOnClick(index: Int) {
                if (folderMoreDialog != null) {
                    folderMoreDialog?.dismiss()
                }
                // Menu index 1 opens labels, 3 opens settings with the same 1013 request code used
                // in initView, and 5 opens cover editing. Other indexes only close the dialog.
                when (index) {
                    1 -> {//添加文件标签
                        showAddCardLabelDialog()
                    }
                    3 -> {
                        isNeedRefresh = true
                        //前往图板设置界面
                        val intent = Intent(this@NodeFolderActivity, FolderSetActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        intent.putExtra("isNodeFolder", true)
                        startActivityForResult(intent, 1013)
                    }
                    5 -> {//修改封面
                        val intent = Intent(this@NodeFolderActivity, FolderCoverActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        startActivity(intent)
                    }
                }
            }

            // The gallery, camera and media-library choices are refused while the presenter
            // reports an upload in progress. Creating a child board is always allowed.
            override fun setOnItemClick(v: View) {//其他添加方式
                if (folderMoreDialog != null) {
                    folderMoreDialog?.dismiss()
                }
                val id = v?.id
                // Only an explicit true blocks; null, before the presenter exists, lets the action
                // through.
                val state = presenter?.getUploading()
                when (id) {
                    R.id.item_image_ll -> {//相册导入
                        if (state == true) {
                            showToast("你已有上传任务在进行中，请在完成后继续添加!")
                            return
                        }
                        this@NodeFolderActivity.openGallery()//打开相册
                    }
                    R.id.item_camera_ll -> {//手机拍摄
                        if (state == true) {
                            showToast("你已有上传任务在进行中，请在完成后继续添加!")
                            return
                        }
                        this@NodeFolderActivity.openCamera()//打开相机
                    }
                    R.id.item_folder_ll -> {
                        this@NodeFolderActivity.createFolderDialog()//创建图板
                    }
                    R.id.item_files_ll -> {//媒体库
                        if (state == true) {
                            showToast("你已有上传任务在进行中，请在完成后继续添加!")
                            return
                        }
                        val intent = Intent(this@NodeFolderActivity, FilesActivity::class.java)
                        intent.putExtra("folderId", this@NodeFolderActivity.folderId)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    /**
     * The dialog is built only when mContext is available. Confirming with the right button
     * deletes the listed cards and leaves multi-select; removeCardSuccess then reloads.
     */
    fun showDeleteCardDialog(list: List<CardBean>) {
        if (attentionDialog != null) {
            attentionDialog?.dismiss()
        }
        attentionDialog = null
        val context = this@NodeFolderActivity.mContext
        if (context != null) {
            val datas = arrayOf("确定要删除 " + list.size.toString() + " 个文件吗？", "取消", "确定")
            attentionDialog = AttentionDialog(context, datas, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    if (attentionDialog != null) {
                        attentionDialog?.dismiss()
                    }
                    if (v.id == R.id.pop_select_right) {
                        presenter?.deleteCard(list)//delete card
                        this@NodeFolderActivity.cancelSelectModel()
                    }
                }
            })
        }
    }


    /**
     * After a delete the board reloads from page 0, so removed cards and paging are reset
     * together.
     */
    override fun removeCardSuccess() {
        this.refresh()
    }

    /**
     * A sort the user chose locally takes priority over the presenter's value.
     */
    override fun setSort(sort: String) {
        if (!isUserSort) {
            this.sort = sort
        }
    }

    override fun setCover(cover: String?) {
        this.cover = cover
    }

    /**
     * Keeps only entries whose parentId is this board. Of children with parentId 7, 7 and 12 on
     * board 7, two are shown. A null or empty list clears the grid.
     */
    override fun setNode(list: MutableList<InsideFolderBean>?) {
        if (list == null || list.size == 0) {
            this.nodeList = ArrayList()
            this.cateAdapter?.setNewInstance(nodeList)
        } else {
            this.nodeList = ArrayList()
            for (child in list) {
                if (child.parentId == this.folderId) {
                    this.nodeList?.add(child)
                }
            }
            this.cateAdapter?.setNewInstance(this.nodeList)
        }
    }

    /**
     * Flag 0 from the label dialog asks for confirmation before a label is removed; other flags
     * and view clicks do nothing here.
     */
    private fun showAddCardLabelDialog() {
        if (addCardLabelDialog != null) {
            addCardLabelDialog?.dismiss()
        }
        addCardLabelDialog = null
        addCardLabelDialog = AddFolderLabelDialog(this, this.folderId, //添加文件标签
                0, object : AddFolderLabelDialog.OnMarkClickListener {
            override fun setOnClick(flag: Int, position: Int, bean: SignBean) {
                if (flag == 0) {
                    if (bean != null) {
                        showDeleteLabel(position, bean)
                    }
                }
            }

            override fun setOnItemClick(v: View) {

            }
        })
    }

    /**
     * Confirming tells the open label dialog to drop the label at that position.
     */
    private fun showDeleteLabel(position: Int, bean: SignBean) {//移除标签
        if (attentionDialog != null) {
            attentionDialog?.dismiss()
        }
        attentionDialog = null
        val context = this@NodeFolderActivity.mContext
        if (context != null) {
            val datas = arrayOf("确定要删除 " + bean.name + " 标签吗？", "取消", "确定")
            attentionDialog = AttentionDialog(context, datas, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    if (attentionDialog != null) {
                        attentionDialog?.dismiss()
                    }
                    if (v.id == R.id.pop_select_right) {
                        addCardLabelDialog?.deleteMark(position, bean)
                    }
                }
            })
        }
    }

    /**
     * Shared by board and card sharing; each outcome only shows a toast, and the start callback
     * only logs.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA?) {//分享开始的回调
            Log.i("---onStart--", "-----1----------$share_media")
        }

        override fun onResult(share_media: SHARE_MEDIA?) {
            showToast("分享成功！")
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            showToast("分享失败！")
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {
            showToast("分享取消！")
        }
    }

    /**
     * The share library's result handling needs the activity result passed on. A RESULT_OK from
     * the settings screen (1013) closes this board.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1013) {
            this.finish()
        }
    }

    //显示模式对话框
    private fun showModeDialog() {
        // The sort options are offered only to identity 2 or less.
        if (folderModeDialog != null) {
            folderModeDialog?.dismiss()
        }
        folderModeDialog = null
        val withSort = identity <= 2
        // The three layout items mirror setMode, and with identity 2 or less they save the layout
        // through the presenter. The two sort items save the sort for identity 2 or less;
        // otherwise they mark the choice as local and reload. The last item opens the custom sort
        // screen.
        folderModeDialog = FolderLookModeDialog(this, mode, sort, withSort, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                if (folderModeDialog != null) {
                    folderModeDialog?.dismiss()
                }
                when (v.id) {
                    R.id.item_one_ll -> {
                        this@NodeFolderActivity.mode = 0
                        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        recyclerView.layoutManager = manager
                        adapter?.setNewInstance(data)
                        recyclerView.adapter = adapter
                        adapter?.notifyDataSetChanged()
                        // Lower identities only change the layout on this device; it is not stored
                        // with the board.
                        if (this@NodeFolderActivity.identity <= 2) {
                            presenter?.setFolder("layout", this@NodeFolderActivity.mode.toString())
                        }
                    }
                    R.id.item_two_ll -> {
                        this@NodeFolderActivity.mode = 1
                        val manager = GridLayoutManager(this@NodeFolderActivity, 3)
                        recyclerView.layoutManager = manager
                        adapter2?.setNewInstance(data)
                        recyclerView.adapter = adapter2
                        adapter2?.notifyDataSetChanged()
                        if (this@NodeFolderActivity.identity <= 2) {
                            presenter?.setFolder("layout", this@NodeFolderActivity.mode.toString())
                        }
                    }
                    R.id.item_three_ll -> {
                        this@NodeFolderActivity.mode = 2
                        val manager = LinearLayoutManager(this@NodeFolderActivity)
                        manager.orientation = RecyclerView.VERTICAL
                        recyclerView.layoutManager = manager
                        adapter3?.setNewInstance(data)
                        recyclerView.adapter = adapter3
                        adapter3?.notifyDataSetChanged()
                        if (this@NodeFolderActivity.identity <= 2) {
                            presenter?.setFolder("layout", this@NodeFolderActivity.mode.toString())
                        }
                    }
                    R.id.item_four_ll -> {
                        this@NodeFolderActivity.sort = "positive"
                        if (this@NodeFolderActivity.identity <= 2) {
                            presenter?.setFolder("sort", "positive")
                        } else {
                            // Marking the sort as user-chosen stops a later setSort from the
                            // presenter from replacing it.
                            this@NodeFolderActivity.isUserSort = true
                            this@NodeFolderActivity.refresh()
                        }
                    }

                    R.id.item_five_ll -> {
                        this@NodeFolderActivity.sort = "reverse"
                        if (this@NodeFolderActivity.identity <= 2) {
                            presenter?.setFolder("sort", "reverse")
                        } else {
                            this@NodeFolderActivity.isUserSort = true
                            this@NodeFolderActivity.refresh()
                        }
                    }
                    R.id.item_six_ll -> {
                        val intent = Intent(this@NodeFolderActivity, FolderSortActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        intent.putExtra("rootId", rootId)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    /**
     * The left button only hides the keyboard. The right button requires a non-empty name and asks
     * the presenter to create a child board under rootId.
     */
    private fun createFolderDialog() {//创建图板对话框
        // Any earlier instance is dropped without being dismissed, unlike the other dialog
        // helpers.
        createFolderDialog = null
        val context = this@NodeFolderActivity.mContext
        if (context != null) {
            createFolderDialog = CreateFolderDialog(context, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        R.id.pop_select_left -> {
                            KeyboardUtils.hideSoftInput(this@NodeFolderActivity)
                        }
                        R.id.pop_select_right -> {
                            val foldername = createFolderDialog?.getEditContent().toString()
                            if (TextUtils.isEmpty(foldername)) {
                                showToast("名称不能为空！")
                                return
                            }
                            // rootId, not this board's id, is sent with the new name.
                            presenter?.createInsideFolder(foldername, rootId)
                        }
                    }
                }
            })
        }
    }

    //显示图板对话框
    private fun showInsideMoreDialog(position: Int) {
        // Index 1 copies and index 2 moves the long-pressed child board through the folder picker.
        // Index 3 asks for confirmation before deleting.
        if (insideMoreDialog != null) {
            insideMoreDialog?.dismiss()
        }
        insideMoreDialog = null
        insideMoreDialog = InsideFolderMoreDialog(this@NodeFolderActivity, this.identity, object : OnItemClickListener2 {
            override fun setOnItemClick(v: View) {
                if (insideMoreDialog != null) {
                    insideMoreDialog?.dismiss()
                }
            }

            override fun setOnClick(index: Int) {
                if (insideMoreDialog != null) {
                    insideMoreDialog?.dismiss()
                }
                // The child board is looked up again when a menu item is chosen, using the
                // position captured at long press.
                val nodeBean = nodeList?.get(position)
                val nodeFolderId = nodeBean?.folderId ?: 0
                when (index) {
                    1 -> {//复制
                        val intent = Intent(this@NodeFolderActivity, SelectFolderActivity::class.java)
                        intent.putExtra("folderid_from", nodeFolderId)
                        intent.putExtra("type", "copyInside")
                        intent.putExtra("typeName", "复制")
                        this@NodeFolderActivity.startActivity(intent)
                    }
                    2 -> {//移动
                        // After a move the child grid is stale, so returning to this screen
                        // reloads it.
                        this@NodeFolderActivity.isNeedRefresh = true//标记可刷新返回后的界面
                        val intent = Intent(this@NodeFolderActivity, SelectFolderActivity::class.java)
                        intent.putExtra("folderid_from", nodeFolderId)
                        intent.putExtra("type", "moveInside")
                        intent.putExtra("typeName", "移动")
                        this@NodeFolderActivity.startActivity(intent)
                    }
                    3 -> {//删除
                        this@NodeFolderActivity.showOperateInsideFolderDialog(position, index)
                    }
                }
            }
        })
    }

    /**
     * The child board is looked up only when the right button confirms. A zero id sends nothing;
     * otherwise the presenter deletes it within rootId.
     */
    private fun showOperateInsideFolderDialog(position: Int, flag: Int) {
        if (attentionDialog != null) {
            attentionDialog?.dismiss()
        }
        attentionDialog = null
        val context = this@NodeFolderActivity.mContext
        if (context != null) {
            val datas = arrayOf("确定要删除该图板吗？", "取消", "确定")
            attentionDialog = AttentionDialog(context, datas, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    if (attentionDialog != null) {
                        attentionDialog?.dismiss()
                    }
                    if (v.id == R.id.pop_select_right) {
                        val nodeBean = nodeList?.get(position)
                        val nodeFolderId = nodeBean?.folderId ?: 0
                        if (nodeFolderId == 0) return
                        presenter?.deleteInsideFolder(nodeFolderId, rootId)
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * A count above zero becomes the selection title; zero falls back to the plain multi-select
     * title.
     */
    override fun setCount(count: Int) {
        if (count > 0) {
            tvFolderBarTitle.text = "已选择 $count 个文件"
        } else {
            tvFolderBarTitle.text = "多选整理"
        }
    }

    /////////////////////////////
    /**
     * 打开相册
     */
    private fun openGallery() {
        // Picks up to 20 images from the gallery, with no camera tile. Only entries with a real
        // path are sent to the upload screen, with type 1.
        PictureSelector.create(this.activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .maxSelectNum(20)
                .imageSpanCount(3)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>?) {
                        if (result == null || result.size == 0) return
                        val list: MutableList<String> = ArrayList()
                        for (media in result) {
                            Log.i("---path---", media.toString() + "-----" + media.realPath + "-------" + media.path + "-------" + media.androidQToPath + "---" + media.compressPath + "---" + media.fileName)
                            // Entries with no real path are skipped, so the upload list can be
                            // shorter than the picker result.
                            if (media.realPath.isNullOrEmpty()) continue
                            list.add(media.realPath)
                        }
                        //启动UploadFilesActivity
                        ARouter.getInstance()
                                .build("/folder/UploadFilesActivity")
                                .withStringArrayList("imagePath", list as? ArrayList<String>)
                                .withInt("folderId", this@NodeFolderActivity.folderId)
                                .withInt("type", 1)
                                .navigation()
                    }

                    override fun onCancel() {
                    }
                })
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        // Takes pictures with the camera and forwards them to the same upload screen with type 0,
        // not the gallery's 1.
        PictureSelector.create(this.activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .imageSpanCount(3)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>?) {
                        if (result == null || result.size == 0) return
                        val list: MutableList<String> = ArrayList()
                        for (media in result) {
                            Log.i("---path---", media.toString() + "-----" + media.realPath + "-------" + media.path + "-------" + media.androidQToPath + "---" + media.compressPath + "---" + media.fileName)
                            if (media.realPath.isNullOrEmpty()) continue
                            list.add(media.realPath)
                        }
                        //启动UploadFilesActivity
                        ARouter.getInstance()
                                .build("/folder/UploadFilesActivity")
                                .withStringArrayList("imagePath", list as? ArrayList<String>)
                                .withInt("folderId", this@NodeFolderActivity.folderId)
                                .withInt("type", 0)
                                .navigation()
                    }

                    override fun onCancel() {
                    }
                })
    }

    /**
     * Sends the real paths of the chosen media to the preview-and-save screen for this board; null
     * or empty input does nothing.
     */
    private fun setSelectResult(selectList: List<LocalMedia>?) {
        if (selectList == null || selectList.size == 0) return
        val strings = java.util.ArrayList<String>()
        for (bean in selectList) {
            strings.add(bean.realPath)
        }
        //启动预览保存界面
        ARouter.getInstance()
                .build("/folder/CardPreviewEditActivity")
                .withStringArrayList("imagePath", strings)
                .withInt("folderId", folderId)
                .navigation()
    }

    private fun showShareDialog(type: Int) {
        // Type 1 shares the whole board and any other type shares the selection. The three buttons
        // map to platform codes 1, 2 and 3.
        shareDialog = FolderShareDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                if (shareDialog != null) {
                    shareDialog?.dismiss()
                }
                when (v.id) {
                    R.id.item_wx_ll -> {
                        if (type == 1) {
                            share(1)
                        } else {
                            shareFiles(1)
                        }
                    }
                    R.id.item_circle_ll -> {
                        if (type == 1) {
                            share(2)
                        } else {
                            shareFiles(2)
                        }
                    }
                    R.id.item_qq_ll -> {
                        if (type == 1) {
                            share(3)
                        } else {
                            shareFiles(3)
                        }
                    }
                }
            }
        })
    }

    private fun share(type: Int) {
        // Codes 1, 2 and 3 pick the matching SHARE_MEDIA constant; any other code keeps the WEIXIN
        // default.
        var platform: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
        when (type) {
            1 -> {
                platform = SHARE_MEDIA.WEIXIN
            }
            2 -> {
                platform = SHARE_MEDIA.WEIXIN_CIRCLE
            }
            3 -> {
                platform = SHARE_MEDIA.QQ
            }
        }
        // The shared link carries this board's id and the presenter's uid.
        val url = "http://share.example/folderList.html?folderId=" + folderId + "&uid=" + presenter?.uid
        val mediaObject = UMWeb(url)
        mediaObject.title = folderName//标题
        // Uses the cover from the presenter or from the first card, and the bundled default image
        // when there is none.
        if (cover.isNullOrEmpty()) {
            mediaObject.setThumb(UMImage(this, R.mipmap.default_image))
        } else {
            mediaObject.setThumb(UMImage(this, cover))
        }
        mediaObject.description = "长按收藏 随时看更新"// 描述
        ShareAction(this)
                .setPlatform(platform)
                .withMedia(mediaObject)
                .setCallback(shareListener)
                .share()
    }

    /**
     * back also calls finish after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.back()
    }

    private fun back() {
        finish()
    }

    /**
     * 显示多选整理对话框
     */
    private fun showMultiMoreDialog() {
        // Opens the delete and move popup above the "more" button in the multi-select bar.
        if (filesMultiMorePopup != null) {
            filesMultiMorePopup?.dismiss()
        }
        filesMultiMorePopup = null
        filesMultiMorePopup = MultiMorePopupWindow(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                if (filesMultiMorePopup != null) {
                    filesMultiMorePopup?.dismiss()
                }
                when (v.id) {
                    R.id.select_one_ll -> {
                        deleteMultiFiles()
                    }
                    R.id.select_two_ll -> {
                        removeMultiFiles()
                    }
                }
            }
        })
        if (filesMultiMorePopup != null) {
            filesMultiMorePopup?.setPopupGravity(Gravity.TOP)
        }
        filesMultiMorePopup?.showPopupWindow(tvFolderCardMore)
    }

    /**
     * Collects the active adapter's selection and asks for confirmation, which deletes and leaves
     * multi-select.
     */
    private fun deleteMultiFiles() {
        var list: List<CardBean> = ArrayList()
        when (mode) {
            0 -> list = this.adapter?.getSelectData() ?: ArrayList()
            1 -> list = this.adapter2?.selectData ?: ArrayList()
            2 -> list = this.adapter3?.selectData ?: ArrayList()
        }
        if (list.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        this.showDeleteCardDialog(list)//弹出确认删除对话框
    }

    /**
     * Builds the same comma-joined id string as copy, but opens the picker as a move.
     * isNeedRefresh makes the moved cards leave this list on return.
     */
    private fun removeMultiFiles() {
        var list: List<CardBean> = ArrayList()
        when (mode) {
            0 -> list = this.adapter?.getSelectData() ?: ArrayList()
            1 -> list = this.adapter2?.selectData ?: ArrayList()
            2 -> list = this.adapter3?.selectData ?: ArrayList()
        }
        if (list.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        val buffer = StringBuffer()
        for (card in list) {
            buffer.append(",").append(card.cardId)
        }
        var cards = buffer.toString()
        if (cards.startsWith(",")) {
            cards = cards.substring(1)
        }
        if (!TextUtils.isEmpty(cards)) {
            this.isNeedRefresh = true
            val intent = Intent(this, SelectFolderActivity::class.java)
            intent.putExtra("cardId", cards)
            intent.putExtra("folderid_from", this.folderId)
            intent.putExtra("type", "move")
            intent.putExtra("typeName", "移动")
            startActivity(intent)
            this@NodeFolderActivity.cancelSelectModel()
        }
    }

    /**
     * Reads the selection the same way the other bulk actions do, and maps the platform code as
     * share does.
     */
    private fun shareFiles(type: Int) {
        var list: List<CardBean> = ArrayList()
        when (mode) {
            0 -> list = this.adapter?.getSelectData() ?: ArrayList()
            1 -> list = this.adapter2?.selectData ?: ArrayList()
            2 -> list = this.adapter3?.selectData ?: ArrayList()
        }
        if (list.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        var platform: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
        when (type) {
            1 -> {
                platform = SHARE_MEDIA.WEIXIN
            }
            2 -> {
                platform = SHARE_MEDIA.WEIXIN_CIRCLE
            }
            3 -> {
                platform = SHARE_MEDIA.QQ
            }
        }
        // Only the first selected card is shared. With three selected, the link, title and
        // thumbnail all come from list[0].
        val bean = list[0]
        val url = "http://share.example/imageOne.html?folderId=" + this.folderId + "&cardId=" + bean.cardId + "&uid=" + presenter?.uid
        val mediaObject = UMWeb(url)
        mediaObject.title = bean.name ?: "文件"//标题
        // A card without a name is titled with a fixed fallback; the card's icon is the thumbnail.
        mediaObject.setThumb(UMImage(this.activity, bean.icon))
        mediaObject.description = "长按收藏 随时看更新"// 描述
        ShareAction(this.activity)
                .setPlatform(platform)
                .withMedia(mediaObject)
                .setCallback(shareListener)
                .share()
    }

    /**
     * Opens the camera only when every requested permission is granted. A permanent denial sends
     * the user to the system permission settings.
     */
    fun requestPermissin() {
        XXPermissions.with(this)
                .permission(*PERMISSIONS)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            this@NodeFolderActivity.openCamera()
                        } else {
                            showToast("获取权限失败,相机功能无法使用！")
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(this@NodeFolderActivity, permissions)
                        } else {
                            showToast("获取权限失败,相机功能无法使用！")
                        }
                    }
                })
    }
}

/*
 * Shows one folder's cards in a paged, switchable grid or list, with the folder's direct
 * sub-folders above them, and handles the actions on both: uploads, sharing, copying, moving,
 * deleting, collecting and settings. onCreate reads the folder id, builds the views, then attaches
 * a FolderPresenter and calls refresh. The presenter answers through the IFolderContract.View
 * callbacks such as setCards, setNode, setMode and setFolderIdentity, which fill the shared data
 * list and toggle widgets. The mode field picks which of three card adapters, all created over the
 * same list, is live, and selection reads and writes go through a when on mode. A long press
 * switches into a multi-select layout, and cancelSelectModel reverses it.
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
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.adapter.FolderNodeAdapter
import com.evnero.geomfrog.common.media.file.FilesActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.dialog.CreateFolderDialog
import com.evnero.geomfrog.common.widget.dialog.FolderLookModeDialog
import com.evnero.geomfrog.common.widget.dialog.FolderMoreDialog
import com.evnero.geomfrog.common.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.common.widget.dialog.InsideFolderMoreDialog
import com.evnero.geomfrog.common.widget.popupwindow.MultiMorePopupWindow
import com.evnero.geomfrog.data.eventbus.FolderFinishEvent
import com.evnero.geomfrog.data.eventbus.FolderUploadEvent
import com.evnero.geomfrog.data.eventbus.RefreshSpaceEvent
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.FolderAdapter
import com.evnero.geomfrog.folder.adapter.FolderAdapter2
import com.evnero.geomfrog.folder.adapter.FolderAdapter3
import com.evnero.geomfrog.folder.contract.IFolderContract
import com.evnero.geomfrog.folder.dialog.AddFolderLabelDialog
import com.evnero.geomfrog.folder.presenter.FolderPresenter
import com.evnero.geomfrog.folder.ui.card.CardActivity
import com.evnero.geomfrog.folder.ui.card.LabelManagerActivity
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity
import com.evnero.geomfrog.folder.ui.team.OpenFolderTeamActivity
import com.evnero.geomfrog.folder.ui.team.TeamMemberActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_folder.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The Route path lets other screens open this activity through ARouter without a class reference.
 * In initData the activity registers itself as the CardSelectCheckListener of all three card
 * adapters.
 */
@Route(path = "/folder/FolderActivity")
class FolderActivity : BaseActivity(), IFolderContract.View,CardSelectCheckListener {

    /**
     * Id of the folder shown. It comes from the "folderId" extra (0 if absent) and is passed to
     * each adapter, the presenter and the screens launched from here.
     */
    var folderId = 0

    /**
     * Role code set by setFolderIdentity. Values up to 2 unlock team, batch-more and layout/sort
     * saving. Values 3 and 4 turn the header into a collect toggle. Values below 3 allow the
     * settings and folded add buttons.
     */
    var identity = 0

    private var folderName: String? = null
    var adapter: FolderAdapter? = null
    private var adapter2: FolderAdapter2? = null
    private var adapter3:FolderAdapter3? = null
    var presenter: FolderPresenter? = null
    /**
     * Backing list given to all three card adapters. refresh clears it in place, while the first
     * page in setCards replaces the reference with the list the presenter returned.
     */
    var data: MutableList<CardBean> = ArrayList()
    /**
     * Zero-based page index. At 0 the next setCards result replaces the list; at any higher value
     * it is appended.
     */
    var page = 0
    /**
     * True only between onResume and onStop, so upload events that arrive while another screen
     * covers this one are ignored.
     */
    var isForeground = false
    /**
     * Set by the app-bar offset listener once the header scrolls past -170 px, and passed on to
     * FolderMoreDialog.
     */
    private var isFold = false
    /**
     * Current cover value. While it is empty, the first card of page 0 becomes the cover and
     * share() uses a bundled image as the thumbnail.
     */
    private var cover: String? = null
    /**
     * Once true, setSort no longer overwrites the locally chosen order with the value the
     * presenter reports.
     */
    private var isUserSort = false//是否手动排序
    /**
     * Order string sent with each page request; the mode dialog switches it between "positive" and
     * "reverse".
     */
    private var sort = "reverse"
    /**
     * Team flag from setFolderIdentity. It selects which team screen opens, lets identity 4 use
     * labels, and is forwarded to CardActivity and NodeFolderActivity.
     */
    private var teamFolder = false
    var folderMoreDialog: FolderMoreDialog? = null
    var attentionDialog: AttentionDialog? = null

    /**
     * Storage and camera permissions are requested together before the camera opens; openCamera
     * runs only when all three are granted.
     */
    var PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    /**
     * Display mode: 0 is staggered two columns with adapter, 1 is a three-column grid with
     * adapter2, and 2 is a vertical list with adapter3. Any other value makes the when branches on
     * mode do nothing.
     */
    private var mode = 0

    var folderModeDialog: FolderLookModeDialog? = null

    private var addCardLabelDialog: AddFolderLabelDialog? = null//标签添加
    var shareDialog: FolderShareDialog? = null //文件夹分享

    private var cateAdapter: FolderNodeAdapter? = null
    /**
     * Sub-folders whose parentId equals folderId, in the same order as cateAdapter, so click
     * positions index straight into this list.
     */
    private var nodeList: MutableList<InsideFolderBean>? = null

    /**
     * Read from the "folderClass" extra, with a default of 1.
     */
    private var folderClass = 1
    var insideMoreDialog: InsideFolderMoreDialog? = null


    /**
     * True while the batch-selection layout is shown. The app-bar listener skips its visibility
     * changes during this mode, so switchModel's choices stay in place.
     */
    private var multiSelectModel = false
    private var filesMultiMorePopup: MultiMorePopupWindow? = null

    /**
     * Tracks the select-all toggle, so the bar button alternates between selecting all of data and
     * clearing the selection. cancelSelectModel resets it.
     */
    private var cardAllSelect = false//是否选择全选
    /**
     * Set before opening screens that may change this folder. onResume then reloads page 0, and
     * refresh clears the flag.
     */
    private var isNeedRefresh = false

    /**
     * Original swipeRefreshLayout params, saved in initView before multi-select replaces them, so
     * switchModel can put back the exact layout.
     */
    private var layoutParams: ViewGroup.LayoutParams? = null

    /**
     * EventBus delivers this on the main thread. It asks the presenter to check uploads for the
     * folder id carried by the event, which may differ from this screen's folderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FolderUploadEvent) {
        if (isForeground) {
            val folderId: Int = event.folderId
            if (presenter != null) {
                presenter!!.checkUpload(folderId)
            }
        }
    }

    /**
     * Any FolderFinishEvent closes this screen, whatever folder it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FolderFinishEvent) {
        finish()
    }

    /**
     * Order matters here. The layout must be set before initView touches the synthetic views, and
     * folderId must be read before initView hands it to the adapters. initData then attaches the
     * presenter and loads the first page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder)
        EventBus.getDefault().register(this)
        folderId = intent.getIntExtra("folderId", 0)
        folderClass = intent.getIntExtra("folderClass", 1)
        initView()
        initData()
    }

    /**
     * Builds two lists: rvFolderList shows sub-folders in a two-column grid through cateAdapter,
     * and recyclerView shows the cards. It also wires the app-bar scroll reactions and all click
     * handlers.
     */
    private fun initView() {
        val layoutManager2 = GridLayoutManager(this, 2)
        rvFolderList.layoutManager = layoutManager2
        cateAdapter = FolderNodeAdapter(this, folderId, ArrayList())
        rvFolderList.adapter = cateAdapter
        // With change animations off, changed sub-folder items are redrawn without the cross-fade.
        val itemAnimator: RecyclerView.ItemAnimator? = rvFolderList.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }


        // Cards start in the staggered layout that matches mode 0; setMode swaps the manager when
        // the presenter reports another mode.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = layoutManager
        // Nested scrolling is turned off and fixed size is set on both lists. The top button
        // scrolls the surrounding scrollView rather than either list.
        rvFolderList.isNestedScrollingEnabled = false
        rvFolderList.setHasFixedSize(true)

        // With zero durations, add, change, move and remove updates in the sub-folder grid show at
        // once.
        rvFolderList.itemAnimator?.addDuration = 0
        rvFolderList.itemAnimator?.changeDuration = 0
        rvFolderList.itemAnimator?.moveDuration = 0
        rvFolderList.itemAnimator?.removeDuration = 0
        val itemAnimator5: SimpleItemAnimator? = rvFolderList.itemAnimator as SimpleItemAnimator?
        itemAnimator5?.supportsChangeAnimations = false
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)


        // All three adapters receive the same data list, so whichever one setMode or the mode
        // dialog installs shows the same cards without a reload.
        adapter = FolderAdapter(this, data)
        adapter?.setFolderId(folderId)
        adapter2 = FolderAdapter2(this, data)
        adapter2?.setFolderId(folderId)
        adapter3 = FolderAdapter3(this,data)
        adapter3?.setFolderId(folderId)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. At -150 the menu row is hidden but the bar still counts as unfolded. At -200
        // the folded toolbar buttons appear. Below -299 the scroll-to-top button shows.
        appbarlayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                Log.i("----off----", verticalOffset.toString())
                if (!multiSelectModel) { //如果在多选模式下则不执行
                    if (verticalOffset < -110) {
                        llFolderMenu.visibility = View.INVISIBLE
                    } else {
                        llFolderMenu.visibility = View.VISIBLE
                    }
                    if (verticalOffset >= -170) {
                        isFold = false
                        moreRl.visibility = View.GONE
                        // Settings is offered only to identities below 3.
                        if (identity < 3) {
                            setRl.visibility = View.VISIBLE
                        }
                        llFolderMenuShare.visibility = View.GONE
                        llFolderMenuAdd.visibility = View.GONE
                    } else {
                        isFold = true
                        moreRl.visibility = View.VISIBLE
                        setRl.visibility = View.GONE
                        if (identity < 3) {
                            llFolderMenuAdd.visibility = View.VISIBLE
                        }
                        llFolderMenuShare.visibility = View.VISIBLE
                    }
                    if (verticalOffset < -299) {
                        fabFolderTop.visibility = View.VISIBLE
                    } else {
                        fabFolderTop.visibility = View.GONE
                    }
                }
            }
        })
        backRl.setOnClickListener {
            finish()
        }
        moreRl.setOnClickListener {
            showMoreDialog(false)
        }
        // Tapping the star depends on the role: identity 3 asks to confirm removing the
        // collection, identity 4 collects directly, and other roles get no action.
        llFolderCollect.setOnClickListener {
            if (identity == 3) {
                showCancelCollectDialog()
            }
            if (identity == 4) {
                presenter?.collectFolder()
            }
        }
        // Pull-down reloads from page 0; pull-up asks for the next page.
        swipeRefreshLayout.setOnRefreshListener({ refresh() })
        swipeRefreshLayout.setOnLoadMoreListener({ loadData() })
        adapter?.setOnItemClickListener { _, _, position ->
            cardItemClick(position)
        }
        // A long press enters multi-select and switches the layout. It then counts the pressed
        // card as the first selection through cardItemClick, which takes its select branch because
        // multiSelectModel is already true. Returning true consumes the press, so no normal click
        // follows.
        adapter?.setOnItemLongClickListener { _, _, position ->
            multiSelectModel = true
            switchModel()
            adapter?.setModel(multiSelectModel)
            cardItemClick(position)
            true
        }
        adapter2?.setOnItemClickListener { _, _, position ->
            cardItemClick(position)
        }
        // Same entry into multi-select as the first adapter, for the grid mode.
        adapter2?.setOnItemLongClickListener { _, _, position ->
            multiSelectModel = true
            switchModel()
            adapter2?.setModel(multiSelectModel)
            cardItemClick(position)
            true
        }
        adapter3?.setOnItemClickListener { _, _, position ->
            cardItemClick(position)
        }
        // Same entry into multi-select, for the list mode.
        adapter3?.setOnItemLongClickListener { _, _, position ->
            multiSelectModel = true
            switchModel()
            adapter3?.setModel(multiSelectModel)
            cardItemClick(position)
            true
        }
        llFolderAdd.setOnClickListener {
            showMoreDialog(true)
        }
        llFolderMenuAdd.setOnClickListener {
            showMoreDialog(true)
        }
        // A non-team folder viewed with identity 4 cannot open the label manager. Everyone else
        // goes to LabelManagerActivity with type 1.
        llFolderSign.setOnClickListener {
            if (!teamFolder && identity == 4) {
                showToast("您还未收藏该图板，暂不能使用标签功能！")
                return@setOnClickListener
            }
            val intent = Intent(this, LabelManagerActivity::class.java)
            intent.putExtra("folderId", folderId)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        llFolderMutil.setOnClickListener {
            showShareDialog(1)
        }
        llFolderMenuShare.setOnClickListener {
            showShareDialog(1)
        }
        // Settings opens for result 1013, so onActivityResult can post a space refresh and close
        // this screen when it returns RESULT_OK.
        setRl.setOnClickListener {
            //设置
            isNeedRefresh = true
            val intent = Intent(this@FolderActivity, FolderSetActivity::class.java)
            intent.putExtra("folderId", folderId)
            startActivityForResult(intent, 1013)
        }
        //跳转团队页面
        llFolderTeam.setOnClickListener {
            // Team folders open the member list for result 1012, whose exit flag may close this
            // screen. Other folders start the team-opening screen without waiting for a result.
            // Both paths set isNeedRefresh, so the folder reloads on return.
            if (teamFolder) {
                isNeedRefresh = true
                val intent = Intent(this@FolderActivity, TeamMemberActivity::class.java)
                intent.putExtra("folderId", folderId)
                startActivityForResult(intent, 1012)
            } else {
                isNeedRefresh = true
                val intent = Intent(this@FolderActivity, OpenFolderTeamActivity::class.java)
                intent.putExtra("folderId", folderId)
                startActivity(intent)
            }

        }
        // Scrolls the content back to the top and re-expands the app bar. The offset listener then
        // restores the expanded header.
        fabFolderTop.setOnClickListener {
            scrollView.smoothScrollTo(0, 0)
            appbarlayout.setExpanded(true)
        }

        // Opens a sub-folder through ARouter with a three-entry path: the root entry, this folder
        // and the tapped one, built with the trailing values 0, 1 and 2. A missing bean or a
        // folderId of 0 stops here. Editing in the child is allowed when identity is 0 or the
        // folder is a team folder.
        cateAdapter?.setOnItemClickListener { _, _, position ->

            val folderBean: InsideFolderBean? = nodeList?.get(position)
            val folderId2 = folderBean?.folderId ?: 0
            val parentId = folderBean?.parentId ?: 0
            val rootId = folderBean?.rootId ?: 0
            if (folderId2 == 0) {
                return@setOnItemClickListener
            }
            val path: MutableList<SingleFolderBean> = ArrayList()
            val yyk = SingleFolderBean(0, "云库", 0)
            val current = SingleFolderBean(folderId, folderName, 1)
            val now = SingleFolderBean(folderBean?.folderId ?: 0, folderId, folderId, folderBean?.name, 2)
            path.add(yyk)
            path.add(current)
            path.add(now)
            val canEdit = identity == 0 || teamFolder
            isNeedRefresh = true
            ARouter.getInstance().build("/folder/NodeFolderActivity")
                    .withInt("folderId", folderId2)
                    .withInt("parentId", parentId)
                    .withInt("rootId", rootId)
                    .withInt("folderClass", 2)
                    .withBoolean("isTeamFolder", canEdit)
                    .withSerializable("path", path as Serializable).navigation()
        }
        // A long press on a sub-folder opens the copy, move and delete menu for that position.
        cateAdapter?.setOnItemLongClickListener { _, _, position ->
            //长按，显示操作弹窗
            showInsideMoreDialog(position)
            true
        }

        switchRl.setOnClickListener {
            showModeDialog()
        }

        //然后保存起来,便于还原
        layoutParams = swipeRefreshLayout.layoutParams
        tvFolderBarCancel.setOnClickListener {
            cancelSelectModel()
        }
        // Select-all hands the whole data list to the active adapter; deselect passes a fresh
        // empty list.
        tvFolderBarSelect.setOnClickListener {
            if (cardAllSelect) {
                //全不选逻辑
                cardAllSelect = false
                tvFolderBarSelect.text = "全选"
                when (mode) {
                    0 -> adapter?.setSelectData(ArrayList())
                    1 -> adapter2?.setSelectData(ArrayList())
                    2 -> adapter3?.setSelectData(ArrayList())
                }
            } else {
                //全选逻辑
                cardAllSelect = true
                tvFolderBarSelect.text = "全不选"
                when (mode) {
                    0 -> adapter?.setSelectData(data)
                    1 -> adapter2?.setSelectData(data)
                    2 -> adapter3?.setSelectData(data)
                }
            }
        }
        // Copy joins the selected card ids with commas and hands them to SelectFolderActivity in
        // copy mode, with this folder as the source, then leaves multi-select. For ids 5 and 9 it
        // builds ",5,9", and dropping the leading comma gives "5,9".
        tvFolderCardCopy.setOnClickListener {
            val selectCardList: MutableList<CardBean> = when (mode) {
                0 -> adapter?.getSelectData() ?: ArrayList()
                1 -> adapter2?.selectData ?: ArrayList()
                2 -> adapter3?.selectData ?: ArrayList()
                else -> ArrayList()
            }
            //复制，获取所有选中的CardBean
            if (selectCardList.size == 0) {
                showToast("你还没有选择文件！")
                return@setOnClickListener
            }
            val sb = StringBuffer()
            for (cardBean: CardBean in selectCardList!!) {
                sb.append(",").append(cardBean.cardId)
            }
            var cardId = sb.toString()
            if (cardId.startsWith(",")) {
                cardId = cardId.substring(1)
            }
            if (!TextUtils.isEmpty(cardId)) {
                val `in` = Intent(this, SelectFolderActivity::class.java)
                `in`.putExtra("cardId", cardId)
                `in`.putExtra("folderid_from", folderId)
                `in`.putExtra("type", "copy")
                `in`.putExtra("typeName", "复制")
                startActivity(`in`)
                cancelSelectModel()
            }
        }
        // Download passes the selected cards straight to the presenter and leaves multi-select at
        // once, without waiting for the download.
        tvFolderCardDown.setOnClickListener {
            val selectCardList: MutableList<CardBean> = when (mode) {
                0 -> adapter?.getSelectData() ?: ArrayList()
                1 -> adapter2?.selectData ?: ArrayList()
                2 -> adapter3?.selectData ?: ArrayList()
                else -> ArrayList()
            }
            if (selectCardList.size == 0) {
                showToast("你还没有选择文件！")
                return@setOnClickListener
            }
            presenter?.downloadCard(selectCardList)
            cancelSelectModel()
        }
        tvFolderCardShare.setOnClickListener {
            showShareDialog(2)
        }
        tvFolderCardMore.setOnClickListener {
            showMultiMoreDialog()
        }
        // The header info area opens the cover screen for this folder.
        llFolderInfo.setOnClickListener {
            val `in` = Intent(this, FolderCoverActivity::class.java)
            `in`.putExtra("folderId", folderId)
            startActivity(`in`)
        }
    }

    /**
     * The presenter is created here, after initView, so the click handlers above reach it only
     * through safe calls. setFolderId runs before refresh issues the first getFolder request.
     */
    private fun initData() {
        presenter = FolderPresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.setFolderId(folderId)
        adapter?.setCardSelectCheckLisenter(this)
        adapter2?.setCardSelectCheckLisenter(this)
        adapter3?.setCardSelectCheckLisenter(this)
        //刷新
        refresh()
    }

    /**
     * Outside multi-select, a tap opens CardActivity with the tapped index, the current page and
     * the team flag. Inside multi-select, the card at that position is passed to addSelectCard of
     * the active adapter.
     */
    private fun cardItemClick(position: Int) {
        if (!multiSelectModel) {
            val `in` = Intent(this, CardActivity::class.java)
            `in`.putExtra("index", position)
            `in`.putExtra("folderId", folderId)
            `in`.putExtra("pageIndex", page)
            `in`.putExtra("isTeamFolder", teamFolder)
            startActivity(`in`)
        } else {
            val cardBean: CardBean = data.get(position)
            when (mode) {
                0 -> adapter?.addSelectCard(cardBean)
                1 -> adapter2?.addSelectCard(cardBean)
                2 -> adapter3?.addSelectCard(cardBean)
            }
        }
    }

    /**
     * Leaves multi-select: resets the select-all toggle and its label, restores the normal layout,
     * then tells only the adapter for the current mode to leave selection mode.
     */
    private fun cancelSelectModel() {
        multiSelectModel = false
        cardAllSelect = false
        tvFolderBarSelect.text = "全选"
        switchModel()
        when (mode) {
            0 -> adapter?.setModel(multiSelectModel)
            1 -> adapter2?.setModel(multiSelectModel)
            2 -> adapter3?.setModel(multiSelectModel)
        }
    }

    /**
     * Swaps between the normal header and the batch toolbar. In multi-select the list gets new
     * match-parent params with 60 dp top and bottom margins while rlFolderBarTwo and
     * rlFolderCardMore are shown, and pull-to-refresh is off. Leaving multi-select restores the
     * params saved in initView and turns refresh back on.
     */
    private fun switchModel() {
        if (multiSelectModel) {
            fabFolderTop.visibility = View.GONE
            llFolderMenu.visibility = View.GONE
            rvFolderList.visibility = View.GONE
            ivFolderCover.visibility = View.GONE
            rlFolderBarOne.visibility = View.GONE
            rlFolderBarTwo.visibility = View.VISIBLE
            rlFolderCardMore.visibility = View.VISIBLE
            val params = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT)
            params.setMargins(0, SizeUtils.dp2px(60f), 0, SizeUtils.dp2px(60f))
            swipeRefreshLayout.setLayoutParams(params)
            swipeRefreshLayout.setEnableRefresh(false)
            tvFolderBarTitle.text = "多选整理"
        } else {
            fabFolderTop.visibility = View.VISIBLE
            llFolderMenu.visibility = View.VISIBLE
            rvFolderList.visibility = View.VISIBLE
            ivFolderCover.visibility = View.VISIBLE
            rlFolderBarOne.visibility = View.VISIBLE
            rlFolderBarTwo.visibility = View.GONE
            rlFolderCardMore.visibility = View.GONE
            swipeRefreshLayout.setLayoutParams(layoutParams)
            swipeRefreshLayout.setEnableRefresh(true)
        }
    }

    /**
     * Reloads on return only when an earlier action set isNeedRefresh; otherwise the list keeps
     * its state and scroll position.
     */
    override fun onResume() {
        super.onResume()
        isForeground = true
        if (isNeedRefresh) {
            refresh()
        }
    }

    override fun onStop() {
        super.onStop()
        isForeground = false
    }

    /**
     * Starts over: page 0, load-more on again, and the list emptied in place and pushed to the
     * active adapter, so old cards disappear before the first page arrives.
     */
    override fun refresh() {
        isNeedRefresh = false
        page = 0
        swipeRefreshLayout.setEnableLoadMore(true)
        data.clear()
        when (mode) {
            0 -> adapter?.setNewInstance(data)
            1 -> adapter2?.setNewInstance(data)
            2 -> adapter3?.setNewInstance(data)
        }
        presenter?.getFolder(0, isUserSort, sort)
    }

    /**
     * The page number is raised before the request, so setCards appends the result because page is
     * no longer 0.
     */
    private fun loadData() {
        page++
        presenter?.getFolder(page, isUserSort, sort)
    }

    override fun setFolderName(name: String) {
        folderName = name
        titleTv.text = name
    }

    /**
     * Applies the role and team flag to the header. Identities 3 and 4 show the collect toggle
     * with different star icons and hide add and settings. Identities up to 2 show the team and
     * batch-more controls. The values are then passed on to all four adapters.
     */
    override fun setFolderIdentity(identity: Int, teamFolder: Boolean) {
        this.identity = identity
        this.teamFolder = teamFolder
        if (identity == 3) { //copy,收藏
            llFolderAdd.visibility = View.GONE
            llFolderCollect.visibility = View.VISIBLE
            ivFolderCollect.setImageResource(R.mipmap.star_bar)
            ivFolderCover.visibility = View.VISIBLE
            ivFolderTeamSign.setImageResource(R.mipmap.ic_folder_sign)
            setRl.visibility = View.GONE
            llFolderInfo.visibility = View.VISIBLE
        }
        if (identity == 4) {
            //copy,收藏
            llFolderAdd.visibility = View.GONE
            llFolderCollect.visibility = View.VISIBLE
            ivFolderCollect.setImageResource(R.mipmap.star_space)
            ivFolderCover.visibility = View.VISIBLE
            ivFolderTeamSign.setImageResource(R.mipmap.ic_folder_sign_not)
            setRl.visibility = View.GONE
            llFolderInfo.visibility = View.VISIBLE
        }
        if (identity <= 2) { //管理员和创建者
            llFolderCollect.visibility = View.GONE
            tvFolderCardMore.visibility = View.VISIBLE
            llFolderTeam.visibility = View.VISIBLE
        } else {
            tvFolderCardMore.visibility = View.GONE
            llFolderTeam.visibility = View.GONE
        }
        cateAdapter?.setFolderIdentity(identity, teamFolder)
        adapter?.setIdentity(identity)//传递数据给适配器
        adapter2?.setIdentity(identity)
        adapter3?.setIdentity(identity)
    }

    /**
     * Page 0 replaces the list: a non-empty result becomes data and the active adapter's content,
     * and fewer than 50 items, or none, ends paging. Later pages append to data and notify the
     * active adapter, and an empty page stops load-more. For example, a first page of 30 cards
     * turns off load-more at once.
     */
    override fun setCards(list: MutableList<CardBean>?) {
        if (swipeRefreshLayout != null) { //刷新数据
            swipeRefreshLayout?.finishRefresh()
            swipeRefreshLayout?.finishLoadMore()
        }
        if (page == 0) {
            if (list != null && 0 != list.size) {
                // From here on, data is the presenter's list object, so later appends and
                // select-all act on it.
                data = list
                when (mode) {
                    0 -> adapter?.setNewInstance(list)
                    1 -> adapter2?.setNewInstance(list)
                    2 -> adapter3?.setNewInstance(list)
                }
                // setCover stores the value, so this first-card fallback runs only while the cover
                // is still empty.
                if (TextUtils.isEmpty(cover)) { //cover没有数据的时候就用第一张图片作为封面展示
                    setCover(data!![0].icon)
                }
                if (list.size < 50) {
                    swipeRefreshLayout?.setEnableLoadMore(false)
                }
            } else {
                swipeRefreshLayout?.setEnableLoadMore(false)
            }
        } else {
            if (list != null && 0 != list.size) {
                data?.addAll(list)
                when (mode) {
                    0 -> adapter?.notifyDataSetChanged()
                    1 -> adapter2?.notifyDataSetChanged()
                    2 -> adapter3?.notifyDataSetChanged()
                }
            } else {
                swipeRefreshLayout?.setEnableLoadMore(false)
            }
        }
    }

    override fun setUploadEnd() {
        // Hides the upload bar and confirms completion with a toast.
        progressBar.visibility = View.GONE
        showToast("图片上传完成！")
    }

    /**
     * Takes the integer part before the first dot, so "42.7" gives 42. The bar only moves forward,
     * so a lower report that arrives late does not pull it back.
     */
    override fun setUploadProgress(result: String) {
        if (!TextUtils.isEmpty(result)) {
            val index: Int = result.indexOf(".")
            val realResult = result.substring(0, index)
            val progress: Int = Integer.valueOf(realResult)
            progressBar.visibility = View.VISIBLE
            val currentProgress: Int = progressBar.progress
            if (currentProgress > progress) {
                //取最大的一个结果
                return
            }
            progressBar.progress = progress
        }
    }

    /**
     * Any earlier dialog is dismissed first, so only one is shown. onlyAdd is true from the add
     * buttons and false from the folded toolbar's more button.
     */
    private fun showMoreDialog(onlyAdd: Boolean) {
        if (folderMoreDialog != null) {
            folderMoreDialog?.dismiss()
            folderMoreDialog = null
        }
        folderMoreDialog = FolderMoreDialog(this, identity, sort, isFold, teamFolder, onlyAdd, object : OnItemClickListener2 {
            override fun setOnItemClick(v: View) {
                folderMoreDialog?.dismiss()
                val id = v?.id
                // Gallery, camera and file uploads are refused while the presenter reports an
                // upload in progress; folder creation and sharing are not blocked.
                val uploading = presenter?.getUploading()
                when {
                    id == R.id.item_image_ll -> {
                        //从相册添加
                        if (uploading == true) {
                            showToast("你已有上传任务在进行中，请在完成后继续添加!")
                            return
                        }
                        openGallery()
                    }
                    id == R.id.item_camera_ll -> {
                        //拍摄
                        if (uploading == true) {
                            showToast("你已有上传任务在进行中，请在完成后继续添加!")
                            return
                        }
                        // The camera opens only after the permission request succeeds.
                        requestPermissin()
                    }
                    id == R.id.item_files_ll -> {
                        if (uploading == true) {
                            showToast("你已有上传任务在进行中，请在完成后继续添加!")
                            return
                        }
                        val intent = Intent(this@FolderActivity, FilesActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        startActivity(intent)
                    }
                    id == R.id.item_folder_ll -> {
                        //添加文件夹
                        createFolderDialog()
                    }
                    id == R.id.item_wx_ll -> {
                        //分享微信
                        share(1)
                    }
                    id == R.id.item_circle_ll -> {
                        //分享朋友圈
                        share(2)
                    }
                    id == R.id.item_qq_ll -> {
                        //分享qq
                        share(3)
                    }
                }
            }

            // Index codes from the dialog: 1 labels, 2 management, 3 settings, 4 team members, 5
            // cover, 8 collect, 9 cancel collect. Codes 3 and 4 use the same request codes as the
            // header buttons.
            override fun setOnClick(index: Int) {
                folderMoreDialog?.dismiss()
                when (index) {
                    1 -> {
                        //标签
                        val `in` = Intent(this@FolderActivity, LabelManagerActivity::class.java)
                        `in`.putExtra("folderId", folderId)
                        `in`.putExtra("type", 1)
                        startActivity(`in`)
                    }
                    2 -> {
                        //管理
                        val intent = Intent(this@FolderActivity, FolderManagerActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        startActivity(intent)
                    }
                    3 -> {
                        //设置
                        isNeedRefresh = true
                        val intent = Intent(this@FolderActivity, FolderSetActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        startActivityForResult(intent, 1013)
                    }
                    4 -> {
                        //文件夹团队
                        isNeedRefresh = true
                        var intent = Intent(this@FolderActivity, TeamMemberActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        startActivityForResult(intent, 1012)
                    }
                    5 -> {
                        //编辑封面
                        val `in` = Intent(this@FolderActivity, FolderCoverActivity::class.java)
                        `in`.putExtra("folderId", folderId)
                        startActivity(`in`)
                    }
                    8 -> {
                        //收藏
                        presenter?.collectFolder()
                    }
                    9 -> {
                        //取消收藏
                        showCancelCollectDialog()
                    }
                }
            }
        })
    }

    /**
     * Asks for confirmation before a batch delete. Only the right button deletes the given cards
     * and leaves multi-select. All confirmations share attentionDialog, so any earlier one is
     * dismissed first.
     */
    fun showDeleteCardDialog(list: MutableList<CardBean>) {
        if (attentionDialog != null) {
            attentionDialog?.dismiss()
            attentionDialog = null
        }
        mContext?.let {
            val strArr: Array<String> = arrayOf("确定要删除 " + list.size + " 个文件吗？",
                    "取消",
                    "确定")
            attentionDialog = AttentionDialog(it, strArr, object : OnItemClickListener{
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    if (v.id == R.id.pop_select_right) {
                        presenter?.deleteCard(list)
                        cancelSelectModel()
                    }
                }
            })
        }
    }

    /**
     * After a successful delete, the list reloads from page 0.
     */
    override fun removeCardSuccess() {
        refresh()
    }

    /**
     * The presenter's sort applies only while the user has not chosen an order on this screen.
     */
    override fun setSort(sort: String) {
        if (!isUserSort) {
            this.sort = sort
        }
    }

    /**
     * An empty or null cover loads the default image; otherwise the cover is loaded with a deep
     * blur.
     */
    override fun setCover(cover: String?) {
        this.cover = cover
        if (TextUtils.isEmpty(cover)) {
            GlideUtils.loadImage(this, R.mipmap.ic_folder_default_cover, ivFolderCover)
        } else if (cover != null) {
            GlideUtils.loadBlurDeep(this, cover, ivFolderCover)
        }
    }

    /**
     * One member or none shows the team label; larger counts show the number itself, so 5 shows
     * "5".
     */
    override fun setMember(size: Int) { //成员数量
        if (size <= 1) {
            tvFolderTeam.text = "团队"
        } else {
            tvFolderTeam.text = size.toString()
        }
    }

    /**
     * Keeps only direct children, meaning entries whose parentId equals folderId, and replaces
     * cateAdapter's content. A null or empty list clears the grid with a new empty list.
     */
    override fun setNode(list: MutableList<InsideFolderBean>?) {
        if (null != list && 0 != list.size) {
            nodeList = ArrayList()
            for (bean: InsideFolderBean in list!!) {
                if (bean.parentId == folderId) {
                    nodeList?.add(bean)
                }
            }
            cateAdapter?.setNewInstance(nodeList)
        } else {
            nodeList = ArrayList()
            cateAdapter?.setNewInstance(nodeList)
        }
    }

    /**
     * Applies the mode reported by the presenter. Each branch installs a fresh layout manager and
     * the matching adapter over data. Any value other than 0, 1 or 2 is stored but changes no
     * views.
     */
    override fun setMode(mode: Int) {
        this.mode = mode
        if (mode == 0) {
            //瀑布流
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.layoutManager = layoutManager
            adapter?.setNewInstance(data)
            recyclerView.adapter = adapter
            adapter?.notifyDataSetChanged()
        } else if (mode == 1) {
            //九宫格
            val layoutManager2 = GridLayoutManager(this, 3)
            recyclerView.layoutManager = layoutManager2
            adapter2?.setNewInstance(data)
            recyclerView.adapter = adapter2
            adapter2?.notifyDataSetChanged()
        } else if (mode == 2) {
            //列表模式
            val layoutManager2 = LinearLayoutManager(this)
            layoutManager2.setOrientation(LinearLayoutManager.VERTICAL)
            recyclerView.layoutManager = layoutManager2
            adapter3?.setNewInstance(data)
            recyclerView.adapter = adapter3
            adapter3?.notifyDataSetChanged()
        }
    }

    /**
     * Builds the label dialog for this folder. A callback with flag 0 opens a delete confirmation
     * for the given label.
     */
    private fun showAddCardLabelDialog() {
        if (null != addCardLabelDialog) {
            addCardLabelDialog?.dismiss()
            addCardLabelDialog = null
        }
        addCardLabelDialog = AddFolderLabelDialog(this, folderId, 0, object : AddFolderLabelDialog.OnMarkClickListener {
            override fun setOnItemClick(view: View) {}
            override fun setOnClick(flag: Int, position: Int, bean: SignBean) {
                if (flag == 0 && bean != null) {
                    showDeleteLabel(position, bean)
                }
            }
        })
    }

    /**
     * On confirm, asks the label dialog to delete the mark at that position.
     */
    private fun showDeleteLabel(position: Int, bean: SignBean) {
        if (attentionDialog != null) {
            attentionDialog?.dismiss()
            attentionDialog = null
        }
        mContext?.let {
            val strArr: Array<String> = arrayOf("确定要删除 " + bean.name + " 标签吗？",
                    "取消",
                    "确定")
            attentionDialog = AttentionDialog(it, strArr, object : OnItemClickListener{
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    if (v.id == R.id.pop_select_right) {
                        addCardLabelDialog?.deleteMark(position, bean)
                    }
                }

            })
        }
    }

    /**
     * On confirm, the collection is removed through presenter.removeFolder.
     */
    private fun showCancelCollectDialog() {
        if (attentionDialog != null) {
            attentionDialog?.dismiss()
            attentionDialog = null
        }
        mContext?.let {
            val strArr: Array<String> = arrayOf("确定要取消收藏该图板吗？",
                    "返回",
                    "确定")
            attentionDialog = AttentionDialog(it, strArr, object : OnItemClickListener{
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    if (v.id == R.id.pop_select_right) {
                        //取消收藏接口
                        presenter?.removeFolder()
                    }
                }

            })
        }
    }

    /**
     * Results go to UMShareAPI first so share callbacks can finish. On RESULT_OK, 1012 closes this
     * screen only if the team screen set exit to true, and 1013 posts RefreshSpaceEvent(true) and
     * always closes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1012 -> {
                    //退出团队需要推出界面
                    val exit = data?.getBooleanExtra("exit", false)
                    if (exit == true) {
                        finish()
                    }
                }
                1013 -> {
                    EventBus.getDefault().post(RefreshSpaceEvent(true))
                    finish()
                }
            }
        }
    }

    private fun showModeDialog() {
        if (folderModeDialog != null) {
            folderModeDialog?.dismiss()
            folderModeDialog = null
        }
        // canEdit is true for identity up to 2 and is passed to the dialog.
        val canEdit = identity <= 2
        folderModeDialog = FolderLookModeDialog(this, mode, sort, canEdit, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                folderModeDialog?.dismiss()
                val id = v.id
                when {
                    // These layout choices repeat setMode. Only identity up to 2 saves the layout
                    // to the folder through setFolder; other roles change just this view.
                    id == R.id.item_one_ll -> {
                        //瀑布流
                        mode = 0
                        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        recyclerView.layoutManager = layoutManager
                        adapter?.setNewInstance(data)
                        recyclerView.adapter = adapter
                        adapter?.notifyDataSetChanged()
                        if (identity <= 2) { //只允许管理员以上
                            presenter?.setFolder("layout", mode.toString())
                        }
                    }
                    id == R.id.item_two_ll -> {
                        //九宫格
                        mode = 1
                        val layoutManager2 = GridLayoutManager(this@FolderActivity, 3)
                        recyclerView.layoutManager = layoutManager2
                        adapter2?.setNewInstance(data)
                        recyclerView.adapter = adapter2
                        adapter2?.notifyDataSetChanged()
                        if (identity <= 2) { //只允许管理员以上
                            presenter?.setFolder("layout", mode.toString())
                        }
                    }
                    id == R.id.item_three_ll -> {
                        //列表模式
                        mode = 2
                        val layoutManager2 = LinearLayoutManager(this@FolderActivity)
                        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL)
                        recyclerView.layoutManager = layoutManager2
                        adapter3?.setNewInstance(data)
                        recyclerView.adapter = adapter3
                        adapter3?.notifyDataSetChanged()
                        if (identity <= 2) { //只允许管理员以上
                            presenter?.setFolder("layout", mode.toString())
                        }
                    }
                    // For identity up to 2 the order is saved through setFolder and the list is
                    // not reloaded here. Other roles set isUserSort, which blocks setSort, and
                    // reload page 0 with the new order.
                    id == R.id.item_four_ll -> {
                        //向正排列
                        sort = "positive"
                        if (identity <= 2) { //只允许管理员以上
                            presenter?.setFolder("sort", "positive")
                        } else { //说明处于手动排序状态，此按钮变为重新加载
                            isUserSort = true
                            refresh()
                        }
                    }
                    id == R.id.item_five_ll -> {
                        //向反排列
                        sort = "reverse"
                        if (identity <= 2) { //只允许管理员以上
                            presenter?.setFolder("sort", "reverse")
                        } else { //说明处于手动排序状态，此按钮变为重新加载
                            isUserSort = true
                            refresh()
                        }
                    }
                    // Opens the manual sort screen, with this folder as both folder and root.
                    id == R.id.item_six_ll -> {
                        //文件排序
                        val `in` = Intent(this@FolderActivity, FolderSortActivity::class.java)
                        `in`.putExtra("folderId", folderId)
                        `in`.putExtra("rootId", folderId)
                        startActivity(`in`)
                    }
                }
            }
        })
    }

    private var createFolderDialog: CreateFolderDialog? = null
    /**
     * The field is cleared and rebuilt on each call. The left button hides the keyboard. The right
     * button creates a sub-folder under this folder, using the presenter's rootId or 0, unless the
     * name is empty.
     */
    private fun createFolderDialog() {
        createFolderDialog = null
        mContext?.let {
            createFolderDialog = CreateFolderDialog(it, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    if (v.id == R.id.pop_select_left) {
                        KeyboardUtils.hideSoftInput(this@FolderActivity)
                    } else if (v.id == R.id.pop_select_right) {
                        val name: String = createFolderDialog?.getEditContent().toString()
                        if (TextUtils.isEmpty(name)) {
                            showToast("名称不能为空！")
                        } else {
                            presenter?.createInsideFolder(name, folderId, presenter?.rootId ?: 0)
                        }
                    }
                }
            })
        }
    }

    /**
     * A click on a plain view only dismisses the menu. Index 1 and 2 open SelectFolderActivity to
     * copy or move the chosen sub-folder, and 3 asks to confirm deletion. The folder id is read
     * from nodeList at click time, and is 0 if it is missing.
     */
    private fun showInsideMoreDialog(position: Int) {
        if (null != insideMoreDialog) {
            insideMoreDialog?.dismiss()
            insideMoreDialog = null
        }
        insideMoreDialog = InsideFolderMoreDialog(this, identity, object : OnItemClickListener2 {
            override fun setOnItemClick(v: View) {
                insideMoreDialog?.dismiss()
            }

            override fun setOnClick(index: Int) {
                insideMoreDialog?.dismiss()
                val moveId = nodeList?.get(position)?.folderId ?: 0
                when (index) {
                    1 -> {
                        //复制
                        val `in` = Intent(this@FolderActivity, SelectFolderActivity::class.java)
                        `in`.putExtra("folderid_from", moveId)
                        `in`.putExtra("type", "copyInside")
                        `in`.putExtra("typeName", "复制")
                        startActivity(`in`)
                    }
                    2 -> {
                        //移动
                        isNeedRefresh = true
                        val `in` = Intent(this@FolderActivity, SelectFolderActivity::class.java)
                        `in`.putExtra("folderid_from", moveId)
                        `in`.putExtra("type", "moveInside")
                        `in`.putExtra("typeName", "移动")
                        startActivity(`in`)
                    }
                    3 -> showOperateInsideFolderDialog(position, index)
                }
            }
        })
    }

    /**
     * The folder id is looked up again on confirm, and an id of 0 cancels the request.
     */
    private fun showOperateInsideFolderDialog(position: Int, type: Int) {
        if (attentionDialog != null) {
            attentionDialog?.dismiss()
            attentionDialog = null
        }
        mContext?.let {
            val strArr: Array<String> = arrayOf("确定要删除该图板吗？",
                    "取消",
                    "确定")
            attentionDialog = AttentionDialog(it, strArr, object : OnItemClickListener{
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    if (v.id == R.id.pop_select_right) {
                        val moveId = nodeList?.get(position)?.folderId ?: 0
                        if (moveId == 0) {
                            return
                        }
                        presenter?.deleteInsideFolder(moveId)
                    }
                }
            })
        }
    }

    /**
     * Pairs with the register call in onCreate, so the bus no longer delivers events to this
     * activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The title shows the number of selected files, so 3 shows 3 in the text; a count of 0 returns
     * to the default batch title.
     */
    override fun setCount(count: Int) {
        if (count > 0) {
            tvFolderBarTitle.text = "已选择 $count 个文件"
        } else {
            tvFolderBarTitle.text = "多选整理"
        }
    }
    /**
     * Opens the image picker with no camera tile, three columns and up to 20 images. Entries with
     * an empty realPath are skipped, and the remaining paths go to UploadFilesActivity with type
     * 1.
     */
    private fun openGallery() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .maxSelectNum(20)
                .imageSpanCount(3)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (result != null && result.size != 0) {
                            val imagePathList: ArrayList<String> = ArrayList()
                            var media: LocalMedia?
                            for (i in result!!.indices) {
                                media = result[i]
                                Log.i("---path---", media.toString() + "-----" + media.realPath + "-------" + media.path + "-------" + media.androidQToPath + "---" + media.compressPath + "---" + media.fileName)
                                if (TextUtils.isEmpty(media.realPath)) {
                                    continue
                                }
                                imagePathList.add(media.realPath)
                            }
                            ARouter.getInstance().build("/folder/UploadFilesActivity")
                                    .withStringArrayList("imagePath", imagePathList)
                                    .withInt("folderId", folderId)
                                    .withInt("type", 1).navigation()
                        }
                    }

                    override fun onCancel() {}
                })
    }

    /**
     * A camera capture goes through the same path filtering and upload route as the gallery, but
     * with type 0.
     */
    private fun openCamera() {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .imageSpanCount(3)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (result != null && result.size != 0) {
                            val imagePathList: ArrayList<String> = ArrayList()
                            var media: LocalMedia?
                            for (i in result!!.indices) {
                                media = result[i]
                                Log.i("---path---", media.toString() + "-----" + media.realPath + "-------" + media.path + "-------" + media.androidQToPath + "---" + media.compressPath + "---" + media.fileName)
                                if (TextUtils.isEmpty(media.realPath)) {
                                    continue
                                }
                                imagePathList.add(media.realPath)
                            }
                            ARouter.getInstance().build("/folder/UploadFilesActivity")
                                    .withStringArrayList("imagePath", imagePathList)
                                    .withInt("folderId", folderId)
                                    .withInt("type", 0).navigation()
                        }
                    }

                    override fun onCancel() {}
                })
    }



    /**
     * Unlike the two pickers, this keeps every realPath without checking for empty ones and routes
     * to the preview editor with insideFolderId -1.
     */
    private fun setSelectResult(result: MutableList<LocalMedia>?) {
        if (result != null && result.size != 0) {
            val imagePathList: ArrayList<String> = ArrayList()
            var media: LocalMedia?
            for (i in result.indices) {
                media = result[i]
                imagePathList.add(media.realPath)
            }
            ARouter.getInstance().build("/folder/CardPreviewEditActivity")
                    .withStringArrayList("imagePath", imagePathList)
                    .withInt("folderId", folderId)
                    .withInt("insideFolderId", -1).navigation()
        }
    }


    /**
     * One callback serves both folder and card shares. Start is only logged; result, error and
     * cancel each show their own toast.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(p: SHARE_MEDIA?) {
            Log.i("---onStart--", "-----1----------$p")
        }

        override fun onResult(p: SHARE_MEDIA?) {
            showToast("分享成功！")
        }

        override fun onError(p: SHARE_MEDIA?, throwable: Throwable?) {
            showToast("分享失败！")
        }

        override fun onCancel(p: SHARE_MEDIA?) {
            showToast("分享取消！")
        }

    }

    /**
     * Type 1 shares the folder link and type 2 shares the selected cards. The button ids map to
     * platform codes 1, 2 and 3 for share and shareFiles.
     */
    private fun showShareDialog(type: Int) {
        shareDialog = FolderShareDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareDialog?.dismiss()
                val id = v.id
                when {
                    id == R.id.item_wx_ll -> {
                        //微信
                        if (type == 1) {
                            share(1)
                        } else {
                            shareFiles(1)
                        }
                    }
                    id == R.id.item_circle_ll -> {
                        //朋友圈
                        if (type == 1) {
                            share(2)
                        } else {
                            shareFiles(2)
                        }
                    }
                    id == R.id.item_qq_ll -> {
                        //qq好友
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

    /**
     * Platform codes: 1 is SHARE_MEDIA.WEIXIN, 2 is WEIXIN_CIRCLE, 3 is QQ, and any other code
     * falls back to WEIXIN. The shared page link carries folderId and the presenter's uid, and the
     * thumbnail is the cover or a bundled default.
     */
    private fun share(type: Int) {
        val platform: SHARE_MEDIA? = when (type) {
            1 -> SHARE_MEDIA.WEIXIN
            2 -> SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> SHARE_MEDIA.QQ
            else -> SHARE_MEDIA.WEIXIN
        }
        val path = "http://share.boardshare.example/folderList.html?folderId=$folderId&uid=${presenter?.uid}"
        val web = UMWeb(path)
        web.title = folderName //标题
        if (TextUtils.isEmpty(cover)) {
            web.thumb = UMImage(this, R.mipmap.default_image)
        } else {
            web.thumb = UMImage(this, cover) //封面
        }
        web.description = "长按收藏 随时看更新" //描述
        ShareAction(this)
                .setPlatform(platform).withMedia(web).setCallback(shareListener).share()
    }

    /**
     * Shown above the more button. Its two entries lead to batch delete and batch move.
     */
    private fun showMultiMoreDialog() {
        if (filesMultiMorePopup != null) {
            filesMultiMorePopup?.dismiss()
            filesMultiMorePopup = null
        }
        filesMultiMorePopup = MultiMorePopupWindow(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                filesMultiMorePopup?.dismiss()
                val id = v.id
                when {
                    id == R.id.select_one_ll -> {
                        deleteMultiFiles()
                    }
                    id == R.id.select_two_ll -> {
                        removeMultiFiles()
                    }
                }
            }
        })
        filesMultiMorePopup?.setPopupGravity(Gravity.TOP)
        filesMultiMorePopup?.showPopupWindow(tvFolderCardMore)
    }

    /**
     * An empty selection only shows a toast; otherwise deletion waits for the confirmation dialog.
     */
    private fun deleteMultiFiles() {
        val selectCardList: MutableList<CardBean> = when (mode) {
            0 -> adapter?.getSelectData() ?: ArrayList()
            1 -> adapter2?.selectData ?: ArrayList()
            2 -> adapter3?.selectData ?: ArrayList()
            else -> ArrayList()
        }
        if (selectCardList.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        //删除前弹窗确认
        showDeleteCardDialog(selectCardList!!)
    }

    /**
     * Builds the same comma-joined id list as copy and sends it to SelectFolderActivity in move
     * mode. isNeedRefresh is set, so the list reloads on return.
     */
    private fun removeMultiFiles() {
        val selectCardList: MutableList<CardBean> = when (mode) {
            0 -> adapter?.getSelectData() ?: ArrayList()
            1 -> adapter2?.selectData ?: ArrayList()
            2 -> adapter3?.selectData ?: ArrayList()
            else -> ArrayList()
        }
        if (selectCardList.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        val sb = StringBuffer()
        for (cardBean: CardBean in selectCardList!!) {
            sb.append(",").append(cardBean.cardId)
        }
        var cardId = sb.toString()
        if (cardId.startsWith(",")) {
            cardId = cardId.substring(1)
        }
        if (!TextUtils.isEmpty(cardId)) {
            isNeedRefresh = true
            val `in` = Intent(this, SelectFolderActivity::class.java)
            `in`.putExtra("cardId", cardId)
            `in`.putExtra("folderid_from", folderId)
            `in`.putExtra("type", "move")
            `in`.putExtra("typeName", "移动")
            startActivity(`in`)
            cancelSelectModel()
        }
    }

    /**
     * Only the first selected card is shared. Its id goes into the link, its name (or a default)
     * becomes the title, and its icon becomes the thumbnail. The platform mapping matches share().
     */
    private fun shareFiles(type: Int) {

        val selectCardList: MutableList<CardBean> = when (mode) {
            0 -> adapter?.getSelectData() ?: ArrayList()
            1 -> adapter2?.selectData ?: ArrayList()
            2 -> adapter3?.selectData ?: ArrayList()
            else -> ArrayList()
        }
        if (selectCardList.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        val platform: SHARE_MEDIA? = when (type) {
            1 -> SHARE_MEDIA.WEIXIN
            2 -> SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> SHARE_MEDIA.QQ
            else -> SHARE_MEDIA.WEIXIN
        }
        val cardBean: CardBean? = selectCardList?.get(0)
        val path = "http://share.boardshare.example/imageOne.html?folderId=$folderId&cardId=${cardBean?.cardId}&uid=${presenter?.uid}"
        val web = UMWeb(path)
        web.title = cardBean?.name ?: "文件" //标题
        web.thumb = UMImage(activity, cardBean?.icon) //封面
        web.setDescription("长按收藏 随时看更新") //描述
        ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(shareListener).share()
    }

    /**
     * When every permission is granted, the camera opens; a partial grant only shows a toast. A
     * permanent denial opens the app's system permission page; any other denial shows a toast.
     */
    fun requestPermissin() {
        XXPermissions.with(this)
                .permission(*PERMISSIONS)
                .request(object : OnPermissionCallback{
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            openCamera()
                        }else {
                            showToast("获取权限失败,相机功能无法使用！")
                        }
                    }
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(this@FolderActivity, permissions)
                        } else {
                            showToast("获取权限失败,相机功能无法使用！")
                        }
                    }
                })
    }
}

/*
 * Shows the user's folder space as an expandable tree (list mode) or a two-column grid, filled
 * page by page from SpacePresenter. refreshData resets paging and asks for page 0, and loadData
 * asks for the next page. The presenter answers through setFoldersData, which rebuilds or extends
 * two parallel collections: data holds the raw FolderBeans and folderData holds tree nodes led by
 * a fixed local-files node. setMode swaps layout manager and adapter between them. Long-press
 * dialogs, the add popup and QR scan results call back into the presenter, and the isRefrsh flag
 * set by create, join or RefreshSpaceEvent forces a full reload on the next onResume. New-card
 * counts of team folders are summed into dotCount and pushed to the shared companion listener.
 */
package com.evnero.geomfrog.folder.ui.folder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.lisenter.OnFolderNewCardCountUpdateLisenter
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.common.adapter.SpaceGridAdapter
import com.evnero.geomfrog.common.media.file.FilesActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.dialog.SpaceFolderDialog
import com.evnero.geomfrog.common.widget.popupwindow.SpacePopupWindow
import com.evnero.geomfrog.common.zxing.activity.CaptureActivity
import com.evnero.geomfrog.data.eventbus.FolderUploadEvent
import com.evnero.geomfrog.data.eventbus.RefreshSpaceEvent
import com.evnero.geomfrog.data.eventbus.RefreshWSCountEvent
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ISpaceContract
import com.evnero.geomfrog.folder.presenter.SpacePresenter
import com.evnero.geomfrog.folder.ui.card.CardActivity
import com.evnero.geomfrog.folder.ui.card.HistoryCardActivity
import com.evnero.geomfrog.folder.ui.localfiles.LocalFilesActivity
import com.evnero.geomfrog.folder.ui.node.FifthNode
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.folder.ui.node.FourthNode
import com.evnero.geomfrog.folder.ui.node.NodeTreeAdapter
import com.evnero.geomfrog.folder.ui.node.SecondNode
import com.evnero.geomfrog.folder.ui.node.ThirdNode
import com.evnero.geomfrog.folder.ui.search.SearchActivity
import com.evnero.geomfrog.folder.ui.team.AddTeamFolderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的空间
 */
class SpaceFragment : BaseFragment(), ISpaceContract.View {


    /**
     * View references held with Delegates.notNull, so reading one before onActivityCreated assigns
     * it throws IllegalStateException.
     */
    private var searchRl: LinearLayout by Delegates.notNull()
    /**
     * Only one confirmation dialog is kept; showDeleteFolderDialog dismisses and replaces it on
     * each call.
     */
    var attentionDialog: AttentionDialog? = null
    private var addRl: RelativeLayout by Delegates.notNull()
    private var noticeTv: TextView by Delegates.notNull()
    private var swipeRefreshLayout: SmartRefreshLayout by Delegates.notNull()
    private var recyclerView: RecyclerView by Delegates.notNull()
    private var countTv: TextView by Delegates.notNull()

    /**
     * Set by createFolder, joinFolder or RefreshSpaceEvent, and consumed (reset to false) by the
     * next onResume, which then reloads from page 0.
     */
    private var isRefrsh = false
    /**
     * Tree adapter used in list mode; it shows folderData, whose first item is the local-files
     * node.
     */
    var adapter: NodeTreeAdapter? = null

    /**
     * Raw server folders across all loaded pages; in grid mode adapter2 is given this same list
     * instance, so it is the grid's backing list.
     */
    var data: MutableList<FolderBean> = ArrayList()
    /**
     * Tree nodes for list mode: the local-files FirstNode followed by one empty FirstNode per
     * server folder.
     */
    var folderData: MutableList<BaseNode> = ArrayList()


    /**
     * setMode switches on this value; the switchRl click toggles it between 0 and 1.
     */
    private var layoutMode = 0   //0列表，1网格
    /**
     * Grid adapter used in layout mode 1; it shows only server folders, with no local-files entry.
     */
    private var adapter2: SpaceGridAdapter? = null

    var presenter: SpacePresenter? = null
    var morePopupWindow: SpacePopupWindow? = null
    var spaceFolderDialog: SpaceFolderDialog? = null
    /**
     * Stored by the view contract's setWeinXinCover callback.
     */
    private var weixinCover: String? = null
    /**
     * Page index sent to getMySpace: 0 means first page and triggers a rebuild in setFoldersData;
     * loadData increments it and refreshData resets it.
     */
    var page = 0
    /**
     * Set true when a later page comes back empty and reset by refreshData.
     */
    var isEnd = false
    private var progressIv: ImageView by Delegates.notNull()

    /**
     * True from onResume until onStop.
     */
    var isForeground = false
    /**
     * Running total of newCardCount over team folders only, reported through
     * newCardCountUpdateLisenter.
     */
    private var dotCount = 0


    override fun setLayoutResourceID(): Int {
        return R.layout.main_fragment_space
    }

    /**
     * Binds views, installs the list layout and both adapters, then hands off to initData, which
     * needs the views and adapters bound here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //注册eventbus
        EventBus.getDefault().register(this)

        searchRl = rootView.findViewById(R.id.searchRl)
        addRl = rootView.findViewById(R.id.addRl)
        noticeTv = rootView.findViewById(R.id.notice_tv)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        countTv = rootView.findViewById(R.id.countTv)
        progressIv = rootView.findViewById(R.id.progress_iv)


        // The starting layout matches the default layoutMode 0, so the tree shows before any
        // switch.
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = manager


        // Both adapters stay null if the fragment has no activity; every later use goes through a
        // safe call.
        adapter = activity?.let { NodeTreeAdapter(it) }

        recyclerView.adapter = adapter

        adapter2 = activity?.let { SpaceGridAdapter(it) }
        initData()
    }

    /**
     * Wires every listener and attaches the presenter before the first refreshData call at the
     * end, so the first response finds its handlers in place.
     */
    private fun initData() {
        // The presenter must be attached before refreshData runs, because refreshData requests
        // data through presenter.getMySpace.
        presenter = SpacePresenter().apply {
            attachView(this@SpaceFragment)
            start()
        }

        searchRl.setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }

        addRl.setOnClickListener {
            showMorePopup()
        }

        // Pull-to-refresh starts the spinning progress icon; setFoldersData stops it with
        // clearAnimation when the response arrives.
        swipeRefreshLayout.setOnRefreshListener { refreshLayout ->
            rotate()
            refreshData()
        }

        // Each load-more request fetches the next page; setFoldersData disables load-more once a
        // page comes back empty.
        swipeRefreshLayout.setOnLoadMoreListener { loadData() }

        // view!! is non-null here because initData runs from onActivityCreated, after the layout
        // has been inflated.
        view!!.findViewById<RelativeLayout>(R.id.localRl).setOnClickListener {
            startActivity(Intent(mContext, HistoryCardActivity::class.java))
        }

        // Both rows open LocalFilesActivity, differing only in the type extra: 0 for wechatRl, 1
        // for qqRl.
        view!!.findViewById<RelativeLayout>(R.id.wechatRl).setOnClickListener {
            val intent = Intent(activity, LocalFilesActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }

        view!!.findViewById<RelativeLayout>(R.id.qqRl).setOnClickListener {
            val intent = Intent(activity, LocalFilesActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }

        // Toggles between list and grid, swaps the switch icon to match the new mode, then setMode
        // rebuilds the RecyclerView.
        view!!.findViewById<RelativeLayout>(R.id.switchRl).setOnClickListener {
            if (layoutMode == 0) {
                layoutMode = 1
                view!!.findViewById<ImageView>(R.id.ivSpaceSwitch).setImageResource(R.mipmap.ic_space_switch_1)
            } else {
                layoutMode = 0
                view!!.findViewById<ImageView>(R.id.ivSpaceSwitch).setImageResource(R.mipmap.ic_space_switch_0)
            }
            setMode()
        }

        // Long-press in the tree collects the folder fields for showSpaceFolderDialog from
        // whichever node level was pressed. It always returns true to consume the event.
        adapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                // Position 0 is the local-files node that setFoldersData always puts first, so
                // long-pressing it opens no dialog.
                if (position != 0) {

                    val node = adapter.getItem(position)
                    val folderId: Int
                    val top: Boolean
                    val identity: Int
                    val isNodeFolder: Boolean
                    val parentId: Int
                    val rootId: Int
                    val teamFolder: Boolean

                    // Top-level folders read everything from baseFolder, defaulting to id 0, not
                    // pinned, identity -1 and not a team folder; they are marked as non-nested
                    // with parent and root 0.
                    if (node is FirstNode) {
                        folderId = node.baseFolder?.folderId ?: 0
                        top = node.baseFolder?.top ?: false
                        identity = node.baseFolder?.identity ?: -1
                        teamFolder = node.baseFolder?.teamFolder ?: false
                        isNodeFolder = false
                        parentId = 0
                        rootId = 0
                    } else if (node is SecondNode) {  //点击的二级文件夹
                        rootId = node.folder?.rootId ?: 0
                        parentId = node.folder?.parentId ?: 0
                        folderId = node.folder?.folderId ?: 0
                        identity = node.identity
                        teamFolder = node.isTeam
                        isNodeFolder = true
                        top = false
                    } else if (node is ThirdNode) {  //点击的三级文件夹
                        rootId = node.folder?.rootId ?: 0
                        parentId = node.folder?.parentId ?: 0
                        folderId = node.folder?.folderId ?: 0
                        identity = node.identity
                        teamFolder = node.isTeam
                        isNodeFolder = true
                        top = false
                    } else if (node is FourthNode) {  //点击的四级文件夹
                        rootId = node.folder?.rootId ?: 0
                        parentId = node.folder?.parentId ?: 0
                        folderId = node.folder?.folderId ?: 0
                        identity = node.identity
                        teamFolder = node.isTeam
                        isNodeFolder = true
                        top = false
                    } else if (node is FifthNode) {  //点击的五级文件夹
                        rootId = node.folder?.rootId ?: 0
                        parentId = node.folder?.parentId ?: 0
                        folderId = node.folder?.folderId ?: 0
                        identity = node.identity
                        teamFolder = node.isTeam
                        isNodeFolder = true
                        top = false
                    } else {
                        folderId = 0
                        isNodeFolder = false
                        parentId = 0
                        rootId = 0
                        teamFolder = false
                        top = false
                        identity = -1
                    }
                    showSpaceFolderDialog(folderId, top, identity, position, isNodeFolder, parentId, rootId, teamFolder)
                }
                return true
            }
        })

        // A grid tap opens the cover screen only for a positive folderId. The position indexes
        // data directly, which works because the grid shows that list with no extra header item.
        adapter2?.setOnItemClickListener { _, _, position ->
            val folderId = data.get(position).folderId
            if (folderId > 0) {
                ARouter.getInstance().build("/folder/FolderCoverActivity")
                        .withInt("folderId", folderId).navigation()
            }
        }

        // Registers llItemContent so taps on it go to the child-click listener below instead of
        // the item-click listener above.
        adapter2?.addChildClickViewIds(R.id.llItemContent)

        // A tap on the content area opens FolderActivity, with no check on folderId.
        adapter2?.setOnItemChildClickListener { adapter, view, position ->
            val folderId = data[position].folderId
            ARouter.getInstance().build("/folder/FolderActivity")
                    .withInt("folderId", folderId).navigation()
        }

        // In the grid, every item is a top-level folder, so the dialog gets isNodeFolder false and
        // parent and root 0. Items with non-positive ids are ignored.
        adapter2?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                val bean = data[position]
                val folderId = bean.folderId
                if (folderId > 0) {
                    showSpaceFolderDialog(folderId, bean.top, bean.identity, position, false, 0, 0, bean.teamFolder)
                }
                return true
            }
        })
        // Starts the first page-0 load once all listeners are installed.
        refreshData()
    }

    /**
     * Rebuilds the RecyclerView for the current layoutMode, assigning the matching layout manager,
     * the adapter and its backing list together so that none of the three is left mixed with the
     * other mode.
     */
    private fun setMode() {
        when (layoutMode) {
            0 -> {
                // List mode hands the tree adapter folderData, whose local-files node comes first.
                val manager = LinearLayoutManager(mContext)
                manager.orientation = RecyclerView.VERTICAL
                recyclerView.layoutManager = manager
                adapter?.setNewInstance(folderData)
                recyclerView.adapter = adapter
                adapter?.notifyDataSetChanged()
            }
            1 -> {
                // Grid mode uses two columns and hands adapter2 the data list itself, so later
                // page appends reach it without copying.
                val gridLayoutManager = GridLayoutManager(mContext, 2)
                recyclerView.layoutManager = gridLayoutManager
                adapter2?.setNewInstance(data)
                recyclerView.adapter = adapter2
                adapter2?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Marks the fragment as in the foreground and refreshes the presenter's uid on every return to
     * the screen.
     */
    override fun onResume() {
        super.onResume()
        isForeground = true
        presenter?.updateUid()
        // A pending reload request leads to a full reload from page 0. Without one, only the badge
        // count is recomputed from data already loaded.
        if (isRefrsh) {
            isRefrsh = false
            refreshData()
        } else {
            getNoticeCount()
        }
    }

    /**
     * Clears the foreground flag set in onResume.
     */
    override fun onStop() {
        super.onStop()
        isForeground = false
    }

    /**
     * Resets paging state and clears both collections before requesting page 0.
     */
    override fun refreshData() {
        // Clears the shared MyApplication.wsResultData store before each full reload.
        MyApplication.wsResultData.clear()
        presenter?.updateUid()
        dotCount = 0
        page = 0
        isEnd = false
        // Load-more is re-enabled here because an earlier empty page may have disabled it.
        swipeRefreshLayout.setEnableLoadMore(true)
        data.clear()
        // The tree is emptied at once, so no stale folders show while page 0 is loading.
        adapter?.setNewInstance(mutableListOf())
        presenter?.getMySpace(page)
    }

    override fun setWeinXinCover(path: String?) {
        weixinCover = path
    }

    /**
     * Pre-increments page before the request, so the first load-more asks for page 1. The counter
     * is not rolled back if that page turns out to be empty.
     */
    fun loadData() {
        ++page
        presenter?.getMySpace(page)
    }

    /**
     * Shows the folder count in the header, e.g. num 12 gives "我的图板 12".
     */
    override fun setFoldersNum(num: Int) {
        countTv.setText("我的图板 $num")
    }

    /**
     * Presenter callback for one page. It ends refresh and load-more, stops the spinner, then
     * branches: page 0 rebuilds everything, a later non-empty page appends, and a later empty page
     * ends paging.
     */
    override fun setFoldersData(list: MutableList<FolderBean>?) {
        swipeRefreshLayout.finishRefresh()
        swipeRefreshLayout.finishLoadMore()
        progressIv.clearAnimation()
        // First page: rebuilds folderData from scratch, starting with the local-files node, so the
        // tree still shows that node when the server list is empty.
        if (page == 0) {
            dotCount = 0
            data.clear()
            folderData.clear()
            val localFolder = getLocalFolder()
            folderData.add(localFolder)
            // Adding one empty FirstNode per server folder and replacing data with the received
            // list keeps folderData index i+1 aligned with data index i.
            if (list != null && list.size != 0) {
                noticeTv.visibility = View.GONE
                for (bean in list) {
                    val emList: MutableList<BaseNode> = mutableListOf()
                    // Only team folders count toward the badge. For example, team folders with
                    // newCardCount 2 and 3 plus a non-team folder with 4 give dotCount 5.
                    if (bean?.teamFolder == true) dotCount += bean.newCardCount
                    val firstNode = FirstNode(emList, bean)
                    folderData.add(firstNode)
                }

                data = list
                when (layoutMode) {
                    0 -> adapter?.setList(folderData)
                    1 -> adapter2?.setNewInstance(list)
                }
                // The page-0 total is pushed even when it is 0, which clears any previous badge.
                newCardCountUpdateLisenter?.updateNewCardCount(dotCount)
            } else {
                // An empty or null first page disables load-more. The tree then shows only the
                // local-files node, and the grid is given the list as received.
                swipeRefreshLayout.setEnableLoadMore(false)
                newCardCountUpdateLisenter?.updateNewCardCount(dotCount)
                when (layoutMode) {
                    0 -> adapter?.setList(folderData)
                    1 -> adapter2?.setNewInstance(list)
                }
            }
        } else if (list != null && list.size != 0) {
            // Later page: builds one node per folder and adds team-folder counts on top of the
            // dotCount kept from earlier pages.
            val fNodes: MutableList<BaseNode> = mutableListOf()
            val size = list.size
            for (bean in list) {
                val emList: MutableList<BaseNode> = mutableListOf()
                val firstNode = FirstNode(emList, bean)
                fNodes.add(firstNode)
                if (bean?.teamFolder == true) {
                    dotCount += bean.newCardCount
                }
            }
            // In grid mode adapter2 usually holds this same data instance, because setNewInstance
            // keeps the list it is given. adapter2.addData below then already appends to data, and
            // this guard stops the page being added twice.
            if (layoutMode == 0 || adapter2?.data !== data) data.addAll(list)
            folderData.addAll(fNodes)
            when (layoutMode) {
                0 -> {
                    adapter?.addData(fNodes)
                    adapter?.notifyDataSetChanged()
                }
                1 -> {
                    adapter2?.addData(list)
                    adapter2?.notifyDataSetChanged()
                }
            }

            // The reported count is cumulative across pages, e.g. 5 from page 0 plus 4 from page 1
            // reports 9.
            newCardCountUpdateLisenter?.updateNewCardCount(dotCount)
        } else {
            // An empty later page ends paging; load-more stays off until refreshData re-enables
            // it.
            isEnd = true
            swipeRefreshLayout.setEnableLoadMore(false)
        }
    }

    //旋转
    private fun rotate() {
        // A full turn about the icon's centre every 1000 ms, repeated without end until
        // clearAnimation in setFoldersData.
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        progressIv.animation = animation
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        progressIv.startAnimation(animation)
    }

    /**
     * Opens FolderActivity for the folder id the presenter supplies.
     */
    override fun goFolderActivity(folderId: Int) {
        val intent = Intent(activity, FolderActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }


    /**
     * Replaces any open folder dialog with a new one built from the pressed item's fields. Nothing
     * is built when mContext is null.
     */
    private fun showSpaceFolderDialog(folderId: Int, top: Boolean, identity: Int, position: Int, isNodeFolder: Boolean, parentId: Int, rootId: Int, teamFolder: Boolean) {
        spaceFolderDialog?.dismiss()
        spaceFolderDialog = null
        val context = mContext
        if (context != null) {
            spaceFolderDialog = SpaceFolderDialog(context, top, identity, isNodeFolder, teamFolder, object : OnItemClickListener2 {
                override fun setOnItemClick(v: View) {}

                override fun setOnClick(index: Int) {
                    spaceFolderDialog?.dismiss()
                    // Only setOnClick indexes act. Indexes 1 and 2 both forward the current top
                    // flag to onTopFolder, 3 and 4 both ask for delete confirmation, and 5 and 6
                    // open cards in opposite sort orders. Any other index does nothing.
                    when (index) {
                        1 -> {
                            presenter?.onTopFolder(folderId, top)
                        }
                        2 -> {
                            presenter?.onTopFolder(folderId, top)
                        }
                        3 -> {
                            showDeleteFolderDialog(folderId, identity, position, parentId, rootId)
                        }
                        4 -> {
                            showDeleteFolderDialog(folderId, identity, position, parentId, rootId)
                        }
                        // Both card entries open CardActivity at index 0 and page 0. They differ
                        // only in sort, "positive" versus "reverse".
                        5 -> {
                            val intent = Intent(activity, CardActivity::class.java)
                            intent.putExtra("index", 0)
                            intent.putExtra("folderId", folderId)
                            intent.putExtra("pageIndex", 0)
                            intent.putExtra("sort", "positive")
                            startActivity(intent)
                        }
                        6 -> {
                            val intent = Intent(activity, CardActivity::class.java)
                            intent.putExtra("index", 0)
                            intent.putExtra("folderId", folderId)
                            intent.putExtra("pageIndex", 0)
                            intent.putExtra("sort", "reverse")
                            startActivity(intent)
                        }
                    }
                }
            })
        }
    }


    /**
     * Asks for confirmation before deleting a folder. Identity 3 turns the wording from 删除
     * (delete) into 取消收藏 (remove favourite).
     */
    fun showDeleteFolderDialog(folderId: Int, identity: Int, position: Int, parentId: Int, rootId: Int) {
        attentionDialog?.dismiss()
        attentionDialog = null

        mContext?.let {
            var title = "删除"
            if (identity == 3) {
                title = "取消收藏"
            }

            // Prompt, then left and right button labels, e.g. "确定要删除该图板吗？" for a normal folder.
            val ss = arrayOf("确定要" + title + "该图板吗？", "取消", "确定")
            attentionDialog = AttentionDialog(it, ss, object : OnItemClickListener {

                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()

                    // Any button closes the dialog, but only pop_select_right sends the delete.
                    // The chosen title goes with it so the presenter can tell deletion from
                    // unfavouriting.
                    if (v.id == R.id.pop_select_right) {
                        presenter?.deleteFolder(folderId, title, parentId, rootId)
                    }
                }
            })
        }
    }

    /**
     * Rebuilds the add popup on every open and anchors it below addRl. If mContext is null the
     * popup stays null and the final safe call shows nothing.
     */
    private fun showMorePopup() {
        morePopupWindow?.dismiss()
        morePopupWindow = null
        val context = mContext
        if (context != null) {
            morePopupWindow = SpacePopupWindow(context, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    morePopupWindow?.dismiss()
                    val viewId = v.id
                    // Menu rows map to actions by view id: create folder, gallery, camera, join
                    // folder, file upload and QR scan; select_five_ll has no action.
                    if (viewId == R.id.select_one_ll) {
                        createFolder(0)
                    } else if (viewId == R.id.select_two_ll) {   //相册
                        // Gallery picker: up to 20 images, no camera tile, 3 columns.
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
                                        Log.i("---path---", "-----")
                                        // A null or empty selection ends here, before any
                                        // navigation happens.
                                        if (result == null || result.size == 0) return
                                        val photoList = ArrayList<String>()
                                        for (media in result) {
                                            Log.i("---path---", "$media-----${media.realPath}-------${media.path}-------${media.androidQToPath}---${media.compressPath}---${media.fileName}")
                                            // Picked items without a realPath are left out of the
                                            // list passed to the upload screen.
                                            if (media.realPath.isNullOrEmpty()) continue
                                            photoList.add(media.realPath)
                                        }
                                        // Gallery uploads go out with folderId -1 and type 1; the
                                        // camera branch uses type 0.
                                        ARouter.getInstance().build("/folder/UploadFilesActivity")
                                                .withStringArrayList("imagePath", photoList)
                                                .withInt("folderId", -1)
                                                .withInt("type", 1)
                                                .navigation()
                                    }

                                    override fun onCancel() {}
                                })
                    } else if (viewId == R.id.select_three_ll) { //相机
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_WeChat_style)
                                .isWeChatStyle(true) // 是否开启微信图片选择风格
                                .imageSpanCount(3)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: MutableList<LocalMedia>?) {
                                        if (result == null || result.size == 0) return
                                        val photoList = ArrayList<String>()
                                        for (media in result) {
                                            Log.i("---path---", "$media-----${media.realPath}-------${media.path}-------${media.androidQToPath}---${media.compressPath}---${media.fileName}")
                                            if (media.realPath.isNullOrEmpty()) continue
                                            photoList.add(media.realPath)
                                        }
                                        // Camera uploads go out with folderId -1 and type 0, so
                                        // the upload screen can tell them from gallery picks.
                                        ARouter.getInstance().build("/folder/UploadFilesActivity")
                                                .withStringArrayList("imagePath", photoList)
                                                .withInt("folderId", -1)
                                                .withInt("type", 0)
                                                .navigation()
                                    }

                                    override fun onCancel() {}
                                })
                    } else if (viewId == R.id.select_four_ll) {   //加入图板
                        joinFolder()
                    } else if (viewId == R.id.select_five_ll) {

                    } else if (viewId == R.id.select_six_ll) {    //上传
                        val intent = Intent(activity, FilesActivity::class.java)
                        startActivity(intent)
                    } else if (viewId == R.id.select_seven_ll) {    //扫一扫 UID:0000
                        val intent = Intent(activity, CaptureActivity::class.java)
                        // Request code 1014 is the one onActivityResult checks to route a scan
                        // result.
                        startActivityForResult(intent, 1014)
                    }
                }
            })
        }

        morePopupWindow?.showAsDropDown(addRl)
    }

    //创建图板
    fun createFolder(type: Int) {
        // Requests a full reload on return, so the new folder shows when onResume runs.
        isRefrsh = true
        val intent = Intent(activity, CreateFolderActivity::class.java)
        intent.putExtra("style", type)
        startActivity(intent)
    }

    //加入图板
    fun joinFolder() {
        // As in createFolder, a full reload follows on return, so a joined team folder shows up.
        isRefrsh = true
        val intent = Intent(activity, AddTeamFolderActivity::class.java)
        startActivity(intent)
    }

    /**
     * Routes picked images to CardPreviewEditActivity with folderId and insideFolderId both -1. A
     * null or empty list does nothing.
     */
    private fun setSelectResult(result: List<LocalMedia>?) {
        if (result == null || result.size == 0) return
        val photoList = ArrayList<String>()
        for (media in result) {
            photoList.add(media.realPath)
        }
        ARouter.getInstance().build("/folder/CardPreviewEditActivity")
                .withStringArrayList("imagePath", photoList)
                .withInt("folderId", -1)
                .withInt("insideFolderId", -1)
                .navigation()
    }

    /**
     * Builds the fixed local-files root shown first in list mode. Its eight children carry
     * negative ids from -1000 to -1007 for the category names.
     */
    private fun getLocalFolder(): FirstNode {
        val fb = FolderBean().apply {
            name = "本地文件"
            cover = ""
        }

        val fb2 = InsideFolderBean().apply {
            name = "相册"
            folderId = -1000
        }
        val fb3 = InsideFolderBean().apply {
            name = "PDF"
            folderId = -1001
        }
        val fb4 = InsideFolderBean().apply {
            name = "WORD"
            folderId = -1002
        }
        val fb5 = InsideFolderBean().apply {
            name = "EXCEL"
            folderId = -1003
        }
        val fb6 = InsideFolderBean().apply {
            name = "PPT"
            folderId = -1004
        }
        val fb7 = InsideFolderBean().apply {
            name = "TXT"
            folderId = -1005
        }
        val fb8 = InsideFolderBean().apply {
            name = "DWG"
            folderId = -1006
        }
        val fb9 = InsideFolderBean().apply {
            name = "AI"
            folderId = -1007
        }

        val sNodes: MutableList<BaseNode> = ArrayList()
        val sNode2 = SecondNode(ArrayList(), fb2, false, false, false, 0, 0)
        val sNode3 = SecondNode(ArrayList(), fb3, false, false, false, 0, 0)
        val sNode4 = SecondNode(ArrayList(), fb4, false, false, false, 0, 0)
        val sNode5 = SecondNode(ArrayList(), fb5, false, false, false, 0, 0)
        val sNode6 = SecondNode(ArrayList(), fb6, false, false, false, 0, 0)
        val sNode7 = SecondNode(ArrayList(), fb7, false, false, false, 0, 0)
        val sNode8 = SecondNode(ArrayList(), fb8, false, false, false, 0, 0)
        // Only this last child is built with its first boolean set to true; the other seven pass
        // false.
        val sNode9 = SecondNode(ArrayList(), fb9, true, false, false, 0, 0)
        sNodes.add(sNode2)
        sNodes.add(sNode3)
        sNodes.add(sNode4)
        sNodes.add(sNode5)
        sNodes.add(sNode6)
        sNodes.add(sNode7)
        sNodes.add(sNode8)
        sNodes.add(sNode9)
        // The root is marked loaded, and its children are supplied here; server FirstNodes in
        // setFoldersData start with an empty child list.
        return FirstNode(sNodes, fb).apply {
            loaded = true
        }
    }

    /**
     * Builds a top-level node with no folder bean and no children.
     */
    private fun getSpaceNode(): FirstNode {
        val sNodes: MutableList<BaseNode> = ArrayList()
        return FirstNode(sNodes, null as FolderBean?)
    }

    /**
     * Scrolls the NestedScrollView scrollView smoothly to the top. view!! throws if the fragment's
     * view does not exist.
     */
    fun backToTop() {
        Log.i("---backToTop---", "---------")
        view!!.findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
    }

    /**
     * Recomputes the badge from every loaded page in data, e.g. team folders with 1 and 6 report
     * 7, and pushes it to the listener.
     */
    fun getNoticeCount() {
        dotCount = 0
        for (bean in data) {
            if (bean?.teamFolder == true) dotCount += bean.newCardCount
        }
        newCardCountUpdateLisenter?.updateNewCardCount(dotCount)
    }


    /**
     * Here the data parameter is the result Intent, which shadows the data field of folders.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == 1014) {
            try {
                val result = data?.getStringExtra("result")
                if (!TextUtils.isEmpty(result)) {
                    Log.i("----result----", result.toString())
                    // The scan result is routed by prefix. "UID:" is 4 characters, so "UID:123"
                    // opens the user centre for uid 123. A non-numeric rest makes toInt throw, and
                    // the surrounding catch reports it as an invalid code.
                    if (result!!.startsWith("UID:")) {
                        val resUid = result.substring(4)
                        presenter?.searchUser(resUid.toInt())
                    } else if (result.startsWith("GEOMFROG_ADDTEAM:")) {
                        // "GEOMFROG_ADDTEAM:" is 17 characters long, so "GEOMFROG_ADDTEAM:AB12"
                        // yields the invite code "AB12", passed on as a String.
                        val inviteCode = result.substring(17)
                        presenter?.searchInvitedCode(inviteCode)
                    } else {
                        showToast("扫描到无效的二维码！")
                    }
                }
            } catch (e: Exception) {
                // Any exception while parsing, such as a non-numeric uid, shows the same
                // invalid-code toast.
                showToast("扫描到无效的二维码！")
            }
        }
    }

    /**
     * After a team folder is joined, shows a toast and opens that folder.
     */
    override fun addSuccess(folderId: Int) {
        showToast("已加入团队图版！")
        val intent = Intent(activity, FolderActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }

    /**
     * Opens the user centre for the uid found by a UID: scan.
     */
    override fun goUserCenterActivity(uid: Int) {
        ARouter.getInstance().build("/user/UserCenterActivity")
                .withInt("uid", uid)
                .navigation()
    }

    /**
     * Balances the EventBus registration made in onActivityCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Does not reload right away; it only sets the flag that the next onResume acts on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshSpaceEvent) {
        isRefrsh = event.flag
    }

    /**
     * Redraws whichever adapter is active without refetching, so both modes pick up changed count
     * data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshWSCountEvent) {
        if (layoutMode == 0) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter2?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FolderUploadEvent) {
    }

    /**
     * Shared by every instance of this fragment; whoever assigns the listener receives all badge
     * counts, and while it is null the counts are dropped.
     */
    companion object {
        var newCardCountUpdateLisenter: OnFolderNewCardCountUpdateLisenter? = null
    }

}

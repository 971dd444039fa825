/*
 * Shows a paged tree of personal or team folders, chosen by the "type" argument, and runs the
 * actions a user can take on them. Pages come from LibViewModel.getMySpace through nodeLiveData
 * into setNodeData, which replaces or appends adapter data depending on page; the set, remove and
 * move results of the view models all lead back to refresh. A tap opens a folder, and a long press
 * opens LibFolderSetPopup, whose move and copy items set moveFolderId and operateType before
 * launching SelectLibActivity; the shared result callback then reads GlobalData.selectFolder to
 * move or copy. Album, camera and video uploads are queued in GlobalData.waitUploadCardLists and
 * handed to a preview screen. WeChat sharing runs as a chain: shareSingleFile, setShareFiles,
 * getShareThumb, setShareThumb and share.
 */
package com.evnero.geomfrog.view.ui.main.fragment.lib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.GlideEngine
import com.evnero.geomfrog.databinding.FragmentMainLibPersonalFolderBinding
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.view.adapter.LibTreeAdapter
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.folder.set.FolderSetActivity
import com.evnero.geomfrog.view.ui.lib.search.GlobalSearchActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.local.audio.RecordAudioActivity
import com.evnero.geomfrog.view.ui.local.camera.MyCameraActivity
import com.evnero.geomfrog.view.ui.local.file.FileSelectActivity
import com.evnero.geomfrog.view.ui.local.preview.PreviewUploadImageActivity
import com.evnero.geomfrog.view.ui.local.preview.ShowPreviewUploadActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.ui.paint.PaintListActivity
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.DeleteFolderAttentionPopup
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.view.widget.popup.LibFolderSetPopup
import com.evnero.geomfrog.view.widget.popup.UploadMorePopup
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.evnero.geomfrog.viewmodel.request.TeamViewModel
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.FolderViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber
import java.io.Serializable

/**
 * 个人或团队文件板列表
 */
class FolderListFragment: BaseFragment<FragmentMainLibPersonalFolderBinding>() {

    /**
     * Each view model is scoped to this fragment through viewModels(), and their LiveData is
     * observed in createObserver against the view lifecycle.
     */
    private val libViewModel: LibViewModel by viewModels()
    private val teamViewModel: TeamViewModel by viewModels()
    private val folderViewModel: FolderViewModel by viewModels()
    private val cardViewModel: CardViewModel by viewModels()

    /**
     * Null when no activity was attached in onViewCreated, so every use goes through a safe call.
     */
    private var adapter: LibTreeAdapter? = null

    private var inputPopup: InputPopup? = null
    /**
     * Set up in onViewCreated. The one callback serves both the folder picker (move or copy) and
     * the contacts picker (share); they are told apart by the "type" extra and by
     * GlobalData.selectFolder.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Id of the folder waiting to be moved or copied; -1 means none. The result callback acts only
     * on values above 0 and then resets it to -1.
     */
    private var moveFolderId = -1
    /**
     * 0 marks the pending pick as a move and 2 as a copy. It is set just before SelectLibActivity
     * is launched.
     */
    private var operateType = 0

    private var shareDialog: FolderShareDialog? = null

    /**
     * Share state captured from the long-pressed folder, so the asynchronous share chain can still
     * read it after the dialog has closed.
     */
    private var shareFolderId = ""
    private var shareFolderName = ""
    /**
     * Id returned by shareSingleFile; share puts it into the mini program page path.
     */
    private var shareId = ""

    private var uploadMorePopup: UploadMorePopup? = null
    /**
     * Compared with "personal" and "team" throughout: it is sent to getMySpace and decides which
     * view model gets folder operations.
     */
    private var type = "personal"
    /**
     * Derived from type in onViewCreated. It is copied into every queued upload bean and passed to
     * the upload and add-folder popups.
     */
    private var isTeam = false
    /**
     * Set when a RefreshLibEvent arrives while the fragment is not active; onResume consumes it
     * once.
     */
    private var isNeedRefresh = false 
    /**
     * Zero-based page index for getMySpace. Page 0 replaces the list, and any later page is
     * appended to it.
     */
    private var page = 0
    /**
     * Set by the upload menu before the camera permission request, because getCameraPermission
     * reads it afterwards: 0 system camera, 1 custom camera, 2 video.
     */
    private var cameraType = 0
    private var folderSetPopup: LibFolderSetPopup? = null
    private var shareCover: String? = null
    private var shareCard: MutableList<CardBean>? = null
    private var deleteFolderPopup: DeleteFolderAttentionPopup? = null

    /**
     * Runs on the main thread because refresh touches views. While the fragment is inactive, the
     * reload is only flagged, so several events in that state still lead to a single reload in
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshLibEvent) {
        if (isActive) {
            refresh()
        } else {
            isNeedRefresh = true
        }
    }

    /**
     * The order matters here. The adapter and its listeners must exist before setList, and
     * createObserver comes last because it ends with the first refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)

        // Any argument other than "personal" or "team" leaves isTeam at its default of false.
        type = arguments?.getString("type") ?: "personal"
        if (type == "personal") {
            isTeam = false
        } else if (type == "team") {
            isTeam = true
        }

        adapter = activity?.let { LibTreeAdapter(it, 0) }

        // Pulling down restarts from page 0, and pulling past the end requests the next page.
        binding.swipeRefreshLayout.setOnRefreshListener(OnRefreshListener { refresh() })
        binding.swipeRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener { loadMore() })

        binding.llSearch.clickNoRepeat { goSearchActivity(1) }
        binding.llSearchFilter.clickNoRepeat { goSearchActivity(2) }
        binding.llFolderAdd.setOnClickListener { showUploadPopup() }

        // Jump-to-top button: it scrolls to the first row and hides itself.
        binding.llFolderTop.clickNoRepeat {
            binding.rvList.scrollToPosition(0)
            binding.llFolderTop.visibility = View.GONE
        }

        // Shows the jump-to-top button during any scroll. Once scrolling stops, the button stays
        // only if the first fully visible row is past position 0.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = binding.rvList.layoutManager
                // Scroll callbacks arrive only after the LinearLayoutManager below is attached,
                // which is why this cast holds.
                val manager = layoutManager as LinearLayoutManager
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItemPosition: Int =
                        manager.findFirstCompletelyVisibleItemPosition()
                    val itemCount: Int = manager.itemCount
                    // findFirstCompletelyVisibleItemPosition gives -1 when no row is fully
                    // visible, and that also hides the button.
                    if (firstVisibleItemPosition > 0) {
                        binding.llFolderTop.visibility = View.VISIBLE
                    } else {
                        binding.llFolderTop.visibility = View.GONE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any nonzero movement shows the button; the idle check above then decides whether
                // it stays.
                if (dx != 0 || dy != 0) {
                    binding.llFolderTop.visibility = View.VISIBLE
                }
            }
        })

        // Both gestures go through handleItemNode: mode 0 opens the folder, and mode 1 opens the
        // actions popup.
        adapter?.setOnItemClickListener { _, view, position ->
            handleItemNode(position, 0, view)
        }
        adapter?.setOnItemLongClickListener { _, view, position ->
            handleItemNode(position, 1, view)
            // Returning true marks the long press as handled.
            true
        }

        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = manager
        binding.rvList.adapter = adapter
        // Shows whatever nodeData the view model already holds until the first getMySpace answer
        // replaces it.
        adapter?.setList(libViewModel.nodeData)

        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val intent = result.data
            Timber.i("----------activityResult=")
            // The contacts picker answers with type "select" and puts the chosen ids under
            // "value". The folder picker answers only through GlobalData.selectFolder.
            val resultType = intent?.getStringExtra("type")
            val resultPath = intent?.getStringExtra("path")
            if (resultType == "select") {
                val arrayStringList = intent?.getStringArrayListExtra("value")
                if (arrayStringList != null && arrayStringList.size != 0) {
                    shareFriend(arrayStringList)
                }
            }
            // Move and copy use the same target rules. A folderId of -1 is treated as 0, and a
            // rootId of 0 means the target is itself a root, so its own id becomes the root. For
            // example, target 12 with rootId 0 gives (moveFolderId, 12, 12), and target -1 gives
            // (moveFolderId, 0, 0).
            if (GlobalData.selectFolder != null) {
                if (operateType == 0) {
                    var folderId = GlobalData.selectFolder?.folderId ?: 0
                    if (folderId == -1) {
                        folderId = 0
                    }
                    // Skipped when no long-press move is pending, for example when this result
                    // came from the contacts picker.
                    if (moveFolderId > 0) {
                        var rootId = GlobalData.selectFolder?.rootId ?: 0
                        if (rootId == 0) {
                            rootId = folderId
                        }
                        // Personal folders go to LibViewModel and team folders to TeamViewModel.
                        // Their moveState observers then reload the list.
                        if (type == "personal") {
                            Timber.i("----------activityResult=1111111")
                            libViewModel.operateFolder(moveFolderId, folderId, rootId, "move", "")
                        } else if (type == "team") {
                            Timber.i("----------activityResult=222222")
                            teamViewModel.operateTeamFolder(moveFolderId, folderId, rootId, "move", "")
                        }
                        moveFolderId = -1
                        GlobalData.selectFolder = null
                    }
                } else if (operateType == 2) {
                    var folderId = GlobalData.selectFolder?.folderId ?: 0
                    if (folderId == -1) {
                        folderId = 0
                    }
                    if (moveFolderId > 0) {
                        var rootId = GlobalData.selectFolder?.rootId ?: 0
                        if (rootId == 0) {
                            rootId = folderId
                        }
                        libViewModel.operateFolder(moveFolderId, folderId, rootId, "copy", "")
                        moveFolderId = -1
                        GlobalData.selectFolder = null
                    }
                }
            }
            // Cleared after every result, including cancelled picks, so a selection cannot carry
            // over into the next launch.
            GlobalData.selectFolder = null
        }
        createObserver()
    }


    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches with the view. Set, remove and
     * move results all pass into a setRefresh overload. The method ends with refresh so the first
     * page is requested only once its observer is in place.
     */
    fun createObserver() {
        libViewModel.toastDataState.observe(viewLifecycleOwner, { showToast(it) })
        // The list is copied into a mutable one. A null value stays null, and setNodeData treats
        // it like an empty page.
        libViewModel.nodeLiveData.observe(viewLifecycleOwner, { setNodeData(it?.toMutableList()) })
        libViewModel.setState.observe(viewLifecycleOwner, { setRefresh(it) })
        libViewModel.removeState.observe(viewLifecycleOwner, { setRefresh(it) })
        libViewModel.moveState.observe(viewLifecycleOwner, { setRefresh(it) })

        teamViewModel.toastDataState.observe(viewLifecycleOwner, { showToast(it) })
        teamViewModel.removeState.observe(viewLifecycleOwner, { setRefresh(it) })
        teamViewModel.moveState.observe(viewLifecycleOwner, { setRefresh(it) })

        // The new folder's id arrives here, and addFolderSuccess acts only on ids above 0.
        libViewModel.createLiveDate.observe(viewLifecycleOwner, { addFolderSuccess(it) })
        folderViewModel.toastDataState.observe(viewLifecycleOwner, { showToast(it) })
        // These two observers continue the WeChat share chain: the share id leads to a thumbnail
        // request, and the thumbnail leads to share.
        libViewModel.shareLiveData.observe(viewLifecycleOwner, { setShareFiles(it) })
        cardViewModel.thumbLiveData.observe(viewLifecycleOwner, { setShareThumb(it) })

        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Runs a reload that was deferred while the fragment was inactive, and clears the flag
        // first so it happens only once.
        if (isNeedRefresh) {
            isNeedRefresh = false
            refresh()
        }
    }

    /**
     * Resets paging and turns load-more back on; setNodeData turns it off again once a short or
     * empty page arrives.
     */
    private fun refresh() {
        page = 0
        libViewModel.getMySpace(page, type)
        binding.swipeRefreshLayout.setEnableLoadMore(true)
    }

    /**
     * page is raised before the request, so setNodeData sees a value above 0 and appends the
     * result.
     */
    private fun loadMore() {
        page += 1
        libViewModel.getMySpace(page, type)
    }

    /**
     * Boolean results reload the list only when they report true.
     */
    private fun setRefresh(flag: Boolean) {
        if (flag) {
            refresh()
        }
    }

    /**
     * Int results reload the list for any value.
     */
    private fun setRefresh(flag: Int) {
        refresh()
    }

    /**
     * Both spinners stop first, so they end even for empty pages. A page with fewer than 20 nodes
     * counts as the last one. For example, page 0 with 20 nodes keeps load-more on, and a next
     * page with 7 nodes is appended and turns it off. A null or empty page turns load-more off and
     * clears the list only on page 0, so rows loaded earlier stay.
     */
    private fun setNodeData(list: MutableList<BaseNode>?) {
        if (binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.finishRefresh()
            binding.swipeRefreshLayout.finishLoadMore()
        }
        if (list == null || list.size == 0) {
            binding.swipeRefreshLayout.setEnableLoadMore(false)
            if (page == 0) {
                adapter?.setList(ArrayList<BaseNode>())
            }
        } else {
            if (page == 0) {
                adapter?.setList(list)
            } else {
                adapter?.addData(list)
            }
            if (list.size < 20) {
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    private fun handleItemNode(position: Int, type: Int, view: View) {
        // A FirstNode carries a FolderBean. SecondNode to FifthNode carry an InsideFolderBean plus
        // an identity held on the node itself, and isNode marks that nested case. For any other
        // node, folderId stays 0, so a tap opens nothing. The local isTeam shadows the field and
        // holds 0 or 1.
        val node: BaseNode? = adapter?.getItem(position)
        var name: Any? = null
        var cover: String? = null
        var folderId = 0
        var identity = 0
        var top = "false"
        var parentId = 0
        var rootId = 0
        var membersJson = ""
        var isTeam = 0
        var isNode = false
        var cards: MutableList<CardBean>? = null
        if (node is FirstNode) {
            val folder: FolderBean? = node.folder
            folderId = folder?.folderId ?: 0
            identity = folder?.identity ?: -1
            if (folder?.top != null) {
                top = folder.top
            }
            // members is kept as text, and deleteTeamFolder later parses it as a JSON list of
            // ints.
            membersJson = folder?.members.toString()
            isTeam = if (folder?.teamFolder == true) {
                1
            } else {
                0
            }
            name = folder?.name
            cover = folder?.cover
            cards = folder?.cards?.toMutableList()
            isNode = false
        } else if (node is SecondNode
            || node is ThirdNode
            || node is FourthNode
            || node is FifthNode
        ) {
            // All four nested node types expose a folder and an identity, and this picks them out
            // by the node's concrete type.
            val node2: InsideFolderBean? =
                if (node is SecondNode) {
                    node.folder
                } else if (node is ThirdNode) {
                    node.folder
                } else if (node is FourthNode) {
                    node.folder
                } else {
                    (node as FifthNode).folder
                }
            val nodeIdentity = if (node is SecondNode) {
                node.identity
            } else if (node is ThirdNode) {
                node.identity
            } else if (node is FourthNode) {
                node.identity
            } else {
                (node as FifthNode).identity
            }
            parentId = node2?.parentId ?: 0
            rootId = node2?.rootId ?: 0
            folderId = node2?.folderId ?: 0
            identity = nodeIdentity
            isTeam = if (node2?.teamFolder == true) {
                1
            } else {
                0
            }
            name = node2?.name
            cover = node2?.cover
            cards = node2?.cards
            isNode = true
        }
        // A tap opens FolderCenterActivity only for positive ids.
        if (type == 0) {
            if (folderId > 0) {
                val intent = Intent(activity, FolderCenterActivity::class.java)
                intent.putExtra("folderId", folderId)
                startActivity(intent)
            }
        } else if (type == 1) {
            if (folderId < 0) {
                return
            }
            // Nested nodes whose identity is above 0 get no popup; top-level folders are not
            // filtered by identity.
            if (isNode && identity > 0) {
                return
            }
            // Highlights the pressed row; the popup's dismiss listener clears the highlight again.
            view.isSelected = true
            showLibFolderSetPopup(view, name.toString(), cover, folderId, identity, isTeam != 0, isNode, top, parentId, rootId, membersJson, cards)
        }
    }

    /**
     * Any earlier popup is dismissed first, so only one is open at a time. Each item first
     * dismisses the popup. Top and cancel-top call setFolder. Copy and move record the folder and
     * operateType, then open SelectLibActivity: the operateType extra is 7 for copy and 2 for
     * move, and the type extra is 1 for team and 0 for personal. Set opens FolderSetActivity,
     * share stores the share state and opens the dialog, and delete asks for confirmation.
     */
    private fun showLibFolderSetPopup(
        view: View,
        name: String,
        cover: String?,
        folderId: Int,
        identity: Int,
        isTeam: Boolean,
        isNode: Boolean,
        isTop: String,
        parentId: Int,
        rootId: Int,
        membersJson: String,
        cards: MutableList<CardBean>?,
    ) {
        if (folderSetPopup != null) {
            folderSetPopup?.dismiss()
            folderSetPopup = null
        }
        folderSetPopup = activity?.let {
            LibFolderSetPopup(
                it,
                identity,
                isTeam,
                isTop,
                isNode,
                object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    folderSetPopup?.dismiss()
                    when (v.id) {
                    R.id.llPopupTop -> libViewModel.setFolder(folderId, "top", "orange")
                    R.id.llPopupTopCancel -> libViewModel.setFolder(folderId, "deltop", "0")
                    R.id.llPopupCopy -> {
                    moveFolderId = folderId
                    val intent = Intent(activity, SelectLibActivity::class.java)
                    intent.putExtra("title", "复制")
                    intent.putExtra("operateType", 7)
                    if (type == "team") {
                        intent.putExtra("type", 1)
                    } else if (type == "personal") {
                        intent.putExtra("type", 0)
                    }
                    // Must be set before the launch, because the result callback reads it to
                    // choose between copy and move.
                    operateType = 2
                    activityResultLauncher.launch(intent)
                }

                R.id.llPopupSet -> {
                    val intent = Intent(activity, FolderSetActivity::class.java)
                    intent.putExtra("folderId", folderId)
                    // Only nested folders get the "node" type extra; top-level ones are started
                    // without it.
                    if (isNode) {
                        intent.putExtra("type", "node")
                    }
                    startActivity(intent)
                }

                R.id.llPopupSelect -> {
                    // Kept in fields because the share chain runs through several LiveData
                    // callbacks after this popup is gone.
                    shareFolderId = folderId.toString()
                    shareFolderName = name
                    shareCover = cover
                    shareCard = cards
                    showShareDialog()
                }

                R.id.llPopupMove -> {
                    moveFolderId = folderId
                    val intent = Intent(activity, SelectLibActivity::class.java)
                    intent.putExtra("title", "移动")
                    intent.putExtra("operateType", 2)
                    if (type == "team") {
                        intent.putExtra("type", 1)
                    } else if (type == "personal") {
                        intent.putExtra("type", 0)
                    }
                    operateType = 0
                    activityResultLauncher.launch(intent)
                }

                R.id.llPopupDelete -> showDeleteFolderPopup(name, folderId, parentId, rootId, membersJson, isNode, cover.toString())
            }
                }
            }
            )
        }
        // Clears the row highlight however the popup closes.
        folderSetPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                view.isSelected = false
            }
        })
        folderSetPopup?.setPopupGravity(Gravity.CENTER_HORIZONTAL)
        folderSetPopup?.showPopupWindow(view)
    }

    /**
     * Confirms the removal before anything is done. Personal folders are removed directly, while
     * team folders go through deleteTeamFolder, which may refuse. Tapping outside closes the popup
     * without deleting.
     */
    private fun showDeleteFolderPopup(name: String, folderId: Int, parentId: Int, rootId: Int, membersJson: String, isNode: Boolean, cover: String) {
        if (deleteFolderPopup != null) {
            deleteFolderPopup?.dismiss()
            deleteFolderPopup = null
        }
        deleteFolderPopup = activity?.let {
            DeleteFolderAttentionPopup(it, name, cover, isNode, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    deleteFolderPopup?.dismiss()
                    if (type == "personal") {
                        libViewModel.operateFolder(folderId, parentId, rootId, "remove", "")
                    } else if (type == "team") {
                        Timber.i("-------teamM=$membersJson")
                        deleteTeamFolder(folderId, parentId, rootId, membersJson)
                    }
                }
            })
        }
        deleteFolderPopup?.setOutSideDismiss(true)
        deleteFolderPopup?.setPopupGravity(Gravity.CENTER)
        deleteFolderPopup?.showPopupWindow()
    }

    /**
     * A root folder (rootId 0) or empty members text is removed without any further check.
     * Otherwise members is parsed as a JSON list of ints, and removal goes ahead only with at most
     * one entry: "[5]" removes the folder, while "[5,8]" shows a toast and keeps it. If parsing
     * throws, the catch swallows it and nothing is removed or shown.
     */
    private fun deleteTeamFolder(folderId: Int, parentId: Int, rootId: Int, membersJson: String) {
        if (rootId == 0 || membersJson.isEmpty()) {
            teamViewModel.operateTeamFolder(folderId, parentId, rootId, "remove", "")
        } else {
            try {
                if (!TextUtils.isEmpty(membersJson)) {
                    val gson = Gson()
                    val nodeFolderList: MutableList<Int> = gson.fromJson<List<Int>>(
                        membersJson,
                        object : TypeToken<List<Int>>() {}.type
                    ) as MutableList<Int>
                    if (nodeFolderList.size <= 1) {
                        teamViewModel.operateTeamFolder(folderId, parentId, rootId, "remove", "")
                    } else {
                        showToast("该团队图板还有其他成员，暂时无法删除！")
                    }
                } else {
                    teamViewModel.operateTeamFolder(folderId, parentId, rootId, "remove", "")
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Rebuilt on every open, after dismissing any earlier instance. The camera and video items set
     * cameraType before requesting permission, and the folder item opens the new-folder input with
     * this fragment's isTeam.
     */
    private fun showUploadPopup() {
        if (uploadMorePopup != null) {
            uploadMorePopup?.dismiss()
            uploadMorePopup = null
        }
        uploadMorePopup = activity?.let {
            UploadMorePopup(it, isTeam, true, object : OnItemClickListener {
                override fun setOnItemClick(view: View) {
                    uploadMorePopup?.dismiss()
                    when (view.id) {
                        R.id.llMenuAlbum -> { openAlbum() }
                        R.id.llMenuAudio ->  { requestAudioPermission() }
                        R.id.llMenuCamera -> { cameraType = 0; requestCameraPermission() }
                        R.id.llMenuCamera2 -> { cameraType = 1; requestCameraPermission() }
                        R.id.llMenuDraw -> { goPaintListActivity() }
                        R.id.llMenuFile -> { goUploadFileActivity() }
                        R.id.llMenuFolder -> { showAddFolder(isTeam, false) }
                        R.id.llMenuText -> { goWriteBoardActivity() }
                        R.id.llMenuVideo -> { cameraType = 2; requestCameraPermission() }
                    }
                }
            })
        }
        uploadMorePopup?.setPopupGravity(Gravity.BOTTOM)
        uploadMorePopup?.showPopupWindow()
    }

    /**
     * Dispatches on cameraType as set by the upload menu. Value 1 starts MyCameraActivity, and
     * value 2 starts the system video recorder, whose answer comes back to onActivityResult under
     * request code 100.
     */
    override fun getCameraPermission() {
        when (cameraType) {
            0 -> openCamera()//手机相机
            1 -> goCustomCamera()//自定义相机
            2 -> openVideo()//打开视频
            3 -> goCaptureActivity()
        }
    }

    /**
     * Photos and videos can be picked in one pass, up to 30 of each, shown three to a row in the
     * grid.
     */
    private fun openAlbum() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofAll())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)//主题样式设置
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
            .maxSelectNum(30)// 最大图片选择数量 int
            .maxVideoSelectNum(30)// 视频最大选择数量
            .imageSpanCount(3)// 每行显示个数 int
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // Each picked file is queued in GlobalData.waitUploadCardLists with no folder yet
                // (folderId 0, empty folderName). The name is the last path segment, for example
                // "/sdcard/DCIM/a.jpg" gives "a.jpg". A path without '/' uses the current millis.
                // An exception stops the loop: the files queued by this pick are taken off again
                // and a message is shown.
                override fun onResult(list: List<LocalMedia?>?) {
                    if (list == null || list.size == 0) {
                        return
                    }
                    val queued = GlobalData.waitUploadCardLists.size
                    try {
                        for (media in list) {
                            val realPath: String = media!!.realPath
                            var name: String = System.currentTimeMillis().toString()
                            if (realPath.contains("/")) {
                                name = realPath.substring(realPath.lastIndexOf("/") + 1)
                            }
                            val bean = PreviewUploadCardBean()
                            bean.name = name
                            bean.path = realPath
                            bean.folderId = 0
                            bean.folderName = ""
                            bean.isTeam = isTeam
                            GlobalData.waitUploadCardLists.add(bean)
                        }
                        // Called once, after the whole pick is queued, so the preview choice sees
                        // the full batch.
                        pickUploadFolder()
                    } catch (e: Exception) {
                        while (GlobalData.waitUploadCardLists.size > queued) {
                            GlobalData.waitUploadCardLists.removeAt(GlobalData.waitUploadCardLists.size - 1)
                        }
                        showToast("文件读取失败，请重试！")
                    }
                }

                override fun onCancel() {

                }
            })
    }

    //打开手机相机
    private fun openCamera() {
        // Queues each photo from the system camera in the same way as the album pick, including
        // taking this batch off the queue again if an exception occurs.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(list: List<LocalMedia?>?) {
                    if (list == null || list.size == 0) {
                        return
                    }
                    // Queue size before this batch. The catch trims the queue back to this size,
                    // so files queued by earlier picks stay.
                    val queued = GlobalData.waitUploadCardLists.size
                    try {
                        for (media in list) {
                            val realPath: String = media!!.realPath
                            var name: String = System.currentTimeMillis().toString()
                            if (realPath.contains("/")) {
                                name = realPath.substring(realPath.lastIndexOf("/") + 1)
                            }
                            val bean = PreviewUploadCardBean()
                            bean.name = name
                            bean.path = realPath
                            bean.folderId = 0
                            bean.folderName = ""
                            bean.isTeam = isTeam
                            GlobalData.waitUploadCardLists.add(bean)
                        }
                        pickUploadFolder()
                    } catch (e: Exception) {
                        while (GlobalData.waitUploadCardLists.size > queued) {
                            GlobalData.waitUploadCardLists.removeAt(GlobalData.waitUploadCardLists.size - 1)
                        }
                        showToast("文件读取失败，请重试！")
                    }
                }

                override fun onCancel() {

                }
            })
    }

    //打开文件选择器
    private fun goUploadFileActivity() {
        val intent = Intent(activity, FileSelectActivity::class.java)
        startActivity(intent)
    }

    //打开视频
    private fun openVideo() {
        // Request code 100 links the recording to the check in onActivityResult.
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        startActivityForResult(intent, 100)
    }

    //打开录音功能
    private fun goRecordAudioActivity() {
        val intent = Intent(activity, RecordAudioActivity::class.java)
        startActivity(intent)
    }

    //打开自定义相机
    private fun goCustomCamera() {
        val intent = Intent(activity, MyCameraActivity::class.java)
        startActivity(intent)
    }

    //权限申请（录音功能）
    private fun requestAudioPermission() {
        // Asks for recording and external storage permission together. RecordAudioActivity opens
        // only when all are granted, and a partial grant just shows a toast. A permanent denial
        // shows a toast and then opens the system permission page.
        val audioPermissions = arrayOf (
            Permission.RECORD_AUDIO,
            Permission.WRITE_EXTERNAL_STORAGE
        )
        XXPermissions.with(this)
            .permission(
                *arrayOf(audioPermissions)
            )
            .request(object : OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        goRecordAudioActivity()
                    } else {
                        showToast("您没有授予录音权限，星图无法使用录音功能！")
                    } }
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予录音权限")
                        // 如果是被拒绝就跳转到系统设置权限页面
                        XXPermissions.startPermissionActivity(activity, permissions)
                    } else {
                        showToast("您没有授予录音权限，星图无法使用录音功能！")
                    }
                }
            })
    }

    /**
     * Handles only the recording started by openVideo. UriUtils.uri2File turns the returned Uri
     * into a file path, and an empty path drops the result. The file is named by the same rule as
     * album picks, so ".../VID_1.mp4" becomes "VID_1.mp4", and it is queued before
     * pickUploadFolder runs. An exception here is swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //录制视频回调结果
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val url = data?.data
            val path = url?.let { UriUtils.uri2File(it) }?.path ?: ""
            if (!TextUtils.isEmpty(path)) {
                try {
                    val realPath: String = path
                    var name: String = System.currentTimeMillis().toString()
                    if (realPath.contains("/")) {
                        name = realPath.substring(realPath.lastIndexOf("/") + 1)
                    }
                    val bean = PreviewUploadCardBean()
                    bean.name = name
                    bean.path = realPath
                    bean.folderId = 0
                    bean.folderName = ""
                    bean.isTeam = isTeam
                    GlobalData.waitUploadCardLists.add(bean)
                    pickUploadFolder()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Looks at the whole queue, not just the new batch. Exactly one waiting file opens
     * ShowPreviewUploadActivity at index 0, and any other count opens PreviewUploadImageActivity.
     * For example, one photo into an empty queue gives the single preview, while one photo added
     * to two files already waiting gives the list preview.
     */
    private fun pickUploadFolder() {
        if (GlobalData.waitUploadCardLists.size == 1) {
            val intent = Intent(activity, ShowPreviewUploadActivity::class.java)
            intent.putExtra("title", "上传")
            intent.putExtra("operateType", 8)
            intent.putExtra("index", 0)
            startActivity(intent)
        } else {
            val intent = Intent(activity, PreviewUploadImageActivity::class.java)
            intent.putExtra("title", "上传")
            intent.putExtra("operateType", 8)
            startActivity(intent)
        }
    }

    /**
     * An empty name keeps the popup open and shows a toast. Otherwise the popup closes, and team
     * or personal creation is requested through separate LibViewModel calls; the new id comes back
     * through createLiveDate to addFolderSuccess.
     */
    private fun showAddFolder(isTeam: Boolean, isSubscription: Boolean) {//传入isTeam(是否是团队)
        if (inputPopup != null) {
            inputPopup?.dismiss()
            inputPopup = null
        }
        inputPopup = activity?.let { InputPopup(it, 30, "请输入文件板名称", "", object : OnItemClickListener {
            override fun setOnItemClick(view: View) {
                if (view.id == R.id.tvPopupRight) {
                    val inputContent = inputPopup?.getInputContent()
                    if (TextUtils.isEmpty(inputContent)) {
                        showToast("文件板名称不能为空！")
                    } else {
                        inputPopup?.dismiss()
                        if (isTeam) {
                            libViewModel.addTeamFolder("", "", "0", inputContent.toString(), 0, 0, "")
                        } else {
                            libViewModel.addFolder("", "0", inputContent.toString(), 0, 0, "")
                        }
                    }
                }
            }
        }) }
        inputPopup?.setPopupGravity(Gravity.CENTER)
        inputPopup?.showPopupWindow()
    }

    /**
     * Only ids above 0 count as success. The posted RefreshLibEvent also reaches this fragment, so
     * the list reloads, or is flagged for onResume, while the new folder is opened.
     */
    private fun addFolderSuccess(id: Int) {
        if (id > 0) {
            showToast("创建成功！")
            EventBus.getDefault().post(RefreshLibEvent(true))
            val intent = Intent(activity, FolderCenterActivity::class.java)
            intent.putExtra("folderId", id)
            startActivity(intent)
        }
    }

    private fun goWriteBoardActivity() {
        val intent = Intent(activity, WriteBoardActivity::class.java)
        startActivity(intent)
    }

    private fun goPaintListActivity() {
        val intent = Intent(activity, PaintListActivity::class.java)
        startActivity(intent)
    }

    /**
     * Friend sharing opens SelectContactsActivity with an empty preselection, and its answer
     * returns through activityResultLauncher with type "select". WeChat sharing starts the
     * shareSingleFile chain for shareFolderId.
     */
    private fun showShareDialog() {
        if (shareDialog != null) {
            shareDialog?.dismiss()
            shareDialog = null
        }
        shareDialog = activity?.let { FolderShareDialog(it, object : OnItemClickListener {
            override fun setOnItemClick(view: View) {
                shareDialog?.dismiss()
                when(view.id) {
                    R.id.item_friend_ll -> {
                        val intent = Intent(activity, SelectContactsActivity::class.java)
                        intent.putExtra("array", ArrayList<String>() as Serializable)
                        activityResultLauncher.launch(intent)
                    }
                    R.id.item_wx_ll -> { libViewModel.shareSingleFile(shareFolderId, "") }
                }
            }
        }) }
    }

    /**
     * Builds a comma-joined id list by putting a comma before every id and then dropping the first
     * character: ["3","9"] becomes ",3,9" and then "3,9". The result callback calls this only with
     * a non-empty list.
     */
    private fun shareFriend(arr: ArrayList<String>) {
        val account = java.lang.StringBuilder()
        for (idNumer in arr) {
            account.append(",$idNumer")
        }
        val accountStr = account.toString()
        folderViewModel.share(accountStr.substring(1), "分享文件板", "folder", shareFolderId)
    }

    /**
     * A null or empty id ends the chain with a toast. Otherwise the id is stored for the mini
     * program path, and the thumbnail is requested.
     */
    private fun setShareFiles(id: String?) {
        if (TextUtils.isEmpty(id)) {
            showToast("分享出现问题，请重试！")
        } else {
            shareId = id.toString()
            getShareThumb()
        }
    }

    /**
     * Builds a WeChat mini program card titled with shareFolderName, with shareId in its page
     * path. A non-empty cover is loaded with ImageUtils.getBitmap, and the app logo is used if
     * that throws. An empty cover sets no thumbnail. Only error and cancel show a toast; start is
     * only logged.
     */
    private fun share(type: Int, cover: String) {
        val share_media = SHARE_MEDIA.WEIXIN
        val umMin = UMMin("https://www.shareapp.example/")
        if (!TextUtils.isEmpty(cover)) {
            try {
                val bitmap = ImageUtils.getBitmap(cover)
                umMin.thumb = UMImage(activity, bitmap)
            } catch (e: Exception) {
                umMin.thumb = UMImage(activity, R.mipmap.ic_logo)
            }
        }
        umMin.title = shareFolderName
        umMin.description = "分享给你一个文件板"
        umMin.path = "pages/otherShare/otherShare?shardId=$shareId" //小程序页面路径
        umMin.userName = "YOUR_MINI_PROGRAM_ID" //小程序原始id
        ShareAction(activity)
            .withMedia(umMin)
            .setPlatform(share_media)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA) {
                    Log.i("---onStart--", "-----1----------$platform")
                }
                override fun onResult(p0: SHARE_MEDIA?) {

                }
                override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                    showToast("分享失败！")
                }
                override fun onCancel(platform: SHARE_MEDIA) {
                    showToast("分享取消！")
                }
            }).share()
    }

    /**
     * The cover field holds a comma-separated list, and its first entry wins: "a.jpg,b.jpg" gives
     * "a.jpg". With no cover, the first card's icon is used instead. The result returns through
     * thumbLiveData to setShareThumb. The local shareCover shadows the field, which is only read
     * here.
     */
    private fun getShareThumb() {
        val cards = shareCard
        val cover = shareCover
        var shareCover: String? = null
        val imgUrls = cover?.split(",")
        if (!TextUtils.isEmpty(cover) && !imgUrls.isNullOrEmpty()) {
            shareCover =  imgUrls[0]
        } else {
            if (!cards.isNullOrEmpty()) {
                val cardBean = cards[0]
                shareCover = cardBean.icon
            }
        }
        cardViewModel.getShareCardThumb(shareCover.toString())
    }

    /**
     * A null or empty path becomes "", so share sets no thumbnail.
     */
    private fun setShareThumb(path: String?) {
        Timber.i("----thumb=$path")
        share(1, if (TextUtils.isEmpty(path)) "" else path.toString())
    }

    //打开前往搜索界面
    private fun goSearchActivity(type: Int) {
        val intent = Intent(activity, GlobalSearchActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in onViewCreated; a recreated view registers again.
        EventBus.getDefault().unregister(this)
    }

}

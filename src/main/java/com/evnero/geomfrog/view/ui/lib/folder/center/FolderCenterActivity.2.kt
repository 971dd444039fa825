package com.evnero.geomfrog.view.ui.lib.folder.center

import androidx.activity.result.contract.ActivityResultContracts
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.view.adapter.FolderFilterAdapter
import com.evnero.geomfrog.viewmodel.state.FolderFilterViewModel
import com.lorvetor.estationmaker.base.BaseActivity

class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>(),
    CardSelectCheckListener, FolderSelectCheckListener {
    /**
     * Results come back keyed by the "type" extra: "select" carries chosen friends and "label"
     * carries chosen labels. Separately, any pending folder choice in GlobalData.selectFolder is
     * applied after either kind of result.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val type = result.data?.getStringExtra("type")
        if (type == "select") {
            val friends = result.data?.getSerializableExtra("friends")
            friends as ArrayList<FriendBean>
            // An empty friend list shows no share preview.
            if (friends.size != 0) {
                showSharePreviewPopup(friends)
            }
        } else if (type == "label") {
            val label = result.data?.getStringArrayListExtra("label")
            if (label != null && label.size != 0) {
                selectLabel = true
                labelList = label
                val sb = StringBuffer()
                for (s in labelList) {
                    sb.append("$s ")
                }
                // Slot 4 of filterData is the label filter. Labels are joined with a trailing
                // space, so ["a", "b"] shows as "a b ".
                filterData[4].value = sb.toString()
                filterAdapter?.notifyDataSetChanged()
                // The filter changed, so paging restarts from the first page.
                page = 0
                filter()
            } else {
                // A null or empty label list clears the label filter instead of keeping the old
                // one.
                selectLabel = false
                labelList.clear()
                filterData[4].value = ""
                filterAdapter?.notifyDataSetChanged()
                page = 0
                filter()
            }
        }
        // Apply the pending copy/move operation to the folder picked by the user
        if (GlobalData.selectFolder != null) {
            // A missing folderId becomes 0, which fails the check below, so no operation runs.
            selectFolderId = GlobalData.selectFolder?.folderId ?: 0
            val teamFolder = GlobalData.selectFolder?.teamFolder ?: false
            // Only positive ids and -1 are accepted. In the folder branches (2, 3, 6, 7), -1 is
            // sent to the view model as parent 0.
            if (selectFolderId > 0 || selectFolderId == -1) {
                // 0/1 copy or move the selection, 2/3 move nodeFolderId, 4/5 copy or move a single
                // file, 6 copies nodeFolderId and 7 copies the current folderId.
                when (operateType) {
                    0 -> fileCopyOrMove(selectFolderId, "copy", teamFolder)
                    1 -> fileCopyOrMove(selectFolderId, "move", teamFolder)
                    2 -> {
                        if (selectFolderId == -1) {
                            selectFolderId = 0
                        }
                        if (nodeFolderId > 0) {
                            val rootId = GlobalData.selectFolder?.rootId ?: 0
                            // A picked folder without a root counts as its own root. For example,
                            // folder 12 with rootId 0 gives 12, while rootId 5 gives 5.
                            val finalRootId = if (rootId == 0) selectFolderId else rootId
                            // this.teamFolder is the activity's flag; the local teamFolder belongs
                            // to the picked folder.
                            if (this.teamFolder) {
                                getTeamViewModel().operateTeamFolder(nodeFolderId, selectFolderId, finalRootId, "move", "")
                            } else {
                                getMViewModel().operateFolder(nodeFolderId, selectFolderId, finalRootId, "move", "")
                            }
                            // Resetting to -1 keeps a later result from repeating the move,
                            // because the branch needs nodeFolderId > 0.
                            nodeFolderId = -1
                            GlobalData.selectFolder = null
                        }

                    }
                    3 -> {
                        if (selectFolderId == -1) {
                            selectFolderId = 0
                        }
                        if (nodeFolderId > 0) {
                            val rootId = GlobalData.selectFolder?.rootId ?: 0
                            val finalRootId = if (rootId == 0) selectFolderId else rootId
                            if (this.teamFolder) {
                                getTeamViewModel().operateTeamFolder(nodeFolderId, selectFolderId, finalRootId, "move", "")
                            } else {
                                getMViewModel().operateFolder(nodeFolderId, selectFolderId, finalRootId, "move", "")
                            }
                            nodeFolderId = -1
                            GlobalData.selectFolder = null
                        }
                    }
                    4 -> singleFileCopyOrMove(selectFolderId, "copy", teamFolder)
                    5 -> singleFileCopyOrMove(selectFolderId, "move", teamFolder)
                    6 -> {
                        if (selectFolderId == -1) {
                            selectFolderId = 0
                        }
                        if (nodeFolderId > 0) {
                            val rootId = GlobalData.selectFolder?.rootId ?: 0
                            val finalRootId = if (rootId == 0) selectFolderId else rootId
                            if (this.teamFolder) {
                                getMViewModel().operateFolder(nodeFolderId, selectFolderId, finalRootId, "copy", "")
                            } else {
                                getMViewModel().operateFolder(nodeFolderId, selectFolderId, finalRootId, "copy", "")
                            }
                            nodeFolderId = -1
                            GlobalData.selectFolder = null
                        }
                    }
                    7 -> {
                        if (selectFolderId == -1) {
                            selectFolderId = 0
                        }
                        val rootId = GlobalData.selectFolder?.rootId ?: 0
                        val finalRootId = if (rootId == 0) selectFolderId else rootId
                        getMViewModel().operateFolder(folderId, selectFolderId, finalRootId, "copy", "")
                        GlobalData.selectFolder = null
                    }
                }

            }
            // The selection is always cleared here, even when the id was rejected, so a stale pick
            // cannot trigger on the next result.
            GlobalData.selectFolder = null
        }
    }
    private var folderId: Int = 0
    private var nodeFolderId = 0
    private var teamFolder: Boolean = false
    private val folderFilterViewModel: FolderFilterViewModel = FolderFilterViewModel()
    private lateinit var labelList: ArrayList<String>
    private lateinit var filterData: List<FolderFilterBean>
    private var filterAdapter: FolderFilterAdapter?=null
    private var page = 0
    private var selectLabel = false
    private var selectFolderId: Int = 0
    private var operateType = 0
    private var isNeedRefresh: Boolean = false

    override fun createObserver() {
        super.createObserver()

        getMViewModel().toastDataState.observe(this) { error ->
            showToast(error)
        }
        getTeamViewModel().toastDataState.observe(this) { error ->
            showToast(error)
        }
        getMViewModel().folderLiveData.observe(this) { root ->
            setFolderData(root)
        }
        // These observers are not bound to the activity lifecycle, so they also receive updates
        // while it is stopped.
        folderFilterViewModel.filterCardsLiveData.observeForever { root -> setCardData(root) }
        folderFilterViewModel.pageLiveData.observeForever { root -> setPage(root) }

        getMViewModel().rootFolderLiveData.observe(this) { root ->
            setRootFolderData(root)
        }
        getMViewModel().pathLiveData.observe(this) { root ->
            setPathData(root)
        }
        getMViewModel().sonFolderLiveData.observe(this) { root ->
            setNodeData(root)
        }
        getMViewModel().createLiveDate.observe(this) { root ->
            setRefreshData(root)
        }
        getTeamViewModel().createLiveDate.observe(this) { root ->
            setRefreshData(root)
        }
        getMViewModel().cardRemoveState.observe(this) { root ->
            setRefreshData(root)
        }
        getMViewModel().cardMoveState.observe(this) { root ->
            setRefreshData(root)
        }
        getMViewModel().moveState.observe(this) { root ->
            setRefreshData(root)
        }
        getMViewModel().copyState.observe(this) { root ->
            showCopySuccess(root)
        }
        getMViewModel().removeState.observe(this) { root ->
            deleteFolderSuccess(root)
        }
        getTeamViewModel().moveState.observe(this) { root -> setRefreshData(root) }
        getTeamViewModel().removeState.observe(this) { root ->
            deleteFolderSuccess(root)
        }
        getCardViewModel().thumbLiveData.observe(this) { root -> setShareThumb(root) }


        getMViewModel().shareLiveData.observe(this) { root -> setShareFiles(root) }

        getCardViewModel().pathLiveData.observe(this) { root -> setLocalFilePath(root) }

        getCardViewModel().progressLiveData.observe(this) { root -> setCardProgress(root) }

        getMViewModel().popupToastState.observe(this) { root -> showpopupToast(root) }

        getLongImageViewModel().cardLiveData.observe(this) { root ->
            setLongImageCard(root)
        }

        getLongImageViewModel().loadShowData.observe(this) { root ->
            showLoading(root)
        }

        getLongImageViewModel().longImagePath.observe(this) { path ->
            shareLongImage(path)
        }

        // The requests are issued only after every observer above is registered.
        getMViewModel().getFolderAggregate(folderId, "documenttype")
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so each request triggers only one refresh.
        if (isNeedRefresh) {
            isNeedRefresh = false
            refresh()
        }
    }
}

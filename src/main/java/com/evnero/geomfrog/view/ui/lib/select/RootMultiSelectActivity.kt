/*
 * Shows the user's root folders as a paged list in which tapping a row toggles that folder in a
 * shared selection, then applies copy, move, delete, pin or share to the whole selection. Loading
 * starts in createObserver through refresh, and loadMore repeats until the caller's "pageIndex"
 * page is reached; after that the row at "position" is preselected. The selection lives in the
 * companion's nodeSelectList, so the cancel, back, share and completion paths clear it before
 * finish. View-model LiveData drives the rest: pages feed setNodeData, a finished move, copy or
 * remove posts RefreshLibEvent and closes, and a share id starts the thumbnail lookup and then the
 * share call.
 */
package com.evnero.geomfrog.view.ui.lib.select

import android.content.Intent
import android.graphics.Bitmap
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
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityRootMultiSelectBinding
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.view.adapter.LibTreeAdapter
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.evnero.geomfrog.viewmodel.request.TeamViewModel
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.FolderViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 多选
 */
class RootMultiSelectActivity : BaseActivity<ActivityRootMultiSelectBinding>(),
    FolderSelectCheckListener {
    /**
     * Companion state outlives any one activity instance, so nodeSelectList keeps its entries
     * until cleared. nodeSelectListener is set to this activity in clickListener and reset in
     * onDestroy only while it still points here.
     */
    companion object {
        //文件夹长按选择接口回调
        var nodeSelectListener: FolderSelectCheckListener? = null

        //所有已选中的节点(根)
        var nodeSelectList: MutableList<FolderBean> = ArrayList()
    }

    //节点列表适配器
    private var adapter: LibTreeAdapter? = null

    //妙点位置
    private var position = 0

    //是否全选（只能选一级）
    private var isAllSelected = false
    //增加一个确认弹窗
    private var attentionPopup: AttentionPopup? = null
    /**
     * Assigned at the end of clickListener, which runs from initView. One launcher serves both the
     * target-folder picker and the contacts picker, and its callback tells them apart by the
     * "type" extra and by GlobalData.selectFolder.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    //文件夹分享弹窗
    private var shareDialog: FolderShareDialog? = null

    //点击的操作类型
    //3移动，7复制
    private var operateType = -1

    /**
     * The observers for these activity-scoped view models are attached in createObserver.
     */
    private val libViewModel: LibViewModel by viewModels()
    private val teamViewModel: TeamViewModel by viewModels()
    private val folderViewModel: FolderViewModel by viewModels()
    private val cardViewModel: CardViewModel by viewModels()

    /**
     * Passed to getMySpace for every page; falls back to "personal" when the intent has no "type"
     * extra.
     */
    private var type: String = "personal"


    //加载页码
    private var page = 0

    //未加载完之前页码
    private var originPage = 0

    /**
     * Stored by setShareFiles and read later by share when building the mini-program path, because
     * the thumbnail lookup runs in between.
     */
    private var  shareId =""


    /**
     * Writes the companion field, so this affects every reader of nodeSelectListener, not only
     * this instance.
     */
    fun setFolderSelectCheckListener(mListener: FolderSelectCheckListener?) {
        nodeSelectListener = mListener
    }

    /**
     * Reads the intent extras before createObserver triggers the first load. position is the row
     * to preselect once originPage has been reached. The adapter starts with an empty list so the
     * view has something to bind before the first page arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        originPage = intent.getIntExtra("pageIndex", 0)
        type = intent.getStringExtra("type") ?: "personal"

        position = intent.getIntExtra("position", 0)
        adapter = LibTreeAdapter(this, 0).apply {
            setModel(true)
        }
        val layoutMannager = LinearLayoutManager(this)
        layoutMannager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = layoutMannager
        binding.rvList.adapter = adapter
        adapter?.setList(ArrayList())
        clickListener()
    }

    /**
     * Move, copy and remove results from both the folder and the team models route to exitSelect,
     * and both setState streams route to a reload. refresh runs last, so every observer is in
     * place before the first page comes back.
     */
    override fun createObserver() {
        super.createObserver()
        libViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        libViewModel.nodeLiveData.observe(this) {
            setNodeData(it)
        }
        teamViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        cardViewModel.thumbLiveData.observe(this) {
            setShareThumb(it)
        }
        libViewModel.setState.observe(this) {
            setRefresh(it)
        }
        folderViewModel.setState.observe(this) {
            setRefresh(it)
        }
        folderViewModel.moveState.observe(this) {
            exitSelect(it)
        }
        folderViewModel.copyState.observe(this) {
            exitSelect(it)
        }
        folderViewModel.removeState.observe(this) {
            exitSelect(it)
        }
        teamViewModel.moveState.observe(this) {
            exitSelect(it)
        }
        teamViewModel.removeState.observe(this) {
            exitSelect(it)
        }
        folderViewModel.shareLiveData.observe(this){
            setShareFiles(it)
        }
        refresh()

    }

    private fun clickListener() {
        setFolderSelectCheckListener(this)
        // Pull-to-refresh is off; only load-more paging is active.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setOnLoadMoreListener { loadMore() }
        // A row tap toggles its selection instead of opening the folder. The lambda's position
        // parameter shadows the field of the same name.
        adapter?.setOnItemClickListener { adapter, view, position ->

            handleItemNode(position)
        }

        binding.tvRootMultiSelectCancel.clickNoRepeat {
            nodeSelectList.clear()
            finish()
        }
        // The flag and label flip first, because setAllSelectModel reads isAllSelected. Selecting
        // all replaces any manual picks with libViewModel.spaceData.
        binding.tvRootMultiSelectSelect.clickNoRepeat {
            if (isAllSelected) {
                //全选->全不选
                isAllSelected = false
                binding.tvRootMultiSelectSelect.text = "全选"
            } else {
                //全不选->全选
                isAllSelected = true
                binding.tvRootMultiSelectSelect.text = "全不选"
            }
            setAllSelectModel()
        }
        binding.llRootMultiSelectShare.clickNoRepeat {
            if (nodeSelectList.size > 0) {
                showShareDialog()
            } else {
                showToast("你还没有选择要操作的文件板！")
            }
        }

        // operateType is kept so the result callback knows the picked target means copy (7) rather
        // than move (3).
        binding.llRootMultiSelectCopy.clickNoRepeat {
            if (nodeSelectList.size > 0) {
                operateType = 7
                //选择目标位置
                val i = Intent(this@RootMultiSelectActivity, SelectLibActivity::class.java)
                i.putExtra("title", "复制")
                i.putExtra("operateType", operateType)
                activityResultLauncher.launch(i)
            } else {
                showToast("你还没有选择要操作的文件板！")
            }
        }

        // Pinning needs exactly one selected folder. A top value of the string "false" sends "top"
        // with "orange"; any other value sends "deltop" with "0". Success arrives through
        // libViewModel.setState, which reloads the list.
        binding.llRootMultiSelectTop.clickNoRepeat {
            if (nodeSelectList.size == 1) {
                val bean = nodeSelectList[0]
                val selectFolderId = bean.folderId
                if ("false" == bean.top) {
                    libViewModel.setFolder(selectFolderId, "top", "orange")
                } else {
                    libViewModel.setFolder(selectFolderId, "deltop", "0")
                }
            } else {
                showToast("置顶功能只能操作单个文件板！")
            }
        }

        binding.llRootMultiSelectMove.clickNoRepeat {
            if (nodeSelectList.size > 0) {
                operateType = 3
                //选择目标位置
                val i = Intent(this@RootMultiSelectActivity, SelectLibActivity::class.java)
                i.putExtra("title", "移动")
                i.putExtra("operateType", operateType)
                activityResultLauncher.launch(i)
            } else {
                showToast("你还没有选择要操作的文件板！")
            }
        }
        binding.llRootMultiSelectDelete.clickNoRepeat {
            if (nodeSelectList.size > 0) {
                showDeleteAttentionDialog()
            } else {
                showToast("你还没有选择要操作的文件板！")
            }
        }
        // The callback handles two cases separately. A contacts result with type "select" and a
        // non-empty "value" list goes to shareFriend. A folder stored in GlobalData.selectFolder
        // runs the pending move or copy.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val data = result.data
            if (data?.getStringExtra("type") == "select") {
                val arr = data?.getStringArrayListExtra("value")
                if (arr != null && arr.size != 0) {
                    shareFriend(arr)
                }
            }
            if (GlobalData.selectFolder != null) {
                val selectFolderId = GlobalData.selectFolder?.folderId ?: 0
                val selectTeamFolder = GlobalData.selectFolder?.teamFolder ?: false
                // Only positive ids and -1 are accepted; -1 is sent as parent 0.
                if (selectFolderId > 0 || selectFolderId == -1) {
                    when (operateType) {
                        3 -> {
                            //移动文件
                            var newParentId = selectFolderId
                            if (newParentId == -1) newParentId = 0
                            // Root falls back to the parent when the target's rootId is 0 or null.
                            // For example, target 12 with rootId 0 gives parent 12 and root 12.
                            // Target 12 with rootId 5 gives parent 12 and root 5. Target -1 gives
                            // parent 0 and root 0.
                            var newRootId =
                                (if (GlobalData.selectFolder?.rootId == 0) 0 else GlobalData.selectFolder?.rootId) ?: 0
                            if (newRootId == 0) newRootId = newParentId
                            // Move goes through teamViewModel when the target is a team folder and
                            // through folderViewModel otherwise. Copy below always uses
                            // folderViewModel. One request is sent per selected folder, and the
                            // first completion state to arrive closes the activity through
                            // exitSelect.
                            if (selectTeamFolder) {
                                for (bean in nodeSelectList) {
                                    teamViewModel.operateTeamFolder(
                                        bean.folderId,
                                        newParentId,
                                        newRootId,
                                        "move",
                                        ""
                                    )
                                }
                            } else {
                                for (bean in nodeSelectList) {
                                    folderViewModel.operateFolder(
                                        bean.folderId,
                                        newParentId,
                                        newRootId,
                                        "move",
                                        ""
                                    )
                                }
                            }
                        }
                        7 -> {
                            //复制文件
                            val newParentId = if (selectFolderId == -1) 0 else selectFolderId
                            var newRootId =
                                (if (GlobalData.selectFolder?.rootId == 0) 0 else GlobalData.selectFolder?.rootId) ?: 0
                            if (newRootId == 0) newRootId = newParentId
                            for (bean in nodeSelectList) {
                                folderViewModel.operateFolder(
                                    bean.folderId,
                                    newParentId,
                                    newRootId,
                                    "copy",
                                    ""
                                )
                            }
                        }
                    }
                }
                // Cleared so that a later result from the contacts picker does not repeat a move
                // or copy against this target.
                GlobalData.selectFolder = null
            }
        }
    }

    //重新加载
    private fun refresh() {
        // Restarts paging from page 0 and turns load-more back on, since an earlier short or empty
        // page may have disabled it.
        page = 0
        libViewModel.getMySpace(page, type)
        binding.swipeRefreshLayout.setEnableLoadMore(true)
    }

    //懒加载更多
    private fun loadMore() {
        // page is advanced before the request, so setNodeData compares against the page of the
        // list that arrives.
        page++
        libViewModel.getMySpace(page, type)
    }

    //设置数据列表
    private fun setNodeData(list: List<BaseNode>?) {
        Timber.i("---------list2=" + list?.size)
        if (binding.swipeRefreshLayout != null) {
            //结束数据刷新
            binding.swipeRefreshLayout.finishRefresh()
            binding.swipeRefreshLayout.finishLoadMore()
        }
        // An empty page ends paging. On page 0 it also empties the list.
        if (list == null || list.size == 0) {
            binding.swipeRefreshLayout.setEnableLoadMore(false)
            if (page == 0) {
                adapter?.setList(ArrayList())
            }
        } else {
            if (page == 0) {
                adapter?.setList(list)
            } else {
                adapter?.addData(list)
            }
            // A page shorter than 20 items is treated as the last one.
            if (list.size < 20) {
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
        }

        //将后面所有更多页加载完成才可以进行节点选中操作
        if (originPage > 0 && page < originPage) {
            // Until the caller's page index is reached, each arriving page chains the next load
            // and skips preselection. For example, originPage 2 loads pages 0, 1 and 2, then
            // preselects.
            loadMore()
            return
        }
        // Set to -1 so later load-more pages neither chain nor pass the check above.
        originPage = -1

        //点击的是第几项
        if (position < 0 || position >= libViewModel.nodeData.size) return
        // Preselects the row the screen was opened for. position becomes -1 afterwards, so this
        // runs once per opening.
        binding.rvList.scrollToPosition(position)
        // The row at position is expected to be a FirstNode; any other node type makes this cast
        // throw.
        val item = adapter?.getItem(position) as FirstNode
        val bean = item.folder
        if (bean != null) {
            nodeSelectList.add(bean)
            adapter?.notifyDataSetChanged()
            nodeSelectListener?.setSelectFolderCount(nodeSelectList.size)
        }
        position = -1
    }


    /**
     * Dims the pin button to half opacity unless exactly one folder is selected, which matches the
     * single-folder rule in the pin click.
     */
    override fun setSelectFolderCount(count: Int) {
        Timber.i("---------count=$count")
        if (count == 1) {
            binding.llRootMultiSelectTop.alpha = 1.0f
        } else {
            binding.llRootMultiSelectTop.alpha = 0.5f
        }
    }

    //如果没有在nodeSelectList，则加入，如果有，则移除
    private fun itemClickListener(bean: FolderBean) {
        // contains and remove rely on FolderBean equality to find a previously added bean.
        if (nodeSelectList.contains(bean)) {
            nodeSelectList.remove(bean)
        } else {
            nodeSelectList.add(bean)
        }
        adapter?.notifyDataSetChanged()
        nodeSelectListener?.setSelectFolderCount(nodeSelectList.size)
    }

    /**
     * 节点点击事件
     */
    private fun handleItemNode(position: Int) {
        // Only FirstNode rows change the selection; taps on deeper node types do nothing.
        val item = adapter?.getItem(position)
        if (item is FirstNode) {
            val selectFolder = item.folder
            if (selectFolder != null) {
                itemClickListener(selectFolder)
            }
        } else if (item is SecondNode) {

        } else if (item is ThirdNode) {
        } else if (item is FourthNode) {

        } else if (item is FifthNode) {

        }
    }

    /**
     * Both branches clear first, so select-all never leaves duplicates from manual picks. The
     * count callback then updates the pin button's opacity.
     */
    private fun setAllSelectModel() {
        //设置全部选择模式
        if (isAllSelected) {
            nodeSelectList.clear()
            nodeSelectList.addAll(libViewModel.spaceData)
        } else {
            nodeSelectList.clear()
        }
        adapter?.notifyDataSetChanged()
        nodeSelectListener?.setSelectFolderCount(nodeSelectList.size)
    }

    /**
     * Any popup still showing is dismissed first, so only one confirmation is open at a time. Only
     * the tvPopupRight button triggers removal, and each folder is removed with its own parentId
     * and rootId.
     */
    private fun showDeleteAttentionDialog() {
        if (attentionPopup?.isShowing == true) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = AttentionPopup(
            this,
            "确定要删除所选文件板吗？",
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionPopup?.dismiss()
                    if (v.id == R.id.tvPopupRight) {
                        for (bean in nodeSelectList) {
                            folderViewModel.operateFolder(
                                bean.folderId,
                                bean.parentId,
                                bean.rootId,
                                "remove",
                                ""
                            )
                        }
                    }
                }
            })
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    /**
     * Needs a non-empty selection, which the share click checks. The WeChat option asks
     * shareFiles2 for a share id; the id comes back through shareLiveData, then setShareFiles,
     * getShareThumb, setShareThumb and share. The friend option opens the contacts picker through
     * the shared launcher with an empty "array". The last option copies a link.
     */
    private fun showShareDialog() {
        val selectFolder = nodeSelectList[0]
        shareDialog?.dismiss()
        shareDialog = null
        shareDialog = FolderShareDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareDialog?.dismiss()
                when (v.id) {
                    R.id.item_wx_ll -> {
                        folderViewModel.shareFiles2(nodeSelectList, ArrayList())
                    }
                    R.id.item_friend_ll -> {
                        val intent = Intent(this@RootMultiSelectActivity, SelectContactsActivity::class.java)
                        intent.putExtra("array", ArrayList<String>())
                        activityResultLauncher.launch(intent)
                    }
                    R.id.item_circle_ll -> {
                        // The link carries only the first selected folder's id, even when several
                        // folders are selected.
                        val shareLink = "https://h5.sample-app.example/Collection?folderId=" + selectFolder.folderId
                        //复制链接到剪切板
                        clipboardText(shareLink)
                        showToast("分享链接已复制到剪切板！")
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * The flag is ignored; any set result reloads from page 0.
     */
    private fun setRefresh(t: Boolean) {
        refresh()
    }

    /**
     * Cover choice works like this: first the first comma-separated entry of cover when cover is
     * non-empty, then the first card's icon, otherwise null. For example, a cover of "a.png,b.png"
     * yields "a.png". The result returns through thumbLiveData to setShareThumb.
     */
    private fun getShareThumb() {
        val selectFolder = nodeSelectList[0]
        val folderName = selectFolder.name
        val folderId = selectFolder.folderId
        val cardList = selectFolder.cards
        val folderCover = selectFolder.cover
        var coverP: String?
        var coverArr: List<String>? = null
        if (folderCover != null) {
            coverArr = folderCover.split(",")
        }
        coverP = if (!TextUtils.isEmpty(folderCover) && coverArr?.size != 0) {
            coverArr?.get(0)
        } else if (cardList != null && cardList.size != 0) {
            cardList[0].icon
        } else {
            null
        }
        cardViewModel.getShareCardThumb(coverP.toString())
    }

    private fun setShareThumb(path: String?) {
        Timber.i("-----------coverP=$path")
        // A null or empty path becomes "", so share skips the custom thumbnail.
        share(1, if (TextUtils.isEmpty(path)) "" else path!!)
    }

    private fun setShareFiles(shareId: String?) {
        // An empty id shows a retry toast and stops the share chain.
        if (TextUtils.isEmpty(shareId)) {
            showToast("分享出现问题，请重试！")
            return
        }
        this.shareId = shareId!!
        getShareThumb()
    }


    private fun share(type: Int, cover: String) {
        // The title is the first folder's name, with a suffix added when more than one folder is
        // selected.
        var shareTitle: String? = nodeSelectList[0].name
        if (nodeSelectList.size > 1) {
            shareTitle += "等多个文件"
        }
        val platform = SHARE_MEDIA.WEIXIN
        val webmin = UMMin("https://www.sample-app.example/")
        // A thumbnail is attached only for a non-empty cover. If reading the file or bitmap
        // throws, the app logo is used instead.
        if (!TextUtils.isEmpty(cover)) {
            var thumb: Bitmap?
            try {
                FileUtils.getSize(cover)
                thumb = ImageUtils.getBitmap(cover)
                webmin.thumb = UMImage(this, thumb)
            } catch (e: Exception) {
                webmin.thumb = UMImage(this, R.mipmap.ic_logo)
            }
        }
        webmin.title = if (shareTitle == null) "分享给你一个文件板" else shareTitle
        webmin.description = "分享给你一个文件板"
        webmin.setPath("pages/otherShare/otherShare?shardId=$shareId")
        webmin.userName = "YOUR_MINI_PROGRAM_ID"
        // Shares to WeChat. On success the selection is cleared and the screen closes. On error or
        // cancel the activity stays open with the selection kept, so the user can retry.
        ShareAction(this)
            .withMedia(webmin)
            .setPlatform(platform)
            .setCallback(object : UMShareListener {
                override fun onStart(p0: SHARE_MEDIA) {
                    Log.i("---onStart--", "-----1----------$p0")
                }

                override fun onResult(p0: SHARE_MEDIA) {
                    nodeSelectList.clear()
                    finish()
                }

                override fun onError(p0: SHARE_MEDIA, p1: Throwable?) {
                    showToast("分享失败！")
                }

                override fun onCancel(p0: SHARE_MEDIA) {
                    showToast("分享取消！")
                }
            }).share()
    }

    private fun shareFriend(arr: ArrayList<String>) {
        // Joins the contact ids with commas and strips the leading comma with substring(1). For
        // example, ["3","8"] becomes ",3,8" and then "3,8". The caller passes only non-empty
        // lists.
        val sb = StringBuilder()
        for (s in arr) {
            sb.append(",$s")
        }
        var idStrData: String = sb.toString()
        idStrData = idStrData.substring(1)
        // Sends one share request per selected folder, then clears and closes without waiting for
        // any reply.
        for (bean in nodeSelectList) {
            folderViewModel.share(
                idStrData,
                "分享文件板",
                "folder",
                bean.folderId.toString()
            )
        }
        nodeSelectList.clear()
        finish()
    }

    /**
     * Posts RefreshLibEvent so other screens reload, then clears the shared selection and closes.
     * The flag is ignored.
     */
    private fun exitSelect(flag: Boolean) {
        //刷新一下数据
        EventBus.getDefault().post(RefreshLibEvent(true))
        nodeSelectList.clear()
        finish()
    }

    /**
     * Int overload with the same behavior, so LiveData with Int values can route here too.
     */
    private fun exitSelect(flag: Int) {
        //刷新一下数据
        EventBus.getDefault().post(RefreshLibEvent(true))
        nodeSelectList.clear()
        finish()
    }

    /**
     * Clears the shared selection so the next opening starts empty.
     */
    override fun onBackPressed() {
        nodeSelectList.clear()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the listener only when it still refers to this instance, so a registration made
        // by a newer instance is kept.
        if (nodeSelectListener === this) {
            nodeSelectListener = null
        }
    }
}

package com.evnero.geomfrog.view.ui.lib.folder.center

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.GlideEngine
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderNode2Adapter
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.FolderNodeAdapter
import com.evnero.geomfrog.view.ui.lib.folder.set.FolderSetActivity
import com.evnero.geomfrog.view.ui.local.file.FileSelectActivity
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.view.widget.popup.UploadMorePopup
import com.evnero.geomfrog.viewmodel.state.FolderFilterViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * Screen for one folder's cards and child folders. Selection state is kept in the shared lists of
 * SelectFolderAndCardExt, not in this class, so every screen using those lists sees the same
 * selection.
 */
class FolderCenterActivity() : BaseActivity<ActivityFolderCenterBinding>(), CardSelectCheckListener,
    FolderSelectCheckListener {
    private var folderId:Int=0
    private var identity:Int=0
    private var teamFolder:Boolean=false
    private var rootId:Int=0
    private var isNotice:Boolean=false

    private var name:String?=null
    private var style:Int=0

    private var selectCardCount:Int=0
    private var selectFolderNodeCount:Int=0
    private var multiSelectModel:Boolean=false //多选模式
    private var cardAllSelect:Boolean=false


    private var inputPopup: InputPopup? = null
    private var uploadMorePopup: UploadMorePopup? = null

    private var adapter: FolderCardAdapter?=null
    private var adapter3: FolderCard3Adapter?=null
    private var nodeAdapter: FolderNodeAdapter?=null
    private var nodeAdapter2: FolderNode2Adapter?=null
    private var nodeAdapter3: FolderNode3Adapter?=null

    private val folderFilterViewModel:FolderFilterViewModel=FolderFilterViewModel()

    //相机类型 0 拍照 1 拍照2 2 拍摄视频
    private var cameraType:Int=0

    /**
     * Picks which adapter pair is live: 0 uses adapter and nodeAdapter, 1 uses adapter and
     * nodeAdapter2, 2 uses adapter3 and nodeAdapter3. Any other value refreshes nothing in
     * cardAllSelect and switchModel.
     */
    private var layout:Int=0

    /**
     * 设置选中数目
     */
    private fun setSelectCount(){
        // With nothing selected the title falls back to the batch label. Otherwise only non-zero
        // parts are added, e.g. 2 folders and 3 files give "已选择 2个文件板 3个文件".
        if (selectFolderNodeCount==0&&selectCardCount==0){
            binding.tvFolderBarTitle.text="批量操作"
            return
        }
        var title:String="已选择"
        if (selectFolderNodeCount>0){
            title += " ${selectFolderNodeCount}个文件板"
        }
        if (selectCardCount>0){
            title += " ${selectCardCount}个文件"
        }
        binding.tvFolderBarTitle.text=title
    }












    /**
     * 打开文件夹设置
     */
    private fun goFolderSetActivity(folderId: Int){
        val intent=Intent(this,FolderSetActivity::class.java)
        intent.putExtra("folderId",folderId)
        // A rootId above zero means this folder sits under a root, so the settings screen is told
        // it is a node.
        if (rootId>0){
            intent.putExtra("type","node")
        }
        startActivity(intent)
        overridePendingTransition(R.anim.come_in, 0);
    }






    /**
     * 文件全选
     */
    private fun cardAllSelect(){
        // Toggles select-all. Clearing empties both the card and folder lists, not just the
        // visible ones.
        if (cardAllSelect){
            cardAllSelect=false
            binding.tvFolderBarSelect.text="全选"
            SelectFolderAndCardExt.nodeSelectList.clear()
            SelectFolderAndCardExt.cardSelectList.clear()
            when(layout){
                0->{
                    adapter?.notifyDataSetChanged()
                    nodeAdapter?.notifyDataSetChanged()
                }
                1->{
                    adapter?.notifyDataSetChanged()
                    nodeAdapter2?.notifyDataSetChanged()
                }
                2->{
                    adapter3?.notifyDataSetChanged()
                    nodeAdapter3?.notifyDataSetChanged()
                }
            }
            // Listeners get the new list sizes after the change, so any counts they show match the
            // lists.
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
            SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)
        }else{
            cardAllSelect=true
            binding.tvFolderBarSelect.text="全不选"
            // Only cards in the current filter result are added, so hidden cards stay unselected.
            // Items already in the list are skipped, so repeated toggles never count a card twice.
            for (item in folderFilterViewModel.filterCards){
                if (SelectFolderAndCardExt.cardSelectList.contains(item)){
                    continue
                }
                SelectFolderAndCardExt.cardSelectList.add(item)
            }
            for (item in mViewModel.sonFolders){
                if (SelectFolderAndCardExt.nodeSelectList.contains(item)){
                    continue
                }
                SelectFolderAndCardExt.nodeSelectList.add(item)
            }
            when(layout){
                0->{
                    adapter?.notifyDataSetChanged()
                    nodeAdapter?.notifyDataSetChanged()
                }
                1->{
                    adapter?.notifyDataSetChanged()
                    nodeAdapter2?.notifyDataSetChanged()
                }
                2->{
                    adapter3?.notifyDataSetChanged()
                    nodeAdapter3?.notifyDataSetChanged()
                }
            }
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
            SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)
        }
    }

    /**
     * 创建文件
     */
    private fun showUploadFilesPopup(){
        // The old popup is closed before a new one is built, so only one menu is ever open.
        uploadMorePopup?.dismiss()
        uploadMorePopup=null
        uploadMorePopup=UploadMorePopup(this, teamFolder, false, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                uploadMorePopup?.dismiss()
                when(v.id){
                    R.id.llMenuAlbum->{
                        openAlbum()
                    }
                    R.id.llMenuAudio->{
                        requestAudioPermission()
                    }
                    R.id.llMenuCamera->{
                        // The capture mode is recorded before asking for permission: 0 photo, 1
                        // photo 2, 2 video.
                        cameraType=0
                        requestCameraPermission()
                    }
                    R.id.llMenuCamera2->{
                        cameraType=1
                        requestCameraPermission()
                    }
                    R.id.llMenuDraw->{
                        goPaintListActivity()
                    }
                    R.id.llMenuFile->{
                        goUploadFileActivity()
                    }
                    R.id.llMenuFolder->{
                        // Only identity 0 may create child folders; others get a toast.
                        if (identity==0){
                            showCreateNodeFolder()
                        }else{
                            showToast("您没有权限创建子文件夹！")
                        }
                    }
                    R.id.llMenuText->{
                        goWriteBoardActivity()
                    }
                    R.id.llMenuVideo->{
                        cameraType=2
                        requestCameraPermission()
                    }
                }
            }
        })
        uploadMorePopup?.setPopupGravity(Gravity.BOTTOM)
        uploadMorePopup?.showPopupWindow()
    }

    /**
     * 打开相册
     */
    private fun openAlbum(){
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofAll())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .isWithVideoImage(true)
            .maxSelectNum(30)
            .maxVideoSelectNum(30)
            .imageSpanCount(3)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    // A null or empty pick returns before anything is queued, and pickUploadFolder
                    // is not called.
                    if (result == null || result.size == 0){
                        return
                    }
                    try {
                        for (item in result){
                            val bean=PreviewUploadCardBean()
                            val path=item.realPath
                            // The name is the last path segment, e.g. "/sdcard/DCIM/a.jpg" gives
                            // "a.jpg". A path with no slash falls back to the current time in
                            // milliseconds.
                            var name=System.currentTimeMillis().toString()
                            if (path.contains("/")){
                                val index=path.lastIndexOf("/")
                                name=path.substring(index+1)
                            }
                            bean.name=name
                            bean.path=path
                            bean.folderId=folderId
                            bean.folderName=name
                            bean.team=teamFolder
                            // Items are appended to the global upload queue; nothing here clears
                            // it first.
                            GlobalData.waitUploadCardLists.add(bean)
                        }
                        pickUploadFolder()
                    }catch (e:Exception){
                    }
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * 打开相机
     */
    private fun openCamera(){
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .maxSelectNum(30)// 最大图片选择数量
            .imageSpanCount(3)// 每行显示个数
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    if (result == null || result.size == 0){
                        return
                    }
                    try {
                        for (item in result){
                            val bean=PreviewUploadCardBean()
                            val path=item.realPath
                            var name=System.currentTimeMillis().toString()
                            if (path.contains("/")){
                                val index=path.lastIndexOf("/")
                                name=path.substring(index+1)
                            }
                            bean.name=name
                            bean.path=path
                            bean.folderId=folderId
                            bean.folderName=name
                            bean.team=teamFolder
                            GlobalData.waitUploadCardLists.add(bean)
                        }
                        pickUploadFolder()
                    }catch (e:Exception){
                    }
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * 跳转到文件上传
     */
    private fun goUploadFileActivity(){
        val intent= Intent(this, FileSelectActivity::class.java)
        intent.putExtra("folderId",folderId)
        intent.putExtra("folderName",name)
        intent.putExtra("isTeamFolder",teamFolder)
        startActivity(intent)
    }

    /**
     * 创建子文件夹
     */
    private fun showCreateNodeFolder(){
        // The old input popup is dropped, so the click listener below always reads the popup it
        // belongs to.
        inputPopup?.dismiss()
        inputPopup = null
        inputPopup = InputPopup(this, 30, "请输入文件板名称", "", object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                val content: String? = inputPopup?.getInputContent()
                // Null or empty input shows a toast and leaves the popup open; it is closed only
                // once a name is given.
                if (TextUtils.isEmpty(content)) {
                    showToast("文件板名称不能为空！")
                    return
                }
                inputPopup?.dismiss()
                if (teamFolder){//为团队文件夹
                    // When rootId is 0 this folder is the root, so folderId fills both id slots;
                    // otherwise the existing rootId is passed. For folder 12 at the root the call
                    // gets 12 and 12; under root 5 it gets 12 and 5.
                    if (rootId==0){
                        teamViewModel.addTeamFolder(
                            "",
                            "",
                            "0",
                            content.toString(),
                            folderId,
                            folderId,
                            "")
                    }else{
                        teamViewModel.addTeamFolder(
                            "",
                            "",
                            "0",
                            content.toString(),
                            folderId,
                            rootId,
                            "")
                    }
                }else{
                    if (rootId==0){
                        mViewModel.addFolder(
                            "", "0", content.toString(), folderId,
                            folderId,""
                        )
                    }else{
                        mViewModel.addFolder(
                            "", "0", content.toString(), folderId,
                            rootId,""
                        )
                    }
                }
            }
        })
        inputPopup?.setPopupGravity(Gravity.CENTER)
        inputPopup?.showPopupWindow()
    }

    /**
     * 切换模式
     */
    private fun switchModel(){
        // Every switch, in or out of multi-select, starts with zero counts and an empty shared
        // selection.
        selectCardCount=0
        selectFolderNodeCount=0
        cardAllSelect=false
        binding.tvFolderBarSelect.text="全选"
        SelectFolderAndCardExt.clear()
        if (multiSelectModel){
            binding.llFolderMore.visibility=View.GONE
            binding.llFolderAdd.visibility=View.GONE
            binding.clFolderInfo.visibility=View.GONE
            binding.rlFolderCardMore.visibility=View.VISIBLE
            binding.tvFolderBarTitle.text="多选整理"
            // Delete is offered only to identity 0, and share is hidden for team folders.
            if (identity==0){
                binding.tvFolderCardDelete.visibility=View.VISIBLE
            }else{
                binding.tvFolderCardDelete.visibility=View.GONE
            }
            if (teamFolder){
                binding.tvFolderCardShare.visibility=View.GONE
            }else{
                binding.tvFolderCardShare.visibility=View.VISIBLE
            }
        }else{
            selectCardCount=0
            selectFolderNodeCount=0
            binding.llFolderAdd.visibility=View.VISIBLE
            binding.rlFolderCardMore.visibility=View.GONE
            binding.llFolderMore.visibility=View.VISIBLE
            binding.clFolderInfo.visibility=View.VISIBLE
            // Notice folders never show the add or more controls outside multi-select.
            if (isNotice){//如果是公告文件夹则不能创建文件和创建子文件夹
                binding.llFolderAdd.visibility=View.GONE
                binding.llFolderMore.visibility=View.GONE
            }
            binding.swipeRefreshLayout.setEnableRefresh(true)
        }
        // Adapters get the new mode only after the shared selection has been cleared.
        when(layout){
            0->{
                adapter?.setModel(multiSelectModel)
                nodeAdapter?.setModel(multiSelectModel)
            }
            1->{
                adapter?.setModel(multiSelectModel)
                nodeAdapter2?.setModel(multiSelectModel)
            }
            2->{
                adapter3?.setModel(multiSelectModel)
                nodeAdapter3?.setModel(multiSelectModel)
            }
        }
    }
}

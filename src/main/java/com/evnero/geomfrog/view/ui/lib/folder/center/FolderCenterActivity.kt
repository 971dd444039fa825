/*
 * Shows one folder: its breadcrumb path, its child folders and a paged list of cards, with keyword
 * search, a filter bar, sort and layout choices, multi-select actions, upload entry points and
 * sharing. initView builds adapters and listeners, and createObserver connects the LiveData of
 * five view models to the set* methods before calling refresh(). refresh() reloads the folder
 * through getFolder and the cards through filter(), which turns the search and filter fields into
 * a JSON query; the results come back through filterCardsLiveData to setCardData, which replaces
 * or appends by page. Selection lives in the shared lists of SelectFolderAndCardExt, and this
 * activity re-registers as their count listener in onResume. Copy and move destinations come back
 * from SelectLibActivity through GlobalData.selectFolder and are dispatched by operateType in
 * shareLauncher.
 */
package com.evnero.geomfrog.view.ui.lib.folder.center

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.GlideEngine
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FilterFormatBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.PathBean
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.bean.type.FilterDataType
import com.evnero.geomfrog.model.event.FinishFolderActivityEvent
import com.evnero.geomfrog.model.event.FinishFolderEvent
import com.evnero.geomfrog.model.event.RefreshCardEvent
import com.evnero.geomfrog.model.event.RefreshFolderEvent
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.model.event.ShowUploadPopupEvent
import com.evnero.geomfrog.model.event.SwitchMainModelEvent
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderFilterAdapter
import com.evnero.geomfrog.view.adapter.FolderNode2Adapter
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.FolderNodeAdapter
import com.evnero.geomfrog.view.adapter.PathAdapter
import com.evnero.geomfrog.view.ui.lib.card.CardActivity2
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginOtherImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.folder.set.FolderSetActivity
import com.evnero.geomfrog.view.ui.lib.label.AddLabelActivity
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
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.CardManagerMorePopup
import com.evnero.geomfrog.view.widget.popup.CardShareFormatPopup
import com.evnero.geomfrog.view.widget.popup.DatePickerPopup
import com.evnero.geomfrog.view.widget.popup.DeleteCardAttentionPopup
import com.evnero.geomfrog.view.widget.popup.DeleteFolderAttentionPopup
import com.evnero.geomfrog.view.widget.popup.FilterFormatSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterMeasureSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterSizeSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterTimeSelectPopup
import com.evnero.geomfrog.view.widget.popup.FolderCopyAttentionPopup
import com.evnero.geomfrog.view.widget.popup.FolderMorePopup
import com.evnero.geomfrog.view.widget.popup.FolderSortPopup
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.view.widget.popup.ShareLongImagePopup
import com.evnero.geomfrog.view.widget.popup.SharePreviewPopup
import com.evnero.geomfrog.view.widget.popup.UploadMorePopup
import com.evnero.geomfrog.viewmodel.request.TeamViewModel
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.CreateLongImageViewModel
import com.evnero.geomfrog.viewmodel.state.FolderFilterViewModel
import com.evnero.geomfrog.viewmodel.state.FolderViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import java.io.File
import java.io.Serializable
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber

/**
 * Folder screen that shows folder nodes and cards, with search, child-card filtering, paging and
 * multi-select actions.
 *
 * Screen for one folder's cards and child folders. Selection state is kept in the shared lists of
 * SelectFolderAndCardExt, not in this class, so every screen using those lists sees the same
 * selection.
 *
 * Screen holding a filter bar (filterData shown through filterAdapter) whose time, size and
 * measure entries each open a popup. Confirming or cancelling a popup sets the matching range and
 * reloads the list through filter().
 *
 * This covers the no-argument Handler constructor used below, which binds to the creating thread's
 * looper.
 */
@Suppress("DEPRECATION")
class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>() , CardSelectCheckListener, FolderSelectCheckListener {

    /**
     * Supplies the folder, its root folder, breadcrumb path and child folders (sonFolders), and
     * runs personal folder and card operations; the card list comes from folderFilterViewModel
     * instead.
     */
    private val mViewModel by viewModels<FolderViewModel>()
    private val longImageViewModel by viewModels<CreateLongImageViewModel>()
    /**
     * Obtained through ShareViewModelProvider rather than viewModels(); initView clears its
     * filterCards list first, so this screen starts with no cards until filter() answers.
     */
    private val folderFilterViewModel: FolderFilterViewModel = ShareViewModelProvider.get(this, FolderFilterViewModel::class.java)
    private val teamViewModel by viewModels<TeamViewModel>()
    private val cardViewModel by viewModels<CardViewModel>()

    /**
     * Registered in initView; on RESULT_OK its callback reloads at once and again after one second
     * through setRefreshData(true).
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Zero-based card page. refresh(), every filter or search change and the child-card toggle
     * reset it to 0, loadMore() adds 1, and setPage() overwrites it from pageLiveData. setCardData
     * treats 0 as "replace the list" and anything else as "append".
     */
    private var page: Int = 0 //当前页
    /**
     * Used by layouts 0 and 1, whose staggered grids have 2 and 3 columns; adapter3 is used only
     * by layout 2.
     */
    private var adapter: FolderCardAdapter? = null //卡片列表adapter，瀑布流
    private var adapter3: FolderCard3Adapter? = null //卡片列表adapter，列表
    private var cardManagerPopup: CardManagerMorePopup? = null
    private var morePopup: FolderMorePopup? = null
    private var sortPopup: FolderSortPopup? = null
    /**
     * True after "select all". While it holds, setCardData also adds every newly loaded page of
     * cards to the shared selection; switchModel sets it back to false.
     */
    private var cardAllSelect = false           //卡片全选
    private var shareCardId = 0
    private var folderId = 0                    //当前文件夹id
    private var rootId = 0                      //根文件夹id
    private var rootName: String? = null         //根目录名称
    /**
     * Counts arrive through setCount() and setSelectFolderCount() and are combined into the bar
     * title by setSelectCount().
     */
    private var selectCardCount = 0             //选中卡片数量
    /**
     * The select* flags are set true when the matching filter popup is confirmed with a value and
     * false on cancel; filter() reads them only while isFilter is true, and startFilter() resets
     * all of them.
     */
    private var selectFormat = false //是否选择文档格式
    private var selectLabel = false //是否选择标签
    private var selectCreatTime = false //是否选择创建时间
    private var selectCreator = false
    private var selectSize = false //是否选择文档大小
    private var selectMeasure = false //是否选择尺寸
    /**
     * Index into folderFilterViewModel.filterCards for the single-card paths:
     * singleFileCopyOrMove, getShareThumb outside multi-select and shareFriend with shareType
     * other than 1.
     */
    private var selectCardPosition = 0 // 选中的卡片position

    /**
     * One child-folder adapter per layout value: nodeAdapter for 0, nodeAdapter2 for 1,
     * nodeAdapter3 for 2. Code that notifies or fills them always picks by layout.
     */
    private var nodeAdapter: FolderNodeAdapter? = null             //子文件夹列表
    private var nodeAdapter2: FolderNode2Adapter? = null           //子文件夹列表
    private var nodeAdapter3: FolderNode3Adapter? = null           //子文件夹列表
    private var pathAdapter: PathAdapter? = null                   //路径列表
    private var filterAdapter: FolderFilterAdapter? = null

    /**
     * Set by RefreshCardEvent and before opening another folder screen or a breadcrumb; onResume
     * consumes it with one refresh, so a screen in the background reloads only when it returns.
     */
    private var isNeedRefresh = false          // 是否需要刷新
    /**
     * Set only when the user confirms deleting the folder shown here; deleteFolderSuccess then
     * finishes this screen instead of refreshing it.
     */
    private var isDeleteCurrentFolder = false          // 是否删除了当前文件夹
    private var selectFolderNodeCount = 0       //全选文件夹数量
    /**
     * True when the More popup shares the whole current folder. It makes the WEIXIN branch call
     * shareFiles2 with folderBean, makes setShareFiles and showSharePreviewPopup use this folder,
     * and is reset by getShareFolderThumb and by any click in the share preview popup.
     */
    private var isShareFolder = false  //默认只分享卡片信息
    /**
     * Comes from the "notice" intent extra. refresh() then passes false as getFolder's third
     * argument and shows the save button, and setFolderData and switchModel hide the More and Add
     * buttons.
     */
    private var isNotice = false //是否是通知跳转的
    /**
     * Set by the long image popup and cleared at the start of every cardSelectManger call. While
     * true, confirming the share preview generates a long image instead of calling shareFriend,
     * and share() takes its title from shareMessage.
     */
    private var isLongImageShare = false  //标志是否是长图分享（默认否）
    private var multiSelectModel = false //多选模式

    /**
     * Holds the new child folder name popup so its click handler can read the typed text through
     * getInputContent().
     */
    private var inputPopup: InputPopup? = null
    private var editPopup: InputPopup? = null

    private var deleteFolderPopup: DeleteFolderAttentionPopup? = null
    private var attentionPopup: AttentionPopup? = null
    private var copyAttentionPopup: FolderCopyAttentionPopup? = null
    private var shareDialog: FolderShareDialog? = null
    private var uploadMorePopup: UploadMorePopup? = null
    private var deleteCardPopup: DeleteCardAttentionPopup? = null
    private var datePickerPopup: DatePickerPopup? = null
    private var filterFormatPopup: FilterFormatSelectPopup? = null
    private var filterMeasureSelectPopup: FilterMeasureSelectPopup? = null
    private var filterSizeSelectPopup: FilterSizeSelectPopup? = null
    private var filterTimePopup: FilterTimeSelectPopup? = null
    private var shareFormatPopup: CardShareFormatPopup? = null
    private var shareLongImagePopup: ShareLongImagePopup? = null
    private var sharePreviewPopup: SharePreviewPopup? = null
    /**
     * When true, filter() adds "child": true to the card query and the child folder list is
     * hidden, so cards of all subfolders show in one list.
     */
    private var isShowChildCard = false //是否展示当前文件夹下的所有卡片

    /**
     * Copied from the root folder in setRootFolderData. It chooses teamViewModel or mViewModel for
     * several folder operations, hides the share button in multi-select, lifts the storage check
     * in showCardManagerPopup and is passed to every upload screen.
     */
    private var teamFolder = false //true为团队文件夹,false为个人的文件夹 （根文件夹）
    /**
     * True while the filter bar is open; together with a non-empty keyword it disables
     * pull-to-refresh and marks card opens as coming from search.
     */
    private var isFilter = false //当前是否是筛选状态

    //相机类型 0 拍照 1 拍照2 2 拍摄视频
    private var cameraType = 0
    /**
     * The raw cover may hold several entries separated by commas; setFolderData keeps the first in
     * coverOne, e.g. "a.jpg,b.jpg" gives "a.jpg". getShareFolderThumb uses coverOne as the
     * folder's share thumbnail.
     */
    private var cover: String? = null
    private var coverOne: String? = null
    private var name: String? = null //当前文件夹名称
    private var shareName: String? = null
    /**
     * setRootFolderData sets 0 when the root folder's owner equals GlobalData.uid and 5 otherwise.
     * It gates the delete button, child folder creation and the Add and More buttons;
     * showCopySuccess and the layout save test identity <= 2, which of these two values only 0
     * passes.
     */
    private var identity = 0 //0:创建者的文件夹 5协作者的文件夹
    /**
     * Folder that operateType 2, 3 or 6 moves or copies; More→Move sets it to the current folder.
     * It is set to -1 after the operation, so a later result with the same operateType does
     * nothing until it is set again.
     */
    private var nodeFolderId = 0
    private var parentId = 0 //父文件夹id
    /**
     * Destination id read from GlobalData.selectFolder in shareLauncher; folder operations turn -1
     * into parent 0, and showCopySuccess uses a positive value to open the destination.
     */
    private var selectFolderId = 0  //正在复制的文件ID
    /**
     * Folder id sent by shareFriend when shareType is 1; the More popup's share entry sets it to
     * the current folder.
     */
    private var shareFolderId = 0
    /**
     * Creation time bounds in milliseconds, built by the time popup so the whole end day is
     * included.
     */
    private var startCreateTime = 0L //开始时间戳
    private var endCreateTime = 0L //结束时间戳
    /**
     * Width and height bounds are in pixels; size bounds are megabytes that filter() converts to
     * bytes.
     */
    private var startHeight = 0 //开始高度
    private var endHeight = 0 //结束高度
    private var startSize = 0 //开始大小
    private var endSize = 0 //结束大小
    private var startWidth = 0 //开始宽度
    private var endWidth = 0 //结束宽度

    /**
     * The four display choices start from GlobalData and the sort popup writes changes back there,
     * so the next folder screen opens with the same sort, order, style and layout.
     */
    private var sort: String = GlobalData.libSortStyle //筛选组合条件：排序规则字段
    private var order: String = GlobalData.libOrderStyle //筛选组合条件： 排序规则 desc 或 asc
    private var style: Int = GlobalData.libStyleStyle
    private var layout: Int = GlobalData.libLayoutStyle

    private var isAddNode = true //是否允许新增子层级
    /**
     * Pending destination action, set just before SelectLibActivity is launched and read when its
     * result returns: 0 and 1 batch copy and move, 2 and 3 move nodeFolderId, 4 and 5 copy and
     * move the card at selectCardPosition, 6 copy nodeFolderId, 7 copy the current folder.
     */
    private var operateType = -1
    private var shareId = ""
    private var shareThumb = ""
    /**
     * In shareFriend outside multi-select, 1 shares the folder shareFolderId and any other value
     * shares the card at selectCardPosition.
     */
    private var shareType = 1 //0-长按分享操作 1-点击分享操作
    /**
     * Chooses what setLongImageCard does with the generated card: 0 sends it to shareFriends, 1
     * asks for a share id through shareSingleFile.
     */
    private var sharePlatType = 1
    /**
     * Saved from the share preview popup so setLongImageCard and share() can still use the message
     * and friends after the long image is generated asynchronously.
     */
    private var shareMessage = ""
    private var shareFriends = ArrayList<FriendBean>()
    /**
     * Filled by startFilter with five entries whose ids are 1 time, 2 format, 3 measure, 4 size
     * and 5 label, in that order. The label result writes filterData[4] and format cancel writes
     * filterData[1], both relying on this order.
     */
    private var filterData: MutableList<FolderFilterBean> = ArrayList() //筛选菜单数据
    /**
     * When non-empty, filter() widens the card query to subfolders, sends the keyword lowercased
     * and also runs a folder search; setCardData then disables pull-to-refresh.
     */
    private var keyword = "" //搜索关键字
    /**
     * Formats chosen in the format popup; they are handed back to the popup as its current
     * selection and joined into "documenttype" by filter().
     */
    private var formats: List<FilterFormatBean> = ArrayList()
    private var labelList = ArrayList<String>() //筛选的标签列表

    // what = 1: refresh the page, what = 2: dismiss the toast popup
    private val handler = object : Handler() {
        // Message 1 comes from setRefreshData(true) after one second and message 2 from
        // showUploadPopup after three seconds.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // When isActive() is false the delayed refresh is dropped, not retried;
                    // RefreshCardEvent and onResume cover reloads for screens in the background.
                    if (isActive()) {
                        refresh()
                    }
                }
                2 -> {
                    toastPopup?.dismiss()
                    toastPopup = null
                }
            }
        }
    }

    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onResult(platform: SHARE_MEDIA?) {
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }
    }

    /**
     * Every folder screen registered with EventBus receives this, so one post closes all of them,
     * whatever folder they show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishFolderEvent) {
        finish()
    }

    /**
     * Closes only the screen showing the folder named in the event; deleteFolderSuccess posts it
     * with a deleted folder's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishFolderActivityEvent) {
        if (folderId == event.folderId) {
            finish()
        }
    }

    /**
     * Only marks the screen; the reload waits for the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshCardEvent) {
        isNeedRefresh = true
    }

    /**
     * Schedules handler message 1, which reloads after one second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshFolderEvent) {
        setRefreshData(true)
    }

    /**
     * Shows the upload toast and lets handler message 2 hide it three seconds later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowUploadPopupEvent) {
        if (isActive()) {
            showUploadPopup(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastEvent) {
        if (isActive()) {
            showToast(event.msg)
        }
    }

    /**
     * Runs the setup in an order the rest relies on: the shared card list is cleared and EventBus
     * registered first, folderId is read before the card adapters receive it, and clickListener
     * runs only after every adapter exists, because it attaches listeners through ?. and would
     * silently attach none to a null adapter.
     */
    @SuppressLint("NotifyDataSetChanged", "HandlerLeak", "ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {

        folderFilterViewModel.filterCards.clear()
        EventBus.getDefault().register(this)
        //intent
        folderId = intent.getIntExtra("folderId", 0)

        isNotice = intent.getBooleanExtra("notice", false)
        if(isNotice){
            binding.tvLib.text = "分享"
        }

        // Breadcrumbs scroll horizontally; setPathData scrolls them to the last crumb.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvFolderTitle.layoutManager = linearLayoutManager
        pathAdapter = PathAdapter()
        binding.rvFolderTitle.adapter = pathAdapter

        // Stable ids are requested only for the staggered card adapter, not for adapter3.
        adapter = FolderCardAdapter().apply {
            setHasStableIds(true)
        }
        adapter3 = FolderCard3Adapter()
        adapter?.setFolderId(folderId)
        adapter3?.setFolderId(folderId)

        nodeAdapter = FolderNodeAdapter()
        nodeAdapter2 = FolderNode2Adapter()
        nodeAdapter3 = FolderNode3Adapter()
        // The filter chips wrap onto new rows from the start of each line.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvFilterList.layoutManager = layoutManager
        filterAdapter = FolderFilterAdapter()
        binding.rvFilterList.adapter = filterAdapter

        clickListener()

        // Registered here, in setup, instead of when it is launched; a result other than RESULT_OK
        // is ignored.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> { result ->
            if(result.resultCode == RESULT_OK){
                refresh()
                setRefreshData(true)
            }
        })

    }

    /**
     * One launcher serves three callers. A "type" extra of "select" brings picked contacts,
     * "label" brings picked labels, and a folder pick from SelectLibActivity arrives through
     * GlobalData.selectFolder rather than the intent. The selectFolder check runs after the type
     * handling on every result, including cancelled ones.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val type = result.data?.getStringExtra("type")
        if (type == "select") {
            // An empty contact list opens no share preview.
            val friends = result.data?.getSerializableExtra("friends")
            friends as ArrayList<FriendBean>
            if (friends.size != 0) {
                showSharePreviewPopup(friends)
            }
        } else if (type == "label") {
            val label = result.data?.getStringArrayListExtra("label")
            // A non-empty list turns the label filter on and shows the names joined with trailing
            // spaces, e.g. ["a","b"] shows "a b ". A null or empty list turns the filter off; both
            // paths reload from page 0.
            if (label != null && label.size != 0) {
                selectLabel = true
                labelList = label
                val sb = StringBuffer()
                for (s in labelList) {
                    sb.append("$s ")
                }
                // Index 4 is the label entry built by startFilter.
                filterData[4].value = sb.toString()
                filterAdapter?.notifyDataSetChanged()
                page = 0
                filter()
            } else {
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
            // A missing folderId becomes 0, which the next check rejects.
            selectFolderId = GlobalData.selectFolder?.folderId ?: 0
            val teamFolder = GlobalData.selectFolder?.teamFolder ?: false
            // Only positive ids and -1 are acted on. The folder operations turn -1 into parent 0,
            // while the card operations get -1 unchanged.
            if (selectFolderId > 0 || selectFolderId == -1) {
                when (operateType) {
                    // Batch copy and move of the shared selection, with the destination's own team
                    // flag.
                    0 -> fileCopyOrMove(selectFolderId, "copy", teamFolder)
                    1 -> fileCopyOrMove(selectFolderId, "move", teamFolder)
                    // Moves nodeFolderId. The root id is the destination's rootId, or the
                    // destination itself when that is 0: picking folder 12 whose rootId is 0 gives
                    // root 12.
                    2 -> {
                        if (selectFolderId == -1) {
                            selectFolderId = 0
                        }
                        // Without a positive nodeFolderId nothing is sent; resetting it to -1
                        // stops a repeated result from moving the folder twice.
                        if (nodeFolderId > 0) {
                            val rootId = GlobalData.selectFolder?.rootId ?: 0
                            val finalRootId = if (rootId == 0) selectFolderId else rootId
                            // this.teamFolder is the current screen's flag; the local teamFolder
                            // above is the destination's flag and is not used in this branch.
                            if (this.teamFolder) {
                                teamViewModel.operateTeamFolder(nodeFolderId, selectFolderId, finalRootId, "move", "")
                            } else {
                                mViewModel.operateFolder(nodeFolderId, selectFolderId, finalRootId, "move", "")
                            }
                            nodeFolderId = -1
                            GlobalData.selectFolder = null
                        }

                    }
                    // Same move as case 2; the More popup's Move entry uses this code.
                    3 -> {
                        if (selectFolderId == -1) {
                            selectFolderId = 0
                        }
                        if (nodeFolderId > 0) {
                            val rootId = GlobalData.selectFolder?.rootId ?: 0
                            val finalRootId = if (rootId == 0) selectFolderId else rootId
                            if (this.teamFolder) {
                                teamViewModel.operateTeamFolder(nodeFolderId, selectFolderId, finalRootId, "move", "")
                            } else {
                                mViewModel.operateFolder(nodeFolderId, selectFolderId, finalRootId, "move", "")
                            }
                            nodeFolderId = -1
                            GlobalData.selectFolder = null
                        }
                    }
                    // Copy or move only the card at selectCardPosition.
                    4 -> singleFileCopyOrMove(selectFolderId, "copy", teamFolder)
                    5 -> singleFileCopyOrMove(selectFolderId, "move", teamFolder)
                    // Copies nodeFolderId into the destination; both branches call
                    // mViewModel.operateFolder.
                    6 -> {
                        if (selectFolderId == -1) {
                            selectFolderId = 0
                        }
                        if (nodeFolderId > 0) {
                            val rootId = GlobalData.selectFolder?.rootId ?: 0
                            val finalRootId = if (rootId == 0) selectFolderId else rootId
                            if (this.teamFolder) {
                                mViewModel.operateFolder(nodeFolderId, selectFolderId, finalRootId, "copy", "")
                            } else {
                                mViewModel.operateFolder(nodeFolderId, selectFolderId, finalRootId, "copy", "")
                            }
                            nodeFolderId = -1
                            GlobalData.selectFolder = null
                        }
                    }
                    // Copies the current folder itself; unlike cases 2, 3 and 6 it needs no
                    // nodeFolderId and always runs.
                    7 -> {
                        if (selectFolderId == -1) {
                            selectFolderId = 0
                        }
                        val rootId = GlobalData.selectFolder?.rootId ?: 0
                        val finalRootId = if (rootId == 0) selectFolderId else rootId
                        mViewModel.operateFolder(folderId, selectFolderId, finalRootId, "copy", "")
                        GlobalData.selectFolder = null
                    }
                }

            }
            // Cleared even when the id was rejected, so an old pick cannot trigger an operation on
            // a later result.
            GlobalData.selectFolder = null
        }
    }

    /**
     * Connects LiveData to the set* methods, then asks for the folder's documenttype aggregate and
     * runs the first refresh().
     */
    override fun createObserver() {
        super.createObserver()

        // Error text from either view model is shown as a toast.
        mViewModel.toastDataState.observe(this) { error ->
            showToast(error)
        }
        teamViewModel.toastDataState.observe(this) { error ->
            showToast(error)
        }
        mViewModel.folderLiveData.observe(this) { root ->
            setFolderData(root)
        }
        // These observers are bound to the activity lifecycle, so they are removed when it is
        // destroyed.
        folderFilterViewModel.filterCardsLiveData.observe(this) { root -> setCardData(root) }
        // Lets the view model overwrite the local page index after a load.
        folderFilterViewModel.pageLiveData.observe(this) { root -> setPage(root) }

        mViewModel.rootFolderLiveData.observe(this) { root ->
            setRootFolderData(root)
        }
        mViewModel.pathLiveData.observe(this) { root ->
            setPathData(root)
        }
        mViewModel.sonFolderLiveData.observe(this) { root ->
            setNodeData(root)
        }
        // Which setRefreshData overload runs depends on the LiveData's value type: a Boolean
        // schedules a one-second delayed refresh, an Int refreshes at once.
        mViewModel.createLiveDate.observe(this) { root ->
            setRefreshData(root)
        }
        teamViewModel.createLiveDate.observe(this) { root ->
            setRefreshData(root)
        }
        mViewModel.cardRemoveState.observe(this) { root ->
            setRefreshData(root)
        }
        mViewModel.cardMoveState.observe(this) { root ->
            setRefreshData(root)
        }
        mViewModel.moveState.observe(this) { root ->
            setRefreshData(root)
        }
        // A finished copy either shows a toast or offers to open the destination, depending on
        // identity.
        mViewModel.copyState.observe(this) { root ->
            showCopySuccess(root)
        }
        // Receives the removed folder's id; deleteFolderSuccess either closes this screen or
        // refreshes it.
        mViewModel.removeState.observe(this) { root ->
            deleteFolderSuccess(root)
        }
        teamViewModel.moveState.observe(this) { root -> setRefreshData(root) }
        teamViewModel.removeState.observe(this) { root ->
            deleteFolderSuccess(root)
        }
        // The share thumbnail path goes to setShareThumb, which starts the share.
        cardViewModel.thumbLiveData.observe(this) { root -> setShareThumb(root) }

        // A share id from shareFiles, shareFiles2 or shareSingleFile starts the thumbnail lookup
        // in setShareFiles.
        mViewModel.shareLiveData.observe(this) { root -> setShareFiles(root) }

        // A card's local file path opens a viewer chosen by document type in setLocalFilePath.
        cardViewModel.pathLiveData.observe(this) { root -> setLocalFilePath(root) }

        cardViewModel.progressLiveData.observe(this) { root -> setCardProgress(root) }

        mViewModel.popupToastState.observe(this) { root -> showpopupToast(root) }

        // The generated long image card id is shared by setLongImageCard.
        longImageViewModel.cardLiveData.observe(this) { root ->
            setLongImageCard(root)
        }

        longImageViewModel.loadShowData.observe(this) { root ->
            showLoading(root)
        }

        // A generated long image file path is shared to WEIXIN by shareLongImage.
        longImageViewModel.longImagePath.observe(this) { path ->
            shareLongImage(path)
        }

        mViewModel.getFolderAggregate(folderId, "documenttype")
        refresh()
    }

    /**
     * The listener slots in SelectFolderAndCardExt are shared, and a folder screen opened on top
     * replaces them, so this screen takes them back each time it resumes before running any
     * pending refresh.
     */
    override fun onResume() {
        super.onResume()
        SelectFolderAndCardExt.setNodeSelectListener(this)
        SelectFolderAndCardExt.setCardSelectListener(this)
        if (isNeedRefresh) {
            isNeedRefresh = false
            refresh()
        }
    }

    private fun clickListener() {
        // This back button closes only this screen; llFolderBack below also posts
        // FinishFolderEvent, which closes every open folder screen.
        binding.llFolderBack2.clickNoRepeat { finish() }

        binding.llFolderBack.clickNoRepeat {
            EventBus.getDefault().post(FinishFolderEvent(true))
            finish()
        }

        binding.llFolderMore.clickNoRepeat { showFolderMorePopup() }
        binding.llFolderAdd.setOnClickListener { view ->
            showUploadFilesPopup()
        }

        // Clearing the search resets the keyword and empties the child folder list of the current
        // layout. In child-card mode only the cards reload from page 0; otherwise refresh()
        // reloads the folder and child folders too.
        binding.llSearchClean.clickNoRepeat {
            keyword = ""
            binding.etSearch.setText("")
            binding.llSearchClean.gone()
            hideSoftInput(binding.etSearch)
            when (layout) {
                0 -> nodeAdapter?.setList(arrayListOf())
                1 -> nodeAdapter2?.setList(arrayListOf())
                2 -> nodeAdapter3?.setList(arrayListOf())
            }
            if (isShowChildCard) {
                page = 0
                filter()
            } else {
                refresh()
            }
        }

        // Turning child-card mode on hides the child folder list and reloads cards from page 0
        // with "child": true; turning it off shows the list again and runs a full refresh().
        binding.llShowChildCard.clickNoRepeat {
            if (isShowChildCard) {
                isShowChildCard = false
                binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_white_false)
                binding.rvFolderList.visible()
                refresh()
            } else {
                isShowChildCard = true
                binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_true)
                binding.rvFolderList.gone()
                page = 0
                filter()
            }
        }

        binding.llFolderLayout.clickNoRepeat { showFolderSortPopup() }

        // Leaving multi-select through the bar re-enables pull-to-refresh and lets switchModel
        // clear the selection.
        binding.tvFolderBarCancel.clickNoRepeat {
            multiSelectModel = false
            binding.swipeRefreshLayout.setEnableRefresh(true)
            switchModel()
        }

        // Tapping the row flips the checkbox, and its change listener toggles "select all".
        binding.llFolderBarSelect.clickNoRepeat {
            binding.cbFolderSelect.isChecked = !binding.cbFolderSelect.isChecked
        }

        // The listener ignores the new checked state and flips cardAllSelect on every change.
        binding.cbFolderSelect.setOnCheckedChangeListener { compoundButton, b ->
            cardAllSelect()
        }

        // Share, download and delete act on the current selection; copy (1) and move (4) are
        // reached through the More popup instead.
        binding.tvFolderCardShare.clickNoRepeat { cardSelectManger(0) }
        binding.tvFolderCardDown.clickNoRepeat { cardSelectManger(2) }
        binding.tvFolderCardDelete.clickNoRepeat { cardSelectManger(3) }
        binding.tvFolderCardMore.clickNoRepeat { showCardManagerPopup() }
        // Save copies the current folder into a destination picked in SelectLibActivity
        // (operateType 7).
        binding.llFolderSave.clickNoRepeat {
            operateType = 7
            val i = Intent(this, SelectLibActivity::class.java)
            i.putExtra("title", "保存")
            i.putExtra("operateType", operateType)
            shareLauncher.launch(i)
        }
        binding.llFolderFilter.clickNoRepeat { startFilter() }
        binding.clFolderInfo.clickNoRepeat { goFolderSetActivity(folderId) }
        // Pull-to-refresh resets to page 0; load more fetches the next page.
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        binding.swipeRefreshLayout.setOnLoadMoreListener { loadMore() }
        pathAdapter?.setOnItemClickListener { adapter, view, position ->
            pathItemClick(position)
        }
        nodeAdapter?.setOnItemClickListener { adapter, view, position ->
            nodeItemClickListener(position)
        }
        nodeAdapter2?.setOnItemClickListener { adapter, view, position ->
            nodeItemClickListener(position)
        }
        nodeAdapter3?.setOnItemClickListener { adapter, view, position ->
            nodeItemClickListener(position)
        }
        // Long-pressing a child folder enters multi-select with that folder as the only selected
        // item; returning true consumes the event.
        nodeAdapter?.setOnItemLongClickListener { adapter, view, position ->
            nodeSetSelect(position)
            true
        }
        nodeAdapter2?.setOnItemLongClickListener { adapter, view, position ->
            nodeSetSelect(position)
            true
        }
        nodeAdapter3?.setOnItemLongClickListener { adapter, view, position ->
            nodeSetSelect(position)
            true
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position)
        }
        adapter3?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position)
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            cardSetSelect(position)
            true
        }
        adapter3?.setOnItemLongClickListener { adapter, view, position ->
            cardSetSelect(position)
            true
        }
        filterAdapter?.setOnItemClickListener { adapter, view, position ->
            filterItemClick(position, view)
        }
        // An empty keyword only shows a toast; otherwise the search runs from page 0 and the
        // keyboard is hidden.
        binding.llSearchBtn.clickNoRepeat {
            keyword = binding.etSearch.text.toString()
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入搜索关键字！")
            } else {
                binding.llSearchBtn.gone()
                binding.llSearchOther.visible()
                page = 0
                filter()
                hideSoftInput(binding.etSearch)
            }
        }
        // Returns true for every action so the editor's default handling never runs.
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Search on the IME search action, on a key event with an unknown key code or on
                // the Enter key going down
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {
                    keyword = binding.etSearch.text.toString()
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索关键字！")
                    } else {
                        binding.llSearchBtn.gone()
                        binding.llSearchOther.visible()
                        page = 0
                        filter()
                        hideSoftInput(binding.etSearch)
                    }
                }
                return true
            }
        })
        // Typing only switches which buttons are shown; keyword and results change only through
        // the search button, the IME action or the clean button.
        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (binding.etSearch.text.toString().isNotEmpty()) {
                    binding.llSearchClean.visible()
                    binding.llSearchBtn.visible()
                    binding.llSearchOther.gone()
                } else {
                    binding.llSearchClean.gone()
                    binding.llSearchOther.visible()
                    binding.llSearchBtn.gone()
                }
            }
        })

        // Drives the back-to-top button from the scroll position.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(scrollY)
        })
        binding.llFolderToTop.clickNoRepeat { binding.scrollView.scrollTo(0, 0) }
        // First registration as selection count listener; onResume repeats it whenever the screen
        // returns.
        SelectFolderAndCardExt.setNodeSelectListener(this)
        SelectFolderAndCardExt.setCardSelectListener(this)
    }

    /**
     * Reloads folder data and the first card page together. In multi-select it also clears the
     * shared selection lists.
     */
    private fun refresh() {
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        page = 0
        if (isNotice) {
            // The third argument is false for a screen opened from a notice and true otherwise.
            mViewModel.getFolder(
                folderId,
                page,false
            )
            binding.llFolderSave.visibility = View.VISIBLE
        }else {
            mViewModel.getFolder(
                folderId,
                page,true
            )
        }
        filter() //筛选
        if (multiSelectModel) {
            SelectFolderAndCardExt.cardSelectList.clear()
            SelectFolderAndCardExt.nodeSelectList.clear()
        }
    }

    /**
     * Asks for the next page with the same query; setCardData appends it because page is no longer
     * 0.
     */
    private fun loadMore() {
        page++
        filter()
    }

    /**
     * Builds the card query from the current state. With folder 7, child mode and a 1–5 MB size
     * filter the JSON is {"folderId":7,"child":true,"size":{"start":1048576,"end":5242880}}.
     * Filter parts are added only while isFilter is true; a keyword also runs a folder search. The
     * query goes to folderFilterViewModel with page, order and sort, and its cards arrive in
     * setCardData.
     */
    private fun filter() {
        // Runs first so the child folder list's visibility matches the active filters before
        // results arrive.
        switchFilterUI()
        val queryBean = JSONObject()
        queryBean.put("folderId", folderId)
        if (isShowChildCard) {
            queryBean.put("child", true)
        }
        if (isFilter) {
            if (selectCreatTime) {
                val time = JSONObject()
                time.put("start", startCreateTime)
                time.put("end", endCreateTime)
                queryBean.put("time", time)
            }
            if (selectFormat) {
                // Keys are joined with commas and the leading one dropped, so jpg and png give
                // "jpg,png"; an empty format list adds nothing even when selectFormat is true.
                if (formats.isNotEmpty()) {
                    var typeStr = ""
                    for (format:FilterFormatBean in formats) {
                        typeStr += ",${format.key}"
                    }
                    typeStr = typeStr.substring(1)//去掉第一个逗号
                    queryBean.put("documenttype", typeStr)
                }
            }
            // Width and height ranges are sent as separate start/end objects under "resolution".
            if (selectMeasure) {
                val resolution = JSONObject()
                val widthObj = JSONObject()
                widthObj.put("start", startWidth)
                widthObj.put("end", endWidth)

                val heightObj = JSONObject()
                heightObj.put("start", startHeight)
                heightObj.put("end", endHeight)

                resolution.put("height", heightObj)
                resolution.put("width", widthObj)

                queryBean.put("resolution", resolution) //尺寸
            }
            if (selectSize) {
                val size = JSONObject()
                // Converts megabytes to bytes with Long arithmetic, so 5 gives 5242880.
                size.put("start", startSize*1024L*1024L)
                size.put("end", endSize*1024L*1024L)
                queryBean.put("size", size) //大小
            }
            // Labels are joined the same way as formats: "a" and "b" give "a,b".
            if (selectLabel) {
                if (labelList.isNotEmpty()) {
                    val sbf = StringBuffer("")
                    labelList.forEach {
                        sbf.append(",$it")
                    }
                    var text = sbf.toString()
                    text = text.substring(1)//去掉第一个逗号
                    Timber.i("--------sbf=$text")
                    queryBean.put("labels", text) //标签
                }
            }
        }
        // A keyword search always covers subfolders, even with child-card mode off, and the
        // keyword is lowercased.
        if (keyword.isNotEmpty()) {
            //搜索卡片
            queryBean.put("child", true)
            queryBean.put("keyword", keyword.lowercase())
            // The folder search uses its own query with page 0 and fixed "desc" order by
            // "created_at", independent of the card sort.
            val queryBean2 = JSONObject()
            queryBean2.put("folderId", folderId)
            queryBean2.put("child", true)
            queryBean2.put("keyword", keyword.lowercase())
            val json = queryBean2.toString()
            Timber.i("------json2=$json")
            mViewModel.searchFolder(
                0,json,"desc","created_at",folderId
            )
        }
        val json = queryBean.toString()
        Timber.i("--------json=$json")
        folderFilterViewModel.filter(page, json, order, sort)
    }

    /**
     * Copies name, cover, parentId and rootId from the loaded folder and picks coverOne. A null
     * bean leaves every field unchanged.
     */
    private fun setFolderData(bean: FolderBean?) {
        bean?.apply {
            this@FolderCenterActivity.name = this.name
            this@FolderCenterActivity.cover = this.cover
            this@FolderCenterActivity.parentId = this.parentId
            this@FolderCenterActivity.rootId = this.rootId
            if (!TextUtils.isEmpty(this@FolderCenterActivity.cover)) {
                // Several covers give the first entry, a single cover is used as it is, and an
                // empty cover leaves coverOne as it was.
                if (this@FolderCenterActivity.cover.toString().contains(",")) {
                    val split: List<String> = this@FolderCenterActivity.cover.toString().split(",")
                    if (split.isNotEmpty()) {
                        coverOne = split[0]
                    }
                } else {
                    coverOne = this@FolderCenterActivity.cover
                }
            }
            // Re-binds both recyclers on every folder load, so a layout change saved on the server
            // is not applied here: layout only changes through the sort popup or GlobalData.
            switchLayout()
            // A notice screen shows one breadcrumb for this folder, marked as last so tapping it
            // does nothing.
            if (isNotice) {
                //通知跳转时只显示当前文件夹路径并隐藏更多
                val q = ArrayList<PathBean>()
                val bean = PathBean(this@FolderCenterActivity.folderId, 1, this@FolderCenterActivity.name, true)
                q.add(bean)
                pathAdapter?.setList(q)
                binding.llFolderMore.visibility = View.GONE
            }
        }
    }

    /**
     * Sets identity by comparing the root folder's owner with GlobalData.uid and copies
     * teamFolder. The owner gets the Add button; anyone else loses delete, More and Add and gets
     * Save.
     */
    private fun setRootFolderData(bean: FolderBean?) {
        bean?.apply {
            rootName = bean.name
            this@FolderCenterActivity.identity = if (bean.owner == GlobalData.uid) 0 else 5
            Timber.i("------id=$identity")
            this@FolderCenterActivity.teamFolder = bean.teamFolder
            binding.llFolderLayout.visibility = View.VISIBLE

            if (this@FolderCenterActivity.identity == 0) {
                //自己的文件夹
                binding.llFolderAdd.visibility = View.VISIBLE
            } else {
                //协作者
                //隐藏删除按钮
                binding.tvFolderCardDelete.visibility = View.GONE
                binding.llFolderMore.visibility = View.GONE
                binding.llFolderSave.visibility = View.VISIBLE
                binding.llFolderAdd.visibility = View.GONE
            }
        }
    }

    /**
     * Layout 0 uses 2 columns and layout 1 uses 3, both as staggered card grids over a grid of
     * child folders; layout 2 uses vertical lists with adapter3 and nodeAdapter3. Style 0 or 1
     * only changes adapter.setStyle. Each adapter gets the view models' current lists, sonFolders
     * and filterCards, so nothing is reloaded; any other layout or style value leaves the
     * recyclers unchanged.
     */
    private fun switchLayout(){
        when(layout){
            0-> {
                binding.rvFolderList.layoutManager = GridLayoutManager(this, 2)
                binding.rvFolderList.adapter = nodeAdapter
                nodeAdapter?.setList(mViewModel.sonFolders)
                when(style){
                    0 -> {
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(0)
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }
                    1 ->{
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(1)
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }
                }
            }
            1->{
                binding.rvFolderList.layoutManager = GridLayoutManager(this, 3)
                binding.rvFolderList.adapter = nodeAdapter2
                nodeAdapter2?.setList(mViewModel.sonFolders)
                when(style){
                    0 -> {
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(0)
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }
                    1 ->{
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(1)
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }
                }
            }
            2->{
                binding.rvFolderList.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
                binding.rvFolderList.adapter = nodeAdapter3
                nodeAdapter3?.setList(mViewModel.sonFolders)

                binding.recyclerView.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
                binding.recyclerView.adapter = adapter3
                adapter3?.setList(folderFilterViewModel.filterCards)
            }
        }
    }

    /**
     * The value from pageLiveData becomes the page that setCardData and loadMore work from.
     */
    private fun setPage(p: Int) {
        page = p
    }

    /**
     * Stops both refresh indicators, then fills the current layout's card adapter. An empty result
     * clears the list only on page 0 and always disables load more. Otherwise page 0 replaces and
     * later pages append.
     */
    private fun setCardData(list: List<CardBean>?) {
        checkData()
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        if (list.isNullOrEmpty()) {
            if (page == 0) {
                when(layout){
                    0->adapter?.setList(ArrayList())
                    1->adapter?.setList(ArrayList())
                    2->adapter3?.setList(ArrayList())
                }
            }
            //没有更多数据了
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        } else {
            when (page) {
                0 -> when(layout){
                    0->adapter?.setList(list)
                    1->adapter?.setList(list)
                    2->adapter3?.setList(list)
                }
                else -> {
                    when(layout){
                        0->adapter?.addData(list)
                        1->adapter?.addData(list)
                        2->adapter3?.addData(list)
                    }

                }
            }
            // A page shorter than 20 cards, e.g. 13, is taken as the last one and disables load
            // more.
            if (list.size < 20) {
                //没有更多数据了
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
            // While "select all" is on, newly loaded cards join the selection too, skipping
            // duplicates, and the count is reported.
            if (cardAllSelect) {
                list.forEach {
                    if (!SelectFolderAndCardExt.cardSelectList.contains(it)) {
                        SelectFolderAndCardExt.cardSelectList.add(it)
                    }
                }
                SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
            }
        }
        //搜索或者筛选，下拉刷新无效
        if (isFilter || !TextUtils.isEmpty(keyword)) {
            binding.swipeRefreshLayout.setEnableRefresh(false)
        }
    }

    /**
     * Five entries clear isAddNode. With two or more crumbs the bar scrolls to the last one, the
     * current folder.
     */
    private fun setPathData(list: List<PathBean>?) {
        list?.let {
            pathAdapter?.setList(it)
            //最多五层，到了以后不允许新增子层级
            if (it.size == 5) isAddNode = false
            if (it.size >= 2) {
                binding.rvFolderTitle.scrollToPosition(it.size - 1)
            }
        }
    }

    /**
     * Always makes the child folder list visible, even when a filter had hidden it.
     */
    private fun setNodeData(list: List<InsideFolderBean>?) {
        binding.rvFolderList.visibility = View.VISIBLE
        checkData()
        if (list.isNullOrEmpty()) {
            when(layout){
                0->nodeAdapter?.setList(ArrayList())
                1->nodeAdapter2?.setList(ArrayList())
                2->nodeAdapter3?.setList(ArrayList())
            }
        } else {
            when (layout) {
                0 -> nodeAdapter?.setList(list)
                1 -> nodeAdapter2?.setList(list)
                2 -> nodeAdapter3?.setList(list)
            }
        }
    }

    /**
     * In multi-select a tap toggles the folder in the shared selection, reports the new count and
     * redraws the whole list; outside it the tap opens the folder.
     */
    private fun nodeItemClickListener(position: Int) {
        if (multiSelectModel) {
            // position indexes mViewModel.sonFolders, the list switchLayout gave the adapter.
            val node = mViewModel.sonFolders[position]
            if (SelectFolderAndCardExt.nodeSelectList.contains(node)) {
                SelectFolderAndCardExt.nodeSelectList.remove(node)
            } else {
                SelectFolderAndCardExt.nodeSelectList.add(node)
            }
            SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)
            when(layout){
                0->nodeAdapter?.notifyDataSetChanged()
                1->nodeAdapter2?.notifyDataSetChanged()
                2->nodeAdapter3?.notifyDataSetChanged()
            }
        } else {
            goFolderNodeActivity(position)
        }
    }

    /**
     * Breadcrumb click: the last crumb is the folder shown here and does nothing; any other crumb
     * opens that folder in a new instance of this screen, as a sub-folder click does.
     */
    private fun pathItemClick(position: Int) {
        // The last crumb is marked isLast and does nothing; isNeedRefresh makes this screen reload
        // when the user comes back.
        val pathBean = pathAdapter?.getItem(position)
        if (pathBean != null && !pathBean.isLast) {
            isNeedRefresh = true
            val intent = Intent(this, FolderCenterActivity::class.java)
            intent.putExtra("folderId", pathBean.folderId)
            startActivity(intent)
        }
    }

    /**
     * The back-to-top button shows only while the page is scrolled down.
     */
    private fun onScrollChanged(scrollY: Int) {
        if (scrollY > 0) {
            binding.llFolderToTop.visibility = View.VISIBLE
        } else {
            binding.llFolderToTop.visibility = View.GONE
        }
    }

    /**
     * Opens the child folder in a new instance of this screen and marks this one to reload when it
     * resumes.
     */
    private fun goFolderNodeActivity(position: Int) {
        val bean = mViewModel.sonFolders[position]
        isNeedRefresh = true
        val intent = Intent(this, FolderCenterActivity::class.java)
        intent.putExtra("folderId", bean.folderId)
        startActivity(intent)
    }

    /**
     * In multi-select a tap toggles the card in the shared selection and redraws only that item;
     * otherwise the card opens in CardActivity2.
     */
    private fun cardItemClick(position: Int) {
        if (multiSelectModel) {
            // position indexes folderFilterViewModel.filterCards, the list switchLayout gave the
            // adapter.
            val card = folderFilterViewModel.filterCards[position]
            if (SelectFolderAndCardExt.cardSelectList.contains(card)) {
                SelectFolderAndCardExt.cardSelectList.remove(card)
            } else {
                SelectFolderAndCardExt.cardSelectList.add(card)
            }
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
            when(layout){
                0-> adapter?.notifyItemChanged(position)
                1->adapter?.notifyItemChanged(position)
                2->adapter3?.notifyItemChanged(position)
            }
        } else {
            goCardActivity(position)
        }
    }

    /**
     * Passes position, page and the folder so the viewer can work over the same card list;
     * "isFromSearch" is added when a filter or keyword is active.
     */
    private fun goCardActivity(position: Int) {
        val intent = Intent(this, CardActivity2::class.java)
        intent.putExtra("folderId", folderId)
        intent.putExtra("position", position)
        intent.putExtra("pageIndex", page)
        intent.putExtra("dataType", FilterDataType.Folder)
        if (isFilter || !TextUtils.isEmpty(keyword)) {
            intent.putExtra("isFromSearch", true)
        }
        startActivity(intent)
    }

    /**
     * switchModel clears the shared selection before this card is added, so a long press always
     * starts a selection of exactly one card.
     */
    private fun cardSetSelect(position: Int) {
        binding.swipeRefreshLayout.setEnableRefresh(false)
        multiSelectModel = true
        switchModel()
        val card = folderFilterViewModel.filterCards[position]
        SelectFolderAndCardExt.cardSelectList.add(card)
        SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
        when(layout){
            0->adapter?.notifyItemChanged(position)
            1->adapter?.notifyItemChanged(position)
            2->adapter3?.notifyItemChanged(position)
        }
    }

    /**
     * Same as cardSetSelect for a child folder: the selection starts with this folder only.
     */
    private fun nodeSetSelect(position: Int) {
        binding.swipeRefreshLayout.setEnableRefresh(false)
        multiSelectModel = true
        switchModel()
        val node = mViewModel.sonFolders[position]
        SelectFolderAndCardExt.nodeSelectList.add(node)
        SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)
        when(layout){
            0->nodeAdapter?.notifyItemChanged(position)
            1->nodeAdapter2?.notifyItemChanged(position)
            2->nodeAdapter3?.notifyItemChanged(position)
        }
    }

    /**
     * Called through SelectFolderAndCardExt.cardSelectListener whenever the card selection
     * changes.
     */
    override fun setCount(count: Int) {
        selectCardCount = count
        setSelectCount()
    }

    /**
     * Called through SelectFolderAndCardExt.nodeSelectListener whenever the folder selection
     * changes.
     */
    override fun setSelectFolderCount(count: Int) {
        selectFolderNodeCount = count
        setSelectCount()
    }

    /**
     * 设置选中数目
     */
    private fun setSelectCount(){
        // With nothing selected the title falls back to the batch text. Otherwise folder and card
        // counts are appended in that order, e.g. 2 folders and 3 cards give both parts, 0 folders
        // and 3 cards only the card part.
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
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
            SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)
        }else{
            cardAllSelect=true
            binding.tvFolderBarSelect.text="全不选"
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
        // A new popup is built each time; it receives the team flag, and a click closes it before
        // dispatching on the tapped item's id.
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
                        // cameraType picks the capture path in getCameraPermission once the base
                        // class grants the camera: 0 picker camera, 1 custom camera, 2 video.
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
                        // Only the folder owner (identity 0) may create a child folder.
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
        // Lets the user pick up to 30 images and 30 videos and queues each into
        // GlobalData.waitUploadCardLists before opening the upload preview. A null or empty result
        // does nothing.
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
                    if (result == null || result.size == 0){
                        return
                    }
                    // Snapshot of the queue size: if a later item throws, the loop in catch
                    // removes only what this call added, e.g. 2 queued before, 3 picked, the third
                    // fails → the list is cut back to 2.
                    val queued = GlobalData.waitUploadCardLists.size
                    try {
                        for (item in result){
                            val bean=PreviewUploadCardBean()
                            val path=item.realPath
                            // The name is the part after the last "/", or the current time in
                            // milliseconds when the path has no slash.
                            var name=System.currentTimeMillis().toString()
                            if (path.contains("/")){
                                val index=path.lastIndexOf("/")
                                name=path.substring(index+1)
                            }
                            bean.name=name
                            bean.path=path
                            bean.folderId=folderId
                            bean.folderName=name
                            bean.isTeam=teamFolder
                            GlobalData.waitUploadCardLists.add(bean)
                        }
                        pickUploadFolder()
                    }catch (e:Exception){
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

    /**
     * 打开相机
     */
    private fun openCamera(){
        // Same queueing as openAlbum, for photos taken with the picker's camera.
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
                    val queued = GlobalData.waitUploadCardLists.size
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
                            bean.isTeam=teamFolder
                            GlobalData.waitUploadCardLists.add(bean)
                        }
                        pickUploadFolder()
                    }catch (e:Exception){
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

    /**
     * 跳转到文件上传
     */
    private fun goUploadFileActivity(){
        // Passes the folder, its name and team flag so the file picker can upload into this
        // folder.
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
        // An empty name keeps the popup open with a toast. A current folder with rootId 0 is
        // itself the root, so its own id is sent as root; otherwise rootId is sent. Example:
        // folder 12 in root 5 sends parent 12 and root 5.
        inputPopup?.dismiss()
        inputPopup = null
        inputPopup = InputPopup(this, 30, "请输入文件板名称", "", object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                val content: String? = inputPopup?.getInputContent()
                if (TextUtils.isEmpty(content)) {
                    showToast("文件板名称不能为空！")
                    return
                }
                inputPopup?.dismiss()
                if (teamFolder){//为团队文件夹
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
        // Every mode change starts from an empty selection: counts, "select all" and the shared
        // lists are reset. Entering multi-select hides Add, More and folder info and shows the
        // action bar, with delete only for the owner and share hidden for team folders. Leaving
        // restores them, except that a notice screen keeps Add and More hidden. Only the current
        // layout's two adapters get the new mode.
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
            if (isNotice){//如果是公告文件夹则不能创建文件和创建子文件夹
                binding.llFolderAdd.visibility=View.GONE
                binding.llFolderMore.visibility=View.GONE
            }
            binding.swipeRefreshLayout.setEnableRefresh(true)
        }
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

    private fun setRefreshData(flag: Boolean) {
        // false is ignored; true reloads after one second through handler message 1.
        if (flag) {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    /**
     * Ignores the folder id and reloads at once.
     */
    private fun setRefreshData(folderId: Int) {
        refresh()
    }

    // 批量删除确认弹窗
    private fun showDeleteCardDialog(selectCardList: MutableList<CardBean>, selectFolderList: List<InsideFolderBean>) {
        // A popup still showing is closed before the new one replaces it.
        if (attentionPopup != null && attentionPopup!!.isShowing) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = AttentionPopup(this@FolderCenterActivity, "确定要删除所选内容吗？", object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                attentionPopup?.dismiss()
                when (v.id) {
                    R.id.tvPopupRight -> {
                        // All selected cards go in one "remove" call with comma-joined ids, e.g.
                        // cards 3 and 8 give "3,8"; folders are removed one call each.
                        if (selectCardList.size > 0) {
                            val sb = StringBuffer()
                            for (card in selectCardList) {
                                sb.append("," + card.cardId)
                            }
                            val cardIds = sb.toString().substring(1)
                            mViewModel.multipleChoice(folderId, "remove", cardIds)
                        }
                        if (selectFolderList.size > 0) {
                            // A copy: an answer that is already there when asked for ends the
                            // removal at once, and its refresh() clears the shared selection.
                            for (folder in selectFolderList.toList()) {
                                if (teamFolder) {
                                    teamViewModel.operateTeamFolder(folder.folderId, folder.parentId, rootId, "remove", "")
                                } else {
                                    mViewModel.operateFolder(folder.folderId, folder.parentId, rootId, "remove", "")
                                }
                            }
                        }
                        // Multi-select ends as soon as the requests are sent, not when they
                        // finish.
                        multiSelectModel = false
                        binding.swipeRefreshLayout.setEnableRefresh(true)
                        switchModel()

                    }
                }
            }
        })
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.popupGravity = Gravity.CENTER
        attentionPopup?.showPopupWindow()
    }

    /**
     * Parses the root folder's member list with Gson. The owner may remove the team folder only
     * when at most one member is listed; anyone else sends the request without the check. A parse
     * failure does nothing.
     */
    private fun deleteTeamFolder(folderId: Int, parentId: Int, rootId: Int) {
        try {
            val members: MutableList<Any> = mutableListOf()
            members.clear()
            val members2 = mViewModel.rootFolderBean?.members.toString()
            if (!TextUtils.isEmpty(members2)) {
                val gson = Gson()
                val list: List<Any> = gson.fromJson(
                    members2, object : TypeToken<List<Any>>() {}.type
                )
                if (identity == 0) {
                    if (list.size > 1) {
                        showToast("该团队还有其他成员，无法删除团队！")
                    } else {
                        teamViewModel.operateTeamFolder(folderId, parentId, rootId, "remove", "")
                    }
                } else {
                    teamViewModel.operateTeamFolder(folderId, parentId, rootId, "remove", "")
                }
            }
        } catch (exception: Exception) {
        }
    }

    // 删除单个文件/文件夹
    private fun deleteFolderSuccess(folderId: Int) {
        // Deleting the folder shown here closes this screen and marks other folder screens for
        // reload. Any other deletion closes the screen showing the deleted folder and reloads this
        // one.
        if (isDeleteCurrentFolder) {// 当前文件夹被删除
            isDeleteCurrentFolder = false
            EventBus.getDefault().post(RefreshCardEvent(true))
            finish()
        } else {
            EventBus.getDefault().post(FinishFolderActivityEvent(folderId))
            refresh()
        }
    }

    // 批量复制，移动/剪切后
    private fun fileCopyOrMove(selectFolderId: Int, fileoperation: String, team: Boolean) {
        // 不能添加自身文件夹
        if (selectFolderId == folderId) {
            // Copying or moving into the folder shown here is refused before anything is sent.
            showToast("您选择的是当前文件夹，请选择其他文件夹！")
            return
        }
        val selectCardList = SelectFolderAndCardExt.getCardSelectList()
        val selectFolderList = SelectFolderAndCardExt.getNodeSelectList()
        // Cards are copied with addFiles and the destination's team flag, or moved with one
        // multipleChoice call of comma-joined ids.
        if (selectCardList.size > 0) {
            if ("copy" == fileoperation) {
                mViewModel.addFiles(selectFolderId, selectCardList, team)
            } else {
                val sb = StringBuffer()
                for (card in selectCardList) {
                    sb.append("," + card.cardId)
                }
                val cardIds = sb.toString().substring(1)
                mViewModel.multipleChoice(selectFolderId, fileoperation, cardIds)
            }
        }
        // Folders go one request each. The root id is the picked folder's rootId, or the
        // destination itself when that is 0. In a team folder a copy goes through mViewModel and a
        // move through teamViewModel.
        if (selectFolderList.size > 0) {
            if (teamFolder){
                var rootId = GlobalData.selectFolder?.rootId ?:0
                if (rootId == 0)
                    rootId = selectFolderId
                if ("copy" == fileoperation){
                    for (folder in selectFolderList) {
                        mViewModel.operateFolder(folder.folderId, selectFolderId,
                            rootId, "copy", "")
                    }
                }else{
                    for (folder in selectFolderList) {
                        teamViewModel.operateTeamFolder(folder.folderId, selectFolderId,
                            rootId, "move", "")
                    }
                }
            }else{
                var rootId = GlobalData.selectFolder?.rootId ?:0
                if (rootId == 0)
                    rootId = selectFolderId
                if ("copy" == fileoperation){
                    for (folder in selectFolderList) {
                        mViewModel.operateFolder(folder.folderId, selectFolderId,
                            rootId, "copy", "")
                    }
                }else{
                    for (folder in selectFolderList) {
                        mViewModel.operateFolder(folder.folderId, selectFolderId,
                            rootId, "move", "")
                    }
                }
            }

        }
        if ("move" == fileoperation) {
        }
        // Multi-select ends right after the requests are sent.
        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()

    }

    // 单个复制，移动/剪切后
    private fun singleFileCopyOrMove(selectFolderId: Int, fileoperation: String, team: Boolean) {
        // 不能添加自身文件夹
        if (selectFolderId == folderId) {
            showToast("您选择的是当前文件夹，请选择其他文件夹！")
            return
        }
        // Acts on the card at selectCardPosition only; the shared selection is not used.
        val selectCardList = mutableListOf<CardBean>()
        val selectCard = folderFilterViewModel.filterCards[selectCardPosition]
        selectCardList.add(selectCard)
        if ("copy" == fileoperation) {
            mViewModel.addFiles(selectFolderId, selectCardList, team)
        } else {
            mViewModel.multipleChoice(selectFolderId, fileoperation, selectCard.cardId.toString())
        }

    }

    private fun showShareDialog(){
        // The friend entry opens the contact picker, whose result returns to shareLauncher as
        // "select" and opens the share preview. The WEIXIN entry asks for a share id for either
        // the current folder or the current selection; the id arrives in setShareFiles.
        shareDialog = FolderShareDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareDialog?.dismiss()
                when (v.id) {
                    R.id.item_friend_ll -> {
                        val intent = Intent(this@FolderCenterActivity, SelectContactsActivity::class.java)
                        intent.putExtra("array", ArrayList<Any>())
                        shareLauncher.launch(intent)
                    }
                    R.id.item_wx_ll -> {
                        if (isShareFolder){
                            val folders :MutableList<FolderBean> = mutableListOf()
                            mViewModel.folderBean?.let {  folders.add(it)  }
                            mViewModel.shareFiles2(folders, mutableListOf())
                        }else{
                            mViewModel.shareFiles(SelectFolderAndCardExt.getNodeSelectList(), SelectFolderAndCardExt.getCardSelectList())
                        }
                    }
                }
            }
        })
    }

    private fun showCardShareFormatPopup(cards: MutableList<CardBean>){
        // Entry one falls back to the normal share dialog; entry two merges the images into one
        // long image, limited to 10 cards.
        shareFormatPopup = CardShareFormatPopup(this@FolderCenterActivity, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareFormatPopup?.dismiss()
                if (v.id == R.id.item_one_ll) {
                    showShareDialog()
                }
                else if (v.id == R.id.item_two_ll) {
                    if (cards.size > 10){
                            showToast("一次最多可选择10张图片拼合！")
                    }else{
                        showLongImagePopup(cards)
                    }
                }
            }
        })
        shareFormatPopup?.popupGravity = Gravity.BOTTOM
        shareFormatPopup?.showPopupWindow()
    }

    private fun showLongImagePopup(cards: MutableList<CardBean>){
        Timber.i("------showLongImagePopup------")
        // WEIXIN sets sharePlatType 1 and starts generating at once. The friend entry sets
        // sharePlatType 0 and stores the cards, name and folder first; generation then starts only
        // after the share preview is confirmed.
        shareLongImagePopup = ShareLongImagePopup(this@FolderCenterActivity, cards,object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareLongImagePopup?.hideSoftKeyBoard()
                shareLongImagePopup?.dismiss()
                if (v.id == R.id.item_wx_ll) {
                    isLongImageShare = true
                    sharePlatType = 1
                    showLoading("正在生成长图...")
                    val name = shareLongImagePopup?.getInputText()?:""
                    longImageViewModel.cards = cards
                    longImageViewModel.name = name
                    longImageViewModel.folderId = folderId
                    longImageViewModel.createLongImage()
                }else if (v.id == R.id.item_friend_ll) {
                    isLongImageShare = true
                    sharePlatType = 0
                    val name = shareLongImagePopup?.getInputText()?:""
                    longImageViewModel.cards = cards
                    longImageViewModel.name = name
                    longImageViewModel.folderId = folderId
                    val intent = Intent(this@FolderCenterActivity, SelectContactsActivity::class.java)
                    intent.putExtra("array", ArrayList<Any>())
                    shareLauncher.launch(intent)
                }
            }
        })
        shareLongImagePopup?.popupGravity = Gravity.BOTTOM
        shareLongImagePopup?.showPopupWindow()
    }

    private fun setShareFiles(shareId: String?){
        // An empty id only shows a toast. A whole-folder share or any selected folder uses a
        // folder thumbnail; a cards-only selection uses the first card's icon.
        if (TextUtils.isEmpty(shareId)){
            showToast("分享出现问题，请重试！")
            return
        }
        this.shareId = shareId.toString()
        if(isShareFolder){
            getShareFolderThumb()
        }else{
            if (SelectFolderAndCardExt.getNodeSelectList().size > 0){
                getShareFolderThumb()
            }else{
                getShareThumb()
            }
        }
    }

    // 分享到友盟
    private fun share(type: Int, thumb: String?) {
        // Type 1 is WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, and any other value keeps WEIXIN. The card's
        // path carries shareId, so setShareFiles must have stored it first.
        var shareType = SHARE_MEDIA.WEIXIN
        when(type){
            1 -> shareType = SHARE_MEDIA.WEIXIN
            2 -> shareType = SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> shareType = SHARE_MEDIA.QQ
        }
        val umMin = UMMin("https://www.share-landing.example/")
        // An empty thumb sets no thumbnail; a thumb that fails to load as a bitmap falls back to
        // the app logo.
        if (!TextUtils.isEmpty(thumb)){
            try {
                val bitmap = ImageUtils.getBitmap(thumb)
                umMin.setThumb(UMImage(this, bitmap))
            } catch (e: Exception) {
                umMin.setThumb(UMImage(this, R.mipmap.ic_logo))
            }
        }
        // The title is shareName or a default text; a long image share replaces it with
        // shareMessage, or a fixed title when the message is empty.
        umMin.setTitle(shareName?:"分享给你一个文件板")
        if (isLongImageShare){
            if ( TextUtils.isEmpty(shareMessage)){
                umMin.setTitle("长图分享")
            }else{
                umMin.setTitle(shareMessage)
            }
        }
        umMin.description = "分享给你一个文件板"
        umMin.path = "pages/otherShare/otherShare?shardId=$shareId"
        umMin.userName = "YOUR_MINI_PROGRAM_USER_NAME"
        ShareAction(this).withMedia(umMin).setPlatform(shareType).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                Log.i("---onStart--","-----1----------$share_media")
            }

            override fun onResult(share_media: SHARE_MEDIA) {
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                showToast("分享失败！")
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                showToast("分享取消！")
            }

        }).share()
    }

    private fun getShareThumb() {
        // In multi-select cards is the shared selection list itself, so everything needed is read
        // from it before switchModel clears that list below.
        val cards: MutableList<CardBean> = if (multiSelectModel) {
            SelectFolderAndCardExt.cardSelectList
        } else {
            mutableListOf(folderFilterViewModel.filterCards[selectCardPosition])
        }
        if (cards.size != 0) {
            shareCardId = cards[0].cardId
            shareName = cards[0].name
            cardViewModel.getShareCardThumb(cards[0].icon.toString())
        } else {
            showToast("您还没有选择要分享的文件")
        }
        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()
    }

    /**
     * Picks the thumbnail source in the numbered cases; every path ends by clearing isShareFolder
     * and leaving multi-select.
     */
    private fun getShareFolderThumb() {
        Timber.i("-----------cover=$coverOne")
        if (isShareFolder) {//分享文件夹
            if (coverOne.isNullOrEmpty()) {//1：文件夹没有封面，显示第一个卡片图：卡片列表没内容(空文件夹)，显示logo
                // An empty folder without a cover asks for the first card's icon; with no cards it
                // searches the first child folder's files, and with neither it shares without a
                // thumbnail.
                if (folderFilterViewModel.filterCards.size > 0) {//卡片列表有内容
                    cardViewModel.getShareCardThumb(folderFilterViewModel.filterCards[0].icon.toString())
                }
                //2：文件夹没有封面，显示第一个文件夹封面：卡片列表没内容，文件夹列表有内容
                else if (mViewModel.sonFolders.size > 0) {
                    val folderId = mViewModel.sonFolders[0].folderId
                    val jsonObject = JSONObject()
                    jsonObject.put("folderId", folderId)
                    val searchParam = jsonObject.toString()
                    cardViewModel.filterFolderAllFilesForThumb(page, searchParam, order, sort)
                } else {
                    setShareThumb("")
                }
            }
            //3：文件夹有封面
            else {
                cardViewModel.getShareCardThumb(coverOne.toString())
            }
        } else {//分享文件
            // Only the first selected folder is used. Exactly one cover is used as it is, a folder
            // without a cover but with one card uses that card's icon, and several covers, e.g.
            // "a,b", give no thumbnail.
            val fileCover = SelectFolderAndCardExt.nodeSelectList[0].cover
            val cards = SelectFolderAndCardExt.nodeSelectList[0].cards
            val split = fileCover?.split(",")
            val note = if (fileCover.isNullOrEmpty() || (split == null || split.isEmpty())) {
                if (cards?.size == 1) {//4：文件没有封面,但文件中只有一个卡片，用卡片图
                    cards.let {
                        it[0].icon
                    }
                } else ""
            } else if (split.size == 1) {//5：文件有一个封面
                split[0]
            } else ""
            if (note.isNullOrEmpty()) {//6：没有可用的封面
                setShareThumb("")
            } else {
                cardViewModel.getShareCardThumb(note)
            }
        }
        isShareFolder = false
        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()
    }

    /**
     * Every share that goes through a thumbnail uses platform type 1, WEIXIN.
     */
    private fun setShareThumb(path: String) {
        Timber.i("-----------coverP=$path")
        share(1, if (path.isEmpty()) "" else path)
    }

    private fun shareFriend(arr: ArrayList<FriendBean>, content: String) {
        // Receivers are joined uids, e.g. uids 4 and 9 give "4,9". In multi-select each selected
        // folder is shared in its own call and all selected cards in a single call, then
        // multi-select ends.
        val sb = StringBuilder()
        for (fb in arr) {
            sb.append("," + fb.uid)
        }
        val receiver = sb.toString().substring(1)
        if (multiSelectModel) {
            val cardBeans = SelectFolderAndCardExt.cardSelectList
            val nodeBeans = SelectFolderAndCardExt.nodeSelectList
            if (cardBeans.size == 0 && nodeBeans.size == 0) {
                showToast("你还没有选择文件！")
                return
            }
            if (nodeBeans.size > 0) {
                for (node in nodeBeans) {
                    mViewModel.share(receiver, content, "folder", node.folderId.toString())
                }
            }
            if (cardBeans.size > 0) {
                val cardIds = StringBuffer()
                for (card in cardBeans) {
                    cardIds.append("," + card.cardId)
                }
                val value = cardIds.toString().substring(1)
                Timber.i("---------value=$value")
                mViewModel.share(receiver, content, "file", value)
            }
            multiSelectModel = false
            binding.swipeRefreshLayout.setEnableRefresh(true)
            switchModel()
        } else {
            if (shareType == 1) {
                mViewModel.share(receiver, content, "folder", shareFolderId.toString())
            } else {
                val cardBean = folderFilterViewModel.filterCards[selectCardPosition]
                mViewModel.share(receiver, content, "file", cardBean.cardId.toString())
            }
        }
    }

    private fun cardSelectManger(type: Int) {
        // Clears any earlier long image choice so only the format popup of this share can set it
        // again.
        isLongImageShare = false
        val cardBeans = SelectFolderAndCardExt.cardSelectList
        val nodeBeans = SelectFolderAndCardExt.nodeSelectList
        if (cardBeans.size == 0 && nodeBeans.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        val hasFolders = nodeBeans.size > 0
        when (type) {
            0 -> {//分享
                // The share name is the first folder's name, or the first card's name when no
                // folder is selected, with a suffix whenever more than one item is selected.
                if (nodeBeans.size > 0) {
                    shareName = nodeBeans[0].name
                    if (nodeBeans.size > 1 || cardBeans.size > 0) {
                        shareName += "等多个文件"
                    }
                } else {
                    shareName = cardBeans[0].name
                    if (cardBeans.size > 1) {
                        shareName += "等多个文件"
                    }
                }
                // Any selected folder or a single card goes straight to the share dialog. Several
                // cards are filtered to images: at most one image uses the dialog, more open the
                // format popup with only the image cards.
                if (nodeBeans.size > 0 || cardBeans.size == 1) {
                    showShareDialog()
                } else {
                    val imageCardArrays = mutableListOf<CardBean>()
                    cardBeans.forEach {
                        if (cardIsImage(it)) {
                            imageCardArrays.add(it)
                        }
                    }
                    if (imageCardArrays.size <= 1) {//图片卡片不超过一张
                        showShareDialog()
                    } else {//多张图片，选择分享格式
                        showCardShareFormatPopup(imageCardArrays)
                    }
                }
            }
            // "flag" tells the folder picker whether folders are part of the selection; the result
            // is handled as operateType 0.
            1 -> {//复制
                operateType = 0
                val intent = Intent(this, SelectLibActivity::class.java)
                intent.putExtra("title", "复制")
                intent.putExtra("flag", hasFolders)
                shareLauncher.launch(intent)
            }
            2 -> {//下载文件
                // Folders cannot be downloaded; the toast is shown but the selected cards are
                // still downloaded and multi-select ends.
                if (nodeBeans.size > 0) {
                    showToast("暂不支持文件板下载！")
                }
                mViewModel.downloadFiles(cardBeans)
                multiSelectModel = false
                binding.swipeRefreshLayout.setEnableRefresh(true)
                switchModel()
            }
            3 -> {//删除
                showDeleteCardDialog(cardBeans, nodeBeans)
            }
            4 -> {//移动
                operateType = 1
                val intent = Intent(this, SelectLibActivity::class.java)
                intent.putExtra("title", "移动")
                intent.putExtra("flag", hasFolders)
                shareLauncher.launch(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UMShareAPI is handed every result so its share callbacks run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // Request 100 is the system video capture from openVideo. The file is queued like album
        // picks and the upload preview opens; a missing path or any exception queues nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {//录像
            val uri = data?.data
            val file = uri?.let { UriUtils.uri2File(it) }
            val filePath = file?.path
            if (!filePath.isNullOrEmpty()) {
                try {
                    val uploadCard = PreviewUploadCardBean()
                    var fileName = System.currentTimeMillis().toString()
                    if (filePath.contains("/")) {
                        fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
                    }
                    uploadCard.name = fileName
                    uploadCard.path = filePath
                    uploadCard.folderId = folderId
                    uploadCard.folderName = fileName
                    uploadCard.isTeam = teamFolder
                    GlobalData.waitUploadCardLists.add(uploadCard)
                    pickUploadFolder()
                } catch (e: Exception) {

                }
            }
        }
    }

    private fun pickUploadFolder() {
        // A queue of exactly one item opens the single-file preview at index 0; any other size,
        // including items queued earlier, opens the multi-file preview. Both screens get
        // operateType 8.
        if (GlobalData.waitUploadCardLists.size == 1) {//只有一个待上传文件时预览单个文件
            val intent = Intent(this, ShowPreviewUploadActivity::class.java)
            intent.putExtra("title", "上传")
            intent.putExtra("operateType", 8)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderName", name)
            intent.putExtra("isTeamFolder", teamFolder)
            intent.putExtra("index", 0)
            startActivity(intent)
        } else {
            val intent = Intent(this, PreviewUploadImageActivity::class.java)
            intent.putExtra("title", "上传")
            intent.putExtra("operateType", 8)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderName", name)
            intent.putExtra("isTeamFolder", teamFolder)
            startActivity(intent)
        }
    }

    private fun requestAudioPermission() {
        // The recorder opens only when every requested permission is granted; a permanent denial
        // sends the user to the app's permission settings.
        val permission = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE) //需要的权限
        XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        goRecordAudioActivity()
                    } else {
                        showToast("您没有授予拍照权限，几何蛙无法使用录音功能！")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予录音权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@FolderCenterActivity, permissions)
                    } else {
                        showToast("您没有授予拍照权限，几何蛙无法使用录音功能！")
                    }
                }
            })
    }

    /**
     * Runs the capture path chosen in cameraType: 0 picker camera, 1 custom camera, 2 system
     * video, 3 goCaptureActivity.
     */
    override fun getCameraPermission() {
        super.getCameraPermission()
        when (cameraType) {
            0 -> {
                openCamera()
            }
            1 -> {
                goCustomCamera()
            }
            2 -> {
                openVideo()
            }
            3 -> {
                goCaptureActivity()
            }
        }
    }

    private fun openVideo() {
        // Request code 100 is matched in onActivityResult to queue the recorded video.
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        startActivityForResult(intent, 100)
    }

    private fun goRecordAudioActivity() {
        val recordAudioIntent = Intent(this, RecordAudioActivity::class.java)
        recordAudioIntent.putExtra("folderId", folderId)
        recordAudioIntent.putExtra("folderName", name)
        recordAudioIntent.putExtra("isTeamFolder", teamFolder)
        startActivity(recordAudioIntent)
    }

    private fun goCustomCamera() {
        val intent = Intent(this, MyCameraActivity::class.java)
        intent.putExtra("folderId", folderId)
        intent.putExtra("folderName", name)
        intent.putExtra("isTeamFolder", teamFolder)
        startActivity(intent)
    }

    private fun showFolderSortPopup() {
        sortPopup?.dismiss();
        sortPopup = null
        // Sort changes are stored in GlobalData and reload from page 0. A layout change is saved
        // on the folder only when identity <= 2 and the value differs, then the recyclers are
        // re-bound without reloading. A style change only re-binds.
        sortPopup = FolderSortPopup(
            this@FolderCenterActivity,
            layout,
            order,
            sort,
            style,
            object : FolderSortPopup.FolderSortListener {
                override fun sort(sort: String, order: String) {
                    this@FolderCenterActivity.sort = sort
                    this@FolderCenterActivity.order = order
                    GlobalData.libSortStyle = sort
                    GlobalData.libOrderStyle = order
                    refresh()
                }

                override fun layout(layout: Int) {
                    if (identity <= 2 && this@FolderCenterActivity.layout != layout) mViewModel.setFolder(
                        folderId, "layout", layout.toString()
                    )
                    this@FolderCenterActivity.layout = layout
                    GlobalData.libLayoutStyle = layout
                    switchLayout()
                }

                override fun setStyle(style: Int) {
                    this@FolderCenterActivity.style = style
                    GlobalData.libStyleStyle = style
                    switchLayout()
                }
            })
        sortPopup?.popupGravity = Gravity.BOTTOM or Gravity.RIGHT
        sortPopup?.showPopupWindow(binding.llFolderLayout)
    }

    private fun showUploadPopup(isFinished: Boolean) {
        // Only a true argument shows the toast and schedules its dismissal three seconds later.
        if (isFinished) {
            showUploadToast()
            handler.sendEmptyMessageDelayed(2, 3000L)
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in initView so a destroyed screen receives no more events.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // Back first leaves multi-select; only a second press closes the screen.
        if (multiSelectModel) {
            multiSelectModel = false
            binding.swipeRefreshLayout.setEnableRefresh(true)
            switchModel()
        } else {
            finish()
        }
    }

    private fun showCopySuccess(flag: Boolean) {
        // With identity <= 2 only a toast is shown. Otherwise the popup's confirm closes every
        // folder screen through FinishFolderEvent, then opens the destination when selectFolderId
        // > 0, or posts SwitchMainModelEvent(0) when there is no positive destination.
        if (identity <= 2){
            showToast("复制成功！")
        }else{
            copyAttentionPopup?.dismiss()
            copyAttentionPopup = null
            copyAttentionPopup = FolderCopyAttentionPopup(this, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    copyAttentionPopup?.dismiss()
                    if (v.id == R.id.tvPopupRight) {
                        if (selectFolderId > 0) {
                            //跳转到对应文件夹
                            EventBus.getDefault().post(FinishFolderEvent(true))
                            isNeedRefresh = true
                            val intent = Intent(this@FolderCenterActivity, FolderCenterActivity::class.java)
                            intent.putExtra("folderId", selectFolderId)
                            startActivity(intent)
                            finish()
                        }else{
                            EventBus.getDefault().post(FinishFolderEvent(true))
                            EventBus.getDefault().post(SwitchMainModelEvent(0))
                            finish()
                        }
                    }
                }
            })
            copyAttentionPopup?.setPopupGravity(Gravity.CENTER)
            copyAttentionPopup?.showPopupWindow()
        }
    }

    private fun showSharePreviewPopup(datas: ArrayList<FriendBean>){
        // A whole-folder share builds one entry from the current folder's data; otherwise the
        // selected folders are shown. The cards shown are always the shared card selection.
        var folderDatas: List<InsideFolderBean> = listOf()
        if (isShareFolder) {
            val fl = InsideFolderBean()
            fl.folderId = folderId
            fl.name = name
            fl.cards = mViewModel.folderBean?.cards?.toMutableList()
            fl.cover = mViewModel.folderBean?.cover
            folderDatas = listOf(fl)
        } else {
            folderDatas = SelectFolderAndCardExt.nodeSelectList
        }

        //组分享弹窗
        if (sharePreviewPopup != null) {
            sharePreviewPopup?.dismiss()
            sharePreviewPopup = null
        }

        sharePreviewPopup = SharePreviewPopup(
            this, SelectFolderAndCardExt.cardSelectList,
            folderDatas, datas,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    sharePreviewPopup?.dismiss()

                    // Any click, not only confirm, clears the whole-folder flag.
                    isShareFolder = false
                    if (v.id == R.id.tvPopupRight) {
                        // Confirming stores the message and friends for the asynchronous long
                        // image path, then either generates the long image or shares right away
                        // through shareFriend.
                        with(sharePreviewPopup?.getInputText() ?: "") {
                            shareMessage = this
                            shareFriends = datas
                            if (isLongImageShare) {
                                sharePlatType = 0
                                showLoading("正在生成长图...")
                                longImageViewModel.createLongImage()
                            } else {
                                shareFriend(datas, this)
                            }
                        }
                    }
                }
            }
        )
        sharePreviewPopup?.setPopupGravity(Gravity.CENTER)
        sharePreviewPopup?.showPopupWindow()
    }

    private fun goWriteBoardActivity(){
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("folderId", folderId)
        intent.putExtra("isTeamFolder", teamFolder)
        startActivity(intent)
    }

    /**
     * Opens an existing memo; the card id and title come from mViewModel.card.
     */
    private fun goWriteBoardActivity(memoId :String){
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("memoId", memoId)
        intent.putExtra("cardId", mViewModel.card?.cardId?.toInt())
        intent.putExtra("title", mViewModel.card?.name)
        startActivity(intent)
    }

    private fun openSourceFile(){
        // Acts on the first selected card. Memo cards open the write board with the source as
        // memoId, html opens a web view, and any other type first fetches a local file path that
        // setLocalFilePath handles.
        val cBean = SelectFolderAndCardExt.cardSelectList[0]
        val url = cBean.source ?: ""
        val fileType = cBean.documenttype
        if (TextUtils.isEmpty(url)){
            showToast("没有获取到源文件！")
        }else{
            if ("memo".equals(fileType, ignoreCase = true)){
                goWriteBoardActivity(url)
            }else if ("html".equals(fileType, ignoreCase = true)){
                goCommonWebViewActivity(cBean.name ?: "", url)
            }else{
                cardViewModel.getFileLocalPath(cBean)
            }
        }
    }

    private fun setLocalFilePath(path: String) {
        //获取到的文件路径
        Timber.i("-------path=$path")
        if (!TextUtils.isEmpty(path)) {
            // A card without a document type is treated as "jpg". The type picks the viewer: still
            // images, gif/svg, audio/video with the file name as title, office and text files in
            // the TBS reader, and anything else goes to shareFiles.
            val documenttype = SelectFolderAndCardExt.cardSelectList[0].documenttype ?: "jpg"
            if ("jpg".equals(documenttype, ignoreCase = true)
                || "png".equals(documenttype, ignoreCase = true)
                || "webp".equals(documenttype, ignoreCase = true)
                || "jpeg".equals(documenttype, ignoreCase = true)
                || "heif".equals(documenttype, ignoreCase = true)
            ) {
                //预览图片
                val intent = Intent(this, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("gif".equals(documenttype, ignoreCase = true)
                || "svg".equals(documenttype, ignoreCase = true)
            ) {
                val intent = Intent(this, OriginOtherImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("mp4".equals(documenttype, ignoreCase = true)
                || "3gp".equals(documenttype, ignoreCase = true)
                || "mp3".equals(documenttype, ignoreCase = true)
                || "wav".equals(documenttype, ignoreCase = true)
                || "aac".equals(documenttype, ignoreCase = true)
                || "flac".equals(documenttype, ignoreCase = true)) {
                val intent = Intent(this, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                intent.putExtra("title",path.substring(path.lastIndexOf("/") + 1))
                startActivity(intent)
            } else if ("txt".equals(documenttype, ignoreCase = true)
                || "ppt".equals(documenttype, ignoreCase = true)
                || "pptx".equals(documenttype, ignoreCase = true)
                || "doc".equals(documenttype, ignoreCase = true)
                || "docx".equals(documenttype, ignoreCase = true)
                || "xls".equals(documenttype, ignoreCase = true)
                || "xlsx".equals(documenttype, ignoreCase = true)
                || "pdf".equals(documenttype, ignoreCase = true)) {
                // Office, PDF and text files open in the TBS file reader; any exception is logged
                // and shown as a toast.
                try {
                    val bundle = HashMap<String, String>()
                    bundle["local"] = "true"
                    val localBundle = JSONObject()
                    try {
                        // A failure to add the package name is only printed; the reader still
                        // opens with the remaining options.
                        localBundle.put("pkgName", applicationContext.packageName)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                    bundle["style"] = "1"
                    bundle["menuData"] = localBundle.toString()
                    val callback = object : ValueCallback<String> {
                        override fun onReceiveValue(value: String?) {
                            Timber.i("----tbs----$value")
                        }
                    }
                    QbSdk.openFileReader(this, path, bundle, callback)
                } catch (e: Exception) {
                    Timber.i("----tbs----" + e.message)
                    showToast("文件打开失败！")
                }
            } else {
                shareFiles(File(path))
            }
        }
    }

//    筛选功能
    //    开启或是关闭筛选
    private fun startFilter() {
        // Closing the filter resets every filter flag, label and child-card mode and reloads.
        // Opening rebuilds the five entries in fixed order and resets the flags, but does not
        // reload, since the results are unchanged until a filter is confirmed.
        if (isFilter) {
            //关闭筛选
            binding.swipeRefreshLayout.setEnableRefresh(true)    //开启下拉刷新
            isFilter = false
            binding.rvFilterList.visibility = View.GONE
            binding.llShowChildCard.visibility = View.GONE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_white)
            binding.vFilterLine.visibility = View.GONE
            binding.rvFolderList.visibility = View.VISIBLE
            labelList.clear()
            selectFormat = false
            selectCreatTime = false
            selectLabel = false
            selectMeasure = false
            selectSize = false
            isShowChildCard = false
            binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_white_false)
            refresh()
        } else {
            //开启筛选
            binding.swipeRefreshLayout.setEnableRefresh(true)    //开启下拉刷新
            isFilter = true
            binding.rvFilterList.visibility = View.VISIBLE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_select)
            binding.vFilterLine.visibility = View.VISIBLE
            binding.llShowChildCard.visibility = View.VISIBLE
            binding.rvFolderList.visibility = View.VISIBLE
            if (isShowChildCard){
                isShowChildCard = false
                binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_white_false)
            }

            val filterBean1 = FolderFilterBean(1, "创建时间")
            val filterBean2 = FolderFilterBean(2, "格式")
            val filterBean3 = FolderFilterBean(3, "尺寸")
            val filterBean4 = FolderFilterBean(4, "大小")
            val filterBean5 = FolderFilterBean(5, "标签")

            filterData.apply {
                clear()
                add(filterBean1)
                add(filterBean2)
                add(filterBean3)
                add(filterBean4)
                add(filterBean5)
                filterAdapter?.setList(this)
            }
            labelList.clear()
            selectFormat = false
            selectCreatTime = false
            selectLabel = false
            selectMeasure = false
            selectSize = false
        }
    }

    //     调整筛选选中后布局变化
    private fun switchFilterUI() {
        // In child-card mode the list stays as set by the toggle. Otherwise any label, size,
        // format or measure filter hides the child folders; a time filter alone keeps them
        // visible.
        if (!isShowChildCard){
            if (selectLabel || selectSize || selectFormat || selectMeasure){
                binding.rvFolderList.visibility = View.GONE
            }else{
                binding.rvFolderList.visibility = View.VISIBLE
            }
        }
    }

    private fun filterItemClick(position: Int, view: View){
          // The label entry (id 5) opens the label picker, whose result returns to shareLauncher
          // as "label". The other entries are highlighted and open their popup anchored at the
          // tapped chip.
          val id = filterData[position].id
          if (id == 5) {
              //标签筛选
              addLabel()
          } else {
              filterData[position].isSelect = true
              filterAdapter?.notifyItemChanged(position)
              when (id) {
                  1 -> {
                      //时间筛选
                      showFilterTimePopup(view, position)
                  }
                  2 -> {
                      //格式筛选
                      showFilterFormatPopup(view, position)
                  }
                  3 -> {
                      //尺寸筛选
                      showFilterMeasurePopup(view, position)
                  }
                  4 -> {
                      //大小筛选
                      showFilterSizePopup(view, position)
                  }
              }
          }
    }

    private fun showFilterTimePopup(v: View?, position: Int) {
        //  弹出筛选popup
        if (filterTimePopup != null) {
            // A popup still open is closed before a new one replaces it.
            filterTimePopup!!.dismiss()
        }
        filterTimePopup = null
        filterTimePopup = FilterTimeSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterTimePopup?.dismiss()
                        filterTimePopup = null
                        selectCreatTime = false
                        filterData!![position].value = ""
                        filterData!![position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()
                        page = 0
                        filter()
                    }

                    R.id.tvPopupResult -> {
                        // Both dates must be chosen. The start becomes local midnight of its day
                        // and the end the last millisecond of its day, e.g. 3 to 5 March covers
                        // from 00:00:00.000 on the 3rd to 23:59:59.999 on the 5th.
                        val startTime = filterTimePopup?.startTime ?: 0L
                        val endTime = filterTimePopup?.endTime ?: 0L
                        if (startTime == 0L) {
                            showToast("起始时间不能为空")
                            return
                        }
                        if (endTime == 0L) {
                            showToast("截至时间不能为空")
                            return
                        }

                        selectCreatTime = true
                        val dateStart = TimeUtils.millis2String(startTime, "yyyy-MM-dd")
                        val dateEnd = TimeUtils.millis2String(endTime, "yyyy-MM-dd")
                        startCreateTime = TimeUtils.string2Millis(dateStart, "yyyy-MM-dd")
                        // The end bound is the last millisecond of the end day, so the whole end
                        // day is included.
                        endCreateTime = TimeUtils.string2Millis(
                            "$dateEnd 23:59:59",
                            "yyyy-MM-dd HH:mm:ss"
                        ) + 999

                        val dateStartPopup =
                            TimeUtils.millis2String(startTime, "yyyy年MM月dd日")
                        val dateEndPopup = TimeUtils.millis2String(endTime, "yyyy年MM月dd日")
                        filterData!![position].value =
                            "$dateStartPopup-$dateEndPopup"
                        filterData!![position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()

                        filterTimePopup?.dismiss()
                        filterTimePopup = null

                        page = 0
                        filter()
                    }

                    R.id.tvPopupStartTime -> {
                        showDatePickerPopup(1)
                    }

                    R.id.tvPopupEndTime -> {
                        showDatePickerPopup(2)
                    }

                    else -> {}
                }
            }
        }).apply { setPopupGravity(Gravity.BOTTOM) }
        if (filterTimePopup != null) {
            filterTimePopup!!.showPopupWindow(v)
        }
        if (filterTimePopup != null) {
            // Dismissing only removes the highlight; unlike the size, measure and format popups it
            // does not reload.
            filterTimePopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    filterData!![position].isSelect = false
                    filterAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    private fun showDatePickerPopup(type: Int) {
        //  打开时间选择框
        if (datePickerPopup != null) {
            datePickerPopup!!.dismiss()
        }
        datePickerPopup = null
        // Type 1 writes the start and type 2 the end into the open time popup. Without a picked
        // date the current time is used; with no time popup open the value is dropped.
        datePickerPopup = DatePickerPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.cancelTv -> {
                        datePickerPopup?.dismiss()
                        datePickerPopup = null
                    }

                    R.id.resultTv -> {
                        val selectDate = datePickerPopup?.getSelectDate() ?: System.currentTimeMillis()

                        when (type) {
                            1 -> filterTimePopup?.startTime = selectDate
                            2 -> filterTimePopup?.endTime = selectDate
                            else -> {}
                        }

                        datePickerPopup?.dismiss()
                        datePickerPopup = null
                    }
                }
            }
        }).apply { setPopupGravity(Gravity.CENTER) }

        if (datePickerPopup != null) {
            datePickerPopup!!.showPopupWindow()
        }
    }

    private fun showFilterSizePopup(v: View?, position: Int) {
        //  打开文件大小选择框
        //  弹出筛选popup
        if (filterSizeSelectPopup != null) {
            filterSizeSelectPopup!!.dismiss()
        }
        filterSizeSelectPopup = null
        filterSizeSelectPopup = FilterSizeSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup = null
                        selectSize = false
                        filterData!![position].value = ""
                        filterData!![position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()
                        page = 0
                        filter()
                    }

                    R.id.tvPopupResult -> {
                        // Both fields must be filled; the MB values are stored as Int and filter()
                        // converts them to bytes.
                        val minValue = filterSizeSelectPopup?.getMinValue()
                        val maxValue = filterSizeSelectPopup?.getMaxValue()
                        if (TextUtils.isEmpty(minValue)) {
                            showToast("最小值不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(maxValue)) {
                            showToast("最大值不能为空")
                            return
                        }

                        selectSize = true
                        startSize = minValue?.toInt() ?: 0
                        endSize = maxValue?.toInt() ?: 0
                        filterData!![position].value = "$minValue MB - $maxValue MB"
                        filterData!![position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()

                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup = null

                        page = 0
                        filter()
                    }

                    else -> {}
                }
            }
        }).apply { setPopupGravity(Gravity.BOTTOM) }
        if (filterSizeSelectPopup != null) {
            filterSizeSelectPopup!!.showPopupWindow(v)
        }
        if (filterSizeSelectPopup != null) {
            // This listener reloads from page 0 on every dismissal, including the dismiss inside
            // cancel and confirm, so those paths reload twice.
            filterSizeSelectPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    filterData!![position].isSelect = false
                    filterAdapter?.notifyDataSetChanged()
                    page = 0
                    filter()
                }
            })
        }
    }

    private fun showFilterMeasurePopup(v: View?, position: Int) {
        //  打开图片尺寸选择框
        //  弹出筛选popup
        if (filterMeasureSelectPopup != null) {
            filterMeasureSelectPopup!!.dismiss()
        }
        filterMeasureSelectPopup = null
        filterMeasureSelectPopup = FilterMeasureSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterMeasureSelectPopup?.dismiss()
                        filterMeasureSelectPopup = null
                        selectMeasure = false
                        filterData!![position].value = ""
                        filterData!![position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()
                        page = 0
                        filter()
                    }

                    R.id.tvPopupResult -> {
                        // All four values must be filled, width first, then height; the chip shows
                        // min width × min height to max width × max height.
                        val minWValue = filterMeasureSelectPopup?.getMinWValue()
                        val maxWValue = filterMeasureSelectPopup?.getMaxWValue()
                        val minHValue = filterMeasureSelectPopup?.getMinHValue()
                        val maxHValue = filterMeasureSelectPopup?.getMaxHValue()
                        if (TextUtils.isEmpty(minWValue)) {
                            showToast("最小宽度不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(maxWValue)) {
                            showToast("最大宽度不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(minHValue)) {
                            showToast("最小高度不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(maxHValue)) {
                            showToast("最大高度不能为空")
                            return
                        }

                        selectMeasure = true
                        startWidth = minWValue?.toInt() ?: 0
                        endWidth = maxWValue?.toInt() ?: 0
                        startHeight = minHValue?.toInt() ?: 0
                        endHeight = maxHValue?.toInt() ?: 0
                        filterData!![position].value =
                            "$minWValue px X $minHValue px  -  $maxWValue px X $maxHValue px "
                        filterData!![position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()

                        filterMeasureSelectPopup?.dismiss()
                        filterMeasureSelectPopup = null

                        page = 0
                        filter()
                    }

                    else -> {}
                }
            }
        }).apply { setPopupGravity(Gravity.BOTTOM) }

        if (filterMeasureSelectPopup != null) {
            filterMeasureSelectPopup!!.showPopupWindow(v)
        }

        // As with the size popup, every dismissal reloads from page 0 again.
        if (filterMeasureSelectPopup != null) {
            filterMeasureSelectPopup!!.setOnDismissListener(object :
                BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    filterData!![position].isSelect = false
                    filterAdapter?.notifyDataSetChanged()
                    page = 0
                    filter()
                }
            })
        }
    }

    private fun showFilterFormatPopup(view: View, i: Int) {
        // Offers mViewModel.formatList, or an empty list when that is null, with the current
        // formats preselected.
        filterFormatPopup = FilterFormatSelectPopup(
            this,
            mViewModel.formatList ?: ArrayList(),
            formats,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    var format = ""
                    when (v.id) {
                        R.id.tvPopupCancel -> {
                            filterFormatPopup?.dismiss()
                            filterFormatPopup = null
                            selectFormat = false
                            // Cancel clears the fixed format entry at index 1, the same entry that
                            // i points to in this screen.
                            filterData[1].value = ""
                            filterAdapter?.notifyDataSetChanged()
                            page = 0
                            filter()
                        }
                        R.id.tvPopupResult -> {
                            // Confirming with formats shows their keys separated by spaces, e.g.
                            // jpg and png give " jpg png"; an empty choice turns the format filter
                            // off. Either way the list reloads from page 0.
                            formats = filterFormatPopup?.selectList ?: ArrayList()
                            if (formats.size > 0) {
                                selectFormat = true
                                for (formatBean in formats) {
                                    format = "$format ${formatBean.key}"
                                }
                                filterData[i].value = format
                            } else {
                                selectFormat = false
                                filterData[i].value = ""
                            }
                            filterData[i].isSelect = false
                            filterAdapter?.notifyDataSetChanged()

                            filterFormatPopup?.dismiss()
                            filterFormatPopup = null

                            page = 0
                            filter()
                        }
                    }
                }
            }).apply { setPopupGravity(Gravity.BOTTOM) }
        filterFormatPopup?.showPopupWindow(view)
        // Every dismissal removes the highlight and reloads from page 0 again.
        filterFormatPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                filterData[i].isSelect = false
                filterAdapter?.notifyDataSetChanged()
                page = 0
                filter()
            }
        })
    }

    private fun addLabel() {
        // Passes the current labels so the picker opens with them selected.
        val intent = Intent(this, AddLabelActivity::class.java)
        intent.putExtra("label", labelList as Serializable)
        shareLauncher.launch(intent)
    }

    private fun goPaintListActivity() {
        val intent = Intent(this, PaintListActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }

    private fun cardIsImage(card: CardBean): Boolean {
        // A missing type counts as "other" and is not an image. heic counts as an image here,
        // though setLocalFilePath does not list it among image types.
        val type: String = card.documenttype ?: "other"
        return "jpg".equals(type, ignoreCase = true) || "png".equals(type, ignoreCase = true) || "webp".equals(
            type,
            ignoreCase = true
        ) || "jpeg".equals(type, ignoreCase = true) || "heif".equals(
            type,
            ignoreCase = true
        ) || "heic".equals(type, ignoreCase = true)
    }

    private fun showpopupToast(isStorageOver: Boolean?) {
        // The argument is ignored; every call shows the same background download toast.
        showToast("文件正在后台下载，请稍等...")
    }

    private fun setLongImageCard(cardId: Int) {
        // A positive card id is shared as sharePlatType says; zero or less means generation
        // failed. Any other sharePlatType does nothing.
        if (cardId > 0) {
            when (sharePlatType) {
                0 -> {
                    shareFriend(cardId)
                }
                1 -> {
                    mViewModel.shareSingleFile("", cardId.toString())
                }
                else -> {

                }
            }
        } else {
            showToast("长图生成失败！")
        }
    }

    private fun shareFriend(cardId: Int) {
        // Uids are joined with commas, e.g. 4 and 9 give "4,9", and the long image card is sent as
        // a file share with the stored message.
        var uids = ""
        for (friend in shareFriends) {
            uids = uids + "," + friend.uid
        }
        uids = uids.substring(1)
        mViewModel.share(uids, shareMessage, "file", cardId.toString())
    }

    private fun showFolderMorePopup() {
        morePopup?.dismiss()
        morePopup = null
        // The popup is rebuilt each time. Copy uses operateType 7 for the current folder, Move
        // uses operateType 3 with nodeFolderId set to this folder, Share shares the whole folder,
        // and Delete asks for confirmation first.
        morePopup =
            FolderMorePopup(this, 0, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    morePopup?.dismiss()
                    when (v.id) {
                        R.id.llPopupCopy -> {
                            // copy operation
                            operateType = 7
                            val intent = Intent(this@FolderCenterActivity, SelectLibActivity::class.java)
                            intent.putExtra("title", "复制")
                            intent.putExtra("flag", false)
                            shareLauncher.launch(intent)
                        }
                        R.id.llPopupMove -> {
                            // move operation: the folder moved is the one shown here
                            operateType = 3
                            nodeFolderId = folderId
                            val intent = Intent(this@FolderCenterActivity, SelectLibActivity::class.java)
                            intent.putExtra("title", "移动")
                            intent.putExtra("flag", false)
                            shareLauncher.launch(intent)
                        }
                        R.id.llPopupShare -> {
                            shareFolderId = folderId
                            shareName = name
                            isShareFolder = true
                            showShareDialog()
                        }
                        R.id.llPopupDelete -> {
                            showDeleteFolderDialog()
                        }
                        else -> {

                        }
                    }
                }
            }).apply { setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM) }
        morePopup?.showPopupWindow(binding.llFolderMore)
    }

    private fun showDeleteFolderDialog() {
        if (attentionPopup != null && attentionPopup!!.isShowing) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        // Confirming marks the current folder as deleted before the request, so
        // deleteFolderSuccess closes this screen when removeState answers.
        attentionPopup = AttentionPopup(this, "确定要删除当前文件夹吗？", object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                attentionPopup?.dismiss()
                when (v.id) {
                    R.id.tvPopupRight -> {
                        isDeleteCurrentFolder = true
                        mViewModel.operateFolder(folderId, parentId, rootId, "remove", "")
                    }
                    else -> {

                    }
                }
            }
        }).apply { setOutSideDismiss(true) }
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    private fun showCardManagerPopup() {
        cardManagerPopup?.dismiss()
        cardManagerPopup = null
        // Copy is refused for personal folders when GlobalData.freeStorageZoom is 0 or less; team
        // folders skip the check. Move goes to the destination picker with operateType 1.
        cardManagerPopup = CardManagerMorePopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                cardManagerPopup?.dismiss()
                when (v.id) {
                    R.id.llPopupCopy -> {
                        //空间判断
                        if ((GlobalData.freeStorageZoom <= 0L) && !teamFolder) {
                            showToast("您的空间容量已达上限，已无法复制！")
                            return
                        }

                        cardSelectManger(1)
                    }
                    R.id.llPopupMove -> {
                        cardSelectManger(4)
                    }
                }
            }
        }).apply { setPopupGravity(Gravity.RIGHT or Gravity.TOP) }
        cardManagerPopup?.showPopupWindow(binding.tvFolderCardMore)
    }

    /**
     * 长图分享
     *
     * @param path
     */
    private fun shareLongImage(path: String) {
        var loadingText = ""
        showLoading(loadingText)
        // An empty path means generation failed. Otherwise the file is shared to WEIXIN as an
        // image, with the same file as its thumbnail and QUALITY compression.
        if (TextUtils.isEmpty(path)) {
            showToast("生成长图失败！")
            return
        }
        val media = SHARE_MEDIA.WEIXIN
        //创建微信图片对象
        val image = UMImage(this, File(path))
        //设置微信缩略图
        image.thumb = UMImage(this, File(path))
        //设置缩略图压缩格式
        image.compressStyle = UMImage.CompressStyle.QUALITY

        //分享图片
        ShareAction(this).withMedia(image).setPlatform(media)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                    Log.i("---onStart--", "-----1----------$share_media")
                }

                override fun onResult(share_media: SHARE_MEDIA) {
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    showToast("分享失败！")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    showToast("分享取消！")
                }
            }).share()
    }

    private fun checkData() {}

    private fun setCardProgress(progress: Int) {}
}

package com.evnero.geomfrog.view.ui.lib.folder.center

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.FilterFormatBean
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.event.FinishFolderActivityEvent
import com.evnero.geomfrog.model.event.FinishFolderEvent
import com.evnero.geomfrog.model.event.RefreshCardEvent
import com.evnero.geomfrog.model.event.RefreshFolderEvent
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.model.event.ShowUploadPopupEvent
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderFilterAdapter
import com.evnero.geomfrog.view.adapter.FolderNode2Adapter
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.FolderNodeAdapter
import com.evnero.geomfrog.view.adapter.PathAdapter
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
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This covers the no-argument Handler constructor used below, which binds to the creating thread's
 * looper.
 */
@Suppress("DEPRECATION")
class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>() , CardSelectCheckListener, FolderSelectCheckListener {

    private val mViewModel by viewModels<FolderViewModel>()
    private val longImageViewModel by viewModels<CreateLongImageViewModel>()
    /**
     * This model comes from ShareViewModelProvider, not viewModels. Unlike the lazy properties
     * above, it is resolved when the activity object is built.
     */
    private val folderFilterViewModel: FolderFilterViewModel = ShareViewModelProvider.get(this, FolderFilterViewModel::class.java)
    private val teamViewModel by viewModels<TeamViewModel>()
    private val cardViewModel by viewModels<CardViewModel>()

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private var page: Int = 0
    private var adapter: FolderCardAdapter? = null
    private var adapter3: FolderCard3Adapter? = null
    private var cardManagerPopup: CardManagerMorePopup? = null
    private var morePopup: FolderMorePopup? = null
    private var sortPopup: FolderSortPopup? = null
    private var cardAllSelect = false           //卡片全选
    private var shareCardId = 0
    private var folderId = 0                    //当前文件夹id
    private var rootId = 0                      //根文件夹id
    private var rootName: String? = null         //根目录名称
    private var selectCardCount = 0             //选中卡片数量
    private var selectFormat = false
    private var selectLabel = false
    private var selectCreatTime = false
    private var selectCreator = false
    private var selectSize = false
    private var selectMeasure = false
    private var selectCardPosition = 0

    private var nodeAdapter: FolderNodeAdapter? = null             //子文件夹列表
    private var nodeAdapter2: FolderNode2Adapter? = null           //子文件夹列表
    private var nodeAdapter3: FolderNode3Adapter? = null           //子文件夹列表
    private var pathAdapter: PathAdapter? = null                   //路径列表
    private var filterAdapter: FolderFilterAdapter? = null

    private var isNeedRefresh = false          // 是否需要刷新
    private var isDeleteCurrentFolder = false          // 是否删除了当前文件夹
    private var selectFolderNodeCount = 0       //全选文件夹数量
    private var isShareFolder = false
    private var isNotice = false
    private var isLongImageShare = false
    private var multiSelectModel = false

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
    private var isShowChildCard = false

    private var teamFolder = false
    private var isFilter = false

    private var cameraType = 0
    private var cover: String? = null
    private var coverOne: String? = null
    private var name: String? = null
    private var shareName: String? = null
    private var identity = 0
    private var nodeFolderId = 0
    private var parentId = 0
    private var selectFolderId = 0
    private var shareFolderId = 0
    private var startCreateTime = 0L
    private var endCreateTime = 0L
    private var startHeight = 0
    private var endHeight = 0
    private var startSize = 0
    private var endSize = 0
    private var startWidth = 0
    private var endWidth = 0

    /**
     * Sort, order, style and layout start from the current GlobalData values each time this screen
     * is created.
     */
    private var sort: String = GlobalData.libSortStyle
    private var order: String = GlobalData.libOrderStyle
    private var style: Int = GlobalData.libStyleStyle
    private var layout: Int = GlobalData.libLayoutStyle

    private var isAddNode = true
    private var operateType = -1
    private var shareId = ""
    private var shareThumb = ""
    private var shareType = 1
    private var sharePlatType = 1
    private var shareMessage = ""
    private var shareFriends = ArrayList<FriendBean>()
    private var filterData: MutableList<FolderFilterBean> = ArrayList()
    private var keyword = ""
    private var formats: MutableList<FilterFormatBean> = ArrayList()
    private var labelList = ArrayList<String>()

    // what = 1: refresh the page, what = 2: dismiss the toast popup
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // A queued refresh is dropped if the activity is no longer active when the
                    // message arrives.
                    if (isActive()) {
                        refresh()
                    }
                }
                2 -> {
                    toastPopup?.dismiss()
                    // Cleared so that a later what = 2 message does nothing, and the next toast
                    // builds a new popup.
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
     * All subscribers run on the main thread, so they can touch views and finish() directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishFolderEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishFolderActivityEvent) {
        // Only the instance showing the folder named in the event closes. Other
        // FolderCenterActivity instances for different folders stay open.
        if (folderId == event.folderId) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshCardEvent) {
        // Cards are not reloaded here. The flag only records that a reload is pending, unlike
        // RefreshFolderEvent below, which refreshes at once.
        isNeedRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshFolderEvent) {
        setRefreshData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowUploadPopupEvent) {
        // The popup is shown only by the active instance, so a screen in the back stack does not
        // raise its own.
        if (isActive()) {
            showUploadPopup(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastEvent) {
        // The toast is only shown on the active screen. The same guard keeps screens in the back
        // stack quiet.
        if (isActive()) {
            showToast(event.msg)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "HandlerLeak", "ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {

        // The shared filter model is cleared first so that filter cards already held in it do not
        // show up in this folder.
        folderFilterViewModel.filterCards.clear()
        EventBus.getDefault().register(this)
        //intent
        folderId = intent.getIntExtra("folderId", 0)

        isNotice = intent.getBooleanExtra("notice", false)
        // In notice mode the header reads "分享" instead of its usual text.
        if(isNotice){
            binding.tvLib.text = "分享"
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvFolderTitle.layoutManager = linearLayoutManager
        pathAdapter = PathAdapter()
        binding.rvFolderTitle.adapter = pathAdapter

        // Stable ids have to be set before the adapter is attached to a RecyclerView. RecyclerView
        // throws if this is changed once observers are registered, so it is done inside apply at
        // construction.
        adapter = FolderCardAdapter().apply {
            setHasStableIds(true)
        }
        adapter3 = FolderCard3Adapter()
        // folderId is read from the intent above, so these calls must stay after it. Both card
        // layouts need the id.
        adapter?.setFolderId(folderId)
        adapter3?.setFolderId(folderId)

        nodeAdapter = FolderNodeAdapter()
        nodeAdapter2 = FolderNode2Adapter()
        nodeAdapter3 = FolderNode3Adapter()
        // The filter chips wrap onto new rows, start at the left, and stretch to the row height.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvFilterList.layoutManager = layoutManager
        filterAdapter = FolderFilterAdapter()
        binding.rvFilterList.adapter = filterAdapter

        clickListener()

        // The launcher must be registered before the activity reaches STARTED, or
        // registerForActivityResult throws. That is why it is created in initView and not when a
        // screen is opened.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> { result ->
            if(result.resultCode == RESULT_OK){
                // Both the page and the folder data are refreshed, because the child screen may
                // have changed either.
                refresh()
                setRefreshData(true)
            }
        })

    }

}

/*
 * Runs a search screen that looks for either files or folders. It builds a JSON filter from the
 * keyword box and from the chosen time, format, size, resolution and label filters, then pages the
 * results into one of three card layouts or a folder list. Each filter popup writes its bounds
 * into fields and a chip into selectList, then calls startFilter, which resets page to 0 and calls
 * filter; loadData advances page for the next batch. Results return through SearchViewModel
 * LiveData into setData or setFolderData, which replace the list on page 0 and append after that.
 * Multi-select state is shared through SelectFolderAndCardExt, and label, folder and contact picks
 * all return through one activity-result launcher, told apart by the type extra and operateType.
 */
package com.evnero.geomfrog.view.ui.lib.search

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivitySearchBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FilterFolderBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.SubscriptionAttributeBean
import com.evnero.geomfrog.model.bean.type.FilterDataType
import com.evnero.geomfrog.view.adapter.FilterFolderAdapter
import com.evnero.geomfrog.view.adapter.FilterSelectAdapter
import com.evnero.geomfrog.view.adapter.FolderCard2Adapter
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.UserLabelAdapter
import com.evnero.geomfrog.view.ui.lib.card.CardActivity2
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.label.AddLabelActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.CardLongMorePopup
import com.evnero.geomfrog.view.widget.popup.DatePickerPopup
import com.evnero.geomfrog.view.widget.popup.DeleteCardAttentionPopup
import com.evnero.geomfrog.view.widget.popup.FilterMeasureSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterSizeSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterSubscriptionFormatSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterTimeSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterTypePopup
import com.evnero.geomfrog.view.widget.popup.FolderLayoutPopup
import com.evnero.geomfrog.viewmodel.request.TeamViewModel
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.FolderViewModel
import com.evnero.geomfrog.viewmodel.state.SearchViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber
import java.io.Serializable
import java.util.Locale

/**
 * Also acts as the CardSelectCheckListener, so selection counts changed by the card adapters come
 * back into setCount.
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>(), CardSelectCheckListener {

    /**
     * mViewModel sends the copy, move, remove, share and download requests, and createObserver
     * watches its state LiveData to trigger a reload.
     */
    private val mViewModel by viewModels<FolderViewModel>()
    /**
     * Obtained through ShareViewModelProvider instead of viewModels. It holds filterCards and
     * folders, and adapter positions are used as indexes into these lists, so each list must keep
     * the same order as what is shown.
     */
    private val searchViewModel: SearchViewModel = ShareViewModelProvider.get(this, SearchViewModel::class.java);
    private val cardViewModel by viewModels<CardViewModel>()
    private val teamViewModel by viewModels<TeamViewModel>()

    /**
     * Only one of adapter, adapter2 and adapter3 is attached to rvList at a time, for layout 0, 1
     * and 2. Most list updates branch on layout so that only the attached one is touched.
     */
    private var adapter: FolderCardAdapter? = null
    private var adapter2: FolderCard2Adapter?=null
    private var adapter3: FolderCard3Adapter?=null
    /**
     * Attached to rvList in place of the card adapters while searchType is 0.
     */
    private var folderAdapter:FilterFolderAdapter?=null

    /**
     * One launcher serves every child screen: the label picker, the folder picker for copy or
     * move, and the contact picker. The callback tells their results apart by the type extra and
     * by operateType.
     */
    private lateinit var activityResultLauncher : ActivityResultLauncher<Intent>

    /**
     * Creation-time bounds in epoch milliseconds, sent only while selectCreatTime is true.
     */
    private var startCreateTime:Long = 0
    private var endCreateTime:Long = 0
    /**
     * Resolution bounds in pixels from the measure popup, sent only while selectMeasure is true.
     */
    private var startWidth:Int = 0
    private var startHeight:Int = 0
    private var endWidth:Int = 0
    private var endHeight:Int = 0

    /**
     * Size bounds in megabytes as typed; filter multiplies them by 1024*1024 before sending.
     */
    private var startSize = 0
    private var endSize = 0

    /**
     * Formats confirmed last in the format popup; they are handed back to the popup the next time
     * it opens.
     */
    private var formats: MutableList<SubscriptionAttributeBean> = ArrayList()

    /**
     * Each chip text starts with a fixed prefix for its kind (time, format, measure or size). The
     * popups and deleteFilterItem find a chip by that prefix, so at most one chip per kind is
     * kept. Labels are not stored here.
     */
    private var selectList:MutableList<String> = ArrayList<String>();//筛选记录
    private var selectAdapter: FilterSelectAdapter? = null
    private var labelAdapter: UserLabelAdapter?=null

    /**
     * These flags decide which blocks filter adds to the request. A popup sets its flag on
     * confirm, and deleting that chip clears it.
     */
    private var selectCreatTime = false;//按创建时间筛选
    private var selectFormat = false;//按 格式筛选
    private var selectMeasure = false;//按 尺寸筛选
    private var selectSize = false;//按 大小 筛选
    private var selectLabel = false;//按 标签 筛选

    /**
     * 0 searches folders and 1 searches files; switchSearchType reconfigures the screen for each.
     */
    private var searchType = 1;//搜索方式
    /**
     * 0 means no folder restriction; filter adds folderId and child only when this is non-zero.
     */
    private var folderId = 0; //搜索所在的文件夹
    /**
     * JSON text of the latest request, passed to CardActivity2 so the detail screen receives the
     * same query.
     */
    private var result = "";//上次筛选的参数结果
    /**
     * Page of the request in flight. setData and setFolderData read it to choose between replacing
     * and appending, and pageObserver can overwrite it.
     */
    private var page = 0;//页码
    private var rootId = 0;//根目录

    private var attentionPopup : AttentionPopup? = null;
    private var cardLongPopup : CardLongMorePopup? = null;
    private var deleteCardPopup: DeleteCardAttentionPopup?=null;
    private var layoutPopup: FolderLayoutPopup?=null;

    /**
     * Set when a card detail screen is opened; onResume then copies the attached adapter's data
     * back into searchViewModel.filterCards.
     */
    private var isNeedSync:Boolean = false;
    /**
     * Position of the long-pressed card. Single delete, share, copy and move read the card at this
     * index later, including after the folder or contact picker returns.
     */
    private var selectCardPosition:Int = 0

    private var datePickerPopup:DatePickerPopup?=null
    private var filterTimePopup:FilterTimeSelectPopup?=null
    private var filterFormatPopup:FilterSubscriptionFormatSelectPopup?=null
    private var filterMeasureSelectPopup:FilterMeasureSelectPopup?=null
    private var filterSizeSelectPopup:FilterSizeSelectPopup?=null
    private var filterTypePopup:FilterTypePopup?=null
    /**
     * Holds the chosen filters as strings; of its fields, filter reads only documenttype.
     */
    private var filterBean:FilterFolderBean?=null;
    private var labelList: MutableList<LabelStateBean> = ArrayList<LabelStateBean>()

    private var shareDialog: FolderShareDialog? = null
    /**
     * -1 until a choice is made; 0 is multi copy, 1 multi move, 4 single copy and 5 single move.
     * Read when the folder picker returns.
     */
    private var operateType = -1; //标记操作文件的类型
    private var isTeam = false;//是否是团队空间
    private var identity = 0;

    /**
     * Updated through setCount and shown in the selection bar title.
     */
    var selectCardCount = 0;//当前选择的文件的个数
    private var cardAllSelect = false;//是否需要全选文稿
    private var multiSelectModel = false;//多选模式
    private var layout = 0;//列表的样式

    /**
     * Target folder id taken from GlobalData.selectFolder. Positive ids and -1 start the pending
     * copy or move; 0 does nothing.
     */
    private var selectFolderId = 0;//作为复制或者移动的目标
    /**
     * Filled from the first card being shared, and shareFiles uses the name as the message title;
     * when several cards are shared the name gets a suffix.
     */
    private var shareCardId = 0
    private var shareCardName:String?=null
    /**
     * Id returned by the share request, appended to the mini-program page path in shareFiles.
     */
    private var shareId = ""

    /**
     * Kept as fields because they are registered with observeForever, which is not tied to the
     * lifecycle; onDestroy must remove these same instances.
     */
    private val filterCardsObserver = Observer<List<CardBean>> { fileBeans -> setData(fileBeans) }
    private val pageObserver = Observer<Int> { p -> setPage(p) }


    /**
     * Reads the launch extras, wires the chip, label and card lists, and registers the result
     * launcher. Labels passed in arrive preselected, so the first search already filters by them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        folderId = intent.getIntExtra("folderId", 0);
        rootId = intent.getIntExtra("rootId", 0);
        isTeam = intent.getBooleanExtra("isTeamFolder", false);
        identity = intent.getIntExtra("identity", 0);
        // This local list shadows the labelList field; the code below reaches the field through
        // this.labelList.
        var labelList:ArrayList<String> = intent.getStringArrayListExtra("label")?: ArrayList<String>()

        // A wrapping flexbox row lets the filter chips flow onto several lines.
        var layoutManager = FlexboxLayoutManager(this)
        layoutManager.apply {
            flexDirection = FlexDirection.ROW //主方向，横向
            flexWrap = FlexWrap.WRAP //副方向.自动换行
            alignItems = AlignItems.STRETCH //主方向内容如果不满一行，内容对齐方式
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvSelect.layoutManager = layoutManager
        selectAdapter= FilterSelectAdapter()
        binding.rvSelect.adapter = selectAdapter
        // Only the chip's delete view reports clicks. Tapping it removes that filter and runs the
        // search again.
        selectAdapter?.addChildClickViewIds(R.id.llItemContentDelete)
        selectAdapter?.setOnItemChildClickListener { adapter, view, position ->
            deleteFilterItem(position);
        }

        initFilterBean();

        // Pull-to-refresh is off, and only load-more is used, which asks for the next page.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            loadData();
        }

        adapter = FolderCardAdapter()
        adapter2= FolderCard2Adapter()
        adapter3= FolderCard3Adapter()
        folderAdapter=FilterFolderAdapter()
        // Each card adapter gets the current folder id before any data arrives.
        adapter?.setFolderId(folderId);
        adapter2?.setFolderId(folderId);
        adapter3?.setFolderId(folderId);

        var staggeredGridLayoutManager:StaggeredGridLayoutManager?=null
        // The starting layout 0 is a two-column staggered grid with adapter, which matches the
        // default value of the layout field.
        staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvList.layoutManager = staggeredGridLayoutManager
        binding.rvList.adapter = adapter

        var layoutManager2 = FlexboxLayoutManager(this)
        layoutManager2.apply {
            flexDirection = FlexDirection.ROW //主方向，横向
            flexWrap = FlexWrap.WRAP //副方向.自动换行
            alignItems = AlignItems.STRETCH //主方向内容如果不满一行，内容对齐方式
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvLabelSelect.layoutManager = layoutManager2
        labelAdapter= UserLabelAdapter()
        labelAdapter?.setType(2)
        binding.rvLabelSelect.adapter = labelAdapter
        binding.rvLabelSelect.visibility = View.GONE
        labelAdapter?.addChildClickViewIds(R.id.llItemContentDelete)
        // Removes the same index from the adapter and from labelList, so the two must stay in the
        // same order. The search then runs again with the remaining labels.
        labelAdapter?.setOnItemChildClickListener { adapter, view, position ->
            labelAdapter?.removeAt(position)
            this.labelList.removeAt(position)
            setLabelSelectState()
            startFilter();
        }

        // Labels from the intent become selected chips (style 1, state 0) and the label tab is
        // tinted. The row is shown only when at least one label exists.
        if (labelList.size > 0) {
            for(item in labelList){
                var bean = LabelStateBean()
                bean.name = item
                bean.style = 1
                bean.state = 0
                bean.select = true
                this.labelList.add(bean)
            }
            binding.rvLabelSelect.visibility = View.VISIBLE
            labelAdapter?.setList(this.labelList)
            this.setLabelSelectState()
        }

        // Points the static listener slot at this activity so that selection counts reach
        // setCount.
        SelectFolderAndCardExt.cardSelectListener = this
        // Runs for every child screen's result, including a cancel with null data. In that case
        // type and value are null and neither branch runs.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                result: ActivityResult->
            val data = result.data
            var type=data?.getStringExtra("type")
            var value=data?.getStringExtra("value")

            // The contact picker returns its list in the value extra; a missing or empty list
            // shares nothing.
            if (type == "select") {//选择联系人
                var arrylist = data?.getStringArrayListExtra("value")
                if (arrylist != null && arrylist.size != 0) {
                    shareFriend(arrylist);
                }
            } else if (type == "label") {//选择标签
                // The label picker returns the full new label set. A non-empty set replaces
                // labelList; a missing or empty one clears it and hides the row. Both paths run
                // the search again.
                var arrylist = data?.getStringArrayListExtra("label")
                if (arrylist != null && arrylist.size != 0) {
                    binding.rvLabelSelect.visibility = View.VISIBLE;
                    this.labelList.clear()
                    for(item in arrylist){
                        var bean = LabelStateBean()
                        bean.name = item
                        bean.style = 1
                        bean.state = 0
                        bean.select = true
                        this.labelList.add(bean)
                    }
                    labelAdapter?.setList(this.labelList)
                    this.setLabelSelectState()
                    this.startFilter();
                } else {
                    this.labelList.clear()
                    labelAdapter?.setList(this.labelList)
                    binding.rvLabelSelect.visibility = View.GONE
                    this.setLabelSelectState()
                    this.startFilter();
                }

            }

            // The folder picker reports its choice through GlobalData.selectFolder, not through
            // the intent. It is set back to null afterwards so that a later, unrelated result
            // cannot repeat the copy or move.
            if (GlobalData.selectFolder != null) {
                selectFolderId =GlobalData.selectFolder?.folderId?:0
                var isTeamFolder=(GlobalData.selectFolder?.teamFolder)?:false
                // Example: folder id 0 skips the operation, while 15 or -1 runs the branch that
                // operateType picks.
                if (selectFolderId > 0 || selectFolderId == -1) {
                    when (operateType) {
                        0->{//多选复制
                            fileCopyOrMove(selectFolderId,"copy",isTeamFolder)
                        }
                        1->{//多选移动
                            fileCopyOrMove(selectFolderId,"move",isTeamFolder)

                        }
                        4->{//单个复制
                            //复制文件
                            singleFileCopyOrMove(selectFolderId,"copy",isTeamFolder)
                        }
                        5->{//单个移动
                            //移动文件
                            singleFileCopyOrMove(selectFolderId,"move",isTeamFolder)

                        }
                    }

                }
                GlobalData.selectFolder=null
            }

        }


        clickListener();
    }

    /**
     * Takes back the shared listener slot each time this screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        SelectFolderAndCardExt.cardSelectListener = this
        if (isNeedSync) {
            isNeedSync = false;
            // Copies the attached adapter's list into the view model. After the detail screen
            // closes, the positions used by later clicks then match what is displayed.
            when (layout) {
                0 -> {
                    searchViewModel.filterCards = adapter?.data ?: ArrayList();
                }
                1 -> {
                    searchViewModel.filterCards = adapter2?.data ?: ArrayList();
                }
                2 -> {
                    searchViewModel.filterCards = adapter3?.data ?: ArrayList();
                }
            }

        }
    }

    /**
     * Forever observers must be removed by hand; otherwise the view model's LiveData would keep
     * calling into a destroyed activity.
     */
    override fun onDestroy() {
        searchViewModel.filterCardsLiveData.removeObserver(filterCardsObserver)
        searchViewModel.pageLiveData.removeObserver(pageObserver)
        super.onDestroy()
    }

    /**
     * Sets every filter field to empty strings; deleteFilterItem later restores single parts to
     * the same empty values.
     */
    private fun initFilterBean() {
        filterBean =FilterFolderBean()
        filterBean?.creator=""
        filterBean?.documenttype=""
        filterBean?.time=FilterFolderBean.SecondInfoBean("","")
        filterBean?.size=FilterFolderBean.SecondInfoBean("","")
        filterBean?.resolution=FilterFolderBean.ResolutionBean(FilterFolderBean.SecondInfoBean("",""),
            FilterFolderBean.SecondInfoBean("",""))
    }

    /**
     * Lifecycle-bound observers handle folder results and the remove and move states, while the
     * card list and page use forever observers. The search type must be set on searchViewModel
     * before startFilter sends the first request.
     */
    override fun createObserver() {
        super.createObserver()
        searchViewModel.folderLiveData.observe(this) { folders ->
            setFolderData(folders);
        };
        searchViewModel.filterCardsLiveData.observeForever(filterCardsObserver)//筛选的文件列表
        searchViewModel.pageLiveData.observeForever(pageObserver)
        // Every remove or move result, from FolderViewModel or TeamViewModel, schedules a delayed
        // full reload.
        mViewModel.cardRemoveState.observe(this) { t -> setRefreshData(t) }
        mViewModel.cardMoveState.observe(this) { t -> setRefreshData(t) }
        mViewModel.removeState.observe(this) { t -> setRefreshData(t) }
        mViewModel.moveState.observe(this) { t -> setRefreshData(t) }
        teamViewModel.moveState.observe(this) { t -> setRefreshData(t) }
        teamViewModel.removeState.observe(this) { t -> setRefreshData(t) }
        // Share flow: shareLiveData gives a share id to setShareFiles, which asks for the cover
        // thumbnail. thumbLiveData then hands the thumbnail path to setShareThumb, which sends the
        // message.
        cardViewModel.thumbLiveData.observe(this) { t -> setShareThumb(t) }
        cardViewModel.shareLiveData.observe(this){
            t ->
            setShareFiles(t);
        }
        // The scope string is chosen from the isTeamFolder launch extra.
        if (isTeam) {//筛选团队
            searchViewModel.type = "team";
        } else {//筛选个人
            searchViewModel.type = "personal";
        }

        startFilter();
    }



    /**
     * Binds every button and list callback. The adapters must already exist, so this runs at the
     * end of initView.
     */
    private fun clickListener() {//操作监听
        binding.llFolderFilterBack.clickNoRepeat {
            //返回
            finish()
        }

        binding.llFilterCreateTime.clickNoRepeat {
            //选择创建时间
            showFilterTimePopup(2)
        }
        binding.llFilterFormat.clickNoRepeat {
            //选择文件格式
            showFilterFormatPopup();
        }
        binding.llFilterMeasure.clickNoRepeat {
            //选择文件尺寸
            showFilterMeasurePopup();
        }
        binding.llFilterSize.clickNoRepeat {
            //选择大小
            showFilterSizePopup();
        }
        binding.llFilterLabel.clickNoRepeat {
            //添加标签
            addLabel();
        }
        binding.llFilterTitle.clickNoRepeat {
            //切换筛选方式
            showFilterTypePopup();
        }

        binding.llFolderFilterSwitch.clickNoRepeat {
            //切换列表显示类型
            showLayoutPopup();
        }
        binding.llSearchClean.clickNoRepeat {
            //清空搜索内容
            clean();
        }
        binding.tvSearchBtn.clickNoRepeat {
            //触发搜索
            startFilter();
        }
        binding.tvFolderBarCancel.clickNoRepeat {
            //退出多选模式
            multiSelectModel = false;
            switchModel();
        }
        binding.tvFolderBarSelect.clickNoRepeat {
            //全选或者全不选
            cardAllSelect();
        }
        binding.tvFolderCardShare.clickNoRepeat {
            //多选分享
            cardSelectManger(0);
        }
        // Copying needs free personal capacity (GlobalData.freeStorageZoom above 0); team searches
        // skip this check. Moving has no such check.
        binding.tvFolderCardCopy.clickNoRepeat {
            //多选复制
            if (GlobalData.freeStorageZoom > 0||isTeam) {
                cardSelectManger(1);
            } else {
                showToast("您的空间容量已达上限，已无法复制！");
            }
        }
        binding.tvFolderCardDown.clickNoRepeat {
            //多选下载
            cardSelectManger(2);
        }
        binding.tvFolderCardMove.clickNoRepeat {
            //多选移动
            cardSelectManger(4);
        }
        binding.tvFolderCardDelete.clickNoRepeat {
            //多选删除
            cardSelectManger(3);
        }

        // All three card adapters share the same handlers, so behaviour does not depend on the
        // chosen layout.
        adapter?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position);
        }
        adapter2?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position);
        }
        adapter3?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position);
        }
        // Returning true consumes the long press, so it does not also fire a normal click.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            cardItemLongClick(position,view);
           true
        }
        adapter2?.setOnItemLongClickListener { adapter, view, position ->
            cardItemLongClick(position,view);
            true
        }
        adapter3?.setOnItemLongClickListener { adapter, view, position ->
            cardItemLongClick(position,view);
            true
        }

        // Uses the adapter position as an index into searchViewModel.folders, so that list must
        // match what folderAdapter shows.
        folderAdapter?.setOnItemClickListener { adapter, view, position ->
             var bean = searchViewModel.folders[position];
            var intent = Intent(this, FolderCenterActivity::class.java);
            intent.putExtra("folderId", bean.folderId);
            startActivity(intent)
        }

        binding.etSearchContent.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Searches on the keyboard's search action, on events with an unknown key code, or
                // on the Enter key's down event. The listener returns true in every case, so the
                // editor's own action handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {//触发搜索
                    startFilter();
                    hideSoftInput(binding.etSearchContent);
                }
                return true
            }
        })
        binding.etSearchContent.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear and search buttons are shown only while the box holds at least one
            // character.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etSearchContent.text.toString().length > 0) {
                    binding.llSearchClean.visibility = View.VISIBLE;
                    binding.tvSearchBtn.visibility = View.VISIBLE;
                } else {
                    binding.llSearchClean.visibility = View.GONE;
                    binding.tvSearchBtn.visibility = View.GONE;
                }
            }
        })

    }

    /**
     * Waits 1000 ms, then message 1 makes handler call startFilter. A false result schedules
     * nothing.
     */
    private fun setRefreshData(flag: Boolean) {//延迟刷新筛选结果
        if (flag) {//有数据改变的时候更新
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
    /**
     * Overload for state LiveData that carries an Int; it schedules the reload whatever the value
     * is.
     */
    private fun setRefreshData(flag: Int) {//延迟刷新筛选结果
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private fun setPage(p:Int){
        page=p
    }

    /**
     * Starts a fresh search. It turns load-more back on (setData or setFolderData may have turned
     * it off), empties the attached card adapter and requests page 0.
     */
    private fun startFilter() {
        binding.swipeRefreshLayout.setEnableLoadMore(true);
        when (layout) {
            0 -> {
                adapter?.setList(ArrayList());
            }
            1 -> {
                adapter2?.setList(ArrayList());
            }
            2 -> {
                adapter3?.setList(ArrayList());
            }
        }
        page = 0;
        filter();
    }

    /**
     * Requests the next page, which setData appends because page is no longer 0.
     */
    private fun loadData() {
        page += 1;
        filter();
    }

    /**
     * Builds the request JSON from the active filters and sends it to searchViewModel, newest
     * created_at first. Example: folderId 12, keyword Map and size 1 to 5 MB give params such as
     * {"folderId":12,"child":true,"keyword":"map","size":{"start":1048576,"end":5242880}}.
     */
    private fun filter() {
        var params = JSONObject()
        if (folderId != 0) {
            params.put("folderId", folderId);
            params.put("child", true);
        }
        if (selectCreatTime) {//按创建时间筛选
            var time = JSONObject()
            time.put("start", startCreateTime);
            time.put("end", endCreateTime);
            params.put("time", time);
        }
        var key: String = binding.etSearchContent.text.toString();

        // Folder search needs a keyword and sends only the folder, time and keyword. Format,
        // measure, size and label filters apply to file search only. An empty keyword stops here
        // with a toast and leaves the keyboard open.
        if (searchType == 0) {//筛选文件夹
            if (TextUtils.isEmpty(key)) {
                showToast("请输入搜索关键字");
                return;
            }

            // Keywords are lowercased with Locale.ROOT, so the request does not depend on the
            // device language.
            key = key.lowercase(Locale.ROOT)
            params.put("keyword", key);
            result = params.toString();

            searchViewModel.searchFolder(page, result, "desc", "created_at", "folder");
        } else {//筛选文件

            if (!TextUtils.isEmpty(key)) {
                key = key.lowercase(Locale.ROOT)
                params.put("keyword", key);
            }

            // documenttype holds the comma-joined format names stored by the format popup.
            var format = filterBean?.documenttype;
            if (selectFormat) {//按格式筛选
                params.put("documenttype", format);
            }

            if (selectMeasure) {//按尺寸筛选
                var width = JSONObject()
                width.put("start", startWidth);
                width.put("end", endWidth);
                var height = JSONObject()
                height.put("start", startHeight);
                height.put("end", endHeight);
                var resolution = JSONObject()
                resolution.put("height", height);
                resolution.put("width", width);
                params.put("resolution", resolution);
            }

            // Example: 2 to 10 MB becomes start 2097152 and end 10485760 bytes. Converting with
            // toLong before multiplying keeps values above 2047 MB from overflowing Int.
            if (selectSize) {//按大小筛选，MB 换算成字节
                var size=JSONObject()
                size.put("start",startSize.toLong()*1024*1024 )
                size.put("end",endSize.toLong()*1024*1024)
                params.put("size", size);
            }

            // Labels are joined with commas: names a and b build ",a,b", and substring(1) drops
            // the leading comma to give "a,b". The size check keeps substring away from an empty
            // string. The local result shadows the field, which is set just after.
            if (labelList.size>0) {//按标签筛选
                selectLabel = true;
                var result = StringBuffer ()
                for (item in labelList){
                    result.append(","+item.name)
                }
                var s = result.toString()
                s = s.substring(1);
                params.put("labels", s);
            } else {
                selectLabel = false;
            }
            result = params.toString();
            searchViewModel.filter(page, result, "desc", "created_at", "file");
        }
        KeyboardUtils.hideSoftInput(binding.etSearchContent);
    }

    /**
     * Empties the keyword box, every list on screen and the view-model lists, without sending a
     * new request.
     */
    private fun clean() {//清楚搜索内容
        binding?.etSearchContent?.setText("");
        when (layout) {
            0 -> {
                adapter?.setList(ArrayList());
            }
            1 -> {
                adapter2?.setList(ArrayList());
            }
            2 -> {
                adapter3?.setList(ArrayList());
            }
        }
        searchViewModel.filterCards.clear();
        searchViewModel.folders.clear();
        folderAdapter?.setList(ArrayList());
    }

    /**
     * Page 0 replaces the attached adapter's list and shows or hides the empty notice; later pages
     * are appended. A batch of fewer than 20 turns load-more off: 20 items keep it on, 13 turn it
     * off.
     */
    private fun setData(list:List<CardBean>) {
        binding.swipeRefreshLayout.finishRefresh();
        binding.swipeRefreshLayout.finishLoadMore();
        if(page==0){
            when (layout) {
                0->{
                    adapter?.setList(list);
                }
                1->{
                    adapter2?.setList(list);
                }
                2->{
                    adapter3?.setList(list);
                }
            }
            if (list.size == 0) {
                binding.tvFilterNotice.visibility = View.VISIBLE;
            } else {
                binding.tvFilterNotice.visibility = View.GONE;
            }
        }else{
            when (layout) {
                0->{
                    adapter?.addData(list);
                }
                1->{
                    adapter2?.addData(list);
                }
                2->{
                    adapter3?.addData(list);
                }
            }
        }
        if (list.size < 20) {
            binding.swipeRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Removes a chip and resets the filter it stands for, found by the chip's prefix. Bounds go to
     * 0, the tab text turns white, the bean part returns to empty strings and the flag is cleared.
     * The search then runs again.
     */
    private fun deleteFilterItem(position: Int) {
        var text =selectList.get(position);
        selectList.removeAt(position)
        selectAdapter?.setList(selectList)
        if (text.startsWith("创建时间")) {
            startCreateTime = 0;
            endCreateTime = 0;
            binding.tvFilterCreateTime.setTextColor(resources.getColor(R.color.white))
            filterBean?.time= FilterFolderBean.SecondInfoBean("","")
            selectCreatTime = false;
        } else if (text.startsWith("格式")) {
            formats.clear()
            binding.tvFilterFormat.setTextColor(resources.getColor(R.color.white));
            filterBean?.documenttype=""
            selectFormat = false;
        } else if (text.startsWith("尺寸")) {
            startWidth = 0;
            startHeight = 0;
            endWidth = 0;
            endHeight = 0;
            binding.tvFilterMeasure.setTextColor(resources.getColor(R.color.white));
            filterBean?.resolution=FilterFolderBean.ResolutionBean(FilterFolderBean.SecondInfoBean("",""),
                FilterFolderBean.SecondInfoBean("",""))
            selectMeasure = false;
        } else if (text.startsWith("大小")) {
            startSize = 0;
            endSize = 0;
            binding.tvFilterSize.setTextColor(resources.getColor(R.color.white));
            filterBean?.size=FilterFolderBean.SecondInfoBean("","")
            selectSize = false;
        }
        startFilter();
    }

    /**
     * Dismisses and replaces any earlier popup, so only one exists. On confirm both dates must be
     * set; the bounds are turned into whole days and replace the previous time chip.
     */
    private fun showFilterTimePopup(type:Int) {//选择筛选弹窗
        filterTimePopup?.dismiss()
        filterTimePopup=null
        filterTimePopup = FilterTimeSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterTimePopup?.dismiss()
                        filterTimePopup=null
                    }
                    R.id.tvPopupStartTime -> {
                        showDatePickerPopup(1);
                    }
                    R.id.tvPopupEndTime -> {
                        showDatePickerPopup(2);
                    }
                    R.id.tvPopupResult -> {
                        var start:Long = filterTimePopup?.startTime?:0
                        var end:Long = filterTimePopup?.endTime?:0
                        if (start == 0L) {
                            showToast("起始时间不能为空");
                            return
                        }
                        if (end == 0L) {
                            showToast("截至时间不能为空");
                            return
                        }

                        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the
                        // start becomes midnight of its day.
                        var startDay=TimeUtils.millis2String(start,"yyyy-MM-dd")
                        var endDay=TimeUtils.millis2String(end,"yyyy-MM-dd")

                        var startMillis=TimeUtils.string2Millis(startDay,"yyyy-MM-dd")
                        // The end is pushed to the last millisecond of its day, so files created
                        // during the end day fall inside the range.
                        var endMillis=TimeUtils.string2Millis(endDay+" 23:59:59","yyyy-MM-dd HH:mm:ss") + 999


                        selectCreatTime=true
                        startCreateTime = startMillis
                        endCreateTime = endMillis
                        filterBean?.time?.start=startCreateTime.toString()
                        filterBean?.time?.end=endCreateTime.toString()
                        binding.tvFilterCreateTime.setTextColor(resources.getColor(R.color.bar));

                        // Looks for an existing time chip by its prefix, so the new chip replaces
                        // it instead of adding a second one.
                        var index = -1;
                        for ((i, item) in selectList.withIndex()) {
                            if (item?.startsWith("创建时间") as Boolean) {
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0) {
                            selectList.removeAt(index);
                        }
                        // The chip text is formatted from the picked start and end values with a
                        // year, month and day pattern.
                        startDay=TimeUtils.millis2String(start,"yyyy年MM月dd日")
                        endDay=TimeUtils.millis2String(end,"yyyy年MM月dd日")
                        selectList.add("创建时间: "+startDay+" - "+endDay);
                        selectAdapter?.setList(selectList);
                        filterTimePopup?.dismiss()
                        filterTimePopup=null
                        startFilter();
                    }


                }
            }

        });

        filterTimePopup?.setPopupGravity(Gravity.BOTTOM);
        filterTimePopup?.showPopupWindow(binding.llFilterCreateTime)

    }

    /**
     * type chooses which bound of filterTimePopup receives the date: 1 or 3 set startTime, and 2
     * or 4 set endTime. Each call also replaces the previous picker.
     */
    private fun showDatePickerPopup(type:Int) {//选择日期弹窗
        datePickerPopup?.dismiss()
        datePickerPopup=null
        datePickerPopup = DatePickerPopup(this,object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.resultTv->{
                        // Falls back to the current time if the picker is already gone.
                        var date = datePickerPopup?.getSelectDate()?:System.currentTimeMillis()
                        when (type) {
                            1 -> {//选择时间1
                                filterTimePopup?.startTime = date
                            }
                            2 -> {
                                filterTimePopup?.endTime = date
                            }
                            3->{
                                filterTimePopup?.startTime = date
                            }
                            4->{
                                filterTimePopup?.endTime = date
                            }
                        }
                        datePickerPopup?.dismiss()
                        datePickerPopup=null
                    }
                    R.id.cancelTv->{
                        datePickerPopup?.dismiss()
                        datePickerPopup=null

                    }
                }
            }
        });

        datePickerPopup?.setPopupGravity(Gravity.CENTER);
        datePickerPopup?.showPopupWindow()

    }

    /**
     * Both values are required. They are parsed into startSize and endSize as whole megabytes,
     * kept as raw strings in filterBean, and shown as a size chip that replaces any earlier one.
     */
    private fun showFilterSizePopup() {//选择文件大小筛选
        filterSizeSelectPopup?.dismiss()
        filterSizeSelectPopup=null
        filterSizeSelectPopup= FilterSizeSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup=null
                    }
                    R.id.tvPopupResult -> {
                        var min = filterSizeSelectPopup?.getMinValue();
                        var max = filterSizeSelectPopup?.getMaxValue();
                        if (TextUtils.isEmpty(min)) {
                            showToast("最小值不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(max)) {
                            showToast("最大值不能为空");
                            return;
                        }

                        // Only emptiness is checked before parsing, so the fields are expected to
                        // hold integer text.
                        startSize = Integer.parseInt(min);
                        endSize = Integer.parseInt(max);
                        filterBean?.size?.start=min
                        filterBean?.size?.end=max

                        binding.tvFilterSize.setTextColor(resources.getColor(R.color.bar));


                        var index = -1;
                        for ((i, item) in selectList.withIndex()) {
                            if (item?.startsWith("大小") as Boolean) {
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0) {
                            selectList.removeAt(index);
                        }
                        selectList.add("大小: "+min+" MB - " + max + " MB");
                        selectAdapter?.setList(selectList);
                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup=null
                        selectSize = true;
                        startFilter();

                    }
                }

            }

        });

        filterSizeSelectPopup?.setPopupGravity(Gravity.BOTTOM);
        filterSizeSelectPopup?.showPopupWindow(binding.llFilterSize)

    }

    /**
     * All four bounds are required. Widths and heights are stored as pixel ints and copied into
     * filterBean.resolution as strings. The chip lists the minimum width and height, then the
     * maximum width and height.
     */
    private fun showFilterMeasurePopup() {//选择文件尺寸筛选
        filterMeasureSelectPopup?.dismiss()
        filterMeasureSelectPopup=null
        filterMeasureSelectPopup= FilterMeasureSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterMeasureSelectPopup?.dismiss()
                        filterMeasureSelectPopup=null
                    }
                    R.id.tvPopupResult -> {

                        var minW = filterMeasureSelectPopup?.getMinWValue();
                        var maxW = filterMeasureSelectPopup?.getMaxWValue();
                        var minH = filterMeasureSelectPopup?.getMinHValue();
                        var maxH = filterMeasureSelectPopup?.getMaxHValue();
                        if (TextUtils.isEmpty(minW)) {
                            showToast("最小宽度不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(maxW)) {
                            showToast("最大宽度不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(minH)) {
                            showToast("最小高度不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(maxH)) {
                            showToast("最大高度不能为空");
                            return;
                        }
                        startWidth = Integer.parseInt(minW);
                        endWidth = Integer.parseInt(maxW);
                        startHeight = Integer.parseInt(minH);
                        endHeight = Integer.parseInt(maxH);

                        filterBean?.resolution?.width?.start=startWidth.toString()
                        filterBean?.resolution?.width?.end=endWidth.toString()
                        filterBean?.resolution?.height?.start=startHeight.toString()
                        filterBean?.resolution?.height?.end=endHeight.toString()
                        binding.tvFilterMeasure.setTextColor(resources.getColor(R.color.bar));
                        var index = -1;
                        for ((i, item) in selectList.withIndex()) {
                            if (item?.startsWith("尺寸") as Boolean) {
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0) {
                            selectList.removeAt(index);
                        }

                        selectList.add("尺寸: "+minW+" px X "+minH+" px  -  "+maxW+" px X "+maxH+" px ");
                        selectAdapter?.setList(selectList);
                        filterMeasureSelectPopup?.dismiss()
                        filterMeasureSelectPopup=null
                        selectMeasure = true;
                        startFilter();
                    }
                }

            }

        });

        filterMeasureSelectPopup?.setPopupGravity(Gravity.BOTTOM);
        filterMeasureSelectPopup?.showPopupWindow(binding.llFilterMeasure)

    }

    /**
     * Unlike the other popups, this one is not dismissed first. It is given the current formats so
     * earlier choices can be shown, and confirming replaces formats with a copy of its selection.
     */
    private fun showFilterFormatPopup() {//选择文件格式筛选
        filterFormatPopup= FilterSubscriptionFormatSelectPopup(this,formats,object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterFormatPopup?.dismiss()
                        filterFormatPopup=null
                    }
                    R.id.tvPopupResult->{
                        formats=filterFormatPopup?.getSelectList()?.toMutableList()?: ArrayList();
                        var index = -1;

                        for ( (i, item) in selectList.withIndex()) {
                            if (item?.startsWith("格式") as Boolean) {
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0) {
                            selectList.removeAt(index);
                        }
                        // An empty selection turns the format filter off; documenttype keeps its
                        // old value but is not sent, because selectFormat is false. Example:
                        // formats named A and B join to "A,B".
                        if (formats.size > 0) {
                            selectFormat = true;
                            binding.tvFilterFormat.setTextColor(resources.getColor(R.color.bar));
                            var str = ""
                            for (item in formats.iterator()){
                                str +=(","+item.name)
                            }
                            str = str.substring(1)
                            selectList.add("格式: "+str)
                            filterBean?.documenttype=str
                        } else {
                            selectFormat = false;
                            binding.tvFilterFormat.setTextColor(resources.getColor(R.color.white));
                        }
                        selectAdapter?.setList(selectList);
                        filterFormatPopup?.dismiss()
                        filterFormatPopup=null
                        startFilter();

                    }

                }

            }

        });

        filterFormatPopup?.setPopupGravity(Gravity.BOTTOM);
        filterFormatPopup?.showPopupWindow(binding.llFilterFormat)
    }

    /**
     * Attaches the card adapter for the current layout with its own manager: 0 is a two-column
     * staggered grid, 1 a grid of three, 2 a vertical list. It fills the adapter from
     * searchViewModel.filterCards, so changing layout keeps the results without a new request.
     */
    private fun switchLayout() {
        when (layout) {
            0 -> {
                var manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                binding.rvList.layoutManager = manager;
                binding.rvList.adapter = adapter;
                adapter?.setList(searchViewModel.filterCards);
            }
            1 -> {
                var manager = GridLayoutManager(this,3);
                binding.rvList.layoutManager = manager;
                binding.rvList.adapter = adapter2;
                adapter2?.setList(searchViewModel.filterCards);
            }
            2 -> {
                var manager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
                binding.rvList.layoutManager = manager;
                binding.rvList.adapter = adapter3;
                adapter3?.setList(searchViewModel.filterCards);
            }
        }

    }

    /**
     * In multi-select mode a click toggles the card in the shared selection, reports the new count
     * and redraws that row. Otherwise it opens the detail screen with the position, the current
     * page and the last request JSON, and sets isNeedSync.
     */
    private fun cardItemClick(position: Int) {
        if (multiSelectModel) {//多选点击事件
            var bean = searchViewModel.filterCards[position];
            // contains and remove compare by CardBean's equals, so a second click on the same card
            // removes it again.
            if (SelectFolderAndCardExt.cardSelectList.contains(bean)) {
                SelectFolderAndCardExt.cardSelectList.remove(bean);
            } else {
                SelectFolderAndCardExt.cardSelectList.add(bean);
            }

            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size);

            when (layout) {
                0->{
                    adapter?.notifyItemChanged(position);
                }
                1->{
                    adapter2?.notifyItemChanged(position);
                }
                2->{
                    adapter3?.notifyItemChanged(position);
                }

            }

        } else {//查看文件详情页
            var intent = Intent(this, CardActivity2::class.java);
            intent.putExtra("folderId", folderId);
            intent.putExtra("position", position);
            intent.putExtra("pageIndex", page);
            intent.putExtra("dataType", FilterDataType.Search);
            intent.putExtra("value", result);
            startActivity(intent);
            isNeedSync = true;
        }

    }

    /**
     * Reads the choice when the popup closes; if the popup is null it falls back to 1, file
     * search. switchSearchType runs on every dismissal, even with no change, and clears the
     * current results.
     */
    private fun showFilterTypePopup() {
        filterTypePopup= FilterTypePopup(this,searchType);
        filterTypePopup?.setPopupGravity(Gravity.BOTTOM);
        filterTypePopup?.showPopupWindow(binding.tvFilterTitle)
        filterTypePopup?.setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                searchType=filterTypePopup?.result ?: 1
                switchSearchType();
            }
        })

    }

    /**
     * Type 0 hides the file-only filters with INVISIBLE, which keeps their space in the row. It
     * also removes the layout switch and moves rvList to folderAdapter in a vertical list. Type 1
     * clears folder results and reattaches the card adapter through switchLayout. Neither sends a
     * request.
     */
    private fun switchSearchType() {
        when (searchType) {
            0 -> {
                binding.tvFilterTitle.setText("搜索文件板");
                binding.llFilterFormat.visibility = View.INVISIBLE;
                binding.llFilterSize.visibility = View.INVISIBLE;
                binding.llFilterMeasure.visibility = View.INVISIBLE;
                binding.llFilterLabel.visibility = View.INVISIBLE;
                binding.llFolderFilterSwitch.visibility = View.GONE
                searchViewModel.filterCards.clear()
                when (layout) {
                    0 -> {
                        adapter?.setList(ArrayList())
                    }
                    1 -> {
                        adapter2?.setList(ArrayList())
                    }
                    2 -> {
                        adapter3?.setList(ArrayList())
                    }
                }
                searchViewModel.folders.clear()

                var manager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
                binding.rvList.layoutManager = manager;
                binding.rvList.adapter = folderAdapter;
                folderAdapter?.setList(ArrayList());
            }
            1 -> {

                binding.tvFilterTitle.setText("搜索文件");
                searchViewModel.folders.clear()
                folderAdapter?.setList(ArrayList())
                searchViewModel.filterCards.clear()

                switchLayout();
                binding.llFilterFormat.visibility = View.VISIBLE;
                binding.llFilterSize.visibility = View.VISIBLE;
                binding.llFilterMeasure.visibility = View.VISIBLE;

                binding.llFolderFilterSwitch.visibility = View.VISIBLE


                binding.llFilterLabel.visibility = View.VISIBLE;

            }
        }

    }

    /**
     * Follows the same paging rules as setData, applied to folderAdapter. A null or empty list
     * also turns load-more off, and on page 0 it shows the empty notice.
     */
    private fun setFolderData(list:List<FolderBean>?) {
        binding.swipeRefreshLayout.finishRefresh();
        binding.swipeRefreshLayout.finishLoadMore();
        if(page==0){
         if (list == null || list.isEmpty()) {
             binding.swipeRefreshLayout.setEnableLoadMore(false);
             binding.tvFilterNotice.visibility = View.VISIBLE;
             folderAdapter?.setList(ArrayList());

         } else {
             binding.tvFilterNotice.visibility = View.GONE;
             folderAdapter?.setList(list);
             if (list.size < 20) {
                 binding.swipeRefreshLayout.setEnableLoadMore(false);
             }
         }
        }else{
            if (list == null || list.isEmpty()) {
                binding.swipeRefreshLayout.setEnableLoadMore(false);
            } else {
                folderAdapter?.addData(list);
                if (list.size < 20) {
                    binding.swipeRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    /**
     * The popup reports the chosen layout index, and switchLayout then swaps the manager and
     * adapter in place.
     */
    private fun showLayoutPopup() {
        layoutPopup?.dismiss()
        layoutPopup=null
        layoutPopup = FolderLayoutPopup(this,layout ,object :FolderLayoutPopup.FolderSortListener{
            override fun layout(i: Int) {
                layout = i
                switchLayout()
            }

        });
        layoutPopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT);
        layoutPopup?.showPopupWindow(binding.llFolderFilterSwitch)

    }

    /**
     * Sends the current label names to the picker. The result comes back through
     * activityResultLauncher with type label and replaces the whole set.
     */
    private fun addLabel() {//添加标签
        var labels=ArrayList<String>();
        for(item in labelList){
            labels.add(item.name.toString())
        }

        var intent = Intent(this, AddLabelActivity::class.java);
        intent.putExtra("label", labels as Serializable);
        activityResultLauncher.launch(intent)
    }

    /**
     * Colours the label tab with the bar colour while any label is active, and white otherwise.
     */
    private fun setLabelSelectState() {
        if (labelList.size==0) {
            binding.tvFilterLabel.setTextColor(resources.getColor(R.color.white));
        } else {
            binding.tvFilterLabel.setTextColor(resources.getColor(R.color.bar));
        }
    }

    /**
     * Share SDK callbacks: an error or a cancel shows a toast, and a successful result does
     * nothing.
     */
    val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            Log.i("---onStart--", "-----1----------" + p0)
        }

        override fun onResult(p0: SHARE_MEDIA?) {
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            showToast("分享失败！")
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            showToast("分享取消！")
        }
    }

    /**
     * Ignored in multi-select mode. Stores the card's position in selectCardPosition and
     * highlights the pressed view until the popup closes. Delete, download and entering
     * multi-select act at once. Copy and move set operateType and open the folder picker, whose
     * result later acts on selectCardPosition.
     */
    private fun cardItemLongClick(position: Int, v: View) {
        if (multiSelectModel)
            return
        v.isSelected = true
        var bean = searchViewModel.filterCards.get(position);
        selectCardPosition = position
        cardLongPopup?.dismiss()
        cardLongPopup=null
        cardLongPopup = CardLongMorePopup(this, isTeam, identity,false, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // Dismissing the popup before any action clears the highlight through the dismiss
                // listener.
                cardLongPopup?.dismiss()
                when(v.id){
                    R.id.llPopupMove->{//移动
                        operateType = 5;
                        var intent = Intent(this@SearchActivity, SelectLibActivity::class.java)
                        intent.putExtra("title", "移动")
                        activityResultLauncher.launch(intent)

                    }
                    R.id.llPopupDelete->{//删除
                        var list = ArrayList<CardBean> ()
                        // Delete asks for confirmation through showDeleteCardPopup, using the
                        // stored card.
                        list.add(searchViewModel.filterCards[selectCardPosition])
                        showDeleteCardPopup(list[0]);

                    }
                    R.id.llPopupSelect-> {
                        cardSetSelect(position);

                    }
                    R.id.llPopupShare->{//分享
                        showShareDialog();

                    }
                    R.id.llPopupCopy->{//复制
                        operateType = 4;
                        var intent = Intent(this@SearchActivity, SelectLibActivity::class.java)
                        intent.putExtra("title", "复制")
                        activityResultLauncher.launch(intent)

                    }
                    R.id.llPopupDown->{//下载
                        var list = ArrayList<CardBean> ()
                        list.add(searchViewModel.filterCards[position])
                        // Single download goes through searchViewModel, while multi-select
                        // download uses mViewModel.
                        searchViewModel.downloadFiles(list);
                    }
                }
            }

        });

        cardLongPopup?.setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                v.isSelected = false
            }

        })
        cardLongPopup?.setPopupGravity(Gravity.CENTER_HORIZONTAL)
        cardLongPopup?.showPopupWindow(v)
    }

    /**
     * Acts on the card at selectCardPosition. Copy passes a one-card list and the team flag to
     * addFiles; move passes the card id as text to multipleChoice, which takes no team flag here.
     */
    private fun singleFileCopyOrMove(selectFolderId:Int, type:String,isTeamFolder:Boolean) {
        var   list = ArrayList<CardBean> ()
        list.add(searchViewModel.filterCards[selectCardPosition])
        if ("copy".equals(type)) {//复制
            mViewModel.addFiles(selectFolderId, list,isTeamFolder);
        } else {//移动
            var sb=StringBuffer()
            sb.append(list?.get(0)?.cardId)
            mViewModel.multipleChoice(selectFolderId, type, sb.toString());

        }
    }

    /**
     * Multi-select version of the above: copy passes the whole selection, and move joins the ids
     * as text such as "7,9,12". It reads the selection before switchModel clears it, and it leaves
     * multi-select in every case, even with an empty selection.
     */
    private fun fileCopyOrMove(selectFolderId:Int, type:String,isTeamFolder:Boolean) {
        val cardSelectList = SelectFolderAndCardExt.cardSelectList
        if (cardSelectList.size > 0) {
            if ("copy".equals(type)) {//复制
                mViewModel.addFiles(selectFolderId, cardSelectList,isTeamFolder);
            } else {//移动
                var result = StringBuffer ()
                for (item in cardSelectList.iterator()){
                    result.append(","+item.cardId)
                }
                var s = result.toString() ?: "";
                s = s.substring(1);
                mViewModel.multipleChoice(selectFolderId, type, s);

            }
        }

        multiSelectModel = false;
        switchModel();
    }

    /**
     * Removes the card from its own folder (cardBean.folderId), unlike the multi-select delete,
     * which uses this screen's folderId. Only the confirm view sends the request.
     */
    private fun showDeleteCardPopup(cardBean: CardBean) {
        deleteCardPopup?.dismiss()
        deleteCardPopup=null
        deleteCardPopup= DeleteCardAttentionPopup(this, cardBean.name.toString(),cardBean.icon.toString(),object :OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupResult -> {
                        deleteCardPopup?.dismiss()
                        mViewModel.multipleChoice(cardBean.folderId, "remove", cardBean.cardId.toString()
                        )
                    }
                }
            }

        });
        deleteCardPopup?.setPopupGravity(Gravity.CENTER);
        deleteCardPopup?.showPopupWindow()
    }

    /**
     * Builds the share dialog. The first option uses the selection in multi-select mode, or the
     * stored card otherwise, records the first card's id and name, and requests the share. The
     * second option opens the contact picker, whose result comes back as type select.
     */
    private fun showShareDialog() {
        shareDialog = FolderShareDialog(this,object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                shareDialog?.dismiss()
                when(v.id){
                    R.id.item_wx_ll->{//好友
                        var list: MutableList<CardBean> = java.util.ArrayList<CardBean>()
                        if (multiSelectModel) {
                            list = SelectFolderAndCardExt.cardSelectList
                        } else {
                            list.add(searchViewModel.filterCards[selectCardPosition])
                        }

                        if (list.size == 0) {
                            showToast("您还没有选择要分享的文件");
                        } else {
                            shareCardId = list[0].cardId
                            shareCardName = list[0].name
                            if (list.size > 1) {
                                // Example: sharing three cards titles the message with the first
                                // card's name plus the multi-file suffix.
                                shareCardName += "等多个文件"
                            }
                            mViewModel.shareFiles(java.util.ArrayList(), list)
                        }
                    }
                    R.id.item_friend_ll->{//联系人
                        val intent2 = Intent(this@SearchActivity, SelectContactsActivity::class.java)
                        intent2.putExtra("array", ArrayList<String>() as Serializable)
                        activityResultLauncher.launch(intent2)
                    }
                }
            }

        });

    }

    /**
     * Second step of sharing, run once a share id is set. It requests the thumbnail for the first
     * card's icon and leaves multi-select, reading the selection before switchModel clears it.
     */
    private fun getShareThumb() {
        var list: MutableList<CardBean> = java.util.ArrayList<CardBean>()
        if (multiSelectModel) {
            list = SelectFolderAndCardExt.cardSelectList
        } else {
            list.add(searchViewModel.filterCards[selectCardPosition])
        }

        if (list.size == 0) {
            showToast("您还没有选择要分享的文件");
        } else {
            shareCardId = list[0].cardId
            shareCardName = list[0].name
            if (list.size > 1) {
                shareCardName += "等多个文件"
            }
                cardViewModel.getShareCardThumb(list[0].icon.toString())
        }
        multiSelectModel = false;
        switchModel()
    }

    /**
     * A null or empty path becomes an empty cover, which shareFiles treats as no thumbnail. Type 1
     * is passed, so this path always uses SHARE_MEDIA.WEIXIN.
     */
    private fun setShareThumb(path: String?) {
        Timber.i("-----------coverP=" + path)
        shareFiles(1, if (TextUtils.isEmpty(path)) "" else path!!)
    }

    /**
     * A missing id stops the flow with a toast before any thumbnail is requested.
     */
    private fun setShareFiles(id: String?) {
        if (TextUtils.isEmpty(id)) {
            showToast("分享出现问题，请重试！")
            return
        }
        shareId = id!!
        getShareThumb();
    }

    /**
     * Sends a mini-program message through ShareAction. type picks the platform: 1 WEIXIN, 2
     * WEIXIN_CIRCLE, 3 QQ, and any other value keeps WEIXIN. The cover becomes the thumbnail when
     * it loads, and shareId is added to the page path.
     */
    private fun shareFiles(type: Int, cover: String) {
        var SHARE_MEDIA1 = SHARE_MEDIA.WEIXIN
        when (type) {
            1 -> {
                SHARE_MEDIA1 = SHARE_MEDIA.WEIXIN
            }
            2 -> {
                SHARE_MEDIA1 = SHARE_MEDIA.WEIXIN_CIRCLE
            }
            3 -> {
                SHARE_MEDIA1 = SHARE_MEDIA.QQ
            }
        }
        val webMin = UMMin("https://www.sharelink.example") // 兼容低版本的网页链接
        if (!TextUtils.isEmpty(cover)) {
            // If the cover fails to load, the error is ignored and the message is sent without a
            // thumbnail.
            try {
                val bitmap: Bitmap = ImageUtils.getBitmap(cover)
                val localImage = UMImage(this, bitmap)
                webMin.setThumb(localImage); // 小程序消息封面图片
            } catch (e:Exception) {
            }

        }


        // Uses a fixed title when no card name was recorded.
        if (TextUtils.isEmpty(shareCardName)) {
           shareCardName="分享给你一个文件"
        }

        webMin.setTitle(shareCardName) //  小程序消息title
        webMin.setDescription("分享给你一个文件") // 小程序消息描述
        webMin.setPath("pages/otherShare/otherShare?shardId=" + shareId) //小程序页面路径

        webMin.setUserName("YOUR_MINI_PROGRAM_ID") //小程序原始id，在微信平台查询
        ShareAction(this)
            .withMedia(webMin)
            .setPlatform(SHARE_MEDIA1)
            .setCallback(shareListener)
            .share()
    }

    /**
     * Message 1 reloads the search from page 0; setRefreshData posts it with a delay.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                1->{
                    startFilter()
                }

            }

        }
    }

    /**
     * Joins the picked contacts with commas (u1 and u2 give "u1,u2") and shares with them either
     * the multi-select cards or the stored card. The caller passes only non-empty lists, so there
     * is always a leading comma for substring(1) to drop.
     */
    private fun shareFriend(arr: ArrayList<String>) {
        var user =StringBuilder();
        for (str in arr){
            user.append(","+str)
        }
        var result = user.toString() ?: "";
        result = result.substring(1);

        if (multiSelectModel) {
            val cardSelectList = SelectFolderAndCardExt.cardSelectList
            if (cardSelectList.size == 0) {
                showToast("你还没有选择文件！");
                return;
            }
            var cards = StringBuffer ()
            for (item in cardSelectList.iterator()){
                cards.append(","+item.cardId)
            }
            var s = cards.toString() ?: "";
            s = s.substring(1);

            mViewModel.share(result, "分享文件", "file", s);
            multiSelectModel = false;
            switchModel();
        } else {
            var bean=searchViewModel.filterCards.get(selectCardPosition)
            mViewModel.share(result, "分享文件", "file", bean.cardId.toString());
        }
    }

    /**
     * Enters multi-select from the long-press popup. switchModel clears any earlier selection
     * first, so afterwards only the pressed card is selected and the count reads 1.
     */
    private fun cardSetSelect(position: Int) {
        multiSelectModel = true;
        switchModel();
        // 当前长按的文件设置被选中
        var bean = searchViewModel.filterCards.get(position);

        SelectFolderAndCardExt.cardSelectList.add(bean);



        SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size);
        when (layout) {
            0->{
                adapter?.notifyItemChanged(position);
            }
            1->{
                adapter2?.notifyItemChanged(position);
            }
            2->{
                adapter3?.notifyItemChanged(position);
            }

        }

    }

    /**
     * Applies multiSelectModel to the screen: it resets the count and the select-all state, and
     * empties the shared selection. It swaps the search bar for the selection bar and action row,
     * hides share in team space, and tells the attached adapter which mode to draw. Callers must
     * read the selection before calling this.
     */
    private fun switchModel() {
        selectCardCount = 0;
        cardAllSelect = false;
        binding.tvFolderBarSelect.setText("全选");

        SelectFolderAndCardExt.clear()

        if (multiSelectModel) {
            binding.llSearchTop.visibility = View.GONE;
            binding.clSearchSelect.visibility = View.VISIBLE;
            binding.llFolderCardMore.visibility = View.VISIBLE
            binding.tvFolderBarTitle.setText("多选整理");
            if (isTeam) {
                binding.tvFolderCardShare.visibility = View.GONE;
            } else {
                binding.tvFolderCardShare.visibility = View.VISIBLE;
            }

        } else {
            binding.llSearchTop.visibility = View.VISIBLE;
            binding.clSearchSelect.visibility = View.GONE;
            binding.llFolderCardMore.visibility = View.GONE
        }
        when (layout) {
            0->{
                adapter?.setModel(multiSelectModel);
            }
            1->{
                adapter2?.setModel(multiSelectModel);
            }
            2->{
                adapter3?.setModel(multiSelectModel);
            }

        }

    }

    /**
     * Called through SelectFolderAndCardExt.cardSelectListener whenever the selection size
     * changes.
     */
    override fun setCount(count: Int) {
        selectCardCount = count;
        setSelectCount();
    }

    /**
     * A positive count is shown in a smaller 13 sp title; zero restores the default title at 16
     * sp.
     */
    private fun setSelectCount() {
        if (selectCardCount > 0) {
            binding.tvFolderBarTitle.setText("已选择 " + selectCardCount + " 个文件");
            binding.tvFolderBarTitle.textSize=13f
        } else {
            binding.tvFolderBarTitle.textSize=16f
            binding.tvFolderBarTitle.setText("多选整理");
        }

    }

    /**
     * Switches between selecting every card in searchViewModel.filterCards and clearing the
     * selection. Select-all adds only cards not already present, so cards picked by hand are not
     * duplicated. The whole attached adapter is then redrawn and the new count reported.
     */
    private fun cardAllSelect() {
        if (cardAllSelect) {//全不选
            cardAllSelect = false;
            binding.tvFolderBarSelect.setText("全选");
            SelectFolderAndCardExt.cardSelectList.clear();
            when (layout) {
                0->{
                    adapter?.notifyDataSetChanged()
                }
                1->{
                    adapter2?.notifyDataSetChanged()
                }
                2->{
                    adapter3?.notifyDataSetChanged()
                }

            }
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)

        } else {//全选
            cardAllSelect = true;
            binding.tvFolderBarSelect.setText("全不选");

            for (item in searchViewModel.filterCards.iterator()) {
                if (!SelectFolderAndCardExt.cardSelectList.contains(item)) {
                    SelectFolderAndCardExt.cardSelectList.add(item);
                }

            }
            when (layout) {
                0->{
                    adapter?.notifyDataSetChanged()
                }
                1->{
                    adapter2?.notifyDataSetChanged()
                }
                2->{
                    adapter3?.notifyDataSetChanged()
                }

            }

            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
        }

    }

    /**
     * Runs a bulk action on the selection and refuses an empty one. Type codes: 0 share, 1 copy, 2
     * download, 3 delete, 4 move. Copy and move set operateType to 0 and 1 and open the folder
     * picker; the action runs when it returns.
     */
    private fun cardSelectManger(type: Int) {//多选
        val cardSelectList = SelectFolderAndCardExt.cardSelectList
        if (cardSelectList.size == 0) {
            showToast("你还没有选择文件！");
            return;
        }
        when (type) {
            0 -> {
                if (cardSelectList.size > 0) {//分享
                    showShareDialog()
                }

            }
            1 -> {//复制
                operateType = 0;
                var intent = Intent(this@SearchActivity, SelectLibActivity::class.java)
                intent.putExtra("title", "复制")
                intent.putExtra("flag",false);
                activityResultLauncher.launch(intent)

            }
            2 -> {//下载
                mViewModel.downloadFiles(cardSelectList);
                // Download finishes here, so multi-select ends at once; copy, move and delete end
                // it after their own result.
                multiSelectModel = false;
                switchModel();
            }
            3 -> {//删除
                showDeleteCardDialog(cardSelectList);
            }
            4 -> {//移动
                operateType = 1;
                var intent = Intent(this@SearchActivity, SelectLibActivity::class.java)
                intent.putExtra("title", "移动")
                intent.putExtra("flag",false);
                activityResultLauncher.launch(intent)

            }
        }
    }

    /**
     * Asks for confirmation before removing the given cards from folderId. Only tvPopupRight sends
     * the request, with ids joined such as "3,8", and that path also leaves multi-select. Any
     * click closes the popup.
     */
    private fun showDeleteCardDialog(list:List<CardBean>) {
        if (attentionPopup?.isShowing == true) {
            attentionPopup?.dismiss()
            attentionPopup=null
        }
        attentionPopup = AttentionPopup(this,"确定要删除所选内容吗？",object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                attentionPopup?.dismiss()
                when (v.id) {
                    R.id.tvPopupRight -> {
                        if (list.isNotEmpty()) {
                            var s = StringBuffer()
                            for (item in list.iterator()) {
                                s.append("," + item.cardId)
                            }
                            var result = s.toString()
                            result = result.substring(1)
                            mViewModel.multipleChoice(folderId, "remove", result)
                        }
                        multiSelectModel = false
                        switchModel()
                    }
                }
            }
        });

        attentionPopup?.setOutSideDismiss(true);
        attentionPopup?.setPopupGravity(Gravity.CENTER);
        attentionPopup?.showPopupWindow()
    }
}

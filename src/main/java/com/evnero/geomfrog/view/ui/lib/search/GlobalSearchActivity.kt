/*
 * Runs a combined search-and-filter screen for cards and folders, with a multi-select mode whose
 * selections can be shared, copied, moved, downloaded or deleted. Search text and the filter chips
 * feed refresh or loadMore, which call filter(). filter() builds JSON queries for SearchViewModel,
 * and results come back through LiveData observers into setFolderData and setCardData. Selected
 * items live in the companion lists of SelectFolderAndCardExt, and those lists report counts back
 * to this activity through its two listener interfaces. Results from the contact, label and
 * target-folder screens all return through one activity-result callback, which tells them apart by
 * a "type" extra or by GlobalData.selectFolder.
 */
package com.evnero.geomfrog.view.ui.lib.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt.Companion.cardSelectList
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt.Companion.cardSelectListener
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt.Companion.folderSelectList
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt.Companion.folderSelectListener
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityGlobalSearchBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.SubscriptionAttributeBean
import com.evnero.geomfrog.model.bean.type.FilterDataType
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderFilterAdapter
import com.evnero.geomfrog.view.adapter.SearchFolder2Adapter
import com.evnero.geomfrog.view.adapter.SearchFolder3Adapter
import com.evnero.geomfrog.view.adapter.SearchFolderAdapter
import com.evnero.geomfrog.view.ui.lib.card.CardActivity2
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginOtherImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.label.AddLabelActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.evnero.geomfrog.view.widget.dialog.FolderShareDialog
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.DatePickerPopup
import com.evnero.geomfrog.view.widget.popup.FilterMeasureSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterSizeSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterSubscriptionFormatSelectPopup
import com.evnero.geomfrog.view.widget.popup.FilterTimeSelectPopup
import com.evnero.geomfrog.view.widget.popup.FolderLayoutPopup
import com.evnero.geomfrog.view.widget.popup.SharePreviewPopup
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.FolderViewModel
import com.evnero.geomfrog.viewmodel.state.SearchViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONException
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber
import java.io.File

/**
 * Implements both select-check listeners so that SelectFolderAndCardExt can push the current card
 * and folder counts back here. setCount and setSelectFolderCount store those counts and then
 * decide whether the source-file bar is shown.
 */
class GlobalSearchActivity : BaseActivity<ActivityGlobalSearchBinding>(), CardSelectCheckListener, FolderSelectCheckListener{

    /**
     * Only setCount and switchModel write this count. setSelectCount reads it with
     * selectFolderNodeCount, and the source-file bar appears only for exactly one card and zero
     * folders.
     */
    var selectCardCount = 0//选取的卡片数量
    var selectFolderNodeCount = 0//选取的文件夹数量
    /**
     * While true, a tap on a card or folder toggles its selection instead of opening it. A long
     * press sets it to true, and the cancel button or any finished batch action sets it back to
     * false.
     */
    private var multiSelectModel = false//多选模式
    /**
     * Toggled by the select-all button. While true, setCardData also adds each newly loaded page
     * of cards to cardSelectList, so paging keeps everything selected.
     */
    private var cardAllSelect = false//全选
    /**
     * Card adapter for layouts 0 and 1; adapter3 serves layout 2. Each when(layout) branch must
     * pick the same adapter that switchLayout bound, or notifications go to a list that is not on
     * screen.
     */
    private var adapter : FolderCardAdapter? = null
    private var adapter3 : FolderCard3Adapter? = null
    /**
     * Folder adapters, one per layout: nodeAdapter for 0, nodeAdapter2 for 1, nodeAdapter3 for 2.
     */
    private var nodeAdapter : SearchFolderAdapter? = null
    private var nodeAdapter2 : SearchFolder2Adapter? = null
    private var nodeAdapter3 : SearchFolder3Adapter? = null
    private var attentionPopup : AttentionPopup? = null//提示弹窗
    private var sharePreviewPopup: SharePreviewPopup? = null//分享预览弹窗
    /**
     * Shows filterData as chips in the flexbox row. A chip's position is its index in filterData.
     */
    private var filterAdapter : FolderFilterAdapter? = null
    private var filterTimePopup : FilterTimeSelectPopup? = null
    private var datePickerPopup : DatePickerPopup? = null
    private var filterFormatPopup : FilterSubscriptionFormatSelectPopup? = null
    private var filterSizeSelectPopup : FilterSizeSelectPopup? = null
    private var filterMeasureSelectPopup : FilterMeasureSelectPopup? = null

    private var layoutPopup : FolderLayoutPopup? = null//布局样式
    private var shareDialog : FolderShareDialog? = null//分享到
    private val mViewModel: FolderViewModel by viewModels()
    /**
     * switchLayout uses this for layouts 0 and 1 to choose the card adapter's style. Both values
     * use the same grid.
     */
    private var style = 0 //展示样式 0:大图  1：小图
    /**
     * 0 is a two-column grid, 1 a three-column grid, 2 a single vertical list. FolderLayoutPopup
     * changes it, and switchLayout rebinds both lists to match.
     */
    private var layout = 0 //布局样式
    /**
     * Read from the launching intent, defaulting to 0. Value 1 opens the keyboard on the search
     * box and 2 opens the filter chips at start.
     */
    private var type = 0 //0:主动跳转搜索  1：跳转输入框 2:跳转筛选框
    private val cardViewModel : CardViewModel by viewModels()
    /**
     * Shared view model. Its folders and filterCards lists are read directly by position in the
     * click handlers, so those lists must stay in the same order as the adapters' data.
     */
    private val searchViewModel: SearchViewModel = ShareViewModelProvider.get(this, SearchViewModel::class.java)
    /**
     * Zero-based result page. refresh resets it, loadMore increments it, and pageLiveData may
     * overwrite it. setFolderData and setCardData replace their lists when it is 0 and append
     * otherwise.
     */
    private var page = 0
    /**
     * Sort field and order for the file query only. The folder query passes its own fixed values.
     */
    private var sort = "created_at"
    private var order = "desc"

    /**
     * Whether the chip row is open. startFilter flips it each time it runs.
     */
    private var isFilter = false
    /**
     * The five filter chips. startFilter adds them with ids 1 to 5 in order, so index = id - 1,
     * and the label chip is always index 4.
     */
    private var filterData : MutableList<FolderFilterBean> = mutableListOf()//筛选列表
    /**
     * When non-empty, filter() also runs a folder search and adds "child" and the lower-cased
     * keyword to the file query.
     */
    private var keyword : String? = ""//关键字
    /**
     * Epoch milliseconds. The start is midnight of the chosen start day, and the end is the last
     * millisecond of the chosen end day.
     */
    private var startCreateTime : Long = 0//起始创建时间
    private var endCreateTime : Long = 0//截至创建时间
    /**
     * Formats picked in the format popup. filter() joins their names with commas into
     * "documenttype".
     */
    private var formats : List<SubscriptionAttributeBean> = arrayListOf()//文件格式
    /**
     * Pixel bounds from the measure popup, sent as resolution.width and resolution.height ranges.
     */
    private var startWidth : Int = 0//起始宽度
    private var endWidth : Int = 0//截至宽度
    private var startHeight : Int = 0//起始高度
    private var endHeight : Int = 0//截至高度
    /**
     * Bounds in whole megabytes. filter() converts them to bytes.
     */
    private var startSize : Int = 0//起始大小
    private var endSize : Int = 0//截至大小
    /**
     * Labels returned by AddLabelActivity. filter() joins them with commas, and the chip shows
     * them separated by spaces.
     */
    private var labelList : ArrayList<String> = arrayListOf()//标签集合
    /**
     * Each select flag decides whether its criterion goes into the query at all. A false flag
     * drops the stored bounds even if they are still set. startFilter resets all five flags.
     */
    private var selectCreatTime = false
    private var selectFormat = false
    private var selectMeasure = false
    private var selectSize = false
    private var selectLabel = false

    /**
     * Set just before SelectLibActivity is launched, so the result callback knows whether to copy
     * (0) or move (1). At -1 a returned folder triggers neither.
     */
    private var operateType : Int = -1//0：复制，1：移动
    private var selectFolderId = 0//选择的文件夹
    /**
     * Display title for the share card: the first selected item's name, with a suffix added when
     * more than one item is selected.
     */
    private var shareName : String? = null
    /**
     * One launcher for the contacts, label and target-folder screens. The callback decides what to
     * do from the result's "type" extra and from GlobalData.selectFolder.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set by setShareFiles from the view model's share response, and put into the mini-program
     * page path in share().
     */
    private var shareId : String = ""//分享链接id
    /**
     * share() maps platform codes 1, 2 and 3 to WEIXIN, WEIXIN_CIRCLE and QQ. Any other code falls
     * back to WEIXIN.
     */
    private var sharePlatType : Int = 1 //分享的平台  1 微信  2 微信朋友圈  3 QQ
    /**
     * Kept when the share preview is confirmed, together with the chosen friends.
     */
    private var shareMessage : String = "" //分享的附言
    private var shareFriends : ArrayList<FriendBean> = arrayListOf() //分享的好友数组

    /**
     * Setup order matters here. Adapters are created before clickListener, because it attaches
     * listeners through safe calls and would silently skip a null adapter. switchLayout binds them
     * to the RecyclerViews before refresh runs the first query.
     */
    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type",0)

        // Stable ids let RecyclerView keep item views matched across the many notifyDataSetChanged
        // calls made when selections change.
        adapter = FolderCardAdapter().apply {
            setHasStableIds(true)
        }
        adapter3 = FolderCard3Adapter()

        nodeAdapter = SearchFolderAdapter()
        nodeAdapter2 = SearchFolder2Adapter()
        nodeAdapter3 = SearchFolder3Adapter()

        // Flexbox with row direction and wrapping lets chips of different widths flow onto several
        // lines.
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.alignItems = AlignItems.STRETCH
        manager.justifyContent = JustifyContent.FLEX_START
        binding.rvFilterList.layoutManager = manager

        filterAdapter = FolderFilterAdapter()
        binding.rvFilterList.adapter = filterAdapter

        // Pull-down reloads from page 0, and pull-up fetches the next page with the same criteria.
        binding.swipeRefreshLayout.setOnRefreshListener {
           refresh()
        }
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        // Must run after the adapters exist; see the note on initView.
        clickListener()

        //选择好友、标签、目标文件夹后的返回结果
        activityResultLauncher = registerForActivityResult( ActivityResultContracts.StartActivityForResult()){
            val intent = it.data
            // This local shadows the field of the same name: it is the returned screen's kind,
            // "select" for contacts or "label" for labels.
            val type = intent?.getStringExtra("type")
            if(type == "select"){
                // The contacts screen returns the chosen friends. Only a non-empty list opens the
                // share preview.
                val friends = intent?.getSerializableExtra("friends") as ArrayList<FriendBean>
                if(friends.size != 0){
                    //显示分享预览弹窗
                    showSharePreviewPopup(friends)
                }
            }else if(type == "label"){
                val labels = intent?.getStringArrayListExtra("label")
                // A non-empty label list turns the label filter on, writes the space-joined names
                // into chip index 4 and re-queries. A null or empty list turns the filter off and
                // clears the chip.
                if(labels != null && labels.size != 0){
                    selectLabel = true
                    labelList = labels
                    val sbf = java.lang.StringBuffer()
                    for (label in labelList){
                        sbf.append("$label ")
                    }
                    filterData[4].value = sbf.toString()
                    filterAdapter?.notifyDataSetChanged()
                    refresh()
                }else{
                    selectLabel = false
                    labelList.clear()
                    filterData[4].value = ""
                    filterAdapter?.notifyDataSetChanged()
                    refresh()
                }
            }
            // A target folder left in GlobalData.selectFolder is consumed here. It is cleared only
            // after fileCopyOrMove has run, because that method also reads its rootId. Clearing it
            // keeps a later result, such as one from the label screen, from repeating the copy or
            // move.
            if(GlobalData.selectFolder != null){
                selectFolderId = GlobalData.selectFolder?.folderId ?: 0
                val isTeam = GlobalData.selectFolder?.teamFolder ?: false
                // Only a positive folder id or exactly -1 counts as a target. If folderId is null
                // it becomes 0, and then nothing is copied or moved.
                if(selectFolderId > 0 || selectFolderId == -1){ //文件移动
                    when (operateType) {
                        0 -> {
                            //复制
                            fileCopyOrMove(selectFolderId, "copy",isTeam)
                        }
                        1 -> {
                            //移动
                            fileCopyOrMove(selectFolderId, "move",isTeam)
                        }
                    }
                }
                GlobalData.selectFolder = null
            }
        }

        // Binds adapters for the starting layout, then loads page 0.
        switchLayout()
        refresh()

        // Points the shared selection listeners at this activity. onResume repeats the assignment
        // whenever the activity comes back to the foreground.
        SelectFolderAndCardExt.folderSelectListener = this
        SelectFolderAndCardExt.cardSelectListener = this

        // Mode 2 calls startFilter, which opens the chip row and runs filter() again right after
        // the refresh above.
        when(type){
            1 -> {
                showSoftInput(binding.etSearch)
            }
            2 -> {
                startFilter()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        SelectFolderAndCardExt.folderSelectListener = this
        SelectFolderAndCardExt.cardSelectListener = this
    }

    /**
     * Every server result comes back through these observers. Card or folder removal, card moves
     * and copies all trigger refresh. The share chain is shareLiveData to setShareFiles, then a
     * thumbnail request, then thumbLiveData to setShareThumb, and finally share().
     */
    override fun createObserver() {
        super.createObserver()
        searchViewModel.folderLiveData.observe(this){
            setFolderData(it)
        }
        searchViewModel.filterCardsLiveData.observe(this){
            setCardData(it)
        }
        // Lets the view model set the page number that the next data callbacks compare against 0.
        searchViewModel.pageLiveData.observe(this) {
            setPage(it)
        }

        mViewModel.cardRemoveState.observe(this){
            setRefreshData(it)
        }
        mViewModel.cardMoveState.observe(this){
            setRefreshData(it)
        }
        mViewModel.moveState.observe(this){
            setRefreshData(it)
        }
        mViewModel.copyState.observe(this){
            showCopySuccess(it)
        }
        mViewModel.removeState.observe(this){
            deleteFolderSuccess(it)
        }

        cardViewModel.thumbLiveData.observe(this){
            setShareThumb(it)
        }
        mViewModel.shareLiveData.observe(this){
            setShareFiles(it)
        }
        // Answer to openSourceFile for non-memo cards. The local path is routed to a viewer by
        // document type.
        cardViewModel.pathLiveData.observe(this){
            setLocalFilePath(it)
        }
        // Download progress of the source file, shown on the same progress bar that setSelectCount
        // sets to 0 or 100.
        cardViewModel.progressLiveData.observe(this){
            setCardProgress(it)
        }

        mViewModel.popupToastState.observe(this){
            showpopupToast(it)
        }
    }

    /**
     * Wires every control on the screen. Buttons use clickNoRepeat, which drops rapid repeat taps.
     */
    private fun clickListener(){
        binding.llBack.clickNoRepeat {
            finish()
        }
        binding.llSwitch.clickNoRepeat{//样式切换
            showLayoutPopup()
        }
        binding.tvFolderBarCancel.clickNoRepeat {//取消(多选时)
            multiSelectModel = false
            switchModel()
        }
        binding.tvFolderBarSelect.clickNoRepeat {//全选/全不选(多选时)
            cardAllSelect()
        }
        binding.tvFolderCardShare.clickNoRepeat {//分享
            // cardSelectManger action codes: 0 share, 1 copy, 2 download, 3 delete, 4 move.
            cardSelectManger(0)
        }
        binding.tvFolderCardCopy.clickNoRepeat {//复制

            // Copying is refused while the free storage in GlobalData is zero or less.
            if (GlobalData.freeStorageZoom<=0){
                showToast("您的空间容量已达上限，已无法复制！")
            }else{
                cardSelectManger(1)
            }
        }
        binding.tvFolderCardDown.clickNoRepeat {//下载到本地
            cardSelectManger(2)
        }
        binding.tvFolderCardMove.clickNoRepeat {//移动
            cardSelectManger(4)
        }
        binding.tvFolderCardDelete.clickNoRepeat {//移除
            cardSelectManger(3)
        }
        binding.llFolderCardSource.clickNoRepeat {//前往原文件
            openSourceFile()
        }
        binding.llFolderFilter.clickNoRepeat {//分类筛选
            startFilter()
        }

        // Runs a search on the IME search action, on an enter key-down, or on an event with an
        // unknown key code. The listener returns true on every path, so the editor never gets the
        // default action.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                keyword = binding.etSearch.text.toString()
                if(TextUtils.isEmpty(keyword)){
                    showToast("请输入搜索关键字！")
                }else{
                    refresh()
                    hideSoftInput(binding.etSearch)
                }
                return@setOnEditorActionListener true
            }
            true
        }

        // Shows the clear and search buttons while there is text, and the other controls when the
        // box is empty. The keyword itself is only read when a search is started.
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(binding.etSearch.text.toString().isNotEmpty()){
                    binding.llSearchClean.visibility = View.VISIBLE
                    binding.llSearchBtn.visibility = View.VISIBLE
                    binding.llSearchOther.visibility = View.GONE
                }else{
                    binding.llSearchClean.visibility = View.GONE
                    binding.llSearchOther.visibility = View.VISIBLE
                    binding.llSearchBtn.visibility = View.GONE
                }
            }
        })

        // Hides itself before reading the text. An empty keyword only shows a toast and runs no
        // query.
        binding.llSearchBtn.clickNoRepeat {
            binding.llSearchBtn.visibility = View.GONE
            keyword = binding.etSearch.text.toString()
            if(TextUtils.isEmpty(keyword)){
                showToast("请输入搜索关键字！")
            }else{
                refresh()
                hideSoftInput(binding.etSearch)
            }
        }

        // Clearing the keyword empties the folder results, because filter() searches folders only
        // for a non-empty keyword. The refresh that follows reloads file results with the
        // remaining filters.
        binding.llSearchClean.clickNoRepeat {
            keyword = ""
            binding.etSearch.setText("")
            binding.llSearchClean.visibility = View.GONE
            // This clears the view model's list directly. The folder adapter for the current
            // layout is then emptied too, so tap positions cannot point past the list.
            searchViewModel.folders.clear()
            binding.clNodeBar.visibility = View.GONE

            when (layout) {
                0 -> nodeAdapter?.setList(arrayListOf())
                1 -> nodeAdapter2?.setList(arrayListOf())
                2 -> nodeAdapter3?.setList(arrayListOf())
            }

            refresh()
            hideSoftInput(binding.etSearch)
        }

        //筛选栏点击
        filterAdapter?.setOnItemClickListener { adapter, view, position ->
            filterItemClick(position,view)
        }
        //节点卡片点击
        nodeAdapter?.setOnItemClickListener{ adapter, view, position ->
            nodeItemClickListener(position)
        }
        nodeAdapter2?.setOnItemClickListener{ adapter, view, position ->
            nodeItemClickListener(position)
        }
        nodeAdapter3?.setOnItemClickListener{ adapter, view, position ->
            nodeItemClickListener(position)
        }
        //节点卡片长按
        nodeAdapter?.setOnItemLongClickListener{ adapter, view, position ->
            nodeSetSelect(position)
            true
        }
        nodeAdapter2?.setOnItemLongClickListener{ adapter, view, position ->
            nodeSetSelect(position)
            true
        }
        nodeAdapter3?.setOnItemLongClickListener{ adapter, view, position ->
            nodeSetSelect(position)
            true
        }

        //文件卡片点击
        adapter?.setOnItemClickListener{ adapter, view, position ->
            cardItemClick(position)
        }
        adapter3?.setOnItemClickListener{ adapter, view, position ->
            cardItemClick(position)
        }
        //文件卡片长按
        adapter?.setOnItemLongClickListener{ adapter, view, position ->
            cardSetSelect(position)
            true
        }
        adapter3?.setOnItemLongClickListener{ adapter, view, position ->
            cardSetSelect(position)
            true
        }
        // The back-to-top button is visible whenever the scroll view is scrolled down at all.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if(scrollY > 0){
                binding.llFolderToTop.visibility = View.VISIBLE
            }else{
                binding.llFolderToTop.visibility = View.GONE
            }
        }
        binding.llFolderToTop.clickNoRepeat {
            binding.scrollView.scrollTo(0,0)
        }

    }


    /**
     * Load-more is turned back on here because setCardData turns it off after a short or empty
     * page.
     */
    private fun refresh() {
        page = 0
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        filter()
    }

    /**
     * Asks for the next page with the same criteria. When a keyword is set, the folder search is
     * paged with the same counter.
     */
    private fun loadMore() {
        page++
        filter()
    }

    /**
     * Builds the file query from every active criterion and sends it through searchViewModel. For
     * example, a 2 to 10 MB size filter gives {"size":{"start":2097152,"end":10485760}}. Time,
     * resolution, size and labels are nested or joined the same way each time.
     */
    private fun filter(){
        val jsonObject = JSONObject()
        if(selectCreatTime){//创建时间
            val jsonArray = JSONObject()
            jsonArray.put("start",startCreateTime)
            jsonArray.put("end",endCreateTime)
            jsonObject.put("time",jsonArray)
        }
        // Joins names with a leading comma and then drops the first character. Names jpg and png
        // give ",jpg,png", which becomes "jpg,png".
        if(selectFormat){//格式
            if(formats.size >0){
                var documenttype = ""
                formats.forEach{
                    documenttype += ",${it.name}"
                }
                documenttype = documenttype.substring(1)
                jsonObject.put("documenttype",documenttype)
            }
        }
        // Width and height ranges go into one "resolution" object with separate start/end pairs.
        if(selectMeasure){//尺寸
            val jsonW = JSONObject()
            jsonW.put("start",startWidth)
            jsonW.put("end",endWidth)
            val jsonH = JSONObject()
            jsonH.put("start",startHeight)
            jsonH.put("end",endHeight)
            val jsonArray = JSONObject()
            jsonArray.put("height",jsonH)
            jsonArray.put("width",jsonW)
            jsonObject.put("resolution",jsonArray)
        }
        if(selectSize){//大小
            val jsonArray = JSONObject()
            // Multiplying by Long literals makes the arithmetic Long, so large megabyte values do
            // not overflow Int when converted to bytes.
            jsonArray.put("start",startSize*1024L*1024L)
            jsonArray.put("end",endSize*1024L*1024L)
            jsonObject.put("size",jsonArray)
        }
        // Same comma join as formats. Labels a and b are sent as "a,b".
        if(selectLabel){//标签
            if(labelList.size >0){
                val sb = StringBuffer()
                labelList.forEach {
                    sb.append(",$it")
                }
                var sbf = sb.toString()
                sbf = sbf.substring(1)
                Timber.i("--------sbf=$sbf")
                jsonObject.put("labels",sbf)
            }
        }

        // The folder search runs only with a keyword. It sends just the lower-cased keyword with
        // fixed newest-first ordering and ignores every chip filter.
        if(!TextUtils.isEmpty(keyword)){
            jsonObject.put("child",true)
            jsonObject.put("keyword",keyword?.lowercase())

            val json2 = JSONObject()
            json2.put("keyword",keyword?.lowercase())
            val json2Str = json2.toString()
            Timber.i("------json2=$json2Str")
            searchViewModel.searchFolder(page,json2Str,"desc","created_at","folder")//搜索文件夹
        }

        val json = jsonObject.toString()
        Timber.i("--------json=$json")

        // The file search runs on every call, with the current sort and order, whether or not a
        // keyword is set.
        searchViewModel.filter(page,json,order,sort,"file")
    }

    private fun setPage(int: Int){
        page = int
    }


    /**
     * checkData runs first and reads the view model's lists, not the nodes argument. On page 0 the
     * folder list is replaced, or hidden and emptied when nothing came back. On later pages,
     * results are appended and an empty page changes nothing.
     */
    private fun setFolderData(nodes : List<FolderBean>?) {
        checkData()
        if (nodes != null && nodes.size != 0) {
            binding.clNodeBar.visibility = View.VISIBLE
            if (page == 0){
                when (layout) {
                    0 -> nodeAdapter?.setList(nodes)
                    1 -> nodeAdapter2?.setList(nodes)
                    2 -> nodeAdapter3?.setList(nodes)
                }
            }else{
                when (layout) {
                    0 -> nodeAdapter?.addData(nodes)
                    1 -> nodeAdapter2?.addData(nodes)
                    2 -> nodeAdapter3?.addData(nodes)
                }
            }
        } else {
            if(page == 0){
                binding.clNodeBar.visibility = View.GONE
                when (layout) {
                    0 -> nodeAdapter?.setList(arrayListOf())
                    1 -> nodeAdapter2?.setList(arrayListOf())
                    2 -> nodeAdapter3?.setList(arrayListOf())
                }
            }
        }
    }

    /**
     * Stops both refresh and load-more animations, whichever one started the request. Layouts 0
     * and 1 share the card adapter.
     */
    private fun setCardData(filterCards: MutableList<CardBean>?){
        checkData()
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        if (filterCards != null && filterCards.size != 0) {
            binding.tvFolderCardTitle.visibility = View.VISIBLE
            if (page == 0){
                when (layout) {
                    0 -> adapter?.setList(filterCards)
                    1 -> adapter?.setList(filterCards)
                    2 -> adapter3?.setList(filterCards)
                }
            }else{
                when (layout) {
                    0 -> adapter?.addData(filterCards)
                    1 -> adapter?.addData(filterCards)
                    2 -> adapter3?.addData(filterCards)
                }
            }
            // A page shorter than 20 is taken as the last one. For example, 20 cards keeps
            // load-more on, while 13 turns it off until the next refresh.
            if(filterCards.size < 20){
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
            // While select-all is active, newly loaded cards join the selection. contains prevents
            // duplicates, based on CardBean equality.
            if(cardAllSelect){
                filterCards.forEach {
                    if(!cardSelectList.contains(it)){
                        cardSelectList.add(it)
                    }
                }
                cardSelectListener?.setCount(cardSelectList.size)
            }
        } else {
            if(page == 0){
                binding.tvFolderCardTitle.visibility = View.GONE
                when (layout) {
                    0 -> adapter?.setList(arrayListOf())
                    1 -> adapter?.setList(arrayListOf())
                    2 -> adapter3?.setList(arrayListOf())
                }
            }
            // An empty page, first or later, ends paging.
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * The empty notice shows only when the view model holds no folders and no cards together. For
     * example, 0 folders and 3 cards hides it.
     */
    private fun checkData(){
        val size = searchViewModel.folders.size+searchViewModel.filterCards.size
        if(size == 0){
            binding.llFolderNotice.visibility = View.VISIBLE
        }else{
            binding.llFolderNotice.visibility = View.GONE
        }
    }

    //----------更多----------
    private fun showLayoutPopup(){
        layoutPopup?.dismiss()
        layoutPopup = null
        layoutPopup = FolderLayoutPopup(this, layout,object : FolderLayoutPopup.FolderSortListener{
            override fun layout(layout: Int) {
                this@GlobalSearchActivity.layout = layout
                switchLayout()
            }
        }).apply {
            popupGravity = Gravity.BOTTOM or Gravity.RIGHT
        }
        layoutPopup?.showPopupWindow(binding.llSwitch)
    }

    /**
     * Rebinds both RecyclerViews and re-feeds them from the view model's lists, so changing layout
     * needs no new request. The style branches under layouts 0 and 1 differ only in setStyle.
     */
    private fun switchLayout(){
        when (layout) {
            0 -> {
                val layoutManager = GridLayoutManager(this, 2)
                binding.rvFolderList.layoutManager = layoutManager
                binding.rvFolderList.adapter = nodeAdapter
                nodeAdapter?.setList(searchViewModel.folders)
                when(style){
                    0 -> {
                        val layoutManager2 = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = layoutManager2
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(0)
                        adapter?.setList(searchViewModel.filterCards)
                    }
                    1 -> {
                        val layoutManager2 = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = layoutManager2
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(1)
                        adapter?.setList(searchViewModel.filterCards)
                    }
                }
            }
            1 -> {
                val layoutManager = GridLayoutManager(this, 3)
                binding.rvFolderList.layoutManager = layoutManager
                binding.rvFolderList.adapter = nodeAdapter2
                nodeAdapter2?.setList(searchViewModel.folders)
                when(style){
                    0 -> {
                        val layoutManager2 = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = layoutManager2
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(0)
                        adapter?.setList(searchViewModel.filterCards)
                    }
                    1 -> {
                        val layoutManager2 = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = layoutManager2
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(1)
                        adapter?.setList(searchViewModel.filterCards)
                    }
                }
            }
            2 -> {
                val layoutManager = LinearLayoutManager(this)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.rvFolderList.layoutManager = layoutManager
                binding.rvFolderList.adapter = nodeAdapter3
                nodeAdapter3?.setList(searchViewModel.folders)

                val layoutManager2 = LinearLayoutManager(this)
                layoutManager2.orientation = LinearLayoutManager.VERTICAL
                binding.recyclerView.layoutManager = layoutManager2
                binding.recyclerView.adapter = adapter3
                adapter3?.setList(searchViewModel.filterCards)
            }
        }
    }

    /**
     * Chip id 5 opens the label screen and is not highlighted. Ids 1 to 4 are highlighted, then
     * open their popup anchored at the chip, and each popup's dismiss listener removes the
     * highlight.
     */
    private fun filterItemClick(position: Int, view: View){
        val id = filterData[position].id
        if(id == 5){
            addLabel()
        }else{
            filterData[position].isSelect = true
            filterAdapter?.notifyItemChanged(position)

            when(id){
                1 -> {//选择时间
                    showFilterTimePopup(view,position)
                }
                2 -> {//格式选择
                    showFilterFormatPopup(view,position)
                }
                3 -> {//尺寸
                    showFilterMeasurePopup(view,position)
                }
                4 -> {//大小
                    showFilterSizePopup(view,position)
                }
            }
        }
    }

    //选择时间
    private fun showFilterTimePopup(view: View,position: Int){
        filterTimePopup?.dismiss()
        filterTimePopup = null
        filterTimePopup = FilterTimeSelectPopup(this, object : OnItemClickListener{
            override fun setOnItemClick(view: View) {
                when(view.id){
                    R.id.tvPopupStartTime -> {//起始时间
                        showDatePickerPopup(1)
                    }
                    R.id.tvPopupEndTime -> {//截至时间
                        showDatePickerPopup(2)
                    }
                    R.id.tvPopupResult -> {//查询结果
                        // The popup's times are 0 until a date is picked, so 0 means the date is
                        // missing.
                        val beginTime = filterTimePopup?.startTime?:0
                        val expiredTime = filterTimePopup?.endTime?:0
                        if(beginTime == 0.toLong()){
                            showToast("起始时间不能为空")
                            return
                        }else if(expiredTime == 0.toLong()){
                            showToast("截至时间不能为空")
                            return
                        }
                        selectCreatTime = true

                        // Formatting and re-parsing drops the time of day from the start. A start
                        // picked at 15:30 becomes 00:00 of that day.
                        val startS = TimeUtils.millis2String(beginTime, "yyyy-MM-dd")
                        val endS = TimeUtils.millis2String(expiredTime, "yyyy-MM-dd")
                        val start= TimeUtils.string2Millis(startS, "yyyy-MM-dd")
                        // The end becomes the last millisecond of the chosen end day, so cards
                        // created during that day are included.
                        val end= TimeUtils.string2Millis("$endS 23:59:59", "yyyy-MM-dd HH:mm:ss") + 999

                        startCreateTime = start
                        endCreateTime = end

                        val startTime = TimeUtils.millis2String(beginTime, "yyyy年MM月dd日")
                        val expiredT = TimeUtils.millis2String(expiredTime, "yyyy年MM月dd日")
                        // The chip shows both dates in a year-month-day form, independent of the
                        // millisecond values sent to the server.
                        filterData[position].value = "$startTime-$expiredT"
                        filterData[position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()
                        filterTimePopup?.dismiss()
                        filterTimePopup = null

                        refresh()
                    }
                    R.id.tvPopupCancel -> {
                        filterTimePopup?.dismiss()
                        filterTimePopup = null
                        selectCreatTime = false

                        filterData[position].value = ""
                        filterData[position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()

                        refresh()
                    }
                }
            }
        }).apply {
            popupGravity = Gravity.BOTTOM
        }
        filterTimePopup?.showPopupWindow(view)
        // Runs on every dismissal, including the ones in confirm and cancel, and only clears the
        // highlight.
        filterTimePopup?.setOnDismissListener(object :BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                filterData[position].isSelect = false
                filterAdapter?.notifyDataSetChanged()
            }
        })
    }

    //日期选择器,type : 1：起始时间，2：截至时间
    private fun showDatePickerPopup(type: Int){
        datePickerPopup?.dismiss()
        datePickerPopup = null
        datePickerPopup = DatePickerPopup(this, object : OnItemClickListener{
            override fun setOnItemClick(view: View) {
                when(view.id){
                    R.id.resultTv -> {
                        val date = datePickerPopup?.getSelectDate()?:System.currentTimeMillis()
                        when (type) {
                            1 -> {
                                filterTimePopup?.startTime = date
                            }
                            2 -> {
                                filterTimePopup?.endTime = date
                            }
                        }
                        datePickerPopup?.dismiss()
                        datePickerPopup = null
                    }
                    R.id.cancelTv -> {
                        datePickerPopup?.dismiss()
                        datePickerPopup = null
                    }
                }
            }
        }).apply {
            popupGravity = Gravity.CENTER
        }
        datePickerPopup?.showPopupWindow()
    }



    //大小选择
    private fun showFilterSizePopup(view: View,position: Int){
        filterSizeSelectPopup?.dismiss()
        filterSizeSelectPopup = null
        filterSizeSelectPopup = FilterSizeSelectPopup(this, object : OnItemClickListener{
            override fun setOnItemClick(view: View) {
                when(view.id){
                    R.id.tvPopupResult -> {
                        val start = filterSizeSelectPopup?.getMinValue()
                        val end = filterSizeSelectPopup?.getMaxValue()
                        if(TextUtils.isEmpty(start)){
                            showToast("最小值不能为空")
                            return
                        }else if(TextUtils.isEmpty(end)){
                            showToast("最大值不能为空")
                            return
                        }
                        selectSize = true

                        // Both values were checked as non-empty just above, so these non-null
                        // assertions hold.
                        startSize = start?.toInt()!!
                        endSize = end!!.toInt()

                        filterData[position].value = "$start MB - $end MB"
                        filterData[position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()
                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup = null

                        refresh()
                    }
                    R.id.tvPopupCancel -> {
                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup = null
                        selectSize = false

                        filterData[position].value = ""
                        filterData[position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()

                        refresh()
                    }
                }
            }
        }).apply {
            popupGravity = Gravity.BOTTOM
        }
        filterSizeSelectPopup?.showPopupWindow(view)
        // Every dismissal also re-queries, so confirming or cancelling is followed by a second
        // refresh when the popup closes.
        filterSizeSelectPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                filterData[position].isSelect = false
                filterAdapter?.notifyDataSetChanged()

                refresh()
            }
        })
    }

    //文件尺寸
    private fun showFilterMeasurePopup(view: View,position: Int){
        filterMeasureSelectPopup?.dismiss()
        filterMeasureSelectPopup = null
        filterMeasureSelectPopup = FilterMeasureSelectPopup(this, object : OnItemClickListener{
            override fun setOnItemClick(view: View) {
                when(view.id){
                    R.id.tvPopupResult -> {
                        val minW = filterMeasureSelectPopup?.getMinWValue()
                        val maxW = filterMeasureSelectPopup?.getMaxWValue()
                        val minH = filterMeasureSelectPopup?.getMinHValue()
                        val maxH = filterMeasureSelectPopup?.getMaxHValue()
                        if(TextUtils.isEmpty(minW)){
                            showToast("最小宽度不能为空")
                            return
                        }else if(TextUtils.isEmpty(maxW)){
                            showToast("最大宽度不能为空")
                            return
                        }else if(TextUtils.isEmpty(minH)){
                            showToast("最小高度不能为空")
                            return
                        }else if(TextUtils.isEmpty(maxH)){
                            showToast("最大高度不能为空")
                            return
                        }

                        selectMeasure = true

                        startWidth = minW?.toInt()?:0
                        endWidth = maxW?.toInt()?:0

                        startHeight = minH?.toInt()?:0
                        endHeight = maxH?.toInt()?:0

                        // The chip text shows the minimum size, width × height, then the maximum.
                        filterData[position].value = "$minW px X $minH px  -  $maxW px X $maxH px "
                        filterData[position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()
                        filterMeasureSelectPopup?.dismiss()
                        filterMeasureSelectPopup = null

                        refresh()
                    }
                    R.id.tvPopupCancel -> {
                        filterMeasureSelectPopup?.dismiss()
                        filterMeasureSelectPopup = null
                        selectMeasure = false

                        filterData[position].value = ""
                        filterData[position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()

                        refresh()
                    }
                }
            }
        }).apply {
            popupGravity = Gravity.BOTTOM
        }
        filterMeasureSelectPopup?.showPopupWindow(view)
        filterMeasureSelectPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                filterData[position].isSelect = false
                filterAdapter?.notifyDataSetChanged()

                refresh()
            }
        })
    }

    //文件类型
    private fun showFilterFormatPopup(view: View,position: Int){
        filterFormatPopup = FilterSubscriptionFormatSelectPopup(this,formats, object : OnItemClickListener{
            override fun setOnItemClick(view: View) {
                when(view.id){
                    R.id.tvPopupResult -> {
                        // With no popup or no list, the selection becomes empty and the filter is
                        // turned off below.
                        formats = filterFormatPopup?.getSelectList()?: arrayListOf()

                        if(formats.size >0){
                            selectFormat = true
                            var str = ""
                            formats.forEach {
                                str +=" ${it.name}"
                            }
                            filterData[position].value = str.toString()
                        }else{
                            selectFormat = false
                            filterData[position].value = ""
                        }

                        filterData[position].isSelect = false
                        filterAdapter?.notifyDataSetChanged()
                        filterFormatPopup?.dismiss()
                        filterFormatPopup = null

                        refresh()
                    }
                    R.id.tvPopupCancel -> {
                        filterFormatPopup?.dismiss()
                        filterFormatPopup = null
                        selectFormat = false

                        // Index 1 is the format chip, because startFilter always puts id 2 second.
                        filterData[1].value = ""
                        filterAdapter?.notifyDataSetChanged()

                        refresh()
                    }
                }
            }
        }).apply {
            popupGravity = Gravity.BOTTOM
        }
        filterFormatPopup?.showPopupWindow(view)
        filterFormatPopup?.setOnDismissListener(object :BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                filterData[position].isSelect = false
                filterAdapter?.notifyDataSetChanged()

                refresh()
            }
        })
    }

    /**
     * Sends the current labels so the label screen can show them. The result comes back in the
     * launcher's "label" branch.
     */
    private fun addLabel(){
        val intent = Intent(this,AddLabelActivity::class.java)
        intent.putExtra("label",labelList)
        activityResultLauncher.launch(intent)
    }

    //节点卡片点击
    private fun nodeItemClickListener(position: Int){
        if (multiSelectModel){//多选
            val node = searchViewModel.folders[position]
            if(folderSelectList.contains(node)){
                folderSelectList.remove(node)
            }else{
                folderSelectList.add(node)
            }
            folderSelectListener?.setSelectFolderCount(folderSelectList.size)

            when (layout) {
                0 -> nodeAdapter?.notifyDataSetChanged()
                1 -> nodeAdapter2?.notifyDataSetChanged()
                2 -> nodeAdapter3?.notifyDataSetChanged()
            }
        }else{
            goFolderActivity(position)
        }
    }

    //进入文件夹详情
    private fun goFolderActivity(position: Int){
        val bean = searchViewModel.folders[position]
        val intent = Intent(this,FolderCenterActivity::class.java)
        intent.putExtra("folderId",bean.folderId)
        startActivity(intent)
    }

    //文件卡片点击
    private fun cardItemClick(position: Int){
        val bean = searchViewModel.filterCards[position]
        if (multiSelectModel){//多选
            if(cardSelectList.contains(bean)){
                cardSelectList.remove(bean)
            }else{
                cardSelectList.add(bean)
            }
            cardSelectListener?.setCount(cardSelectList.size)

            when (layout) {
                0 -> adapter?.notifyItemChanged(position)
                1 -> adapter?.notifyItemChanged(position)
                2 -> adapter3?.notifyItemChanged(position)
            }
        }else{//跳转至卡片显示
            val intent = Intent(this, CardActivity2::class.java)
            intent.putExtra("position",position)
            intent.putExtra("pageIndex",page)
            intent.putExtra("dataType",FilterDataType.Search)//检索结果
            intent.putExtra("value","result")
            startActivity(intent)
        }
    }

    //文件卡片长按
    private fun cardSetSelect(position: Int){
        binding.swipeRefreshLayout.setEnableRefresh(false)
        multiSelectModel = true
        switchModel()
        val bean = searchViewModel.filterCards[position]
        cardSelectList.add(bean)
        cardSelectListener?.setCount(cardSelectList.size)
        when (layout) {
            0 -> adapter?.notifyItemChanged(position)
            1 -> adapter?.notifyItemChanged(position)
            2 -> adapter3?.notifyItemChanged(position)
        }
    }

    //文件夹长按
    private fun nodeSetSelect(position: Int){
        binding.swipeRefreshLayout.setEnableRefresh(false)
        multiSelectModel = true
        switchModel()
        val bean = searchViewModel.folders[position]
        folderSelectList.add(bean)
        folderSelectListener?.setSelectFolderCount(folderSelectList.size)
        when (layout) {
            0 -> nodeAdapter?.notifyItemChanged(position)
            1 -> nodeAdapter2?.notifyItemChanged(position)
            2 -> nodeAdapter3?.notifyItemChanged(position)
        }
    }

    //设置卡片选择数量
    override fun setCount(count: Int) {
        selectCardCount = count
        setSelectCount()
    }
    //设置文件夹选择数量
    override fun setSelectFolderCount(count: Int) {
        selectFolderNodeCount = count
        setSelectCount()
    }
    //判断前往原文件，进度
    private fun setSelectCount() {
        if(selectFolderNodeCount == 0 && selectCardCount == 1){
            binding.llFolderCardSource.visibility = View.VISIBLE
            val bean = cardSelectList[0]
            val filePath = cardViewModel.getLocalPath(bean.source.toString(),bean.hash)
            Timber.i("--------local=$filePath")
            if(TextUtils.isEmpty(filePath)){
                binding.progressCard.setProgress(0)
            }else{
                binding.progressCard.setProgress(100)
            }
        }else{
            binding.llFolderCardSource.visibility = View.GONE
        }
    }

    //切换模式
    private fun switchModel(){
        selectCardCount = 0
        cardAllSelect = false
        binding.tvFolderBarSelect.text = "全选"
        SelectFolderAndCardExt.clear()
        if(multiSelectModel){
            binding.clTopBar.visibility = View.GONE
            binding.clSearch.visibility = View.GONE
            binding.clSelectBar.visibility = View.VISIBLE
            binding.rvFilterList.visibility = View.GONE
            binding.llFolderCardMore.visibility = View.VISIBLE
            binding.tvFolderBarTitle.setText("多选整理")
        }else{
            binding.clTopBar.visibility = View.VISIBLE
            binding.clSearch.visibility = View.VISIBLE
            binding.clSelectBar.visibility = View.GONE
            binding.rvFilterList.visibility = View.VISIBLE
            binding.llFolderCardMore.visibility = View.GONE
        }
        when (layout) {
            0 -> {
                adapter?.setModel(multiSelectModel)
                nodeAdapter?.setModel(multiSelectModel)
            }
            1 -> {
                adapter?.setModel(multiSelectModel)
                nodeAdapter2?.setModel(multiSelectModel)
            }
            2 -> {
                adapter3?.setModel(multiSelectModel)
                nodeAdapter3?.setModel(multiSelectModel)
            }
        }
    }
    //全选
    private fun cardAllSelect(){
        if(cardAllSelect){
            cardAllSelect = false
            binding.tvFolderBarSelect.setText("全选")
            folderSelectList.clear()
            cardSelectList.clear()
            when (layout) {
                0 -> {
                    adapter?.notifyDataSetChanged()
                    nodeAdapter?.notifyDataSetChanged()
                }
                1 -> {
                    adapter?.notifyDataSetChanged()
                    nodeAdapter2?.notifyDataSetChanged()
                }
                2 -> {
                    adapter3?.notifyDataSetChanged()
                    nodeAdapter3?.notifyDataSetChanged()
                }
            }
            cardSelectListener?.setCount(cardSelectList.size)
            folderSelectListener?.setSelectFolderCount(folderSelectList.size)
        }else{
            cardAllSelect = true
            binding.tvFolderBarSelect.setText("全不选")
            for(bean in searchViewModel.filterCards){
                if(!cardSelectList.contains(bean)){
                    cardSelectList.add(bean)
                }
            }
            for(bean in searchViewModel.folders){
                if(!folderSelectList.contains(bean)){
                    folderSelectList.add(bean)
                }
            }
            when (layout) {
                0 -> {
                    adapter?.notifyDataSetChanged()
                    nodeAdapter?.notifyDataSetChanged()
                }
                1 -> {
                    adapter?.notifyDataSetChanged()
                    nodeAdapter2?.notifyDataSetChanged()
                }
                2 -> {
                    adapter3?.notifyDataSetChanged()
                    nodeAdapter3?.notifyDataSetChanged()
                }
            }
            cardSelectListener?.setCount(cardSelectList.size)
            folderSelectListener?.setSelectFolderCount(folderSelectList.size)
        }
    }


    //卡片管理
    private fun cardSelectManger(type : Int){
        val cardList = cardSelectList
        val nodeList = folderSelectList
        if (cardList.size == 0 && nodeList.size == 0){
            showToast("你还没有选择文件！")
            return
        }
        val flag = nodeList.size > 0
        when (type) {
            0 -> {//分享
                // When folders are selected, the share title starts from the first folder's name.
                // The suffix is added when more than one item is selected in total, counting
                // folders and cards together.
                if (nodeList.size > 0) {//文件夹
                    shareName = nodeList[0].name
                    if (nodeList.size > 1 || cardList.size > 0) {
                        shareName = shareName + "等多个文件"
                    }
                } else {
                    shareName = cardList[0].name
                    if (cardList.size > 1) {
                        shareName = shareName + "等多个文件"
                    }
                }
                if(nodeList.size >0 || cardList.size >0){
                    showShareDialog()
                }
            }
            1 -> {//复制
                operateType = 0
                val intent = Intent(this,SelectLibActivity::class.java)
                intent.putExtra("title","复制")
                intent.putExtra("flag",flag)
                activityResultLauncher.launch(intent)
            }
            // Only cards are passed to downloadFiles. If folders are also selected, a toast says
            // they are not downloaded, but the cards still are. Multi-select then ends and the
            // selection is cleared.
            2 -> {//下载
                if(nodeList.size >0){
                    showToast("暂不支持文件板下载！")
                }
                mViewModel.downloadFiles(cardList)
                multiSelectModel = false
                binding.swipeRefreshLayout.setEnableRefresh(true)
                switchModel()
            }
            3 -> {//移除
                showDeleteCardDialog(cardList,nodeList)
            }
            4 -> {//移动
                operateType = 1
                val intent = Intent(this,SelectLibActivity::class.java)
                intent.putExtra("title","移动")
                intent.putExtra("flag",flag)
                activityResultLauncher.launch(intent)
            }
        }
    }

    /**
     * A null document type is treated as "other", so it never counts as an image. The match
     * ignores case, so "JPG" counts.
     */
    private fun cardIsImage(card : CardBean): Boolean {
        val documentType = card.documenttype?: "other"
        if("jpg".equals(documentType, ignoreCase = true) ||
            "png".equals(documentType, ignoreCase = true) ||
            "webp".equals(documentType, ignoreCase = true) ||
            "jpeg".equals(documentType, ignoreCase = true) ||
            "heif".equals(documentType, ignoreCase = true) ||
            "heic".equals(documentType, ignoreCase = true)){
            return true
        }
        return false
    }

    /**
     * Shows the same background-download toast whatever value arrives.
     */
    private fun showpopupToast(flag: Boolean?) {
        showToast("文件正在后台下载，请稍等...")
    }

    //分享
    private fun showShareDialog(){
        shareDialog = FolderShareDialog(this,object : OnItemClickListener{
            override fun setOnItemClick(view: View) {
                shareDialog?.dismiss()
                when(view.id){
                    R.id.item_friend_ll -> {
                        val ll = ArrayList<FriendBean>()
                        val intent = Intent(this@GlobalSearchActivity, SelectContactsActivity::class.java)
                        intent.putExtra("array", ll)
                        activityResultLauncher.launch(intent)
                    }
                    R.id.item_wx_ll -> {
                        mViewModel.shareFiles2(folderSelectList, cardSelectList)
                    }
                }
            }

        })
    }

    //分享预览弹窗
    private fun showSharePreviewPopup(friends: ArrayList<FriendBean>){
        val folders : ArrayList<InsideFolderBean> = arrayListOf()
        folderSelectList.forEach {
            val folder = InsideFolderBean()
            folder.folderId = it.folderId
            folder.name = it.name
            folder.cover = it.cover
            folder.cards = it.cards?.toMutableList()
            folders.add(folder)
        }
        sharePreviewPopup?.dismiss()
        sharePreviewPopup = null
        sharePreviewPopup = SharePreviewPopup(this,cardSelectList,folders,friends, object : OnItemClickListener{
            override fun setOnItemClick(view: View) {
                sharePreviewPopup?.dismiss()
                when(view.id){
                    R.id.tvPopupRight -> {
                        val msg = sharePreviewPopup?.getInputText()
                        shareMessage = msg?: ""
                        shareFriends = friends
                        shareFriend(friends,msg?:"")
                    }
                }
            }
        }).apply {
            popupGravity = Gravity.CENTER
        }
        sharePreviewPopup?.showPopupWindow()
    }

    //分享好友
    private fun shareFriend(arr : ArrayList<FriendBean>, content : String){
        val sb = StringBuilder()
        arr.forEach {
            sb.append(",${it.uid}")
        }
        var uidsValue = sb.toString()
        uidsValue = uidsValue.substring(1)
        if(multiSelectModel){
            val cardList = cardSelectList
            val nodeList = folderSelectList
            if (cardList.size == 0 && nodeList.size == 0){
                showToast("你还没有选择文件！")
                return
            }
            if(nodeList.size >0){
                nodeList.forEach {
                    mViewModel.share(uidsValue,content,"folder",it.folderId.toString())
                }
            }
            if(cardList.size >0){
                val sbf = StringBuffer()
                cardList.forEach {
                    sbf.append(",${it.cardId}")
                }
                var value = sbf.toString()
                value = value.substring(1)
                Timber.i("---------value=$value")
                mViewModel.share(uidsValue,content,"file",value)
            }
            multiSelectModel = false
            binding.swipeRefreshLayout.setEnableRefresh(true)
            switchModel()
        }
    }

    /**
     * Only one confirmation popup exists at a time. On confirm, each card is removed from its own
     * folder and each folder is removed using its own parent and root ids. Every request's result
     * triggers a refresh through the observers.
     */
    private fun showDeleteCardDialog(list : List<CardBean>,nodes : List<FolderBean>){
        if(attentionPopup?.isShowing == true){
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = AttentionPopup(this,"确定要删除所选内容吗？",object : OnItemClickListener{
            override fun setOnItemClick(view: View) {
                attentionPopup?.dismiss()
                when(view.id){
                    R.id.tvPopupRight -> {
                        if(list.size >0){
                            list.forEach {
                                mViewModel.multipleChoice(it.folderId,"remove",it.cardId.toString())
                            }
                        }
                        if(nodes.size >0){
                            nodes.forEach {
                                mViewModel.operateFolder(it.folderId,it.parentId,it.rootId,"remove","")
                            }
                        }

                        multiSelectModel = false
                        binding.swipeRefreshLayout.setEnableRefresh(true)
                        switchModel()
                    }
                }
            }
        }).apply {
            setOutSideDismiss(true)
        }
        attentionPopup?.popupGravity = Gravity.CENTER
        attentionPopup?.showPopupWindow()
    }

    //文件复制/移动 move，copy
    private fun fileCopyOrMove(selectFolderId : Int,type : String,isTeam : Boolean){
        val cardList = cardSelectList
        val nodeList = folderSelectList
        if(cardList.size >0){
            if(type == "copy"){
                mViewModel.addFiles(selectFolderId,cardList,isTeam)
            }else{
                val sbf = StringBuffer()
                cardList.forEach {
                    sbf.append(",${it.cardId}")
                }
                var value = sbf.toString()
                value = value.substring(1)
                mViewModel.multipleChoice(selectFolderId,type,value)
            }
        }
        if(nodeList.size >0){
            // The target's root id comes from GlobalData.selectFolder, which the caller clears
            // only after this method runs. A root of 0 falls back to the target itself: target 42
            // with root 0 uses 42 for both.
            var rootId = GlobalData.selectFolder?.rootId?:0
            if(rootId == 0){
                rootId = selectFolderId
            }
            if(type == "copy"){
                nodeList.forEach {
                    mViewModel.operateFolder(it.folderId,selectFolderId,rootId,"copy","")
                }
            }else{
                nodeList.forEach {
                    mViewModel.operateFolder(it.folderId,selectFolderId,rootId,"move","")
                }
            }
        }

        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()
    }

    //获取本地文件路径
    private fun openSourceFile(){
        val card : CardBean = cardSelectList[0]
        val source = card.source ?: ""
        val documentType = card.documenttype
        if(TextUtils.isEmpty(source)){
            showToast("没有获取到源文件！")
        }else if("memo".equals(documentType,ignoreCase = true)){
            goWriteBoardActivity(source)
        }else{
            cardViewModel.getFileLocalPath(card)
        }
    }

    /**
     * The card id and title come from mViewModel.card, while the memo id is the selected card's
     * source.
     */
    private fun goWriteBoardActivity(id : String){
        val intent = Intent(this,WriteBoardActivity::class.java)
        intent.putExtra("memoId",id)
        intent.putExtra("cardId",mViewModel.card?.cardId)
        intent.putExtra("title",mViewModel.card?.name)
        startActivity(intent)
    }

    private fun setCardProgress(p : Int){
        binding.progressCard.setProgress(p)
    }
    //文件预览
    private fun setLocalFilePath(path:String){
        Timber.i("-------path=$path")
        if(!TextUtils.isEmpty(path)){
            val docType = cardSelectList[0].documenttype?:"jpg"
            if("jpg".equals(docType, ignoreCase = true) ||
                "png".equals(docType, ignoreCase = true) ||
                "webp".equals(docType, ignoreCase = true) ||
                "jpeg".equals(docType, ignoreCase = true) ||
                "heif".equals(docType, ignoreCase = true)) {
                val intent = Intent(this,OriginImageActivity::class.java)
                intent.putExtra("path",path)
                startActivity(intent)
            }else if("gif".equals(docType, ignoreCase = true) ||
                "svg".equals(docType, ignoreCase = true)){
                val intent = Intent(this,OriginOtherImageActivity::class.java)
                intent.putExtra("path",path)
                startActivity(intent)
            }else if ("mp4".equals(docType, ignoreCase = true) ||
                "3gp".equals(docType, ignoreCase = true) ||
                "mp3".equals(docType, ignoreCase = true) ||
                "wav".equals(docType, ignoreCase = true) ||
                "aac".equals(docType, ignoreCase = true) ||
                "flac".equals(docType, ignoreCase = true)) {
                val intent = Intent(this,VideoPlayerActivity::class.java)
                intent.putExtra("url",path)
                intent.putExtra("title",path.substring(path.lastIndexOf("/") + 1))
                startActivity(intent)
            }else if("txt".equals(docType, ignoreCase = true) ||
                "ppt".equals(docType, ignoreCase = true) ||
                "pptx".equals(docType, ignoreCase = true) ||
                "doc".equals(docType, ignoreCase = true) ||
                "docx".equals(docType, ignoreCase = true) ||
                "xls".equals(docType, ignoreCase = true)  ||
                "xlsx".equals(docType, ignoreCase = true) ||
                "pdf".equals(docType, ignoreCase = true)) {
                // Office, pdf and txt files open in the QbSdk file reader in local mode. The app
                // package name is passed in menuData, and any exception is logged and shown as a
                // toast.
                try {
                    //用文档阅读器打开本地文件
                    val params = HashMap<String, String>()
                    // The reader gets a "local" flag, a style value and a menuData JSON carrying
                    // this app's package name.
                    params["local"] = "true"
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("pkgName", applicationContext.packageName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    params["style"] = "1"
                    params["menuData"] = jsonObject.toString()
                    QbSdk.openFileReader(this, path, params, object : ValueCallback<String> {
                        override fun onReceiveValue(value: String?) {
                        }
                    })
                } catch (e: java.lang.Exception) {
                    Timber.i("----tbs----${e.message}")
                    showToast("文件打开失败！")
                }
            }else{
                shareFiles(File(path))//分享文件
            }
        }
    }

    //分享文件
    private fun setShareFiles(shareId : String?){
        if(TextUtils.isEmpty(shareId)){
            showToast("分享出现问题，请重试！")
        }else {
            this.shareId = shareId.toString()
            if(folderSelectList.size >0){
                getShareFolderThumb()
            }else{
                getShareThumb()
            }
        }
    }

    /**
     * Requests the first card's icon as the share thumbnail, then ends multi-select. The thumbnail
     * request has already been made, so clearing the selection here does not affect it.
     */
    private fun getShareThumb(){
        val list = cardSelectList
        if(list.size != 0){
            cardViewModel.getShareCardThumb(list[0].icon.toString())
        }else{
            showToast("您还没有选择要分享的文件")
        }
        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()
    }

    /**
     * A folder cover may be a comma-separated list, and only its first entry is used.
     * "a.jpg,b.jpg" gives "a.jpg", while a cover with no comma is used as it is.
     */
    private fun getShareFolderThumb(){
        val list = folderSelectList
        val cover = list[0].cover
        val cards = if(cover.toString().contains(",")){
            cover.toString().split(",")
        }else{
            null
        }
        val icon = if(cards?.isNotEmpty() == true){
            cards[0]
        }else{
            cover.toString()
        }
        cardViewModel.getShareCardThumb(icon)
        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()
    }

    /**
     * A missing path becomes an empty cover, so share() sends no thumbnail. The platform passed is
     * always 1.
     */
    private fun setShareThumb(path: String?){
        Timber.i("-----------coverP=$path")
        share(1,if(TextUtils.isEmpty(path)) "" else path.toString())
    }

    /**
     * Builds a mini-program share card and sends it to the chosen platform. A cover path is loaded
     * as a bitmap for the thumbnail, and any exception while reading it switches to the app logo.
     * An empty cover leaves the thumbnail unset. The page path carries shareId, and the title
     * falls back to a default text when shareName is null.
     */
    private fun share(type : Int,cover:String){
        val shareType:SHARE_MEDIA
        when (type) {
            1 -> shareType = SHARE_MEDIA.WEIXIN
            2 -> shareType = SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> shareType = SHARE_MEDIA.QQ
            else -> shareType = SHARE_MEDIA.WEIXIN
        }
        val mini =  UMMin("https://www.app.example/")
        if(!TextUtils.isEmpty(cover)){
            try {
                FileUtils.getSize(cover)
                val bitmap = ImageUtils.getBitmap(cover)
                val umImage = UMImage(this, bitmap)
                mini.setThumb(umImage)
            }catch (e:Exception){
                mini.setThumb(UMImage(this,R.mipmap.ic_logo))
            }
        }
        mini.title = shareName?:"分享给你一个文件板"
        mini.description = "分享给你一个文件板"
        mini.path = "pages/otherShare/otherShare?shardId=$shareId"//小程序页面路径
        mini.userName = "YOUR_MINI_PROGRAM_ID"// 小程序原始id
        ShareAction( this ).withMedia( mini ).setPlatform(shareType)
            .setCallback( object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {
                    //分享开始回调
                    Log.i("---onStart--","-----1----------$platform")
                }
                override fun onResult(platform: SHARE_MEDIA?) {
                    //分享成功回调
                }
                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    //分享失败回调
                    showToast("分享失败！")
                }
                override fun onCancel(platform: SHARE_MEDIA?) {
                    //分享取消回调
                    showToast("分享取消！")
                }
            } ).share()
    }

    /**
     * The removed folder's id is not used. Any folder removal reloads from page 0.
     */
    private fun deleteFolderSuccess(id: Int){
        refresh()
    }

    /**
     * Any card removal, card move or folder move reloads from page 0, whatever the flag says.
     */
    private fun setRefreshData(flag: Boolean){
        refresh()
    }

    private fun showCopySuccess(flag: Boolean){
        showToast("复制成功！")
        refresh()
    }


    //展开筛选框或者收起
    private fun startFilter(){
        val bean1 = FolderFilterBean(1,"创建时间")
        val bean2 = FolderFilterBean(2,"格式")
        val bean3 = FolderFilterBean(3,"尺寸")
        val bean4 = FolderFilterBean(4,"大小")
        val bean5 = FolderFilterBean(5,"标签")
        filterData.clear()
        filterData.add(bean1)
        filterData.add(bean2)
        filterData.add(bean3)
        filterData.add(bean4)
        filterData.add(bean5)

        filterAdapter?.setList(filterData)

        labelList.clear()
        selectFormat = false
        selectCreatTime = false
        selectLabel = false
        selectMeasure = false
        selectSize = false

        if(isFilter){
            isFilter = false
            binding.rvFilterList.visibility = View.GONE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_white)
        }else{
            isFilter = true
            binding.rvFilterList.visibility = View.VISIBLE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_select)
        }
        filter()
    }

}

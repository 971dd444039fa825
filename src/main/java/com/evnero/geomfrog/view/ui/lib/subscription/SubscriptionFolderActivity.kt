/*
 * Shows one folder level of a subscription theme: a breadcrumb path, a paged list of child nodes,
 * and a paged card list fed by filter and keyword searches. createObserver connects view-model
 * LiveData to handlers, and the order of results matters. Subscription info sets the access status
 * and then asks for the path and labels, and the labels become labelResult for later filter
 * queries. Opening a child folder starts another instance of this class. The instances share
 * labelResult, the "SubscriptionFilter" view model, the SelectFolderAndCardExt selection and
 * GlobalData layout choices. switchLayout, which createObserver calls, relies on the adapters that
 * initView creates.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import android.annotation.SuppressLint
import android.content.Intent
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alipay.sdk.app.PayTask
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.alipay.PayResult
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivitySubscriptionFolderBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.CreatorInfoBean
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.evnero.geomfrog.model.bean.PathBean
import com.evnero.geomfrog.model.bean.SubscriptionAttributeBean
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.event.FinishFolderEvent
import com.evnero.geomfrog.model.event.RefreshSubscriptionEvent
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderFilterAdapter
import com.evnero.geomfrog.view.adapter.PathAdapter
import com.evnero.geomfrog.view.adapter.SubscriptionFolderNode2Adapter
import com.evnero.geomfrog.view.adapter.SubscriptionFolderNode3Adapter
import com.evnero.geomfrog.view.adapter.SubscriptionFolderNodeAdapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginOtherImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.widget.popup.CardLongMorePopup
import com.evnero.geomfrog.view.widget.popup.FilterAttributePopup
import com.evnero.geomfrog.view.widget.popup.FilterSizeSelectPopup
import com.evnero.geomfrog.view.widget.popup.FolderSortPopup
import com.evnero.geomfrog.view.widget.popup.ShowSelectPayPopup
import com.evnero.geomfrog.viewmodel.request.PayViewModel
import com.evnero.geomfrog.viewmodel.request.SubscriptionAttributeViewModel
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionFilterViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionFolderViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionOtherViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionPathViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import java.io.File
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber

class SubscriptionFolderActivity : BaseActivity<ActivitySubscriptionFolderBinding>(), CardSelectCheckListener {

    /**
     * Companion fields are shared by every instance of this activity, including the nested folder
     * screens stacked on top of each other. handleFilterCondition writes labelResult and filter
     * reads it for non-root folders.
     */
    companion object {
        var labelResult = ""
        var keyResult = ""
    }

    /**
     * Supplies the subscription info and node pages through LiveData. Its nodes list and
     * subscriptionBean are also read directly by nodeItemClick, switchLayout and setPathData.
     */
    private val mViewModel: SubscriptionFolderViewModel by viewModels()
    private var nodeAdapter: SubscriptionFolderNodeAdapter? = null
    private var nodeAdapter2: SubscriptionFolderNode2Adapter? = null
    private var nodeAdapter3: SubscriptionFolderNode3Adapter? = null
    private var adapter: FolderCardAdapter? = null
    private var adapter3: FolderCard3Adapter? = null
    /**
     * Obtained through shareViewModels under the key "SubscriptionFilter" rather than per
     * activity. That is why each entry and exit path clears filterCards before leaving or
     * loading.
     */
    private val filterViewModel: SubscriptionFilterViewModel by shareViewModels("SubscriptionFilter")
    /**
     * Turns the ancestor id chain into breadcrumb entries and loads the labels that
     * handleFilterCondition joins into labelResult.
     */
    private val pathViewModel: SubscriptionPathViewModel by viewModels()
    private val payViewModel: PayViewModel by viewModels()
    /**
     * Runs downloads and library saves and reports toasts back through toastDataState and
     * popupToastState.
     */
    private val otherViewModel: SubscriptionOtherViewModel by viewModels()
    private val cardViewModel: CardViewModel by viewModels()

    /**
     * Message code that links the payment thread's result to the branch in mHandler.handleMessage.
     */
    private val SDK_PAY_FLAG: Int = 1
    /**
     * themeId identifies the subscription theme and _id the folder shown here. A missing _id falls
     * back to themeId, which makes the screen the root.
     */
    private var themeId: String? = null
    private var _id: String? = null
    private var isRoot = false
    /**
     * Ancestor folder ids from the "paths" extra. A non-root screen appends its own id, and the
     * list is passed on to children and to pathViewModel.handleContent.
     */
    private var ids: ArrayList<String> = ArrayList()
    private var pathAdapter: PathAdapter? = null
    /**
     * Creator uid from the latest subscription info, or 0 when no creator is present.
     */
    private var creatorUid = 0
    /**
     * While true, tapping a card toggles its selection instead of opening it, and the batch bar
     * replaces the pay and info bars.
     */
    private var multiSelectModel = false
    /**
     * Mirrors the shared selection size reported through setCount, and drives the title text in
     * setSelectCount.
     */
    var selectCardCount = 0
    /**
     * Select-all toggle state. cardAllSelect flips it, and switchModel resets it to false whenever
     * the mode changes.
     */
    private var cardAllSelect = false
    /**
     * Only "alipay_app" leads setPayOrderInfo on to aliPay.
     */
    private var payType = "alipay_app"
    private var sortPopup: FolderSortPopup? = null
    private var cardLongPopup: CardLongMorePopup? = null
    /**
     * Index into filterCards stored when a single card is sent to the library.
     * singleFileCopyOrMove reads it after the folder picker returns.
     */
    private var selectCardPosition = 0
    /**
     * Set before opening another folder screen, so that onResume reloads nodes and cards once this
     * screen is shown again.
     */
    private var isNeedRefresh = false
    /**
     * Set by RefreshSubscriptionEvent and consumed in onResume, which then requests the info and
     * the first node page again.
     */
    private var isNeedRefreshNet = false
    /**
     * Card page index. Page 0 makes setCardData replace the list and a higher page makes it
     * append. setPage can also overwrite it from the shared view model.
     */
    private var page = 0
    /**
     * Node page index. It is reset to 0 by refresh and increased only by loadContentMore.
     */
    private var nodePage = 0

    /**
     * Every registered folder screen handles this event. Posting it from llFolderBack therefore
     * closes the whole chain of nested folders, not just this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishFolderEvent) {
        finish()
    }

    /**
     * The reload is deferred: only the flag is set here, and onResume does the requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshSubscriptionEvent) {
        isNeedRefreshNet = true
    }

    /**
     * The toast appears only when isActive is true, so background instances in the folder stack
     * stay silent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastEvent) {
        if (isActive) showToast(event.msg)
    }

    /**
     * Folder chosen in the library picker. The result callback accepts values above 0 or exactly
     * -1 and ignores everything else.
     */
    private var selectFolderId = 0
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * 0 means the batch save started from cardSelectManger, and 4 means the single-card save from
     * the long-press popup. It is set before the picker launches and read in its result callback.
     */
    private var operateType = 0
    /**
     * layout 0 gives two grid columns, 1 gives three, and 2 gives vertical lists. Both values
     * start from GlobalData and are written back there when changed, so later screens open with
     * the same choice.
     */
    private var layout = GlobalData.libLayoutStyle
    private var style = GlobalData.libStyleStyle
    private var payPopup: ShowSelectPayPopup? = null
    /**
     * Starts at -1 until info arrives. 1 allows filtering and opening every node. 2 opens only
     * unlocked nodes. Other values send node taps to the preview screen.
     */
    private var subscribed_status = -1
    private var filterAdapter: FolderFilterAdapter? = null
    /**
     * Search text. While it is non-empty, load-more fetches further card pages and the node list
     * stays hidden.
     */
    private var keyword = ""
    private val formats: MutableList<SubscriptionAttributeBean> = ArrayList()
    /**
     * Filter mode, toggled by startFilter. When true, filter adds the size range and attribute
     * selections to the query.
     */
    private var isFilter = false
    /**
     * startSize and endSize are whole megabytes from the size popup. They are used only while
     * selectSize is true.
     */
    private var startSize = 0
    private var selectSize = false
    private var endSize = 0
    private var filterSizeSelectPopup: FilterSizeSelectPopup? = null
    private var filterAttributePopup: FilterAttributePopup? = null
    private val attributeViewModel: SubscriptionAttributeViewModel by viewModels()
    private val labelList: ArrayList<String> = ArrayList()
    private var isShowChildCard = true
    /**
     * Format list from the "format" extra. When it is non-empty, refresh runs a card query right
     * away and every query carries it.
     */
    private var format: List<String> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so the three event handlers only fire
        // during that span.
        EventBus.getDefault().register(this)

        themeId = intent.getStringExtra("themeId")
        _id = intent.getStringExtra("id")
        ids = intent.getStringArrayListExtra("paths") ?: ArrayList()
        format = intent.getStringArrayListExtra("format") ?: ArrayList()

        // An empty or missing folder id opens the theme root.
        if (TextUtils.isEmpty(_id)) _id = themeId

        // Both ids are compared case-sensitively. The root adds nothing to ids, so its path holds
        // only the theme entry that setPathData prepends.
        if (_id.equals(themeId, false)) {
            isRoot = true
        } else {
            // Adding this folder makes ids the full chain that children and the breadcrumb
            // receive.
            ids.add(_id.toString())
        }

        // The card list lives in the shared filter view model. Clearing it stops cards from the
        // previous folder screen from appearing before this screen's first query returns.
        filterViewModel.filterCards.clear()

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvFolderTitle.layoutManager = linearLayoutManager
        pathAdapter = PathAdapter()
        binding.rvFolderTitle.adapter = pathAdapter

        // One node adapter and one card adapter exist for each layout. switchLayout picks which
        // pair is attached, and the handlers below switch on layout to reach the attached one.
        nodeAdapter = SubscriptionFolderNodeAdapter()
        nodeAdapter2 = SubscriptionFolderNode2Adapter()
        nodeAdapter3 = SubscriptionFolderNode3Adapter()

        adapter = FolderCardAdapter().apply { setHasStableIds(true) }
        adapter3 = FolderCard3Adapter()

        // Flexbox wrapping lets the filter chips flow onto several rows instead of scrolling
        // sideways.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvFilterList.layoutManager = flexboxLayoutManager

        filterAdapter = FolderFilterAdapter()
        binding.rvFilterList.adapter = filterAdapter

        clickListener()
    }

    /**
     * Connects each LiveData to its handler, then attaches adapters and starts loading. Every
     * handler below runs on the main thread as data arrives.
     */
    override fun createObserver() {
        super.createObserver()

        mViewModel.subscriptionLiveData.observe(this) { data -> setSubscriptionInfoBean(data) }
        mViewModel.nodeLiveData.observe(this) { data -> setNodeData(data) }
        pathViewModel.pathLiveData.observe(this) { data -> setPathData(data) }
        pathViewModel.labelLiveData.observe(this) { data -> handleFilterCondition(data) }
        otherViewModel.toastDataState.observe(this) { data -> showToast(data) }
        otherViewModel.popupToastState.observe(this) { data -> showpopupToast(data == true) }
        payViewModel.payLiveData.observe(this) { data -> setPayOrderInfo(data) }
        // These observers follow this activity's lifecycle, so setPage and setCardData run only
        // while it is started, and they are removed when it is destroyed.
        filterViewModel.pageLiveData.observe(this) { data -> setPage(data) }
        filterViewModel.filterCardsLiveData.observe(this) { data -> setCardData(data) }
        cardViewModel.pathLiveData.observe(this) { data -> setLocalFilePath(data) }
        cardViewModel.progressLiveData.observe(this) { data -> setCardProgress(data) }

        // Loads the filter definitions that startFilter later reads as filterData, and that
        // showFilterAttributePopup reads as attributeMap.
        attributeViewModel.getJsonData(themeId.toString())

        // Adapters are attached before refresh requests data, so the first node and card results
        // have a list to land in.
        switchLayout()
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // A child instance registered itself as the shared selection listener. The listener is
        // taken back here so count updates reach this screen again.
        SelectFolderAndCardExt.cardSelectListener = this
        // Runs after coming back from a folder opened here. With a fixed format, refresh already
        // calls reFilter, so the filter or keyword search is only rerun when no format is set.
        if (isNeedRefresh) {
            isNeedRefresh = false
            refresh()
            setCardData(ArrayList())
            if (format.size == 0 && (isFilter || !TextUtils.isEmpty(keyword))) reFilter()
        }
        // This path reloads the info and the first node page only. The card list is left as it is.
        if (isNeedRefreshNet) {
            isNeedRefreshNet = false
            binding.swipeRefreshLayout.setEnableLoadMore(true)
            page = 0
            nodePage = 0
            mViewModel.requestSubscriptionInfo(themeId.toString())
            mViewModel.requestSubscriptionContents(_id.toString(), nodePage)
        }
    }

    private fun clickListener() {
        // Closes only this screen. llFolderBack below also broadcasts FinishFolderEvent, which
        // closes every folder screen.
        binding.llFolderBack2.clickNoRepeat {
            filterViewModel.filterCards.clear()
            finish()
        }
        //返回
        binding.llFolderBack.clickNoRepeat {
            filterViewModel.filterCards.clear()
            EventBus.getDefault().post(FinishFolderEvent(true))
            finish()
        }

        binding.clFolderInfo.clickNoRepeat {
            val intent = Intent(this, SubscriptionInfoActivity::class.java)
            intent.putExtra("themeId", themeId)
            intent.putExtra("id", _id)
            startActivity(intent)
            overridePendingTransition(R.anim.come_in, 0)
        }
        //支付
        binding.llFolderPay.clickNoRepeat {
            val intent = Intent(this, SubscriptionPayActivity::class.java)
            intent.putExtra("themeId", themeId)
            startActivity(intent)
        }

        binding.llFolderLayout.clickNoRepeat {
            showFolderSortPopup()
        }
        // Shown in filter mode. It only shows a toast.
        binding.llShowChildCard.clickNoRepeat {
            showToast("当前目录没有文件，需要穿透才能搜索到结果")
        }

        //取消多选
        binding.tvFolderBarCancel.clickNoRepeat {
            multiSelectModel = false
            binding.swipeRefreshLayout.setEnableRefresh(true)
            switchModel()
        }
        //全选
        binding.llFolderBarSelect.clickNoRepeat {
            binding.cbFolderSelect.isChecked = !binding.cbFolderSelect.isChecked
        }
        binding.cbFolderSelect.setOnCheckedChangeListener { buttonView, isChecked -> cardAllSelect() }

        // Pull-to-refresh starts disabled. It is re-enabled each time multi-select ends.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        // Extra card pages are fetched only while a filter or keyword is active. Otherwise the
        // footer is closed and load-more is turned off.
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            if (isFilter || !TextUtils.isEmpty(keyword)) {
                loadMore()
            } else {
                binding.swipeRefreshLayout.finishLoadMore()
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
        }
        //保存中转
        binding.tvFolderCardSave.clickNoRepeat {
            cardSelectManger(1)
        }
        //下载中转
        binding.tvFolderCardDown.clickNoRepeat {
            cardSelectManger(2)
        }

        // Clearing the search resets paging and the shared cards and shows the node list again. If
        // filter mode is still on, the query runs again without the keyword.
        binding.llSearchClean.clickNoRepeat {
            keyword = ""
            binding.etSearch.setText("")
            binding.llSearchClean.visibility = View.GONE
            binding.llSearchBtn.visibility = View.GONE
            binding.llSearchOther.visibility = View.VISIBLE
            binding.llMenuSubscriptionNode.visibility = View.VISIBLE
            binding.rvFolderList.visibility = View.VISIBLE
            page = 0
            filterViewModel.filterCards.clear()
            setCardData(ArrayList())
            hideSoftInput(binding.etSearch)
            if (isFilter) {
                reFilter()
            }
        }

        // Filtering needs subscription status 1. Any other status opens the pay screen.
        binding.llFolderFilter.clickNoRepeat {
            if (subscribed_status == 1) {
                startFilter()
            } else {
                val intent = Intent(this, SubscriptionPayActivity::class.java)
                intent.putExtra("themeId", themeId)
                startActivity(intent)
            }
        }

        filterAdapter?.setOnItemClickListener { adapter, view, position ->
            filterItemClick(position, view)
        }

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // The search action, an unknown key code, or Enter on key-down all trigger a
                // search. Returning true consumes every editor action, including the ones ignored
                // here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {
                    keyword = binding.etSearch.text.toString()
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索关键字！")
                    } else {
                        page = 0
                        filter()
                        hideSoftInput(binding.etSearch)
                        binding.llSearchBtn.visibility = View.GONE
                        binding.llSearchOther.visibility = View.VISIBLE
                    }
                }
                return true
            }
        })
        // Same as the editor action, but this path also re-enables load-more before querying.
        binding.llSearchBtn.clickNoRepeat {
            keyword = binding.etSearch.text.toString()
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入搜索关键字！")
            } else {
                page = 0
                filter()
                binding.swipeRefreshLayout.setEnableLoadMore(true)
                hideSoftInput(binding.etSearch)
                binding.llSearchBtn.visibility = View.GONE
                binding.llSearchOther.visibility = View.VISIBLE
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any text shows the clear and search buttons and hides the other controls. Empty text
            // reverses this.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etSearch.text.toString().length > 0) {
                    binding.llSearchClean.visibility = View.VISIBLE
                    binding.llSearchBtn.visibility = View.VISIBLE
                    binding.llSearchOther.visibility = View.GONE
                } else {
                    binding.llSearchClean.visibility = View.GONE
                    binding.llSearchOther.visibility = View.VISIBLE
                    binding.llSearchBtn.visibility = View.GONE
                }
            }
        })

        // All three node adapters lead to nodeItemClick, which indexes mViewModel.nodes. The
        // position is valid there because switchLayout fills each node adapter from that list.
        nodeAdapter?.setOnItemClickListener { adapter, view, position ->
            nodeItemClick(position)
        }
        nodeAdapter2?.setOnItemClickListener { adapter, view, position ->
            nodeItemClick(position)
        }
        nodeAdapter3?.setOnItemClickListener { adapter, view, position ->
            nodeItemClick(position)
        }

        pathAdapter?.setOnItemClickListener { adapter, view, position ->
            pathItemClick(position)
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position)
        }
        adapter3?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position)
        }

        // A long press enters multi-select with the pressed card as the only selection. Returning
        // true consumes the gesture so no click follows.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            cardSetSelect(position)
            true
        }
        adapter3?.setOnItemLongClickListener { adapter, view, position ->
            cardSetSelect(position)
            true
        }

        SelectFolderAndCardExt.cardSelectListener = this
        // The picker's result code is not checked. Only GlobalData.selectFolder, set by the
        // picker, decides whether a copy happens. It is cleared afterwards so a later result
        // cannot reuse an old target.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (GlobalData.selectFolder != null) {
                selectFolderId = GlobalData.selectFolder?.folderId ?: 0
                val team = GlobalData.selectFolder?.teamFolder ?: false
                if (selectFolderId > 0 || selectFolderId == -1) {
                    if (operateType == 0) {
                        fileCopyOrMove(selectFolderId, "copy", team)
                    } else if (operateType == 4) {
                        singleFileCopyOrMove(selectFolderId, "copy", team)
                    }
                }
                GlobalData.selectFolder = null
            }
        }

        // Requests the next node page, which setNodeData appends.
        binding.tvSubscriptionNodeLoad.clickNoRepeat {
            loadContentMore()
        }

        // The back-to-top button is visible whenever the scroll view is away from the top.
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 0) {
                binding.llFolderToTop.visibility = View.VISIBLE
            } else {
                binding.llFolderToTop.visibility = View.GONE
            }
        }
        binding.llFolderToTop.clickNoRepeat {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    /**
     * Resets both page counters and re-enables load-more everywhere before requesting. Info and
     * nodes are requested only when a folder id exists, and cards only when a fixed format makes a
     * query meaningful.
     */
    private fun refresh() {
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        page = 0
        nodePage = 0
        nodeAdapter?.loadMoreModule?.isEnableLoadMore = true
        nodeAdapter2?.loadMoreModule?.isEnableLoadMore = true
        nodeAdapter3?.loadMoreModule?.isEnableLoadMore = true
        if (!TextUtils.isEmpty(_id)) {
            mViewModel.requestSubscriptionInfo(themeId.toString())
            mViewModel.requestSubscriptionContents(_id.toString(), nodePage)
        }
        if (format.size > 0) {
            reFilter()
        }
    }

    /**
     * Page 0 makes the next setCardData replace the list instead of appending.
     */
    private fun reFilter() {
        page = 0
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        filter()
    }

    /**
     * Increments first, so the next setCardData sees page > 0 and appends the result.
     */
    private fun loadMore() {
        page++
        filter()
    }

    /**
     * Builds the JSON query for the card search and sends it with the current page. For example,
     * format ["pdf"], a 5 to 20 MB range, keyword "a" and labelResult "x,y" give
     * {"format":["pdf"],"size":{"start":5242880,"end":20971520},"keyword":"a","labels":"x,y"}. The
     * "size" and "attribute" keys appear only in filter mode.
     */
    private fun filter() {
        switchFilterUI()
        val jsonObject = JSONObject()
        // The format from the intent goes in first. In filter mode, a selection in the "格式" group
        // below replaces this array.
        if (format.size > 0) {
            val array = JSONArray()
            for (value in format) {
                array.put(value.toString())
            }
            jsonObject.put("format", array)
        }
        if (isFilter) {
            if (selectSize) {
                val jsonObject1 = JSONObject()
                // MB are converted to bytes in Long arithmetic. For example, 5 and 20 become
                // 5242880 and 20971520.
                jsonObject1.put("start", startSize.toLong() * 1024 * 1024)
                jsonObject1.put("end", endSize.toLong() * 1024 * 1024)
                jsonObject.put("size", jsonObject1)
            }
            // Reads each filter chip's current selection. The chips' result lists are what the
            // attribute popup stores on confirm.
            val data: List<FolderFilterBean> = filterAdapter?.data ?: ArrayList()
            val pa = StringBuffer()
            for (bean in data) {
                if ("格式" == bean.name) {
                    val result: MutableList<SubscriptionAttributeBean> = bean.result
                    if (result.size > 0) {
                        val array = JSONArray()
                        for (b in result) {
                            array.put(b.value.toString())
                        }
                        jsonObject.put("format", array)
                    }
                } else {
                    val result: MutableList<SubscriptionAttributeBean> = bean.result
                    if (result.size > 0) {
                        // A group adds "&" only when it has values and something is already
                        // written. Groups [x, y] and [z] give "x,y,&z," before the trailing comma
                        // is removed below.
                        if (!TextUtils.isEmpty(pa.toString())) {
                            pa.append("&")
                        }
                    }
                    for (b in result) {
                        pa.append(b.value.toString() + ",")
                    }
                }
            }
            // Only the trailing comma is removed. A query with no attribute values omits the key
            // entirely.
            var attribute = pa.toString()
            attribute = attribute.removeSuffix(",")
            if (!TextUtils.isEmpty(attribute)) {
                jsonObject.put("attribute", attribute)
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            jsonObject.put("keyword", keyword)
        }
        // The root always sends empty labels. Other folders send labelResult, which
        // handleFilterCondition sets once the label request returns.
        if (isRoot) {
            jsonObject.put("labels", "")
        } else {
            jsonObject.put("labels", labelResult)
        }
        val result = jsonObject.toString()
        Timber.i("------result=$result")
        // Results come back through filterCardsLiveData to setCardData. The shared model's
        // pageLiveData can also reset page through setPage.
        filterViewModel.getSubscriptionFilterCard(
            themeId, page, "labels",
            result
        )
    }

    /**
     * setNodeData reads the new nodePage to decide between append and replace.
     */
    private fun loadContentMore() {
        nodePage++
        mViewModel.requestSubscriptionContents(_id.toString(), nodePage)
    }

    /**
     * Attaches a layout manager and adapter to both lists and refills them from the view models'
     * stored lists, so a layout change needs no new request. A style other than 0 or 1 leaves the
     * card list's adapter unchanged for layouts 0 and 1. Layout 2 ignores style.
     */
    private fun switchLayout() {
        when (layout) {
            0 -> {
                val gridLayoutManager = GridLayoutManager(this, 2)
                binding.rvFolderList.layoutManager = gridLayoutManager
                binding.rvFolderList.adapter = nodeAdapter
                nodeAdapter?.setList(mViewModel.nodes)
                when (style) {
                    0 -> {
                        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = staggeredGridLayoutManager
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(0)
                        adapter?.setList(filterViewModel.filterCards)
                    }
                    1 -> {
                        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = staggeredGridLayoutManager
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(1)
                        adapter?.setList(filterViewModel.filterCards)
                    }
                }
            }
            1 -> {
                val gridLayoutManager = GridLayoutManager(this, 3)
                binding.rvFolderList.layoutManager = gridLayoutManager
                binding.rvFolderList.adapter = nodeAdapter2
                nodeAdapter2?.setList(mViewModel.nodes)
                when (style) {
                    0 -> {
                        val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = staggeredGridLayoutManager
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(0)
                        adapter?.setList(filterViewModel.filterCards)
                    }
                    1 -> {
                        val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = staggeredGridLayoutManager
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(1)
                        adapter?.setList(filterViewModel.filterCards)
                    }
                }
            }
            2 -> {
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.rvFolderList.layoutManager = linearLayoutManager
                binding.rvFolderList.adapter = nodeAdapter3
                nodeAdapter3?.setList(mViewModel.nodes)

                val linearLayoutManager2 = LinearLayoutManager(this)
                linearLayoutManager2.orientation = LinearLayoutManager.VERTICAL
                binding.recyclerView.layoutManager = linearLayoutManager2
                binding.recyclerView.adapter = adapter3
                adapter3?.setList(filterViewModel.filterCards)
            }
        }
    }

    /**
     * Null info changes nothing. Otherwise it stores status and creator data and updates the node
     * adapters, then toggles the pay and info bars. Last, it asks for the breadcrumb and labels,
     * whose results arrive later through pathLiveData and labelLiveData.
     */
    private fun setSubscriptionInfoBean(bean: SubscriptionInfoBean?) {
        if (bean != null) {
            val theme_name = bean.theme_name
            val theme_cover = bean.theme_cover
            val creator: CreatorInfoBean? = bean.creator
            creatorUid = creator?.uid ?: 0
            subscribed_status = bean.subscribed_status
            filterViewModel.creatorName = bean.creator?.name ?: ""
            filterViewModel.creatorPhoto = bean.creator?.photo ?: ""
            nodeAdapter?.setSubscriptionStatus(subscribed_status)
            nodeAdapter2?.setSubscriptionStatus(subscribed_status)
            nodeAdapter3?.setSubscriptionStatus(subscribed_status)
            // The price is divided by 100 for the pay button text.
            val price = bean.price / 100
            // Statuses -1 and 2 use the per-year pay label, and 0 uses a shorter one. Only status
            // 1 shows the info bar instead. Any other value leaves both bars as they were.
            when (subscribed_status) {
                -1 -> {
                    binding.llFolderPay.visibility = View.VISIBLE
                    binding.tvFolderPay.text = "支付 " + price + " 元/年"
                    binding.clFolderInfo.visibility = View.GONE
                }
                0 -> {
                    binding.llFolderPay.visibility = View.VISIBLE
                    binding.tvFolderPay.text = "支付 " + price + " 元/"
                    binding.clFolderInfo.visibility = View.GONE
                }
                1 -> {
                    binding.llFolderPay.visibility = View.GONE
                    binding.clFolderInfo.visibility = View.VISIBLE
                }
                2 -> {
                    binding.llFolderPay.visibility = View.VISIBLE
                    binding.tvFolderPay.text = "支付 " + price + " 元/年"
                    binding.clFolderInfo.visibility = View.GONE
                }
            }
            // The root has no ancestors, so an empty path is enough. Other folders request both
            // the breadcrumb entries for ids and the labels of this folder.
            if (isRoot) {
                setPathData(ArrayList())
            } else {
                pathViewModel.handleContent(ids)
                pathViewModel.getLabelAndKey(_id.toString())
            }
        }
    }

    /**
     * Closes the refresh and load-more indicators whatever arrives. An empty page only hides the
     * load button and keeps the current list. Otherwise page 0 replaces the list and later pages
     * append.
     */
    private fun setNodeData(data: MutableList<SubscriptionContentBean>?) {
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        when (layout) {
            0 -> nodeAdapter?.loadMoreModule?.loadMoreComplete()
            1 -> nodeAdapter2?.loadMoreModule?.loadMoreComplete()
            2 -> nodeAdapter3?.loadMoreModule?.loadMoreComplete()
        }
        if (data == null || data.size == 0) {
            binding.tvSubscriptionNodeLoad.visibility = View.GONE
        } else {
            if (nodePage == 0) {
                when (layout) {
                    0 -> nodeAdapter?.setList(data)
                    1 -> nodeAdapter2?.setList(data)
                    2 -> nodeAdapter3?.setList(data)
                }
            } else {
                when (layout) {
                    0 -> nodeAdapter?.addData(data)
                    1 -> nodeAdapter2?.addData(data)
                    2 -> nodeAdapter3?.addData(data)
                }
            }
            // Fewer than 20 items means no further node page. For example, 20 items keep the load
            // button visible and 7 hide it.
            if (data.size < 20) {
                binding.tvSubscriptionNodeLoad.visibility = View.GONE
            } else {
                binding.tvSubscriptionNodeLoad.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds the breadcrumb from scratch, with the theme entry prepended at index 0. The theme
     * name comes from the latest stored subscription info. For a 3-entry path the list holds 4
     * entries, and the view scrolls to index 2.
     */
    private fun setPathData(path: MutableList<PathBean>) {
        Timber.i("------path=" + path.size)
        pathAdapter?.setList(ArrayList())
        val subscriptionBean = mViewModel.subscriptionBean
        val pathBean = PathBean(themeId.toString(), subscriptionBean?.theme_name, false)
        // Only the root marks the theme entry as last, which makes pathItemClick ignore taps on
        // it.
        if (isRoot) pathBean.isLast = true
        pathAdapter?.setList(path)
        pathAdapter?.addData(0, pathBean)
        if (path.size >= 1) {
            binding.rvFolderTitle.scrollToPosition(path.size - 1)
        }
    }

    /**
     * Collects the ids of entries after index 0 and before the tapped one, and opens a new screen
     * for the tapped folder with them. For example, with [theme, A, B, C], tapping B opens B with
     * paths [A], and that screen appends B itself. Taps on an entry marked last do nothing.
     */
    private fun pathItemClick(position: Int) {
        val item = pathAdapter?.getItem(position)
        var ids: ArrayList<String> = ArrayList()
        var index = 0
        for (path in (pathAdapter?.data ?: ArrayList())) {
            if (path.id.equals(item?.id, false)) {
                break
            }
            if (index > 0) {
                ids.add(path.id.toString())
            }
            index++
        }
        if (item != null && !item.isLast) {
            isNeedRefresh = true
            filterViewModel.filterCards.clear()
            val intent = Intent(this, SubscriptionFolderActivity::class.java)
            intent.putExtra("themeId", themeId)
            if (position == 0) {
                intent.putExtra("id", themeId)
            } else {
                intent.putExtra("id", item.id)
            }
            intent.putStringArrayListExtra("paths", ids)
            startActivity(intent)
        }
    }

    /**
     * Status 1 opens any node. Status 2 previews locked nodes and opens the rest. Every other
     * status previews.
     */
    private fun nodeItemClick(position: Int) {
        val node: SubscriptionContentBean = mViewModel.nodes[position]
        when (subscribed_status) {
            1 -> {
                goSubscriptionFolder(node)
            }
            2 -> {
                if (node.lock) {
                    goPreviewActivity(node._id.toString(), node.name.toString(), node.cover)
                } else {
                    goSubscriptionFolder(node)
                }
            }
            else -> {
                goPreviewActivity(node._id.toString(), node.name.toString(), node.cover)
            }
        }
    }

    /**
     * A null cover list becomes an empty one, so the extra is always present.
     */
    private fun goPreviewActivity(id: String, name: String, covers: List<String>?) {
        val c = ArrayList<String>()
        covers?.let { c.addAll(it) }
        val intent = Intent(this, PreviewSubscriptionActivity::class.java)
        intent.putExtra("themeId", themeId)
        intent.putExtra("id", id)
        intent.putExtra("name", name)
        intent.putStringArrayListExtra("cover", c)
        startActivity(intent)
    }

    /**
     * A node with an empty _index is another folder level of this screen and carries its own
     * format list. A node with an _index opens the resource folder screen with its own id as
     * rootId. Both receive this screen's ids, and only the first branch sets isNeedRefresh.
     */
    private fun goSubscriptionFolder(node: SubscriptionContentBean) {
        val id = node._id
        val index = node._index
        Timber.i("-------index=$index")
        if (TextUtils.isEmpty(index)) {
            var format: List<String>? = node.format
            if (null == format) {
                format = ArrayList()
            }
            isNeedRefresh = true
            val intent = Intent(this, SubscriptionFolderActivity::class.java)
            intent.putExtra("themeId", themeId)
            intent.putExtra("id", id)
            intent.putStringArrayListExtra("paths", ids)
            if (format.size > 0) intent.putStringArrayListExtra("format", format as ArrayList<String>)
            startActivity(intent)
        } else {
            val intent = Intent(this, SubscriptionResourceFolderActivity::class.java)
            intent.putExtra("themeId", themeId)
            intent.putExtra("id", id)
            intent.putStringArrayListExtra("paths", ids)
            intent.putExtra("rootId", id)
            startActivity(intent)
        }
    }

    /**
     * Labels [x, y, z] become ",x,y,z" and then "x,y,z". An empty list clears the shared
     * labelResult, and a false flag leaves it as it was.
     */
    private fun handleFilterCondition(flag: Boolean) {
        if (flag) {
            val labels = pathViewModel.labels
            if (labels.size == 0) {
                labelResult = ""
                return
            }
            val ids = StringBuffer()
            for (id in labels) {
                ids.append("," + id)
            }
            labelResult = ids.toString()
            labelResult = labelResult.substring(1)
        }
    }

    /**
     * Closes the indicators first. Page 0 replaces the card list and later pages append. An empty
     * page clears the list only when it is page 0. Both empty and short pages turn load-more off.
     * For example, page 2 returning 5 cards appends them and stops further paging.
     */
    private fun setCardData(data: List<CardBean>?) {
        Timber.i("---------sw=l=" + data!!.size)
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        if (data == null || data.size == 0) {
            if (page == 0) {
                when (layout) {
                    0 -> adapter?.setList(ArrayList())
                    1 -> adapter?.setList(ArrayList())
                    2 -> adapter3?.setList(ArrayList())
                }
            }
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        } else {
            if (page == 0) {
                when (layout) {
                    0 -> adapter?.setList(data)
                    1 -> adapter?.setList(data)
                    2 -> adapter3?.setList(data)
                }
            } else {
                when (layout) {
                    0 -> adapter?.addData(data)
                    1 -> adapter?.addData(data)
                    2 -> adapter3?.addData(data)
                }

            }
            if (data.size < 20) {
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                binding.swipeRefreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * In multi-select, the tapped card toggles in the shared selection, the registered listener
     * gets the new count, and only that row is redrawn. Otherwise the viewer opens with the
     * position and current page. The card list itself is not put in the intent.
     */
    private fun cardItemClick(position: Int) {
        if (multiSelectModel) {
            // 多选模式，选中卡片
            val card = filterViewModel.filterCards!![position]
            if (SelectFolderAndCardExt.cardSelectList.contains(card)) {
                SelectFolderAndCardExt.cardSelectList.remove(card)
            } else {
                SelectFolderAndCardExt.cardSelectList.add(card)
            }
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
            when (layout) {
                0 -> adapter?.notifyItemChanged(position)
                1 -> adapter?.notifyItemChanged(position)
                2 -> adapter3?.notifyItemChanged(position)
            }
        } else {
            //浏览文件
            val intent = Intent(this, ShowSubscriptionCardActivity::class.java)
            intent.putExtra("index", position)
            intent.putExtra("pageIndex", page)
            intent.putExtra("themeId", themeId)
            Timber.i("--------l=" + filterViewModel.filterCards!!.size + "-----p=" + position)
            startActivity(intent)
        }
    }

    /**
     * Replaces any open sort popup. The sort callback is empty, so only layout and style choices
     * have an effect. Each choice is saved to GlobalData and rebuilds the lists through
     * switchLayout.
     */
    private fun showFolderSortPopup() {
        sortPopup?.dismiss()
        sortPopup = null
        sortPopup = FolderSortPopup(
            this, layout, "", "", style,
            object : FolderSortPopup.FolderSortListener {
                override fun sort(sort: String, result: String) {}

                override fun layout(layout: Int) {
                    this@SubscriptionFolderActivity.layout = layout
                    GlobalData.libLayoutStyle = layout
                    switchLayout()
                }

                override fun setStyle(style: Int) {
                    this@SubscriptionFolderActivity.style = style
                    GlobalData.libStyleStyle = style
                    switchLayout()
                }
            }
        ).apply {
            popupGravity = Gravity.BOTTOM + Gravity.RIGHT
        }
        sortPopup?.showPopupWindow(binding.llFolderLayout)
    }

    /**
     * Lets the shared filter view model dictate the current card page.
     */
    private fun setPage(data: Int) {
        page = data
    }

    //付款选择Popup
    private fun showSelectPayPopup() {
        payPopup?.dismiss()
        payPopup = null
        payPopup = ShowSelectPayPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.llPopupAliPay -> {
                        payType = "alipay_app"
                        payViewModel.getOrderInfo(themeId.toString(), "subscription", payType, "")
                    }
                    else -> {}
                }
                payPopup?.dismiss()
            }
        }).apply {
            popupGravity = Gravity.BOTTOM
        }
        payPopup?.showPopupWindow()
    }

    //设置付款信息
    private fun setPayOrderInfo(data: String?) {
        // An empty order string is ignored. Otherwise only the "alipay_app" pay type proceeds to
        // aliPay.
        if (data.isNullOrEmpty()) return
        if (payType == "alipay_app") {
            aliPay(data)
        }
    }

    /**
     * Sends only the text after the first "?" to PayTask. For "x?a=1" that is "a=1", and a string
     * without "?" is sent whole, because indexOf returns -1. payV2 blocks, so it runs on a new
     * thread, and the result map goes back through mHandler.
     */
    private fun aliPay(orderInfo: String?) {
        if (TextUtils.isEmpty(orderInfo)) {
            showToast("订单信息为空，请重试！")
            return
        }

        val payRunnable = Runnable {
            val info = orderInfo?.substring(orderInfo.indexOf("?") + 1)
            val payTask = PayTask(this)
            val result = payTask.payV2(info, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        if (orderInfo!=null){
            // 必须异步调用
            val payThread = Thread(payRunnable)
            payThread.start()
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo = payResult.result // 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    Log.i("-----run------", resultStatus + "------" + resultInfo)
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            showToast("支付成功！")
                            val jsonObject = JSONObject(resultInfo)
                            val jsonResponse =
                                jsonObject.optJSONObject("alipay_trade_app_pay_response")
                            val orderNumber = jsonResponse.optString("out_trade_no")
                            Log.i("----out_trade_no-----", "$orderNumber-----")
                        } catch (e: Exception) {
                            Log.i("-----run--error----", "" + e.message.toString())
                        }
                        refresh()
                    } else {
                        Log.i("-----resultInfo----", resultInfo.toString())
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Does nothing in multi-select. The pressed view stays highlighted until the popup is
     * dismissed. Select enters multi-select. Transfer stores the position, sets operateType to 4
     * and opens the picker. Download sends this one card.
     */
    private fun cardItemLongClick(view: View, position: Int) {
        if (multiSelectModel) return
        view.isSelected = true
        val card = filterViewModel.filterCards!![position]
        cardLongPopup?.dismiss()
        cardLongPopup = null
        cardLongPopup = CardLongMorePopup(this, false,
            3, true, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    cardLongPopup?.dismiss()
                    when (v.id) {
                        R.id.llPopupSelect -> {
                            //选择
                            cardSetSelect(position)
                        }
                        R.id.llPopupCollect -> {
                            //转存
                            selectCardPosition = position
                            operateType = 4
                            val intent = Intent(this@SubscriptionFolderActivity, SelectLibActivity::class.java)
                            intent.putExtra("title", "转存")
                            activityResultLauncher.launch(intent)
                        }
                        R.id.llPopupDown -> {
                            //下载
                            val cardList = ArrayList<CardBean>()
                            cardList.add(card)
                            otherViewModel.downloadFiles(cardList)
                        }
                        else -> {}
                    }
                }
            })
        cardLongPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                view.isSelected = false
            }
        })
        cardLongPopup?.popupGravity = Gravity.CENTER_HORIZONTAL
        cardLongPopup?.showPopupWindow(view)
    }

    /**
     * switchModel clears the shared selection before this card is added. A long press therefore
     * always starts a fresh selection with a count of 1.
     */
    private fun cardSetSelect(position: Int) {
        binding.swipeRefreshLayout.setEnableRefresh(false)
        multiSelectModel = true
        binding.llFolderPay.visibility = View.GONE
        switchModel()
        val card = filterViewModel.filterCards!![position]
        SelectFolderAndCardExt.cardSelectList.add(card)
        SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
        when (layout) {
            0 -> adapter?.notifyItemChanged(position)
            1 -> adapter?.notifyItemChanged(position)
            2 -> adapter3?.notifyItemChanged(position)
        }
    }

    /**
     * Each mode change clears the shared selection and resets the counters. Leaving multi-select
     * restores the pay and info bars with the same status mapping as setSubscriptionInfoBean. The
     * card adapter of the current layout is told the mode so it can draw checkboxes.
     */
    private fun switchModel() {
        selectCardCount = 0
        cardAllSelect = false
        binding.tvFolderBarSelect.text = "全选"
        SelectFolderAndCardExt.clear()
        if (multiSelectModel) {
            binding.llFolderPay.visibility = View.GONE
            binding.rlFolderCardMore.visibility = View.VISIBLE
            binding.tvFolderBarTitle.text = "多选整理"
            binding.clFolderInfo.visibility = View.GONE
        } else {
            binding.clFolderInfo.visibility = View.VISIBLE
            selectCardCount = 0
            binding.rlFolderCardMore.visibility = View.GONE
            when (subscribed_status) {
                -1 -> {
                    binding.llFolderPay.visibility = View.VISIBLE
                    binding.clFolderInfo.visibility = View.GONE
                }
                0 -> {
                    binding.llFolderPay.visibility = View.VISIBLE
                    binding.clFolderInfo.visibility = View.GONE
                }
                1 -> {
                    binding.llFolderPay.visibility = View.GONE
                    binding.clFolderInfo.visibility = View.VISIBLE
                }
                2 -> {
                    binding.llFolderPay.visibility = View.VISIBLE
                    binding.clFolderInfo.visibility = View.GONE
                }
            }
        }
        when (layout) {
            0 -> {
                adapter?.setModel(multiSelectModel)
            }
            1 -> {
                adapter?.setModel(multiSelectModel)
            }
            2 -> adapter3?.setModel(multiSelectModel)
        }
    }

    /**
     * Each call flips between clearing the shared selection and adding every loaded card not yet
     * in it, so no card is added twice. It redraws the card and node adapters of the current
     * layout and reports the new count.
     */
    private fun cardAllSelect() {
        if (cardAllSelect) {
            cardAllSelect = false
            binding.tvFolderBarSelect.text = "全选"
            SelectFolderAndCardExt.cardSelectList.clear()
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
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
        } else {
            cardAllSelect = true
            binding.tvFolderBarSelect.text = "全不选"
            for (cardBean in filterViewModel.filterCards!!) {
                if (!SelectFolderAndCardExt.cardSelectList.contains(cardBean)) {
                    SelectFolderAndCardExt.cardSelectList.add(cardBean)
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
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
        }
    }

    /**
     * Pairs with the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called through SelectFolderAndCardExt.cardSelectListener whenever the selection size
     * changes.
     */
    override fun setCount(count: Int) {
        selectCardCount = count
        setSelectCount()
    }

    /**
     * A count of zero shows the generic batch title instead of "0".
     */
    private fun setSelectCount() {
        if (selectCardCount > 0) {
            binding.tvFolderBarTitle.text = "已选择" + selectCardCount + "个文件"
        } else {
            binding.tvFolderBarTitle.text = "批量操作"
        }
    }

    /**
     * An empty selection only shows a toast. Save keeps the selection and opens the picker, and
     * the copy happens in the launcher callback. Download sends the cards at once, then clears the
     * selection and leaves multi-select.
     */
    private fun cardSelectManger(type: Int) {
        val selects = SelectFolderAndCardExt.cardSelectList
        if (selects.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        when (type) {
            1 -> {
                operateType = 0
                val intent = Intent(this, SelectLibActivity::class.java)
                intent.putExtra("title", "保存")
                activityResultLauncher.launch(intent)
            }
            2 -> {
                otherViewModel.downloadFiles(selects)
                SelectFolderAndCardExt.cardSelectList.clear()
                multiSelectModel = false
                binding.swipeRefreshLayout.setEnableRefresh(true)
                switchModel()
            }
            else -> {
            }
        }
    }

    /**
     * 批量转存
     * @param selectFolderId 目标文件夹ID
     * @param type copy-复制到
     * @param team 是否是团队文件夹
     */
    private fun fileCopyOrMove(selectFolderId: Int, type: String, team: Boolean) {
        val selects = SelectFolderAndCardExt.cardSelectList
        if (selects.size > 0) {
            if ("copy" == type) {
                otherViewModel.addFiles(selectFolderId, selects, team)
            }
        }
        // The selection is cleared and multi-select ends whether or not any card was sent.
        SelectFolderAndCardExt.cardSelectList.clear()
        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()
    }

    /**
     * 单个转存
     * @param selectFolderId 目标文件夹ID
     * @param type copy-复制到
     * @param team 是否是团队文件夹
     */
    private fun singleFileCopyOrMove(selectFolderId: Int, type: String, team: Boolean) {
        // The card is looked up in the shared filterCards by the position stored when the
        // long-press popup was used. The batch selection is also cleared afterwards.
        val selects = ArrayList<CardBean>()
        val cardBean = filterViewModel.filterCards!![selectCardPosition]
        selects.add(cardBean)
        if ("copy" == type) {
            otherViewModel.addFiles(selectFolderId, selects, team)
        }
        SelectFolderAndCardExt.cardSelectList.clear()
        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()
    }

    /**
     * Toggles filter mode and clears the size flag and the stored format and label lists each
     * time. Turning it off hides the chips, shows the nodes and empties the cards. Turning it on
     * shows the chips and queries page 0, which re-enables load-more.
     */
    private fun startFilter() {
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        binding.llMenuSubscriptionNode.visibility = View.VISIBLE
        filterAdapter?.setList(attributeViewModel.filterData)
        formats.clear()
        labelList.clear()
        selectSize = false
        if (isFilter) {
            isFilter = false
            binding.rvFilterList.visibility = View.GONE
            binding.llShowChildCard.visibility = View.GONE
            binding.rvFolderList.visibility = View.VISIBLE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_white)
            binding.vFilterLine.visibility = View.GONE
            page = 0
            filterViewModel.filterCards!!.clear()
            setCardData(ArrayList())
        } else {
            isFilter = true
            binding.rvFilterList.visibility = View.VISIBLE
            binding.llShowChildCard.visibility = View.VISIBLE
            binding.rvFolderList.visibility = View.GONE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_select)
            binding.vFilterLine.visibility = View.VISIBLE
            switchFilterUI()
            reFilter()
        }
    }

    /**
     * The node list is hidden while either a filter or a keyword shapes the card results.
     */
    private fun switchFilterUI() {
        if (isFilter || !TextUtils.isEmpty(keyword)) {
            binding.llMenuSubscriptionNode.visibility = View.GONE
        } else {
            binding.llMenuSubscriptionNode.visibility = View.VISIBLE
        }
    }

    /**
     * Highlights the tapped chip until its popup is dismissed. Position 0 is the size chip and
     * every other position is an attribute group.
     */
    private fun filterItemClick(position: Int, info: View) {
        val item = filterAdapter?.getItem(position)
        item?.isSelect = true
        filterAdapter?.notifyItemChanged(position)
        if (position == 0) {
            showFilterSizePopup(info, position)
        } else {
            if (item != null) {
                showFilterAttributePopup(info, position, item)
            }
        }
    }

    /**
     * Both bounds must be non-empty before the range is applied. For example, 5 and 20 store
     * startSize 5 and endSize 20, label the chip "5 MB - 20 MB" and query page 0. Cancel drops the
     * range and also queries again.
     */
    private fun showFilterSizePopup(info: View, position: Int) {
        filterSizeSelectPopup?.dismiss()
        filterSizeSelectPopup = null
        filterSizeSelectPopup = FilterSizeSelectPopup(
            this,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        R.id.tvPopupResult -> {
                            val min_size = filterSizeSelectPopup?.getMinValue()
                            val max_size = filterSizeSelectPopup?.getMaxValue()
                            if (TextUtils.isEmpty(min_size)) {
                                showToast("最小值不能为空")
                                return
                            }
                            if (TextUtils.isEmpty(max_size)) {
                                showToast("最大值不能为空")
                                return
                            }
                            selectSize = true
                            startSize = min_size?.toInt() ?: 0
                            endSize = max_size?.toInt() ?: 0

                            val item = filterAdapter?.getItem(position)
                            item?.value = min_size + " MB - " + max_size + " MB"
                            filterAdapter?.notifyDataSetChanged()
                            filterSizeSelectPopup?.dismiss()
                            filterSizeSelectPopup = null

                            reFilter()
                        }
                        R.id.tvPopupCancel -> {
                            filterSizeSelectPopup?.dismiss()
                            filterSizeSelectPopup = null
                            selectSize = false
                            filterAdapter?.getItem(position)?.value = ""
                            filterAdapter?.notifyDataSetChanged()
                            reFilter()
                        }
                        else -> {}
                    }
                }
            }).apply {
            popupGravity = Gravity.BOTTOM
        }
        filterSizeSelectPopup?.showPopupWindow(info)
        filterSizeSelectPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val item = filterAdapter?.getItem(position)
                item?.isSelect = false
                filterAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Options come from attributeMap under the chip's sid, or an empty list if there are none. The
     * chip's current result is preselected. On confirm, names [a, b] become the label " a b" and
     * the list is stored on the chip. An empty choice or cancel clears both.
     */
    private fun showFilterAttributePopup(info: View, position: Int, filterBean: FolderFilterBean) {
        val sid = filterBean.sid
        var list: List<SubscriptionAttributeBean>? = attributeViewModel.attributeMap[sid]
        list = if (null == list) ArrayList() else list
        val bean = filterAdapter?.getItem(position)
        var result = bean?.result
        if (result == null) {
            result = ArrayList<SubscriptionAttributeBean>()
        }
        filterAttributePopup = FilterAttributePopup(this,
            result,
            list,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        R.id.tvPopupResult -> {
                            var value = ""
                            var result: List<SubscriptionAttributeBean> = filterAttributePopup?.selectList ?: ArrayList()
                            if (null == result) {
                                result = ArrayList()
                            }

                            if (result.size > 0) {
                                for (i in result.indices) {
                                    value += " " + result[i].name
                                }
                                filterAdapter?.getItem(position)?.value = value
                                filterAdapter?.getItem(position)?.result = result!!.toMutableList()
                            } else {
                                filterAdapter?.getItem(position)?.value = ""
                                filterAdapter?.getItem(position)?.result = ArrayList()
                            }
                            filterAdapter?.notifyDataSetChanged()
                            filterAttributePopup?.dismiss()
                            filterAttributePopup = null
                            reFilter()
                        }
                        R.id.tvPopupCancel -> {
                            filterAttributePopup?.dismiss()
                            filterAttributePopup = null
                            filterAdapter?.getItem(position)?.value = ""
                            filterAdapter?.getItem(position)?.result = ArrayList()
                            filterAdapter?.notifyDataSetChanged()
                            reFilter()
                        }
                        else -> {}
                    }
                }
            }).apply {
            popupGravity = Gravity.BOTTOM
        }
        filterAttributePopup?.showPopupWindow(info)
        filterAttributePopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val item = filterAdapter?.getItem(position)
                item?.isSelect = false
                filterAdapter?.notifyDataSetChanged()
            }
        })
    }

    //预览文件
    private fun openSourceFile() {
        val cardBean = SelectFolderAndCardExt.cardSelectList[0]
        val source = cardBean.source ?: ""
        val format = cardBean.documenttype
        if (TextUtils.isEmpty(source)) {
            showToast("没有获取到源文件！")
        } else {
            cardViewModel.getFileLocalPath(cardBean)
        }
    }

    /**
     * An empty path does nothing. The first selected card's documenttype, or "jpg" when null, is
     * matched case-insensitively against each list in turn. For example, "PNG" opens
     * OriginImageActivity, and "mp3" opens VideoPlayerActivity titled with the text after the last
     * "/". Formats outside every list go to shareFiles.
     */
    private fun setLocalFilePath(path: String) {
        Timber.i("-------path=$path")
        if (!TextUtils.isEmpty(path)) {
            var format = SelectFolderAndCardExt.cardSelectList[0].documenttype
            if (format == null) format = "jpg"
            if (listOf("jpg", "png", "webp", "jpeg", "heif").any { it.equals(format, true) }) {
                val intent = Intent(this, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if (listOf("gif", "svg").any { it.equals(format, true) }) {
                val intent = Intent(this, OriginOtherImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if (listOf("mp4", "3gp", "mp3", "wav", "aac", "flac").any { it.equals(format, true) }) {
                val intent = Intent(this, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                intent.putExtra("title", path.substring(path.lastIndexOf("/") + 1))
                startActivity(intent)
            } else if (listOf("txt", "ppt", "pptx", "doc", "docx", "xls", "xlsx", "pdf").any { it.equals(format, true) }) {
                // Office and text formats open in QbSdk's reader with local mode and menu data
                // naming this package. Any exception is logged and shown as a toast.
                try {
                    val params: HashMap<String, String> = HashMap()
                    params["local"] = "true"
                    val ready = JSONObject()
                    try {
                        ready.put("pkgName", applicationContext.packageName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    params["style"] = "1"
                    params["menuData"] = ready.toString()
                    val result = QbSdk.openFileReader(this, path, params, ValueCallback<String> { })
                } catch (e: java.lang.Exception) {
                    Timber.i("----tbs----" + e.message)
                    showToast("文件打开失败！")
                }
            } else {
                shareFiles(File(path))
            }
        }
    }

    private fun goSubscriptionUpdateHistoryActivity() {
        val intent = Intent(this, SubscriptionUpdateHistoryActivity::class.java)
        intent.putExtra("themeId", themeId)
        startActivity(intent)
    }

    /**
     * Shows the same background-download toast whatever flag arrives.
     */
    private fun showpopupToast(flag: Boolean) {
        showToast("文件正在后台下载，请稍等...")
    }

    /**
     * Progress values are observed, but this handler has an empty body.
     */
    private fun setCardProgress(number: Int) {}
}

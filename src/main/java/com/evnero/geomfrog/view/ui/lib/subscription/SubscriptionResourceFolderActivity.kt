/*
 * Shows one folder of a subscription theme: its child folders in one list and its cards in
 * another, under a clickable path bar, with search, size and attribute filters, multi-select save
 * or download, and an Alipay purchase. Intent extras pick the theme, folder and mode. Observers
 * registered in createObserver turn view-model results into adapter contents, and every card query
 * is rebuilt by filter() from the page, keyword and filter state. Selections live in the shared
 * SelectFolderAndCardExt store, whose listener this screen takes back on resume. Going deeper
 * opens a new instance with the path ids so far, and FinishFolderEvent closes the whole chain.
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
import com.evnero.geomfrog.databinding.ActivitySubscriptionResourceFolderBinding
import com.evnero.geomfrog.model.bean.CardBean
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
import com.evnero.geomfrog.viewmodel.state.SubscriptionFilterResourceViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionFolderViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionOtherViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionPathViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import razerdp.basepopup.BasePopupWindow

import timber.log.Timber

/**
 * Implements CardSelectCheckListener so the shared selection store can report the number of
 * selected cards back through setCount, which updates the multi-select title.
 */
class SubscriptionResourceFolderActivity  : BaseActivity<ActivitySubscriptionResourceFolderBinding>(), CardSelectCheckListener {
    /**
     * Theme id from the intent; it goes into every request this screen makes and into every screen
     * it opens.
     */
    private var themeId: String? = null
    /**
     * Id of the folder shown here; filter() always sends it as folderid, and initView appends it
     * to ids.
     */
    private var _id: String? = null
    /**
     * Read from the intent and only handed on to child instances of this activity; nothing else
     * here reads it.
     */
    private var rootId: String? = null
    private var creatorName: String? = null
    private var creatorPhoto: String? = null
    /**
     * True when opened from a subscription update notice. The path bar and creator details then
     * come from intent extras, the path view model is not observed, and the filter opens without
     * the subscription check.
     */
    private var isNotice = false
    /**
     * When true, the folder's own details are requested and setSubscriptionContent fills the path
     * bar with a single entry, instead of the path view model doing it.
     */
    private var isJump = false

    /**
     * One folder adapter per layout value 0, 1 and 2; switchLayout attaches only the one matching
     * layout, and setNodeData updates only that one.
     */
    private var nodeAdapter: SubscriptionFolderNodeAdapter? = null
    private var nodeAdapter2: SubscriptionFolderNode2Adapter? = null
    private var nodeAdapter3: SubscriptionFolderNode3Adapter? = null
    /**
     * Card adapter for layouts 0 and 1, a grid of 2 or 3 columns; adapter3 serves the list layout
     * 2.
     */
    private var adapter: FolderCardAdapter? = null
    private var adapter3: FolderCard3Adapter? = null
    private var pathAdapter: PathAdapter? = null
    private var filterAdapter: FolderFilterAdapter? = null

    private val mViewModel: SubscriptionFolderViewModel by viewModels()
    /**
     * Scoped by the shareViewModels key instead of this activity. initView clears its node and
     * card lists so that data from an earlier folder does not show before the first response.
     */
    private val resourceViewModel: SubscriptionFilterResourceViewModel by shareViewModels("SubscriptionResourceFilter")
    private val pathViewModel: SubscriptionPathViewModel by viewModels()
    private val payViewModel: PayViewModel by viewModels()
    private val otherViewModel: SubscriptionOtherViewModel by viewModels()
    private val cardViewModel:CardViewModel by viewModels()
    private val attributeViewModel:SubscriptionAttributeViewModel by viewModels()
    /**
     * Opens SelectLibActivity to pick a target folder, and also receives label picks. It is
     * registered in clickListener, which initView calls.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    //滤镜弹窗
    private var filterSizeSelectPopup: FilterSizeSelectPopup? = null
    private var filterAttributePopup: FilterAttributePopup? = null

    private var payPopup: ShowSelectPayPopup? = null
    private var cardLongPopup: CardLongMorePopup? = null
    private var sortPopup: FolderSortPopup? = null

    /**
     * Value of Message.what that the payment thread sends to mHandler; handleMessage ignores
     * messages with any other value.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Payment channel chosen in the pay popup; setPayOrderInfo only proceeds to aliPay when this
     * is alipay_app.
     */
    private var payType: String = "alipay_app"
    /**
     * Both start from the global choice so every folder screen opens the way the user last set it;
     * the sort popup writes changes back to GlobalData.
     */
    private var layout:Int = GlobalData.libLayoutStyle
    private var style:Int = GlobalData.libStyleStyle

    /**
     * Tells the folder-picker result what to copy: 0 copies the whole multi-selection, 4 copies
     * only the card at selectCardPosition.
     */
    private var operateType = 0
    /**
     * Zero-based card page. refresh() resets it to 0 and loadCardMore() increments it; setCardData
     * replaces the list on page 0 and appends on any later page.
     */
    private var page = 0
    /**
     * Folder page. The code here only ever sets it to 0, so setNodeData always replaces the folder
     * list.
     */
    private var nodePage = 0
    private var selectCardPosition = 0
    private var selectFolderId = 0
    /**
     * Set before opening another folder screen so that coming back reloads this screen once in
     * onResume.
     */
    private var isNeedRefresh = false
    /**
     * Set by RefreshSubscriptionEvent; onResume then resets both pages and reloads subscription
     * info, folders and cards.
     */
    private var isNeedRefreshNet = false

    /**
     * True while cards are being multi-selected; card taps then toggle selection instead of
     * opening the card.
     */
    private var multiSelectModel = false
    /**
     * Whether the last select-all toggle selected everything; cardAllSelect flips it and
     * switchModel resets it to false.
     */
    private var cardAllSelect = false
    /**
     * Access state from the subscription info, -1 until it arrives. With 1, folders and the filter
     * open freely; with 2, only unlocked folders open; any other value sends folders to preview
     * and the filter button to the pay screen.
     */
    private var subscribed_status = -1

    /**
     * Count last reported through setCount; setSelectCount turns it into the bar title.
     */
    var selectCardCount = 0


    /**
     * Ids of the folders leading to this one, ending with _id. Children receive it as their paths
     * so each level adds its own id, and setSubscriptionInfoBean feeds it to the path view model
     * to build the path bar.
     */
    private var ids = arrayListOf<String>()
    /**
     * Read only by the label result handler, which writes the display text of its fifth entry.
     */
    private var filterData:MutableList<FolderFilterBean> = ArrayList()
    /**
     * Filter mode; only while it is true does filter() add the size and attribute conditions.
     */
    private var isFilter = false
    private var selectSize = false
    private var selectLabel = false
    /**
     * Search text used by filter(); an empty keyword is left out of the query body.
     */
    private var keyword = ""
    /**
     * Size bounds in MB as typed in the size popup; filter() sends them only while selectSize is
     * true.
     */
    private var startSize = 0
    private var endSize = 0
    private var formats = mutableListOf<SubscriptionAttributeBean>()
    private var labelList = arrayListOf<String>()
    /**
     * When true, cards are queried by rootid instead of folderid, and the child folder list is
     * hidden.
     */
    private var isShowChildCard = false

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so messages run on the main looper. aliPay sends the blocking payment result here
     * from its worker thread, so the toast and refresh run on the UI thread.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // The payment SDK returns its result as a map of fields; PayResult reads the
                // status and result text from it.
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultInfo: String = payResult.result// 同步返回需要验证的信息
                val resultStatus: String = payResult.resultStatus
                Log.i("-----run------", "$resultStatus------$resultInfo")
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    try {
                        showToast("支付成功！")
                        // resultInfo is parsed as JSON only to log the trade number. A parse
                        // failure is caught and logged, and refresh() still runs afterwards.
                        val jsonObject = JSONObject(resultInfo)
                        val sArray = jsonObject.optJSONObject("alipay_trade_app_pay_response")
                        val out_trade_no = sArray.optString("out_trade_no")
                        Log.i("----out_trade_no-----", "$out_trade_no-----")
                    } catch (e: Exception) {
                        Log.i("-----run--error----", "${e.message}")
                    }
                    refresh()
                } else {
                    // 支付宝支付失败
                    Log.i("-----resultInfo----", resultInfo.toString())
                }
            }
        }
    }


    /**
     * Every registered instance of this screen finishes on this event, so posting it from one
     * folder screen closes the whole chain of folder screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishFolderEvent) {
        finish()
    }

    /**
     * Only sets a flag; the reload happens in onResume, so an event that arrives while this screen
     * is in the back stack is applied when the screen returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshSubscriptionEvent) {
        isNeedRefreshNet = true
    }

    /**
     * Toasts only while the activity is active, so screens in the back stack stay quiet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastEvent) {
        if (isActive) {
            showToast(event.msg)
        }
    }

    /**
     * Clears the shared lists before anything else, because switchLayout at the end hands those
     * lists to the adapters. Registers with EventBus here and unregisters in onDestroy. The id
     * chain becomes the received paths plus this folder's id: paths [A, B] and id C give [A, B,
     * C].
     */
    override fun initView(savedInstanceState: Bundle?) {
        resourceViewModel.currentNodes.clear()
        resourceViewModel.filterCards.clear()
        EventBus.getDefault().register(this)
        themeId = intent.getStringExtra("themeId")
        _id = intent.getStringExtra("id")
        rootId = intent.getStringExtra("rootId")
        ids = intent.getStringArrayListExtra("paths") ?: arrayListOf()
        ids.add("$_id")
        isNotice = intent.getBooleanExtra("notice", false)
        isJump = intent.getBooleanExtra("jump", false)
        pathAdapter = PathAdapter()
        binding.rvFolderTitle.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.rvFolderTitle.adapter = pathAdapter
        // In notice mode the path bar gets one theme entry built from the intent, and the creator
        // name and photo from the intent are put into the shared view model.
        if (isNotice) {
            creatorName = intent.getStringExtra("username")
            creatorPhoto = intent.getStringExtra("userHead")
            binding.tvPathTitle.text = "订阅更新"
            val rName = intent.getStringExtra("name")
            val bean = PathBean("$themeId", rName, true)
            pathAdapter?.setList(arrayListOf(bean))
            resourceViewModel.creatorName = creatorName
            resourceViewModel.creatorPhoto = creatorPhoto
        }
        nodeAdapter = SubscriptionFolderNodeAdapter()
        nodeAdapter2 = SubscriptionFolderNode2Adapter()
        nodeAdapter3 = SubscriptionFolderNode3Adapter()
        // Adapter load-more stays off; further card pages come from the refresh layout's load-more
        // listener instead.
        nodeAdapter?.loadMoreModule?.isEnableLoadMore = false
        nodeAdapter2?.loadMoreModule?.isEnableLoadMore = false
        nodeAdapter3?.loadMoreModule?.isEnableLoadMore = false
        adapter = FolderCardAdapter().apply {
            setHasStableIds(true)
        }
        adapter3 = FolderCard3Adapter()
        // Flexbox rows that wrap, so the filter chips flow onto new lines when they do not fit on
        // one.
        binding.rvFilterList.layoutManager = FlexboxLayoutManager(this).also {
            it.flexDirection = FlexDirection.ROW
            it.flexWrap = FlexWrap.WRAP
            it.alignItems = AlignItems.STRETCH
            it.justifyContent = JustifyContent.FLEX_START
        }
        filterAdapter = FolderFilterAdapter()
        binding.rvFilterList.adapter = filterAdapter
        // switchLayout needs the adapters created above, and clickListener needs the filter, node,
        // path and card adapters, so both run last.
        switchLayout()
        clickListener()
    }

    /**
     * Registers every observer before the first requests so that no response is missed. Then it
     * loads subscription info, the filter attribute definitions, this folder's child folders and
     * card page 0. Subscription info reaches setSubscriptionInfoBean, which asks the path view
     * model to build the path bar from ids.
     */
    override fun createObserver() {
        super.createObserver()
        //订阅详情
        mViewModel.subscriptionLiveData.observe(this) {
            setSubscriptionInfoBean(it)
        }
        mViewModel.subscriptionFolderLiveData.observe(this){
            setSubscriptionContent(it)
        }
        //文件内容
        resourceViewModel.nodeLiveData.observe(this) {
            setNodeData(it)
        }
        resourceViewModel.pageLiveData.observe(this) {
            setPage(it)
        }
        resourceViewModel.filterCardsLiveData.observe(this) {
            setCardData(it)
        }
        //操作
        otherViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        otherViewModel.popupToastState.observe(this) {
            showpopupToast(it == true)
        }
        payViewModel.payLiveData.observe(this) {
            setPayOrderInfo(it)
        }

        cardViewModel.pathLiveData.observe(this){
            setLocalFilePath(it)
        }
        cardViewModel.progressLiveData.observe(this){
            setCardProgress(it)
        }
        // The path view model only drives the path bar in normal mode; notice and jump modes fill
        // the bar themselves.
        if (!isNotice && !isJump){
            pathViewModel.pathLiveData.observe(this) {
                setPathData(it)
            }
        }
        mViewModel.requestSubscriptionInfo("$themeId")
        if (isJump){
            mViewModel.requestSubscriptionFolderInfo(themeId,"$_id")
        }
        attributeViewModel.getJsonData("$themeId")
        // The folder query body only names this folder: id F1 gives {"folderid":"F1"}.
        val jsonObject = JSONObject()
        jsonObject.put("folderid", _id)
        val result = jsonObject.toString()
        Timber.i("---result=$result")
        resourceViewModel.getSubscriptionFilterFolder(themeId,nodePage,"folder","$_id",result)
        // refresh() loads card page 0 through filter() with the current keyword and filters.
        refresh()
    }

    /**
     * Wires all buttons, lists, popups, the result launcher and the scroll listener. It is called
     * once from initView, after the adapters exist.
     */
    private fun clickListener(){
        //返回
        binding.llFolderBack2.clickNoRepeat{
            finish()
        }
        // Posts FinishFolderEvent so every folder screen still registered closes; the explicit
        // finish() closes this one as well.
        binding.llFolderBack.clickNoRepeat {
            EventBus.getDefault().post(FinishFolderEvent(true))
            finish()
        }
        //刷新
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            loadCardMore()
        }
        //资源详情
        binding.clFolderInfo.clickNoRepeat {
            val intent = Intent(this, SubscriptionInfoActivity::class.java)
            intent.putExtra("themeId", themeId)
            intent.putExtra("id", _id)
            intent.putExtra("notice",isNotice)
            intent.putExtra("username",creatorName)
            intent.putExtra("userHead",creatorPhoto)
            startActivity(intent)
            overridePendingTransition(R.anim.come_in, 0)
        }
        //支付
        binding.llFolderPay.clickNoRepeat{
            val intent = Intent(this,SubscriptionPayActivity::class.java)
            intent.putExtra("themeId",themeId)
            startActivity(intent)
        }
        //排序布局
        binding.llFolderLayout.clickNoRepeat {
            showFolderSortPopup()
        }
        //多选
        binding.tvFolderBarCancel.clickNoRepeat{
            multiSelectModel = false
            binding.swipeRefreshLayout.setEnableRefresh(true)
            switchModel()
        }
        // Tapping the bar flips the checkbox. Its listener calls cardAllSelect, which flips its
        // own cardAllSelect flag whatever isChecked says.
        binding.llFolderBarSelect.clickNoRepeat{
            binding.cbFolderSelect.isChecked = !binding.cbFolderSelect.isChecked
        }
        binding.cbFolderSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            cardAllSelect()
        }
        //保存
        binding.tvFolderCardSave.clickNoRepeat {
            cardSelectManger(1)
        }
        //下载
        binding.tvFolderCardDown.clickNoRepeat{
            cardSelectManger(2)
        }
        //返回搜索
        binding.llSearchClean.clickNoRepeat {
            // The keyword is cleared before refresh() so the next query drops it, and the search
            // bar returns to its idle controls.
            keyword = ""
            binding.etSearch.setText("")
            binding.llSearchBtn.visibility = View.GONE
            binding.llSearchOther.visibility = View.VISIBLE
            binding.llSearchClean.visibility = View.GONE
            binding.rvFolderList.visibility = View.VISIBLE
            refresh()
            hideSoftInput(binding.etSearch)
        }
        //滤镜
        binding.llFolderFilter.clickNoRepeat {
            // Only notice mode or an active subscription (status 1) may filter; anyone else is
            // sent to the pay screen for this theme.
            if (isNotice || subscribed_status == 1){
                startFilter()
            }else{
                val intent = Intent(this, SubscriptionPayActivity::class.java)
                intent.putExtra("themeId", themeId)
                startActivity(intent)
            }
        }
        //显示子级内容
        binding.llShowChildCard.clickNoRepeat {
            // Toggles between cards of this folder only and cards under the root; the folder list
            // is hidden while root cards are shown, and refresh() reloads page 0 in the new scope.
            if (isShowChildCard){
                isShowChildCard = false
                binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_white_false)
                binding.rvFolderList.visibility = View.VISIBLE
            }else{
                isShowChildCard = true
                binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_true)
                binding.rvFolderList.visibility = View.GONE
            }
            refresh()
        }
        //滤镜adapter
        filterAdapter?.setOnItemClickListener { _, view, position ->
            filterItemClick(position,view)
        }
        //搜索
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // The search action, key code 0 or Enter going down submits the search. Returning
                // true means the editor never handles the action itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {
                    // An empty keyword only shows a toast. A non-empty one is stored for filter()
                    // to send, and switchFilterUI then hides the folder menu.
                    keyword = binding.etSearch.text.toString()
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索关键字！")
                    } else {
                        binding.llSearchBtn.visibility = View.GONE
                        binding.llSearchOther.visibility = View.VISIBLE
                        refresh()
                        hideSoftInput(binding.etSearch)
                    }
                }
                return true
            }
        })

        // Same submit rules as the keyboard search action above.
        binding.llSearchBtn.clickNoRepeat {
            keyword = binding.etSearch.text.toString()
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入搜索关键字！")
            } else {
                binding.llSearchBtn.visibility = View.GONE
                binding.llSearchOther.visibility = View.VISIBLE
                refresh()
                hideSoftInput(binding.etSearch)
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Any text shows the clear and search buttons and hides the other controls;
                // emptying the field swaps them back but leaves keyword and the loaded cards as
                // they were.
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

        //文件夹
        nodeAdapter?.setOnItemClickListener { adapter, view, position ->
            nodeItemClick(position)
        }
        // All three folder adapters go to nodeItemClick, which reads
        // resourceViewModel.currentNodes at the clicked position, so that list must be in display
        // order.
        nodeAdapter2?.setOnItemClickListener { adapter, view, position ->
            nodeItemClick(position)
        }
        nodeAdapter3?.setOnItemClickListener { adapter, view, position ->
            nodeItemClick(position)
        }
        //路径
        pathAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = pathAdapter?.getItem(position)
            // rids collects the ids after the first entry, which is the theme root, and before the
            // clicked one. For path [T, A, B, C] with B clicked it gives [A], and the new screen
            // appends B to get [A, B]. Ids compare case-sensitively, and the first equal id stops
            // the loop.
            val rids: ArrayList<String> = ArrayList()
            var i = 0
            for (b in pathAdapter?.data ?: ArrayList<PathBean>()) {
                if (b.id.equals(bean?.id, ignoreCase = false)) {
                    break
                }
                if (i > 0) {
                    rids.add("${b.id}")
                }
                ++i
            }
            // The last entry is the current folder, so clicking it does nothing. Resource entries
            // reopen this activity; other entries open SubscriptionFolderActivity, where position
            // 0 passes the theme id as the folder id.
            if (bean != null && !bean.isLast){
                isNeedRefresh = true
                if (bean.isResource){
                    val intent = Intent(this, SubscriptionResourceFolderActivity::class.java)
                    intent.putExtra("themeId", themeId)
                    intent.putExtra("id", bean.id)
                    intent.putStringArrayListExtra("paths", rids)
                    intent.putExtra("rootId",rootId)
                    startActivity(intent)
                }else{
                    val intent = Intent(this, SubscriptionFolderActivity::class.java)
                    intent.putExtra("themeId", themeId)
                    if (position == 0) {
                        intent.putExtra("id", themeId)
                    } else {
                        intent.putExtra("id", bean.id)
                    }
                    intent.putStringArrayListExtra("paths", rids)
                    startActivity(intent)
                }
            }
        }
        //文件
        adapter?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position)
        }
        adapter3?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position)
        }
        // A long press on a card enters multi-select with that card already selected.
        adapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                cardSetSelect(position)
                return true
            }
        })
        adapter3?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                cardSetSelect(position)
                return true
            }
        })
        // Makes this screen the receiver of selection counts from the shared store. onResume sets
        // it again because every instance sets it here, so a later screen replaces it.
        SelectFolderAndCardExt.cardSelectListener = this
        // Handles both label picks and folder picks from the launched screen; a result may carry
        // either one.
        activityResultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val type = result.data?.getStringExtra("type") ?: ""
            // An empty or missing label list turns label filtering off. Otherwise labels are
            // joined, each followed by a space, so [a, b] shows as "a b ". Both paths reload page
            // 0.
            if ("label" == type){
                val lists = result.data?.getStringArrayListExtra("label")
                if (lists == null || lists.size == 0){
                    selectLabel = false
                    labelList.clear()
                    filterData[4].value = ""
                    filterAdapter?.notifyDataSetChanged()
                    refresh()
                }else{
                    selectLabel = true
                    labelList = lists
                    val buffer = StringBuffer()
                    for (s in labelList) {
                        buffer.append("$s ")
                    }
                    filterData[4].value = buffer.toString()
                    filterAdapter?.notifyDataSetChanged()
                    refresh()
                }
            }
            // A folder chosen in the picker is left in GlobalData.selectFolder; operateType
            // decides whether the batch selection or the single recorded card is copied there.
            if (null != GlobalData.selectFolder) {
                selectFolderId = GlobalData.selectFolder?.folderId ?: 0
                val teamFolder = GlobalData.selectFolder?.teamFolder ?: false
                // Only a positive folder id or -1 leads to a copy; 0, also used when folderId is
                // null, does nothing.
                if (selectFolderId > 0 || selectFolderId == -1) {
                    when (operateType) {
                        0 -> fileCopyOrMove(selectFolderId, "copy", teamFolder)
                        4 -> singleFileCopyOrMove(selectFolderId, "copy", teamFolder)
                    }
                }
                // Cleared so the same pick is not applied again by a later result.
                GlobalData.selectFolder = null
            }
        }
        // The back-to-top button is visible whenever the scroll view is scrolled away from the
        // top.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 0){
                binding.llFolderToTop.visibility = View.VISIBLE
            }else{
                binding.llFolderToTop.visibility = View.GONE
            }
        })

        binding.llFolderToTop.clickNoRepeat{
            binding.scrollView.scrollTo(0,0)
        }
    }

    /**
     * Takes the selection listener back from any screen that set it meanwhile, then reloads when a
     * flag asks for it.
     */
    override fun onResume() {
        super.onResume()
        SelectFolderAndCardExt.cardSelectListener = this
        val jsonObject = JSONObject()
        jsonObject.put("folderid", _id)
        val result = jsonObject.toString()
        // Set before another folder screen was opened; the reload runs once and the flag is
        // cleared.
        if (isNeedRefresh){
            isNeedRefresh = false
            refresh()
            mViewModel.requestSubscriptionInfo("$themeId")
            resourceViewModel.getSubscriptionFilterFolder(themeId, nodePage,"folder", "$_id",result)
        }
        // Set by RefreshSubscriptionEvent; both pages go back to 0 and load-more is re-enabled
        // before info, folders and cards reload.
        if (isNeedRefreshNet){
            binding.swipeRefreshLayout.setEnableLoadMore(true)
            page = 0
            nodePage = 0
            mViewModel.requestSubscriptionInfo("$themeId")
            resourceViewModel.getSubscriptionFilterFolder(themeId,nodePage, "folder", "$_id",result)
            refresh()
        }
    }

    /**
     * Starts the card list over. Load-more is re-enabled because setCardData turns it off after a
     * short or empty page.
     */
    private fun refresh() {
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        page = 0
        filter()
    }

    /**
     * Asks for the next page with the same query; setCardData appends because page is no longer 0.
     */
    private fun loadCardMore() {
        page++
        filter()
    }

    /**
     * Builds the JSON query body from the filter state and requests card page number page.
     * switchFilterUI runs first so the folder menu matches the filter and keyword state.
     */
    private fun filter() {
        switchFilterUI()
        val jsonObject = JSONObject()
        if (isFilter) {
            if (selectSize) {
                val sizeObject = JSONObject()
                // Sizes are entered in MB and sent in bytes, in Long arithmetic. For example, 5 MB
                // gives 5 * 1024 * 1024 = 5242880.
                sizeObject.put("start", startSize.toLong() * 1024 * 1024)
                sizeObject.put("end", endSize.toLong() * 1024 * 1024)
                jsonObject.put("size", sizeObject)
            }
            // Reads the selections kept on the filter adapter's items, which the attribute popup
            // writes.
            val filterBeans =
                filterAdapter?.data ?: ArrayList<FolderFilterBean>()
            val attribute = StringBuffer()
            for (bean in filterBeans) {
                // The group named as the format group becomes a "format" JSON array of its
                // selected values. Every other group with selections appends each value followed
                // by a comma, with "&" placed before each later group.
                when {
                    "格式" == bean.name -> {
                        if (bean.result.size > 0) {
                            val jsonArray = JSONArray()
                            for (b in bean.result) {
                                jsonArray.put("${b.value}")
                            }
                            jsonObject.put("format", jsonArray)
                        }
                    }
                    else -> {
                        if (bean.result.size > 0) {
                            if (!TextUtils.isEmpty(attribute.toString())) {
                                attribute.append("&")
                            }
                            for (b in bean.result) {
                                attribute.append("${b.value},")
                            }
                        }
                    }
                }
            }
            // Groups [x, y] and [z] build "x,y,&z,", which becomes "x,y,&z".
            var rAttribute = attribute.toString()
            // Only the trailing comma is dropped; the commas between values stay.
            rAttribute = rAttribute.removeSuffix(",")
            if (!TextUtils.isEmpty(rAttribute)) {
                jsonObject.put("attribute", rAttribute)
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            jsonObject.put("keyword", keyword)
        }
        // The folder id is always sent, whatever the scope below.
        jsonObject.put("folderid", _id)
        val result = jsonObject.toString()
        Timber.i("--result=$result")
        // The scope name tells the view model which field to match: rootid while child cards are
        // shown, folderid otherwise.
        if (isShowChildCard){
            resourceViewModel.getSubscriptionFilterCard(
                themeId,
                page,
                "rootid",
                result
            )
        }else{
            resourceViewModel.getSubscriptionFilterCard(
                themeId,
                page,
                "folderid",
                result
            )
        }
    }


    /**
     * Attaches layout managers and adapters for the current layout and style, filling them from
     * the view model's current lists so a switch needs no new request. Layout 0 uses two columns,
     * 1 uses three, and 2 uses vertical lists with the third adapters; any other layout value
     * changes nothing.
     */
    private fun switchLayout() {
        when (layout) {
            0 -> {
                binding.rvFolderList.layoutManager = GridLayoutManager(this, 2)
                binding.rvFolderList.adapter = nodeAdapter
                nodeAdapter?.setList(resourceViewModel.currentNodes)
                // Style only changes how the card adapter draws; a style other than 0 or 1 leaves
                // the card list as it was.
                when (style) {
                    0 -> {
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(0)
                        adapter?.setList(resourceViewModel.filterCards)
                    }
                    1 -> {
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(1)
                        adapter?.setList(resourceViewModel.filterCards)
                    }
                }
            }
            1 -> {
                binding.rvFolderList.layoutManager = GridLayoutManager(this, 3)
                binding.rvFolderList.adapter = nodeAdapter2
                nodeAdapter2?.setList(resourceViewModel.currentNodes)
                when (style) {
                    0 -> {
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(0)
                        adapter?.setList(resourceViewModel.filterCards)
                    }
                    1 -> {
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(1)
                        adapter?.setList(resourceViewModel.filterCards)
                    }
                }
            }
            2 -> {
                binding.rvFolderList.layoutManager = LinearLayoutManager(this).also {
                    it.orientation = LinearLayoutManager.VERTICAL
                }
                binding.rvFolderList.adapter = nodeAdapter3
                nodeAdapter3?.setList(resourceViewModel.currentNodes)
                binding.recyclerView.layoutManager = LinearLayoutManager(this).also {
                    it.orientation = LinearLayoutManager.VERTICAL
                }
                binding.recyclerView.adapter = adapter3
                adapter3?.setList(resourceViewModel.filterCards)
            }
        }
    }

    /**
     * A null bean changes nothing. Otherwise it stores the access state, starts the path bar build
     * from ids, and sets the creator details, which notice mode replaces with the intent values.
     */
    private fun setSubscriptionInfoBean(bean: SubscriptionInfoBean?) {
        if (bean != null) {
            val tName = bean.theme_name
            val tCover = bean.theme_cover
            subscribed_status = bean.subscribed_status
            pathViewModel.handleContent(ids)
            resourceViewModel.creatorName = bean.creator?.name ?: ""
            resourceViewModel.creatorPhoto = bean.creator?.photo ?: ""
            if (isNotice){
                resourceViewModel.creatorName = creatorName
                resourceViewModel.creatorPhoto = creatorPhoto
            }

            val price = bean.price / 100
            // Status 1 shows the info bar and hides the pay bar; -1, 0 and 2 show the pay bar with
            // the price; any other status leaves both as they were.
            when (bean.subscribed_status) {
                -1 -> {
                    binding.llFolderPay.visibility = View.VISIBLE
                    binding.tvFolderPay.text = "支付 $price 元/年"
                    binding.clFolderInfo.visibility = View.GONE
                }
                0 -> {
                    binding.llFolderPay.visibility = View.VISIBLE
                    binding.tvFolderPay.text = "支付 $price 元/"
                    binding.clFolderInfo.visibility = View.GONE
                }
                1 -> {
                    binding.llFolderPay.visibility = View.GONE
                    binding.clFolderInfo.visibility = View.VISIBLE
                }
                2 -> {
                    binding.llFolderPay.visibility = View.VISIBLE
                    binding.tvFolderPay.text = "支付 $price 元/年"
                    binding.clFolderInfo.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Jump mode only: the path bar shows this folder alone, marked as the last entry so clicking
     * it does nothing.
     */
    private fun setSubscriptionContent(bean: SubscriptionContentBean){
        val pathBean = PathBean("${_id}", bean._source?.name, true)
        pathAdapter?.setList(arrayListOf(pathBean))
        Timber.i("--------b=${bean._source?.name}")
    }

    /**
     * Puts the theme itself first and marks it not last, so clicking it goes to the theme root
     * through the path listener. Then it scrolls the bar toward its end, and skips scrolling when
     * the data is empty.
     */
    private fun setPathData(data: MutableList<PathBean>) {
        val bean = PathBean("${themeId}", mViewModel.subscriptionBean?.theme_name, false)
        pathAdapter?.setList(data)
        pathAdapter?.addData(0,bean)
        if (data.size >= 1) {
            binding.rvFolderTitle.scrollToPosition(data.size - 1)
        }
    }

    /**
     * Always ends any refresh or load-more spinner. An empty or null result keeps the folders
     * already shown.
     */
    private fun setNodeData(datas: List<SubscriptionContentBean>?) {
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        if (datas == null || datas.size == 0){
            return
        }
        if (nodePage == 0){
            when(layout){
                0 -> nodeAdapter?.setList(datas)
                1 -> nodeAdapter2?.setList(datas)
                2 -> nodeAdapter3?.setList(datas)
            }
        }else{
            when(layout){
                0 -> nodeAdapter?.addData(datas)
                1 -> nodeAdapter2?.addData(datas)
                2 -> nodeAdapter3?.addData(datas)
            }
        }
    }

    /**
     * Lets the view model set the card page, so later load-more requests continue from the page it
     * reports.
     */
    private fun setPage(p:Int){
        page = p
    }

    /**
     * Ends any spinner first. On page 0 an empty result clears the list; on a later page it leaves
     * the list as it was. An empty result of any page turns load-more off.
     */
    private fun setCardData(datas: List<CardBean>?) {
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        Timber.i("-----------list=$datas")
        if (datas == null || datas.size == 0) {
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
                    0 -> adapter?.setList(datas)
                    1 -> adapter?.setList(datas)
                    2 -> adapter3?.setList(datas)
                }
            } else {
                when (layout) {
                    0 -> adapter?.addData(datas)
                    1 -> adapter?.addData(datas)
                    2 -> adapter3?.addData(datas)
                }
            }
            // Fewer than 20 cards means the last page: 13 turns load-more off, while 20 keeps it
            // on.
            if (datas.size < 20){
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }else{
                binding.swipeRefreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * The access state chooses between opening the folder and previewing it; status 2 previews
     * only locked folders.
     */
    private fun nodeItemClick(position: Int) {
        val node = resourceViewModel.currentNodes[position]
        val name = node._source?.name
        val cover = node._source?.cover
        when (subscribed_status) {
            1 -> goSubscriptionResourceFolder(node)
            2 -> {
                if (node.lock) {
                    goPreviewActivity("${node._id}", "$name", cover)
                } else {
                    goSubscriptionResourceFolder(node)
                }
            }
            else -> {
                goPreviewActivity("${node._id}", "$name", cover)
            }
        }
    }

    /**
     * A null cover list is sent as an empty list, so the preview screen always gets an array
     * extra.
     */
    private fun goPreviewActivity(id: String, name: String, cover: List<String>?) {
        val cValues: ArrayList<String> = ArrayList()
        if (cover != null) {
            cValues.addAll(cover)
        }
        val intent = Intent(this, PreviewSubscriptionActivity::class.java)
        intent.putExtra("themeId", themeId)
        intent.putExtra("id", id)
        intent.putExtra("name", name)
        intent.putStringArrayListExtra("cover", cValues)
        startActivity(intent)
    }

    /**
     * Passes the current id chain; the new screen appends the child id. isNeedRefresh makes this
     * screen reload when the user comes back.
     */
    private fun goSubscriptionResourceFolder(node: SubscriptionContentBean) {
        isNeedRefresh = true
        val id = node._id
        val intent = Intent(this, SubscriptionResourceFolderActivity::class.java)
        intent.putExtra("themeId", themeId)
        intent.putExtra("id", id)
        intent.putStringArrayListExtra("paths", ids)
        intent.putExtra("rootId",rootId)
        startActivity(intent)

    }

    /**
     * In multi-select a tap adds or removes the card in the shared list and reports the new count.
     * Otherwise it opens the card viewer at this position and page.
     */
    private fun cardItemClick(position: Int) {
        if (multiSelectModel){
            val bean = resourceViewModel.filterCards[position]
            if (SelectFolderAndCardExt.cardSelectList.contains(bean)) {
                SelectFolderAndCardExt.cardSelectList.remove(bean)
            } else {
                SelectFolderAndCardExt.cardSelectList.add(bean)
            }
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
            when (layout) {
                0 -> adapter?.notifyItemChanged(position)
                1 -> adapter?.notifyItemChanged(position)
                2 -> adapter3?.notifyItemChanged(position)
            }
        }else{
            val intent = Intent(this, ShowSubscriptionCardActivity::class.java)
            intent.putExtra("index", position)
            intent.putExtra("pageIndex",page)
            intent.putExtra("type", 1)
            intent.putExtra("id", _id)
            intent.putExtra("themeId",themeId)
            Timber.i("--------l2=${resourceViewModel.filterCards.size}-----p=${position}")
            startActivity(intent)
        }
    }

    /**
     * Replaces any open sort popup. Layout and style choices are stored in GlobalData as well and
     * applied at once by switchLayout; the sort callback does nothing.
     */
    private fun showFolderSortPopup(){
        sortPopup?.dismiss()
        sortPopup = null
        sortPopup = FolderSortPopup(this, layout, "", "", style, object : FolderSortPopup.FolderSortListener {
            override fun layout(p: Int) {
                layout = p
                GlobalData.libLayoutStyle = layout
                switchLayout()
            }

            override fun setStyle(p: Int) {
                style = p
                GlobalData.libStyleStyle = style
                switchLayout()
            }

            override fun sort(field: String, type: String){

            }
        })
        sortPopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        sortPopup?.showPopupWindow(binding.llFolderLayout)
    }

    /**
     * Only the Alipay button requests an order; any button closes the popup. The order comes back
     * through payLiveData to setPayOrderInfo.
     */
    private fun showSelectPayPopup() {
        payPopup?.dismiss()
        payPopup = null
        payPopup = ShowSelectPayPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(view: View) {
                if (view.id == R.id.llPopupAliPay) {
                    payType = "alipay_app"
                    payViewModel.getOrderInfo("${themeId}", "subscription", "alipay_app", "")
                }
                payPopup?.dismiss()
            }
        })
        payPopup?.setPopupGravity(Gravity.BOTTOM)
        payPopup?.showPopupWindow()
    }

    /**
     * An empty or null order leaves things unchanged; only the Alipay channel is handled.
     */
    private fun setPayOrderInfo(result: String?) {
        if (result.isNullOrEmpty()) {
            return
        }
        if (payType == "alipay_app") {
            aliPay(result)
        }
    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread and posts its result
     * map to mHandler under SDK_PAY_FLAG.
     */
    private fun aliPay(orderInfo: String?) {
        if (TextUtils.isEmpty(orderInfo)) {
            showToast("订单信息为空，请重试！")
            return
        }
        Thread {
            // Keeps only the text after the first "?": "path?a=1" gives "a=1". Without a "?" the
            // index is -1, so the whole string is sent.
            val rOrderInfo = orderInfo?.substring(orderInfo.indexOf("?") + 1)
            val alipay = PayTask(this)
            val result = alipay.payV2(rOrderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }.start()
    }

    /**
     * Ignored during multi-select. It highlights the pressed view until the popup closes and
     * offers select, save to library and download for this one card.
     */
    private fun cardItemLongClick(position: Int, view: View) {
        if (multiSelectModel) {
            return
        }
        view.isSelected = true
        val bean = resourceViewModel.filterCards[position]
        cardLongPopup?.dismiss()
        cardLongPopup = null
        cardLongPopup = CardLongMorePopup(this, false, 3, true, object : OnItemClickListener {
            override fun setOnItemClick(view: View) {
                cardLongPopup?.dismiss()
                when (view.id) {
                    R.id.llPopupSelect -> cardSetSelect(position)
                    // Records the card position and operateType 4, so the picker result copies
                    // just this card through singleFileCopyOrMove.
                    R.id.llPopupCollect -> {
                        selectCardPosition = position
                        operateType = 4
                        val intent = Intent(this@SubscriptionResourceFolderActivity, SelectLibActivity::class.java)
                        intent.putExtra("title", "转存")
                        activityResultLauncher.launch(intent)
                    }
                    R.id.llPopupDown -> {
                        val beans = ArrayList<CardBean>()
                        beans.add(bean)
                        otherViewModel.downloadFiles(beans)
                    }
                    else -> {

                    }
                }
            }
        })
        cardLongPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                view.isSelected = false
            }
        })
        cardLongPopup?.setPopupGravity(Gravity.CENTER_HORIZONTAL)
        cardLongPopup?.showPopupWindow(view)
    }

    /**
     * Enters multi-select with the pressed card selected. switchModel clears the shared selection,
     * so the card is added only after it runs.
     */
    private fun cardSetSelect(position: Int) {
        binding.swipeRefreshLayout.setEnableRefresh(false)
        multiSelectModel = true
        binding.llFolderPay.visibility = View.GONE
        switchModel()
        val bean = resourceViewModel.filterCards[position]
        SelectFolderAndCardExt.cardSelectList.add(bean)
        SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
        when (layout) {
            0 -> adapter?.notifyItemChanged(position)
            1 -> adapter?.notifyItemChanged(position)
            2 -> adapter3?.notifyItemChanged(position)
        }
    }

    /**
     * Resets the count, the select-all state and the shared selection store, then swaps the node
     * menu, folder list and batch bar for the mode. Leaving multi-select restores the pay or info
     * bar from the access state, and the card adapter is told the mode.
     */
    private fun switchModel() {
        selectCardCount = 0
        cardAllSelect = false
        binding.tvFolderBarSelect.text = "全选"
        SelectFolderAndCardExt.clear()
        if (multiSelectModel) {
            binding.llMenuSubscriptionNode.visibility = View.GONE
            binding.llFolderPay.visibility = View.GONE
            binding.rvFolderList.visibility = View.GONE
            binding.rlFolderCardMore.visibility = View.VISIBLE
            binding.tvFolderBarTitle.text = "多选整理"
            binding.clFolderInfo.visibility = View.GONE
        } else {
            binding.llMenuSubscriptionNode.visibility = View.VISIBLE
            binding.rvFolderList.visibility = View.VISIBLE
            binding.rlFolderCardMore.visibility = View.GONE
            binding.clFolderInfo.visibility = View.VISIBLE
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
            0 -> adapter?.setModel(multiSelectModel)
            1 -> adapter?.setModel(multiSelectModel)
            2 -> adapter3?.setModel(multiSelectModel)
        }
    }

    /**
     * Toggles select-all. Clearing empties the shared list; selecting adds every loaded card not
     * already in it, so pages not loaded yet stay unselected. Either way, the count is reported
     * through the listener.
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
            for (n in resourceViewModel.filterCards) {
                if (!SelectFolderAndCardExt.cardSelectList.contains(n)) {
                    SelectFolderAndCardExt.cardSelectList.add(n)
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
     * Called by the shared selection store through the listener; with this screen as the listener
     * the title follows every change.
     */
    override fun setCount(count: Int) {
        selectCardCount = count
        setSelectCount()
    }

    private fun setSelectCount() {
        if (selectCardCount > 0) {
            binding.tvFolderBarTitle.text = "已选择" + selectCardCount + "个文件"
        } else {
            binding.tvFolderBarTitle.text = "批量操作"
        }
    }

    /**
     * Needs at least one selected card. Save launches the library picker, and the copy happens in
     * the launcher callback with operateType 0. Download starts at once, then clears the selection
     * and leaves multi-select.
     */
    private fun cardSelectManger(type: Int) {
        val cards = SelectFolderAndCardExt.cardSelectList
        if (cards.size == 0) {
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
                otherViewModel.downloadFiles(cards)
                SelectFolderAndCardExt.cardSelectList.clear()
                multiSelectModel = false
                switchModel()
            }
        }
    }

    /**
     * Copies the shared selection to the picked folder; only the copy type acts. The selection is
     * cleared and multi-select ends whether or not anything was copied.
     */
    private fun fileCopyOrMove(selectFolderId: Int, type: String, team: Boolean) {
        val cards = SelectFolderAndCardExt.cardSelectList
        if (cards.size > 0) {
            if ("copy" == type) {
                otherViewModel.addFiles(selectFolderId,cards,team)
            }
        }
        SelectFolderAndCardExt.cardSelectList.clear()
        multiSelectModel = false
        switchModel()
    }

    /**
     * Copies only the card recorded in selectCardPosition, so filterCards must not have changed
     * since that position was stored.
     */
    private fun singleFileCopyOrMove(selectFolderId: Int, type: String, team: Boolean) {
        val cards = arrayListOf<CardBean>()
        cards.add(resourceViewModel.filterCards[selectCardPosition])
        if ("copy" == type) {
            otherViewModel.addFiles(selectFolderId,cards,team)
        }
        SelectFolderAndCardExt.cardSelectList.clear()
        multiSelectModel = false
        switchModel()
    }

    /**
     * Works on the first selected card and asks the card view model for a local file; the path
     * comes back through pathLiveData to setLocalFilePath.
     */
    private fun openSourceFile(){
        val bean = SelectFolderAndCardExt.cardSelectList[0]
        val source = bean.source ?: ""
        val documenttype = bean.documenttype
        if (TextUtils.isEmpty(source)) {
            showToast("没有获取到源文件！")
        } else {
            cardViewModel.getFileLocalPath(bean)
        }
    }

    /**
     * Picks a viewer by the first selected card's type, ignoring case: still images, gif or svg,
     * audio and video, office files, text and pdf. Any other type is shared as a file. An empty
     * path does nothing.
     */
    private fun setLocalFilePath(path: String) {
        Timber.i("-------path=$path")
        if (!TextUtils.isEmpty(path)) {
            // A card without documenttype is treated as jpg and opened as an image.
            val documenttype = SelectFolderAndCardExt.cardSelectList[0].documenttype ?: "jpg"
            if ("jpg".equals(documenttype, ignoreCase = true)
                || "png".equals(documenttype, ignoreCase = true)
                || "webp".equals(documenttype, ignoreCase = true)
                || "jpeg".equals(documenttype, ignoreCase = true)
                || "heif".equals(documenttype, ignoreCase = true)
            ) {
                val intent = Intent(this, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("gif".equals(documenttype, ignoreCase = true) || "svg".equals(documenttype, ignoreCase = true)) {
                val intent = Intent(this, OriginOtherImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("mp4".equals(documenttype, ignoreCase = true) || "3gp".equals(documenttype, ignoreCase = true)
                || "mp3".equals(documenttype, ignoreCase = true) || "wav".equals(documenttype, ignoreCase = true)
                || "aac".equals(documenttype, ignoreCase = true) || "flac".equals(documenttype, ignoreCase = true)
            ) {
                val intent = Intent(this, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                // The player title is the last path segment: "/a/b/clip.mp4" gives "clip.mp4".
                val index = path.lastIndexOf("/")
                val name: String = path.substring(index + 1)
                intent.putExtra("title", name)
                startActivity(intent)
            } else if ("txt".equals(documenttype, ignoreCase = true)
                || "ppt".equals(documenttype, ignoreCase = true)
                || "pptx".equals(documenttype, ignoreCase = true)
                || "doc".equals(documenttype, ignoreCase = true)
                || "docx".equals(documenttype, ignoreCase = true)
                || "xls".equals(documenttype, ignoreCase = true)
                || "xlsx".equals(documenttype, ignoreCase = true)
                || "pdf".equals(documenttype, ignoreCase = true)
            ) {
                // Opens the file in the QbSdk file reader with the options below; an exception
                // shows a failure toast instead.
                try {
                    val bundle: HashMap<String, String> = HashMap()
                    bundle.put("local", "true")
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("pkgName", applicationContext.packageName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    bundle["style"] = "1"
                    bundle["menuData"] = jsonObject.toString()
                    QbSdk.openFileReader(this, path, bundle, object : ValueCallback<String> {
                        override fun onReceiveValue(value: String?) {
                        }
                    })
                } catch (e: Exception) {
                    Timber.i("----tbs----" + e.message)
                    showToast("文件打开失败！")
                }
            } else {
                shareFiles(File(path))
            }
        }
    }

    /**
     * Toggles filter mode. Each call resets formats, labels and the size condition and reloads the
     * filter definitions from the attribute view model into the chips.
     */
    private fun startFilter(){
        formats.clear()
        labelList.clear()
        selectSize = false
        filterAdapter?.setList(attributeViewModel.filterData)
        // Entering shows the chips and the child-card toggle, which starts unchecked, then reloads
        // page 0 with filters.
        if (!isFilter){
            isFilter = true
            binding.rvFilterList.visibility = View.VISIBLE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_select)
            binding.llShowChildCard.visibility = View.VISIBLE
            isShowChildCard = false
            binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_white_false)
            binding.vFilterLine.visibility = View.VISIBLE
            switchFilterUI()
            refresh()
        }else{
            // Leaving hides the chips and the child-card toggle, empties the card list at page 0,
            // and reloads without filters.
            isFilter = false
            binding.rvFilterList.visibility = View.GONE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_white)
            binding.vFilterLine.visibility = View.GONE
            isShowChildCard = false
            binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_white_false)
            binding.llShowChildCard.visibility = View.GONE
            binding.llMenuSubscriptionNode.visibility = View.VISIBLE
            page = 0
            setCardData(ArrayList())
            refresh()
        }
    }

    /**
     * The folder menu is hidden while filtering or searching, so only matching cards are shown.
     */
    private fun switchFilterUI(){
        if (isFilter || !TextUtils.isEmpty(keyword)){
            binding.llMenuSubscriptionNode.visibility = View.GONE
        }else{
            binding.llMenuSubscriptionNode.visibility = View.VISIBLE
        }
    }

    /**
     * Highlights the chip until its popup closes. Chip 0 is the size filter; every other chip
     * opens an attribute popup for that group.
     */
    private fun filterItemClick(position:Int,view:View){
        val bean = filterAdapter?.getItem(position)
        bean?.isSelect = true
        filterAdapter?.notifyItemChanged(position)
        if (position == 0){//大小
            showFilterSizePopup(view,position)
        }else{//属性选择
            if (bean != null) {
                showFilterAttributePopup(view,position,bean)
            }
        }
    }

    // 显示滤镜大小
    private fun showFilterSizePopup(view: View,position:Int) {
        // Replaces any open size popup. Cancel drops the size condition and its label. Confirm
        // needs both bounds; each reload starts at page 0.
        filterSizeSelectPopup?.dismiss()
        filterSizeSelectPopup = null
        filterSizeSelectPopup = FilterSizeSelectPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(view: View) {
                when (view.id) {
                    R.id.tvPopupCancel -> {
                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup = null
                        selectSize = false
                        filterAdapter?.getItem(position)?.value = ""
                        filterAdapter?.notifyDataSetChanged()
                        page = 0
                        filter()
                    }
                    R.id.tvPopupResult -> {
                        var min = filterSizeSelectPopup?.getMinValue()
                        var max = filterSizeSelectPopup?.getMaxValue()
                        // Returning here leaves the popup open so the user can fill in the missing
                        // value.
                        if (TextUtils.isEmpty(min)) {
                            showToast("最小值不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(max)) {
                            showToast("最大值不能为空")
                            return
                        }
                        selectSize = true
                        // Min "5" and max "20" give the label "5 MB - 20 MB", and filter() sends
                        // 5242880 to 20971520 bytes.
                        startSize =
                            if (min == null) 0 else Integer.parseInt(min)
                        endSize =
                            if (max == null) 0 else Integer.parseInt(max)
                        min += " MB"
                        max += " MB"
                        filterAdapter?.getItem(position)?.value = "$min - $max"
                        filterAdapter?.notifyDataSetChanged()
                        filterSizeSelectPopup?.dismiss()
                        filterSizeSelectPopup = null
                        page = 0
                        filter()
                    }
                }
            }
        })
        filterSizeSelectPopup?.setPopupGravity(Gravity.BOTTOM)
        filterSizeSelectPopup?.showPopupWindow(view)
        // Whichever way the popup closes, the chip highlight is cleared.
        filterSizeSelectPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                filterAdapter?.getItem(position)?.isSelect = false
                filterAdapter?.notifyDataSetChanged()
            }
        })
    }

    //显示滤镜属性
    private fun showFilterAttributePopup(view:View,position:Int,bean:FolderFilterBean){
        // Offers the attributes stored under this chip's sid, with its current picks preselected;
        // a sid without entries gives an empty list.
        val sId = bean.sid
        val attributes = attributeViewModel.attributeMap[sId] ?: ArrayList<SubscriptionAttributeBean>()
        val selects = filterAdapter?.getItem(position)?.result ?: ArrayList<SubscriptionAttributeBean>()
        filterAttributePopup = FilterAttributePopup(this, selects, attributes, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.tvPopupCancel -> {
                        filterAttributePopup?.dismiss()
                        filterAttributePopup = null
                        filterAdapter?.getItem(position)?.value = ""
                        filterAdapter?.getItem(position)?.result = ArrayList<SubscriptionAttributeBean>()
                        filterAdapter?.notifyDataSetChanged()
                        refresh()
                    }
                    R.id.tvPopupResult -> {
                        val selectList: MutableList<SubscriptionAttributeBean> = filterAttributePopup?.selectList?.toMutableList() ?: ArrayList<SubscriptionAttributeBean>()
                        if (selectList.size > 0) {
                            var string = ""
                            // Each name is added with a leading space: A and B show as " A B". The
                            // picks are kept on the chip for filter() to read.
                            for (s in selectList) {
                                string += " " + s.name
                            }
                            filterAdapter?.getItem(position)?.value = string
                            filterAdapter?.getItem(position)?.result = selectList
                        } else {
                            filterAdapter?.getItem(position)?.value = ""
                            filterAdapter?.getItem(position)?.result = ArrayList<SubscriptionAttributeBean>()
                        }
                        filterAdapter?.notifyDataSetChanged()
                        filterAttributePopup?.dismiss()
                        filterAttributePopup = null
                        refresh()
                    }
                    else -> {

                    }
                }
            }
        })
        filterAttributePopup?.setPopupGravity(Gravity.BOTTOM)
        filterAttributePopup?.showPopupWindow(view)
        filterAttributePopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                filterAdapter?.getItem(position)?.isSelect = false
                filterAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Shows the same background download toast whatever the flag is.
     */
    private fun showpopupToast(flag: Boolean) {
        showToast("文件正在后台下载，请稍等...")
    }

    private fun setCardProgress(p:Int){
    }

    /**
     * Unregisters from EventBus, pairing the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Shows folders and cards handed over through the companion lists and lets the user select some or
 * all of them. The selection can be saved (copied) into a folder picked in SelectLibActivity,
 * downloaded, or, for a single card, used to open its source file. The selection lives in
 * SelectFolderAndCardExt: each toggle changes its lists and then calls the registered listener,
 * which is this activity, so setCount and setSelectCount refresh the bottom bar. The layout and
 * style fields decide which adapter pair switchLayout attaches, and later notify and setModel
 * calls go only to the pair for the current layout. Opening a source is asynchronous:
 * openSourceFile asks CardViewModel, and the observers set up in createObserver pass the reply to
 * setCardSource or setLocalFilePath.
 */
package com.evnero.geomfrog.view.ui.lib.share

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.databinding.ActivityShare2Binding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderNode2Adapter
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.FolderNodeAdapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginOtherImageActivity
import com.evnero.geomfrog.view.ui.lib.card.ShowOtherCardActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.widget.popup.FolderSortPopup
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.FolderViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.File

/**
 * Implements both selection listener interfaces so it can register itself in
 * SelectFolderAndCardExt and receive the selected card and folder counts.
 */
class ShareFolderActivity : BaseActivity<ActivityShare2Binding>(), CardSelectCheckListener, FolderSelectCheckListener{
    companion object {
        /**
         * Shared by every instance. initView and switchLayout read these lists, and onDestroy
         * clears both, so they must be filled before each launch of this screen.
         */
        var folders: MutableList<InsideFolderBean> = ArrayList()
        var cards: MutableList<CardBean> = ArrayList()
    }

    private val mViewModel: FolderViewModel by viewModels()
    private val cardViewModel: CardViewModel by viewModels()
    /**
     * Registered in initView, before the activity is started. Each launch opens SelectLibActivity,
     * and the result is handled according to operateType.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * True while the bottom multi-select bar is shown. In this mode item clicks toggle selection
     * instead of opening the item.
     */
    private var multiSelectModel = false
    /**
     * Tracks the select-all toggle so that the next press of tvFolderBarSelect either selects
     * everything or clears the selection.
     */
    private var cardAllSelect = false
    /**
     * Kept in step with SelectFolderAndCardExt.cardSelectList.size through setCount. switchModel
     * resets it to 0.
     */
    var selectCardCount = 0
    var selectFolderNodeCount = 0
    private var selectFolderId = 0
    private var nodeFolderId = 0

    private var layout = 0 //0:大图平铺  1：小图平铺  2：列表
    /**
     * 0 or 1 is passed to the card adapter's setStyle in the two grid layouts. The list layout
     * (layout 2) ignores it.
     */
    private var style = 0
    private var userName: String? = null
    private var userHead: String? = null

    //文件夹排列
    private var adapter: FolderCardAdapter? = null
    private var adapter3: FolderCard3Adapter? = null
    private var nodeAdapter: FolderNodeAdapter? = null
    private var nodeAdapter2: FolderNode2Adapter? = null
    private var nodeAdapter3: FolderNode3Adapter? = null

    //排序弹窗
    private var sort = "created_at"
    private var order = "desc"
    private var sortPopup: FolderSortPopup? = null

    /**
     * -1 until an action starts. 0 means copy the current selection, 7 means save every shared
     * folder and card. The activity result reads it to choose the branch.
     */
    private var operateType = -1

    /**
     * Posted events only show a toast while the base activity reports itself active. Registration
     * happens in initView and is undone in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastEvent) {
        if (isActive) {
            showToast(event.msg)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        userName = intent.getStringExtra("username")
        userHead = intent.getStringExtra("userHead")
        adapter = FolderCardAdapter().apply { setHasStableIds(true) }
        adapter3 = FolderCard3Adapter()
        nodeAdapter = FolderNodeAdapter()
        nodeAdapter2 = FolderNode2Adapter()
        nodeAdapter3 = FolderNode3Adapter()

        // Hides the card section title when no cards were shared, and the folder bar when no
        // folders were shared.
        if(cards.size == 0){
            binding.tvFolderCardTitle.visibility = View.GONE
        }
        if(folders.size == 0){
            binding.clNodeBar.visibility = View.GONE
        }
        // With no username extra the header reads "分享"; otherwise the name is prefixed, for
        // example "Tom" gives "Tom的分享".
        if (TextUtils.isEmpty(userName)) {
            binding.tvUserName.text = "分享"
        } else {
            binding.tvUserName.text = userName + "的分享"
        }

        //头像
        if (TextUtils.isEmpty(userHead)) {
            // With no avatar URL the app's round logo is loaded instead, with the same circle
            // crop.
            GlideApp.with(this)
                .load(R.mipmap.applogo_circle)
                .centerCrop()
                .circleCrop()
                .into(binding.ivUserHead)
        } else {
            // The avatar URL is loaded with a fixed referer header attached to the request.
            val glideUrl = GlideUrl(
                userHead, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.sample-host.example")
                    .build()
            )
            GlideApp.with(this)
                .load(glideUrl)
                .centerCrop()
                .circleCrop()
                .into(binding.ivUserHead)
        }
        // Must run after the adapters above are created: it attaches click listeners through ?.
        // calls, which would silently do nothing on null adapters, and it ends by calling
        // switchLayout.
        clickListener()

        // Runs when SelectLibActivity returns. The chosen target is read from
        // GlobalData.selectFolder rather than from the result intent.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result->
            val intent = result.data
            if (GlobalData.selectFolder!=null){
                selectFolderId = GlobalData.selectFolder?.folderId ?: 0
                val teamFolder = GlobalData.selectFolder?.teamFolder ?: false
                // Only a positive folder id or the value -1 continues. 0, meaning no id, skips the
                // copy, but selectFolder is still reset.
                if(selectFolderId > 0 || selectFolderId == -1){
                    when (operateType) {
                        0 -> {//复制
                            fileCopyOrMove(selectFolderId, "copy", teamFolder)
                        }
                        7 -> {
                            // Save-all: points the selection lists at the full shared lists, so
                            // fileCopyOrMove sends every card and folder, not just the checked
                            // ones.
                            SelectFolderAndCardExt.cardSelectList = cards
                            SelectFolderAndCardExt.nodeSelectList = folders
                            fileCopyOrMove(selectFolderId, "copy", teamFolder)
                        }
                    }
                }
                // Cleared only after fileCopyOrMove has run, because that method still reads
                // rootId from GlobalData.selectFolder.
                GlobalData.selectFolder = null
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        mViewModel.copyState.observe(this) {
            showCopySuccess(it)
        }
        // These three observers finish the flow that openSourceFile starts. A fetched card goes to
        // setCardSource, download progress goes to the progress bar, and the resolved local path
        // goes to setLocalFilePath.
        cardViewModel.pathLiveData.observe(this){
            setLocalFilePath(it)
        }
        cardViewModel.progressLiveData.observe(this){
            setCardProgress(it)
        }
        cardViewModel.cardLiveData.observe(this){
            setCardSource(it)
        }
    }

    private fun clickListener() {
        binding.llFolderBack2.clickNoRepeat {
            finish()
        }

        binding.llFolderLayout.clickNoRepeat {
            showFolderSortPopup()
        }

        binding.tvFolderBarCancel.clickNoRepeat {
            multiSelectModel = false
            switchModel()
        }

        binding.tvFolderBarSelect.clickNoRepeat {
            cardAllSelect()
        }

        // Copying is refused when GlobalData.freeStorageZoom is 0 or negative; otherwise it goes
        // to the SelectLibActivity picker through cardSelectManger(1).
        binding.tvFolderCardCopy.clickNoRepeat {
            val freeSpace = GlobalData.freeStorageZoom
            if (freeSpace <= 0){
                showToast("您的空间容量已达上限，已无法复制！")
            }else{
                cardSelectManger(1)
            }
        }

        binding.tvFolderCardDown.clickNoRepeat {
            cardSelectManger(2)
        }

        binding.llFolderCardSource.clickNoRepeat {
            openSourceFile()
        }

        // Unlike the copy button, saving does not need a selection and does not check free space.
        // operateType 7 makes the result handler copy everything.
        binding.llFolderSave.clickNoRepeat {
            operateType = 7
            val intent = Intent(this, SelectLibActivity::class.java)
            intent.putExtra("title","保存")
            intent.putExtra("operateType",operateType)
            activityResultLauncher.launch(intent)
        }

        //smartRefresh
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setEnableLoadMore(false)

        //文件夹点击监听
        nodeAdapter?.setOnItemClickListener { _, _, position -> nodeItemClickListener(position) }
        nodeAdapter2?.setOnItemClickListener { _, _, position -> nodeItemClickListener(position) }
        nodeAdapter3?.setOnItemClickListener { _, _, position -> nodeItemClickListener(position) }

        //文件夹长按监听（多选）
        nodeAdapter?.setOnItemLongClickListener { _, _, position ->
            nodeSetSelect(position)
            true
        }
        nodeAdapter2?.setOnItemLongClickListener { _, _, position ->
            nodeSetSelect(position)
            true
        }
        nodeAdapter3?.setOnItemLongClickListener { _, _, position ->
            nodeSetSelect(position)
            true
        }

        //卡片点击监听
        adapter?.setOnItemClickListener { adapter, _, position -> cardItemClick(position) }
        adapter3?.setOnItemClickListener { adapter, _, position -> cardItemClick(position) }

        //卡片长按监听（多选）
        adapter?.setOnItemLongClickListener { _, _, position ->
            cardSetSelect(position)
            true
        }
        adapter3?.setOnItemLongClickListener { _, _, position ->
            cardSetSelect(position)
            true
        }

        // Registers this activity as the receiver of count changes, so every later toggle that
        // calls the listener ends in setSelectCount.
        SelectFolderAndCardExt.cardSelectListener = this
        SelectFolderAndCardExt.nodeSelectListener = this
        switchLayout()
    }

    override fun onResume() {
        super.onResume()
        // Registers again on resume, because another screen may have replaced the shared listeners
        // while this one was in the background.
        SelectFolderAndCardExt.cardSelectListener = this
        SelectFolderAndCardExt.nodeSelectListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Uses an identity check so that a listener already set by another screen is not cleared.
        if (SelectFolderAndCardExt.cardSelectListener === this) SelectFolderAndCardExt.cardSelectListener = null
        if (SelectFolderAndCardExt.nodeSelectListener === this) SelectFolderAndCardExt.nodeSelectListener = null
        // Clears the shared companion lists; a later launch starts from empty lists unless they
        // are filled again.
        folders.clear()
        cards.clear()
    }

    //选择卡片数量监听接口
    override fun setCount(count: Int) {
        selectCardCount = count
        setSelectCount()
    }

    //选择文件夹数量监听接口
    override fun setSelectFolderCount(count: Int) {
        selectFolderNodeCount = count
        setSelectCount()
    }

    //设置选择数量
    private fun setSelectCount() {
        // The source button only makes sense for exactly one card and no folders. For example, 1
        // card plus 1 folder hides it.
        if (selectFolderNodeCount == 0 && selectCardCount == 1) {
            //显示来源按钮
            binding.llFolderCardSource.visibility = View.VISIBLE//选中，显示。
            val selectCard = SelectFolderAndCardExt.cardSelectList[0]
            //拿到最新的源文件本地路径
            val localPath = cardViewModel.getLocalPath(selectCard.source.toString(), selectCard.hash)
            if (TextUtils.isEmpty(localPath)) {
                binding.progressCard.setProgress(0)
            } else {
                binding.progressCard.setProgress(100)
            }
        } else {
            binding.llFolderCardSource.visibility = View.GONE
        }
    }

    //显示更改布局
    private fun switchLayout() {
        // Both lists are re-attached each time, with the managers built anew. Layout 0 uses 2
        // columns, layout 1 uses 3 columns, and layout 2 uses vertical lists with adapter3 and
        // nodeAdapter3. A layout or style value outside these cases leaves the lists as they were.
        when (layout) {
            0 -> {
                val gridLayoutManager = GridLayoutManager(this, 2)
                binding.rvFolderList.layoutManager = gridLayoutManager
                binding.rvFolderList.adapter = nodeAdapter
                nodeAdapter?.setList(folders)
                when (style) {
                    0 -> {
                        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = manager
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(0)
                        adapter?.setList(cards)
                    }
                    1 -> {
                        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = manager
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(1)
                        adapter?.setList(cards)
                    }
                }
            }
            1 -> {
                val gridLayoutManager = GridLayoutManager(this, 3)
                binding.rvFolderList.layoutManager = gridLayoutManager
                binding.rvFolderList.adapter = nodeAdapter2
                nodeAdapter2?.setList(folders)
                when (style) {
                    0 -> {
                        val manager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = manager
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(0)
                        adapter?.setList(cards)
                    }
                    1 -> {
                        val manager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = manager
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(1)
                        adapter?.setList(cards)
                    }
                }
            }
            2 -> {
                val layoutManager = LinearLayoutManager(this)
                layoutManager.orientation = LinearLayoutManager.VERTICAL //设置 RecyclerView 布局方向
                binding.rvFolderList.layoutManager = layoutManager
                binding.rvFolderList.adapter = nodeAdapter3
                nodeAdapter3?.setList(folders)
                val layoutManager3 = LinearLayoutManager(this)
                layoutManager3.orientation = LinearLayoutManager.VERTICAL //设置 RecyclerView 布局方向
                binding.recyclerView.layoutManager = layoutManager3
                binding.recyclerView.adapter = adapter3
                adapter3?.setList(cards)
            }
        }
    }

    private fun showFolderSortPopup() {
        // Any open popup is dismissed before a new one is built with the current layout, order,
        // sort and style. Its callbacks write back into this activity and redraw through
        // switchLayout.
        if (sortPopup != null) {
            sortPopup!!.dismiss()
        }
        sortPopup = null
        sortPopup = FolderSortPopup(this, layout, order, sort, style,
            object : FolderSortPopup.FolderSortListener {
                override fun sort(sort: String, order: String) {
                    this@ShareFolderActivity.sort = sort
                    this@ShareFolderActivity.order = order
                }

                override fun layout(layout: Int) {
                    this@ShareFolderActivity.layout = layout
                    switchLayout()
                }

                override fun setStyle(style: Int) {
                    this@ShareFolderActivity.style = style
                    switchLayout()
                }
            })

        sortPopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        sortPopup?.showPopupWindow(binding.llFolderLayout)
    }

    /**
     * Every switch between normal mode and multi-select starts from an empty selection: both
     * counts, the select-all flag and the shared selection lists are reset.
     */
    private fun switchModel() {
        //选择项清空
        selectCardCount = 0
        selectFolderNodeCount = 0
        cardAllSelect = false
        binding.tvFolderBarSelect.text = "全选"
        SelectFolderAndCardExt.clear()
        //根据多选模式判断UI的显示
        if (multiSelectModel) {
            binding.rlFolderBarTwo.visibility = View.VISIBLE
            binding.rlFolderCardMore.visibility = View.VISIBLE
            binding.tvFolderBarTitle.text = "多选整理"
            binding.ivFolderCover.visibility = View.GONE
            binding.llFolderMenu.visibility = View.GONE
        } else {
            //选择项清空
            selectCardCount = 0
            selectFolderNodeCount = 0
            binding.rlFolderBarTwo.visibility = View.GONE
            binding.rlFolderCardMore.visibility = View.GONE
            binding.ivFolderCover.visibility = View.VISIBLE
            binding.llFolderMenu.visibility = View.VISIBLE
        }

        // Only the adapters attached for the current layout are told about the mode. Adapters for
        // the other layouts keep their old mode until they are used again.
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

    //全选/反选
    private fun cardAllSelect() {
        // Turning select-all off empties both shared lists, redraws the current adapters and
        // reports the zero counts through the listeners.
        if (cardAllSelect) {//全选的情况
            cardAllSelect = false
            binding.tvFolderBarSelect.text = "全选"
            SelectFolderAndCardExt.nodeSelectList.clear()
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
            SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)
        } else {//非全选的情况，需要将所有项选中
            cardAllSelect = true
            binding.tvFolderBarSelect.text = "全不选"
            //将所有的项都选中
            for (cardBean in cards) {
                if (!SelectFolderAndCardExt.cardSelectList.contains(cardBean)) {
                    SelectFolderAndCardExt.cardSelectList.add(cardBean)
                }
            }
            for (nodeBean in folders) {
                if (!SelectFolderAndCardExt.nodeSelectList.contains(nodeBean)) {
                    SelectFolderAndCardExt.nodeSelectList.add(nodeBean)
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
            SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)
        }
    }

    //卡片进入多选模式
    private fun cardSetSelect(position: Int) {
        // A long press always enters multi-select through switchModel, which clears any earlier
        // selection. The pressed card then becomes the only selected item.
        multiSelectModel = true
        switchModel()
        val cardBean = cards[position]
        SelectFolderAndCardExt.cardSelectList.add(cardBean)
        SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)

        when (layout) {
            0 -> {
                adapter?.notifyItemChanged(position)
            }
            1 -> {
                adapter?.notifyItemChanged(position)
            }
            2 -> {
                adapter3?.notifyItemChanged(position)
            }
        }
    }

    //文件夹进入多选模式
    private fun nodeSetSelect(position: Int) {
        // Same as cardSetSelect but for folders. The pressed folder becomes the only selected item
        // and the folder count becomes 1.
        multiSelectModel = true
        switchModel()
        val nodeBean = folders[position]
        SelectFolderAndCardExt.nodeSelectList.add(nodeBean)
        SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)

        when (layout) {
            0 -> {
                nodeAdapter?.notifyItemChanged(position)
            }
            1 -> {
                nodeAdapter2?.notifyItemChanged(position)
            }
            2 -> {
                nodeAdapter3?.notifyItemChanged(position)
            }
        }
    }

    //外部--文件夹---卡片点击
    private fun cardItemClick(position: Int) {
        // In multi-select a click toggles the card's membership in the shared list and redraws
        // only that row. Otherwise it opens the image viewer at this card.
        if (multiSelectModel) {
            val cardBean = cards[position]
            if (SelectFolderAndCardExt.cardSelectList.contains(cardBean)) {
                SelectFolderAndCardExt.cardSelectList.remove(cardBean)
            } else {
                SelectFolderAndCardExt.cardSelectList.add(cardBean)
            }
            SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
            when (layout) {
                0 -> {
                    adapter?.notifyItemChanged(position)
                }
                1 -> {
                    adapter?.notifyItemChanged(position)
                }
                2 -> {
                    adapter3?.notifyItemChanged(position)
                }
            }
        } else {//查看卡片
            goShowImagesActivity(position)
        }
    }

    //放大查看图片
    private fun goShowImagesActivity(pos: Int) {
        // Only cards with a non-empty icon go to the viewer, so the clicked position is mapped
        // onto the filtered list. For example, cards [A icon, B none, C icon] clicked at 2 give
        // images [A, C] and index 1.
        val images = java.util.ArrayList<String>()
        val cardIds = java.util.ArrayList<Int>()
        var index = 0
        if (cards.size > 0) {
            for (i in cards.indices) {
                val cardBean = cards[i]
                if (!TextUtils.isEmpty(cardBean.icon)) {
                    if (i < pos) index++
                    images.add(cardBean.icon.toString())
                    cardIds.add(cardBean.cardId)
                }
            }
        }
        // The viewer gets icon URLs and card ids at matching indexes. folderId and rootId are 0
        // and type is 1 for this shared view.
        val intent = Intent(this, ShowOtherCardActivity::class.java)
        intent.putExtra("index", index)
        intent.putExtra("url", images)
        intent.putExtra("cards", cardIds)
        intent.putExtra("folderId", 0)
        intent.putExtra("rootId", 0)
        intent.putExtra("type", 1)
        startActivity(intent)
    }

    //外部--文件夹---文件夹点击
    private fun nodeItemClickListener(position: Int) {
        // Folder toggles redraw the whole current folder adapter, while card toggles redraw a
        // single row.
        if (multiSelectModel) {
            val nodeBean = folders[position]
            if (SelectFolderAndCardExt.nodeSelectList.contains(nodeBean)) {
                SelectFolderAndCardExt.nodeSelectList.remove(nodeBean)
            } else {
                SelectFolderAndCardExt.nodeSelectList.add(nodeBean)
            }
            SelectFolderAndCardExt.nodeSelectListener?.setSelectFolderCount(SelectFolderAndCardExt.nodeSelectList.size)
            when (layout) {
                0 -> {
                    nodeAdapter?.notifyDataSetChanged()
                }
                1 -> {
                    nodeAdapter2?.notifyDataSetChanged()
                }
                2 -> {
                    nodeAdapter3?.notifyDataSetChanged()
                }
            }
        } else {
            //进入文件夹
            val nodeBean = folders[position]
            val intent = Intent(this, FolderCenterActivity::class.java)
            intent.putExtra("folderId", nodeBean.folderId)
            intent.putExtra("notice", true)
            startActivity(intent)
        }
    }

    //卡片多选底部管理（复制、下载）
    private fun cardSelectManger(state: Int) {
        // Works on the shared selection lists, not on the companion lists shown on screen. If both
        // are empty nothing happens except a toast.
        val cards = SelectFolderAndCardExt.cardSelectList
        val nodeList = SelectFolderAndCardExt.nodeSelectList
        //判空
        if (cards.size == 0 && nodeList.size == 0) {
            showToast("你还没有选择文件！")
            return
        }
        // Tells the picker whether folders are part of the selection.
        val copySub = nodeList.size > 0
        when (state) {
            1 -> {//复制
                operateType = 0
                val intent = Intent(this, SelectLibActivity::class.java)
                intent.putExtra("title","保存")
                intent.putExtra("flag",copySub)
                activityResultLauncher.launch(intent)
            }
            2 -> {//下载
                /** 下载 **/
                if (nodeList.size > 0) {
                    showToast("暂不支持文件板下载！")
                }
                mViewModel.downloadFiles(cards)
                multiSelectModel = false
                binding.swipeRefreshLayout.setEnableRefresh(true)
                switchModel()
            }
            else -> {
            }
        }
    }

    //进度条显示源文件
    private fun setCardProgress(p : Int){
        binding.progressCard.setProgress(p)
    }

    //查看原笔记
    private fun goWriteBoardActivity(id: String) {
        // Assumes exactly one card is selected, which setSelectCount ensures by showing the source
        // button only in that case.
        val bean = SelectFolderAndCardExt.cardSelectList[0]
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("memoId", id)
        intent.putExtra("cardId", bean.cardId)
        intent.putExtra("title", bean.name)
        startActivity(intent)
    }
    //底部栏，打开源文件
    private fun openSourceFile() {
        val bean = SelectFolderAndCardExt.cardSelectList[0]
        val source = bean.source ?: ""
        val documenttype = bean.documenttype

        // With no source yet, the card is fetched from the server. setCardSource then stores it
        // and calls this method again once a source is present.
        if (TextUtils.isEmpty(source)) {//没有源文件
            operateType = 0
            cardViewModel.getCard2(bean.cardId)//后台获取卡片详情，获取source
        } else if ("memo".equals(documenttype, ignoreCase = true)) {
            goWriteBoardActivity(source)
        } else {
            cardViewModel.getFileLocalPath(bean)
        }
    }
    //设置卡片的本地路径
    private fun setLocalFilePath(path: String) {
        Timber.i("-------path=" + path)
        // An empty path does nothing. Otherwise documenttype picks the viewer, and a missing type
        // counts as "jpg".
        if(!TextUtils.isEmpty(path)){
            //本地打开
            val documenttype = SelectFolderAndCardExt.cardSelectList[0].documenttype ?: "jpg"
            if (
                "jpg".equals(documenttype, ignoreCase = true) ||
                "png".equals(documenttype, ignoreCase = true) ||
                "webp".equals(documenttype, ignoreCase = true) ||
                "jpeg".equals(documenttype, ignoreCase = true) ||
                "heif".equals(documenttype, ignoreCase = true)) {
                //静态图片
                val intent = Intent(this, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("gif".equals(documenttype, ignoreCase = true) || "svg".equals(documenttype, ignoreCase = true)) {
                val intent =
                    Intent(this, OriginOtherImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if (
                "mp4".equals(documenttype, ignoreCase = true) ||
                "3gp".equals(documenttype, ignoreCase = true) ||
                "mp3".equals(documenttype, ignoreCase = true) ||
                "wav".equals(documenttype, ignoreCase = true) ||
                "aac".equals(documenttype,ignoreCase = true) ||
                "flac".equals(documenttype,ignoreCase = true)) {
                //音视频
                val intent = Intent(this, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                // The title is the text after the last "/": "/a/b/clip.mp4" gives "clip.mp4", and
                // a path with no "/" is used whole because lastIndexOf gives -1 and the substring
                // starts at 0.
                intent.putExtra("title", path.substring(path.lastIndexOf("/") + 1))
                startActivity(intent)
            }else if(
                "txt".equals(documenttype,ignoreCase = true) ||
                "ppt".equals(documenttype,ignoreCase = true) ||
                "pptx".equals(documenttype,ignoreCase = true) ||
                "doc".equals(documenttype,ignoreCase = true) ||
                "docx".equals(documenttype,ignoreCase = true) ||
                "xls".equals(documenttype,ignoreCase = true) ||
                "xlsx".equals(documenttype,ignoreCase = true) ||
                "pdf".equals(documenttype,ignoreCase = true)){
                // Text, office and pdf files open in the QbSdk reader. local is "true", style is
                // "1", and menuData carries this app's package name. Any failure is logged and
                // shown as a toast.
                try {
                    val bundle = HashMap<String, String>()

                    bundle["local"] = "true"
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("pkgName", applicationContext.packageName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    bundle["menuData"] = jsonObject.toString()
                    bundle["style"] = "1"
                    QbSdk.openFileReader(this,path,bundle, object : ValueCallback<String?> {
                        override fun onReceiveValue(p0: String?) {
                        }
                    })
                }catch (e: Exception) {
                    Timber.i("----tbs----"+e.message)
                    showToast("文件打开失败！")
                }
            }else{
                // Any type not listed above is handed to shareFiles as a File instead of being
                // opened here.
                shareFiles(File(path))
            }
        }
    }

    /**
     * 复制/移动
     * 判断是否有文件夹和卡片，
     *      -有一项，走一个请求；
     *      -都有，走两个请求；
     */
    private fun fileCopyOrMove(selectFolderId: Int, type: String,team : Boolean) {
        // Reads the shared selection at call time. For save-all these are the companion lists
        // assigned just before the call.
        val cardBeanList = SelectFolderAndCardExt.cardSelectList //获取集合
        val nodeBeanList = SelectFolderAndCardExt.nodeSelectList
        //判空
        if (cardBeanList.size > 0) {
            if ("copy" == type) {
                mViewModel.addFiles(selectFolderId, cardBeanList, team)
            } else {//卡片--多选移动
                /** 多选移动 */
                val cardIdBuffer = StringBuffer()
                for (cardBean in cardBeanList) {
                    cardIdBuffer.append("," + cardBean.cardId)
                }
                val cardId = cardIdBuffer.toString().substring(1)
                mViewModel.multipleChoice(selectFolderId, type, cardId)
            }
        }
        if (nodeBeanList.size > 0) {
            // Falls back to the target folder id as the root when the picked folder has no rootId,
            // which requires GlobalData.selectFolder to still be set.
            var rootId = GlobalData.selectFolder?.rootId ?: 0
            if (rootId == 0) rootId = selectFolderId
            if ("copy" == type) {//文件夹--复制
                /** 文件夹--复制 */
                for (bean in nodeBeanList) {
                    // Sends one request per selected folder; there is no batch call for folders.
                    mViewModel.operateFolder(
                        bean.folderId,
                        selectFolderId,
                        rootId,
                        "copy",
                        ""
                    )
                }
            } else {//文件夹--移动
                for (bean in nodeBeanList) {
                    mViewModel.operateFolder(
                        bean.folderId,
                        selectFolderId,
                        rootId,
                        "move",
                        ""
                    )
                }
            }
        }
        // Leaves multi-select once all requests are sent, without waiting for them to finish.
        // Success is reported separately through copyState.
        multiSelectModel = false
        binding.swipeRefreshLayout.setEnableRefresh(true)
        switchModel()
    }

    private fun showCopySuccess(flag: Boolean) {
        // The same message is shown whatever flag copyState delivers.
        showToast("保存成功！")
    }

    private fun setCardSource(cardBean: CardBean?) {
        // A null reply is ignored. Otherwise the fetched card replaces the first selected entry,
        // so the next openSourceFile reads its source.
        if (cardBean == null) return
        SelectFolderAndCardExt.cardSelectList[0] = cardBean
        if (TextUtils.isEmpty(cardBean.source)) return

        // Only calls again when the fetched card has a source, which prevents a loop of repeated
        // fetches for a card with no source.
        openSourceFile()
    }


}

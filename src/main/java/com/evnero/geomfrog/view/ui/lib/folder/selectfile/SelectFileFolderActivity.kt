/*
 * Lets the user pick image cards from a folder tree, with each folder shown by its own instance of
 * this activity stacked on the one before. On start it reads the folder id and selection cap from
 * the intent and attaches observers to both view models. It then runs refresh(), which asks
 * FolderViewModel for the folder and FolderFilterViewModel for the first page of cards. As data
 * arrives, the observers fill the path bar, the subfolder grid and the card list. The selection
 * lives in a shared list in SelectFolderAndCardExt, so every stacked instance toggles the same
 * cards and re-reads the count in onResume. Posting FinishSelectFolderEvent closes all registered
 * instances at once.
 */
package com.evnero.geomfrog.view.ui.lib.folder.selectfile

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.databinding.ActivitySelectFileFolderBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.PathBean
import com.evnero.geomfrog.model.event.FinishSelectFolderEvent
import com.evnero.geomfrog.model.event.FinishSelectLibEvent
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderNode2Adapter
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.FolderNodeAdapter
import com.evnero.geomfrog.view.adapter.PathAdapter
import com.evnero.geomfrog.view.adapter.SelectCardAdapter
import com.evnero.geomfrog.view.ui.local.image.ShowImagesActivity
import com.evnero.geomfrog.view.widget.popup.FolderSortPopup
import com.evnero.geomfrog.viewmodel.state.FolderFilterViewModel
import com.evnero.geomfrog.viewmodel.state.FolderViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import timber.log.Timber

/**
 * Implements CardSelectCheckListener so the shared selection helper can push the current count
 * into this screen's bottom bar; only the instance stored in cardSelectListener receives those
 * calls.
 */
class SelectFileFolderActivity : BaseActivity<ActivitySelectFileFolderBinding>(), CardSelectCheckListener {
    /**
     * Display mode from the folder or the sort popup: 0 is a two-column grid, 1 a three-column
     * grid and 2 a vertical list. switchLayout and every per-layout when branch key on it, so any
     * other value leaves the views unchanged.
     */
    private var layout = 0
    /**
     * Card style within the grid layouts, 0 or 1; it only changes the value passed to
     * FolderCardAdapter.setStyle and is ignored by layout 2.
     */
    private var style = 0
    private var cover: String? = null
    private var name: String? = null
    private var rootName: String? = null
    private var folderId = 0
    private var coverOne: String? = null
    private var pathAdapter: PathAdapter? = null
    private var rootId = 0
    private var parentId = 0
    /**
     * Access level from the root folder, 4 until setRootFolderData runs; only a value of 2 or less
     * lets a layout change be saved back to the folder.
     */
    private var identity = 4
    private var nodeAdapter: FolderNodeAdapter? = null
    private var nodeAdapter2: FolderNode2Adapter? = null
    private var nodeAdapter3: FolderNode3Adapter? = null
    private var adapter: FolderCardAdapter? = null
    private var adapter3: FolderCard3Adapter? = null
    private var selectAdapter: SelectCardAdapter? = null
    private val mViewModel: FolderViewModel by viewModels()
    private val folderFilterViewModel: FolderFilterViewModel by viewModels()
    /**
     * Overwritten by pageLiveData, and compared with 0 in setCardData to choose between replacing
     * and appending cards.
     */
    private var page = 0 //从0开始
    /**
     * Sort field and direction sent with each filter request; the sort popup replaces both and
     * restarts from page 0.
     */
    private var sort = "created_at"
    private var order = "desc"
    private var teamFolder = false
    /**
     * Set just before starting a child instance, so this one reloads from page 0 when the user
     * comes back to it in onResume.
     */
    private var isNeedRefresh = false
    private var sortPopup: FolderSortPopup? = null

    /**
     * Every instance registers in initView, so one FinishSelectFolderEvent finishes the whole
     * stack of folder screens, including the sender.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishSelectFolderEvent) {
        finish()
    }

    /**
     * Must run before createObserver's refresh(), because folderId is read here. A missing max
     * extra gives 0, and cardItemClick then refuses every new selection.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        folderId = intent.getIntExtra("folderId", 0)
        // The cap and limit flag live in the shared helper, so the latest instance's values apply
        // to the whole stack; child instances are passed the same max.
        SelectFolderAndCardExt.selectMax = intent.getIntExtra("max", 0)
        SelectFolderAndCardExt.limit = true

        val pathLayoutManager = LinearLayoutManager(this)
        pathLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvFolderTitle.layoutManager = pathLayoutManager
        pathAdapter = PathAdapter()
        binding.rvFolderTitle.adapter = pathAdapter

        adapter = FolderCardAdapter().apply {
            // 确保stableIds在之前已设置
            setHasStableIds(true)
        }
        adapter3 = FolderCard3Adapter()
        // Both card adapters get the same model flag and folder id, so whichever one switchLayout
        // attaches behaves the same.
        adapter?.setModel(true)
        adapter3?.setModel(true)
        adapter?.setFolderId(folderId)
        adapter3?.setFolderId(folderId)

        // All three node adapters are created up front; switchLayout decides which one is attached
        // to rvFolderList.
        nodeAdapter = FolderNodeAdapter()
        nodeAdapter2 = FolderNode2Adapter()
        nodeAdapter3 = FolderNode3Adapter()

        val manager: LinearLayoutManager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvSelect.layoutManager = manager
        selectAdapter = SelectCardAdapter()
        binding.rvSelect.adapter = selectAdapter
        // Shows cards already selected on an earlier screen before this folder's data arrives.
        setCount(SelectFolderAndCardExt.cardSelectList.size)

        clickListener()
    }

    /**
     * refresh() runs only after every observer is attached, so the responses to the first requests
     * reach these handlers.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.folderLiveData.observe(this) {
            setFolderData(it)
        }
        folderFilterViewModel.filterCardsLiveData.observe(this) {
            setCardData(it)
        }
        folderFilterViewModel.pageLiveData.observe(this) {
            setPage(it)
        }
        mViewModel.rootFolderLiveData.observe(this) {
            setRootFolderData(it)
        }
        mViewModel.pathLiveData.observe(this) {
            setPathData(it)
        }
        mViewModel.sonFolderLiveData.observe(this) {
            setNodeData(it)
        }
        refresh()
    }

    private fun clickListener() {
        // Closes only this folder screen and returns to the parent instance; the shared selection
        // is kept.
        binding.llSelectFolderBack.clickNoRepeat { finish() }
        // Posts FinishSelectFolderEvent so every stacked instance closes, then finishes this one
        // as well.
        binding.llFolderBack.clickNoRepeat {
            EventBus.getDefault().post(FinishSelectFolderEvent(true))
            finish()
        }

        binding.llFolderLayout.clickNoRepeat {
            showFolderSortPopup()
        }

        // Confirms the selection. It also posts FinishSelectLibEvent for subscribers outside this
        // class, and cardSelectList is not cleared here.
        binding.llFileSelectResult.clickNoRepeat {
            EventBus.getDefault().post(FinishSelectFolderEvent(true))
            EventBus.getDefault().post(FinishSelectLibEvent(true))
            finish()
        }

        // Pull-to-refresh stays off. Load-more starts off, is turned on by refresh(), and is
        // turned off again by setCardData once a page comes back short or empty.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        binding.swipeRefreshLayout.setOnLoadMoreListener { loadMore() }

        pathAdapter?.setOnItemClickListener { adapter, view, position ->
            val pathBean = pathAdapter?.getItem(position)
            // The last segment is the folder already shown, so it is ignored. Any other segment
            // opens a new instance for that folder on top of the stack, whatever its location
            // value.
            if (pathBean != null && !pathBean.isLast) {
                if (pathBean.location == 1) {
                    isNeedRefresh = true
                    val intent = Intent(this, SelectFileFolderActivity::class.java)
                    intent.putExtra("folderId", pathBean.folderId)
                    intent.putExtra("max", SelectFolderAndCardExt.selectMax)
                    startActivity(intent)
                } else {
                    isNeedRefresh = true
                    val intent = Intent(this, SelectFileFolderActivity::class.java)
                    intent.putExtra("folderId", pathBean.folderId)
                    intent.putExtra("max", SelectFolderAndCardExt.selectMax)
                    startActivity(intent)
                }
            }
        }

        nodeAdapter?.setOnItemClickListener { adapter, view, position ->
            goFolderNodeActivity(position)

        }
        nodeAdapter2?.setOnItemClickListener { adapter, view, position ->
            goFolderNodeActivity(position)

        }
        nodeAdapter3?.setOnItemClickListener { adapter, view, position ->
            goFolderNodeActivity(position)

        }

        // Both card adapters share cardItemClick, which uses the clicked position as an index into
        // filterCards, so the adapter list must stay in the same order as that view-model list.
        adapter?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position)

        }
        adapter3?.setOnItemClickListener { adapter, view, position ->
            cardItemClick(position)

        }
        // Opens a full-screen viewer over all selected cards, starting at the tapped one.
        // Positions match cardSelectList because setCount fills selectAdapter from that list.
        selectAdapter?.setOnItemClickListener { adapter, view, position ->
            val path: MutableList<String> = ArrayList()
            for (file in SelectFolderAndCardExt.cardSelectList) {
                path.add(file.icon.toString())
            }
            val intent = Intent(this, ShowImagesActivity::class.java)
            intent.putStringArrayListExtra("imagePath", path as ArrayList<String>?)
            intent.putExtra("index", position)
            startActivity(intent)

        }

        // Registers for count updates. onResume registers again, because a child instance takes
        // over this slot while it is on top.
        SelectFolderAndCardExt.cardSelectListener = this
    }

    override fun onResume() {
        super.onResume()
        SelectFolderAndCardExt.cardSelectListener = this
        // Only set when a child was opened from here, so the first resume after start does not
        // reload a second time on top of createObserver's refresh().
        if (isNeedRefresh) {
            isNeedRefresh = false
            refresh()
        }
        // Recounts on every resume, because a child instance may have changed the shared
        // selection.
        setCount(SelectFolderAndCardExt.cardSelectList.size)

    }

    /**
     * Resets to page 0, reopens load-more, then requests the folder and the first card page. Runs
     * on start, on return from a child and after a sort change.
     */
    private fun refresh() {
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        page = 0
        mViewModel.getFolder(folderId, page, true)
        filter()
    }

    /**
     * Requests the next page; if pageLiveData later reports another page, setPage overwrites this
     * value.
     */
    private fun loadMore() {
        page += 1
        filter()
    }

    /**
     * The filter body carries only the folder id, while paging, order and sort are passed as
     * separate arguments. For example, folderId 12 gives {"folderId":12}.
     */
    private fun filter() {
        val jsonObject = JSONObject()
        jsonObject.put("folderId", folderId)

        val json = jsonObject.toString()
        Timber.i("--------json=$json")
        folderFilterViewModel.filter(page, json, order, sort)
    }

    /**
     * Ignores null. Otherwise it copies the folder's display settings and rebuilds the lists for
     * its layout, which re-reads the view models' current subfolders and cards.
     */
    private fun setFolderData(data: FolderBean?) {
        if (data != null) {
            name = data.name
            cover = data.cover
            layout = data.layout
            parentId = data.parentId
            rootId = data.rootId
            switchLayout()
        }
    }

    /**
     * The root folder sets the identity that decides whether layout changes may be saved; the
     * layout button becomes visible only once this data arrives.
     */
    private fun setRootFolderData(data: FolderBean?) {
        if (data != null) {
            rootName = data.name
            identity = data.identity
            teamFolder = data.teamFolder
            binding.llFolderLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Rebinds both RecyclerViews with a fresh layout manager and the adapter for the current
     * layout, refilling them from mViewModel.sonFolders and folderFilterViewModel.filterCards.
     * Layout 0 uses 2 columns and layout 1 uses 3, for both folders and cards; layout 2 uses
     * vertical lists and adapter3, with no style.
     */
    private fun switchLayout() {
        when (layout) {
            0 -> {
                val manager: GridLayoutManager = GridLayoutManager(this, 2)
                binding.rvFolderList.layoutManager = manager
                binding.rvFolderList.adapter = nodeAdapter
                nodeAdapter?.setList(mViewModel.sonFolders)
                // Styles 0 and 1 share the same staggered grid and adapter and differ only in the
                // value given to setStyle; any other style leaves the card list as it was.
                when (style) {
                    0 -> {
                        val manager2: StaggeredGridLayoutManager =
                            StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = manager2
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(0)
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }

                    1 -> {
                        val manager2: StaggeredGridLayoutManager =
                            StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = manager2
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.setStyle(1)
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }
                }

            }

            1 -> {
                val manager: GridLayoutManager = GridLayoutManager(this, 3)
                binding.rvFolderList.layoutManager = manager
                binding.rvFolderList.adapter = nodeAdapter2
                nodeAdapter2?.setList(mViewModel.sonFolders)
                when (style) {
                    0 -> {
                        val manager2: StaggeredGridLayoutManager =
                            StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = manager2
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(0)
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }

                    1 -> {
                        val manager2: StaggeredGridLayoutManager =
                            StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL)
                        binding.recyclerView.layoutManager = manager2
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.setStyle(1)
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }
                }
            }

            2 -> {
                val manager1: LinearLayoutManager = LinearLayoutManager(this)
                manager1.orientation = LinearLayoutManager.VERTICAL
                binding.rvFolderList.layoutManager = manager1
                binding.rvFolderList.adapter = nodeAdapter3
                nodeAdapter3?.setList(mViewModel.sonFolders)

                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.recyclerView.layoutManager = linearLayoutManager
                binding.recyclerView.adapter = adapter3
                adapter3?.setList(folderFilterViewModel.filterCards)
            }
        }
    }

    /**
     * Keeps the local counter in line with the page the filter view model reports, so the next
     * loadMore continues from it.
     */
    private fun setPage(data: Int) {
        page = data
    }

    /**
     * Page 0 replaces the current adapter's list and later pages append to it. A null or empty
     * response ends paging, and on page 0 it also clears the list and hides the card title. A page
     * with fewer than 20 cards counts as the last: 20 cards keeps load-more on, 13 turns it off.
     */
    private fun setCardData(data: List<CardBean>?) {
        // Runs before the lists are touched and reads the view models' lists, not the incoming
        // data.
        checkData()
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        if (data == null || data.size == 0) {
            if (page == 0) {
                binding.tvFolderCardTitle.visibility = View.GONE
                when (layout) {
                    0 -> {
                        adapter?.setList(ArrayList())
                    }

                    1 -> {
                        adapter?.setList(ArrayList())

                    }

                    2 -> {
                        adapter3?.setList(ArrayList())

                    }
                }

            }
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        } else {
            binding.tvFolderCardTitle.visibility = View.VISIBLE
            if (page == 0) {
                when (layout) {
                    0 -> {
                        adapter?.setList(data)
                    }

                    1 -> {
                        adapter?.setList(data)

                    }

                    2 -> {
                        adapter3?.setList(data)

                    }
                }

            } else {
                when (layout) {
                    0 -> {
                        adapter?.addData(data)
                    }

                    1 -> {
                        adapter?.addData(data)

                    }

                    2 -> {
                        adapter3?.addData(data)

                    }
                }

            }
            if (data.size < 20) {
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
        }

    }

    /**
     * The empty-folder notice shows only when the subfolder and card lists in the view models are
     * both empty: 0 + 0 shows it, 0 + 3 hides it.
     */
    private fun checkData() {
        val size = mViewModel.sonFolders.size + folderFilterViewModel.filterCards.size
        if (size == 0) {
            binding.llFolderNotice.visibility = View.VISIBLE
        } else {
            binding.llFolderNotice.visibility = View.GONE
        }
    }

    private fun setPathData(data: List<PathBean>?) {
        if (data != null) {
            pathAdapter?.setList(data)
            // With two or more segments, scrolls so the current, last folder is visible at the
            // right end.
            if (data.size >= 2) {
                binding.rvFolderTitle.scrollToPosition(data.size - 1)
            }
        }

    }

    /**
     * Fills or clears only the adapter for the current layout; the other two node adapters keep
     * what they held until switchLayout refills them.
     */
    private fun setNodeData(data: List<InsideFolderBean>?) {
        checkData()
        if (data != null && data.size != 0) {
            binding.tvFolderNodeTitle.visibility = View.VISIBLE
            when (layout) {
                0 -> {
                    nodeAdapter?.setList(data)
                }

                1 -> {
                    nodeAdapter2?.setList(data)

                }

                2 -> {
                    nodeAdapter3?.setList(data)

                }
            }
        } else {
            binding.tvFolderNodeTitle.visibility = View.GONE
            when (layout) {
                0 -> {
                    nodeAdapter?.setList(ArrayList())
                }

                1 -> {
                    nodeAdapter2?.setList(ArrayList())

                }

                2 -> {
                    nodeAdapter3?.setList(ArrayList())

                }
            }
        }
    }

    private fun goFolderNodeActivity(position: Int) {
        // The position is used as an index into mViewModel.sonFolders, so the attached node
        // adapter must list the same folders in the same order.
        val node = mViewModel.sonFolders[position]
        isNeedRefresh = true
        val intent = Intent(this, SelectFileFolderActivity::class.java)
        intent.putExtra("folderId", node.folderId)
        intent.putExtra("max", SelectFolderAndCardExt.selectMax)
        startActivity(intent)
    }

    /**
     * Creates a new popup each time, dismissing any open one first, and seeds it with the current
     * layout, order, sort and style.
     */
    private fun showFolderSortPopup() {
        if (sortPopup != null) sortPopup!!.dismiss()
        sortPopup = null
        sortPopup = FolderSortPopup(this,
            layout,
            order,
            sort,
            style,
            object : FolderSortPopup.FolderSortListener {
                // A new sort field or order restarts paging through refresh().
                override fun sort(sort: String, order: String) {
                    this@SelectFileFolderActivity.sort = sort
                    this@SelectFileFolderActivity.order = order
                    refresh()
                }

                override fun layout(layout: Int) {
                    // The new layout is saved to the folder only when identity is 2 or lower and
                    // the layout actually changed; in every case it is applied locally below.
                    if (identity <= 2) {
                        if (this@SelectFileFolderActivity.layout != layout) {
                            mViewModel.setFolder(
                                this@SelectFileFolderActivity.folderId,
                                "layout",
                                layout.toString()
                            )
                        }
                    }
                    this@SelectFileFolderActivity.layout = layout
                    switchLayout()
                }

                // Style only changes how cards look, so it is applied locally by rebuilding the
                // lists.
                override fun setStyle(style: Int) {
                    this@SelectFileFolderActivity.style = style
                    switchLayout()
                }
            })
        sortPopup!!.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        sortPopup!!.showPopupWindow(binding.llFolderLayout)
    }

    /**
     * Toggles one card in the shared selection. A selected card is removed without checks; an
     * unselected one is added only if its document type is an image and the cap is not reached.
     */
    private fun cardItemClick(position: Int) {
        val card = folderFilterViewModel.filterCards[position]
        if (SelectFolderAndCardExt.cardSelectList.contains(card)) {
            SelectFolderAndCardExt.cardSelectList.remove(card)
        } else {
            var documenttype = card.documenttype
            // A card without a document type is treated as a jpg and may be selected.
            if (documenttype == null) documenttype = "jpg"
            if (!documenttype.equals("jpg", ignoreCase = true)
                && !documenttype.equals("jpeg", ignoreCase = true)
                && !documenttype.equals("png", ignoreCase = true)
                && !documenttype.equals("webp", ignoreCase = true)
                && !documenttype.equals("gif", ignoreCase = true)
            ) {
                showToast("目前仅支持选择图片！")
            } else if (SelectFolderAndCardExt.cardSelectList.size >= SelectFolderAndCardExt.selectMax) {
                showToast("选择图片达到上限！")
            } else {
                SelectFolderAndCardExt.cardSelectList.add(card)
            }
        }
        // Updates the count through the registered listener, normally this visible instance. It
        // then redraws only the tapped card so its selected state changes.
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

    var selectCardCount = 0
    /**
     * Called from initView, from onResume and after each toggle through the listener. The
     * selection strip is refilled only while something is selected; at 0 it is hidden but not
     * cleared.
     */
    override fun setCount(count: Int) {
        selectCardCount = count
        binding.tvSelectCount.text = "已选 $count 个文件"

        if (count > 0) {
            binding.llSelectBottom.visibility = View.VISIBLE
            selectAdapter?.setList(SelectFolderAndCardExt.cardSelectList)
        } else {
            binding.llSelectBottom.visibility = View.GONE
        }

    }


    /**
     * Unregisters from EventBus and clears the shared listener only if it still points here, so a
     * closing instance does not remove one registered by another screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (SelectFolderAndCardExt.cardSelectListener === this) {
            SelectFolderAndCardExt.cardSelectListener = null
        }
    }
}

package com.evnero.geomfrog.view.ui.lib.folder.center

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.PathBean
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderNode2Adapter
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.FolderNodeAdapter
import com.evnero.geomfrog.view.adapter.PathAdapter
import com.evnero.geomfrog.view.ui.lib.card.CardActivity2
import com.evnero.geomfrog.viewmodel.state.FolderFilterViewModel
import com.lorvetor.estationmaker.base.BaseActivity

class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>(), CardSelectCheckListener, FolderSelectCheckListener {

    //是否全选卡片
    private var cardAllSelect = false

    //文件夹id
    private var folderId = 0

    //当前正在请求的页码
    private var page = 0

    //是否多选模式的标志
    private var multiSelectModel = false

    //是否筛选
    private var isFilter = false

    //是否需要刷新
    private var isNeedRefresh = false

    //选中的卡片个数
    var selectCardCount = 0

    //选中的子文件夹个数
    var selectFolderNodeCount = 0

    //事件处理
    private val folderFilterViewModel = FolderFilterViewModel()

    //文件夹列表adapter，瀑布流
    private var adapter: FolderCardAdapter? = null

    //卡片列表adapter，列表
    private var adapter3: FolderCard3Adapter? = null

    //子文件夹adapter，两列网格
    private var nodeAdapter: FolderNodeAdapter? = null

    //子文件夹adapter，三列网格
    private var nodeAdapter2: FolderNode2Adapter? = null

    //子文件夹adapter，列表
    private var nodeAdapter3: FolderNode3Adapter? = null

    //路径适配器
    private var pathAdapter: PathAdapter? = null
    //cardStyle
    private var style = 0
    //layout
    private var layout = 0


    /**
     * Picks the managers and adapters from layout: 0 is two columns, 1 is three columns, 2 is
     * vertical lists. Values outside 0..2 change nothing. Style only sets adapter.style in the
     * grid layouts, and layout 2 ignores it.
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
                        // The grid size passed to the adapter matches the span count set just
                        // above.
                        adapter?.setGridSize(2)
                        adapter?.style = 0
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }
                    1 ->{
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(2)
                        adapter?.style = 1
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
                        adapter?.style = 0
                        adapter?.setList(folderFilterViewModel.filterCards)
                    }
                    1 ->{
                        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        binding.recyclerView.adapter = adapter
                        adapter?.setGridSize(3)
                        adapter?.style = 1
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

    //是否允许新增子层级
    private var isAddNode = false

    //关键字
    private var keyword: String? = null


    private fun setPage(p: Int) {
        page = p
    }

    private fun setCardData(list: List<CardBean>?) {
        checkData()
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        // An empty result always ends load-more. It clears the visible cards only on page 0, so an
        // empty later page leaves the cards already loaded.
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
            // Page 0 replaces the card list and later pages append to it. Layouts 0 and 1 share
            // the staggered-grid adapter, and layout 2 uses the list adapter.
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
            // A page shorter than 20 cards is taken as the last one, so load-more is turned off.
            // For example, 13 cards means nothing further is requested.
            if (list.size < 20) {
                //没有更多数据了
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
            // While "select all" is on, each newly loaded page joins the shared selection. The
            // contains check keeps cards from being counted twice across pages.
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

    private fun setPathData(list: List<PathBean>?) {
        list?.let {
            pathAdapter?.setList(it)
            //最多五层，到了以后不允许新增子层级
            if (it.size == 5) isAddNode = false
            // Keeps the deepest path entry in view once the path has at least two levels.
            if (it.size >= 2) {
                binding.rvFolderTitle.scrollToPosition(it.size - 1)
            }
        }
    }

    /**
     * The folder row is shown even when the list is empty. An empty list clears only the adapter
     * for the current layout.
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
     * In multi-select mode a tap toggles the folder in the shared selection and republishes the
     * count. Otherwise it opens that folder.
     */
    private fun nodeItemClickListener(position: Int) {
        if (multiSelectModel) {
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


    private fun goFolderNodeActivity(position: Int) {
        val bean = mViewModel.sonFolders[position]
        // Marks this screen for refresh when the user comes back from the child folder.
        isNeedRefresh = true
        // A child folder opens in another instance of this same activity, keyed by its folderId.
        val intent = Intent(this, FolderCenterActivity::class.java)
        intent.putExtra("folderId", bean.folderId)
        startActivity(intent)
    }


    /**
     * Same toggle as for folders, but only the tapped card row is redrawn.
     */
    private fun cardItemClick(position: Int) {
        if (multiSelectModel) {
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

    private fun goCardActivity(position: Int) {
        val intent = Intent(this, CardActivity2::class.java)
        intent.putExtra("folderId", folderId)
        intent.putExtra("position", position)
        // The current page and the position are passed along so the card screen can line up with
        // the cards loaded here.
        intent.putExtra("pageIndex", page)
        intent.putExtra("dataType", 0)
        // The extra is added only when a filter or keyword is active. Otherwise it is left out
        // entirely.
        if (isFilter || !TextUtils.isEmpty(keyword)) {
            intent.putExtra("isFromSearch", true)
        }
        startActivity(intent)
    }

    /**
     * Starts multi-select with this card already selected. Refresh is turned off for the duration,
     * and switchModel runs before the card is added.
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
     * Folder counterpart of cardSetSelect: starts multi-select with this folder selected.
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
     * Listener callbacks store the latest count of each kind, then refresh the shared selection
     * display.
     */
    override fun setCount(count: Int) {
        selectCardCount = count
        setSelectCount()
    }

    override fun setSelectFolderCount(count: Int) {
        selectFolderNodeCount = count
        setSelectCount()
    }


}

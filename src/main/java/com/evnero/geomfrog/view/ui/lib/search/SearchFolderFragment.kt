/*
 * Shows folder search results in a paged list and opens a folder picker for the folder the user
 * taps. search() resets paging and builds a JSON keyword filter, and filter() asks SearchViewModel
 * for a page. The results come back through folderLiveData into setFolderData(), which replaces or
 * appends adapter rows and turns load-more off at the end. The launch arguments read in
 * onViewCreated decide which activity a tap opens and what extras it gets.
 */
package com.evnero.geomfrog.view.ui.lib.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.databinding.FragmentSearchFolderBinding
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.view.adapter.SearchFolderSingleAdapter
import com.evnero.geomfrog.view.ui.lib.folder.selectfile.SelectFileFolderActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderActivity
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.SearchViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import org.json.JSONObject

class SearchFolderFragment : BaseFragment<FragmentSearchFolderBinding>() {

    private val searchViewModel: SearchViewModel = ShareViewModelProvider.get(this, SearchViewModel::class.java)

    // 当前的搜索条件
    private var result: String = ""
    /**
     * Zero-based page index: search() sets it to 0 and each load-more raises it by one before the
     * request.
     */
    private var page = 0
    // ----- 页面的类型
    // 1为选择文件的组件；0为其他
    private var style: Int = 0
    // 最大选择数
    private var max: Int = 0

    // 当前页面的操作项(私人、成员的)
    private var type: String = "personal"

    // 文件栈的名称
    private var name: String? = null
    /**
     * Only passed on to SelectFolderActivity, that is, when style is not 1.
     */
    private var operateType: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseFragment>.onViewCreated(view, savedInstanceState)
        // 获取页面的类型
        style = arguments?.getInt("style") ?: 0
        max = arguments?.getInt("max") ?: 0
        type = arguments?.getString("type") ?: "personal"
        name = arguments?.getString("title")
        operateType = arguments?.getInt("operateType") ?: 0

        // Pull-to-refresh is off, so paging only moves forward through load-more.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            loadData()
        }
        val layout = LinearLayoutManager(activity)
        layout.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = layout
        binding.rvList.adapter = folderAdapter
        folderAdapter = SearchFolderSingleAdapter()
        binding.rvList.adapter = folderAdapter
        folderAdapter?.setOnItemClickListener { adapter, view, position ->
            itemClick(position)
        }
        createObserver()
    }

    /**
     * Uses viewLifecycleOwner so results stop arriving once the view is destroyed; it is called
     * once from onViewCreated.
     */
    fun createObserver() {
        searchViewModel.folderLiveData.observe(viewLifecycleOwner) { folder ->
            setFolderData(folder)
        }
    }

    // 加载下一页
    private fun loadData() {
        page++
        filter()
    }

    // ---------- 搜索和筛选 ----------
    fun search(key: String) {
        // Clears the shared folder list and restarts at page 0, and turns load-more back on
        // because an earlier search may have switched it off.
        searchViewModel.folders.clear()
        page = 0
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        // 清除之前的历史列表
        folderAdapter?.setList(mutableListOf())

        // The key is lowercased, so "Maps" becomes {"keyword":"maps"}.
        result = JSONObject().apply {
            put("keyword", key.lowercase())
        }.toString()
        filter()
    }

    // 筛选
    private fun filter() {
        // 根据搜索条件和筛选条件向后端请求数据
        searchViewModel.searchFolder(page, result, "desc", "created_at", "folder")
    }


    /**
     * A page of fewer than 20 items marks the end; for example, 20 rows on page 0 keep load-more
     * on, then 7 rows on page 1 are appended and load-more turns off.
     */
    private fun setFolderData(list: List<FolderBean>?) {
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        // The first page replaces the whole list and shows the empty notice when nothing came
        // back; later pages only append.
        if (page == 0) {
            //如果是加载的第一页数据，用 setList()
            if (list == null || list.size == 0) {

                //加载一页为空数据的时候，就关闭加载更多
                binding.swipeRefreshLayout.setEnableLoadMore(false)
                binding.tvFilterNotice.visibility = View.VISIBLE
                folderAdapter?.setList(mutableListOf())
            } else {
                binding.tvFilterNotice.visibility = View.GONE
                folderAdapter?.setList(list)
                //不足一页时关闭加载更多
                if (list.size < 20) binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            //如果不是加载的第一页数据，用 addData()
            if (list == null || list.size == 0) {
                //加载一页为空数据的时候，就关闭加载更多
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                folderAdapter?.addData(list)
                //不足一页时关闭加载更多
                if (list.size < 20) binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    private fun itemClick(position: Int) {
        // Reads from searchViewModel.folders by adapter position, so that list must hold the same
        // items in the same order as the adapter. When style is 1 the tap opens
        // SelectFileFolderActivity with max; otherwise it opens SelectFolderActivity with title
        // and operateType.
        val folderId = searchViewModel.folders[position].folderId
        // 跳转不同的页面
        if (style == 1) {
            //跳转到文件夹界面
            val intent = Intent(activity, SelectFileFolderActivity::class.java).apply {
                putExtra("folderId", folderId)
                putExtra("max", max)
            }
            startActivity(intent)
        } else {
            // 跳转到文件夹界面
            val intent = Intent(activity, SelectFolderActivity::class.java).apply {
                putExtra("folderId", folderId)
                putExtra("title", name)
                putExtra("operateType", operateType)
            }
            startActivity(intent)
        }
    }

    // 适配器
    private var folderAdapter: SearchFolderSingleAdapter? = null

}

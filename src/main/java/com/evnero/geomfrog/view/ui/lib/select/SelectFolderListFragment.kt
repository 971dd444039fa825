/*
 * Shows a paged tree of library folders loaded through LibViewModel, with pull-to-refresh and
 * load-more, and opens a follow-up selection screen for a tapped folder. onViewCreated reads the
 * arguments and wires the adapter and listeners, then createObserver attaches the observers and
 * fires the first request. Results come back through nodeLiveData into setNodeData. The shared
 * page counter is set by refresh or loadMore before each request, and setNodeData reads it to
 * decide whether to replace or append the list.
 */
package com.evnero.geomfrog.view.ui.lib.select

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.databinding.FragmentMainLibSelectPersonalBinding
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.evnero.geomfrog.view.adapter.LibTreeAdapter
import com.evnero.geomfrog.view.ui.lib.folder.selectfile.SelectFileFolderActivity
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.chad.library.adapter.base.entity.node.BaseNode

class SelectFolderListFragment : BaseFragment<FragmentMainLibSelectPersonalBinding>(){

    private var adapter: LibTreeAdapter? = null

    private val libViewModel: LibViewModel by viewModels()
    /**
     * Sent to getMySpace with every request, and falls back to "personal" when the "type" argument
     * is absent.
     */
    private var type: String = "personal"
    private var hide = false
    private var operateType = 0
    /**
     * Zero-based page index, which must be updated before each getMySpace call because setNodeData
     * reads it when the response arrives.
     */
    private var page = 0
    private var style = 0
    private var max = 0
    private var name: String? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        //style 0 选择文件夹 1: 选择文件
        style = arguments?.getInt("style", 0) ?: 0
        // Passed unchanged to whichever selection activity handleItemNode starts.
        max = arguments?.getInt("max", 0) ?: 0
        type = arguments?.getString("type")?:"personal"
        name = arguments?.getString("title")
        hide = arguments?.getBoolean("flag", false) ?: false
        operateType = arguments?.getInt("operateType", 0) ?: 0
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = manager
        // Stays null when the fragment has no activity, and every later use goes through ?. so
        // those calls do nothing.
        adapter = activity?.let { LibTreeAdapter(it, 0) }
        binding.rvList.adapter = adapter
        // Shows whatever nodeData the view model already holds until the first response replaces
        // it.
        adapter?.setList(libViewModel.nodeData)
        binding.swipeRefreshLayout.setOnRefreshListener {
            this@SelectFolderListFragment.refresh()
        }
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            this@SelectFolderListFragment.loadMore()
        }
        adapter?.setOnItemClickListener { _, _, position ->
            this@SelectFolderListFragment.handleItemNode(position)
        }
        createObserver()
    }

    fun createObserver(){
        libViewModel.toastDataState.observe(viewLifecycleOwner) {
            showToast(it)
        }
        libViewModel.nodeLiveData.observe(viewLifecycleOwner) {
            setNodeData(it)
        }
        // The first load is fired only after both observers are attached, so its result reaches
        // setNodeData.
        refresh()
    }

    fun refresh() {
        page = 0
        libViewModel.getMySpace(page, type, hide)
        // Turns load-more back on, because setNodeData switches it off after an empty or short
        // page.
        binding.swipeRefreshLayout.setEnableLoadMore(true)
    }

    private fun loadMore() {
        // page is incremented before the request so that setNodeData sees page > 0 and appends
        // rather than replaces.
        page++
        libViewModel.getMySpace(page, type, hide)
    }

    private fun setNodeData(list: List<BaseNode>?){
        if(binding.swipeRefreshLayout != null){
            // Both finish calls are made whichever gesture started the load, so either spinner
            // stops.
            binding.swipeRefreshLayout.finishRefresh()
            binding.swipeRefreshLayout.finishLoadMore()
        }
        // On an empty or null result, page 0 clears the list, while a later page keeps the rows
        // already shown and only stops further loading.
        if(list == null || list.size == 0){
            binding.swipeRefreshLayout.setEnableLoadMore(false)
            if (page == 0)
                adapter?.setList(ArrayList<BaseNode>())
        } else {
            if(page == 0) {
                adapter?.setList(list)
            } else {
                adapter?.addData(list)
            }
            // a page shorter than 20 entries is the last one
            if (list.size < 20)
                binding.swipeRefreshLayout.setEnableLoadMore(false)
        }
    }

    private fun handleItemNode(position: Int) {
        // Stays 0 unless the tapped node carries a folder, and 0 routes to selectNoFolder below.
        var id = 0
        //根据节点层级返回节点ID
        val entity = adapter?.getItem(position)
        var rootId = 0
        var parentId = 0
        var identity = 0
        var isTop = "false"
        // Nodes of each of the five levels wrap a folder whose folderId is converted with toInt.
        // FirstNode reads identity from the folder itself, while the deeper levels read it from
        // the node.
        if (entity is FirstNode) {
            val folder = entity.folder
            if (folder != null) {
                id = folder.folderId.toInt()
            }
            if (folder != null) {
                identity = folder.identity
            }
            if (folder != null) {
                isTop = folder.top
            }
        } else if (entity is SecondNode) {
            val folder = entity.folder
            if (folder != null) {
                rootId = folder.rootId
            }
            if (folder != null) {
                parentId = folder.parentId
            }
            if (folder != null) {
                id = folder.folderId.toInt()
            }
            identity = entity.identity
        } else if (entity is ThirdNode) {
            val folder = entity.folder
            if (folder != null) {
                rootId = folder.rootId
            }
            if (folder != null) {
                parentId = folder.parentId
            }
            if (folder != null) {
                id = folder.folderId.toInt()
            }
            identity = entity.identity
        } else if (entity is FourthNode) {
            val folder = entity.folder
            if (folder != null) {
                rootId = folder.rootId
            }
            if (folder != null) {
                parentId = folder.parentId
            }
            if (folder != null) {
                id = folder.folderId.toInt()
            }
            identity = entity.identity
        } else if (entity is FifthNode) {
            val folder = entity.folder
            if (folder != null) {
                rootId = folder.rootId
            }
            if (folder != null) {
                parentId = folder.parentId
            }
            if (folder != null) {
                id = folder.folderId.toInt()
            }
            identity = entity.identity
        }
        if (id > 0) {
            // For example, folderId 12 with style 1 opens SelectFileFolderActivity with folderId
            // 12 and max, while style 0 opens SelectFolderActivity and also passes title and
            // operateType.
            if(style == 1) {
                val intent = Intent(
                    activity,
                    SelectFileFolderActivity::class.java
                )
                intent.putExtra("folderId", id)
                intent.putExtra("max", max)
                startActivity(intent)
            } else {
                val intent = Intent(activity, SelectFolderActivity::class.java)
                intent.putExtra("folderId", id)
                intent.putExtra("title", name)
                intent.putExtra("max", max)
                intent.putExtra("operateType", operateType)
                startActivity(intent)
            }
        } else {
            (activity as SelectLibActivity).selectNoFolder()
        }
    }
}

/*
 * Shows the album as a three-column grid that loads one page at a time through AlbumViewModel. A
 * pull to refresh resets page to 0, and load-more moves it forward; both ask the view model for
 * that page. The fileLiveData observer passes each result to setData, which replaces the list on
 * page 0, appends on later pages, and turns off load-more when a page comes back empty. A tap
 * opens ShowAlbumActivity and a long press opens AlbumSelectActivity; both get the pressed
 * position and the current page index.
 */
package com.evnero.geomfrog.view.ui.local.album

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.evnero.geomfrog.databinding.FragmentLibLocalAlbumBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.adapter.AlbumAdapter
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.AlbumViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment

class AlbumFragment : BaseFragment<FragmentLibLocalAlbumBinding>() {
    private val albumViewModel: AlbumViewModel = ShareViewModelProvider.get(this, AlbumViewModel::class.java)
    /**
     * Index of the last page requested, not the last one received; setData reads it to choose
     * between replacing and appending, so it must change before the request is made.
     */
    private var page = 0
    private var adapter: AlbumAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.rvList.layoutManager = GridLayoutManager(activity, 3)
        adapter = AlbumAdapter()
        binding.rvList.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        binding.swipeRefreshLayout.setOnLoadMoreListener { loadData() }

        adapter?.setOnItemClickListener { adapter, view, position ->
            //点击查看图片
            startActivity(Intent(activity, ShowAlbumActivity::class.java).apply {
                putExtra("position", position)
                putExtra("pageIndex", page)
            })
        }

        adapter?.setOnItemLongClickListener { adapter, view, position ->
            val manager = binding.rvList.layoutManager as GridLayoutManager
            val first = manager.findFirstVisibleItemPosition()
            startActivity(Intent(activity, AlbumSelectActivity::class.java).apply {
                putExtra("position", position)
                putExtra("pageIndex", page)
                // Lets the select screen scroll to the same place in its grid.
                putExtra("firstVisiblePosition", first)
            })
            true
        }

        createObserver()
    }
    fun createObserver() {
        albumViewModel.fileLiveData.observe(viewLifecycleOwner) {
            setData(it)
        }
        // The first load starts only after the observer is attached, and it always begins at page
        // 0.
        refresh()
    }


    private fun refresh() {
        // Turns load-more back on in case setData turned it off after an empty page.
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        page = 0
        albumViewModel.loadAlbumList(page)
    }

    private fun loadData() {
        // Pre-increment: right after a refresh, the first load-more asks for page 1, and setData
        // then appends it.
        albumViewModel.loadAlbumList(++page)
    }

    private fun setData(files: MutableList<AlbumBean>?) {
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()

        // A null list and an empty list are both taken as the end of the data.
        if (files != null && files.size != 0) {
            if (page == 0) {
                adapter?.setList(files)
            } else {
                adapter?.addData(files)
            }
        } else {
            if (page == 0) {
                adapter?.setList(ArrayList())
            }
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        }
    }
}

/*
 * Shows the phone's videos in a three-column grid, paged through a shared LocalVideoViewModel's
 * getFiles. Refresh resets page to 0 and load-more increments it. Each result returns through
 * fileLiveData to setData, which replaces the items for page 0 and appends them otherwise. A long
 * press switches the hosting PhoneAlbumActivity into select mode, and the chosen items are held in
 * the shared SelectLocalFileExt list.
 */
package com.evnero.geomfrog.view.ui.local.phone.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.databinding.FragmentPhoneVideoBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.adapter.AlbumAdapter
import com.evnero.geomfrog.view.ui.local.phone.PhoneAlbumActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.LocalVideoViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment

//手机图库-视频
class PhoneVideoFragment : BaseFragment<FragmentPhoneVideoBinding>() {

    private var multiSelectModel = false
    private var page: Int = 0
    private var adapter: AlbumAdapter? = null
    private val videoViewModel: LocalVideoViewModel by shareViewModels("video")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvList.layoutManager = GridLayoutManager(activity, 3)
        adapter = AlbumAdapter()
        binding.rvList.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            loadData()
        }
        adapter?.setOnItemClickListener { _, _, position ->
        }
        adapter?.setOnItemLongClickListener { _, _, position ->
            itemLongClickListener(position)
            true
        }
        // The mode reaches the adapter here and again only when setMultiSelect or
        // cancelMultiSelect run, because setData does not reapply it.
        adapter?.setModel(multiSelectModel)

        createObserver()
    }

    fun createObserver() {
        videoViewModel.fileLiveData.observe(viewLifecycleOwner){
            setData(it)
        }
        // The observer is attached before the page-0 request so that the first result is received.
        refresh()
    }
    private fun refresh(){
        // Reverses the load-more switch-off that an empty page causes.
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        page = 0
        videoViewModel.getFiles(page)
    }

    private fun loadData(){
        // For example, after a refresh the first load-more requests page 1, and its items are
        // appended.
        ++page
        videoViewModel.getFiles(page)
    }

    private fun setData(list: List<AlbumBean>?) {
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        // A null or empty result ends paging, and for page 0 it also clears the grid and shows the
        // notice.
        if (list == null || list.size == 0){
            if (page == 0){
                adapter?.setList(ArrayList())
                binding.tvNotice.visibility = View.VISIBLE
            }
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        }else {
            binding.tvNotice.visibility = View.GONE
            if (page == 0){
                adapter?.setList(list)
            }else{
                adapter?.addData(list)
            }
        }
    }

    private fun itemLongClickListener(position: Int){
        if (!multiSelectModel){
            // Runs only outside multi-select. The list restarts with just the pressed item, and
            // the count is reported before the activity changes mode.
            SelectLocalFileExt.selectList.clear()
            adapter?.getItem(position)?.let {
                SelectLocalFileExt.selectList.add(it)
            }
            SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
            (activity as PhoneAlbumActivity).setSelectModel(true)
        }
    }

    fun setMultiSelect(){
        multiSelectModel = true
        // Passes 50 to setSelectMax before the adapter is switched into selection mode.
        SelectLocalFileExt.setSelectMax(50)
        adapter?.setModel(multiSelectModel)
    }

    fun cancelMultiSelect(){
        multiSelectModel = false
        // Any selected items are dropped, and the listener is told the count is now 0.
        SelectLocalFileExt.selectList.clear()
        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
        adapter?.setModel(multiSelectModel)
    }

}

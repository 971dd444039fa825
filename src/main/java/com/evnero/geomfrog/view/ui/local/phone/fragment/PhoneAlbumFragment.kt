/*
 * Shows the phone's photos in a three-column grid, one page at a time, using a shared
 * AlbumViewModel. Pull-to-refresh and load-more set the page counter and request that page. Each
 * result arrives through fileLiveData, and setData either replaces or appends the adapter items
 * depending on whether page is still 0. A long press asks the hosting PhoneAlbumActivity to enter
 * select mode, and the selection itself is kept in the shared SelectLocalFileExt list.
 */
package com.evnero.geomfrog.view.ui.local.phone.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.databinding.FragmentPhoneAlbumBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.adapter.AlbumAdapter
import com.evnero.geomfrog.view.ui.local.phone.PhoneAlbumActivity
import com.evnero.geomfrog.view.ui.local.phone.ShowAlbumImageActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.AlbumViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment

//手机图库-照片
class PhoneAlbumFragment : BaseFragment<FragmentPhoneAlbumBinding>() {

    private var multiSelectModel = false
    /**
     * 0 means the first page, and setData reads it to decide between replacing and appending the
     * items.
     */
    private var page: Int = 0
    private var adapter: AlbumAdapter? = null
    private val albumViewModel: AlbumViewModel by shareViewModels("album")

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
            //跳转到查看大图
            val intent = Intent(activity, ShowAlbumImageActivity::class.java)
            // Only the position and type go to the viewer, so it receives no item data from this
            // fragment.
            intent.putExtra("position", position)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        adapter?.setOnItemLongClickListener { _, _, position ->
            itemLongClickListener(position)
            true
        }

        createObserver()
    }

    fun createObserver() {
        albumViewModel.fileLiveData.observe(viewLifecycleOwner){
            setData(it)
        }
        // The observer is registered before the first request so the page-0 result reaches
        // setData, and it is tied to viewLifecycleOwner so no updates arrive after the view is
        // destroyed.
        refresh()
    }
    private fun refresh(){
        // Turns load-more back on, since setData switches it off after an empty page.
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        page = 0
        albumViewModel.loadAlbumList(page)
    }

    private fun loadData(){
        // The page advances before the request, so after a refresh at page 0 the first load-more
        // asks for page 1 and setData appends the results.
        ++page
        albumViewModel.loadAlbumList(page)
    }

    private fun setData(list: MutableList<AlbumBean>?) {
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        // A null or empty page stops further load-more, and only on page 0 is the grid also
        // cleared and the notice shown.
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
        // The current mode is applied again after every load so that newly added items follow it.
        adapter?.setModel(multiSelectModel)
    }

    private fun itemLongClickListener(position: Int){
        // Does nothing while multi-select is on. Otherwise the selection restarts with only the
        // pressed item, giving a count of 1. The cast throws ClassCastException if another
        // activity hosts this fragment.
        if (!multiSelectModel){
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
        SelectLocalFileExt.setSelectMax(50)
        adapter?.setModel(multiSelectModel)
    }

    fun cancelMultiSelect(){
        multiSelectModel = false
        // Drops every selected item and reports a count of 0 to the listener.
        SelectLocalFileExt.selectList.clear()
        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
        adapter?.setModel(multiSelectModel)
    }


}

/*
 * Shows the album entries from a view model shared under the "appImage" key in a three-column
 * grid, with pull-to-refresh and long-press selection. Data flows from refresh to getFiles, then
 * fileLiveData, then setData, which fills the adapter or shows the notice. Selection state sits in
 * the shared SelectLocalFileExt list, so this fragment and its host activity work on the same list
 * and count.
 */
package com.evnero.geomfrog.view.ui.local.phone.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.databinding.FragmentPhoneWeixinBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.adapter.AlbumAdapter
import com.evnero.geomfrog.view.ui.local.phone.PhoneAlbumActivity
import com.evnero.geomfrog.view.ui.local.phone.ShowAlbumImageActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.LocalWechatImageViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment

class WeixinImageFragment : BaseFragment<FragmentPhoneWeixinBinding>() {

    private val wechatImageViewModel: LocalWechatImageViewModel by shareViewModels("appImage")

    /**
     * Set by setMultiSelect and cleared by cancelMultiSelect; when it is true, a long press does
     * nothing.
     */
    private var multiSelectModel = false
    private var page = 0
    private var adapter: AlbumAdapter? = null



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvList.layoutManager = GridLayoutManager(activity, 3)
        adapter = AlbumAdapter()
        binding.rvList.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        binding.swipeRefreshLayout.setEnableLoadMore(false)

        // The tapped index matches the list last handed to setList, and it is passed as the
        // viewer's position extra.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, ShowAlbumImageActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("type", 3)
            startActivity(intent)
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            itemLongClickListener(position)
            true
        }
        adapter?.setModel(multiSelectModel)
        // Called after the adapter is attached so incoming data has somewhere to go.
        createObserver()
    }

    fun createObserver() {
        // Scoped to the view's lifecycle, so the observer is removed with the view and added again
        // when the view is recreated.
        wechatImageViewModel.fileLiveData.observe(viewLifecycleOwner) { files ->
            setData(files)
        }
        // The observer is registered before the load, so its result is not missed.
        refresh()
    }

    private fun refresh () {
        wechatImageViewModel.getFiles()
    }

    private fun setData(data: List<AlbumBean>?) {
        // Ends any running refresh or load animation before the list changes.
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        // An empty or null result resets the grid to an empty list and shows tvNotice, which the
        // other branch hides.
        if (data == null || data.size == 0) {
            adapter?.setList(ArrayList<AlbumBean>())
            binding.tvNotice.visibility = View.VISIBLE
        } else {
            binding.tvNotice.visibility = View.GONE
            adapter?.setList(data)
        }
    }

    /**
     * Replaces any earlier selection with the pressed item: a long press at position 2 leaves a
     * one-item list and reports 1. This needs PhoneAlbumActivity as the host for the cast.
     */
    private fun itemLongClickListener(position : Int) {
        if (multiSelectModel) return
        SelectLocalFileExt.selectList.clear()
        adapter?.getItem(position)?.let { SelectLocalFileExt.selectList.add(it) }
        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
        (activity as PhoneAlbumActivity).setSelectModel(true)
    }

    fun setMultiSelect() {
        multiSelectModel = true
        // The 50-item limit is written to shared state; the current selection is kept.
        SelectLocalFileExt.selectMax = 50
        adapter?.setModel(true)
    }

    fun cancelMultiSelect() {
        multiSelectModel = false
        // Clearing the shared list drops every selected item, and the listener then gets 0.
        SelectLocalFileExt.selectList.clear()
        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
        adapter?.setModel(false)
    }

}

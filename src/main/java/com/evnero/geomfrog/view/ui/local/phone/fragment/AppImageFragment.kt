/*
 * Shows images from a shared view model in a three-column grid with pull-to-refresh and an empty
 * notice, and opens a full-image viewer on tap. Lists flow from appImageViewModel.fileLiveData
 * into setData, which fills the adapter, while refresh asks the view model to reload. A long press
 * outside multi-select seeds the shared SelectLocalFileExt selection and asks the host
 * PhoneAlbumActivity to enter select mode. setMultiSelect and cancelMultiSelect then switch the
 * adapter and the shared selection state.
 */
package com.evnero.geomfrog.view.ui.local.phone.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.databinding.FragmentPhoneAppBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.adapter.AlbumAdapter
import com.evnero.geomfrog.view.ui.local.phone.PhoneAlbumActivity
import com.evnero.geomfrog.view.ui.local.phone.ShowAlbumImageActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.LocalAppImageViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment

/**
 * 应用软件图片，专用于过滤图片类
 */
class AppImageFragment : BaseFragment<FragmentPhoneAppBinding>() {
    // 以 "appImage" 为键共享的 ViewModel
    private val appImageViewModel: LocalAppImageViewModel by shareViewModels("appImage")
    private var adapter: AlbumAdapter? = null
    private var page = 0

    /**
     * 是否是多选模式
     */
    private var multiSelectModel = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val manager = GridLayoutManager(activity, 3)
        binding.rvList.layoutManager = manager
        adapter = AlbumAdapter()
        binding.rvList.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        adapter?.setOnItemClickListener { adapter, view, position ->
            //查看大图
            val intent = Intent(activity, ShowAlbumImageActivity::class.java)
            // The tapped position and type 2 are the only data handed to ShowAlbumImageActivity.
            intent.putExtra("position", position)
            intent.putExtra("type", 2)
            startActivity(intent)
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            itemLongClickListener(position)
            // Returning true consumes the long press so it is not also handled as a click.
            true
        }
        // The adapter starts in the current mode, which is single-select on a fresh fragment.
        adapter?.setModel(multiSelectModel)
        createObserver()
    }

    fun createObserver() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        appImageViewModel.fileLiveData.observe(viewLifecycleOwner) { data ->
            setData(data)
        }
        // Reloading only after the observer is registered lets the first result reach setData.
        refresh()
    }

    private fun refresh() {
        appImageViewModel.getFiles()
    }

    private fun setData(list: List<AlbumBean>?) {
        // Both indicators are stopped whichever one triggered the load.
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        // A null or empty list clears the grid and shows tvNotice.
        if (list == null || list.size == 0) {
            adapter?.setList(ArrayList())
            binding.tvNotice.visibility = View.VISIBLE
        } else {
            binding.tvNotice.visibility = View.GONE
            adapter?.setList(list)
        }
    }

    /**
     * 长按后默认切换为多选模式，并且选中当前条目
     */
    private fun itemLongClickListener(position: Int) {
        // In multi-select mode a long press changes nothing here.
        if (!multiSelectModel) {
            // The old selection is cleared, so the long-pressed item is the only one and the
            // listener gets a count of 1.
            SelectLocalFileExt.selectList.clear()
            adapter?.getItem(position)?.let {
                SelectLocalFileExt.selectList.add(it)
            }
            SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
            (activity as PhoneAlbumActivity).setSelectModel(true)
        }
    }

    /**
     * 切换为多选模式
     */
    fun setMultiSelect() {
        multiSelectModel = true
        // Caps the shared selection at 50 items.
        SelectLocalFileExt.selectMax = 50
        adapter?.setModel(true)
    }

    /**
     * 取消多选模式
     */
    fun cancelMultiSelect() {
        multiSelectModel = false
        // The shared selection is emptied and the listener is told the count is 0.
        SelectLocalFileExt.selectList.clear()
        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
        adapter?.setModel(false)
    }
}

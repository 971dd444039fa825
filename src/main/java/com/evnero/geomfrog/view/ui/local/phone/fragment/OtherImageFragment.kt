/*
 * Shows a three-column grid of album images taken from one of two view models, chosen by the
 * "dataType" fragment argument, and lets the user open an image or start selecting images.
 * onViewCreated wires up the list and its listeners, then createObserver subscribes to the chosen
 * LiveData and calls refresh, so every result arrives through setData. A long press seeds the
 * shared selection in SelectLocalFileExt and asks the host OtherFilesActivity to enter selection
 * mode. setMultiSelect and cancelMultiSelect switch the adapter's mode, and cancelMultiSelect also
 * resets that shared list.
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
import com.evnero.geomfrog.view.ui.local.phone.OtherFilesActivity
import com.evnero.geomfrog.view.ui.local.phone.ShowAlbumImageActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.LocalAppImageViewModel
import com.evnero.geomfrog.viewmodel.state.LocalWechatImageViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment

class OtherImageFragment : BaseFragment<FragmentPhoneWeixinBinding>() {

    private var adapter: AlbumAdapter? = null
    private var page = 0
    // 0: wechat images, 1: app images
    private var dataType = 0
    // both view models live in the shared "appImage" store
    private val wechatImageViewModel by shareViewModels<LocalWechatImageViewModel>("appImage")
    private val appImageViewModel by shareViewModels<LocalAppImageViewModel>("appImage")
    private var multiSelectModel = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle or a missing key both give 0, which selects the wechat source.
        dataType = arguments?.getInt("dataType", 0) ?: 0
        val layoutManager = GridLayoutManager(activity, 3)
        binding.rvList.layoutManager = layoutManager
        adapter = AlbumAdapter()
        binding.rvList.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        // Only pull-down refresh is enabled, although setData still calls finishLoadMore.
        binding.swipeRefreshLayout.setEnableLoadMore(false)

        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, ShowAlbumImageActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("style", 1)
            // Maps dataType to the viewer's "type" extra: 0 sends 3 and 1 sends 2, while any other
            // value sends no "type" at all.
            when (dataType) {
                0 -> {
                    intent.putExtra("type", 3)
                }
                1 -> {
                    intent.putExtra("type", 2)
                }
            }
            startActivity(intent)
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            itemLongClickListener(position)
            true
        }
        adapter?.setModel(multiSelectModel)
        // Runs after the adapter is created because the observer's setData writes into it.
        createObserver()
    }

    fun createObserver() {
        when (dataType) {
            0 -> {
                // Binding to viewLifecycleOwner ends the subscription with the view, so a
                // recreated view does not stack a second observer.
                wechatImageViewModel.fileLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
            }
            1 -> {
                appImageViewModel.fileLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
            }
        }
        // Starts the first load, and its result comes back through the observer registered above.
        refresh()
    }

    private fun refresh() {
        when (dataType) {
            0 -> {
                wechatImageViewModel.getFiles()
            }
            1 -> {
                appImageViewModel.getFiles()
            }
        }
    }

    private fun setData(list: List<AlbumBean>?) {
        // Stops whichever spinner is running, whether the load came from startup or from a
        // pull-down.
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        if (list == null || list.size == 0) {
            // A null or empty result replaces the items with a new empty list and shows tvNotice,
            // so items from an earlier load do not stay on screen.
            adapter?.setList(ArrayList<AlbumBean>())
            binding.tvNotice.visibility = View.VISIBLE
        } else {
            binding.tvNotice.visibility = View.GONE
            adapter?.setList(list)
        }
    }

    private fun itemLongClickListener(position: Int) {
        // A long press only starts a selection, so once multi-select is on it is ignored.
        if (multiSelectModel) {
            return
        }
        // The selection restarts with just the pressed item, so the reported count is 1, or 0 if
        // getItem returns null.
        SelectLocalFileExt.selectList.clear()
        adapter?.getItem(position)?.run { SelectLocalFileExt.selectList.add(this) }

        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)

        (activity as OtherFilesActivity).setSelectModel(true)

    }

    fun setMultiSelect() {
        multiSelectModel = true
        // Sets the selection limit to 50 in the shared SelectLocalFileExt state.
        SelectLocalFileExt.selectMax = 50
        adapter?.setModel(true)
    }

    fun cancelMultiSelect() {
        multiSelectModel = false
        SelectLocalFileExt.selectList.clear()
        // Reports the cleared count of 0 so the listener matches the emptied list.
        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
        adapter?.setModel(false)
    }

}

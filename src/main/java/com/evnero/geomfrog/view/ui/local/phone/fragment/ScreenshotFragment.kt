/*
 * Lists the album entries from a shared view model in a three-column grid, and lets a long press
 * begin a selection. Loading runs from refresh to getFiles_2, then fileLiveData, then setData,
 * which fills the adapter or shows the empty notice. The selection is kept in the shared
 * SelectLocalFileExt list, the host activity is told through setSelectModel, and setMultiSelect
 * and cancelMultiSelect switch the adapter's mode.
 */
package com.evnero.geomfrog.view.ui.local.phone.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.databinding.FragmentPhoneScreenshotsBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.adapter.AlbumAdapter
import com.evnero.geomfrog.view.ui.local.phone.PhoneAlbumActivity
import com.evnero.geomfrog.view.ui.local.phone.ShowAlbumImageActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.LocalScreenshotsViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment

class ScreenshotFragment : BaseFragment<FragmentPhoneScreenshotsBinding>() {

    private val screenshotsViewModel: LocalScreenshotsViewModel by shareViewModels("screenshot")

    /**
     * Follows the adapter's selection mode; while it is true, long presses are ignored.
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

        // The position is an index into the list last passed to setList, so the viewer opens at
        // the tapped entry.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, ShowAlbumImageActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            itemLongClickListener(position)
            true
        }
        adapter?.setModel(multiSelectModel)
        // Observing starts only after the adapter exists, because setData writes to it.
        createObserver()
    }

    fun createObserver() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; LiveData also
        // redelivers its latest value, so earlier results appear at once.
        screenshotsViewModel.fileLiveData.observe(viewLifecycleOwner) { files ->
            setData(files)
        }
        // Runs after observe so the result of this first load reaches setData.
        refresh()
    }

    private fun refresh() {
        screenshotsViewModel.getFiles_2()
    }

    private fun setData(data: List<AlbumBean>?) {
        // Both indicators stop first, so the pull-to-refresh spinner ends whether the result is
        // empty or not.
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        // Null and empty are treated alike: the grid is cleared with a new empty list and the
        // notice is shown.
        if (data == null || data.size == 0) {
            adapter?.setList(ArrayList<AlbumBean>())
            binding.tvNotice.visibility = View.VISIBLE
        } else {
            binding.tvNotice.visibility = View.GONE
            adapter?.setList(data)
        }
    }

    /**
     * Starts a selection holding only the pressed item. For position 4 the shared list becomes
     * just item 4 and a count of 1 is reported. The host must be PhoneAlbumActivity, or the cast
     * throws.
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
        // Caps the shared selection at 50; the list is not cleared, so an item picked by a long
        // press stays selected.
        SelectLocalFileExt.selectMax = 50
        adapter?.setModel(true)
    }

    fun cancelMultiSelect() {
        multiSelectModel = false
        // The shared list is emptied and a count of 0 is reported before the adapter leaves
        // selection mode.
        SelectLocalFileExt.selectList.clear()
        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
        adapter?.setModel(false)
    }


}

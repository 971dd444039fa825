/*
 * Shows one category of local files, picked by the "type" argument, in a vertical list fed by a
 * view model shared across pages, and opens a tapped file in an image viewer, a player or the
 * QbSdk file reader according to its extension. onViewCreated reads the arguments, builds the
 * adapter, wires clicks and refresh, then calls createObserver, which needs the adapter to exist
 * already. Selection lives in SelectLocalFileExt's shared list and listener: a long press starts a
 * selection and asks LocalFilesActivity to enter select mode, while setMultiSelect and
 * cancelMultiSelect switch the adapter's mode.
 */
package com.evnero.geomfrog.view.ui.local.phone.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.databinding.FragmentLibLocalFileSelectBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.adapter.LocalFile2Adapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.local.phone.LocalFilesActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.LocalFile2ViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class LocalFileFragment : BaseFragment<FragmentLibLocalFileSelectBinding>() {
    private var adapter: LocalFile2Adapter? = null
    /**
     * Empty until onViewCreated reads the argument, so createObserver must not run before that.
     */
    private var type = ""
    private var multiSelectModel: Boolean = false

    // Shared across the file-type pages through the "localFiles" store
    private val localFileViewModel by shareViewModels<LocalFile2ViewModel>("localFiles")
    /**
     * -1 means no scroll position is restored.
     */
    private var firstVisiblePosition = -1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing "type" argument falls back to the pdf list.
        type = arguments?.getString("type") ?: "pdf"
        // Bundle.getInt returns 0 for an absent key, so -1 results only when there are no
        // arguments at all.
        firstVisiblePosition = arguments?.getInt("firstVisiblePosition") ?: -1
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = linearLayoutManager
        adapter = LocalFile2Adapter()
        binding.rvList.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            openFileSource(position)
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            itemLongClickListener(position)
            true
        }
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        // Reapplies the stored mode, so a recreated view keeps multi-select if setMultiSelect was
        // called before.
        adapter?.setModel(multiSelectModel)
        createObserver()
    }

    fun createObserver() {
        // Each branch first shows the view model's cached list at once, then lets the matching
        // LiveData replace it through setData. An unknown type matches no branch, leaving the list
        // empty with no notice shown.
        when (type) {
            "audio" -> {
                localFileViewModel.audioLiveData.observe(viewLifecycleOwner) { setData(it) }
                adapter?.setList(localFileViewModel.audioList)
            }
            "video" -> {
                localFileViewModel.videoLiveData.observe(viewLifecycleOwner) { setData(it) }
                adapter?.setList(localFileViewModel.videoList)
            }
            "cad" -> {
                localFileViewModel.cadLiveData.observe(viewLifecycleOwner) { setData(it) }
                adapter?.setList(localFileViewModel.cadList)
            }
            "excel" -> {
                localFileViewModel.excelLiveData.observe(viewLifecycleOwner) { setData(it) }
                adapter?.setList(localFileViewModel.excelList)
            }
            "pdf" -> {
                localFileViewModel.pdfLiveData.observe(viewLifecycleOwner) { setData(it) }
                adapter?.setList(localFileViewModel.pdfList)
            }
            "ppt" -> {
                localFileViewModel.pptLiveData.observe(viewLifecycleOwner) { setData(it) }
                adapter?.setList(localFileViewModel.pptList)
            }
            "txt" -> {
                localFileViewModel.txtLiveData.observe(viewLifecycleOwner) { setData(it) }
                adapter?.setList(localFileViewModel.txtList)
            }
            "word" -> {
                localFileViewModel.wordLiveData.observe(viewLifecycleOwner) { setData(it) }
                adapter?.setList(localFileViewModel.wordList)
            }
            "ai" -> {
                localFileViewModel.aiLiveData.observe(viewLifecycleOwner) { setData(it) }
                adapter?.setList(localFileViewModel.aiList)
            }
        }
        // The scroll runs right after the cached list is set, before any LiveData update arrives.
        if (firstVisiblePosition > -1) {
            binding.rvList.scrollToPosition(firstVisiblePosition)
        }
    }

    private fun refresh() {
        // The spinner stops at once; the cleared list is refilled when getFiles publishes to the
        // LiveData observed in createObserver.
        binding.swipeRefreshLayout.finishRefresh()
        adapter?.setList(arrayListOf())
        localFileViewModel.getFiles()
    }

    private fun setData(list: List<AlbumBean>?) {
        // A null or empty list shows the notice text and clears the adapter.
        if (list == null || list.size == 0) {
            binding.tvNotice.visibility = View.VISIBLE
            adapter?.setList(arrayListOf())
        } else {
            binding.tvNotice.visibility = View.GONE
            adapter?.setList(list)
        }
    }


    private fun openFileSource(position: Int) {
        val item = adapter?.getItem(position)
        item?.let {
            val path=it.path
            // The suffix is the text after the last dot, so "/a/b.Photo.PNG" gives "PNG", which
            // matches case-insensitively. With no dot, lastIndexOf gives -1 and the whole path
            // becomes the suffix, matching nothing, so the file goes to the reader. A null path
            // defaults to "jpg" and opens the image viewer.
            val suffix = path?.substring(path.lastIndexOf(".") + 1) ?: "jpg"
            if ("jpg".equals(suffix, true) || "png".equals(suffix, true)
                || "webp".equals(suffix, true) || "jpeg".equals(suffix, true)
                || "gif".equals(suffix, true)
            ) {
                val intent = Intent(activity, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("mp4".equals(suffix, true) || "3gp".equals(suffix, true)
                || "mp3".equals(suffix, true) || "wav".equals(suffix, true)
                || "aac".equals(suffix, true) || "flac".equals(suffix, true)
            ) {
                val intent = Intent(activity, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                // The title is the last path segment, e.g. "/music/song.mp3" gives "song.mp3".
                intent.putExtra("title", path?.substring(path.lastIndexOf("/") + 1))
                startActivity(intent)
            } else {
                tbsReadFile(path)
            }
        }


    }

    /**
     * Passes the reader a map with local "true", style "1" and a menuData JSON holding the app
     * package name. The result callback does nothing, and any exception is logged and shown as a
     * toast.
     */
    private fun tbsReadFile(path: String?) {
        try {
            val bundle: HashMap<String, String> = HashMap()
            bundle["local"] = "true"
            val menuData = JSONObject()
            try {
                menuData.put("pkgName", MyApp.instance.applicationContext.packageName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            bundle["style"] = "1"
            bundle["menuData"] = menuData.toString()
            QbSdk.openFileReader(activity, path, bundle, ValueCallback<String?> { })
        } catch (e: Exception) {
            Timber.i("----tbs----" + e.message)
            showToast("文件打开失败！")
        }
    }
    fun setMultiSelect() {
        multiSelectModel = true
        // Caps how many files the shared selection may take.
        SelectLocalFileExt.selectMax = 20
        adapter?.setModel(multiSelectModel)
    }

    fun cancelMultiSelect() {
        multiSelectModel = false
        // The cleared list makes the listener receive a count of 0.
        SelectLocalFileExt.selectList.clear()
        SelectLocalFileExt.selectListener?.apply {
            setCount(SelectLocalFileExt.selectList.size)
        }
        adapter?.setModel(multiSelectModel)
    }
    private fun itemLongClickListener(position: Int) {
        // A long press does nothing in multi-select mode. Otherwise it replaces the selection with
        // this item alone, reports a count of 1, or 0 if the position has no item, and switches
        // the host activity into select mode.
        if (!multiSelectModel) {
            SelectLocalFileExt.selectList.clear()
            val item = adapter?.getItem(position)
            if (item != null) {
                SelectLocalFileExt.selectList.add(item)
            }
            SelectLocalFileExt.selectListener?.apply {
                setCount(SelectLocalFileExt.selectList.size)
            }
            (activity as LocalFilesActivity).setSelectModel(true)
        }

    }
}

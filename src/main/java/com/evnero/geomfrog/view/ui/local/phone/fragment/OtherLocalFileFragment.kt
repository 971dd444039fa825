/*
 * Lists one category of local files from a view model shared under the key "otherFiles", with the
 * category chosen by the "type" argument. onViewCreated reads the arguments, wires the adapter and
 * swipe refresh, then createObserver shows the view model's cached list for that category and
 * observes its LiveData through setData. A tap opens images and media in in-app activities and
 * hands any other file to the X5 reader. Long presses, setMultiSelect and cancelMultiSelect drive
 * a selection kept in the shared SelectLocalFileExt object, which the host OtherFilesActivity also
 * reads.
 */
package com.evnero.geomfrog.view.ui.local.phone.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.databinding.FragmentLibLocalFileSelectBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.adapter.LocalFile2Adapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.local.phone.OtherFilesActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.OtherLocalFilesViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.tencent.smtt.sdk.QbSdk
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class OtherLocalFileFragment : BaseFragment<FragmentLibLocalFileSelectBinding>() {

    private var type = ""

    /**
     * Lookup by key means any other fragment using "otherFiles" gets the same instance, so the
     * lists and LiveData read in createObserver are shared.
     */
    private val otherFileViewModel: OtherLocalFilesViewModel by shareViewModels("otherFiles")

    private var dataType = 0
    /**
     * Scroll position to restore; only values above -1 trigger scrollToPosition in createObserver.
     */
    private var firstVisiblePosition = -1
    private var adapter: LocalFile2Adapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataType = arguments?.getInt("dataType",0)?:0
        // A missing "type" falls back to "pdf"; a value outside the nine cases in createObserver
        // leaves the list empty and unobserved.
        type = arguments?.getString("type")?:"pdf"
        // Bundle.getInt returns 0 when the key is absent, so -1 is kept only when arguments itself
        // is null.
        firstVisiblePosition = arguments?.getInt("firstVisiblePosition")?:-1
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvList.layoutManager = layoutManager
        adapter = LocalFile2Adapter()
        binding.rvList.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            openFileSource(position)
        }
        // Returning true consumes the long press even in multi-select mode, where
        // itemLongClickListener does nothing.
        adapter?.setOnItemLongClickListener{ _,_, position ->
            itemLongClickListener(position)
            true
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        // Stays false here unless setMultiSelect ran before the view was created.
        adapter?.setModel(multiSelectModel)
        createObserver()
    }

    fun createObserver() {

        // Each branch shows the cached list at once, then the observer's setData replaces it
        // whenever that LiveData emits.
        when (type) {
            "word" -> {
                otherFileViewModel.wordLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }

                adapter?.setList(otherFileViewModel.wordList)
            }
            "ppt" -> {
                otherFileViewModel.pptLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }

                adapter?.setList(otherFileViewModel.pptList)

            }
            "pdf" -> {
                otherFileViewModel.pdfLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }

                adapter?.setList(otherFileViewModel.pdfList)

            }
            "txt" -> {
                otherFileViewModel.txtLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }

                adapter?.setList(otherFileViewModel.txtList)

            }
            "cad" -> {
                otherFileViewModel.cadLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }

                adapter?.setList(otherFileViewModel.cadList)

            }
            "ai" -> {
                otherFileViewModel.aiLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }

                adapter?.setList(otherFileViewModel.aiList)

            }
            "audio"-> {
                otherFileViewModel.audioLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }

                adapter?.setList(otherFileViewModel.audioList)

            }
            "excel"-> {
                otherFileViewModel.excelLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }

                adapter?.setList(otherFileViewModel.excelList)

            }
            "video"-> {
                otherFileViewModel.videoLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }

                adapter?.setList(otherFileViewModel.videoList)

            }
        }
        if(firstVisiblePosition>-1)
        binding.rvList.scrollToPosition(firstVisiblePosition)

    }

    /**
     * The spinner is stopped straight away, and the list is cleared so stale rows vanish until
     * getFiles delivers new results through the observed LiveData.
     */
    private fun refresh() {
        binding.swipeRefreshLayout.finishRefresh()

        adapter?.setList(ArrayList())

        otherFileViewModel.getFiles()
    }

    private fun setData(list: List<AlbumBean>?) {

        // Null and empty are treated alike: the notice is shown and the adapter is cleared.
        if (list == null || list.isEmpty()) {
            binding.tvNotice.visibility = View.VISIBLE
            adapter?.setList(ArrayList())
        } else {
            binding.tvNotice.visibility = View.GONE
            adapter?.setList(list)
        }
    }


    private fun openFileSource(position: Int) {

        val item = adapter?.getItem(position) ?: return
        val path = item.path
        // The text after the last dot, e.g. "/sdcard/a/report.PDF" gives "PDF". With no dot,
        // lastIndexOf is -1, so the whole path is used. A null path gives "jpg" and goes to the
        // image viewer.
        val extension = path?.substring(path.lastIndexOf(".")+1)?:"jpg"
        when {
            arrayOf("jpg", "png", "webp", "jpeg", "gif").any { it.equals(extension, ignoreCase = true) } -> {
                val intent = Intent(activity, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            }
            // Audio extensions also go to VideoPlayerActivity; the title is the part after the
            // last slash, e.g. "song.mp3".
            arrayOf("mp4", "3gp", "mp3", "wav", "aac", "flac").any { it.equals(extension, ignoreCase = true) } -> {
                val intent = Intent(activity, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                intent.putExtra("title", path?.substring(path.lastIndexOf("/")+1))
                startActivity(intent)
            }
            else -> {
                tbsReadFile(path)
            }
        }

    }

    /**
     * Opens the file with the Tencent X5 reader in local mode. menuData carries this app's package
     * name as JSON. Any exception is logged and a toast reports the failure.
     */
    private fun tbsReadFile(path: String?) {
        try {
            //腾讯x5打开文件
            val params: HashMap<String, String> = HashMap()
            params["local"] = "true"
            val obj = JSONObject()
            try {
                // A JSONException here is only printed, and menuData is still set from the
                // possibly empty object.
                obj.put("pkgName", MyApp.instance.applicationContext.packageName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            params["style"] = "1"
            params["menuData"] = obj.toString()
            QbSdk.openFileReader(activity, path, params) { }
        } catch (e: Exception) {
            Timber.i("----tbs----" + e.message)
            showToast("文件打开失败！")
        }
    }

    /**
     * Switches the adapter to multi-select and caps the shared selection at 50 items.
     */
    fun setMultiSelect(){
        multiSelectModel = true
        SelectLocalFileExt.selectMax = 50
        adapter?.setModel(multiSelectModel)
    }

    private var multiSelectModel = false
    /**
     * Empties the shared selection and reports a count of 0 to the listener before the adapter
     * leaves multi-select.
     */
    fun cancelMultiSelect() {
        multiSelectModel = false
        SelectLocalFileExt.selectList.clear()
        SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
        adapter?.setModel(multiSelectModel)

    }

    private fun itemLongClickListener(position: Int) {
        // Only in single mode: the selection is replaced by the pressed item, giving count 1, or 0
        // if the item is null. Then the host activity enters select mode. requireNonNull throws
        // when the fragment is detached.
        if(!multiSelectModel){
            //清空数据
            SelectLocalFileExt.selectList.clear()
            val item = adapter?.getItem(position)
            item?.let {
                SelectLocalFileExt.selectList.add(it)
            }
            SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)
            (Objects.requireNonNull(activity) as OtherFilesActivity).setSelectModel(true)

        }
    }


}

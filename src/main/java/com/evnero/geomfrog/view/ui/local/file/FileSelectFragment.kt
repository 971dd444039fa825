/*
 * Shows a selectable list of local files of one type, chosen by the "type" argument and fed from
 * LocalFileViewModel. onViewCreated reads the arguments, builds the RecyclerView and adapter, and
 * wires pull-to-refresh. It then calls createObserver, which fills the adapter from the view
 * model's cached list for that type and subscribes to the matching LiveData. Tapping a row picks a
 * viewer by file extension: images, audio/video, or the QbSdk file reader for everything else.
 * Selection counts from the adapter are pushed to the host activity.
 */
package com.evnero.geomfrog.view.ui.local.file

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.databinding.FragmentLibLocalFileSelectBinding
import com.evnero.geomfrog.model.bean.LocalFileBean
import com.evnero.geomfrog.view.adapter.LocalFileSelectAdapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.LocalFileViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * 通用选择文件界面 可根据文件类型显示对应的文件类型
 *
 */
class FileSelectFragment : BaseFragment<FragmentLibLocalFileSelectBinding>() {

    /**
     * Obtained at construction through ShareViewModelProvider. The per-type lists and LiveData
     * read in createObserver live on this instance.
     */
    private val localFileViewModel: LocalFileViewModel =
        ShareViewModelProvider.get(this, LocalFileViewModel::class.java)

    private var adapter: LocalFileSelectAdapter? = null

    /**
     * Stays "" until onViewCreated, which falls back to "pdf" when there are no arguments or no
     * "type" key.
     */
    private var type: String = ""
    /**
     * -1 means "do not scroll"; createObserver only scrolls for values above -1.
     */
    private var firstVisiblePosition = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        type = arguments?.getString("type") ?: "pdf"
        // Bundle.getInt returns 0 for a missing key, so the -1 default only applies when arguments
        // itself is null. With arguments but no key, the value is 0 and the list scrolls to the
        // top.
        firstVisiblePosition = arguments?.getInt("firstVisiblePosition") ?: -1
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = layoutManager
        adapter = LocalFileSelectAdapter()
        binding.rvList.adapter = adapter
        // Rows open a viewer for the clicked file; selection is handled separately through the
        // check listener below.
        adapter?.setOnItemClickListener { adapter, view, position ->
            openFileSource(position)
        }

        adapter?.setCardSelectCheckLisenter(object :
            CardSelectCheckListener {
            // The unchecked cast requires the fragment to be hosted by FileSelectActivity; any
            // other host throws ClassCastException on the first count change.
            override fun setCount(count: Int) {
                (activity as FileSelectActivity).setSelectFilesCount(count)
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        // Only pull-to-refresh is used; the whole list is reloaded rather than paged.
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        // Must run after the adapter is assigned, since createObserver seeds it through
        // adapter?.setList.
        createObserver()
    }

    fun createObserver() {

        // A type matching none of these branches registers no observer and leaves the list empty.
        when (type) {
            "pdf" -> {
                localFileViewModel.pdfLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                // Seeds the adapter with the cached list so rows appear before any emission. If
                // the LiveData already holds a value, observe delivers it once the view is
                // started, and setData replaces the list.
                adapter?.setList(localFileViewModel.pdfList)
            }
            "word" -> {
                localFileViewModel.wordLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.wordList)
            }
            "excel" -> {
                localFileViewModel.excelLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.excelList)
            }
            "ppt" -> {
                localFileViewModel.pptLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.pptList)
            }
            "video" -> {
                localFileViewModel.videoLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.videoList)
            }
            "audio" -> {
                localFileViewModel.audioLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.audioList)
            }
            "txt" -> {
                localFileViewModel.txtLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.txtList)
            }
            "ai" -> {
                localFileViewModel.aiLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.aiList)
            }
            "cad" -> {
                localFileViewModel.cadLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.cadList)
            }
        }

        // Runs after the list is seeded so the target position exists. With position 5 and fewer
        // than 6 cached items, there is nothing to scroll to yet.
        if (firstVisiblePosition > -1) {
            binding.rvList.scrollToPosition(firstVisiblePosition)
        }
    }

    private fun refresh() {
        // The spinner is stopped at once instead of waiting for results. New data arrives later
        // through the observer registered in createObserver.
        binding.swipeRefreshLayout.finishRefresh()
        adapter?.setList(ArrayList<LocalFileBean>())
        localFileViewModel.getFiles()
    }

    private fun setData(data: List<LocalFileBean>?) {
        // Null and empty results are treated the same: the notice is shown and the adapter is
        // cleared.
        if (data == null || data.size == 0) {
            binding.tvNotice.visibility = View.VISIBLE
            adapter?.setList(ArrayList<LocalFileBean>())
        } else {
            binding.tvNotice.visibility = View.GONE
            adapter?.setList(data)
        }
    }

    private fun openFileSource(position: Int) {
        val localFileBean = adapter?.getItem(position)
        if (localFileBean != null) {
            val path = localFileBean.path
            // The extension is the text after the last '.', e.g. "/a/Report.PDF" gives "PDF" and
            // goes to the file reader. With no '.', lastIndexOf returns -1, so the whole path is
            // compared and falls to the reader. A null path becomes "jpg" and opens the image
            // viewer with a null "path" extra.
            val s = path?.substring(
                path.lastIndexOf(".") + 1
            ) ?: "jpg"
            if ("jpg".equals(s, ignoreCase = true) || "png".equals(s, ignoreCase = true) || "webp".equals(
                    s,
                    ignoreCase = true
                ) || "jpeg".equals(s, ignoreCase = true) || "gif".equals(s, ignoreCase = true)
            ) {
                val intent = Intent(activity, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("mp4".equals(s, ignoreCase = true) || "3gp".equals(
                    s,
                    ignoreCase = true
                ) || "mp3".equals(s, ignoreCase = true) || "wav".equals(
                    s,
                    ignoreCase = true
                ) || "aac".equals(s, ignoreCase = true) || "flac".equals(s, ignoreCase = true)
            ) {
                // Audio extensions (mp3, wav, aac, flac) are routed to the same player as video.
                val intent = Intent(activity, VideoPlayerActivity::class.java)
                intent.putExtra(
                    "url", path
                )
                // The title is the last path segment, e.g. "/sdcard/Music/a.mp3" gives "a.mp3".
                intent.putExtra(
                    "title", path?.substring(
                        path.lastIndexOf("/") + 1
                    )
                )
                startActivity(intent)
            } else {
                tbsReadFile(path)
            }
        }
    }

    /**
     * 预览文件资料
     */
    private fun tbsReadFile(path: String?) {
        // Failures from the reader are logged and shown as a toast.
        try {
            // Options map passed to openFileReader: "local" marks a local file, "style" is "1",
            // and "menuData" carries the app's package name as JSON.
            val bundle: HashMap<String, String> = HashMap()
            bundle["local"] = "true" // 为true表示加载本地文件
            val localBundle = JSONObject()
            try {
                localBundle.put("pkgName", MyApp.instance.applicationContext.packageName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            bundle["style"] = "1"
            bundle["menuData"] = localBundle.toString()
            // The reader's callback value is ignored; only exceptions thrown synchronously by this
            // call reach the catch below.
            QbSdk.openFileReader(activity, path, bundle, object : ValueCallback<String> {
                override fun onReceiveValue(s: String?) {
                }
            })
        } catch (e: Exception) {
            Timber.i("----tbs----" + e.message)
            showToast("文件打开失败！")
        }
    }

}

/*
 * Lists local files of one category, chosen by the type argument, and opens or queues them.
 * createObserver subscribes to the LocalFileViewModel LiveData for that type and seeds the adapter
 * with the view model's current list. Pull-to-refresh clears the list and asks the view model to
 * rescan, and the result comes back through the same observer. A tap opens images in
 * OriginImageActivity, skips audio and video and passes everything else to the TBS file reader. A
 * long press queues the item in FileSelectActivity.waitUploadLocalFiles and opens that selection
 * screen.
 */
package com.evnero.geomfrog.view.ui.local.file

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.databinding.FragmentLibLocalFileBinding
import com.evnero.geomfrog.model.bean.LocalFileBean
import com.evnero.geomfrog.view.adapter.LocalFileAdapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.LocalFileViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap

class FileFragment : BaseFragment<FragmentLibLocalFileBinding>() {
    private var adapter: LocalFileAdapter? = null
    private val localFileViewModel: LocalFileViewModel =
        ShareViewModelProvider.get(this, LocalFileViewModel::class.java)
    private var type = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a type argument the fragment behaves as the pdf list.
        type = arguments?.getString("type") ?: "pdf"
        //适配器
        val rvLayoutManager = LinearLayoutManager(getActivity())
        rvLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = rvLayoutManager
        adapter = LocalFileAdapter()
        binding.rvList.adapter = adapter
        //点击事件
        adapter?.setOnItemClickListener { adapter, view, position ->
            openFileSource(position)
        }
        //长按事件
        adapter?.setOnItemLongClickListener { quickAdapter, view, position ->
            val layoutManager = binding.rvList.layoutManager as LinearLayoutManager
            // The first visible row is forwarded, so the selection screen receives this list's
            // current scroll position.
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val item = adapter?.getItem(position)
            if (null != item){
                // The pressed item is added to the shared queue before the selection screen opens.
                FileSelectActivity.waitUploadLocalFiles.add(item)
            }
            val intent = Intent(getActivity(), FileSelectActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("firstVisiblePosition", firstVisiblePosition)
            startActivity(intent)
            // Returning true marks the long press as handled.
            true
        }
        //下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        // Only pull-down refresh is used; loading more is disabled.
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        //绑定观察者
        createObserver()
    }

    /**
     * Called at the end of onViewCreated, after the adapter exists, so the initial setList calls
     * are not skipped by the null-safe adapter.
     */
    fun createObserver() {
        // A type outside these nine cases registers no observer and leaves the list empty.
        when (type) {
            "pdf" -> {
                // The observers are tied to viewLifecycleOwner, so they are removed with the view
                // and a recreated view subscribes afresh.
                localFileViewModel.pdfLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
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

            "txt" -> {
                localFileViewModel.txtLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.txtList)
            }

            "cad" -> {
                localFileViewModel.cadLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.cadList)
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

            "ai" -> {
                localFileViewModel.aiLiveData.observe(viewLifecycleOwner) {
                    setData(it)
                }
                adapter?.setList(localFileViewModel.aiList)
            }
        }
    }

    /**
     * The spinner stops at once; the cleared list refills only when getFiles publishes through the
     * observed LiveData.
     */
    private fun refresh() {
        //刷新
        binding.swipeRefreshLayout.finishRefresh()
        adapter?.setList(ArrayList())
        localFileViewModel.getFiles()
    }

    private fun setData(list: List<LocalFileBean>?) {
        // A null or empty list shows the notice text and clears the adapter; any other list hides
        // the notice.
        if (list == null || list.size == 0) {
            binding.tvNotice.setVisibility(View.VISIBLE)
            adapter?.setList(ArrayList())
            return
        }
        binding.tvNotice.setVisibility(View.GONE)
        adapter?.setList(list)
    }

    private fun openFileSource(position: Int) {//打开源
        val path = getLocalFileBean(position).path
        // The format is the text after the last dot, for example Report.PDF gives PDF, and the
        // checks ignore case. A path without a dot yields the whole path, which falls through to
        // the reader, and a null path keeps jpg and goes to the image viewer.
        var fileFormat = "jpg"
        if (path!=null){
            fileFormat = path.substring(path.lastIndexOf(".") + 1)
        }
        if ("jpg".equals(fileFormat, ignoreCase = true) || "png".equals(
                fileFormat,
                ignoreCase = true
            ) || "webp".equals(fileFormat, ignoreCase = true) || "jpeg".equals(
                fileFormat,
                ignoreCase = true
            ) || "gif".equals(fileFormat, ignoreCase = true)
        ) {
            val intent = Intent(getActivity(), OriginImageActivity::class.java)
            intent.putExtra("path", path)
            startActivity(intent)
        } else if ("mp4".equals(fileFormat, ignoreCase = true) || "3gp".equals(
                fileFormat,
                ignoreCase = true
            ) || "mp3".equals(fileFormat, ignoreCase = true) || "wav".equals(
                fileFormat,
                ignoreCase = true
            ) || "aac".equals(fileFormat, ignoreCase = true) || "flac".equals(
                fileFormat,
                ignoreCase = true
            )
        ) {
            //音视频文件暂不处理
        } else {
            //TBS打开pdf、word、excel、ppt
            tbsReadFile(path)
        }
    }

    /**
     * Any exception while building the options or opening the reader is logged and shown as a
     * toast. The reader's callback result is ignored.
     */
    private fun tbsReadFile(path: String?) {
        try {
            // Options for QbSdk.openFileReader: local and style flags, plus menuData, a JSON
            // object holding the app's package name.
            val params = HashMap<String?, String?>()
            params["local"] = "true"
            val jsonObject = JSONObject()
            // A JSON failure is only printed, so menuData may go out as an empty object and the
            // reader still opens.
            try {
                jsonObject.put("pkgName", MyApp.instance.applicationContext.packageName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            params["style"] = "1"
            params["menuData"] = jsonObject.toString()
            QbSdk.openFileReader(getActivity(), path, params, object : ValueCallback<String?> {
                override fun onReceiveValue(s: String?) {
                }
            })
        } catch (e: java.lang.Exception) {
            Timber.i("----tbs----" + e.message)
            showToast("文件打开失败！")
        }
    }

    /**
     * Reads from the view model's list for the current type rather than from the adapter, so a
     * position is valid only while the adapter shows that same list; an unknown type returns a
     * fresh empty bean.
     */
    private fun getLocalFileBean(position: Int): LocalFileBean {
        when (type) {
            "pdf" -> {
                return localFileViewModel.pdfList[position]
            }

            "word" -> {
                return localFileViewModel.wordList[position]
            }

            "excel" -> {
                return localFileViewModel.excelList[position]
            }

            "ppt" -> {
                return localFileViewModel.pptList[position]
            }

            "txt" -> {
                return localFileViewModel.txtList[position]
            }

            "cad" -> {
                return localFileViewModel.cadList[position]
            }

            "video" -> {
                return localFileViewModel.videoList[position]
            }

            "audio" -> {
                return localFileViewModel.audioList[position]
            }

            "ai" -> {
                return localFileViewModel.aiList[position]
            }

            else -> return LocalFileBean()
        }
    }
}

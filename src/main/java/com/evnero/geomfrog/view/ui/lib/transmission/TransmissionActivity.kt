/*
 * Shows three lists (pending downloads, pending uploads and the transfer history), each fed by a
 * TransmissionViewModel LiveData and hidden along with its header whenever its list is null or
 * empty. RefreshCosProgressEvent messages on the EventBus tell the view model which list to
 * reload, and pull-to-refresh reloads only the history. Tapping a finished history item opens it:
 * a type 0 item opens the card image viewer, and any other type opens its local copy in a viewer
 * chosen by file format. The activity registers with EventBus in initView and must unregister in
 * onDestroy.
 */
package com.evnero.geomfrog.view.ui.lib.transmission

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.databinding.ActivityTransmissionBinding
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.event.RefreshCosProgressEvent
import com.evnero.geomfrog.view.adapter.DownloadFileManagerAdapter
import com.evnero.geomfrog.view.adapter.TrafficAdapter
import com.evnero.geomfrog.view.adapter.UploadFileManagerAdapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginOtherImageActivity
import com.evnero.geomfrog.view.ui.lib.card.ShowOtherCardActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.viewmodel.state.TransmissionViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class TransmissionActivity : BaseActivity<ActivityTransmissionBinding>() {
    /**
     * Adapters are created in initView; the ?. calls elsewhere do nothing while they are still
     * null.
     */
    private var downAdapter: DownloadFileManagerAdapter? = null
    private var upAdapter: UploadFileManagerAdapter? = null
    private var trafficAdapter: TrafficAdapter? = null

    private val mViewModel by viewModels<TransmissionViewModel>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshCosProgressEvent) {
        // Type 0 reloads uploads, 1 reloads downloads and 2 reloads history; any other value is
        // ignored.
        if (event.type == 0) {
            mViewModel.getUploadFileList()
        } else if (event.type == 1) {
            mViewModel.getDownloadFileList()
        } else if (event.type == 2) {
            mViewModel.getTraffic()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering the same subscriber twice makes EventBus throw, so this must stay paired
        // one-to-one with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        //下载管理
        val downManager = LinearLayoutManager(this)
        downManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvDownList.layoutManager = downManager
        downAdapter = DownloadFileManagerAdapter()
        binding.rvDownList.adapter = downAdapter

        //上传管理
        binding.rvUpList.itemAnimator?.addDuration = 0
        // The upload list is refreshed often by progress events, so all item animations are set to
        // zero length to keep rows from flashing on each update.
        binding.rvUpList.itemAnimator?.changeDuration = 0
        binding.rvUpList.itemAnimator?.moveDuration = 0
        binding.rvUpList.itemAnimator?.removeDuration = 0
        (binding.rvUpList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val upManager = LinearLayoutManager(this)
        upManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvUpList.layoutManager = upManager
        upAdapter = UploadFileManagerAdapter()
        binding.rvUpList.adapter = upAdapter

        //传输记录
        val historyManager = LinearLayoutManager(this)
        historyManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvHistoryList.layoutManager = historyManager
        trafficAdapter = TrafficAdapter()
        binding.rvHistoryList.adapter = trafficAdapter

        //刷新与加载更多监听
        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }
        // Only pull-to-refresh is used; setTrafficList still calls finishLoadMore, which is
        // harmless with load-more off.
        binding.swipeRefreshLayout.setEnableLoadMore(false)

        //清除记录
        binding.tvTransmissionClear.setOnClickListener {
            mViewModel.clearTranfficData()
        }

        //下载管理点击事件
        downAdapter?.setOnItemClickListener { adapter, view, position ->
        }

        //上传管理点击事件
        upAdapter?.setOnItemClickListener { adapter, view, position ->
        }

        //传输记录点击事件
        trafficAdapter?.setOnItemClickListener { adapter, view, position ->
            itemClick(position)
        }
        // The back area simply closes the activity.
        binding.llTransmissionBack.setOnClickListener { v -> finish() }
    }

    override fun createObserver() {
        super.createObserver()
        // Each list reaches the screen only through these observers; the setters below decide
        // visibility from the emitted value.
        mViewModel.downFileLiveData.observe(this) { list ->
            setDownList(list)
        }

        mViewModel.upFileLiveData.observe(this) { list ->
            setUpList(list)
        }

        mViewModel.trafficLiveData.observe(this) { list ->
            setTrafficList(list)
        }

        // The first loads are requested after the observers are attached, so their results go
        // straight to the views.
        mViewModel.getDownloadFileList()
        mViewModel.getUploadFileList()
        refreshData()
    }

    fun refreshData() {
        mViewModel.getTraffic()
    }

    private fun setDownList(list: List<TrafficFileBean>?) {
        // When hidden, the adapter keeps its previous items, so a later non-empty list replaces
        // them with setList.
        if (list == null || list.size == 0) {
            binding.llTransmissionDown.visibility = View.GONE
            binding.rvDownList.visibility = View.GONE
        } else {
            binding.llTransmissionDown.visibility = View.VISIBLE
            binding.rvDownList.visibility = View.VISIBLE
            downAdapter?.setList(list)
        }
    }

    private fun setUpList(list: List<TrafficFileBean>?) {
        if (list == null || list.size == 0) {
            binding.llTransmissionUp.visibility = View.GONE
            binding.rvUpList.visibility = View.GONE
        } else {
            binding.llTransmissionUp.visibility = View.VISIBLE
            binding.rvUpList.visibility = View.VISIBLE
            upAdapter?.setList(list)
        }
    }

    private fun setTrafficList(list: List<TrafficFileBean>?) {
        //刷新与加载更多
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        if (list == null || list.size == 0) {
            binding.llTransmissionHistory.visibility = View.GONE
            binding.rvHistoryList.visibility = View.GONE
        } else {
            binding.llTransmissionHistory.visibility = View.VISIBLE
            binding.rvHistoryList.visibility = View.VISIBLE
            trafficAdapter?.setList(list)
        }
    }

    private fun itemClick(position: Int) {
        // The tapped position is used as an index into the view model's trafficList, so that list
        // must hold the same items in the same order as trafficAdapter.
        val bean = mViewModel.trafficList[position]
        val url = bean.url
        // Only items with state 2 react to a tap; for any other state the tap does nothing.
        if (bean.type == 0) {
            Timber.i("---------------state=${bean.state}")
            if (bean.state == 2) {
                goShowImagesActivity(bean)
            }
        } else {
            if (bean.state == 2) {
                val fileName = url.substring(url.lastIndexOf("/") + 1)
                val downloadPath = Constants.DOWNLOAD_PATH + "/" + fileName
                val pictureP = Constants.pictures_PATH + "/" + fileName
                // The download folder is checked before the pictures folder; if the file is in
                // neither, a "file no longer exists locally" toast is shown.
                if (FileUtils.isFileExists(downloadPath)) {
                    openFileSource(bean.format, downloadPath, downloadPath)
                } else if (FileUtils.isFileExists(pictureP)) {
                    openFileSource(bean.format, pictureP, pictureP)
                } else {
                    showToast("本地已不存在该文件！")
                }
            }
        }
    }

    private fun uploadItemClick(position: Int) {
        val bean = mViewModel.upFileList[position]
    }

    private fun downloadItemClick(position: Int) {
        val bean = mViewModel.downFileList[position]
    }

    /**
     * itemClick passes the same local path as both icon and url; only the eps case reads icon.
     */
    private fun openFileSource(documentType: String, icon: String, url: String) {
        // Formats are compared ignoring case, so "JPG" and "jpg" both open OriginImageActivity.
        if (documentType.equals("jpg", ignoreCase = true) || documentType.equals("png", ignoreCase = true) || documentType.equals(
                "webp",
                ignoreCase = true
            ) || documentType.equals("jpeg", ignoreCase = true) || documentType.equals("eps", ignoreCase = true)
        ) {
            val intent = Intent(this, OriginImageActivity::class.java)
            if (documentType.equals("eps", ignoreCase = true)) {
                intent.putExtra("path", icon)
            } else {
                intent.putExtra("path", url)
            }
            startActivity(intent)
        } else if (documentType.equals("gif", ignoreCase = true) || documentType.equals("svg", ignoreCase = true)) {
            val intent = Intent(this, OriginOtherImageActivity::class.java)
            intent.putExtra("path", url)
            startActivity(intent)
        } else if (documentType.equals("mp4", ignoreCase = true) || documentType.equals("3gp", ignoreCase = true) || documentType.equals(
                "mp3",
                ignoreCase = true
            ) || documentType.equals("wav", ignoreCase = true) || documentType.equals("aac", ignoreCase = true) || documentType.equals(
                "flac",
                ignoreCase = true
            )
        ) {
            // Audio formats (mp3, wav, aac, flac) also go to VideoPlayerActivity; its title is the
            // last path segment of the url.
            val intent = Intent(this, VideoPlayerActivity::class.java)
            intent.putExtra("url", url)
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            intent.putExtra("title", fileName)
            startActivity(intent)
        } else {
            // Formats not matched above go to the file reader; a failure is logged and shown as a
            // toast.
            try {
                // Reader options: "local" is "true", "style" is "1", and "menuData" is a JSON
                // object that holds only this app's package name.
                val map = HashMap<String, String>()
                map["local"] = "true"
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("pkgName", applicationContext.packageName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                map["style"] = "1"
                map["menuData"] = jsonObject.toString()
                // Other file types are opened with the TBS file reader; its result is ignored
                QbSdk.openFileReader(this, url, map, ValueCallback<String> { })
            } catch (e: Exception) {
                // Any exception thrown while opening is logged, and a "failed to open file" toast
                // is shown.
                Timber.i("----tbs----${e.message}")
                showToast("文件打开失败！")
            }
        }
    }

    /**
     * Builds one-element url and card-id lists and opens ShowOtherCardActivity at index 0.
     */
    private fun goShowImagesActivity(bean: TrafficFileBean?) {
        if (bean == null) return
        try {
            val list = ArrayList<String>()
            val cards = ArrayList<Int>()
            // If the icon text is empty, a toast with no text is shown and nothing is opened.
            if (TextUtils.isEmpty(bean.icon.toString())) {
                showToast("")
                return
            }
            list.add(bean.icon.toString())
            cards.add(bean.cardId)
            val intent = Intent(
                this,
                ShowOtherCardActivity::class.java
            )
            intent.putExtra("index", 0)
            // The ArrayLists are cast to Serializable so that putExtra uses its Serializable
            // overload.
            intent.putExtra("url", list as Serializable)
            intent.putExtra("cards", cards as Serializable)
            startActivity(intent)
        } catch (e: Exception) {
            // Any exception while building or starting the intent is only logged, so the tap then
            // has no visible effect.
            Timber.i("--------e=${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops EventBus from holding the destroyed activity and calling
        // onEventMainThread on it.
        EventBus.getDefault().unregister(this)
    }
}

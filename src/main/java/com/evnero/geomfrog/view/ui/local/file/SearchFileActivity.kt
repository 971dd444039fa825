/*
 * A screen for searching local files, listing the matches, and either queuing the selected files
 * for upload or returning their paths to the caller. A query goes to
 * LocalFileViewModel.searchFile, and each searchLiveData emission refills the adapter. The
 * selection lives in the companion's waitUploadLocalFiles. With style 0 or 2 the bottom bar sends
 * it to MyApp.uploadManager, using a folder from the intent or one picked in SelectLibActivity and
 * read back from GlobalData.selectFolder. Any other style adds the paths to
 * GlobalData.writeBoardFileLists. EventBus registration starts in initView and ends in onDestroy.
 */
package com.evnero.geomfrog.view.ui.local.file

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.databinding.ActivitySearchFileBinding
import com.evnero.geomfrog.model.bean.LocalFileBean
import com.evnero.geomfrog.model.event.ShowUploadPopupEvent
import com.evnero.geomfrog.view.adapter.LocalFileSearchSelectAdapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.LocalFileViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.tencent.smtt.sdk.QbSdk
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class SearchFileActivity : BaseActivity<ActivitySearchFileBinding>() {
    /**
     * openFileSource indexes this view model's searchList by the clicked adapter position.
     */
    private val localFileViewModel: LocalFileViewModel =
        ShareViewModelProvider.get(this, LocalFileViewModel::class.java)
    private var adapter: LocalFileSearchSelectAdapter? = null
    /**
     * Zero or less means no upload folder is set yet; the intent extras or the picker result fill
     * it in.
     */
    private var folderId = 0
    private var folderName: String? = null
    /**
     * Passed as the team flag to prepareFileUpload.
     */
    private var isTeam = false
    /**
     * 0 selects upload mode and any other value selects result mode; initView maps 2 to 0.
     */
    private var style = 0
    /**
     * Upper bound on the selection in result mode; it is 0 when the "max" extra is absent.
     */
    private var max = 0

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    companion object {
        // The selection lives in the companion, so it outlives this activity instance; the back
        // button, a finished upload and a returned result are what clear it.
        var waitUploadLocalFiles: MutableList<LocalFileBean> = ArrayList()

        var waitUploadLocalFilesLimit = 20
    }

    override fun initView(savedInstanceState: Bundle?) {
        style = intent.getIntExtra("style", 0)
        max = intent.getIntExtra("max", 0)
        if (style == 2) {
            style = 0
        }
        // Upload mode shows the folder and upload bar; result mode shows only the confirm button.
        if (style == 0) {
            binding.clFileSelectBottom.visibility = View.VISIBLE
            binding.llFileSelectResult.visibility = View.GONE
        } else {
            binding.clFileSelectBottom.visibility = View.GONE
            binding.llFileSelectResult.visibility = View.VISIBLE
        }
        // Needed so onEventMainThread receives ShowUploadPopupEvent; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Drops results left in the view model's searchList, so old matches are not shown or
        // indexed.
        localFileViewModel.searchList.clear()

        // registerForActivityResult must be called before the activity reaches STARTED, so it runs
        // here. The callback ignores the ActivityResult and reads the picked folder from
        // GlobalData.selectFolder.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> //判断是否选择了文件夹
            if (GlobalData.selectFolder != null) {
                // Missing fields fall back to id 0, name "" and teamFolder false.
                folderId = if (GlobalData.selectFolder?.folderId != null) GlobalData.selectFolder?.folderId!! else 0
                folderName = if (GlobalData.selectFolder?.name != null) GlobalData.selectFolder?.name else ""
                isTeam = if (GlobalData.selectFolder?.teamFolder != null) GlobalData.selectFolder?.teamFolder!! else false
                // Only a positive id uploads. For example, a folder with id 0 clears the label and
                // keeps the selection.
                if (folderId > 0) {
                    binding.tvFileSelectName.text = folderName
                    uploadWaitFiles(folderId, folderName ?: "")
                } else {
                    binding.tvFileSelectName.text = ""
                }
                // Reset so a later return from the picker without a choice does not reuse this
                // folder.
                GlobalData.selectFolder = null
            }
        }

        //判断是否传文件夹进来
        folderId = intent.getIntExtra("folderId", 0)
        folderName = intent.getStringExtra("folderName")
        isTeam = intent.getBooleanExtra("isTeamFolder", false)
        // With a folder preset from the intent, the upload button uploads directly and skips the
        // picker.
        if (folderId > 0) {
            binding.tvFileSelectName.text = folderName
        } else {
            binding.tvFileSelectName.text = ""
        }
        binding.llSearchFileBack.clickNoRepeat {
            waitUploadLocalFiles.clear()
            finish()
        }

        // Clears the query and the results both in the view model and on screen.
        binding.llSearchClean.clickNoRepeat {
            binding.etSearchContent.setText("")
            binding.llSearchClean.visibility = View.GONE
            binding.tvSearchBtn.visibility = View.GONE
            localFileViewModel.searchList.clear()
            adapter?.setList(ArrayList())
        }
        binding.tvSearchBtn.clickNoRepeat {
            startSearch()
            hideSoftInput(binding.etSearchContent)
        }
        // A search runs on the IME search action, on any key event with KEYCODE_UNKNOWN, or on
        // Enter key-down.
        binding.etSearchContent.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            Timber.i("----actionId=$actionId----=" + event?.keyCode)
            //判断是否是搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {
                startSearch()
                hideSoftInput(binding.etSearchContent)
            }
            // Returning true consumes every editor action, including ones that did not trigger a
            // search.
            true
        }
        binding.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The clear and search buttons show only while the field has text.
                if (binding.etSearchContent.text.toString().isNotEmpty()) {
                    binding.llSearchClean.visibility = View.VISIBLE
                    binding.tvSearchBtn.visibility = View.VISIBLE
                } else {
                    binding.llSearchClean.visibility = View.GONE
                    binding.tvSearchBtn.visibility = View.GONE
                }
            }
        })
        KeyboardUtils.showSoftInput(binding.etSearchContent)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvList.layoutManager = layoutManager
        adapter = LocalFileSearchSelectAdapter()
        binding.rvList.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            openFileSource(position)
        }
        adapter?.setCardSelectCheckLisenter(object : CardSelectCheckListener {
            override fun setCount(count: Int) {
                setSelectFilesCount(count)
            }
        })
        // Shows the size of a selection carried over from an earlier instance through the
        // companion list.
        setSelectFilesCount(waitUploadLocalFiles.size)
        // With no folder yet, the picker opens first and the launcher callback performs the
        // upload.
        binding.llFileSelectOk.setOnClickListener {
            if (waitUploadLocalFiles.size > 0) {
                if (folderId > 0) {
                    uploadWaitFiles(folderId, folderName ?: "")
                } else {
                    pickUploadFolder()
                }
            } else {
                showToast("你还没有选择文件！")
            }
        }
        binding.clFileSelectFolder.clickNoRepeat {
            pickUploadFolder()
        }
        // Result mode. For example, with max 9 and 10 files selected, a toast shows and the
        // selection stays. Otherwise the paths are added to GlobalData.writeBoardFileLists, the
        // selection is cleared and the screen closes.
        binding.llFileSelectResult.clickNoRepeat {
            if (waitUploadLocalFiles.size > 0) {
                if (waitUploadLocalFiles.size > max) {
                    showToast("最多只能选择" + max + " 个文件")
                    return@clickNoRepeat
                }
                for (bean in waitUploadLocalFiles) {
                    GlobalData.writeBoardFileLists.add(bean.path.toString())
                }
                waitUploadLocalFiles.clear()
                finish()
            } else {
                showToast("你还没有选择文件！")
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission replaces the adapter list through setData.
        localFileViewModel.searchLiveData.observe(this) { localFileBeans -> setData(localFileBeans) }
        localFileViewModel.getFiles()
    }

    /**
     * 开始搜索
     */
    private fun startSearch() {
        // The text is not trimmed, so a query of only spaces is still searched.
        val content = binding.etSearchContent.text.toString()
        if (TextUtils.isEmpty(content)) {
            showToast("请输入搜索关键字")
        } else {
            localFileViewModel.searchFile(content)
        }
    }

    private fun setData(localFileBeans: List<LocalFileBean>?) {
        // A null or empty result clears the list on screen, so it matches searchList.
        if (localFileBeans == null || localFileBeans.size == 0) {
            adapter?.setList(ArrayList())
            return
        }
        adapter?.setList(localFileBeans)
    }

    /**
     * 打开文件
     */
    private fun openFileSource(position: Int) {
        // This assumes the adapter shows searchList in the same order.
        val path = localFileViewModel.searchList[position].path
        // The suffix is the text after the last dot. With no dot, lastIndexOf returns -1 and the
        // whole path is used. A null path counts as "jpg". For example, "/a/b.PNG" gives "PNG",
        // which matches png ignoring case.
        val suffix = if (path != null) path.substring(path.lastIndexOf(".") + 1) else "jpg"

        if ("jpg".equals(suffix, ignoreCase = true) ||
            "png".equals(suffix, ignoreCase = true) ||
            "webp".equals(suffix, ignoreCase = true) ||
            "jpeg".equals(suffix, ignoreCase = true) ||
            "gif".equals(suffix, ignoreCase = true)
        ) {
            //查看原图
            val intent = Intent(this@SearchFileActivity, OriginImageActivity::class.java)
            intent.putExtra("path", path)
            startActivity(intent)
        } else {
            //tbs x5内核文件浏览
            tbsReadFile(path)
        }
    }

    /**
     * tbs x5内核文件浏览
     */
    private fun tbsReadFile(path: String?) {
        // Any failure to open the file reader is logged and shown as a toast.
        try {
            // Options map passed to QbSdk.openFileReader: local "true", style "1", and menuData as
            // JSON holding the app package name.
            val bundle = HashMap<String, String>()
            bundle["local"] = "true"

            val filterObj = JSONObject()
            // If put fails, the reader still opens, with menuData "{}".
            try {
                filterObj.put("pkgName", applicationContext.packageName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            bundle["style"] = "1"
            bundle["menuData"] = filterObj.toString()
            QbSdk.openFileReader(this, path, bundle, FileReaderCallback())
        } catch (e: Exception) {
            Timber.i("----tbs----" + e.message)
            showToast("文件打开失败！")
        }
    }

    /**
     * 选择上传目标文件夹
     */
    private fun pickUploadFolder() {
        // The chosen folder comes back through GlobalData.selectFolder in the launcher callback,
        // not through the result intent.
        val intent = Intent(this@SearchFileActivity, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }

    /**
     * 上传文件
     */
    private fun uploadWaitFiles(folderId: Int, folderName: String) {
        // With an empty selection the upload does nothing, and the screen stays open even after a
        // folder is picked.
        if (waitUploadLocalFiles.size == 0) return
        // Paths are copied out before the shared selection is cleared.
        val filePaths: MutableList<String> = ArrayList()
        for (localFileBean in waitUploadLocalFiles) {
            filePaths.add(localFileBean.path.toString())
        }
        // The team flag comes from the isTeam field, not from a parameter.
        MyApp.uploadManager.prepareFileUpload(folderId, folderName, isTeam, filePaths)
        waitUploadLocalFiles.clear()
        finish()
    }

    fun setSelectFilesCount(count: Int) {

    }

    /**
     * Removing all messages stops a pending delayed dismiss from running after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The no-argument Handler binds to the looper of the thread building the activity. Message 2
     * dismisses toastPopup and sets it to null.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 2) {
                if (toastPopup != null) {
                    toastPopup?.dismiss()
                    toastPopup = null
                }
            }
        }
    }

    /**
     * Shows the upload toast, then posts message 2 so the handler dismisses it after 3000 ms.
     */
    private fun showUploadPopup(showUpload: Boolean) {
        if (showUpload) {
            showUploadToast()
            handler.sendEmptyMessageDelayed(2, 3000)
        }
    }

    /**
     * EventBus calls this on the main thread, and the popup shows only while isActive is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowUploadPopupEvent) {
        if (isActive) {
            showUploadPopup(true)
        }
    }
}

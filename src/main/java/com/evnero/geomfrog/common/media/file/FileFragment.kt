/*
 * Shows a list of local files and lets the user act on each row in one of three ways. Tapping a
 * row opens the file in the QbSdk file reader, with this fragment as the callback. Tapping
 * `look_tv` sends that one path to the card edit screen with the folder ids and closes the host
 * activity. `showUploadAttendDialog` asks for confirmation before handing the path to the
 * presenter, whose `result()` call closes the activity. The file list comes in through the public
 * `setData`, and view updates happen only while `isForeground` is true.
 */
package com.evnero.geomfrog.common.media.file

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.LocalFileAdapter
import com.evnero.geomfrog.base.bean.FileInfoBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import kotlinx.android.synthetic.main.fragment_files_file.*
import org.json.JSONException
import org.json.JSONObject

/**
 * @ClassName FileFragment
 * @Description 文件Fragment
 */
class FileFragment : BaseFragment(), IFileContract.View, ValueCallback<String> {

    private var presenter: FilePresenter? = null
    private var adapter: LocalFileAdapter? = null

    var attentionDialog: AttentionDialog? = null
    /**
     * Both ids come from the fragment arguments and default to -1; `folderId` is exposed through
     * the view contract so the presenter can read it.
     */
    override var folderId = -1
        private set
    override var insideFolderId = -1
        private set
    private var data: List<FileInfoBean> = ArrayList()

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_files_file
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        folderId = arguments?.getInt("folderId", -1) ?: -1
        insideFolderId = arguments?.getInt("insideFolderId", -1) ?: -1
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        adapter = LocalFileAdapter()
        recyclerView.adapter = adapter
        presenter = FilePresenter()
        presenter?.attachView(this)
        presenter?.start()

        // `position` indexes `data`, which is the same list handed to the adapter in `setData`, so
        // each row maps to the matching entry.
        adapter?.setOnItemClickListener { _, _, position -> mContext?.let { openFileReader(it, data[position].path) } }
        adapter?.addChildClickViewIds(R.id.look_tv)
        adapter?.setOnItemChildClickListener { _, _, position ->
            var images = ArrayList<String>();
            images.add(data[position].getPath())

            ARouter.getInstance().build("/folder/CardPreviewEditActivity")
                .withStringArrayList("imagePath", images)
                .withInt("folderId", folderId)
                .withInt("insideFolderId", insideFolderId)
                .navigation(mContext)
            // The host activity is closed once navigation starts, so the user does not return to
            // this list.
            activity?.finish()
        }
    }
    /**
     * True from `onResume` to `onStop`; while it is false, `setData` leaves the views untouched.
     */
    private var isForeground = false
    override fun onResume() {
        super.onResume()
        isForeground = true
        // Redraws the current list on each resume; if the list is still empty, the scanning hint
        // is shown instead.
        setData("正在扫描本地文件...")
    }

    override fun onStop() {
        super.onStop()
        isForeground = false
    }

    private fun setData(hint: String) {
        if (!isForeground) return
        // An empty list shows the hint text and hides the list view.
        if (data.size === 0) {
            notice_tv.visibility = View.VISIBLE
            notice_tv.text = hint
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            notice_tv.visibility = View.GONE
            adapter?.setNewInstance(data as MutableList<FileInfoBean>)
        }
    }

    fun setData(data: List<FileInfoBean>?, hint: String) {
        // A null list keeps the previous data but still redraws with the new hint.
        if (data != null) this.data = data
        if (isForeground) setData(hint)
    }

    override fun result() { activity?.finish() }

    /**
     * Any earlier dialog is dismissed first so that only one stays open; `selectIndex` must be a
     * valid index into `data`.
     */
    fun showUploadAttendDialog(selectIndex: Int) {
        attentionDialog?.dismiss()
        attentionDialog = null
        mContext?.let { context ->
            val candidates = arrayOf("确定要上传该文件吗？", "取消", "确定")
            attentionDialog = AttentionDialog(context, candidates, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    // Only the right-hand button starts the upload; any other click just closes
                    // the dialog.
                    if (v.id == R.id.pop_select_right) {
                        val path = data[selectIndex].path
                        presenter?.uploadFile(path)
                    }
                }
            })
        }
    }

    fun openFileReader(context: Context, pathName: String) {

        val params: HashMap<String, String> = HashMap()
        // These options are passed as they are to `QbSdk.openFileReader`; `menuData` carries the
        // app package name as JSON.
        params["local"] = "true"

        val menuDataJson = JSONObject()
        try {
            menuDataJson.put("pkgName", context.applicationContext.packageName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        params["style"] = "1"

        params["menuData"] = menuDataJson.toString()

        val ret = QbSdk.openFileReader(context, pathName, params, this)
        // The return value is only logged.
        Log.i("---ret----", "---ret---=$ret")
    }

    override fun onReceiveValue(p0: String?) {
        // The reader's callback value is only logged.
        Log.i("---rv----", "---p0---=$p0")
    }
}

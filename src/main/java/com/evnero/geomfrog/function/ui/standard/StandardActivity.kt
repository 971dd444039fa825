/*
 * Lists building standards loaded by StandardPresenter and opens a chosen standard's source file.
 * Tapping a row stores the item's source in url and calls requestPermissin. Once storage access is
 * held, that method asks the presenter to resolve the source, and the presenter answers through
 * openFile. openFile passes the path to the QbSdk file reader, whose result comes back through
 * onReceiveValue. Tapping a row's save_tv view instead sends the source, as a one-entry list, to
 * another screen through ARouter. The presenter is attached in initData and detached in onDestroy.
 */
package com.evnero.geomfrog.function.ui.standard

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.StandardAdapter
import com.evnero.geomfrog.base.bean.StandardBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.function.R
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback

import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Registers this screen with ARouter under this path, so other modules can open it by path.
 */
@Route(path = "/function/StandardActivity")
class StandardActivity : BaseActivity(), IStandardContract.View, ValueCallback<String>,
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private var presenter: StandardPresenter? = null
    private var adapter: StandardAdapter? = null
    /**
     * Only the first two entries are ever requested or checked.
     */
    var PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_standard)
        initView()
        initData()
    }

    private fun initView() {
        //返回
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener { finish() }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvStandardList).layoutManager = layoutManager
        adapter = StandardAdapter()
        findViewById<RecyclerView>(R.id.rvStandardList).adapter = adapter
        // The adapter fires the child-click listener only for view ids registered here.
        adapter?.addChildClickViewIds(R.id.save_tv)
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val source = adapter?.getItem(i)?.source
            val urls = ArrayList<String>()
            if (source != null) urls.add(source)
            if (urls.size > 0) {
                // Both folder ids are sent as 0 alongside the one-entry list.
                ARouter.getInstance()
                    .build("/folder/CardPreviewEditActivity")
                    .withStringArrayList("imagePath", urls)
                    .withInt("folderId", 0)
                    .withInt("insideFolderId", 0)
                    .navigation(mContext)
            }
        }

        adapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            showToast("正在加载源文件，请稍等...")
            val source = adapter?.getItem(i)?.source
            // Kept in a field because permission callbacks that arrive later still need the chosen
            // source.
            url = source
            requestPermissin()
        }
    }


    /**
     * Holds the last tapped row's source; it stays null until a row is tapped.
     */
    private var url : String?=null

    private fun initData() {
        // Order matters: attachView must come first because start builds the download model from
        // the view's context, and start must come before getStandardList, since it creates the
        // model that the fetch uses. If start were skipped, the fetch would silently do nothing.
        presenter = StandardPresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getStandardList()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    override fun setData(list: MutableList<StandardBean>?) {
        if (list != null) {
            // A null list leaves the rows already shown unchanged.
            adapter?.setNewInstance(list)
        }
    }

    override fun openFile(path: String) {
        openFileReader(this, path)
    }
    //调用腾讯x5文档开始阅读
    fun openFileReader(context: Context, pathName: String?) {
        // The reader gets "local" = "true", "style" = "1" and a JSON menu entry holding this app's
        // package name.
        var result = HashMap<String, String>()
        result.put("local", "true")
        val localBundle = JSONObject()
        try {
            // JSONObject.put declares JSONException, so the error is caught here and the remaining
            // options are still sent.
            localBundle.put("pkgName", context.applicationContext.packageName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        result.put("style", "1")
        result.put("menuData", localBundle.toString())
        // Passes the reader settings and this activity as the callback; the reader's result arrives
        // in onReceiveValue.
        val ret = QbSdk.openFileReader(context, pathName, result, this)
        // The return code is only logged; no branch depends on it.
        Log.i("---ret----", "---ret---=" + ret)
    }
    /**
     * Receives the file reader's callback value, which is only logged.
     */
    override fun onReceiveValue(p0: String?) {
        Log.i("---rv----", "---p0---=" + p0)
    }

    @AfterPermissionGranted(100)
    fun requestPermissin() {
        if (hasPermissions()) {
            // Does nothing when no row has been tapped yet.
            url?.let { presenter?.downloadFile(it) }
        } else {
            // Request code 100 ties this request to the annotated method, which EasyPermissions
            // re-runs once both permissions are granted.
            EasyPermissions.requestPermissions(
                this, getString(R.string.request_permisson), 100,
                PERMISSIONS[0],PERMISSIONS[1]
            )
        }
    }

    //判断是否有权限
    fun hasPermissions(): Boolean {
        return EasyPermissions.hasPermissions(this, PERMISSIONS[0],PERMISSIONS[1])
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults,
            this
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        showToast("没有获取读写存储相关权限，无法浏览文件，请在手机设置权限里许可！")
    }

    /**
     * Left empty because the annotated requestPermissin re-runs and starts the download after a
     * full grant.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onRationaleAccepted(requestCode: Int) {
        // Checks again before downloading, since accepting the rationale does not itself grant
        // anything.
        if (hasPermissions()) url?.let { presenter?.downloadFile(it) }
    }

    override fun onRationaleDenied(requestCode: Int) {

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}

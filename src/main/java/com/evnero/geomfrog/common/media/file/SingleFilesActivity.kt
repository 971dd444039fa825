/*
 * Lists local files of the document type chosen by the type extra and opens them. Storage
 * permission is requested in onCreate and again in each onResume. A grant starts
 * FilesPresenter.search over the external storage root, and when the presenter calls result() the
 * list for the current type is fetched from it and shown. A row tap opens the file in the QbSdk
 * reader, and the look_tv child sends its path to the card preview editor and closes the screen.
 * The search bar opens SearchFilesActivity with the same folder ids.
 */
package com.evnero.geomfrog.common.media.file

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.LocalFileAdapter
import com.evnero.geomfrog.base.bean.FileInfoBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback

import org.json.JSONException
import org.json.JSONObject

@Route(path = "/common/SingleFilesActivity")
class SingleFilesActivity : BaseActivity(), IFilesContract.View, ValueCallback<String> {
    private var presenter: FilesPresenter? = null
    private var adapter: LocalFileAdapter? = null
    /**
     * Set by result(); once true, later grants from onResume no longer start a scan.
     */
    private var isResult = false
    /**
     * Null until result() runs, so a row tap before then passes a null path to the reader.
     */
    private var data: List<FileInfoBean>? = null
    var attentionDialog: AttentionDialog?=null
    /**
     * Chooses both the title and the presenter list that result() shows; a missing extra defaults
     * to -1001, the PDF list.
     */
    var type = 0
    private var folderId = -1
    private var insideFolderId = -1
    /**
     * Keeps the jump to the permission settings page to once per activity instance, so a permanent
     * denial does not reopen it on every onResume.
     */
    private var settingsOpened = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_files)
        type = intent.getIntExtra("type", -1001)
        folderId = intent.getIntExtra("folderId", 0)
        insideFolderId = intent.getIntExtra("insideFolderId", 0)
        checkStorageManagerPermission()
        initView()
        initData()
    }

    private fun checkStorageManagerPermission() {
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    search()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // never is true for a permanent denial. The user is sent to the app's
                    // permission settings once, and onResume asks again on return.
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        if (!settingsOpened) {
                            settingsOpened = true
                            XXPermissions.startPermissionActivity(this@SingleFilesActivity, permissions)
                        }
                    } else {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }
            })
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener { finish() }
        // A type outside -1001 to -1007 leaves the title as the layout sets it.
        when(type) {
            -1001->findViewById<TextView>(R.id.titleTv).setText("PDF")
            -1002->findViewById<TextView>(R.id.titleTv).setText("WORD")
            -1003->findViewById<TextView>(R.id.titleTv).setText("EXCEL")
            -1004->findViewById<TextView>(R.id.titleTv).setText("PPT")
            -1005->findViewById<TextView>(R.id.titleTv).setText("TXT")
            -1006->findViewById<TextView>(R.id.titleTv).setText("DWG")
            -1007->findViewById<TextView>(R.id.titleTv).setText("AI")

        }
        val lm = LinearLayoutManager(mContext)
        lm.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = lm
        adapter = LocalFileAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        adapter?.setOnItemClickListener { adapter, view, position ->
            val path = data?.get(position)?.path
            mContext?.let {
                openFileReader(it, path)
            }
        }
        adapter?.addChildClickViewIds(R.id.look_tv)
        // The tapped row's path, if present, becomes a one-element list for the preview screen;
        // with no data the list stays empty.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
           var list= mutableListOf<String>()
            data?.get(position)?.path?.let { list.add(it) }
            ARouter.getInstance().build("/folder/CardPreviewEditActivity")
                .withStringArrayList("imagePath", list as ArrayList)
                .withInt("folderId", folderId)
                .withInt("insideFolderId", insideFolderId)
                .navigation(mContext)
            finish()

        }
        // The search screen reads these extras with a default of 0.
        findViewById<RelativeLayout>(R.id.rlFilesSearch).setOnClickListener {
            val intent = Intent(this, SearchFilesActivity::class.java)
            intent.putExtra("folderId", folderId)
            intent.putExtra("insideFolderId", insideFolderId)
            startActivity(intent)
        }

    }



    private fun initData() {
        presenter = FilesPresenter()
        presenter?.attachView(this)
        presenter?.start()

    }

    /**
     * Checking again on every resume also covers the return from the settings page.
     */
    override fun onResume() {
        super.onResume()
        checkStorageManagerPermission()
    }

    override fun onDestroy() {
        presenter?.finidhThread()
        presenter?.detachView()
        super.onDestroy()
    }

    private fun search() {
        if (!isResult) {
            showToast("正在扫描本地文件...")
            // The scan starts at the external storage root path.
            val path = Environment.getExternalStorageDirectory().toString()
            presenter?.search(path)
        }
    }

    /**
     * Same reader call as on the search screen: local and style are fixed, menuData holds the
     * package name as JSON, and the return code is only logged.
     */
    fun openFileReader(context: Context, pathName: String?) {
        val params = HashMap<String, String>()
        params["local"] = "true"
        val localBundle = JSONObject()
        try {
            localBundle.put("pkgName", context.applicationContext.packageName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        params["style"] = "1"
        params["menuData"] = localBundle.toString()
        val ret = QbSdk.openFileReader(context, pathName, params, this)
        Log.i("---ret----", "---ret---=$ret")
    }

    override fun onReceiveValue(p0: String?) {
        Log.i("---rv----", "---p0---=$p0")
    }

    override fun result() {
        isResult = true
        // Picks the presenter list that matches type, so -1003 takes getExcelData(). An unknown
        // type leaves data unchanged, so the adapter gets null if no list was set before.
        when (type) {
            -1001 ->data=presenter?.getPdfData()
            -1002->data= presenter?.getWordData()
            -1003->data=presenter?.getExcelData()
            -1004->data=presenter?.getPptData()
            -1005->data=presenter?.getTxtDate()
            -1006->data=presenter?.getDwgDate()
            -1007->data=presenter?.getAIDate()
        }
        adapter?.setNewInstance(data as MutableList<FileInfoBean>?)
    }

    override fun backActivity() {
        finish()
    }

}

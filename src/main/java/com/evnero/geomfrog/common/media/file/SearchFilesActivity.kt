/*
 * Lets the user search files by keyword and act on a result. A keyword from the search button or
 * the Enter key goes to SearchFilePresenter.searchFiles. The presenter answers through
 * setSearchResultData, which gives the same list to the data field and to the adapter. Tapping a
 * row sends its path to the card preview editor through ARouter and closes this screen, while the
 * look_tv child opens the file in the QbSdk reader. The presenter is created only after initView,
 * so the listeners set there reach it through ?. calls.
 */
package com.evnero.geomfrog.common.media.file

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.LocalFileAdapter
import com.evnero.geomfrog.base.bean.FileInfoBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.R
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback

import org.json.JSONException
import org.json.JSONObject

class SearchFilesActivity : BaseActivity(), ISearchFileContract.View, ValueCallback<String> {
    /**
     * Null until initData runs, and each call goes through ?., so a search started before then
     * does nothing.
     */
    private var presenter: SearchFilePresenter? = null
    /**
     * Adapter positions index into this list, so it must hold the items the adapter shows;
     * setSearchResultData gives it the list it hands to the adapter.
     */
    private var data = mutableListOf<FileInfoBean>()
    private var adapter: LocalFileAdapter? = null
    /**
     * Both ids start at -1, but onCreate replaces them with the intent extras, which default to 0
     * when absent; they are forwarded to the preview screen and returned through the View
     * contract.
     */
    private var folderId = -1
    private var insideFolderId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_files)
        folderId = intent.getIntExtra("folderId", 0)
        insideFolderId = intent.getIntExtra("insideFolderId", 0)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tvSearchResult).setOnClickListener {
            val keyword = findViewById<EditText>(R.id.etSearchContent).text.toString()
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入搜索关键字！")
            } else {
                presenter?.searchFiles(keyword)
            }
        }
        findViewById<RelativeLayout>(R.id.rlSearchClose).setOnClickListener {
            findViewById<EditText>(R.id.etSearchContent).setText("")
        }
        val lm = LinearLayoutManager(this)
        lm.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvSearchList).layoutManager = lm
        adapter = LocalFileAdapter()
        findViewById<RecyclerView>(R.id.rvSearchList).adapter = adapter

        // Setting a click listener again replaces the one set earlier in this method, so this
        // handler, which also empties the shown list, is the one that runs; the same holds for the
        // search button below.
        findViewById<RelativeLayout>(R.id.rlSearchClose).setOnClickListener {
            findViewById<EditText>(R.id.etSearchContent).setText("")
            adapter?.setNewInstance(mutableListOf())
        }
        findViewById<TextView>(R.id.tvSearchResult).setOnClickListener {
            val keyword = findViewById<EditText>(R.id.etSearchContent).text.toString()
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入搜索内容")
            } else {
                presenter?.searchFiles(keyword)
            }
        }
        findViewById<EditText>(R.id.etSearchContent).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The close and search buttons show only while there is text; emptying the field also
            // drops the old results from data and the adapter.
            override fun afterTextChanged(s: Editable?) {
                val keyword = findViewById<EditText>(R.id.etSearchContent).text.toString()
                if (TextUtils.isEmpty(keyword)) {
                    findViewById<RelativeLayout>(R.id.rlSearchClose).visibility = View.GONE
                    findViewById<TextView>(R.id.tvSearchResult).visibility = View.GONE
                    data.clear()
                    adapter?.setNewInstance(mutableListOf())
                } else {
                    findViewById<RelativeLayout>(R.id.rlSearchClose).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvSearchResult).visibility = View.VISIBLE
                }
            }

        })
        // Only events whose key code is Enter are handled, so an action that arrives with a null
        // event does nothing. The search runs on ACTION_DOWN, while the keyboard is hidden for
        // both the down and the up event.
        findViewById<EditText>(R.id.etSearchContent).setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val keyword = findViewById<EditText>(R.id.etSearchContent).text.toString()
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索内容")
                    } else {
                        presenter?.searchFiles(keyword)
                    }
                }
                hideSoftInput(findViewById(R.id.etSearchContent))
            }
            // Returning false leaves the event unconsumed, so the field's default handling still
            // runs.
            false
        }
        showSoftInput(findViewById(R.id.etSearchContent))
    }

    private fun initData() {
        presenter = SearchFilePresenter()
        presenter?.attachView(this)
        presenter?.start()

        // The preview screen takes a string array list, so the tapped path is wrapped in a
        // one-element list; mutableListOf yields an ArrayList on the JVM, so the cast holds.
        adapter?.setOnItemClickListener { adapter, view, position ->

            val list = mutableListOf<String>()
            list.add(data[position].path)
            ARouter.getInstance().build("/folder/CardPreviewEditActivity")
                .withStringArrayList("imagePath", list as ArrayList)
                .withInt("folderId", folderId)
                .withInt("insideFolderId", insideFolderId)
                .navigation()
            // Finishing after navigation means that pressing back on the preview skips this
            // screen.
            finish()

        }
        // Only taps on look_tv reach the child listener, which opens the file in the reader
        // instead of the preview.
        adapter?.addChildClickViewIds(R.id.look_tv)
        adapter?.setOnItemChildClickListener{ adapter,  view,position ->
            val path = data[position].path
            mContext?.let {
                openFileReader(it, path)
            }

        }
    }

    override fun getFolderId(): Int {
        return folderId
    }

    override fun getInsideFolderId(): Int {
        return insideFolderId
    }

    override fun result() {
        finish()
    }

    /**
     * A null list counts as no results: data is cleared and the adapter gets a new empty list.
     * Otherwise data and the adapter share the given list, so item clicks read the right path.
     */
    override fun setSearchResultData(list: MutableList<FileInfoBean>?) {
        list?.let {
            data = it
            adapter?.setNewInstance(it)
        }?:let {
            data.clear()
            adapter?.setNewInstance(mutableListOf())
        }
    }
    /**
     * The prepared params, pathName and this callback are passed to QbSdk.openFileReader. Its
     * outcome is logged here and the reader's reply comes back through onReceiveValue.
     */
    fun openFileReader(context: Context, pathName: String?) {
        // local and style are fixed, and menuData carries this app's package name as a one-field
        // JSON object.
        val params = HashMap<String, String>()
        params["local"] = "true"
        val localBundle = JSONObject()
        // A JSONException is only printed; the reader is still opened.
        try {
            localBundle.put("pkgName", context.applicationContext.packageName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        params["style"] = "1"
        params["menuData"] = localBundle.toString()
        // The return code is only logged, and nothing branches on it.
        val ret = QbSdk.openFileReader(context, pathName, params, this)
        Log.i("---ret----", "---ret---=$ret")
    }

    override fun onReceiveValue(p0: String?) {
        Log.i("---rv----", "---p0---=$p0")
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }
}

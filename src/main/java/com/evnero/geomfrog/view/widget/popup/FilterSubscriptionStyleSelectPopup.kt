/*
 * Builds a popup with two clickable text views and a vertical RecyclerView, which lists options
 * parsed with Gson from an embedded JSON tree. The constructor inflates the layout, looks up the
 * views, hands the caller's preselected items and the parsed child options to a
 * FilterStyleAdapter, and routes clicks on both text views to the supplied OnItemClickListener.
 * The caller reads the current selection back through getSelectList. Construction also starts a
 * download of a JSON file named after themeId into the app's files directory; when the download
 * finishes, the file is read into a string and logged.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.model.bean.AttributeListBean
import com.evnero.geomfrog.model.bean.SubscriptionAttributeBean
import com.evnero.geomfrog.view.adapter.FilterStyleAdapter
import com.google.gson.Gson

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.io.FileInputStream
import java.nio.charset.Charset

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

import rxhttp.wrapper.param.RxHttp

import timber.log.Timber

/**
 * selectList is given to the adapter as the starting selection, themeId names the file to
 * download, and listener receives every click on the two text views.
 */
class FilterSubscriptionStyleSelectPopup(
    context: Context,
    selectList: MutableList<SubscriptionAttributeBean>,
    themeId:String,
    listener: OnItemClickListener
) : BasePopupWindow(context),View.OnClickListener  {

    /**
     * Delegates.notNull makes a read before assignment throw IllegalStateException, so these three
     * views must only be touched after the init block has assigned them.
     */
    private var tvPopupResult:TextView by Delegates.notNull()
    private var tvPopupCancel:TextView by Delegates.notNull()
    private var rvPopupList :RecyclerView by Delegates.notNull()

    /**
     * Replaced by the parsed children in init, and stays empty if parsing throws or yields no
     * children.
     */
    private var list:MutableList<SubscriptionAttributeBean> = mutableListOf()

    /**
     * A single root object whose children array holds the options; each child repeats one string
     * in id, name and value and points its pId at the root's id. Gson maps the root to
     * AttributeListBean and the array to its children.
     */
    private val json = "{\n" +
            "      \"id\": \"风格\",\n" +
            "      \"name\": \"风格\",\n" +
            "      \"pId\": \"\",\n" +
            "      \"value\": \"风格\",\n" +
            "      \"children\": [\n" +
            "        {\n" +
            "          \"id\": \"欧式\",\n" +
            "          \"name\": \"欧式\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"欧式\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"新古典\",\n" +
            "          \"name\": \"新古典\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"新古典\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"北欧\",\n" +
            "          \"name\": \"北欧\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"北欧\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"简欧\",\n" +
            "          \"name\": \"简欧\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"简欧\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"地中海\",\n" +
            "          \"name\": \"地中海\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"地中海\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"英式\",\n" +
            "          \"name\": \"英式\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"英式\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"法式\",\n" +
            "          \"name\": \"法式\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"法式\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"美式\",\n" +
            "          \"name\": \"美式\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"美式\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"日式\",\n" +
            "          \"name\": \"日式\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"日式\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"港式\",\n" +
            "          \"name\": \"港式\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"港式\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"中式\",\n" +
            "          \"name\": \"中式\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"中式\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"新中式\",\n" +
            "          \"name\": \"新中式\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"新中式\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"东南亚\",\n" +
            "          \"name\": \"东南亚\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"东南亚\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"loft\",\n" +
            "          \"name\": \"loft\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"loft\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"现代\",\n" +
            "          \"name\": \"现代\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"现代\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"田园&自然乡村\",\n" +
            "          \"name\": \"田园&自然乡村\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"田园&自然乡村\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"工业风\",\n" +
            "          \"name\": \"工业风\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"工业风\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"后现代\",\n" +
            "          \"name\": \"后现代\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"后现代\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"侘寂\",\n" +
            "          \"name\": \"侘寂\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"侘寂\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"轻奢\",\n" +
            "          \"name\": \"轻奢\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"轻奢\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"混搭\",\n" +
            "          \"name\": \"混搭\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"混搭\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"夜店风\",\n" +
            "          \"name\": \"夜店风\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"夜店风\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"其它\",\n" +
            "          \"name\": \"其它\",\n" +
            "          \"pId\": \"风格\",\n" +
            "          \"value\": \"其它\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"key\": \"style\"\n" +
            "    }"

    /**
     * Set from the constructor's listener in init; onClick checks it before forwarding.
     */
    private var mListener: OnItemClickListener? = null

    /**
     * Both text views share this handler, so the listener gets the clicked View itself and must
     * tell the two apart by its id.
     */
    override fun onClick(v: View?) {
        if (v!=null&&mListener!=null){
            mListener?.setOnItemClick(v)
        }
    }


    /**
     * Holds both the option list and the selection, so getSelectList depends on it being created
     * in init.
     */
    private var adapter:FilterStyleAdapter? = null

    /**
     * setContentView must run before the findViewById calls, because the views come from the
     * inflated layout. getJsonData only starts an asynchronous download, so the rest of init runs
     * without waiting for it.
     */
    init {
        setContentView(createPopupById(R.layout.popup_filter_format))
        getJsonData(themeId)
        mListener = listener

        tvPopupResult = findViewById(R.id.tvPopupResult)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        rvPopupList = findViewById(R.id.rvPopupList)

        tvPopupResult.setOnClickListener(this)
        tvPopupCancel.setOnClickListener(this)

        // Gives the list a vertical LinearLayoutManager so the options stack top to bottom.
        val manager = LinearLayoutManager(context).also { it.orientation = RecyclerView.VERTICAL }
        rvPopupList.layoutManager = manager
        adapter = FilterStyleAdapter()
        rvPopupList.adapter = adapter

        // A parse failure is only logged, and list stays empty, so the popup then shows no
        // options. If children is null, the elvis operator also falls back to an empty list.
        try {
            Timber.i("--------j=${json}")
            val j = Gson().fromJson(json,AttributeListBean::class.java)
            list = j.children?: mutableListOf()
            Timber.i("--------l=${list.size}")
        }catch (e:Exception){
            Timber.i("--------le=${e.message}")
        }

        // The caller's selectList object itself is passed to the adapter, before the option list
        // is set.
        adapter?.setSelectData(selectList)
        adapter?.setList(list)

        // The popup background is set to the transparent colour resource, so no tinted backdrop
        // shows behind the content.
        setBackgroundColor(context.resources.getColor(R.color.transparent))

    }


    /**
     * Falls back to a new empty list when the adapter or its selectList is null, so callers never
     * receive null.
     */
    fun getSelectList():MutableList<SubscriptionAttributeBean>{
        return adapter?.selectList?: mutableListOf()
    }


    //下载json文件并读取
    private fun getJsonData(themeId:String){
        // The target path is the app files directory plus the themeId and ".json"; for example,
        // themeId "12" gives ".../files/12.json".
        val path = MyApp.instance.filesDir.path+"/"+themeId+".json"
        // asDownload writes the response body to path, and its lambda gets progress updates
        // delivered on the Android main thread.
        RxHttp.get("https://www.assets-host.example/static/attribute/${themeId}.json")
            .asDownload(path, AndroidSchedulers.mainThread()) {
                it?.progress //下载进度回调
            }
            .subscribe({
                Timber.i("----path=${it}")
                loadJsonData(path)
            },{ e ->
                Log.i("---path-error---","${e.message}")
            })
    }

    /**
     * Reads the file in a single read into a buffer sized by available(), then decodes it with the
     * platform default charset. If opening or reading fails, the inner catch gives an empty
     * string, and the result is only logged.
     */
    private fun loadJsonData(path:String){
        try {
            val jsonString: String =
                try {
                    FileInputStream(path).use { inputStream ->
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    String(buffer, Charset.defaultCharset())
                    }
                } catch (e: Exception) {
                    ""
                }
            Timber.i("--------json====${jsonString}")
        }catch (e:Exception){

        }

    }

}

/*
 * Fetches a theme's attribute JSON, turns it into filter tabs with a child list per tab, and
 * publishes the tabs to observers. getJsonData downloads the file to the cache, and on success
 * loadJsonData reads it back as text and hands it to initData. initData rebuilds filterData and
 * attributeMap together, so a tab's id is also its key in the map. Each step runs in its own
 * viewModelScope coroutine, and read or parse failures are caught silently.
 */
package com.evnero.geomfrog.viewmodel.request

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.bean.AttributeRootBean
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.evnero.geomfrog.model.bean.SubscriptionAttributeBean
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.RxHttp
import timber.log.Timber
import java.io.FileInputStream
import java.nio.charset.Charset

class SubscriptionAttributeViewModel : CommonViewModel() {
    /**
     * After initData, index 0 is a fixed entry and the rest follow the parsed attribute order.
     */
    var filterData: MutableList<FolderFilterBean> = mutableListOf()
    /**
     * Keyed by the same id strings as the filterData entries after the first.
     */
    var attributeMap: MutableMap<String, List<SubscriptionAttributeBean>> = mutableMapOf()
    val attributeLiveData = MutableLiveData<List<FolderFilterBean>>()

    // Downloads the theme's attribute file into the cache dir, then parses it
    fun getJsonData(themeId: String) {
        viewModelScope.launch {
            // The download target is the same path loadJsonData reads back, so both must agree.
            val path = "${MyApp.instance.cacheDir.path}/${themeId}.json"
            RxHttp.get("https://files.example/static/attribute/${themeId}.json")
                .asDownload(path, AndroidSchedulers.mainThread()) { progress ->
                    progress?.progress
                }.subscribe({
                    Timber.i("----path=${it}")
                    loadJsonData(path)
                }, {
                    Log.i("---path-error---", it.message.toString())
                })
        }
    }

    fun loadJsonData(path: String) {
        viewModelScope.launch {
            try {
                var json = ""
                try {
                    FileInputStream(path).use { inputStream ->
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        json = buffer.toString(Charset.defaultCharset())
                    }
                    initData(json)
                } catch (e: Exception) {
                }
                Timber.i("--------json====${json}")
            } catch (e: Exception) {
            }
        }
    }

    fun initData(json: String) {
        viewModelScope.launch {
            // An empty result leaves the previous tabs and map untouched.
            if (TextUtils.isEmpty(json)) return@launch
            try {
                attributeMap.clear()
                filterData.clear()
                filterData.add(FolderFilterBean("大小", "大小"))
                val attributeRootBean = Gson().fromJson(json, AttributeRootBean::class.java)
                attributeRootBean.attribute?.forEach {
                    val filterBean = FolderFilterBean(it.id.toString(), it.name)
                    filterData.add(filterBean)
                    // Null children become an empty list, so each tab id has a map entry; a
                    // repeated id overwrites the earlier children but still adds another tab.
                    attributeMap[it.id.toString()] = it.children ?: arrayListOf()
                }
                // Posts the same list instance that later initData calls clear and refill.
                attributeLiveData.value = filterData
            } catch (e: Exception) {
            }
        }
    }

}

/*
 * Turns subscription ids into a breadcrumb path and looks up one subscription's labels and key,
 * reading both from the shared GlobalData.subscriptionContentMap. handleContent rebuilds paths and
 * posts it through pathLiveData. getLabelAndKey fills labels and key, then signals labelLiveData
 * so observers read those fields. Each call runs in its own viewModelScope coroutine.
 */
package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.bean.PathBean
import kotlinx.coroutines.launch

class SubscriptionPathViewModel : CommonViewModel() {

    var labels: List<String> = ArrayList()
    var key: List<String> = ArrayList()

    val labelLiveData = MutableLiveData<Boolean>()

    var paths: MutableList<PathBean> = ArrayList()
    val pathLiveData = MutableLiveData<MutableList<PathBean>>()

    /**
     * Ids absent from the map are skipped, so the path can be shorter than ids; for example, ids
     * [a, b, c] with b missing gives two beans, with c marked last.
     */
    fun handleContent(ids: ArrayList<String>) {
        viewModelScope.launch {
            paths.clear()
            ids.forEach {
                if (GlobalData.subscriptionContentMap.containsKey(it)) {
                    val content = GlobalData.subscriptionContentMap[it]
                    val name = content?.name

                    val pathBean = PathBean(it, name, false)
                    // Indexed content is shown under its source's name
                    if (!TextUtils.isEmpty(content?._index)) {
                        pathBean.name = content?._source?.name
                        pathBean.isResource = true
                    }
                    paths.add(pathBean)
                }
            }
            // last() throws on an empty list, so it is guarded; an empty path is still posted.
            if (paths.size > 0) {
                paths.last().isLast = true
            }
            // The same list instance is posted each time, because handleContent clears and refills
            // it rather than replacing it.
            pathLiveData.value = paths
        }
    }

    fun getLabelAndKey(id: String) {
        viewModelScope.launch {
            // An unknown id leaves labels and key unchanged and posts nothing.
            if (GlobalData.subscriptionContentMap.containsKey(id)) {
                val content = GlobalData.subscriptionContentMap[id]
                // A null entry or a null field falls back to an empty list.
                labels = content?.labels ?: ArrayList()
                key = content?.key ?: ArrayList()
                labelLiveData.value = true
            }
        }
    }

}

/*
 * Loads a subscription page for a theme: its info, its content nodes page by page, a discount-code
 * redemption and one folder's details. Each request launches a coroutine in viewModelScope, calls
 * LibRepository and posts the result to its own LiveData. On most failures the request goes to the
 * inherited handleNetError. Node loading keeps state across calls: nodes collects every page
 * fetched so far, while nodeLiveData carries only the latest page.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.DiscountBean
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch
import org.json.JSONObject

class SubscriptionFolderViewModel : CommonViewModel() {
    /**
     * Built on first use, so the repository is only created once a request is made.
     */
    private val libRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }

    /**
     * Holds the last successful info result; it is posted unchanged to subscriptionLiveData.
     */
    var subscriptionBean: SubscriptionInfoBean? = null
    var subscriptionLiveData: MutableLiveData<SubscriptionInfoBean?> =
        MutableLiveData<SubscriptionInfoBean?>()
    var nodeCountLiveData = MutableLiveData<Int>()
    /**
     * Running list of all pages loaded since the last page 0 request.
     */
    var nodes = mutableListOf<SubscriptionContentBean>()
    val nodeLiveData = MutableLiveData<MutableList<SubscriptionContentBean>>()
    val discountLiveData = MutableLiveData<DiscountBean>()

    var subscriptionFolderLiveData = MutableLiveData<SubscriptionContentBean>()

    /**
     * 请求订阅页面信息
     */
    fun requestSubscriptionInfo(themeId: String) {
        viewModelScope.launch {
            when (val results =
                libRepository.getSubscriptionInfo("get2", GlobalData.uid, themeId)) {
                is Results.Success -> {
                    subscriptionBean = results.data
                    subscriptionLiveData.value = subscriptionBean
                }

                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 请求订阅页面节点内容，每次读取 20 个
     */
    fun requestSubscriptionContents(_id: String, page: Int) {
        viewModelScope.launch {
            when (val results = libRepository.getSubscriptionContent(
                "get2",
                GlobalData.uid,
                _id,
                page,
                20
            )) {
                is Results.Success -> {
                    // Page 0 means a fresh load, so earlier pages are dropped before this page is
                    // appended.
                    if (page == 0) {
                        nodes.clear()
                    }
                    val arrays = mutableListOf<SubscriptionContentBean>()
                    // The total count is posted before this page's items are processed, and is
                    // posted even when the page is empty.
                    nodeCountLiveData.value = results.data.content_count
                    results.data.content?.let { list ->
                        if (list.isNotEmpty()) {
                            list.forEach { contentBean ->
                                arrays.add(contentBean)
                                //将跳转详情页面的数据放到内存中
                                GlobalData.putSubscriptionContentBean(contentBean)
                            }
                        }
                    }
                    nodes.addAll(arrays)
                    // Only this page is emitted, not the whole nodes list. For example, after page
                    // 0 and page 1 with 20 items each, nodes holds 40 but observers receive 20, so
                    // they must append.
                    nodeLiveData.value = arrays
                }

                is Results.Failure -> {
                    // On failure the accumulated list is emptied and posted, so observers see an
                    // empty list instead of stale items.
                    nodes.clear()
                    nodeLiveData.value = nodes
                    handleNetError(results)
                }
            }
        }
    }

    /**
     * 兑换优惠码
     * @param type    请求类型
     * @param content 优惠码
     */
    fun discountCode(type: String, content: String) {
        viewModelScope.launch {
            when (val results = libRepository.discountCode(type, uid, content)) {
                is Results.Success -> {
                    discountLiveData.value = results.data
                }
                is Results.Failure -> {
                    // A fixed "invalid code, redemption failed" toast is shown in place of
                    // handleNetError.
                    toastDataState.value = "优惠码错误，兑换失败！"
                }
            }
        }
    }


    /**
     * 按文件夹 ID 请求订阅文件夹信息，取返回列表中的第一个
     */
    fun requestSubscriptionFolderInfo(themeId: String?, id: String) {
        viewModelScope.launch {
            // The filter is a JSON object with the single key folderid, for example
            // {"folderid":"42"}.
            val jsonObject = JSONObject()
            jsonObject.put("folderid", id)
            val json = jsonObject.toString()

            // Requests page 0 with up to 1000 entries, but only the first returned folder is used.
            when (val results =
                libRepository.getSubscriptionFilterFolder(themeId, "folder", GlobalData.uid, json, 0, 1000)) {
                is Results.Success -> {
                    val subInfo = results.data
                    subInfo.folder?.let {
                        // A null or empty folder list posts nothing, so observers get no update.
                        if (it.isNotEmpty()){
                            subscriptionFolderLiveData.value = it[0]
                        }
                    }
                }

                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

}

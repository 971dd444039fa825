/*
 * Loads subscription data through LibRepository in viewModelScope coroutines and publishes the
 * results to LiveData for observers. The subscribed-list fetch wraps each folder in a FirstNode,
 * keeps a running nodeData cache across pages, and indexes folders by theme id in spaceMap.
 * searchSubscriptionInfoBean reads only that map, so it finds a theme only after a list fetch has
 * loaded it. Network failures go to handleNetError.
 */
package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.bean.SubscriptionSpaceListBean
import com.evnero.geomfrog.model.repository.LibRepository
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.launch

class SubscriptionViewModel : CommonViewModel() {

    /** 使用Lazy延迟创建仓库 */
    private val libRepository: LibRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LibRepository() }

    /**
     * Keyed by theme_id as a string; a later page overwrites an entry with the same id, and no
     * code here clears the map.
     */
    var spaceMap = mutableMapOf<String, SubscriptionInfoBean>()
    /**
     * Holds the nodes of every page loaded so far; page 0 replaces it and later pages append to
     * it.
     */
    var nodeData = mutableListOf<BaseNode>()
    /**
     * Emits only the latest page's nodes, not the whole nodeData.
     */
    val nodeLiveData = MutableLiveData<List<BaseNode>>()
    val contentLiveData = MutableLiveData<List<SubscriptionInfoBean>>()
    var subscriptionLiveData = MutableLiveData<SubscriptionInfoBean>()
    // 订阅主题列表
    val findLiveData = MutableLiveData<List<SubscriptionInfoBean>>()
    // 设置订阅
    val setLiveData = MutableLiveData<Boolean>()


    /**
     * 获取我的订阅列表
     */
    fun getMySubscriptionList(page: Int) {
        viewModelScope.launch {
            // The page size is fixed at 20, and the uid is read from GlobalData at call time.
            val response = libRepository.getMySubscriptionList(page, 20, GlobalData.uid)
            when(response) {
                is Results.Success -> {
                    val list = mutableListOf<BaseNode>()
                    // A null folders list gives an empty page and adds nothing to spaceMap.
                    response.data.folders?.forEach { space ->
                        val node = FirstNode(mutableListOf(), space)
                        node.subscribed_status = space.subscribed_status
                        list.add(node)
                        // 存储信息方便查找
                        if (!TextUtils.isEmpty(space.theme_id)) {
                            spaceMap[space.theme_id.toString()] = space
                        }
                    }
                    // 缓存空间信息
                    when(page) {
                        0 -> nodeData = list
                        else -> nodeData.addAll(list)
                    }
                    nodeLiveData.value = list
                    // Passes on the raw folders, which may be null.
                    contentLiveData.value = response.data.folders
                }
                is Results.Failure -> {
                    // A failed request drops the nodes cached from earlier pages, but spaceMap
                    // keeps its entries.
                    nodeData.clear()
                    nodeLiveData.value = mutableListOf()
                    handleNetError(response)
                }
            }
        }
    }

    /**
     * 根据主题id查询主题信息
     */
    fun searchSubscriptionInfoBean(themeId: String) {
        viewModelScope.launch {
            // An unknown id posts null, so observers get an answer for a miss too.
            if (spaceMap.containsKey(themeId)) {
                subscriptionLiveData.value = spaceMap[themeId]
            } else {
                subscriptionLiveData.value = null
            }
        }
    }

    /**
     * 获取我的订阅空间内容
     */
    fun requestSubscriptionContents(_id: String, page: Int) {
        viewModelScope.launch {
            val response = libRepository.getSubscriptionContent("get2", GlobalData.uid, _id, page, 20)
            when(response) {
                is Results.Success -> {

                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    /**
     * 获取订阅主题列表
     */
    fun getFindSubscriptionList(page: Int) {
        viewModelScope.launch {
            val response = libRepository.getFindSubscriptionList("themelist", GlobalData.uid, "1", page, 20)
            when(response) {
                is Results.Success -> {
                    findLiveData.value = response.data
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    /**
     * 收藏订阅空间(订阅或取消)
     */
    fun setSubscriptionInfo(themeId: String, type: String) {
        viewModelScope.launch {
            // The type argument is passed first and chooses the operation; setLiveData changes
            // only on success, always to true.
            val response = libRepository.getSubscriptionInfo(type, GlobalData.uid, themeId)
            when(response) {
                is Results.Success -> {
                    setLiveData.value = true
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }
}

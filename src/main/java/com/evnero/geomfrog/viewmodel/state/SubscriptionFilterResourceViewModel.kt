/*
 * Fetches subscription content for a filtered screen as two separate streams: folder nodes and
 * file cards. A folder fetch asks for up to 1000 nodes, caches each one in GlobalData and adds
 * them to nodes. It then copies the nodes whose parent id equals the requested id into
 * currentNodes and publishes that list. A card fetch asks for pages of 20 and keeps only hits that
 * have a source and an index starting with "resource_file". It maps these to CardBean, appends
 * them to filterCards and publishes only the new page. A successful page 0 resets the accumulated
 * list in either stream, and every failure goes to handleNetError.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import timber.log.Timber

class SubscriptionFilterResourceViewModel : CommonViewModel() {
    /**
     * Created on the first fetch and reused by every later request.
     */
    private val libRepository by lazy {LibRepository()}
    var pageLiveData:MutableLiveData<Int> = MutableLiveData()
    var creatorName:String? = null
    var creatorPhoto:String? = null
    /**
     * Holds every folder node loaded so far across pages; it is emptied only when a page-0 request
     * succeeds.
     */
    var nodes: MutableList<SubscriptionContentBean> = mutableListOf()
    /**
     * Rebuilt from scratch on each filter pass; this same list instance is what nodeLiveData
     * receives.
     */
    var currentNodes: MutableList<SubscriptionContentBean> = mutableListOf()
    val nodeLiveData:MutableLiveData<List<SubscriptionContentBean>> = MutableLiveData()
    var filterCards: MutableList<CardBean> = mutableListOf()
    /**
     * Carries just the latest page of cards; the full accumulated set lives in filterCards.
     */
    var filterCardsLiveData:UnPeekLiveData<List<CardBean>> = UnPeekLiveData()
    /**
     * Written only by the themeId overload of getSubscriptionFilterCard, before its request is
     * sent.
     */
    var type:String = ""
    var value:String = ""

    fun getSubscriptionFilterFolder(
        themeId:String?,
        page:Int,
        type:String,
        id:String,
        value:String
    ){
        viewModelScope.launch {
            // The argument order is themeId, type, uid, value, page, then a page size of 1000.
            when(val result = libRepository.getSubscriptionFilterFolder(
                themeId,type,GlobalData.uid,value,page,1000
            )){
                is Results.Success ->{
                    // Clearing waits for a successful response, so a failed page-0 request leaves
                    // the previously loaded nodes in place.
                    if (page == 0) nodes.clear()
                    val list = mutableListOf<SubscriptionContentBean>()
                    result.data.nodes?.let {
                        if (it.isNotEmpty()){
                            for(data in it){
                                list.add(data)
                                // Every node is also cached globally, which is the source that
                                // handleNodes2 reads from.
                                GlobalData.putSubscriptionContentBean(data)
                            }
                        }
                    }
                    nodes.addAll(list)
                    // Filtering runs over all accumulated nodes, not just this page, so nodes from
                    // earlier pages can match id.
                    handleNodes(id)
                }

                is Results.Failure ->{
                    handleNetError(result)
                }
            }

        }
    }

    private fun handleNodes(id:String){
        viewModelScope.launch {
            currentNodes.clear()
            // Posting an empty list means observers still get an update when nothing is loaded.
            if(nodes.isEmpty()){
                nodeLiveData.value = arrayListOf()
            }else{
                for(bean in nodes){
                    val parentId = bean._source?.parentid
                    Timber.i("------parentId=$parentId-----id=$id")
                    // For example, with id "A" and nodes whose parentid values are "A", "B" and
                    // null, only the first is kept; a null parentid never equals the non-null id.
                    if (id == parentId)
                    {
                        currentNodes.add(bean)
                    }
                }
                Timber.i("------currentNodes=${currentNodes.size}")
                nodeLiveData.value = currentNodes
            }

        }
    }

    /**
     * Uses the same parent-id filter as handleNodes, but reads the global cache, so it can include
     * nodes loaded by other fetches or other screens.
     */
    private fun handleNodes2(id:String){
        viewModelScope.launch {
            currentNodes.clear()
            if(GlobalData.subscriptionContentMap.isEmpty()){
                nodeLiveData.value = arrayListOf()
            }else{
                for(bean in GlobalData.subscriptionContentMap.values){
                    val parentId = bean._source?.parentid
                    Timber.i("------parentId=$parentId-----id=$id")
                    if (id == parentId)
                    {
                        currentNodes.add(bean)
                    }
                }
                Timber.i("------currentNodes=${currentNodes.size}")
                nodeLiveData.value = currentNodes
            }

        }
    }

    fun getSubscriptionFilterCard(
        page:Int,type:String,value:String
    ){
        viewModelScope.launch {
            // Sends an empty string as the first argument and uses a fixed page size of 20.
            when(val result = libRepository.getSubscriptionFilter("",page,20,type,GlobalData.uid,value)){
                is Results.Success ->{
                    if (page == 0) filterCards.clear()
                    val list = mutableListOf<CardBean>()
                    val r = result.data
                    Timber.i("-----------list111=${r.size}")
                    if (r.isNotEmpty()){
                        for (bean in r){
                            val child = bean.source
                            if (child != null){
                                // Because index goes through toString(), a null index becomes
                                // "null" and the hit is dropped.
                                if (bean.index.toString().startsWith("resource_file")){
                                    val item = CardBean()
                                    item.id = bean.id
                                    item.icon = child.icon
                                    item.source = child.source
                                    item.name = child.name
                                    item.desc = child.desc
                                    item.format = child.format
                                    // documenttype is filled from format, so both fields always
                                    // hold the same value.
                                    item.documenttype = child.format
                                    item.size = child.size
                                    item.imgInfo = child.imgInfo
                                    item.created_at = child.created_at
                                    item.updated_at = child.updated_at
                                    item.labels = child.labels
                                    item.hash = child.md5
                                    // This overload records the owner in userId, while the themeId
                                    // overload records belong instead.
                                    item.userId = child.userid
                                    item.width = child.imgInfo?.width
                                    item.height = child.imgInfo?.height
                                    list.add(item)
                                }
                            }

                        }
                    }
                    Timber.i("-----------list000=${list.size}")
                    // Observers run synchronously on the main thread, so a pageLiveData observer
                    // fires before this page has been added to filterCards.
                    pageLiveData.value = page
                    filterCards.addAll(list)
                    // Emits only the cards from this page; observers must append them to their own
                    // list unless page is 0.
                    filterCardsLiveData.value = list

                }
                is Results.Failure ->{
                    handleNetError(result)
                }
            }

        }
    }

    fun getSubscriptionFilterCard(
        themeId:String?,page:Int,type:String,value:String
    ){
        // Stored before launching, so these values reflect the latest request even if that request
        // fails.
        this.type = type
        this.value = value
        viewModelScope.launch {
            // Uses the themeId-aware repository call; the rest of the flow matches the overload
            // above apart from the owner field.
            when(val result = libRepository.getSubscriptionFilter2(themeId,page,20,type,GlobalData.uid,value)){
                is Results.Success ->{
                    if (page == 0) filterCards.clear()
                    val list = mutableListOf<CardBean>()
                    val r = result.data
                    Timber.i("-----------list111=${r.size}")
                    if (r.isNotEmpty()){
                        for (bean in r){
                            val child = bean.source
                            if (child != null){
                                if (bean.index.toString().startsWith("resource_file")){
                                    val item = CardBean()
                                    item.id = bean.id
                                    item.icon = child.icon
                                    item.source = child.source
                                    item.name = child.name
                                    item.desc = child.desc
                                    item.format = child.format
                                    item.documenttype = child.format
                                    item.size = child.size
                                    item.imgInfo = child.imgInfo
                                    item.created_at = child.created_at
                                    item.updated_at = child.updated_at
                                    item.labels = child.labels
                                    item.hash = child.md5
                                    // Copies belong instead of userId, so cards from this overload
                                    // leave userId unset.
                                    item.belong = child.belong
                                    item.width = child.imgInfo?.width
                                    item.height = child.imgInfo?.height
                                    list.add(item)
                                }
                            }

                        }
                    }
                    Timber.i("-----------list000=${list.size}")
                    pageLiveData.value = page
                    filterCards.addAll(list)
                    filterCardsLiveData.value = list

                }
                is Results.Failure ->{
                    // On failure, filterCards, pageLiveData and filterCardsLiveData keep their
                    // previous values.
                    handleNetError(result)
                }
            }

        }
    }

}

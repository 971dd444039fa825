/*
 * Loads filtered subscription search results page by page through LibRepository and turns them
 * into CardBean lists for the UI. Both load methods launch in viewModelScope and request 20 items
 * per page for the current GlobalData.uid. They keep only hits that have a source and whose index
 * starts with "resource_file", copying the source fields onto a new card. Cards accumulate in
 * filterCards across pages, while filterCardsLiveData gets only the newly loaded page and
 * pageLiveData the page number. Failures go to handleNetError and leave the lists unchanged.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.SubscriptionFilterBean
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import timber.log.Timber

class SubscriptionFilterViewModel : CommonViewModel() {

    /**
     * Created on first use, so the repository is not built until a load is requested.
     */
    private val libRepository: LibRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LibRepository() }
    var pageLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Holds every card loaded so far; page 0 clears it, and later pages are appended in the order
     * their responses arrive.
     */
    var filterCards: MutableList<CardBean> = ArrayList()
    /**
     * Receives only the cards of the most recent page, not the accumulated filterCards list.
     */
    var filterCardsLiveData: UnPeekLiveData<List<CardBean>> = UnPeekLiveData()

    /**
     * getSubscriptionFilterCard overwrites type and value with the arguments of its latest call.
     */
    var type = ""
    var attribute = ""
    var value = ""

    var creatorPhoto : String? = null
    var creatorName : String? = null

    /**
     * Arguments are passed to the repository in a different order: key, page, page size 20, type,
     * user id, value.
     */
    fun getSubscriptionFilter(
        page: Int,
        type: String,
        key: String, value: String
    ) {
        viewModelScope.launch {
            val searchResult = libRepository.getSubscriptionFilter(
                key, page, 20,
                type, GlobalData.uid, value
            )
            if (searchResult is Results.Success) {
                // A page-0 response restarts the list, so a refresh replaces old results instead
                // of appending to them.
                if (page == 0) filterCards.clear()
                val newList: MutableList<CardBean> = ArrayList()

                val list = searchResult.data
                // An empty or null page still publishes the page number and an empty card list.
                if (list == null || list.size == 0) {
                } else {
                    for (bean in list) {
                        val source: SubscriptionFilterBean.SourceBean? = bean.source
                        if (source === null) continue
                        val index: String = bean.index.toString()
                        // only entries from the resource file index become cards
                        if (index.startsWith("resource_file")) {
                            val card = CardBean()
                            card.id = bean.id
                            card.icon = source.icon
                            card.source = source.source
                            card.name = source.name
                            card.desc = source.desc
                            card.format = source.format
                            // documenttype is filled from format as well, so both fields always
                            // match.
                            card.documenttype = source.format
                            card.size = source.size
                            card.imgInfo = source.imgInfo
                            card.created_at = source.created_at
                            card.updated_at = source.updated_at
                            card.labels = source.labels
                            card.hash = source.md5
                            card.userId = source.userid

                            // Width and height are null when the source has no imgInfo.
                            card.width = source.imgInfo?.width
                            card.height = source.imgInfo?.height

                            newList.add(card)
                        }


                    }

                }
                // filterCards is updated before filterCardsLiveData is set, so an observer reading
                // filterCards sees the full list, including the new page.
                pageLiveData.value = page
                filterCards.addAll(newList)
                filterCardsLiveData.value = newList

            } else if (searchResult is Results.Failure) {
                // On failure, none of page, filterCards or filterCardsLiveData changes.
                handleNetError(searchResult)
            }
        }

    }

    /**
     * Same flow as getSubscriptionFilter, but it queries getSubscriptionFilter2 by themeId and
     * copies belong instead of userId onto each card.
     */
    fun getSubscriptionFilterCard(
        themeId: String?,
        page: Int,
        type: String,
        value: String
    ) {
        // Stored before the request, so these fields reflect the latest call even if the request
        // fails.
        this.type = type
        this.value = value
        viewModelScope.launch {
            val searchResult =
                libRepository.getSubscriptionFilter2(themeId, page, 20, type, GlobalData.uid, value)
            if (searchResult is Results.Success) {
                if (page == 0) filterCards.clear()
                val newList: MutableList<CardBean> = ArrayList()

                val list = searchResult.data
                Timber.i("-----------list111="+list?.size)
                if (list == null || list.size == 0) {
                } else {
                    for (bean in list) {
                        val source: SubscriptionFilterBean.SourceBean? = bean.source
                        if (source === null) continue
                        val index: String = bean.index.toString()

                        if (index.startsWith("resource_file")) {
                            val card = CardBean()
                            card.id = bean.id
                            card.icon = source.icon
                            card.source = source.source
                            card.name = source.name
                            card.desc = source.desc
                            card.format = source.format
                            card.documenttype = source.format
                            card.size = source.size
                            card.imgInfo = source.imgInfo
                            card.created_at = source.created_at
                            card.updated_at = source.updated_at
                            card.labels = source.labels
                            card.hash = source.md5
                            card.belong = source.belong

                            card.width = source.imgInfo?.width
                            card.height = source.imgInfo?.height

                            newList.add(card)
                        }
                    }

                }
                Timber.i("-----------list000=" + newList.size)

                // Same publish order as above: page number first, then the accumulated list, then
                // only the new page.
                pageLiveData.value = page
                filterCards.addAll(newList)
                filterCardsLiveData.value = newList

            } else if (searchResult is Results.Failure) {
                handleNetError(searchResult)
            }
        }
    }
}

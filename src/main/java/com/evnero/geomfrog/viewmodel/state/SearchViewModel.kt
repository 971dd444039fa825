/*
 * Backs a search screen by running paged card and folder searches, loading one card's details and
 * queueing card downloads. Each call starts a coroutine in viewModelScope and awaits a Results
 * from the repository. A Failure always goes to handleNetError. On success, the searches add each
 * page to an accumulated list but publish only that page to LiveData. Downloads are queued by
 * writing one database record per card, and then the download manager is started.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.downloadManager
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch

class SearchViewModel : CommonViewModel() {

    var type = "personal"
    var filterValue = ""

    val cardLiveData: MutableLiveData<CardBean> = MutableLiveData()
    var card: CardBean? = null
    var cardLabels = mutableListOf<LabelStateBean>()
    val cardLabelsLiveData: MutableLiveData<MutableList<LabelStateBean>> = MutableLiveData()

    val folderLiveData: MutableLiveData<List<FolderBean>> = MutableLiveData()

    private val dbManger: DBManager by lazy { DBManager.getInstance()}
    //repository
    private val libRepository by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){ LibRepository() }

    //页数
    var pageLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds every card loaded since the last page-0 search, while filterCardsLiveData carries only
     * the most recent page.
     */
    var filterCards = mutableListOf<CardBean>()

    var filterCardsLiveData: MutableLiveData<MutableList<CardBean>> = MutableLiveData()
    var folders = mutableListOf<FolderBean>()

    /**
     * Asks the repository for 20 results per page and remembers the search text in filterValue.
     * Page 0 clears filterCards first, so a new search replaces the old results and later pages
     * append. Results whose source is null are dropped, and each kept card gets index -1.
     * Observers receive only the new page, so three pages of 20 leave 60 cards in filterCards but
     * 20 in the last emission.
     */
    fun filter(page:Int, value:String,order:String,sort:String,type:String){
        filterValue = value
        viewModelScope.launch {
            when(val response = libRepository.filter2(page,20,GlobalData.uid,value,order,sort,type)){
                is Results.Success ->{
                    if(page == 0){
                        filterCards.clear()
                    }
                    var cards = mutableListOf<CardBean>()
                    val files = response.data.files
                    if(files != null && files.size != 0){
                        for (file in files){
                            file.source?.also {
                                it.index = -1
                                cards.add(it)
                            }
                        }
                    }
                    filterCards.addAll(cards)
                    filterCardsLiveData.value = cards
                }
                is Results.Failure->{
                    handleNetError(response)
                }
            }

        }
    }

    /**
     * Works like filter for folders, with the same page size and page-0 reset, but it leaves
     * filterValue unchanged.
     */
    fun searchFolder(page:Int, value:String,order:String,sort:String,type:String){
        viewModelScope.launch {
            when(val response = libRepository.filter2InSearchFolder(page,20,GlobalData.uid,value,order,sort,type)){
                is Results.Success ->{
                    if(page == 0){
                        folders.clear()
                    }
                    var folders = mutableListOf<FolderBean>()
                    val resutls = response.data.folders
                    if(resutls != null && resutls.size != 0){
                        for (results in resutls){
                            results.source?.also {
                                folders.add(it)
                            }
                        }
                    }
                    this@SearchViewModel.folders.addAll(folders)
                    folderLiveData.value = folders
                }
                is Results.Failure->{
                    handleNetError(response)
                }
            }

        }
    }


    /**
     * Stores the card and turns each of its labels into a selected style-1 entry. It then always
     * appends one style-0 entry, even when the card has no labels, so two labels produce three
     * entries and none produce one. cardLabelsLiveData receives the same list object that
     * cardLabels holds.
     */
    fun getCard(cardId:Int) {
        viewModelScope.launch {
            when(val response = libRepository.getCard(cardId,GlobalData.uid)){
                is Results.Success ->{
                    card = response.data
                    cardLiveData.value = card
                    cardLabels.clear()
                    val labels = response.data.labels ?: ArrayList<String>()
                    if(labels.size != 0){
                        for (label in labels){
                            val labelStateBean = LabelStateBean()
                            labelStateBean.name = label
                            labelStateBean.style = 1
                            labelStateBean.state = 0
                            labelStateBean.select = true
                            cardLabels.add(labelStateBean)
                        }
                    }
                    val labelStateBean = LabelStateBean()
                    labelStateBean.style = 0
                    cardLabels.add(labelStateBean)
                    cardLabelsLiveData.value = cardLabels
                }
                is Results.Failure->{
                    handleNetError(response)
                }
            }

        }
    }

    fun downloadFiles(list: List<CardBean>) {
        viewModelScope.launch {
            popupToastState.value = true
            for (card in list) {
                val trafficFileBean = TrafficFileBean()
                trafficFileBean.uid = GlobalData.uid
                trafficFileBean.name = card.name
                trafficFileBean.url = card.source
                trafficFileBean.hashCode = card.hash
                trafficFileBean.cardId = card.cardId
                trafficFileBean.state = 0
                trafficFileBean.type = 1
                trafficFileBean.icon = card.icon
                trafficFileBean.format = card.documenttype
                // Math.random() lies in [0,1), so the product lies in [100,1000) and the truncated
                // value is 100 to 999.
                var random = ((Math.random() * 9 + 1) * 100).toInt()
                // The index is the millisecond clock followed by those three digits. For example,
                // a clock of 1234 and a random value of 537 give "1234537".
                trafficFileBean.index = System.currentTimeMillis().toString() + "" + random
                dbManger.insertTrafficFileBean(trafficFileBean)
            }

        }
        downloadManager.startDownload()
    }
}

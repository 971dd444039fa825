/*
 * Backs a card filter screen and a card detail view with data from LibRepository, always for the
 * user in GlobalData.uid. filter fetches results 20 at a time, and filterCards accumulates pages
 * until a page-0 request resets it. getCard stores the card and rebuilds its label list.
 * Coroutines run in viewModelScope, so LiveData is set directly, and failures go to
 * handleNetError.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class AllFilterViewModel: CommonViewModel() {
    /**
     * The repository is created once, on first use.
     */
    private val libRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }

    var card: CardBean? = null

    var pageLiveData = MutableLiveData<Int>()

    var filterCards = mutableListOf<CardBean>()
    var filterCardsLiveData = MutableLiveData<MutableList<CardBean>>()

    val cardLiveData = MutableLiveData<CardBean>()
    var cardLabels = mutableListOf<LabelStateBean>()
    val cardLabelsLiveData = MutableLiveData<MutableList<LabelStateBean>>()

    fun filter(type: String, page: Int, value: String, order: String, sort: String) {
        viewModelScope.launch {
            // The page size is fixed at 20, and the page number is passed straight through.
            val apiResult = libRepository.filter(page, 20, type, GlobalData.uid, value, order, sort)
            if (apiResult is Results.Success) {
                // The list is cleared only after a successful response, so a failed page-0 request
                // keeps the previous results.
                if (page == 0) {
                    filterCards.clear()
                }
                val files = mutableListOf<CardBean>()
                // A null files list or a null source yields no card, and every kept card gets
                // index -1.
                apiResult.data.files?.forEach {
                    it.source?.let { f ->
                        f.index = -1
                        files.add(f)
                    }
                }
                filterCards.addAll(files)
                // Observers receive only the new page, while filterCards keeps the full set.
                filterCardsLiveData.value = files
            } else if (apiResult is Results.Failure) {
                handleNetError(apiResult)
            }
        }
    }


    fun getCard(cardId: Int) {
        viewModelScope.launch {
            val apiResult = libRepository.getCard(cardId, GlobalData.uid)
            if (apiResult is Results.Success) {
                card = apiResult.data
                cardLiveData.value = card
                // The list is rebuilt from scratch on each successful call.
                cardLabels.clear()

                apiResult.data.labels?.forEach {
                    // Each existing label becomes a style-1 entry, state 0, already selected.
                    val label = LabelStateBean().apply {
                        name = it
                        style = 1
                        state = 0
                        select = true
                    }
                    cardLabels.add(label)
                }
                // Trailing entry rendered as the add button
                val addBtn = LabelStateBean().apply {
                    style = 0
                }
                cardLabels.add(addBtn)

                // This is the same list instance as cardLabels, so later changes to cardLabels are
                // visible to anyone holding the posted value.
                cardLabelsLiveData.value = cardLabels
            } else if (apiResult is Results.Failure) {
                handleNetError(apiResult)
            }
        }
    }


}

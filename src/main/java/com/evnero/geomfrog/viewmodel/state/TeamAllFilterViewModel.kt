/*
 * Loads one page of cards for the team's "all" list, and one card with its labels, from
 * LibRepository and publishes them through LiveData. filter adds pages to filterCards but posts
 * only the newly fetched page. getCard stores the card and rebuilds cardLabels from its labels,
 * then adds a trailing placeholder. Both run in viewModelScope and pass failures to
 * handleNetError.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch

/**
 * 团队下的 全部 列表的模型
 */
class TeamAllFilterViewModel: CommonViewModel() {

    private val libRepository: LibRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }

    // 分页页面
    var pageLiveData = MutableLiveData<Int>()

    // 分页数据
    var filterCards = mutableListOf<CardBean>()
    /**
     * Holds only the items of the latest fetched page; the running total stays in filterCards.
     */
    var filterCardsLiveData = MutableLiveData<MutableList<CardBean>?>()

    // 卡片实体
    var card: CardBean? = null
    val cardLiveData = MutableLiveData<CardBean>()

    // 卡片标签
    var cardLabels = mutableListOf<LabelStateBean>()
    val cardLabelsLiveData = MutableLiveData<MutableList<LabelStateBean>>()

    /**
     * 获取卡片列表
     */
    fun filter(type: String, page: Int, value: String, order: String, sort: String) {
        viewModelScope.launch {
            // Asks for 20 items per page using the caller's page number; a Failure leaves
            // filterCards and both LiveData values unchanged.
            when (val response = libRepository.filter(page, 20, type, uid, value, order, sort)) {
                is Results.Success -> {
                    // 请求成功
                    //如果是重新请求，需清除原有数据
                    if (page == 0) {
                        // Page 0 starts a new query and drops earlier pages; any other page
                        // appends, so page 0 then page 1 gives up to 40 cards.
                        filterCards.clear()
                    }
                    val temp = mutableListOf<CardBean>()
                    val files = response.data.files
                    if (files != null && files.isNotEmpty()) {
                        for (file in files) {
                            // Files whose source is null are skipped; each kept card has index set
                            // to -1 before it is collected.
                            file.source?.apply {
                                index = -1
                                temp.add(this)
                            }
                        }
                    }
                    filterCards.addAll(temp)
                    filterCardsLiveData.value = temp
                }
                is Results.Failure -> handleNetError(response)
            }
        }
    }

    /**
     * 根据id获取卡片实体
     */
    fun getCard(cardId: Int) {
        viewModelScope.launch {
            when (val response = libRepository.getCard(cardId, uid)) {
                is Results.Success -> {
                    // 请求成功
                    card = response.data
                    cardLiveData.value = card

                    // 如果标签不为空，设置到标签列表中
                    cardLabels.clear()
                    // A null labels list counts as empty, so the card still gets the placeholder
                    // entry.
                    val labels = response.data.labels?: mutableListOf()
                    if (labels.isNotEmpty()) {
                        for (label in labels) {
                            val labelBean = LabelStateBean()
                            labelBean.name = label
                            labelBean.style = 1     // 正常风格标签
                            labelBean.state = 0
                            labelBean.select = true
                            cardLabels.add(labelBean)
                        }
                    }

                    // 添加一个占位的标签对象，用以添加新的标签
                    val labelBean = LabelStateBean()
                    labelBean.style = 0     // 占位的标签风格
                    // The placeholder is always appended last, so cardLabels ends with one style-0
                    // entry: labels "a" and "b" give three entries.
                    cardLabels.add(labelBean)
                    // Posts the same list instance that the next getCard call clears and refills.
                    cardLabelsLiveData.value = cardLabels
                }
                is Results.Failure -> handleNetError(response)
            }
        }
    }
}

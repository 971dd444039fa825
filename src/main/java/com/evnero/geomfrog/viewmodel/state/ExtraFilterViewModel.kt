/*
 * Runs library-card operations through LibRepository in viewModelScope coroutines and reports
 * results to the UI through MutableLiveData fields. The operations are paged filtering, loading
 * one card with its label list, multi-select remove or move, copying cards to the personal or team
 * library, sharing, and queuing downloads. Every request reads GlobalData.uid at call time. Most
 * failures go to handleNetError, but addFiles shows the error message as a toast instead.
 * filterCards accumulates results across pages, while filterCardsLiveData carries only the newest
 * page, so a new filter must start at page 0 to reset the list.
 */
package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.downloadManager
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.repository.LibRepository
import com.google.gson.Gson
import kotlinx.coroutines.launch
import timber.log.Timber

class ExtraFilterViewModel : CommonViewModel() {

    private val libRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LibRepository() }

    var pageLiveData: MutableLiveData<Int> = MutableLiveData() //分页值
    //筛选结果卡片
    var filterCards: MutableList<CardBean> = mutableListOf()
    /**
     * Emits only the batch from the latest page, not the accumulated filterCards list.
     */
    var filterCardsLiveData: MutableLiveData<List<CardBean>> = MutableLiveData()

    //筛选结果
    fun filter(page: Int, value: String, order: String, sort: String) {
        viewModelScope.launch {
            when (val result =
                libRepository.filter(
                    page,
                    20,
                    GlobalData.uid,
                    value,
                    order,
                    sort
                )) {
                is Results.Success -> {
                    // Page 0 starts a fresh result set and any other page appends to it. For
                    // example, if page 0 yields 20 cards and page 1 yields 15, filterCards holds
                    // 35 while the last emission carries 15.
                    if (page == 0) {
                        filterCards.clear()
                    }
                    val tmpData: MutableList<CardBean> = mutableListOf()
                    // Entries whose source is null are dropped, so a page requested with size 20
                    // can add fewer than 20 cards. Each kept card gets index -1.
                    if (result.data.files != null && result.data.files!!.size != 0) {
                        for (item in result.data.files!!) {
                            if (item.source != null) {
                                item.source.index = -1
                                tmpData.add(item.source)
                            }
                        }
                    }
                    filterCards.addAll(tmpData)
                    filterCardsLiveData.value = tmpData
                }
                is Results.Failure -> {
                    handleNetError(result)
                }
            }
        }
    }

    //打开的卡片
    var card: CardBean? = null
    val cardLiveData = MutableLiveData<CardBean>()
    fun getCard(cardId: Int) {
        viewModelScope.launch {
            when (val result = libRepository.getCard(cardId, GlobalData.uid)) {
                is Results.Success -> {
                    // card and cardLabels are replaced only on success, so a failed request leaves
                    // the previously loaded card and labels in place.
                    card = result.data
                    cardLiveData.value = card
                    //设置标签
                    cardLabels.clear()
                    var labels = result.data.labels
                    if (labels == null) {
                        labels = mutableListOf()
                    }
                    if (labels.size != 0.toInt()) {
                        //卡片有标签
                        for (item in labels) {
                            // Each existing label becomes a selected entry with style 1 and state
                            // 0.
                            val labelBean = LabelStateBean()
                            labelBean.name = item
                            labelBean.style = 1
                            labelBean.state = 0
                            labelBean.select = true
                            cardLabels.add(labelBean)
                        }
                    }
                    //末尾追加style为0的项
                    val labelBean = LabelStateBean()
                    // The list always ends with this style-0 entry, so a card with labels "a" and
                    // "b" yields three entries and a card with none yields one.
                    labelBean.style = 0
                    cardLabels.add(labelBean)
                    // Emits the same mutable list instance that later getCard calls clear and
                    // refill.
                    cardLabelsLiveData.value = cardLabels
                }
                is Results.Failure -> {
                    handleNetError(result)
                }
            }
        }
    }

    //卡片标签
    var cardLabels: MutableList<LabelStateBean> = mutableListOf()
    val cardLabelsLiveData = MutableLiveData<List<LabelStateBean>>()

    //多选
    fun multipleChoice(folderId: Int, type: String, value: String) {
        viewModelScope.launch {
            when (val result =
                libRepository.multipleChoice(folderId, type, GlobalData.uid, value)) {
                is Results.Success -> {
                    Timber.i("---------------multipleChoice")
                    // Only the type values "remove" and "move" produce a toast and set a flag; any
                    // other type succeeds without either.
                    if (type == "remove") {
                        toastDataState.value = "删除成功！"
                        cardRemoveState.value = true
                    } else if (type == "move") {
                        toastDataState.value = "移动成功！"
                        cardMoveState.value = true
                    }
                }
                is Results.Failure -> {
                    handleNetError(result)
                }
            }
        }
    }
    /**
     * These flags are only ever set to true here, and LiveData keeps that last value, so a newly
     * attached observer receives true immediately.
     */
    val cardRemoveState = MutableLiveData<Boolean>()
    val cardMoveState = MutableLiveData<Boolean>()

    //复制文件到我的库或团队
    fun addFiles(folderId: Int, list: List<CardBean>, team: Boolean) {
        viewModelScope.launch {
            val uploadCardBean = UploadCardBean()
            uploadCardBean.folderId = folderId
            val files: MutableList<UploadCardBean.FileBean?> = ArrayList()
            for (item in list) {
                val loadBean = UploadCardBean.FileBean()
                loadBean.hash = item.hash
                Timber.i("----hash----=" + item.hash)
                loadBean.img = item.icon
                loadBean.origin = "1"
                loadBean.type = "file"
                loadBean.format = item.documenttype
                loadBean.size = item.size.toString()

                // Each dimension falls back to "1" on its own. For example, imageInfo with width
                // "800" and a null height sends ("800", "1").
                var width = "1"
                var height = "1"
                if (item.imageInfo != null) {
                    width = item.imageInfo.width ?: "1"
                    height = item.imageInfo.height ?: "1"
                }
                loadBean.imageInfo = UploadCardBean.ImageInfoBean(width, height)

                loadBean.fileurl = item.source
                loadBean.labels = ""
                loadBean.desc = if (TextUtils.isEmpty(item.description)) "" else item.description
                loadBean.name = if (TextUtils.isEmpty(item.name)) "" else item.name


                // Replaces a null or empty hash with "" so that Gson writes the field as an empty
                // string rather than omitting it.
                if (TextUtils.isEmpty(loadBean.hash)) loadBean.hash = ""

                files.add(loadBean)
            }
            uploadCardBean.files = files
            val json = Gson().toJson(uploadCardBean)
            Timber.i("----json----=$json")


            when (val result =
                if (!team)
                    libRepository.addFiles(GlobalData.uid, json)
                else
                    libRepository.addTeamFiles(GlobalData.uid, json)
            ) {
                is Results.Success -> {
                    toastDataState.value = "复制成功！"
                }
                is Results.Failure -> {
                    // Uses postValue rather than assigning value and bypasses handleNetError, so
                    // the failure's message is shown directly as the toast.
                    toastDataState.postValue(result.error.message)
                }
            }
        }
    }


    //分享
    fun share(targetId: String, title: String, type: String, value: String) {
        viewModelScope.launch {
            when (val result =
                libRepository.share(targetId, title, type, GlobalData.uid, value)) {
                is Results.Success -> {
                    toastDataState.value = "分享成功！"
                }
                is Results.Failure -> {
                    handleNetError(result)
                }
            }
        }
    }


    //下载
    private val dbManger by lazy { DBManager.getInstance() }
    fun downloadFiles(list: List<CardBean>) {
        viewModelScope.launch {
            // Raises the popup flag before any record is inserted.
            popupToastState.value = true
            for (item in list) {
                val trafficFileBean = TrafficFileBean()
                trafficFileBean.uid = GlobalData.uid
                trafficFileBean.name = item.name
                trafficFileBean.url = item.source
                trafficFileBean.hashCode = item.hash
                trafficFileBean.cardId = item.cardId
                trafficFileBean.state = 0
                trafficFileBean.type = 1
                trafficFileBean.icon = item.icon
                trafficFileBean.format = item.documenttype

                if (TextUtils.isEmpty(trafficFileBean.hashCode)) trafficFileBean.hashCode = ""

                // Math.random() is in [0, 1), so (x*9+1)*100 lies in [100, 1000) and i is a
                // three-digit number from 100 to 999. Appending it to the millisecond time, for
                // example 1234567890123 and 457, gives the index "1234567890123457".
                val i = ((Math.random() * 9 + 1) * 100).toInt()
                val uid = "" + System.currentTimeMillis() + i
                trafficFileBean.index = uid
                // Each card is stored as a state-0, type-1 record first, and startDownload is
                // called once after all records are inserted.
                dbManger.insertTrafficFileBean(trafficFileBean)
            }
            downloadManager.startDownload()
        }
    }
}

/*
 * Loads the user's label library and label groups, filters the labels by the selected group, and
 * marks which labels a card or folder already has, publishing each list through LiveData.
 * getMyLabels stores the mode in type, rebuilds the groups with two fixed entries ("all", "other")
 * and fetches the library. For mode 0 or 1 it then calls getCard or getFolder, which start their
 * own coroutine. Each builds a list that ends in an add-button item and calls lookLabels to mark
 * matches in labelsData. lookLabels relies on labelsData and type having been set by getMyLabels
 * first.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.LabelGroupBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.type.LabelManagerType
import com.evnero.geomfrog.model.repository.LibRepository
import com.evnero.geomfrog.model.repository.UserRepository
import kotlinx.coroutines.launch

class ShowLabelViewModel : CommonViewModel() {
    /**
     * Both repositories are created on first use and then reused for every request.
     */
    private val libRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LibRepository() }
    val userRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserRepository() }

    //用户标签组数据
    var labelGroups: MutableList<LabelGroupBean> = mutableListOf()
    val labelGroupLiveData = MutableLiveData<List<LabelGroupBean>>()

    //用户标签数据
    var labelsData: MutableList<LabelStateBean> = mutableListOf()
    val labelLiveData = MutableLiveData<List<LabelStateBean>>()

    //卡片标签数据
    var cardLabels: MutableList<LabelStateBean> = mutableListOf()
    val cardLabelsLiveData = MutableLiveData<List<LabelStateBean>>()

    //文件夹标签数据
    var folderLabels: MutableList<LabelStateBean> = mutableListOf()
    val folderLabelsLiveData = MutableLiveData<List<LabelStateBean>>()

    //用户资料/卡片/文件夹标签管理
    var type = 0  //0卡片标签管理，1文件夹标签管理，-1用户资料标签管理

    /**
     * 加载用户资料标签库
     * @param id 选中分组id
     * @param type 改变标签的类型：0卡片标签管理，1文件夹标签管理，-1用户资料标签管理
     * @param cardId 卡片id
     * @param folderId 文件夹id
     */
    fun getMyLabels(id: String, type: Int, cardId: Int, folderId: Int) {
        // Stored so that lookLabels, which runs later from getCard or getFolder, knows which list
        // to compare against.
        this.type = type
        labelGroups.clear()
        labelGroups.add(LabelGroupBean("all", "全部"))
        labelGroups.add(LabelGroupBean("other", "未分类"))
        viewModelScope.launch {
            val results = userRepository.userLabel("", LabelManagerType.get, GlobalData.uid, "")
            if (results is Results.Success) {
                val data = results.data
                data.groups?.let {
                    labelGroups.addAll(it)
                }
                // The same list object is published here and later by setLabelGroupSelect, so
                // observers receive the mutated list rather than a copy.
                labelGroupLiveData.value = labelGroups
                data.labels?.let {
                    // When the response has no labels, the previous labelsData is kept.
                    labelsData = it
                }

                // Any type other than -1, 0 or 1 leaves labelLiveData untouched.
                when (type) {
                    -1 -> {
                        filterLabels(id)
                    }

                    0 -> {
                        filterLabels(id)
                        getCard(cardId, id)
                    }

                    1 -> {
                        filterLabels(id)
                        getFolder(folderId, id)
                    }
                }
            } else if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }

    /**
     * 过滤标签库
     * @param id 分组id
     */
    fun filterLabels(id: String) {
        if (labelsData == null || labelsData!!.size == 0) labelLiveData.value = mutableListOf()
        //查找全部
        if ("all" == id) {
            // Publishes the labelsData list itself, so later select changes on its items show
            // through it.
            labelLiveData.value = labelsData
            return
        }
        val filterData: MutableList<LabelStateBean> = mutableListOf()
        // Example: labels A(group=[]), B(group=["g1"]) and C(group=null) give [A, C] for "other".
        // They give [B] for "g1".
        if ("other" == id) {  //未分类
            for (labelsData in labelsData) {
                if (labelsData.group == null || labelsData.group.size == 0) filterData.add(labelsData)
            }
        } else {
            for (labelsData in labelsData) { //有分类
                if (!(labelsData.group == null || labelsData.group.size == 0) && labelsData.group.contains(id)) filterData.add(labelsData)
            }
        }
        labelLiveData.value = filterData
    }

    /**
     * 设置当前选中分组
     * @param position 分组下标
     */
    fun setLabelGroupSelect(position: Int) {
        for (labelGroup in labelGroups) {
            labelGroup.select = false
        }
        // position must be a valid index into labelGroups, or the call throws. Index 0 is "all"
        // and 1 is "other" after getMyLabels.
        labelGroups[position].select = true
        labelGroupLiveData.value = labelGroups
    }

    //获取卡片标签数据
    fun getCard(cardId: Int, id: String) {
        viewModelScope.launch {
            val results = libRepository.getCard(cardId, uid)
            if (results is Results.Success) {
                cardLabels.clear()
                val data = results.data
                var labels = data.labels
                if (labels == null) labels = mutableListOf()
                // Example: labels ["x","y"] give two selected style-1 items followed by the
                // style-0 add item, three entries in all.
                if (labels.size != 0) {
                    for (label in labels) {
                        val bean = LabelStateBean()
                        bean.name = label
                        bean.style = 1
                        bean.state = 0
                        bean.select = true
                        cardLabels.add(bean)
                    }
                }
                //末尾的添加按钮项
                val bean = LabelStateBean()
                bean.style = 0
                cardLabels.add(bean)
                // Runs on the coroutine launched in viewModelScope, which uses the main
                // dispatcher, so setValue is allowed here.
                cardLabelsLiveData.setValue(cardLabels)
                // Called only after cardLabels is complete, so the marking in lookLabels sees the
                // full card list.
                lookLabels(id)
            } else if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }


    /**
     * 设置标签状态
     * @param bean   当前标签
     * @param isAdd 标签状态：true：选中状态，false:取消标签
     * @param id    分组id
     */
    fun lookLabel(bean: LabelStateBean, isAdd: Boolean, id: String) {
        if (labelsData == null || labelsData!!.size == 0) labelLiveData.value = mutableListOf()

        // contains and indexOf both compare by LabelStateBean's equals. Only the first equal entry
        // is changed. When no entry matches, the current group is just filtered again.
        if (labelsData.contains(bean)) labelsData[labelsData.indexOf(bean)].select = isAdd
        filterLabels(id)
    }

    /**
     * 展示已选中标签
     * @param id 当前分组id
     */
    fun lookLabels(id: String) {
        // Returns early because there is nothing to mark until getMyLabels has loaded the library.
        if (labelsData == null || labelsData!!.size == 0) {
            labelLiveData.value = mutableListOf()
            return
        }
        when (type) {
            0 -> {
                // The size must exceed one because the list always ends with the add item. A card
                // with no labels has size 1, so nothing is marked and no refilter happens.
                if (cardLabels != null && cardLabels.size > 1) {
                    try {
                        for (bean in labelsData) {
                            // This only sets select to true. Labels selected earlier are never
                            // cleared here.
                            if (cardLabels.contains(bean)) bean.select = true
                        }
                        // Refilters with the current group so the updated select flags reach
                        // labelLiveData.
                        filterLabels(id)
                    } catch (e: Exception) {

                    }
                }
            }

            1 -> {
                // Same rule as for cards: the trailing add item alone does not count as a label.
                if (folderLabels != null && folderLabels.size > 1) {
                    try {
                        for (bean in labelsData) {
                            if (folderLabels.contains(bean)) bean.select = true
                        }
                        filterLabels(id)
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    //设置卡片的标签
    fun setCard(cardId: Int, type: String, value: String) {
        // The type parameter here is a String and shadows the property; it is passed to the
        // repository unchanged.
        viewModelScope.launch {
            val results = libRepository.setCard(cardId, type, uid, value)
            // Only failures are handled. A success does not reload cardLabels or labelsData.
            if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }


    //文件夹对应的标签
    fun getFolder(folderId: Int, id: String) {
        viewModelScope.launch {
            val results = libRepository.getFolder(folderId, 0, 20, uid)

            if (results is Results.Success) {
                // Cleared only on success, so a failed request leaves the previous folder labels
                // in place.
                folderLabels.clear()
                val data = results.data
                var labels = data.labels
                if (labels == null) labels = mutableListOf()
                if (labels.size != 0) {
                    for (label in labels) {
                        val bean = LabelStateBean()
                        bean.name = label
                        bean.style = 1
                        bean.state = 0
                        bean.select = true
                        folderLabels.add(bean)
                    }
                }
                //末尾的添加按钮项
                val bean = LabelStateBean()
                bean.style = 0
                folderLabels.add(bean)
                folderLabelsLiveData.setValue(folderLabels)
                // Like getCard, this marks matching library labels only after folderLabels is
                // rebuilt.
                lookLabels(id)
            } else if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }

    //设置文件夹的标签
    fun setFolder(folderId: Int, type: String, value: String) {
        viewModelScope.launch {
            val results = libRepository.setFolder(folderId, type, uid, value)
            // As in setCard, a successful update does not refresh any list here.
            if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }

}

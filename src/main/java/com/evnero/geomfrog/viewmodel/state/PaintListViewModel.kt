/*
 * Loads drawing history from DBManager into data and publishes it through LiveData.value, which
 * requires the main thread; deleteCard removes one entry from memory and the database.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.bean.DrawHistoryBean
import com.evnero.geomfrog.model.db.DBManager

class PaintListViewModel : CommonViewModel() {
    var data: MutableList<DrawHistoryBean>? = null
    val dataLiveData: MutableLiveData<List<DrawHistoryBean>> = MutableLiveData()
    private var dbManger: DBManager? = DBManager.getInstance()

    fun getDrawList() {
        data?.clear()
        data = dbManger?.queryDrawHistoryList()

        dataLiveData.value = data
    }

    /**
     * position indexes data and cardId names the database row, so both must refer to the same
     * entry.
     */
    fun deleteCard(position: Int, cardId: Int) {
        data?.removeAt(position)
        dbManger?.deleteDrawHistoryBean(cardId)
    }
}

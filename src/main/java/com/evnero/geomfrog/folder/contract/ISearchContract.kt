/*
 * Contract for search history: the presenter loads, saves and deletes history entries, and the
 * view gets the loaded entries as a nullable list.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.javabean.LocalSearchBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISearchContract {

    interface Presenter : BasePresenter<View> {
        fun lookSearchhistory()

        fun saveSearchHistory(content: String)

        fun deleteSearchHistory(id: Long)

        /**
         * This overload has no id, unlike the Long overload that names a single entry.
         */
        fun deleteSearchHistory()
    }

    interface View : BaseView {

        fun setLookSearchHistory(data: MutableList<LocalSearchBean>?)

    }

}

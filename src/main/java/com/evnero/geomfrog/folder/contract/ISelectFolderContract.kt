/*
 * Contract for picking a folder: the presenter fetches folders by page, and the view gets the
 * list, a count, and callbacks for refresh, going back and multi-choice success.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISelectFolderContract {

    interface Presenter : BasePresenter<View>{
        fun getMySpace(page: Int)
    }

    interface View : BaseView {
        fun setFoldersData(list: MutableList<FolderBean>?)
        fun setFoldersNum(num: Int)
        fun refreshData()
        fun backActivity()

        fun multiChoiceSuccess()
    }
}

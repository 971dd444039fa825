/*
 * Defines the view and presenter for mixed search, which adds a card from a url and a title.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//混合搜索View
interface IMixSearchContract {
    /**
     * Declares no members beyond those of BaseView.
     */
    interface View : BaseView {
    }

    interface Presenter : BasePresenter<View> {
        //添加卡片
        fun addImageCard(url: String, title: String, folderId: Int)
    }
}

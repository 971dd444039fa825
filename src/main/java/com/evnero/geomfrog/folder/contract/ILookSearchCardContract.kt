/*
 * Defines the view and presenter for adding a searched card to a folder.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.AISearchBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//真实更多文件夹View
interface ILookSearchCardContract {
    /**
     * Declares no members beyond those of BaseView.
     */
    interface View : BaseView {
    }

    interface Presenter : BasePresenter<View> {

        /**
         * Takes the AiCardBean type used by IAiSearchContract.
         */
        fun addImageCard(bean: AISearchBean.AiCardBean, folderId: Int)
    }
}

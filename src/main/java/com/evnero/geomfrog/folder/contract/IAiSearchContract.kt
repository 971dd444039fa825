/*
 * Defines the view and presenter pair for AI search; the search results come back as a nullable
 * list.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.AISearchBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IAiSearchContract {
    interface View : BaseView {
        //填充搜索结果
        fun setResult(scollid: String, list: List<AISearchBean.AiCardBean>?)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * The scollid argument has the same name and type as the first argument of View.setResult.
         */
        fun search(content: String, scollid: String)
        fun addImageCard(bean: AISearchBean.AiCardBean, folderId: Int)
    }
}

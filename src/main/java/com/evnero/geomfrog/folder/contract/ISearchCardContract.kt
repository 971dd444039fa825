/*
 * Pairs a card search presenter with a view that gets the matching cards as a nullable list of
 * MoreCardBean.Card.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//只用于检索指定文件夹的卡片
interface ISearchCardContract {

    interface Presenter : BasePresenter<View> {

        fun search(content: String, type: String)

    }

    interface View : BaseView {
        fun setCards(list:MutableList<MoreCardBean.Card>?)
    }

}

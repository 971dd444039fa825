/*
 * Pairs a view that can go back with a presenter that submits feedback content together with a
 * mutable list of strings.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IAdviceContract {

    interface View : BaseView {
        fun back()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * 提交意见反馈
         */
        fun sendAdvice(content: String, list: MutableList<String>)
    }
}

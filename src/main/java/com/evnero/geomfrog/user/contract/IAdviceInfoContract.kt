/*
 * Pairs a presenter that fetches one AdviceBean by its Long id with a view that receives it
 * through setAdviceInfo.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.AdviceBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IAdviceInfoContract {
    interface View : BaseView {
        fun setAdviceInfo(bean: AdviceBean)
    }

    interface Presenter : BasePresenter<View> {
        fun getAdviceInfo(adviceId: Long)
    }
}

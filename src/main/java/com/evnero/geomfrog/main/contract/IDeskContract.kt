/*
 * Pairs a desk view that displays user info with a presenter that loads that info and logs the
 * user out.
 */
package com.evnero.geomfrog.main.contract

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IDeskContract {

    interface View : BaseView {
        fun setUserInfo(bean: MyInfoBean)
    }

    interface Presenter : BasePresenter<View> {
        fun getUserInfo()
        fun logout()
    }

}

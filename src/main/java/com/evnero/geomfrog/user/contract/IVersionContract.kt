/*
 * The presenter checks the version, and the view gets either setUpdateVersion with a nullable
 * VersionBean or setNotUpdate.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IVersionContract {

    interface View : BaseView {
        fun setUpdateVersion(bean: VersionBean?)
        fun setNotUpdate()
    }

    interface Presenter : BasePresenter<View> {
        fun getVersion()
    }
}

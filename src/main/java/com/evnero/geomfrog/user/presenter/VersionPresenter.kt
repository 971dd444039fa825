package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IVersionContract
import com.blankj.utilcode.util.AppUtils

class VersionPresenter : MyPresenter<IVersionContract.View>(),IVersionContract.Presenter {

    private var userModel: UserModel? = null

    override fun start() {
        super.start()
        userModel =  UserModel()
    }
    override fun getVersion() {
        userModel?.getVersion(getUid(),object : OnResultLisenter<VersionBean?>{
            override fun success(t: VersionBean?) {
                t?.let {
                    // An update is offered only when the server version is strictly greater than
                    // the installed version code. Equal or lower calls setNotUpdate, and a null
                    // result calls neither.
                    if (it.versionNum > AppUtils.getAppVersionCode()) {
                        mView?.setUpdateVersion(t)
                    }
                    else {
                        mView?.setNotUpdate()
                    }
                }
            }

            override fun error(code: Int, msg: String?) {

            }

        })
    }
}

/*
 * Fetches one advice record by id for the current user and hands it to the attached view. The
 * model is created in start, so getAdviceInfo does nothing if it is called before start.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.AdviceBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IAdviceInfoContract

class AdviceInfoPresenter: MyPresenter<IAdviceInfoContract.View>(), IAdviceInfoContract.Presenter {

    private var userModel: UserModel? = null

    override fun start() {
        super.start()
        userModel = UserModel()
    }

    override fun getAdviceInfo(id: Long) {
        userModel?.getAdviceInfo(getUid(), id, object : OnResultLisenter<AdviceBean> {
            override fun success(t: AdviceBean?) {
                // A null result is skipped and the error callback is empty, so the view is only
                // updated on a non-null success.
                t?.run {
                    mView?.setAdviceInfo(this)
                }
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }
}

/*
 * Loads the current user's advice entries one page at a time, 20 per page, and passes each page
 * straight to the view.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.AdviceBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IMyAdviceContract

class MyAdvicePresenter:MyPresenter<IMyAdviceContract.View>(),IMyAdviceContract.Presenter{

    private var userModel:UserModel?=null

    override fun start() {
        super.start()
        userModel = UserModel()
    }

    override fun getMyAdviceList(page: Int) {
        userModel?.getMyAdviceList(getUid(),page,20,object :OnResultLisenter<List<AdviceBean>>{
            override fun success(t: List<AdviceBean>?) {
                // A null reply reaches the view as null. Errors are swallowed, so on failure the
                // view gets no call at all.
                getMView()?.setData(t?.toMutableList())
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

}

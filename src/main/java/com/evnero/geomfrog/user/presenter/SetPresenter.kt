/*
 * Sends a logout request for the current uid through UserModel, which start() must create first.
 * Both the success and the error reply are ignored, so the view is never told the outcome.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.ISetContract

class SetPresenter:MyPresenter<ISetContract.View>(),ISetContract.Presenter{
    private var userModel:UserModel?=null
    override fun start() {
        super.start()
        userModel= UserModel()
    }
    override fun logout() {
        userModel?.logoutAccout(getUid(),object :OnResultLisenter<String>{
            override fun success(t: String?) {

            }

            override fun error(code: Int, msg: String?) {

            }

        })
    }
}

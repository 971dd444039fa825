/*
 * Implements the desk presenter by forwarding profile and logout requests to a UserModel made in
 * start(), passing valid profile results back to the view.
 */
package com.evnero.geomfrog.main.presenter

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.main.contract.IDeskContract

class DeskPresenter : MyPresenter<IDeskContract.View>(), IDeskContract.Presenter {

    /**
     * Null until start() runs, so earlier getUserInfo or logout calls do nothing through the safe
     * call.
     */
    private var userModel: UserModel? = null

    override fun start() {
        super.start()
        userModel = UserModel()
    }

    override fun getUserInfo() {
        // Passes the inherited uid as both arguments; the listener's error callback does nothing.
        userModel?.getUserInfo(uid, uid,
            object : OnResultLisenter<RequestBean<MyInfoBean>> {
                override fun error(code: Int, msg: String?) {}
                override fun success(t: RequestBean<MyInfoBean>?) {
                    t?.also {
                        // error code 0 means the request succeeded
                        if (t.errorCode == 0) {
                            // Only a positive uid reaches the view: a uid of 0 or null leaves it
                            // unchanged.
                            if (t.data?.uid != null && t.data?.uid!! > 0) {
                                t.data?.let { mView?.setUserInfo(it) }
                            }
                        } else {
                            // Any nonzero errorCode shows errorInfo's message as a toast.
                            mView?.showToast(t.errorInfo?.message)
                        }
                    }
                }
            })
    }

    override fun logout() {
        userModel?.logoutAccout(uid,object : OnResultLisenter<String?> {
            override fun error(code: Int, msg: String?) {}
            override fun success(t: String?) {}
        })
    }
}

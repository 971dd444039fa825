/*
 * Reads and changes the current user's labels through UserModel. getLabels wraps each returned
 * string in a SignBean marked with state 1. setLabel sends a type and a name and reports only
 * failures.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IMylabelContract

class MyLabelPresenter:MyPresenter<IMylabelContract.View>(),IMylabelContract.Presenter {

    private var userModel:UserModel?=null

    override fun start() {
        super.start()
        userModel = UserModel()
    }

    override fun getLabels() {
        userModel?.getMyLabels(getUid(),object :OnResultLisenter<List<String>>{
            override fun success(t: List<String>?) {
                // A null reply leaves the view untouched, while an empty list clears it with an
                // empty list. For example, ["a","b"] becomes two SignBeans named a and b, each
                // with state 1.
                t?.let {
                    if(it.isNotEmpty()){
                        var list = mutableListOf<SignBean>()
                        for(s in it){
                            val bean = SignBean()
                            bean.name = s
                            bean.state = 1
                            list.add(bean)
                        }
                        getMView()?.setLabels(list)
                    } else {
                        getMView()?.setLabels(mutableListOf<SignBean>())
                    }
                }
            }

            override fun error(code: Int, msg: String?) {
                getMView()?.showToast(msg)
            }
        })
    }

    override fun setLabel(type: String, name: String) {
        userModel?.setMyLabels(getUid(),type,name,object :OnResultLisenter<String>{
            // Success is ignored and the view is not refreshed; call getLabels again to show the
            // change.
            override fun success(t: String?) {
            }

            override fun error(code: Int, msg: String?) {
                getMView()?.showToast(msg)
            }
        })
    }
}

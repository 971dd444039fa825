/*
 * Loads and updates the current user's labels through UserModel, which start() creates. getLabels
 * passes only the myLabels part of the response to the view and shows the message on error.
 * setLabel sends a type and a name and gives the view no feedback either way.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.LabelsBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.ILabelContract

/**
 * 标签Presenter
 */
class LabelPresenter : MyPresenter<ILabelContract.View>(),
    ILabelContract.Presenter {

    private var userModel: UserModel? = null

    override fun start() {
        super.start()
        userModel = UserModel()

    }

    override fun getLabels() {
        // The listener accepts a nullable LabelsBean, and a null result leaves the view unchanged.
        userModel?.getLabelsV2(getUid(),object : OnResultLisenter<LabelsBean?> {
            override fun success(t: LabelsBean?) {
                t?.let {
                    mView?.setLabels(it.myLabels)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun setLabel(type: String, name: String) {
        // type and name are passed through unchecked, together with the caller's uid.
        userModel?.setMyLabels(getUid(), type,name,object : OnResultLisenter<String> {
            override fun success(t: String?) {}
            override fun error(code: Int, msg: String?) {}
        })
    }

}

/*
 * Fetches one software record by id through AppModel, which start() must create, and passes its
 * detail and its related-software list to the view. A null reply passes null to both setters, and
 * errors are ignored, so the view is not updated on failure.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.SoftInfoBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.AppModel
import com.evnero.geomfrog.user.contract.ISoftInfoContract

class SoftInfoPresenter:MyPresenter<ISoftInfoContract.View>(),ISoftInfoContract.Presenter{
    private var model:AppModel?=null
    override fun start() {
        super.start()
        model=AppModel()
    }
    override fun getSoftInfo(id: String) {
        model?.getSoftwareInfo(id,object :OnResultLisenter<SoftInfoBean>{
            override fun success(t: SoftInfoBean?) {
                mView?.setSoftDetail(t?.detail)
                mView?.setRefSofts(t?.refSoftware)
            }

            override fun error(code: Int, msg: String?) {

            }

        })
    }
}

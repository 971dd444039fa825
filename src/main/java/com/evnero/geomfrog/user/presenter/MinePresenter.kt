/*
 * Loads the ads for the mine screen from AppModel under the key "main_ad_android" and hands them
 * to the view.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.MainAdBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.AppModel
import com.evnero.geomfrog.user.contract.IMineContract

class MinePresenter: MyPresenter<IMineContract.View>(),IMineContract.Presenter{

    /**
     * Stays null until start() runs, so getAds() called earlier does nothing.
     */
    var appModel:AppModel?=null

    override fun start() {
        super.start()
        appModel = AppModel()
    }

    override fun getAds() {
        appModel?.getAds("main_ad_android",object :OnResultLisenter<List<MainAdBean>>{
            override fun success(t: List<MainAdBean>?) {
                // setAds is never called with an empty list, and errors are ignored, so on no data
                // the view keeps what it shows.
                if(t!=null&&t.size!=0){
                    getMView()?.setAds(t.toMutableList())
                }
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

}

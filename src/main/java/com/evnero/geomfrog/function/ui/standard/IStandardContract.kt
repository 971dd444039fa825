/*
 * Pairs the standards screen's presenter and view: the presenter fetches the list and resolves a
 * file, and the view receives the list and a local path to open.
 */
package com.evnero.geomfrog.function.ui.standard

import com.evnero.geomfrog.base.bean.StandardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

class IStandardContract {
    interface Presenter : BasePresenter<View> {
        //获取标准
        fun getStandardList()
        //打开标准
        fun downloadFile(url: String?)
    }

    interface View : BaseView {
        //设置标准数据
        fun setData(list: MutableList<StandardBean>?)

        fun openFile(path:String)
    }
}

/*
 * Profile-editing contract: the presenter loads a MyInfoBean, uploads a head image from a file
 * string, and saves one field as a type and content pair.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IEditUserInfoContract {

    interface View : BaseView {
        fun setUserInfo(bean: MyInfoBean)
        fun updateUserHead(content: String?)
    }


    interface Presenter : BasePresenter<View> {
        /**
         * 获取用户信息
         */
        fun getUserInfo()

        /**
         * 上传用户头像
         */
        fun uploadHeadFile(file: String)

        fun setUserInfo(type: String, content: String)
    }
}

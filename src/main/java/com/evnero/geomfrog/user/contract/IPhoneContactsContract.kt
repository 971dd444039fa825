/*
 * The presenter reads phone contacts, and the view takes them one PhoneContactBean at a time
 * through addData rather than as a list.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.PhoneContactBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IPhoneContactsContract {

    interface View : BaseView {
        fun addData(contactBean: PhoneContactBean)
    }

    interface Presenter : BasePresenter<View> {

        fun getPhoneContacts()

        fun requestAddFriend(fid: Int)
    }
}

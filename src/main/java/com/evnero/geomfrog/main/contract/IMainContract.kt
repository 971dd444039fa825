/*
 * Declares the main screen's contract: the presenter starts and messages a websocket, loads new
 * friends, profile and version data, searches users by id or invite code, stores a push token and
 * logs out, while the view shows notices, updates and navigation.
 */
package com.evnero.geomfrog.main.contract

import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IMainContract {

    interface View : BaseView {
        fun setFriendNotice(norticeCount: Int, newFriendCount: Int)
        fun goUserCenterActivity(uid: Int)
        fun addSuccess(folderId: Int)
        fun showUpdateVersion(bean: VersionBean)
    }

    interface Presenter : BasePresenter<View> {
        fun sendWSMessage()
        fun initWebSocket()
        fun getNewFriendList()
        fun searchUser(userId: Int)
        fun logout()
        fun searchInvitedCode(code: String)
        fun setUserTPNSToken(tpnsToken: String)
        fun getMyInfo()
        fun getVersion()
    }
}

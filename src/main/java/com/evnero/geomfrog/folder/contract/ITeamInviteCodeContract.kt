/*
 * Contract for a team invite code: the presenter requests the code for a folder id, and the view
 * receives it as a non-null TeamInvitedBean.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.TeamInvitedBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ITeamInviteCodeContract {

    interface Presenter : BasePresenter<View> {

        fun getInviteCode(folderId: Int)

    }

    interface View : BaseView {

        fun setInviteCode(t: TeamInvitedBean)

    }

}

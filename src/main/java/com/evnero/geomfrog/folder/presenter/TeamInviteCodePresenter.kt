/*
 * Fetches a folder's invite code through the model and hands it to the view. start must create the
 * model before getInviteCode does anything, and detachView clears the model's disposables after
 * the base detach has run.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.TeamInvitedBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ITeamInviteCodeContract

class TeamInviteCodePresenter : MyPresenter<ITeamInviteCodeContract.View>(), ITeamInviteCodeContract.Presenter {

    private var newFolderModel: NewFolderModel? = null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    override fun getInviteCode(folderId: Int) {
        newFolderModel?.invitedCode(uid, "get", "", folderId, object : OnResultLisenter<TeamInvitedBean?> {
            override fun success(t: TeamInvitedBean?) {
                // A null result, like any error, leaves the view untouched, so the screen keeps
                // whatever code it showed before.
                if (null == t) {
                    return
                }
                mView?.setInviteCode(t)
            }

            override fun error(count: Int, msg: String?) {

            }
        })
    }

    override fun detachView() {
        super.detachView()
        newFolderModel?.clearDisposable()
    }
}

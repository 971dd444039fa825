/*
 * Wraps LibRepository.handerSuccess as a callback for TeamInviteBean responses, handing its
 * Results back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.TeamInviteBean
import kotlin.jvm.internal.Ref

internal class InvitedTeamFolderResultHandler(val result: Ref.ObjectRef<Results<TeamInviteBean>>, val repository: LibRepository) : (ApiResponse<TeamInviteBean>) -> Unit {
    override fun invoke(it: ApiResponse<TeamInviteBean>) {
        // Replaces any earlier value in result.element, so the caller should read the cell only
        // after this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Passes an ApiResponse carrying a FolderBean to LibRepository.handerSuccess and stores the
 * Results in a shared Ref.ObjectRef, so anyone holding that box can read it.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FolderBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class InvitedTeamFolderHandler(
    private val result: Ref.ObjectRef<Results<FolderBean>>,
    private val repository: LibRepository
) : Function1<ApiResponse<FolderBean>, Unit> {

    override fun invoke(res: ApiResponse<FolderBean>) {
        // Assigns rather than merges, so each call replaces whatever element the box held before.
        result.element = repository.handerSuccess(res)
    }
}

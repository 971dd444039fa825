/*
 * Wraps LibRepository.handerSuccess as a callback for FolderBean responses, handing its Results
 * back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FolderBean
import kotlin.jvm.internal.Ref

internal class FolderResultHandler(val result: Ref.ObjectRef<Results<FolderBean>>, val repository: LibRepository) : (ApiResponse<FolderBean>) -> Unit {
    override fun invoke(it: ApiResponse<FolderBean>) {
        // Replaces any earlier value in result.element, so the caller should read it only after
        // this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

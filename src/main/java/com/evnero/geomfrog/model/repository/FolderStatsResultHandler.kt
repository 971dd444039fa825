/*
 * Wraps LibRepository.handerSuccess as a callback for BaseDataBean responses, handing its Results
 * back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.internal.Ref

internal class FolderStatsResultHandler(val result: Ref.ObjectRef<Results<BaseDataBean>>, val repository: LibRepository) : (ApiResponse<BaseDataBean>) -> Unit {
    override fun invoke(it: ApiResponse<BaseDataBean>) {
        // Replaces any earlier value in result.element, so the caller should read it only after
        // this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

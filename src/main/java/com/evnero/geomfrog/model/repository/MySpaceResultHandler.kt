/*
 * Wraps LibRepository.handerSuccess as a callback for SpaceBean responses, handing its Results
 * back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SpaceBean
import kotlin.jvm.internal.Ref

internal class MySpaceResultHandler(val result: Ref.ObjectRef<Results<SpaceBean>>, val repository: LibRepository) : (ApiResponse<SpaceBean>) -> Unit {
    override fun invoke(it: ApiResponse<SpaceBean>) {
        // Replaces any earlier value in result.element, so the caller should read it only after
        // this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

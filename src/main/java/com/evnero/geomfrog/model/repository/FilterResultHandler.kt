/*
 * Wraps LibRepository.handerSuccess as a callback for FilterDataBean responses, handing its
 * Results back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FilterDataBean
import kotlin.jvm.internal.Ref

internal class FilterResultHandler(val result: Ref.ObjectRef<Results<FilterDataBean>>, val repository: LibRepository) : (ApiResponse<FilterDataBean>) -> Unit {
    override fun invoke(it: ApiResponse<FilterDataBean>) {
        // Replaces any earlier value in result.element, so the caller should read it only after
        // this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

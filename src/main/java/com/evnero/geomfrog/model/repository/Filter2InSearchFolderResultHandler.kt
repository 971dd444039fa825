/*
 * Wraps LibRepository.handerSuccess as a callback for FilterDataBean responses, handing its
 * Results back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FilterDataBean
import kotlin.jvm.internal.Ref

internal class Filter2InSearchFolderResultHandler(val result: Ref.ObjectRef<Results<FilterDataBean>>, val repository: LibRepository) : (ApiResponse<FilterDataBean>) -> Unit {
    override fun invoke(it: ApiResponse<FilterDataBean>) {
        // Each call replaces result.element, so only the last response handled is left in the cell
        // for the caller to read.
        result.element = repository.handerSuccess(it)
    }
}

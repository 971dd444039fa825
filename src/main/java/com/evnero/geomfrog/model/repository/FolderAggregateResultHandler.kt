/*
 * Wraps LibRepository.handerSuccess as a callback for FilterFormatBean list responses, handing its
 * Results back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FilterFormatBean
import kotlin.jvm.internal.Ref

internal class FolderAggregateResultHandler(val result: Ref.ObjectRef<Results<List<FilterFormatBean>>>, val repository: LibRepository) : (ApiResponse<List<FilterFormatBean>>) -> Unit {
    override fun invoke(it: ApiResponse<List<FilterFormatBean>>) {
        // Replaces any earlier value in result.element, so the caller should read the cell only
        // after this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

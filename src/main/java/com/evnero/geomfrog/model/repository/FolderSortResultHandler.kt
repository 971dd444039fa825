/*
 * Wraps LibRepository.handerSuccess as a callback for FilterCardBean list responses, handing its
 * Results back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FilterCardBean
import kotlin.jvm.internal.Ref

internal class FolderSortResultHandler(val result: Ref.ObjectRef<Results<List<FilterCardBean>>>, val repository: LibRepository) : (ApiResponse<List<FilterCardBean>>) -> Unit {
    override fun invoke(it: ApiResponse<List<FilterCardBean>>) {
        // Replaces any earlier value in result.element, so the caller should read the cell only
        // after this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Wraps LibRepository.handerSuccess as a callback for AssociateBean list responses, handing its
 * Results back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.AssociateBean
import kotlin.jvm.internal.Ref

internal class ImagesResultHandler(val result: Ref.ObjectRef<Results<List<AssociateBean>>>, val repository: LibRepository) : (ApiResponse<List<AssociateBean>>) -> Unit {
    override fun invoke(it: ApiResponse<List<AssociateBean>>) {
        // Replaces any earlier value in result.element, so the caller should read the cell only
        // after this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

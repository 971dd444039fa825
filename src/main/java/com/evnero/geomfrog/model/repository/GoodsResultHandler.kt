/*
 * Wraps LibRepository.handerSuccess as a callback for GoodsBean list responses, handing its
 * Results back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.GoodsBean
import kotlin.jvm.internal.Ref

internal class GoodsResultHandler(val result: Ref.ObjectRef<Results<List<GoodsBean>>>, val repository: LibRepository) : (ApiResponse<List<GoodsBean>>) -> Unit {
    override fun invoke(it: ApiResponse<List<GoodsBean>>) {
        // Replaces any earlier value in result.element, so the caller should read it only after
        // this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Converts a response carrying a list of OperateLogBean items with the repository's handerSuccess
 * and keeps the resulting Results in a shared Ref holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.OperateLogBean
import kotlin.jvm.internal.Ref

internal class OperateLogCallback(
    private val result: Ref.ObjectRef<Results<List<OperateLogBean>>>,
    private val repository: LibRepository,
) : (ApiResponse<List<OperateLogBean>>) -> Unit {
    /**
     * Each call overwrites the holder's previous element, so only the latest response is kept.
     */
    override fun invoke(it: ApiResponse<List<OperateLogBean>>) {
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Callback that passes an ApiResponse carrying a FilterDataBean to LibRepository.handerSuccess and
 * stores what it returns in the caller-owned holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FilterDataBean
import kotlin.jvm.internal.Ref

internal class FilterHandler(
    private val result: Ref.ObjectRef<Results<FilterDataBean?>?>,
    private val repository: LibRepository
) : (ApiResponse<FilterDataBean?>) -> Unit {
    /**
     * Each call overwrites result.element, so the holder keeps only the latest response.
     */
    override fun invoke(it: ApiResponse<FilterDataBean?>) {
        result.element = repository.handerSuccess(it)
    }
}

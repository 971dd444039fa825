/*
 * Callback that passes an ApiResponse carrying a DiscountBean to LibRepository.handerSuccess and
 * stores what it returns in the caller-owned holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.DiscountBean
import kotlin.jvm.internal.Ref

internal class DiscountCodeHandler(
    private val result: Ref.ObjectRef<Results<DiscountBean?>?>,
    private val repository: LibRepository
) : (ApiResponse<DiscountBean?>) -> Unit {
    /**
     * Each call overwrites result.element, so the holder keeps only the latest response.
     */
    override fun invoke(it: ApiResponse<DiscountBean?>) {
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Callback that passes an ApiResponse carrying a RequestHashCodeBean to
 * LibRepository.handerSuccess and stores what it returns in the caller-owned holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.RequestHashCodeBean
import kotlin.jvm.internal.Ref

internal class FileHashHandler(
    private val result: Ref.ObjectRef<Results<RequestHashCodeBean?>?>,
    private val repository: LibRepository
) : (ApiResponse<RequestHashCodeBean?>) -> Unit {
    /**
     * Each call overwrites result.element, so a later response replaces an earlier one.
     */
    override fun invoke(it: ApiResponse<RequestHashCodeBean?>) {
        result.element = repository.handerSuccess(it)
    }
}

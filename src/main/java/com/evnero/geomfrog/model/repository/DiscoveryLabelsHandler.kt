/*
 * Callback that passes an ApiResponse with a list of DiscoveryLabelBean to
 * LibRepository.handerSuccess and stores what it returns in the caller-owned holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.DiscoveryLabelBean
import kotlin.jvm.internal.Ref

internal class DiscoveryLabelsHandler(
    private val result: Ref.ObjectRef<Results<List<DiscoveryLabelBean?>?>?>,
    private val repository: LibRepository
) : (ApiResponse<List<DiscoveryLabelBean?>?>) -> Unit {
    /**
     * Each call overwrites result.element instead of appending, so the holder keeps only the
     * latest response.
     */
    override fun invoke(it: ApiResponse<List<DiscoveryLabelBean?>?>) {
        result.element = repository.handerSuccess(it)
    }
}

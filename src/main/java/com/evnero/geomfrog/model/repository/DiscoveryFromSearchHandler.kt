/*
 * Callback that passes an ApiResponse carrying a DiscoveryBean to LibRepository.handerSuccess and
 * stores what it returns in the caller-owned holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.DiscoveryBean
import kotlin.jvm.internal.Ref

internal class DiscoveryFromSearchHandler(
    private val result: Ref.ObjectRef<Results<DiscoveryBean?>?>,
    private val repository: LibRepository
) : (ApiResponse<DiscoveryBean?>) -> Unit {
    /**
     * Each call overwrites result.element instead of merging, so the holder keeps only the latest
     * response.
     */
    override fun invoke(it: ApiResponse<DiscoveryBean?>) {
        result.element = repository.handerSuccess(it)
    }
}

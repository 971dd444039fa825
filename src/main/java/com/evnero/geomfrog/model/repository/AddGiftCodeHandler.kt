/*
 * Callback that passes an ApiResponse with a list of GiftCodeBean to LibRepository.handerSuccess
 * and stores what it returns in the caller-owned holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.GiftCodeBean
import kotlin.jvm.internal.Ref

internal class AddGiftCodeHandler(
    private val result: Ref.ObjectRef<Results<List<GiftCodeBean?>?>?>,
    private val repository: LibRepository
) : (ApiResponse<List<GiftCodeBean?>?>) -> Unit {
    /**
     * Each call overwrites result.element instead of appending, so the holder keeps only the
     * latest response.
     */
    override fun invoke(it: ApiResponse<List<GiftCodeBean?>?>) {
        result.element = repository.handerSuccess(it)
    }
}

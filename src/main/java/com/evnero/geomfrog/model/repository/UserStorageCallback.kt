/*
 * Passes an ApiResponse with an optional BaseDataBean to handerSuccess and stores the resulting
 * Results where the caller holding the Ref box reads them.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.internal.Ref

internal class UserStorageCallback(
    private val result: Ref.ObjectRef<Results<BaseDataBean?>>,
    private val repository: UserRepository
) : (ApiResponse<BaseDataBean?>) -> Unit {
    /**
     * The box is written only here, and a later call overwrites the earlier value.
     */
    override fun invoke(it: ApiResponse<BaseDataBean?>) {
        result.element = repository.handerSuccess(it)
    }
}

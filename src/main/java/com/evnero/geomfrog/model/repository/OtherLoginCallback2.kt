/*
 * Passes a parsed ApiResponse of RequestLoginResultBean to handerSuccess and stores the Results it
 * returns in a Ref box that the caller shares and reads.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.RequestLoginResultBean
import kotlin.jvm.internal.Ref

internal class OtherLoginCallback2(
    private val result: Ref.ObjectRef<Results<RequestLoginResultBean>>,
    private val repository: UserRepository
) : (ApiResponse<RequestLoginResultBean>) -> Unit {
    /**
     * Overwrites element on each call, so the caller reads the most recent outcome.
     */
    override fun invoke(it: ApiResponse<RequestLoginResultBean>) {
        result.element = repository.handerSuccess(it)
    }
}

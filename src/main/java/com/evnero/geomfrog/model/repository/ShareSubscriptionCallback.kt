/*
 * Converts a RequestShareSubscriptionBean response with the repository's handerSuccess and keeps
 * the resulting Results in a shared Ref holder, so the code that created the holder can read it.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.RequestShareSubscriptionBean
import kotlin.jvm.internal.Ref

internal class ShareSubscriptionCallback(
    private val result: Ref.ObjectRef<Results<RequestShareSubscriptionBean>>,
    private val repository: LibRepository,
) : (ApiResponse<RequestShareSubscriptionBean>) -> Unit {
    /**
     * Each call overwrites the holder's previous element, so only the latest response is kept.
     */
    override fun invoke(it: ApiResponse<RequestShareSubscriptionBean>) {
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Converts an ApiResponse holding a SubscriptionSpaceListBean into Results through
 * LibRepository.handerSuccess and publishes it through a Ref.ObjectRef that the constructing code
 * also holds.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SubscriptionSpaceListBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class MySubscriptionListHandler(
    private val result: Ref.ObjectRef<Results<SubscriptionSpaceListBean>>,
    private val repository: LibRepository
) : Function1<ApiResponse<SubscriptionSpaceListBean>, Unit> {

    override fun invoke(res: ApiResponse<SubscriptionSpaceListBean>) {
        // Overwrites the box's element on every call, so only the latest response's Results is
        // kept.
        result.element = repository.handerSuccess(res)
    }
}

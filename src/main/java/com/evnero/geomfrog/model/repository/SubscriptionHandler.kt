/*
 * A callback taking ApiResponse<SubscriptionStatusBean> that converts it with
 * LibRepository.handerSuccess and puts the Results in a Ref.ObjectRef shared with its creator.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SubscriptionStatusBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class SubscriptionHandler(
    private val result: Ref.ObjectRef<Results<SubscriptionStatusBean>>,
    private val repository: LibRepository
) : Function1<ApiResponse<SubscriptionStatusBean>, Unit> {

    override fun invoke(res: ApiResponse<SubscriptionStatusBean>) {
        // Each call replaces the previous element, so only the latest status result is kept.
        result.element = repository.handerSuccess(res)
    }
}

/*
 * Receives ApiResponse<List<SubscriptionContentBean>>, converts it with
 * LibRepository.handerSuccess and stores the Results in the Ref.ObjectRef that it shares with its
 * creator.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class SubscriptionFilterFolder2Handler(
    private val result: Ref.ObjectRef<Results<List<SubscriptionContentBean>>>,
    private val repository: LibRepository
) : Function1<ApiResponse<List<SubscriptionContentBean>>, Unit> {

    override fun invoke(res: ApiResponse<List<SubscriptionContentBean>>) {
        // Replaces the box's element on each call, so later responses overwrite earlier ones.
        result.element = repository.handerSuccess(res)
    }
}

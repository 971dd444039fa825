/*
 * Handles ApiResponse<List<SubscriptionFilterBean>> by passing it to LibRepository.handerSuccess
 * and storing the Results in the Ref.ObjectRef passed in at construction.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SubscriptionFilterBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class SubscriptionFilterHandler(
    private val result: Ref.ObjectRef<Results<List<SubscriptionFilterBean>>>,
    private val repository: LibRepository
) : Function1<ApiResponse<List<SubscriptionFilterBean>>, Unit> {

    override fun invoke(res: ApiResponse<List<SubscriptionFilterBean>>) {
        // Overwrites the shared element each time, so the box holds only the result of the latest
        // call.
        result.element = repository.handerSuccess(res)
    }
}

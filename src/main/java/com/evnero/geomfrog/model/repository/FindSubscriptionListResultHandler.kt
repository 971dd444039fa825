/*
 * Wraps LibRepository.handerSuccess as a callback for subscription-list responses, handing its
 * Results back through a shared reference cell.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import kotlin.jvm.internal.Ref

internal class FindSubscriptionListResultHandler(val result: Ref.ObjectRef<Results<List<SubscriptionInfoBean>>>, val repository: LibRepository) : (ApiResponse<List<SubscriptionInfoBean>>) -> Unit {
    override fun invoke(it: ApiResponse<List<SubscriptionInfoBean>>) {
        // The whole list from the response goes to handerSuccess, and its Results replaces any
        // earlier value in result.element for the caller to read.
        result.element = repository.handerSuccess(it)
    }
}

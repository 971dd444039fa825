/*
 * Runs an ApiResponse<SubscriptionInfoBean> through LibRepository.handerSuccess and writes the
 * Results into a shared Ref.ObjectRef, where the code holding the same box can read it.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class SubscriptionInfoHandler(
    private val result: Ref.ObjectRef<Results<SubscriptionInfoBean>>,
    private val repository: LibRepository
) : Function1<ApiResponse<SubscriptionInfoBean>, Unit> {

    override fun invoke(res: ApiResponse<SubscriptionInfoBean>) {
        // Assignment overwrites any earlier value, so repeated calls keep only the last result.
        result.element = repository.handerSuccess(res)
    }
}

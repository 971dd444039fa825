/*
 * Wraps LibRepository.handerSuccess as a callback for
 * ApiResponse<RequestSubscriptionFillerFolderBean> and stores the Results in a Ref.ObjectRef, so
 * whoever holds the same box can read it.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.RequestSubscriptionFillerFolderBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class SubscriptionFilterFolderHandler(
    private val result: Ref.ObjectRef<Results<RequestSubscriptionFillerFolderBean>>,
    private val repository: LibRepository
) : Function1<ApiResponse<RequestSubscriptionFillerFolderBean>, Unit> {

    override fun invoke(res: ApiResponse<RequestSubscriptionFillerFolderBean>) {
        // Plain assignment, so each call discards the earlier Results and keeps only the newest.
        result.element = repository.handerSuccess(res)
    }
}

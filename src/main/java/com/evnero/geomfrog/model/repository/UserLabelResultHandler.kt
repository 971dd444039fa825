/*
 * Routes a parsed ApiResponse<LabelsBean> through repository.handerSuccess and keeps the returned
 * Results in a Ref box visible to everyone who holds it.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.LabelsBean
import kotlin.jvm.internal.Ref

internal class UserLabelResultHandler(
    private val result: Ref.ObjectRef<Results<LabelsBean>>,
    private val repository: UserRepository
) : Function1<ApiResponse<LabelsBean>, Unit> {
    override fun invoke(response: ApiResponse<LabelsBean>) {
        // Each call replaces the earlier value, so the last response's Results stays.
        result.element = repository.handerSuccess(response)
    }
}

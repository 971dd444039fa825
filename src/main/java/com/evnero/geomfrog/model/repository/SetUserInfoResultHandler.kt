/*
 * Converts a parsed ApiResponse<BaseDataBean> into Results through repository.handerSuccess and
 * leaves it in a Ref box shared with the code that created the handler.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.internal.Ref

internal class SetUserInfoResultHandler(
    private val result: Ref.ObjectRef<Results<BaseDataBean>>,
    private val repository: UserRepository
) : Function1<ApiResponse<BaseDataBean>, Unit> {
    override fun invoke(response: ApiResponse<BaseDataBean>) {
        // Each call reassigns the element, so the box holds only the latest result.
        result.element = repository.handerSuccess(response)
    }
}

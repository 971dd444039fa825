/*
 * Sends a parsed ApiResponse<UserInfoBean> to repository.handerSuccess and stores the Results in a
 * shared Ref box, leaving the UserInfoBean unexamined here.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.UserInfoBean
import kotlin.jvm.internal.Ref

internal class VerifyUserResultHandler(
    private val result: Ref.ObjectRef<Results<UserInfoBean>>,
    private val repository: UserRepository
) : Function1<ApiResponse<UserInfoBean>, Unit> {
    override fun invoke(response: ApiResponse<UserInfoBean>) {
        // Each call overwrites the box, and only the latest Results remains.
        result.element = repository.handerSuccess(response)
    }
}

/*
 * Converts an ApiResponse whose UserInfoBean payload may be null into Results through
 * handerSuccess and keeps them in a caller-held Ref box.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.UserInfoBean
import kotlin.jvm.internal.Ref

internal class UserInfoCallback(
    private val result: Ref.ObjectRef<Results<UserInfoBean?>>,
    private val repository: UserRepository
) : (ApiResponse<UserInfoBean?>) -> Unit {
    /**
     * Each call replaces element, so the box holds the latest Results.
     */
    override fun invoke(it: ApiResponse<UserInfoBean?>) {
        result.element = repository.handerSuccess(it)
    }
}

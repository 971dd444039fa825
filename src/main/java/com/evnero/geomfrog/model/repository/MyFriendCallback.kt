/*
 * Converts an ApiResponse holding an optional list of FriendBean into Results through
 * handerSuccess and leaves them in the caller's Ref box.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FriendBean
import kotlin.jvm.internal.Ref

internal class MyFriendCallback(
    private val result: Ref.ObjectRef<Results<List<FriendBean>?>>,
    private val repository: UserRepository
) : (ApiResponse<List<FriendBean>?>) -> Unit {
    /**
     * Every call replaces element, so only the latest response's Results remain.
     */
    override fun invoke(it: ApiResponse<List<FriendBean>?>) {
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Converts an ApiResponse holding an optional list of MessageBean into Results through
 * handerSuccess and stores them in the caller's shared Ref box.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.MessageBean
import kotlin.jvm.internal.Ref

internal class MessageCallback(
    private val result: Ref.ObjectRef<Results<List<MessageBean>?>>,
    private val repository: UserRepository
) : (ApiResponse<List<MessageBean>?>) -> Unit {
    /**
     * Each call overwrites element, so the caller reads only the latest converted Results.
     */
    override fun invoke(it: ApiResponse<List<MessageBean>?>) {
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Maps a parsed ApiResponse<BaseDataBean> to Results via repository.handerSuccess and publishes it
 * through the Ref box shared with whoever built this handler.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.internal.Ref

internal class RemarkFriendResultHandler(
    private val result: Ref.ObjectRef<Results<BaseDataBean>>,
    private val repository: UserRepository
) : Function1<ApiResponse<BaseDataBean>, Unit> {
    override fun invoke(response: ApiResponse<BaseDataBean>) {
        // Each call replaces the previous element; this handler never reads it back.
        result.element = repository.handerSuccess(response)
    }
}

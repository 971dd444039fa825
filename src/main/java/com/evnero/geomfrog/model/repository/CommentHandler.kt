/*
 * Callback that passes an ApiResponse carrying a CommentRootBean to LibRepository.handerSuccess
 * and stores what it returns in the caller-owned holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CommentRootBean
import kotlin.jvm.internal.Ref

internal class CommentHandler(
    private val result: Ref.ObjectRef<Results<CommentRootBean?>?>,
    private val repository: LibRepository
) : (ApiResponse<CommentRootBean?>) -> Unit {
    /**
     * Each call overwrites result.element, so the holder keeps only the latest response.
     */
    override fun invoke(it: ApiResponse<CommentRootBean?>) {
        result.element = repository.handerSuccess(it)
    }
}

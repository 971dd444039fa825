/*
 * Passes a BaseDataBean response through the repository's handerSuccess and stores the converted
 * Results in a shared Ref holder that the creator can read.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.internal.Ref

internal class ShareCallback(
    private val result: Ref.ObjectRef<Results<BaseDataBean>>,
    private val repository: LibRepository,
) : (ApiResponse<BaseDataBean>) -> Unit {
    /**
     * Each call overwrites the holder's previous element, so only the latest response is kept.
     */
    override fun invoke(it: ApiResponse<BaseDataBean>) {
        result.element = repository.handerSuccess(it)
    }
}

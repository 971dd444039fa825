/*
 * Callback that passes an ApiResponse with a list of BaseDataBean to LibRepository.handerSuccess
 * and stores what it returns in the caller-owned holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.internal.Ref

internal class AddTeamFilesHandler(
    private val result: Ref.ObjectRef<Results<List<BaseDataBean?>?>?>,
    private val repository: LibRepository
) : (ApiResponse<List<BaseDataBean?>?>) -> Unit {
    /**
     * Each call overwrites result.element, so only the latest response stays readable to the
     * caller.
     */
    override fun invoke(it: ApiResponse<List<BaseDataBean?>?>) {
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Runs a BaseDataBean response through the repository's handerSuccess and places the converted
 * Results in a shared Ref holder for its creator.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.internal.Ref

internal class TeamMemberCallback(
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

/*
 * Turns an AiSearchResultBean response into Results with the repository's handerSuccess and leaves
 * the outcome in a shared Ref holder for its creator.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.AiSearchResultBean
import kotlin.jvm.internal.Ref

internal class SearchFilesByKeyCallback(
    private val result: Ref.ObjectRef<Results<AiSearchResultBean>>,
    private val repository: LibRepository,
) : (ApiResponse<AiSearchResultBean>) -> Unit {
    /**
     * Each call overwrites the holder's previous element, so only the latest response is kept.
     */
    override fun invoke(it: ApiResponse<AiSearchResultBean>) {
        result.element = repository.handerSuccess(it)
    }
}

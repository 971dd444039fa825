/*
 * Hands a parsed list response of SearchUserBean to repository.handerSuccess and stores the
 * returned Results in a shared Ref box, without inspecting the list itself.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SearchUserBean
import kotlin.jvm.internal.Ref

internal class SearchUserResultHandler(
    private val result: Ref.ObjectRef<Results<List<SearchUserBean>>>,
    private val repository: UserRepository
) : Function1<ApiResponse<List<SearchUserBean>>, Unit> {
    override fun invoke(response: ApiResponse<List<SearchUserBean>>) {
        // The last call wins, since the element is reassigned each time.
        result.element = repository.handerSuccess(response)
    }
}

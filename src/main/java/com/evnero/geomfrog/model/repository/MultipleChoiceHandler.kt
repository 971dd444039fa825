/*
 * Works as a (ApiResponse<BaseDataBean>) -> Unit callback and writes the Results from
 * LibRepository.handerSuccess into the shared box given at construction.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class MultipleChoiceHandler(
    private val result: Ref.ObjectRef<Results<BaseDataBean>>,
    private val repository: LibRepository
) : Function1<ApiResponse<BaseDataBean>, Unit> {

    override fun invoke(res: ApiResponse<BaseDataBean>) {
        // Each call overwrites the previous element, so the box holds only the latest response.
        result.element = repository.handerSuccess(res)
    }
}

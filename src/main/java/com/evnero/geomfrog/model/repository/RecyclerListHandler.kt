/*
 * A callback taking ApiResponse<List<BaseDataBean>> that passes it through
 * LibRepository.handerSuccess and writes the Results into a shared Ref.ObjectRef box.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class RecyclerListHandler(
    private val result: Ref.ObjectRef<Results<List<BaseDataBean>>>,
    private val repository: LibRepository
) : Function1<ApiResponse<List<BaseDataBean>>, Unit> {

    override fun invoke(res: ApiResponse<List<BaseDataBean>>) {
        // Assignment replaces the previous element, so the box reflects only the most recent call.
        result.element = repository.handerSuccess(res)
    }
}

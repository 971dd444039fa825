/*
 * Is a callback for ApiResponse<List<CardOtherBean>> that stores LibRepository.handerSuccess's
 * Results in a shared Ref.ObjectRef.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardOtherBean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class NoFolderFilesHandler(
    private val result: Ref.ObjectRef<Results<List<CardOtherBean>>>,
    private val repository: LibRepository
) : Function1<ApiResponse<List<CardOtherBean>>, Unit> {

    override fun invoke(res: ApiResponse<List<CardOtherBean>>) {
        // Replaces any earlier value, so the list stored is always the latest one returned.
        result.element = repository.handerSuccess(res)
    }
}

/*
 * Wraps LibRepository.handerSuccess as a callback for CardBean responses, keeping its Results in a
 * shared reference cell the caller reads afterwards.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import kotlin.jvm.internal.Ref

internal class CardResultHandler(val result: Ref.ObjectRef<Results<CardBean>>, val repository: LibRepository) : (ApiResponse<CardBean>) -> Unit {
    override fun invoke(it: ApiResponse<CardBean>) {
        // Replaces any earlier value in result.element, so the caller should read the cell only
        // after this callback has run.
        result.element = repository.handerSuccess(it)
    }
}

/*
 * Callback that passes an ApiResponse carrying a FolderBean to LibRepository.handerSuccess and
 * stores what it returns in the caller-owned Ref holder.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FolderBean
import kotlin.jvm.internal.Ref

internal class AddFolderHandler(
    private val result: Ref.ObjectRef<Results<FolderBean?>?>,
    private val repository: LibRepository
) : (ApiResponse<FolderBean?>) -> Unit {
    /**
     * Each call overwrites result.element, so a later response replaces an earlier one.
     */
    override fun invoke(it: ApiResponse<FolderBean?>) {
        result.element = repository.handerSuccess(it)
    }
}

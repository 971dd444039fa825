/*
 * Unlike its siblings, this takes an ApiResponse2 wrapper, which still goes to
 * repository.handerSuccess and ends up as Results in the shared Ref box.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse2
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import kotlin.jvm.internal.Ref

internal class SmsCodeResultHandler(
    private val result: Ref.ObjectRef<Results<BaseDataBean>>,
    private val repository: UserRepository
) : Function1<ApiResponse2<BaseDataBean>, Unit> {
    override fun invoke(response: ApiResponse2<BaseDataBean>) {
        // This calls the handerSuccess overload that accepts ApiResponse2, and each call
        // overwrites the box.
        result.element = repository.handerSuccess(response)
    }
}

/*
 * Logs every transfer state it receives at debug level under the cosxmlktx tag, and takes no
 * action on any state.
 */
package com.evnero.geomfrog.viewmodel.request

import android.util.Log
import com.tencent.cos.xml.transfer.TransferState

internal object UploadOtherStateLambda :
    Function1<TransferState, Unit> {
    override fun invoke(state: TransferState) {
        Log.d("cosxmlktx", "upload state is : $state")
    }
}

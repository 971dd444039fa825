/*
 * A string ValueCallback whose handler ignores every value it receives.
 */
package com.evnero.geomfrog.view.ui.local.file

import com.tencent.smtt.sdk.ValueCallback

class FileReaderCallback : ValueCallback<String?> {
    override fun onReceiveValue(p0: String?) {

    }
}

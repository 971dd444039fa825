/*
 * Accepts nullable string values through ValueCallback and discards each one unused.
 */
package com.evnero.geomfrog.view.ui.lib.folder.center

import com.tencent.smtt.sdk.ValueCallback

class LocalFilePathCallback : ValueCallback<String?> {
    override fun onReceiveValue(s: String?) {}
}

package com.evnero.geomfrog.view.ui.lib.subscription

import com.tencent.smtt.sdk.ValueCallback

/**
 * Discards every received value, whether null or not; nothing is stored.
 */
internal class LocalFilePathCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {}
}

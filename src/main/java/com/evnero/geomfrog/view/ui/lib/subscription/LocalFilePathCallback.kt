package com.evnero.geomfrog.view.ui.lib.subscription

import com.tencent.smtt.sdk.ValueCallback

/**
 * Discards every received value, whether null or not; nothing is stored.
 * No-op callback; a null value is accepted and ignored.
 */
class LocalFilePathCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // 不处理返回值
    }
}

/*
 * Wraps an activity as a zero-argument function returning that activity's ViewModelStore, read
 * afresh on every invoke call.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class StoreGetter4(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

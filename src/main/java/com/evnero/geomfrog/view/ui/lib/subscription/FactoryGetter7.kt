/*
 * Wraps an activity as a zero-argument function that returns that activity's default
 * ViewModelProvider.Factory, reading the property again on every call.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FactoryGetter7(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

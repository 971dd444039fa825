/*
 * Returns the given activity's ViewModelStore on each invoke, as a no-argument function wherever a
 * store provider lambda is expected.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class  SubscriptionResourceFolderViewModelStore6(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Hands back the activity's default ViewModelProvider.Factory each time it is invoked, as a
 * no-argument function that lazy ViewModel creation can call.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// 延迟初始化 ViewModel
internal class  SubscriptionResourceFolderViewModelFactory3(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

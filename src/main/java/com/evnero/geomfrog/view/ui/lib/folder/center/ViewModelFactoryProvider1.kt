/*
 * Implements the function type () -> ViewModelProvider.Factory as a named class. Each invoke reads
 * the factory from the activity passed in, and nothing is cached.
 */
package com.evnero.geomfrog.view.ui.lib.folder.center

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default ViewModel factory for viewModels()
class ViewModelFactoryProvider1(
        private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory {
                return activity.defaultViewModelProviderFactory
        }
}

/*
 * Implements () -> ViewModelStore as a named class. Each invoke returns the store of the activity
 * passed in, and nothing is cached.
 */
package com.evnero.geomfrog.view.ui.lib.folder.center

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModelStore for viewModels()
class ViewModelStoreProvider4(
        private val activity: ComponentActivity
) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {
                return activity.viewModelStore
        }
}

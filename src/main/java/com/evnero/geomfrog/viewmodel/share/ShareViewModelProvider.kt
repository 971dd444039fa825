package com.evnero.geomfrog.viewmodel.share

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Process-wide ViewModels shared between screens: every activity or fragment that asks with the
 * same key gets the same instance. A store lives while at least one of its owners is alive; when
 * the last one is destroyed (not for a configuration change) its ViewModels are cleared.
 */
object ShareViewModelProvider {

    private val stores = HashMap<String, ShareViewModelStore>()

    /** The store named [key], bound to [owner]'s lifecycle. */
    fun store(key: String, owner: LifecycleOwner): ShareViewModelStore {
        val store = stores.getOrPut(key) { ShareViewModelStore(key) }
        store.bind(owner)
        return store
    }

    /** The instance of [clazz] shared by all owners that ask for this class. */
    fun <VM : ViewModel> get(owner: LifecycleOwner, clazz: Class<VM>): VM {
        return ViewModelProvider(store(clazz.name, owner), ViewModelProvider.NewInstanceFactory())[clazz]
    }

    class ShareViewModelStore internal constructor(private val key: String) : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
        private val owners = HashSet<LifecycleOwner>()

        internal fun bind(owner: LifecycleOwner) {
            if (!owners.add(owner)) return
            owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                if (event != Lifecycle.Event.ON_DESTROY) return@LifecycleEventObserver
                owners.remove(source)
                if (owners.isEmpty() && !isChangingConfigurations(source)) {
                    stores.remove(key)
                    viewModelStore.clear()
                }
            })
        }

        private fun isChangingConfigurations(owner: LifecycleOwner): Boolean = when (owner) {
            is Activity -> owner.isChangingConfigurations
            is Fragment -> owner.activity?.isChangingConfigurations == true
            else -> false
        }
    }
}

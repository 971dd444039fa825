package com.evnero.geomfrog.viewmodel.share

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * `by shareViewModels<X>("key")`: the X kept in the shared store named [scopeName], so screens
 * using the same key see the same instance (one instance per class within a store).
 */
inline fun <reified VM : ViewModel> LifecycleOwner.shareViewModels(scopeName: String): Lazy<VM> {
    val store = ShareViewModelProvider.store(scopeName, this)
    return ViewModelLazy(VM::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
}

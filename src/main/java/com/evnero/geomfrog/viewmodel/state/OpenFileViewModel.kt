/*
 * Declares a view model that holds only a private, lazily created LibRepository and exposes no
 * state or actions.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.repository.LibRepository

class OpenFileViewModel : CommonViewModel() {
    private val libRepository: LibRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }
}

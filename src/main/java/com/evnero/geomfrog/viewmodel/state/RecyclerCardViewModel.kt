/*
 * Requests the recycler list from a LibRepository that is created on first use. The request runs
 * in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.repository.LibRepository
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

class RecyclerCardViewModel : CommonViewModel() {
    /**
     * SYNCHRONIZED ensures a single LibRepository is created even if several threads first access
     * it at once.
     */
    private val libRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED  ) {
        LibRepository()
    }
    fun getRecyclerList() {
        viewModelScope.launch {
            // Failure results are passed to the inherited handleNetError.
            when (val response = libRepository.getRecyclerList("")) {
                is Results.Success -> {
                }
                is Results.Failure -> handleNetError(response)
            }
        }
    }
}

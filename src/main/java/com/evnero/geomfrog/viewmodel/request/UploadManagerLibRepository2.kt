package com.evnero.geomfrog.viewmodel.request

import com.evnero.geomfrog.model.repository.LibRepository

/**
 * lib仓库
 */
val libRepository by lazy {
    // Built on first access and shared by all upload steps.
    LibRepository()
}

/*
 * A no-argument function object that returns a new LibRepository on each call.
 */
package com.evnero.geomfrog.viewmodel.request

import com.evnero.geomfrog.model.repository.LibRepository

internal object LibRepositoryFactory : () -> LibRepository {
    override fun invoke(): LibRepository {
        return LibRepository()
    }
}

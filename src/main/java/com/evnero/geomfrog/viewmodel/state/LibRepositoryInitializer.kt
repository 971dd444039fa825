/*
 * Factory function object that returns a new LibRepository on every invoke.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.model.repository.LibRepository

internal object LibRepositoryInitializer : () -> LibRepository {
    override fun invoke(): LibRepository {
        return LibRepository()
    }
}

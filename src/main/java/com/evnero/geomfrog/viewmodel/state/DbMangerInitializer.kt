package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.model.db.DBManager

/**
 * Supplies the DBManager.getInstance() result as a no-argument function value.
 * Returns the shared DBManager from getInstance on every invoke.
 */
internal object DbMangerInitializer : () -> DBManager {
    override fun invoke(): DBManager {
        return DBManager.getInstance()
    }
}

package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.model.db.DBManager

/**
 * Returns the shared DBManager from getInstance on every invoke.
 */
internal object DbMangerInitializer : () -> DBManager {
    override fun invoke(): DBManager {
        return DBManager.getInstance()
    }
}

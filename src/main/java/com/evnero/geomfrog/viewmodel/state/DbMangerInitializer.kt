package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.model.db.DBManager

/**
 * Supplies the DBManager.getInstance() result as a no-argument function value.
 */
private object DbMangerInitializer: () -> DBManager{
    override fun invoke() = DBManager.getInstance()
}

package com.evnero.geomfrog.viewmodel.request

import com.evnero.geomfrog.model.db.DBManager

/**
 * 数据库管理类
 */
val dbManger by lazy {
    // Created on first use and shared by all upload steps.
    DBManager.getInstance()
}

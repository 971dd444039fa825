package com.evnero.geomfrog.base.bean

// Older names for beans the program has with the same fields: the same classes.
typealias WSFolderBean = com.evnero.geomfrog.model.bean.WSFolderBean
typealias WSResultFolderBean = com.evnero.geomfrog.model.bean.WSResultFolderBean

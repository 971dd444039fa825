package com.evnero.geomfrog.base.bean

class VersionBean {
    /**
     * versionNum is an Int, so ordering is numeric and 10 sorts after 9.
     */
    var versionNum: Int = 0
    var updateInfo: String? = null
    var downloadUrl: String? = null
}

package com.evnero.geomfrog.model.bean

class VersionBean {
    /**
     * versionNum is an Int, so ordering is numeric and 10 sorts after 9.
     */
    var versionNum: Int = 0
    /** The version code as a numeric string; the newer screens parse it with toInt. */
    var version: String? = null
    var updateInfo: String? = null
    var downloadUrl: String? = null
}

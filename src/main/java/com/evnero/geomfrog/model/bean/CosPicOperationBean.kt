/*
 * A flag defaulting to 1 plus a list of rules, each preset with a fixed rule and bucket; fileid
 * stays empty until a caller sets it.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: CosPicOperationBean
 */
class CosPicOperationBean: Serializable {
    var is_pic_info = 1
    var rules: List<RulesBean>? = null

    class RulesBean {
        var fileid = ""
        var rule = "style/nostyle"
        var bucket = "geomfrog-snapshot-YOUR_APP_ID"
    }
}

/*
 * Filter criteria: size and time as start/end pairs, resolution as width and height pairs, plus
 * creator and document type strings. Each range class has an empty constructor and one that sets
 * both bounds, which stay null when unset.
 */
package com.evnero.geomfrog.model.bean

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: FilterFolderBean
 */
class FilterFolderBean {
    var size: SecondInfoBean? = null
    var time: SecondInfoBean? = null
    var resolution: ResolutionBean? = null
    var creator: String? = null
    var documenttype: String? = null

    class ResolutionBean {
        var width: SecondInfoBean? = null
        var height: SecondInfoBean? = null

        constructor()

        constructor(width: SecondInfoBean?, height: SecondInfoBean?) {
            this.width = width
            this.height = height
        }
    }

    class SecondInfoBean {
        var start: String? = null
        var end: String? = null

        constructor()

        constructor(start: String?, end: String?) {
            this.start = start
            this.end = end
        }
    }
}

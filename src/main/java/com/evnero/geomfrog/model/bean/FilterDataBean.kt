/*
 * A filter result: a count plus nullable folder and card lists.
 */
package com.evnero.geomfrog.model.bean

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: FilterDataBean
 */
class FilterDataBean {
    var count = 0
    var folders: List<FilterDataFolderBean>? = null
    var files: List<FilterCardBean>? = null
}

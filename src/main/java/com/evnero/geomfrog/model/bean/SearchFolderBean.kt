/*
 * Wraps a nullable list of FilterCardBean entries under the name files.
 */
package com.evnero.geomfrog.model.bean

/**
 * 文件夹集合数据
 */
class SearchFolderBean {
    var files: List<FilterCardBean>? = null
}

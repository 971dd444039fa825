/*
 * Carries searches used as an Int and a search count as a String.
 */
package com.evnero.geomfrog.base.bean

class AiSearchCountBean {
    var search_used: Int = 0
    var search_count: String? = null
}

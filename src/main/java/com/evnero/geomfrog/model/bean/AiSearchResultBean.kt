package com.evnero.geomfrog.model.bean

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: AiSearchResultBean
 * Add: ai搜索结果的bean
 */
class AiSearchResultBean {
    /**
     * Both fields stay null until filled; the list of AiCardBean may be absent.
     */
    var scrollid: String? = null
    var exafiles: List<AiCardBean>? = null
}

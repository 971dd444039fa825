package com.evnero.geomfrog.model.bean

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: AttributeRootBean
 */
class AttributeRootBean {
    /**
     * Wrapper around the attribute list; it stays null until it is filled.
     */
    var attribute: List<AttributeListBean>? = null
}

package com.evnero.geomfrog.model.bean

/**
 * 发现页的标签
 */
class DiscoveryLabelBean

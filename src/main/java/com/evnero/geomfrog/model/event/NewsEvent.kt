package com.evnero.geomfrog.model.event

/**
 * 资讯页事件
 */
class NewsEvent

package com.evnero.geomfrog.data.eventbus

/**
 * 刷新空间数据的事件
 */
class RefreshSpaceEvent(
    var flag: Boolean
)

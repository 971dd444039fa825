package com.evnero.geomfrog.data.eventbus

/**
 * 刷新空间卡片数量的事件
 */
class RefreshWSCountEvent(
    var flag: Boolean
)

package com.evnero.geomfrog.model.event

/**
 * 刷新卡片选择数量事件
 */
class RefreshWSCountEvent (var flag: Boolean)

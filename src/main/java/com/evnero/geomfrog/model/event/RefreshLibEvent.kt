package com.evnero.geomfrog.model.event

/**
 * 刷新卡片库事件
 */
class RefreshLibEvent (var flag: Boolean)

package com.evnero.geomfrog.model.event

/**
 * 刷新卡片事件
 */
class RefreshCardEvent (var flag: Boolean)

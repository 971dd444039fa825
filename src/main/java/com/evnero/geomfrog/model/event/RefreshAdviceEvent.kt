package com.evnero.geomfrog.model.event

/**
 * 刷新工单事件
 */
class RefreshAdviceEvent (var flag: Boolean)

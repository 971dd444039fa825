package com.evnero.geomfrog.model.event

/**
 * 刷新备忘录事件
 */
class RefreshMemoEvent (var flag: Boolean)

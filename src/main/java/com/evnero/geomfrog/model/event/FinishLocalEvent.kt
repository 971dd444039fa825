package com.evnero.geomfrog.model.event

/**
 * 结束我的卡片库事件
 */
class FinishLocalEvent (var flag: Boolean)

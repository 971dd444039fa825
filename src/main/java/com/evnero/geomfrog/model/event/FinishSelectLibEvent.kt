package com.evnero.geomfrog.model.event

/**
 * 结束选择卡片库事件
 */
class FinishSelectLibEvent (var flag: Boolean)

package com.evnero.geomfrog.model.event

/**
 * 切换主界面模式事件
 */
class SwitchMainModelEvent (var model: Int)

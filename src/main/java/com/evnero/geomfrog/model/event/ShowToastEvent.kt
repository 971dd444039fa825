package com.evnero.geomfrog.model.event

/**
 * 显示系统消息
 */
class ShowToastEvent (var msg: String)

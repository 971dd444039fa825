package com.evnero.geomfrog.model.event

/**
 * 结束卡片关联Activity事件
 */
class FinishAssociateEvent (var flag: Boolean)

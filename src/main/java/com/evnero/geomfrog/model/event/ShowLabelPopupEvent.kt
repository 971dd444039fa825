package com.evnero.geomfrog.model.event

/**
 * 显示标签弹窗消息
 */
class ShowLabelPopupEvent (var flag: Boolean)

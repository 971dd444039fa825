package com.evnero.geomfrog.model.event

/**
 * 显示上传弹窗消息
 */
class ShowUploadPopupEvent (var flag: Boolean)

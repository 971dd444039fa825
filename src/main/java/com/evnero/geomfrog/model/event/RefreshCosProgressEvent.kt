package com.evnero.geomfrog.model.event

/**
 * 刷新传输列表事件：0上传列表，1下载列表，2传输记录
 */
class RefreshCosProgressEvent(var type: Int)

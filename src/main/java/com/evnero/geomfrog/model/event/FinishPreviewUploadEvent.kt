package com.evnero.geomfrog.model.event

/**
 * 结束预览上传事件
 */
class FinishPreviewUploadEvent (var flag: Boolean)

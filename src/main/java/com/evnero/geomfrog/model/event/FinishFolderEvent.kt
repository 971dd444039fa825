package com.evnero.geomfrog.model.event

/**
 * 结束文件夹事件
 */
class FinishFolderEvent (var flag: Boolean)

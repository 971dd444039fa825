package com.evnero.geomfrog.model.event

/**
 * 结束选择文件夹事件
 */
class FinishSelectFolderEvent (var flag: Boolean)

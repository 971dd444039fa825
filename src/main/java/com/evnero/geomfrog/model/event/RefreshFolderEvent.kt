package com.evnero.geomfrog.model.event

/**
 * 刷新文件夹事件
 */
class RefreshFolderEvent (var flag: Boolean)

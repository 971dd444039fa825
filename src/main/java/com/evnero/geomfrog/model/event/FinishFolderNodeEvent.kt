package com.evnero.geomfrog.model.event

/**
 * 结束文件夹节点事件
 */
class FinishFolderNodeEvent (var flag: Boolean)

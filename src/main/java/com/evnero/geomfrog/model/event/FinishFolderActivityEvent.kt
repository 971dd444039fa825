/*
 * Event object that carries the id of one folder.
 */
package com.evnero.geomfrog.model.event

/**
 * 结束文件夹Activity事件
 */
class FinishFolderActivityEvent (id:Int){
    /**
     * The constructor's id is not a property, so only this mutable field keeps it.
     */
    var folderId = id
}

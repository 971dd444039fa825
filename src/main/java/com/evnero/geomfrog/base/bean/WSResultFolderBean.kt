/*
 * Pairs a folder id with its message count.
 */
package com.evnero.geomfrog.base.bean

class WSResultFolderBean {
    var folderId: Int = 0 //文件夹id
    var num: Int = 0 //此文件夹消息数量

    constructor(folderId: Int, num: Int) {
        this.folderId = folderId
        this.num = num
    }

    /**
     * The no-argument form leaves both fields at zero.
     */
    constructor()
}

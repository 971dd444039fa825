/*
 * Pairs a folder id with a count; the no-argument constructor leaves both at zero.
 */
package com.evnero.geomfrog.model.bean

class WSResultFolderBean {
    var folderId = 0
    var num = 0

    constructor(){}

    constructor(folderId:Int, num:Int){
        this.folderId = folderId
        this.num = num
    }
}

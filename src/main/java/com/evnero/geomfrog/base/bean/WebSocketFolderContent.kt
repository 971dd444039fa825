/*
 * Plain mutable holder for one message: its type and numeric id, plus optional content naming a
 * folder, its root, icon and type, along with the folder's card list.
 */
package com.evnero.geomfrog.base.bean

import com.evnero.geomfrog.model.bean.WSFolderBean

class WebSocketFolderContent {
    var msgType: String? = null
    var msgid: Long = 0
    var content_ext: ContentBean? = null

    class ContentBean {
        var cards: MutableList<WSFolderBean.Card>? = null
        var extType: Int = 0
        var folderId: Int = 0
        var foldername: String? = null
        var icon: String? = null
        var name: String? = null
        var rootId: Int = 0
    }
}

/*
 * Holds a folder from the older API: its ids, two card lists, sub-folders, members, labels and
 * times. It is Serializable along with the nested MemberBean.
 */
package com.evnero.geomfrog.base.bean

import java.io.Serializable

/** A folder (board) as the older API returns it, with its cards, sub-folders and members. */
class FolderBean : Serializable {
    var folderId: Int = 0
    var name: String? = null
    var cover: String? = null
    var cards: MutableList<CardBean>? = null
    /**
     * cardsDetail is a separate list from cards, so filling one does not fill the other.
     */
    var cardsDetail: MutableList<CardBean>? = null
    var insideFolder: MutableList<InsideFolderBean>? = null
    var members: MutableList<MemberBean>? = null
    var labels: MutableList<String>? = null
    var identity: Int = 0
    var teamFolder: Boolean = false
    var parentId: Int = 0
    /**
     * parentId and rootId, together with folderId, place the folder in its tree.
     */
    var rootId: Int = 0
    var top: Boolean = false
    var sort: String? = null
    var layout: Int = 0
    var fileCount: Int = 0
    var size: Double = 0.0
    var newCardCount: Int = 0
    var description: String? = null
    var source: String? = null
    var uid: Int = 0
    var times: Long = 0
    var createTime: Long = 0
    var updateTime: Long = 0
    var updatedFromNow: String? = null
    var creatorInfo: MyInfoBean? = null

    /** A member of a team folder. */
    class MemberBean : Serializable {
        var uid: Int = 0
        var username: String? = null
        var photo: String? = null
    }
}

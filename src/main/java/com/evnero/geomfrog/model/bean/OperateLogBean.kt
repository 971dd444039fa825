/*
 * Describes one operation log entry: the acting uid, a creation time, operate_type and client
 * codes, and a detail object. The detail names the affected folder and cards through the nested
 * beans declared here, and every class is Serializable.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable

class OperateLogBean : Serializable {
    var _id: String? = null
    var uid: Int = 0
    var created_at: Long = 0
    var operate_type: Int = 0
    var client: Int = 0
    var detail: DetailBean? = null

    /**
     * Holds at most one folder but any number of cards; both stay null until they are assigned.
     */
    class DetailBean : Serializable {
        /**
         * extends : hahah
         * operate_value : 团队操作记录
         * cards : [{"cardId":1430914,"name":"666669789","size":10485760,"icon":"22222fddfdfdfdsfsd","documenttype":"DOC"}]
         * folderInfo : {"folderId":2,"parentId":0,"rootId":1,"name":"原始文件夹","cover":"dsfdsfdfd"}
         */

        var extends: String? = null
        var operate_value: String? = null
        var folderInfo: FolderInfoBean? = null
        var cards: List<CardInfoBean>? = null
    }

    class FolderInfoBean : Serializable {
        /**
         * folderId : 2
         * parentId : 0
         * rootId : 1
         * name : 原始文件夹
         * cover : dsfdsfdfd
         */

        var folderId: Int = 0
        var parentId: Int = 0
        var rootId: Int = 0
        var name: String? = null
        var cover: String? = null
    }

    /**
     * Distinct from MessageBean.CardInfoBean: this one also carries a size and documenttype.
     */
    class CardInfoBean : Serializable {
        /**
         * cardId : 1430914
         * name : 666669789
         * size : 10485760
         * icon : 22222fddfdfdfdsfsd
         * documenttype : DOC
         */

        var cardId: Int = 0
        var name: String? = null
        /**
         * Long rather than Int, so values above Int.MAX_VALUE bytes (about 2 GB) still fit; the
         * sample value 10485760 fits either.
         */
        var size: Long = 0
        var icon: String? = null
        var documenttype: String? = null
    }
}

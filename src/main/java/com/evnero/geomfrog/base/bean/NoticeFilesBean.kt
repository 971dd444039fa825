/*
 * Holds a message id, a message type string and NoticeFilesContentBean content.
 */
package com.evnero.geomfrog.base.bean

class NoticeFilesBean {
     var msgid: Long = 0
     var msgType: String? = null
     var content: NoticeFilesContentBean? = null
 }

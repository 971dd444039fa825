/*
 * Holds one card with every field defaulted to null, 0 or false. It is Serializable, and its
 * nested ImageInfo and its CreatorInfoBean are too, so a whole card can be written as one object.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: CardBean
 * Add: 卡片（一个上传的文件）对应的数据bean
 */
class CardBean : Serializable {
    var cardId: Int = 0
    /** es条目id（订阅资源） */
    var id: String? = null
    var name: String? = null
    /** 缩略图地址 */
    var icon: String? = null
    /** 原文件的cos地址 */
    var source: String? = null
    var fileUrl: String? = null
    var url: String? = null
    var hash: String? = null
    var documenttype: String? = null
    var format: String? = null
    var size: Long = 0
    var width: String? = null
    var height: String? = null
    val imageInfo: ImageInfo? = null
    var imgInfo: ImageInfo? = null
    var widthheight: Float = 0f
    var labels: MutableList<String>? = null
    var description: String? = null
    var desc: String? = null
    var created_at: Long = 0
    var updated_at: Long = 0
    var folderId: Int = 0
    var creatorInfo: CreatorInfoBean? = null
    var creatorID: Int = 0
    var userId: Int = 0
    var identity: Int = 0
    /** 是否为团队文件板中的文件 */
    var teamFile: Boolean = false
    var origin: String? = null
    /** 订阅资源的所属 */
    var belong: String? = null

    //临时使用
    var isSelect: Boolean = false
    /** 列表中的位置（筛选结果置 -1） */
    var index: Int = 0

    /**
     * Implements Serializable because CardBean holds it in fields; a non-serializable type there
     * would make writing a card throw NotSerializableException.
     */
    class ImageInfo : Serializable {
        var width: String? = null
        var height: String? = null
    }
}

package com.evnero.geomfrog.base.bean

class WSFolderBean {
    var folderId: Int = 0 //文件夹id
    var num: Int = 0 //此文件夹消息数量

    /**
     * These three lists are non-null and start empty.
     */
    var messageIds: List<Long> = ArrayList() //存储messageid
    var allIds: List<Long> = ArrayList() //存储变化的id 用于文件夹数量
    var cards: List<Card> = ArrayList() //需要卡片 就删除文件夹
    class Card {
        var cardId: Int = 0
    }
}

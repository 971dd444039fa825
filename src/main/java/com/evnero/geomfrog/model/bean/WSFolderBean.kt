/*
 * Groups, for a folder id and count, lists of message ids, cards and all ids.
 */
package com.evnero.geomfrog.model.bean

class WSFolderBean {


    var folderId = 0
    var num = 0
    var messageIds:MutableList<Long> = ArrayList()
    var cards:MutableList<Card> = ArrayList()
    var allIds:MutableList<Long> = ArrayList()

    class Card {
        var cardId = 0
    }
}

/*
 * Holds a mutable CardCommentBean list, which starts null rather than empty.
 */
package com.evnero.geomfrog.base.bean

class CardCommentRootBean {
    var comment: MutableList<CardCommentBean>? = null
}

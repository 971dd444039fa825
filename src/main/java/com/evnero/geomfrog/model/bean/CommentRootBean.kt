package com.evnero.geomfrog.model.bean

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: CommentRootBean
 * Add: 评论数据的parent层
 */
class CommentRootBean {
    /**
     * Wrapper around the comment list; it is null when no list is given.
     */
    var comment: MutableList<CommentBean>? = null
}

package com.evnero.geomfrog.base.bean

/** A comment on a card: the program's comment, as the server answers it for both generations. */
typealias CardCommentBean = com.evnero.geomfrog.model.bean.CommentBean

/*
 * The constructor's type argument becomes state, which callers may change afterwards.
 */
package com.evnero.geomfrog.model.bean

/**
 * 评论图片。state 1：只显示；2：可删除
 */
class CommentImageBean(var url: String?, type: Int) {
    var state: Int = type
}

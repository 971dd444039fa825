package com.evnero.geomfrog.model.event

/**
 * 刷新评论事件
 */
class RefreshCommentEvent (var flag: Boolean)

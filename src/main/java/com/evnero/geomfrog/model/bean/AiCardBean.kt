package com.evnero.geomfrog.model.bean

/**
 * 全网搜索结果中的一张卡片：与旧版 AISearchBean.AiCardBean 是同一个类
 */
typealias AiCardBean = com.evnero.geomfrog.base.bean.AISearchBean.AiCardBean

package com.evnero.geomfrog.model.bean

/**
 * 主页订阅文件夹标题列表
 */
class SubscriptionSpaceListBean {
    /**
     * 标题总数
     */
    var folderCount = 0

    /**
     * 文件夹具体内容
     */
    var folders: List<SubscriptionInfoBean>? = null
}

package com.evnero.geomfrog.model.bean

/**
 * 文件夹身份
 */
object IdentityType {
    /**
     * 创建者
     */
    const val Creator = 0

    /**
     * 普通成员
     */
    const val Member = 2

    /**
     * 订阅成员
     */
    const val Subscription = 100

}

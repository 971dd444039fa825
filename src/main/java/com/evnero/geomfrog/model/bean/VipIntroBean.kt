package com.evnero.geomfrog.model.bean

/**
 * 会员权益介绍：图标资源、名称和说明
 */
class VipIntroBean(var icon: Int, var name: String?, var desc: String?)

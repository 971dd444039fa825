/*
 * The profile of one user: uid, vip, identity and orgID start at 0, and each text field may stay
 * null until set.
 */
package com.evnero.geomfrog.model.bean

/**
 * 用户信息
 */
class UserInfoBean {
    var uid: Int = 0
    var username: String? = null
    var photo: String? = null
    var signature: String? = null
    var sex: String? = null
    var birthday: String? = null
    var region: String? = null
    var email: String? = null
    var job: String? = null
    var remark: String? = null
    var vip: Int = 0
    /** 会员到期日，yyyy-MM-dd */
    var vip_endtime: String? = null
    var identity: Int = 0
    var orgID: Int = 0
    var mobilePhoneNumber: String? = null
}

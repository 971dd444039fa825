/*
 * Open, so another class can extend it and inherit all these profile fields.
 */
package com.evnero.geomfrog.base.bean

/** The signed-in user's profile as the account API returns it. */
open class MyInfoBean {
    var uid: Int = 0
    var username: String? = null
    var photo: String? = null
    var signature: String? = null
    var vip: Int = 0
    /**
     * The VIP end time and level name arrive as strings, while vip is a number.
     */
    var vip_endtime: String? = null
    var vip_levelname: String? = null
    var sex: String? = null
    var region: String? = null
    var birthday: String? = null
    var address: String? = null
    var job: String? = null
    var email: String? = null
    var mobilePhoneNumber: String? = null
    var status: Int = 0
    var identity: Int = 0
}

/*
 * Holds an invitation code and an indate value, both as nullable strings.
 */
package com.evnero.geomfrog.base.bean

class TeamInvitedBean {
    var invitedCode: String? = null
    var indate: String? = null
}

/*
 * Holds a team invitation code and its indate value, both empty by default.
 */
package com.evnero.geomfrog.model.bean

class TeamInviteBean {
    var invitedCode: String? = null
    var indate: Long = 0
}

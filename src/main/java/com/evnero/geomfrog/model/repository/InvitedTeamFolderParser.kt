package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.TeamInviteBean
import rxhttp.wrapper.parse.SimpleParser

/**
 * The subclass keeps the TeamInviteBean type available at runtime via the superclass.
 */
class InvitedTeamFolderParser : SimpleParser<ApiResponse<TeamInviteBean>>()

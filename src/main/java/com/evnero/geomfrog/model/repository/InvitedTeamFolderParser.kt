/*
 * Declares two parsers that differ only in the payload type they fix for ApiResponse.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.TeamInviteBean
import rxhttp.wrapper.parse.SimpleParser

class InvitedTeamFolderParser : SimpleParser<ApiResponse<TeamInviteBean>>()

/**
 * Parses the same kind of envelope, but with a FolderBean payload instead of TeamInviteBean.
 */
class InvitedTeamFolderParser2 : SimpleParser<ApiResponse<FolderBean>>()

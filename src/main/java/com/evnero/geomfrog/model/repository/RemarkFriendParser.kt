package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.BaseDataBean
import rxhttp.wrapper.parse.SimpleParser

/**
 * @description:备注好友
 */
class RemarkFriendParser : SimpleParser<ApiResponse<BaseDataBean>>()

package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.UserInfoBean
import rxhttp.wrapper.parse.SimpleParser

/**
 * @description:校验用户
 */
class VerifyUserParser : SimpleParser<ApiResponse<UserInfoBean>>()

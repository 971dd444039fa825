package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.BaseDataBean
import rxhttp.wrapper.parse.SimpleParser

/**
 * @description:设置用户信息
 */
class SetUserInfoParser : SimpleParser<ApiResponse<BaseDataBean>>()

package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse2
import com.evnero.geomfrog.model.bean.BaseDataBean
import rxhttp.wrapper.parse.SimpleParser

/**
 * @description:获取验证码
 */
class SmsCodeParser : SimpleParser<ApiResponse2<BaseDataBean>>()

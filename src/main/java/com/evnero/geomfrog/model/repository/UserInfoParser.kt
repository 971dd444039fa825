/*
 * Gives SimpleParser a concrete ApiResponse of UserInfoBean type, kept in the class signature.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.UserInfoBean
import rxhttp.wrapper.parse.SimpleParser

class UserInfoParser : SimpleParser<ApiResponse<UserInfoBean>>()

/*
 * Lets SimpleParser produce ApiResponse<BaseDataBean> by naming that type in the superclass.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.BaseDataBean
import rxhttp.wrapper.parse.SimpleParser

class OrderInfoParser : SimpleParser<ApiResponse<BaseDataBean>>()

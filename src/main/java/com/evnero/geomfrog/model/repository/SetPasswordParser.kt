/*
 * An empty subclass pins ApiResponse<BaseDataBean> as the type SimpleParser parses into.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.BaseDataBean
import rxhttp.wrapper.parse.SimpleParser

class SetPasswordParser : SimpleParser<ApiResponse<BaseDataBean>>()

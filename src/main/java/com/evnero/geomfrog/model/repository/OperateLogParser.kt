/*
 * An rxhttp SimpleParser whose type argument sets decoding to ApiResponse wrapping an
 * OperateLogBean list.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.OperateLogBean
import rxhttp.wrapper.parse.SimpleParser

class OperateLogParser : SimpleParser<ApiResponse<List<OperateLogBean>>>()

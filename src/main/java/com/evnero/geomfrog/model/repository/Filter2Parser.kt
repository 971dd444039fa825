/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse<FilterDataBean>.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.FilterDataBean
import rxhttp.wrapper.parse.SimpleParser

class Filter2Parser : SimpleParser<ApiResponse<FilterDataBean>>()

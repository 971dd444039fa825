/*
 * Empty SimpleParser subclass with the same type argument as FilterParserOne: a nullable
 * ApiResponse holding a nullable FilterDataBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.FilterDataBean
import rxhttp.wrapper.parse.SimpleParser

class FilterParserTwo : SimpleParser<ApiResponse<FilterDataBean?>?>()

/*
 * Gives SimpleParser a concrete ApiResponse of BaseDataBean type, which it can read from the class
 * signature.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.BaseDataBean
import rxhttp.wrapper.parse.SimpleParser

class LabelGroupManagerParser : SimpleParser<ApiResponse<BaseDataBean?>>()

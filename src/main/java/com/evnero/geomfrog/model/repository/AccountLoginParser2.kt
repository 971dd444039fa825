/*
 * Subclassing SimpleParser records the ApiResponse of RequestLoginResultBean type in the class
 * signature for the parser.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.RequestLoginResultBean
import rxhttp.wrapper.parse.SimpleParser

class AccountLoginParser2 : SimpleParser<ApiResponse<RequestLoginResultBean>>()

/*
 * Subclassing SimpleParser with ApiResponse<List<SubscriptionContentBean>> makes that the type
 * each response is parsed into.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import rxhttp.wrapper.parse.SimpleParser

class SubscriptionFilterFolder2Parser : SimpleParser<ApiResponse<List<SubscriptionContentBean>>>()

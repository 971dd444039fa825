/*
 * An rxhttp SimpleParser whose type argument sets decoding to ApiResponse wrapping
 * RequestShareSubscriptionBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.RequestShareSubscriptionBean
import rxhttp.wrapper.parse.SimpleParser

class ShareSubscriptionParser : SimpleParser<ApiResponse<RequestShareSubscriptionBean>>()

/*
 * Fixes SimpleParser's type argument so response bodies parse as
 * ApiResponse<SubscriptionSpaceListBean>, a single bean rather than a List.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.SubscriptionSpaceListBean
import rxhttp.wrapper.parse.SimpleParser

class MySubscriptionListParser : SimpleParser<ApiResponse<SubscriptionSpaceListBean>>()

/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse holding a List of
 * SubscriptionInfoBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import rxhttp.wrapper.parse.SimpleParser

class FindSubscriptionListParser : SimpleParser<ApiResponse<List<SubscriptionInfoBean>>>()

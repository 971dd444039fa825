/*
 * Parses the subscription endpoint's response into an ApiResponse that wraps a
 * SubscriptionInfoBean.
 */
package com.evnero.geomfrog.view.adapter.subscription.tree

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import rxhttp.wrapper.parse.SimpleParser

class SubscriptionInfoResponseParser : SimpleParser<ApiResponse<SubscriptionInfoBean>>()

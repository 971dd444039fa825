/*
 * Fixes SimpleParser's type argument in a subclass so responses parse at runtime as
 * ApiResponse<CardBean>.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.CardBean
import rxhttp.wrapper.parse.SimpleParser

class CardParser : SimpleParser<ApiResponse<CardBean>>()

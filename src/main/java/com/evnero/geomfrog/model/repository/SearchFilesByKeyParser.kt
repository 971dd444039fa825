/*
 * An rxhttp SimpleParser whose type argument sets decoding to ApiResponse wrapping
 * AiSearchResultBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.AiSearchResultBean
import rxhttp.wrapper.parse.SimpleParser

class SearchFilesByKeyParser : SimpleParser<ApiResponse<AiSearchResultBean>>()

/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse holding a List of
 * GoodsBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.GoodsBean
import rxhttp.wrapper.parse.SimpleParser

class GoodsParser : SimpleParser<ApiResponse<List<GoodsBean>>>()

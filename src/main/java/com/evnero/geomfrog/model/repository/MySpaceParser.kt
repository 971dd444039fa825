/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse<SpaceBean>.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.SpaceBean
import rxhttp.wrapper.parse.SimpleParser

class MySpaceParser : SimpleParser<ApiResponse<SpaceBean>>()

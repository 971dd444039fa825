/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse<BaseDataBean>.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.BaseDataBean
import rxhttp.wrapper.parse.SimpleParser

class FolderStatsParser : SimpleParser<ApiResponse<BaseDataBean>>()

/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse<FilterDataBean> for
 * the search-folder request.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.FilterDataBean
import rxhttp.wrapper.parse.SimpleParser

class Filter2InSearchFolderParser : SimpleParser<ApiResponse<FilterDataBean>>()

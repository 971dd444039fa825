/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse holding a List of
 * FilterFormatBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.FilterFormatBean
import rxhttp.wrapper.parse.SimpleParser

class FolderAggregateParser : SimpleParser<ApiResponse<List<FilterFormatBean>>>()

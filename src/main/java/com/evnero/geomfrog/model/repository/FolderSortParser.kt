/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse holding a List of
 * FilterCardBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.FilterCardBean
import rxhttp.wrapper.parse.SimpleParser

class FolderSortParser : SimpleParser<ApiResponse<List<FilterCardBean>>>()

/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse<FolderBean>.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.FolderBean
import rxhttp.wrapper.parse.SimpleParser

class FolderParser : SimpleParser<ApiResponse<FolderBean>>()

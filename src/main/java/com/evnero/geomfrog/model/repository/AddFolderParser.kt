/*
 * Empty SimpleParser subclass that fixes the parsed type as an ApiResponse holding a nullable
 * FolderBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.FolderBean
import rxhttp.wrapper.parse.SimpleParser

class AddFolderParser : SimpleParser<ApiResponse<FolderBean?>>()

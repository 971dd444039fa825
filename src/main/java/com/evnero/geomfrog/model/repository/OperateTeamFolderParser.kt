/*
 * An rxhttp SimpleParser whose type argument sets decoding to ApiResponse wrapping BaseDataBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.BaseDataBean
import rxhttp.wrapper.parse.SimpleParser

class OperateTeamFolderParser : SimpleParser<ApiResponse<BaseDataBean>>()

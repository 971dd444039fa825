package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.LabelsBean
import rxhttp.wrapper.parse.SimpleParser

/**
 * @description:用户标签
 */
class UserLabelParser : SimpleParser<ApiResponse<LabelsBean>>()

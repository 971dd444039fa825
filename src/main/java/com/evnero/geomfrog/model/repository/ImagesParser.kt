/*
 * Fixes SimpleParser's type argument so response bodies parse as ApiResponse holding a List of
 * AssociateBean.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.AssociateBean
import rxhttp.wrapper.parse.SimpleParser

class ImagesParser : SimpleParser<ApiResponse<List<AssociateBean>>>()

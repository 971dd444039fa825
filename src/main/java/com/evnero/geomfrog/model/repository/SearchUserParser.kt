/*
 * An empty subclass fixes ApiResponse<List<SearchUserBean>> as the type SimpleParser parses into.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.SearchUserBean
import rxhttp.wrapper.parse.SimpleParser

class SearchUserParser  : SimpleParser<ApiResponse<List<SearchUserBean>>>()

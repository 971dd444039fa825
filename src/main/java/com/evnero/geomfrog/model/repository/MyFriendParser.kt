/*
 * Pins SimpleParser's output to an ApiResponse holding a list of FriendBean through this subclass.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.FriendBean
import rxhttp.wrapper.parse.SimpleParser

class MyFriendParser : SimpleParser<ApiResponse<List<FriendBean>>>()

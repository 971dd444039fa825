/*
 * Gives SimpleParser a concrete ApiResponse type holding a list of MessageBean, through the class
 * signature.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.model.bean.MessageBean
import rxhttp.wrapper.parse.SimpleParser

class MessageParser : SimpleParser<ApiResponse<List<MessageBean>>>()

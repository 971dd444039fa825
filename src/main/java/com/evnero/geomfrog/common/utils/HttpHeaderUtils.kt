/*
 * Builds the signed header set for a POST call: a signing helper computes the values from the API
 * path and parameters, and this copies them into fixed header names.
 */
package com.evnero.geomfrog.common.utils

import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import java.util.LinkedHashMap

class HttpHeaderUtils {
    companion object {
        /**
         * 生成请求头
         */
        fun getHeaders(api: String, params: LinkedHashMap<String, Any>): Map<String, String> {
            val httpSignBean = AppAuthJavaUtils.getHttpSignBeanPost(api, params)
            // LinkedHashMap keeps the headers in insertion order. Any field the signer leaves null
            // is sent as an empty string rather than dropped.
            val map: MutableMap<String, String> = LinkedHashMap()
            map["Host"] = httpSignBean.host ?: ""
            map["Accept"] = httpSignBean.accept ?: ""
            map["x-date"] = httpSignBean.date ?: ""
            map["Content-Type"] = httpSignBean.contentType ?: ""
            map["Content-MD5"] = httpSignBean.contentMd5 ?: ""
            map["Authorization"] = httpSignBean.authorization ?: ""
            return map
        }
    }
}

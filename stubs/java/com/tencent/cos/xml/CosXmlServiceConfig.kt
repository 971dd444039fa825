// Stand-in for the COS XML SDK's com.tencent.cos.xml.CosXmlServiceConfig: region, scheme and extra
// headers (e.g. Pic-Operations) of a COS service. Objects live at
// <scheme>://<bucket>.cos.<region>.myqcloud.com/<key>.
package com.tencent.cos.xml

class CosXmlServiceConfig private constructor(
    val region: String?,
    val isHttps: Boolean,
    val headers: Map<String, String>
) {

    class Builder {
        /** Settable as a property too (`region = "ap-shanghai"`). */
        @set:JvmName("assignRegion")
        var region: String? = null
        private var https = true
        private val headers = LinkedHashMap<String, String>()

        fun setRegion(region: String): Builder {
            this.region = region
            return this
        }

        fun isHttps(https: Boolean): Builder {
            this.https = https
            return this
        }

        /** Sent with every request of the service. */
        fun addHeader(name: String, value: String): Builder {
            headers[name] = value
            return this
        }

        fun builder(): CosXmlServiceConfig = CosXmlServiceConfig(region, https, LinkedHashMap(headers))
    }
}

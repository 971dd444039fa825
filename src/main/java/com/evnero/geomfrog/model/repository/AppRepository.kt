/*
 * Calls the app's signed HTTP API endpoints and wraps each reply in a Results value. Each suspend
 * method puts its arguments into a form map and builds signed headers for the endpoint URL, either
 * by copying fields from an AppAuthJavaUtils sign bean or through the inherited getHeaders. It
 * then sends the request through RxHttp with those headers and, for POST, the same map as form
 * fields. The reply is parsed as an ApiResponse of the endpoint's bean type and passed to the
 * inherited handerSuccess, and a failure goes to handerError. The methods share no state, and each
 * call builds its own maps.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.AdBean
import com.evnero.geomfrog.model.bean.AdviceBean
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.MyFavoriteListBean
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.model.bean.WebsiteBean
import com.evnero.geomfrog.model.bean.WebsiteListBean
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Holds no fields, so separate calls do not interfere with each other.
 */
class AppRepository : BaseRepository() {

    suspend fun getVersion(type: String?): Results<VersionBean> {
        val map = mutableMapOf<String, Any?>()
        map["type"] = type
        // The URL and the map given here must match the ones sent below. The signature is computed
        // over them, so a field added to the map after this call would be sent without being
        // covered by the signature.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.appservice.example/release/api/universal/getVersion", map)

        val headerMap = mutableMapOf<String, String>()
        // The header map only takes String values, so a null field from the sign bean is sent as
        // an empty header value rather than being left out.
        headerMap["Host"] = httpSignBeanPost.host ?: ""
        headerMap["Accept"] = httpSignBeanPost.accept ?: ""
        headerMap["x-date"] = httpSignBeanPost.date ?: ""
        headerMap["Content-Type"] = httpSignBeanPost.contentType ?: ""
        headerMap["Content-MD5"] = httpSignBeanPost.contentMd5 ?: ""
        headerMap["Authorization"] = httpSignBeanPost.authorization ?: ""
        // Kotlin needs the var to hold a value before it is read. The success lambda or the
        // failure lambda then overwrites this placeholder before the method returns.
        var result: Results<VersionBean> = Results.Failure(NetException.Other(""))
        // The URL is repeated here and must stay identical to the one that was signed above.
        RxHttp.postForm("https://apigw.appservice.example/release/api/universal/getVersion")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<VersionBean>>()
            .awaitResult {
                // Runs only when the request succeeds and the body parses as an ApiResponse of
                // VersionBean. handerSuccess turns that wrapper into the Results value that is
                // returned.
                result = handerSuccess(it)
            }.onFailure {
                // Catches any failure from the request or from parsing, so the method returns a
                // Results value instead of throwing.
                result = handerError(it)
            }
        return result
    }

    suspend fun userReports(
        page: Int, pageSize: Int, type: String?,
        uid: Int,
    ): Results<List<AdviceBean>> {
        val map = mutableMapOf<String, Any?>()
        map["page"] = page
        map["pageSize"] = pageSize
        // A null type is kept in the map as a null entry and is passed on to both the signer and
        // the form body unchanged.
        map["type"] = type
        map["uid"] = uid
        val httpSignBeanPost =
            AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.appservice.example/release/api/universal/userReports", map)

        val headerMap = mutableMapOf<String, String>()
        headerMap["Host"] = httpSignBeanPost.host ?: ""
        headerMap["Accept"] = httpSignBeanPost.accept ?: ""
        headerMap["x-date"] = httpSignBeanPost.date ?: ""
        headerMap["Content-Type"] = httpSignBeanPost.contentType ?: ""
        headerMap["Content-MD5"] = httpSignBeanPost.contentMd5 ?: ""
        headerMap["Authorization"] = httpSignBeanPost.authorization ?: ""
        // The placeholder has the same type as the return value, so a later change to the bean
        // type must be made here and in toClass together.
        var result: Results<List<AdviceBean>> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.appservice.example/release/api/universal/userReports")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<List<AdviceBean>>>()
            .awaitResult {
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    suspend fun addAdvice(
        content: String?,
        image: String?,
        uid: Int,
    ): Results<BaseDataBean> {
        val map = mutableMapOf<String, Any?>()
        map["content"] = content
        map["image"] = image
        map["uid"] = uid
        // The addReport endpoint is called from a method named addAdvice, so search for the URL
        // rather than the method name when tracing this request.
        val httpSignBeanPost =
            AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.appservice.example/release/api/universal/addReport", map)

        val headerMap = mutableMapOf<String, String>()
        headerMap["Host"] = httpSignBeanPost.host ?: ""
        headerMap["Accept"] = httpSignBeanPost.accept ?: ""
        headerMap["x-date"] = httpSignBeanPost.date ?: ""
        headerMap["Content-Type"] = httpSignBeanPost.contentType ?: ""
        headerMap["Content-MD5"] = httpSignBeanPost.contentMd5 ?: ""
        headerMap["Authorization"] = httpSignBeanPost.authorization ?: ""
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.appservice.example/release/api/universal/addReport")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    suspend fun getAd(type: String?, uid: Int): Results<List<AdBean>> {
        val map = mutableMapOf<String, Any?>()
        map["type"] = type
        map["uid"] = uid
        // getHeaders takes the same URL and map as the request below. It stands in for the
        // sign-and-copy block written out in full in the other methods.
        val headerMap = getHeaders("https://apigw.appservice.example/release/api/universal/getad", map)
        var result: Results<List<AdBean>> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.appservice.example/release/api/universal/getad")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<List<AdBean>>>()
            .awaitResult {
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    suspend fun getRecommendWebsiteList(): Results<List<WebsiteBean>> {
        // The GET signer receives only the URL, because this request sends no parameters and has
        // no map to sign.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanGet("https://apigw.appservice.example/release/api/universal/getRecommend")

        val headerMap = mutableMapOf<String, String>()
        headerMap["Host"] = httpSignBeanPost.host ?: ""
        headerMap["Accept"] = httpSignBeanPost.accept ?: ""
        headerMap["x-date"] = httpSignBeanPost.date ?: ""
        headerMap["Content-Type"] = httpSignBeanPost.contentType ?: ""
        headerMap["Content-MD5"] = httpSignBeanPost.contentMd5 ?: ""
        headerMap["Authorization"] = httpSignBeanPost.authorization ?: ""
        var result: Results<List<WebsiteBean>> = Results.Failure(NetException.Other(""))
        // No addAll call appears on this request, so anything that needs to be sent would also
        // have to be covered by the signature above.
        RxHttp.get("https://apigw.appservice.example/release/api/universal/getRecommend")
            .addAllHeader(headerMap)
            .toClass<ApiResponse<List<WebsiteBean>>>()
            .awaitResult {
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    /**
     * Follows the same GET flow as getRecommendWebsiteList and differs only in the URL and the
     * element type of the list.
     */
    suspend fun getWebsiteList(): Results<List<WebsiteListBean>> {
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanGet("https://apigw.appservice.example/release/api/universal/getWebsiteList")

        val headerMap = mutableMapOf<String, String>()
        headerMap["Host"] = httpSignBeanPost.host ?: ""
        headerMap["Accept"] = httpSignBeanPost.accept ?: ""
        headerMap["x-date"] = httpSignBeanPost.date ?: ""
        headerMap["Content-Type"] = httpSignBeanPost.contentType ?: ""
        headerMap["Content-MD5"] = httpSignBeanPost.contentMd5 ?: ""
        headerMap["Authorization"] = httpSignBeanPost.authorization ?: ""
        var result: Results<List<WebsiteListBean>> = Results.Failure(NetException.Other(""))
        RxHttp.get("https://apigw.appservice.example/release/api/universal/getWebsiteList")
            .addAllHeader(headerMap)
            .toClass<ApiResponse<List<WebsiteListBean>>>()
            .awaitResult {
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    /**
     * This is the only method here that calls an endpoint under the user path instead of the
     * universal path.
     */
    suspend fun userFavorite(page: Int, pageSize: Int, type: String?, uid: Int, value: String?): Results<MyFavoriteListBean> {
        val map = mutableMapOf<String, Any?>()
        map["page"] = page
        map["pageSize"] = pageSize
        map["type"] = type
        map["uid"] = uid
        map["value"] = value
        // The map must already hold all five fields at this point, because the headers are
        // computed from it before it is added to the form body.
        val headerMap = getHeaders("https://apigw.appservice.example/release/api/user/userFavorite", map)
        var result: Results<MyFavoriteListBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.appservice.example/release/api/user/userFavorite")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<MyFavoriteListBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        // Always returns a Results value, whether from handerSuccess or from handerError.
        return result
    }
}

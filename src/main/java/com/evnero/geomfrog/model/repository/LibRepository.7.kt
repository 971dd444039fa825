package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.GiftCodeBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.bean.SubscriptionStatusBean

import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Each method posts form params to one endpoint and wraps the parsed body or the error in Results,
 * so callers never see a thrown network error.
 */
class LibRepository : BaseRepository() {

    // 团队成员
    suspend fun teamMember(folderId: Int, type: String?, uid: Int, value: String?): Results<BaseDataBean> {
        val url = "https://apigw.api-host.example/release/api/team/teamMember"
        val params = mapOf(
            "folderId" to folderId,
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        // Headers are built from this same url and params map that is posted, so any change to the
        // params must be made before this call.
        val headers = getHeaders(url, params)
        // Placeholder only: the awaitResult callback sets Success and onFailure sets handerError's
        // result, and `.let { result }` returns whichever of them ran.
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<BaseDataBean>()
            .awaitResult {
                result = Results.Success(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }

    // 文件夹统计
    suspend fun folderStats(folderId: Int, type: String?, uid: Int): Results<BaseDataBean> {
        val url = "https://apigw.api-host.example/release/api/folders/stats"
        val params = mapOf(
            "folderId" to folderId,
            "type" to type,
            "uid" to uid,
        )
        val headers = getHeaders(url, params)
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<BaseDataBean>()
            .awaitResult {
                result = Results.Success(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }

    // 添加礼品码
    suspend fun addGiftCode(type: String?, count: Int, value: String?): Results<List<GiftCodeBean>> {
        val url = "https://apigw.api-host.example/release/api/giftcode/addGiftcode"
        // This endpoint takes the keys gift_type and quantity, not the type and count names used
        // for the parameters.
        val params = mapOf(
            "gift_type" to type,
            "quantity" to count,
            "value" to value,
        )
        val headers = getHeaders(url, params)
        var result: Results<List<GiftCodeBean>> = Results.Failure(NetException.Other(""))
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<List<GiftCodeBean>>()
            .awaitResult {
                result = Results.Success(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }

    // 查询订阅状态
    suspend fun getSubscription(type: String?, uid: Int, value: String?): Results<SubscriptionStatusBean> {
        val url = "https://apigw.api-host.example/release/api/subscription/subscription"
        val params = mapOf(
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        // 签名请求头
        val httpSign = AppAuthJavaUtils.getHttpSignBeanPost(url, params)
        // Signed fields may be null, so each one falls back to an empty string to fit the non-null
        // String map.
        val headers = mapOf<String, String>(
            "Host" to (httpSign.host ?: ""),
            "Accept" to (httpSign.accept ?: ""),
            "x-date" to (httpSign.date ?: ""),
            "Content-Type" to (httpSign.contentType ?: ""),
            "Content-MD5" to (httpSign.contentMd5 ?: ""),
            "Authorization" to (httpSign.authorization ?: ""),
        )
        var result: Results<SubscriptionStatusBean> = Results.Failure(NetException.Other(""))
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<SubscriptionStatusBean>()
            .awaitResult {
                result = Results.Success(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }

    // 获取订阅信息
    suspend fun getSubscriptionInfo(type: String?, uid: Int, value: String?): Results<SubscriptionInfoBean> {
        // Same URL and params as getSubscription; only the class the response is parsed into
        // differs.
        val url = "https://apigw.api-host.example/release/api/subscription/subscription"
        val params = mapOf(
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        // 签名请求头
        val httpSign = AppAuthJavaUtils.getHttpSignBeanPost(url, params)
        val headers = mapOf<String, String>(
            "Host" to (httpSign.host ?: ""),
            "Accept" to (httpSign.accept ?: ""),
            "x-date" to (httpSign.date ?: ""),
            "Content-Type" to (httpSign.contentType ?: ""),
            "Content-MD5" to (httpSign.contentMd5 ?: ""),
            "Authorization" to (httpSign.authorization ?: ""),
        )
        var result: Results<SubscriptionInfoBean> = Results.Failure(NetException.Other(""))
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<SubscriptionInfoBean>()
            .awaitResult {
                result = Results.Success(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }
}

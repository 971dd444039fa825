package com.evnero.geomfrog.model.repository

import android.text.TextUtils
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.RequestShareSubscriptionBean
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.bean.SubscriptionSpaceListBean
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

// Suspending requests that load subscription lists and share a subscription. Each request
// signs its headers, posts a form, and stores either the parsed result or the handled error.
class LibRepository : BaseRepository() {

    /**
     * 获取订阅文件夹列表 (filter2)
     * 对应 /subscription/subscription_filter
     */
    suspend fun getSubscriptionFilterFolder2(
        themeId: String,
        type: String,
        uid: Int,
        value: String?,
        page: Int,
        pageSize: Int
    ) = run {
        val map = mutableMapOf<String, Any?>()
        map["page"] = page
        map["pageSize"] = pageSize
        // The themeid key is left out when the value is empty, so neither the signed nor the
        // posted form carries an empty themeid.
        if (!TextUtils.isEmpty(themeId)) {
            map["themeid"] = themeId
        }
        map["type"] = type
        map["uid"] = uid
        // value may be null and is stored as null, so signing and posting both receive a null
        // entry.
        map["value"] = value

        // The same URL and map are passed for signing here and posted below. A key added to the
        // map, or a URL changed, after this call is still sent but was not part of what was
        // signed.
        val httpSignBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.api-service.example/release/api/subscription/subscription_filter",
            map
        )
        val headers = mutableMapOf<String, String>()
        // A null field from the sign bean becomes an empty header value, so the header is always
        // sent.
        headers["Host"] = httpSignBean.host ?: ""
        headers["Accept"] = httpSignBean.accept ?: ""
        headers["x-date"] = httpSignBean.date ?: ""
        headers["Content-Type"] = httpSignBean.contentType ?: ""
        headers["Content-MD5"] = httpSignBean.contentMd5 ?: ""
        headers["Authorization"] = httpSignBean.authorization ?: ""

        // Placeholder result. It is returned only if neither callback below assigns res.
        var res: Results<List<SubscriptionContentBean>> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.api-service.example/release/api/subscription/subscription_filter")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<List<SubscriptionContentBean>>()
            .awaitResult {
                res = Results.Success(it)
            }.onFailure {
                // handerError turns the failure into a Results value, so callers get a Failure
                // instead of a thrown exception.
                res = handerError(it)
            }
        // This is the run block's last expression, so it gives the function its inferred
        // Results<List<SubscriptionContentBean>> return type.
        res
    }

    /**
     * 获取我的订阅列表
     * 对应 /folders/getMyspace
     */
    suspend fun getMySubscriptionList(
        page: Int,
        pageSize: Int,
        uid: Int
    ) = run {
        val map = mutableMapOf<String, Any?>()
        map["page"] = page
        map["pageSize"] = pageSize
        // The type is fixed to "subscription" here, unlike the filter and find requests where the
        // caller passes it.
        map["type"] = "subscription"
        map["uid"] = uid

        // As in the filter request, this URL and map must match the ones posted below.
        val httpSignBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.api-service.example/release/api/folders/getMyspace",
            map
        )
        val headers = mutableMapOf<String, String>()
        headers["Host"] = httpSignBean.host ?: ""
        headers["Accept"] = httpSignBean.accept ?: ""
        headers["x-date"] = httpSignBean.date ?: ""
        headers["Content-Type"] = httpSignBean.contentType ?: ""
        headers["Content-MD5"] = httpSignBean.contentMd5 ?: ""
        headers["Authorization"] = httpSignBean.authorization ?: ""

        var res: Results<SubscriptionSpaceListBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.api-service.example/release/api/folders/getMyspace")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<SubscriptionSpaceListBean>()
            .awaitResult {
                res = Results.Success(it)
            }.onFailure {
                res = handerError(it)
            }
        res
    }

    /**
     * 获取发现订阅列表
     * 对应 /subscription/subscription
     */
    suspend fun getFindSubscriptionList(
        type: String,
        uid: Int,
        value: String,
        page: Int,
        pageSize: Int
    ) = run {
        val map = mutableMapOf<String, Any?>()
        map["page"] = page
        map["pageSize"] = pageSize
        map["type"] = type
        map["uid"] = uid
        map["value"] = value

        val httpSignBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.api-service.example/release/api/subscription/subscription",
            map
        )
        val headers = mutableMapOf<String, String>()
        headers["Host"] = httpSignBean.host ?: ""
        headers["Accept"] = httpSignBean.accept ?: ""
        headers["x-date"] = httpSignBean.date ?: ""
        headers["Content-Type"] = httpSignBean.contentType ?: ""
        headers["Content-MD5"] = httpSignBean.contentMd5 ?: ""
        headers["Authorization"] = httpSignBean.authorization ?: ""

        var res: Results<List<SubscriptionInfoBean>> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.api-service.example/release/api/subscription/subscription")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<List<SubscriptionInfoBean>>()
            .awaitResult {
                res = Results.Success(it)
            }.onFailure {
                res = handerError(it)
            }
        res
    }

    /**
     * 分享订阅
     * 对应 /share/shareSubcription
     */
    suspend fun shareSubscription(
        uid: Int,
        folderId: Int,
        value: String?
    ) = run {
        val map = mutableMapOf<String, Any?>()
        map["folderId"] = folderId
        map["uid"] = uid
        map["value"] = value

        // Only folderId, uid and value are signed and posted, with no paging keys.
        val httpSignBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.api-service.example/release/api/share/shareSubcription",
            map
        )
        val headers = mutableMapOf<String, String>()
        headers["Host"] = httpSignBean.host ?: ""
        headers["Accept"] = httpSignBean.accept ?: ""
        headers["x-date"] = httpSignBean.date ?: ""
        headers["Content-Type"] = httpSignBean.contentType ?: ""
        headers["Content-MD5"] = httpSignBean.contentMd5 ?: ""
        headers["Authorization"] = httpSignBean.authorization ?: ""

        var res: Results<RequestShareSubscriptionBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.api-service.example/release/api/share/shareSubcription")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<RequestShareSubscriptionBean>()
            .awaitResult {
                res = Results.Success(it)
            }.onFailure {
                res = handerError(it)
            }
        res
    }
}

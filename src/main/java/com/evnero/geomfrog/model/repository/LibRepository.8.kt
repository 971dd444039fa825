package com.evnero.geomfrog.model.repository

import android.text.TextUtils
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.RequestSubscriptionFillerFolderBean
import com.evnero.geomfrog.model.bean.SubscriptionFilterBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Each call builds a parameter map, signs it with AppAuthJavaUtils, sends it as a form POST with
 * the signed headers, and returns Results instead of throwing.
 */
class LibRepository : BaseRepository() {

    suspend fun getSubscriptionContent(
        type: String?,
        uid: Int,
        value: String?,
        page: Int,
        pageSize: Int
    ): Results<SubscriptionInfoBean> {
        // LinkedHashMap keeps insertion order, so the signer and the form body see the parameters
        // in the same order.
        val request = LinkedHashMap<String, Any?>().apply {
            put("page", page)
            put("pageSize", pageSize)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }

        // The map is signed before it is sent, and the same map becomes the form body below, so a
        // parameter added after this call would be posted but not covered by the signature.
        val signBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.example/release/api/subscription/subscription",
            request
        )

        val headMap = LinkedHashMap<String, String>().apply {
            // Header values must be non-null, so any field the signer left null goes out as an
            // empty header.
            put("Host", signBean.host ?: "")
            put("Accept", signBean.accept ?: "")
            put("x-date", signBean.date ?: "")
            put("Content-Type", signBean.contentType ?: "")
            put("Content-MD5", signBean.contentMd5 ?: "")
            put("Authorization", signBean.authorization ?: "")
        }

        // Placeholder only. awaitResult yields a Result on which exactly one of the two callbacks
        // runs and overwrites this value.
        var results: Results<SubscriptionInfoBean> = Results.Failure(NetException.Other(""))

        // This must be the same URL that was passed to the signer above.
        RxHttp.postForm("https://apigw.example/release/api/subscription/subscription")
            .addAllHeader(headMap)
            .addAll(request)
            .toClass<Results<SubscriptionInfoBean>>()
            .awaitResult {
                results = it
            }
            .onFailure {
                // Transport and parse errors become a Results value here instead of being thrown
                // to the caller.
                results = handerError(it)
            }
        return results
    }

    suspend fun getSubscriptionFilter(
        key: String?,
        page: Int,
        pageSize: Int,
        type: String?,
        uid: Int,
        value: String?
    ): Results<List<SubscriptionFilterBean>> {
        val request = LinkedHashMap<String, Any?>().apply {
            // keyword is omitted when key is null or empty, so it is neither posted nor signed.
            if (!TextUtils.isEmpty(key))
                put("keyword", key)
            put("page", page)
            put("pageSize", pageSize)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }

        val signBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.example/release/api/subscription/subscription_filter",
            request
        )

        val headMap = LinkedHashMap<String, String>().apply {
            put("Host", signBean.host ?: "")
            put("Accept", signBean.accept ?: "")
            put("x-date", signBean.date ?: "")
            put("Content-Type", signBean.contentType ?: "")
            put("Content-MD5", signBean.contentMd5 ?: "")
            put("Authorization", signBean.authorization ?: "")
        }

        var results: Results<List<SubscriptionFilterBean>> = Results.Failure(NetException.Other(""))

        RxHttp.postForm("https://apigw.example/release/api/subscription/subscription_filter")
            .addAllHeader(headMap)
            .addAll(request)
            .toClass<Results<List<SubscriptionFilterBean>>>()
            .awaitResult {
                results = it
            }
            .onFailure {
                results = handerError(it)
            }
        return results
    }

    suspend fun getSubscriptionFilter2(
        themeId: String?, page: Int, pageSize: Int, type: String?,
        uid: Int, value: String?
    ): Results<List<SubscriptionFilterBean>> {
        val request = LinkedHashMap<String, Any?>().apply {
            put("page", page)
            put("pageSize", pageSize)
            // TextUtils.isEmpty is also true for null, so themeid is left out entirely rather than
            // sent blank. Past this check themeId is non-null, and toString returns it unchanged.
            if (!TextUtils.isEmpty(themeId))
                put("themeid", themeId.toString())
            put("type", type)
            put("uid", uid)
            put("value", value)
        }

        val signBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.example/release/api/subscription/subscription_filter",
            request
        )

        val headMap = LinkedHashMap<String, String>().apply {
            put("Host", signBean.host ?: "")
            put("Accept", signBean.accept ?: "")
            put("x-date", signBean.date ?: "")
            put("Content-Type", signBean.contentType ?: "")
            put("Content-MD5", signBean.contentMd5 ?: "")
            put("Authorization", signBean.authorization ?: "")
        }

        var results: Results<List<SubscriptionFilterBean>> =
            Results.Failure(NetException.Other(""))

        RxHttp.postForm("https://apigw.example/release/api/subscription/subscription_filter")
            .addAllHeader(headMap)
            .addAll(request)
            .toClass<Results<List<SubscriptionFilterBean>>>()
            .awaitResult {
                results = it
            }
            .onFailure {
                results = handerError(it)
            }
        return results
    }

    /**
     * Same endpoint and parameters as getSubscriptionFilter2, but the response is parsed as
     * RequestSubscriptionFillerFolderBean instead of a list.
     */
    suspend fun getSubscriptionFilterFolder(
        themeId: String?,
        type: String?,
        uid: Int,
        value: String?,
        page: Int,
        pageSize: Int
    ): Results<RequestSubscriptionFillerFolderBean> {
        val request = LinkedHashMap<String, Any?>().apply {
            put("page", page)
            put("pageSize", pageSize)
            if (!TextUtils.isEmpty(themeId))
                put("themeid", themeId.toString())
            put("type", type)
            put("uid", uid)
            put("value", value)
        }

        val signBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.example/release/api/subscription/subscription_filter",
            request
        )

        val headMap = LinkedHashMap<String, String>().apply {
            put("Host", signBean.host ?: "")
            put("Accept", signBean.accept ?: "")
            put("x-date", signBean.date ?: "")
            put("Content-Type", signBean.contentType ?: "")
            put("Content-MD5", signBean.contentMd5 ?: "")
            put("Authorization", signBean.authorization ?: "")
        }

        var results: Results<RequestSubscriptionFillerFolderBean> =
            Results.Failure(NetException.Other(""))

        RxHttp.postForm("https://apigw.example/release/api/subscription/subscription_filter")
            .addAllHeader(headMap)
            .addAll(request)
            .toClass<Results<RequestSubscriptionFillerFolderBean>>()
            .awaitResult {
                results = it
            }
            .onFailure {
                results = handerError(it)
            }
        return results
    }

}

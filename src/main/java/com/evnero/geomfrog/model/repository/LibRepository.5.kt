package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.DiscoveryBean
import com.evnero.geomfrog.model.bean.DiscoveryLabelBean
import com.evnero.geomfrog.model.bean.FilterCardBean

import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Each call signs its request, posts it as a form and maps the answer to a result.
 */
class LibRepository : BaseRepository() {

    /**
     * This follows the same sign, post and map steps as every other call here. Only the URL,
     * parameters and response type differ.
     */
    suspend fun share(targetId: String, title: String, type: String, uid: Int, value: String): Results<BaseDataBean> {
        val url = "https://api.app.example/release/api/share/share"
        // Keys go in alphabetically and the LinkedHashMap keeps that order. The same map is signed
        // and then posted, so it must be complete before signing.
        val paramMap = linkedMapOf<String, Any>().apply {
            put("targetId", targetId)
            put("title", title)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }
        // The signature is computed from this exact URL and map, and both are posted unchanged
        // below. Edit the parameters only above this line.
        val sign = AppAuthJavaUtils.getHttpSignBeanPost(url, paramMap)
        val headers = linkedMapOf<String, String>().apply {
            // A missing signature field becomes an empty header value, so every signing header is
            // still sent.
            put("Host", sign.host ?: "")
            put("Accept", sign.accept ?: "")
            put("x-date", sign.date ?: "")
            put("Content-Type", sign.contentType ?: "")
            put("Content-MD5", sign.contentMd5 ?: "")
            put("Authorization", sign.authorization ?: "")
        }
        // This is a placeholder only. On success awaitResult runs the block, and on failure
        // onFailure runs, so one of them always replaces it.
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        // awaitResult puts errors into the returned Result instead of throwing. Network and
        // parsing failures reach the caller as a Failure value.
        val catchResult = RxHttp.postForm(url).addAllHeader(headers).addAll(paramMap)
            .toClass<BaseDataBean>()
            .awaitResult {
                result = handerResult(it)
            }
        catchResult.onFailure {
            result = it.handerError()
        }
        return result
    }

    suspend fun folderSort(folderId: Int, order: String, page: Int, pageSize: Int, type: String, uid: Int): Results<List<FilterCardBean>> {
        val url = "https://api.app.example/release/api/folders/sortord"
        val paramMap = linkedMapOf<String, Any>().apply {
            put("folderId", folderId)
            put("order", order)
            put("page", page)
            put("pageSize", pageSize)
            put("type", type)
            put("uid", uid)
        }
        val sign = AppAuthJavaUtils.getHttpSignBeanPost(url, paramMap)
        val headers = linkedMapOf<String, String>().apply {
            put("Host", sign.host ?: "")
            put("Accept", sign.accept ?: "")
            put("x-date", sign.date ?: "")
            put("Content-Type", sign.contentType ?: "")
            put("Content-MD5", sign.contentMd5 ?: "")
            put("Authorization", sign.authorization ?: "")
        }
        var result: Results<List<FilterCardBean>> = Results.Failure(NetException.Other(""))
        // The reified type argument keeps the list's element type, so each entry is parsed as a
        // FilterCardBean.
        val catchResult = RxHttp.postForm(url).addAllHeader(headers).addAll(paramMap)
            .toClass<List<FilterCardBean>>()
            .awaitResult {
                result = handerResult(it)
            }
        catchResult.onFailure {
            result = it.handerError()
        }
        return result
    }

    suspend fun exchange(uid: Int, value: String): Results<BaseDataBean> {
        val url = "https://api.app.example/release/api/giftcode/exchange"
        val paramMap = linkedMapOf<String, Any>().apply {
            put("uid", uid)
            put("value", value)
        }
        val sign = AppAuthJavaUtils.getHttpSignBeanPost(url, paramMap)
        val headers = linkedMapOf<String, String>().apply {
            put("Host", sign.host ?: "")
            put("Accept", sign.accept ?: "")
            put("x-date", sign.date ?: "")
            put("Content-Type", sign.contentType ?: "")
            put("Content-MD5", sign.contentMd5 ?: "")
            put("Authorization", sign.authorization ?: "")
        }
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val catchResult = RxHttp.postForm(url).addAllHeader(headers).addAll(paramMap)
            .toClass<BaseDataBean>()
            .awaitResult {
                result = handerResult(it)
            }
        catchResult.onFailure {
            result = it.handerError()
        }
        return result
    }

    /**
     * The body holds only uid, so the signature covers just that field.
     */
    suspend fun discoveryLabels(uid: Int): Results<List<DiscoveryLabelBean>> {
        val url = "https://api.app.example/release/api/folders/discoveryLabels"
        val paramMap = linkedMapOf<String, Any>().apply {
            put("uid", uid)
        }
        val sign = AppAuthJavaUtils.getHttpSignBeanPost(url, paramMap)
        val headers = linkedMapOf<String, String>().apply {
            put("Host", sign.host ?: "")
            put("Accept", sign.accept ?: "")
            put("x-date", sign.date ?: "")
            put("Content-Type", sign.contentType ?: "")
            put("Content-MD5", sign.contentMd5 ?: "")
            put("Authorization", sign.authorization ?: "")
        }
        var result: Results<List<DiscoveryLabelBean>> = Results.Failure(NetException.Other(""))
        val catchResult = RxHttp.postForm(url).addAllHeader(headers).addAll(paramMap)
            .toClass<List<DiscoveryLabelBean>>()
            .awaitResult {
                result = handerResult(it)
            }
        catchResult.onFailure {
            result = it.handerError()
        }
        return result
    }

    /**
     * latest and pageSize are passed through as given. This repository keeps no paging state
     * between calls.
     */
    suspend fun discoveryFromSearch(label: String, latest: String, pageSize: Int): Results<DiscoveryBean> {
        val url = "https://api.app.example/release/api/folders/discoveryFromSearch"
        val paramMap = linkedMapOf<String, Any>().apply {
            put("label", label)
            put("latest", latest)
            put("pageSize", pageSize)
        }
        val sign = AppAuthJavaUtils.getHttpSignBeanPost(url, paramMap)
        val headers = linkedMapOf<String, String>().apply {
            put("Host", sign.host ?: "")
            put("Accept", sign.accept ?: "")
            put("x-date", sign.date ?: "")
            put("Content-Type", sign.contentType ?: "")
            put("Content-MD5", sign.contentMd5 ?: "")
            put("Authorization", sign.authorization ?: "")
        }
        var result: Results<DiscoveryBean> = Results.Failure(NetException.Other(""))
        val catchResult = RxHttp.postForm(url).addAllHeader(headers).addAll(paramMap)
            .toClass<DiscoveryBean>()
            .awaitResult {
                result = handerResult(it)
            }
        catchResult.onFailure {
            result = it.handerError()
        }
        return result
    }

}

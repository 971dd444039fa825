package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.SpaceBean
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Each request signs its parameters, sends them as a form post
 * and returns the parsed result.
 */
class LibRepository : BaseRepository() {
    /**
     *  getMyspace
     */
    suspend fun getMySpace(
        page: Int,
        pageSize: Int,
        type: String,
        uid: Int,
    ): Results<SpaceBean> {
        // mapOf keeps insertion order, so the form fields are added in the alphabetical order
        // written here.
        val map = mapOf<String, Any>(
            "page" to page,
            "pageSize" to pageSize,
            "type" to type,
            "uid" to uid,
        )
        // The signature is built from this exact URL and map. The post below must use the
        // identical URL and fields, or the signed headers describe a different request.
        val headSign = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.app.example/release/api/folders/getMyspace",
            map,
        )
        // A null field in the sign bean is sent as an empty header value instead of failing here.
        val header = mapOf(
            "Host" to headSign.host.orEmpty(),
            "Accept" to headSign.accept.orEmpty(),
            "x-date" to headSign.date.orEmpty(),
            "Content-Type" to headSign.contentType.orEmpty(),
            "Content-MD5" to headSign.contentMd5.orEmpty(),
            "Authorization" to headSign.authorization.orEmpty(),
        )
        // This value is returned unchanged only if neither the success nor the failure callback
        // assigns a result.
        var resultInfo: Results<SpaceBean> = Results.Failure(NetException.Other(""))
        // Posts the same map that was signed, so no field may be added or changed after signing.
        RxHttp.postForm("https://apigw.app.example/release/api/folders/getMyspace")
            .addAllHeader(header)
            .addAll(map)
            .toClass<SpaceBean>()
            .awaitResult {
                resultInfo = Results.Success(it)
            }.onFailure {
                // handerError turns the thrown error into the failure result handed back to the
                // caller.
                resultInfo = handerError(it)
            }
        return resultInfo
    }
    /**
     *  addFolder
     */
    suspend fun addFolder(
        labels: String,
        layout: String,
        name: String,
        parentId: Int,
        rootId: Int,
        uid: Int,
        desc: String,
    ): Results<FolderBean> {
        // desc comes first so the keys stay alphabetical, unlike the parameter order.
        val map = mapOf<String, Any>(
            "desc" to desc,
            "labels" to labels,
            "layout" to layout,
            "name" to name,
            "parentId" to parentId,
            "rootId" to rootId,
            "uid" to uid,
        )
        // As in getMySpace, this URL and map must match the post below.
        val headSign = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.app.example/release/api/folders/addFolder",
            map,
        )
        val header = mapOf(
            "Host" to headSign.host.orEmpty(),
            "Accept" to headSign.accept.orEmpty(),
            "x-date" to headSign.date.orEmpty(),
            "Content-Type" to headSign.contentType.orEmpty(),
            "Content-MD5" to headSign.contentMd5.orEmpty(),
            "Authorization" to headSign.authorization.orEmpty(),
        )
        // Returned unchanged only if neither callback assigns a result.
        var resultInfo: Results<FolderBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.app.example/release/api/folders/addFolder")
            .addAllHeader(header)
            .addAll(map)
            .toClass<FolderBean>()
            .awaitResult {
                resultInfo = Results.Success(it)
            }.onFailure {
                resultInfo = handerError(it)
            }
        return resultInfo
    }
    /**
     *  getFolder
     */
    suspend fun getFolder(
        folderId: Int,
        page: Int,
        pageSize: Int,
        uid: Int,
    ): Results<FolderBean> {
        // sort is always sent as an empty string and is part of the signed map.
        val map = mapOf<String, Any>(
            "folderId" to folderId,
            "page" to page,
            "pageSize" to pageSize,
            "sort" to "",
            "uid" to uid,
        )
        // As in getMySpace, this URL and map must match the post below.
        val headSign = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.app.example/release/api/folders/getFolder",
            map,
        )
        val header = mapOf(
            "Host" to headSign.host.orEmpty(),
            "Accept" to headSign.accept.orEmpty(),
            "x-date" to headSign.date.orEmpty(),
            "Content-Type" to headSign.contentType.orEmpty(),
            "Content-MD5" to headSign.contentMd5.orEmpty(),
            "Authorization" to headSign.authorization.orEmpty(),
        )
        // Returned unchanged only if neither callback assigns a result.
        var resultInfo: Results<FolderBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.app.example/release/api/folders/getFolder")
            .addAllHeader(header)
            .addAll(map)
            .toClass<FolderBean>()
            .awaitResult {
                resultInfo = Results.Success(it)
            }.onFailure {
                resultInfo = handerError(it)
            }
        return resultInfo
    }
    /**
     *  setFolder
     */
    suspend fun setFolder(
        folderId: Int,
        type: String,
        uid: Int,
        value: String,
    ): Results<BaseDataBean> {
        val map = mapOf<String, Any>(
            "folderId" to folderId,
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        // As in getMySpace, this URL and map must match the post below.
        val headSign = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.app.example/release/api/folders/setFolder",
            map,
        )
        val header = mapOf(
            "Host" to headSign.host.orEmpty(),
            "Accept" to headSign.accept.orEmpty(),
            "x-date" to headSign.date.orEmpty(),
            "Content-Type" to headSign.contentType.orEmpty(),
            "Content-MD5" to headSign.contentMd5.orEmpty(),
            "Authorization" to headSign.authorization.orEmpty(),
        )
        // Returned unchanged only if neither callback assigns a result.
        var resultInfo: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.app.example/release/api/folders/setFolder")
            .addAllHeader(header)
            .addAll(map)
            .toClass<BaseDataBean>()
            .awaitResult {
                resultInfo = Results.Success(it)
            }.onFailure {
                resultInfo = handerError(it)
            }
        return resultInfo
    }
    /**
     *  operateFolder
     */
    suspend fun operateFolder(
        folderId: Int,
        parentId: Int,
        rootId: Int,
        type: String,
        uid: Int,
        value: String,
    ): Results<BaseDataBean> {
        val map = mapOf<String, Any>(
            "folderId" to folderId,
            "parentId" to parentId,
            "rootId" to rootId,
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        // As in getMySpace, this URL and map must match the post below.
        val headSign = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.app.example/release/api/folders/operateFolder",
            map,
        )
        val header = mapOf(
            "Host" to headSign.host.orEmpty(),
            "Accept" to headSign.accept.orEmpty(),
            "x-date" to headSign.date.orEmpty(),
            "Content-Type" to headSign.contentType.orEmpty(),
            "Content-MD5" to headSign.contentMd5.orEmpty(),
            "Authorization" to headSign.authorization.orEmpty(),
        )
        // Returned unchanged only if neither callback assigns a result.
        var resultInfo: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.app.example/release/api/folders/operateFolder")
            .addAllHeader(header)
            .addAll(map)
            .toClass<BaseDataBean>()
            .awaitResult {
                resultInfo = Results.Success(it)
            }.onFailure {
                resultInfo = handerError(it)
            }
        return resultInfo
    }
}

package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.AssociateBean
import com.evnero.geomfrog.model.bean.CommentRootBean
import com.evnero.geomfrog.model.bean.FilterDataBean
import com.evnero.geomfrog.model.bean.FilterFormatBean
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

// Loads library data from the server.
// Each function signs its request, sends it and stores the outcome.
class LibRepository : BaseRepository() {

    /** 获取获取图片 */
    suspend fun getImages(type: Int, uid: Int, value: String?): Results<List<AssociateBean>> {
        //公共数据
        val map = mapOf(
            "page" to 0,
            "pageSize" to 20,
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        // The same map goes to the signer and is later sent as the form body, so any parameter
        // change must be made to map before this call to keep both in step. Only page 0 with
        // pageSize 20 is ever requested.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.backend.example/release/api/files/getimages", map)
        // Missing sign fields become empty strings so that every header value is a non-null
        // String.
        val headers = mapOf(
            "Host" to (httpSignBeanPost.host ?: ""),
            "Accept" to (httpSignBeanPost.accept ?: ""),
            "x-date" to (httpSignBeanPost.date ?: ""),
            "Content-Type" to (httpSignBeanPost.contentType ?: ""),
            "Content-MD5" to (httpSignBeanPost.contentMd5 ?: ""),
            "Authorization" to (httpSignBeanPost.authorization ?: ""),
        )
        //独立数据
        var data: Results<List<AssociateBean>> =
            Results.Failure(NetException.Other(""))
        // The URL must match the one passed to the signer above.
        RxHttp.postForm("https://apigw.backend.example/release/api/files/getimages")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<List<AssociateBean>>()
            .awaitResult {
                data = Results.Success(it)
            }
            .run {
                // awaitResult runs the block above only on success. On failure the returned Result
                // holds the exception, and handerError turns it into the Results value.
                exceptionOrNull()?.let {
                    data = handerError(it)
                }
            }
        // The initial Failure is only a fallback, since one of the two branches above replaces it.
        return data
    }

    /** 评论 */
    suspend fun comment(
        cardId: Int,
        type: String?,
        uid: Int,
        value: String?,
        img: String?,
        replyUid: Int
    ): Results<CommentRootBean> {
        //公共数据
        val map = (
            mapOf(
                "cardId" to cardId,
                "img" to img,
                "layer" to "",
            ) + (if (replyUid > 0) mapOf("reply_to" to replyUid) else emptyMap()) + mapOf(
                "type" to type,
                "uid" to uid,
                "value" to value,
            )
            )

        // Keys are kept in alphabetical order. reply_to is added only when replyUid is above zero,
        // and it sits between layer and type to keep that order. With replyUid 0 the map is
        // cardId, img, layer, type, uid, value.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.backend.example/release/api/comment/comment", map)
        val headers = mapOf(
            "Host" to (httpSignBeanPost.host ?: ""),
            "Accept" to (httpSignBeanPost.accept ?: ""),
            "x-date" to (httpSignBeanPost.date ?: ""),
            "Content-Type" to (httpSignBeanPost.contentType ?: ""),
            "Content-MD5" to (httpSignBeanPost.contentMd5 ?: ""),
            "Authorization" to (httpSignBeanPost.authorization ?: ""),
        )
        //独立数据
        var data: Results<CommentRootBean> =
            Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.backend.example/release/api/comment/comment")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<CommentRootBean>()
            .awaitResult {
                data = Results.Success(it)
            }
            .run {
                exceptionOrNull()?.let {
                    data = handerError(it)
                }
            }
        return data
    }

    /**
     * 文件夹聚合查询接口
     */
    suspend fun folderAggregate(folderId: Int, type: String?, uid: Int): Results<List<FilterFormatBean>> {
        //公共数据
        val map = (
            (if (folderId > 0) mapOf(
                    "folderId" to folderId
                ) else emptyMap()) +
                    mapOf(
                        "type" to type,
                        "uid" to uid
                    )
            )

        // folderId is left out entirely when it is zero or negative, so folderId 0 sends only type
        // and uid.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.backend.example/release/api/folders/folderAggregate", map)
        val headers = mapOf(
            "Host" to (httpSignBeanPost.host ?: ""),
            "Accept" to (httpSignBeanPost.accept ?: ""),
            "x-date" to (httpSignBeanPost.date ?: ""),
            "Content-Type" to (httpSignBeanPost.contentType ?: ""),
            "Content-MD5" to (httpSignBeanPost.contentMd5 ?: ""),
            "Authorization" to (httpSignBeanPost.authorization ?: ""),
        )
        //独立数据
        var data: Results<List<FilterFormatBean>> =
            Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.backend.example/release/api/folders/folderAggregate")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<List<FilterFormatBean>>()
            .awaitResult {
                data = Results.Success(it)
            }
            .run {
                exceptionOrNull()?.let {
                    data = handerError(it)
                }
            }
        return data
    }

    /**
     * 知识库文件列表过滤项
     */
    suspend fun filter(page: Int, pageSize: Int, uid: Int, value: String?, order: String?, sort: String?): Results<FilterDataBean?> {
        //公共数据
        val map = mapOf(
                "order" to order,
                "page" to page,
                "pageSize" to pageSize,
                "sort" to sort,
                "uid" to uid,
                "value" to value,
            )

        // This uses the same endpoint as the overload below but sends no type key.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.backend.example/release/api/folders/filter", map)
        val headers = mapOf(
            "Host" to (httpSignBeanPost.host ?: ""),
            "Accept" to (httpSignBeanPost.accept ?: ""),
            "x-date" to (httpSignBeanPost.date ?: ""),
            "Content-Type" to (httpSignBeanPost.contentType ?: ""),
            "Content-MD5" to (httpSignBeanPost.contentMd5 ?: ""),
            "Authorization" to (httpSignBeanPost.authorization ?: ""),
        )
        //独立数据
        var data: Results<FilterDataBean?> =
            Results.Failure(NetException.Other(""))
        // The body is parsed as a non-null FilterDataBean, although the return type allows null.
        RxHttp.postForm("https://apigw.backend.example/release/api/folders/filter")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<FilterDataBean>()
            .awaitResult {
                data = Results.Success(it)
            }
            .run {
                exceptionOrNull()?.let {
                    data = handerError(it)
                }
            }
        return data
    }

    /**
     * 知识库文件列表过滤项--过滤不同项目
     */
    suspend fun filter(page: Int, pageSize: Int, type: String?, uid: Int, value: String?, order: String?, sort: String?): Results<FilterDataBean?> {
        //公共数据
        val map = mapOf(
                "order" to order,
                "page" to page,
                "pageSize" to pageSize,
                "sort" to sort,
                "type" to type,
                "uid" to uid,
                "value" to value,
            )

        // This differs from the overload above only by the type key, which is also part of the map
        // given to the signer.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.backend.example/release/api/folders/filter", map)
        val headers = mapOf(
            "Host" to (httpSignBeanPost.host ?: ""),
            "Accept" to (httpSignBeanPost.accept ?: ""),
            "x-date" to (httpSignBeanPost.date ?: ""),
            "Content-Type" to (httpSignBeanPost.contentType ?: ""),
            "Content-MD5" to (httpSignBeanPost.contentMd5 ?: ""),
            "Authorization" to (httpSignBeanPost.authorization ?: ""),
        )
        //独立数据
        var data: Results<FilterDataBean?> =
            Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.backend.example/release/api/folders/filter")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<FilterDataBean>()
            .awaitResult {
                data = Results.Success(it)
            }
            .run {
                exceptionOrNull()?.let {
                    data = handerError(it)
                }
            }
        return data
    }
}

/*
 * Wraps server endpoints for folders, cards, files, comments, search, teams, subscriptions, orders
 * and logs in suspend functions that each return a Results value. Each function builds a parameter
 * map and gets header values for it from the URL and that same map. Most call
 * AppAuthJavaUtils.getHttpSignBeanPost and copy its host, accept, date, content type, MD5 and
 * authorization fields into headers, with null becoming empty; the team and a few other calls pass
 * the URL and map to getHeaders instead. The same map is then posted as a form through RxHttp and
 * the body is parsed as an ApiResponse of the requested type. A local var that starts as a Failure
 * is overwritten by handerSuccess on success or handerError on failure. The class declares one
 * field, the CURRENCY_URL prefix, and two functions read GlobalData.uid when they run.
 */
package com.evnero.geomfrog.model.repository

import android.text.TextUtils
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.common.network.sign.HttpSignBean
import com.evnero.geomfrog.model.bean.AiSearchResultBean
import com.evnero.geomfrog.model.bean.AssociateBean
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.CardOtherBean
import com.evnero.geomfrog.model.bean.CommentRootBean
import com.evnero.geomfrog.model.bean.DiscountBean
import com.evnero.geomfrog.model.bean.DiscoveryBean
import com.evnero.geomfrog.model.bean.DiscoveryLabelBean
import com.evnero.geomfrog.model.bean.FilterCardBean
import com.evnero.geomfrog.model.bean.FilterDataBean
import com.evnero.geomfrog.model.bean.FilterFormatBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.GiftCodeBean
import com.evnero.geomfrog.model.bean.GoodsBean
import com.evnero.geomfrog.model.bean.OperateLogBean
import com.evnero.geomfrog.model.bean.RequestHashCodeBean
import com.evnero.geomfrog.model.bean.RequestShareSubscriptionBean
import com.evnero.geomfrog.model.bean.RequestSubscriptionFillerFolderBean
import com.evnero.geomfrog.model.bean.SpaceBean
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionFilterBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.bean.SubscriptionSpaceListBean
import com.evnero.geomfrog.model.bean.SubscriptionStatusBean
import com.evnero.geomfrog.model.bean.TeamInviteBean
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
        // Keys are listed alphabetically, and this one map is both handed to the header builder
        // and posted as the form. A key added to it after the signing call below would be sent but
        // would not be part of the computed header values.
        val map = mapOf<String, Any>(
            "page" to page,
            "pageSize" to pageSize,
            "type" to type,
            "uid" to uid,
        )
        // The header values are computed for this URL string while the request goes to the literal
        // passed to postForm below, so the two copies must stay identical character for character.
        val headSign = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.app.example/release/api/folders/getMyspace",
            map,
        )
        // A null field on the sign bean becomes an empty string, so all six headers are always
        // attached, possibly with empty values, rather than left out.
        val header = mapOf(
            "Host" to headSign.host.orEmpty(),
            "Accept" to headSign.accept.orEmpty(),
            "x-date" to headSign.date.orEmpty(),
            "Content-Type" to headSign.contentType.orEmpty(),
            "Content-MD5" to headSign.contentMd5.orEmpty(),
            "Authorization" to headSign.authorization.orEmpty(),
        )
        // This starting failure is only there so the var is initialised before the lambdas assign
        // it. awaitResult yields either a success, which runs the block below, or a failure, which
        // runs onFailure, so one of the two replaces it.
        var resultInfo: Results<SpaceBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.app.example/release/api/folders/getMyspace")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<SpaceBean>>()
            .awaitResult {
                // it is the parsed ApiResponse<SpaceBean>; handerSuccess turns it into the Results
                // that the function returns.
                resultInfo = handerSuccess(it)
            }.onFailure {
                // it is the Throwable captured by awaitResult for this request; handerError maps
                // it to a failed Results.
                resultInfo = handerError(it)
            }
        // The function suspends at awaitResult, so by this point one of the two branches has
        // written resultInfo.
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
        // desc is put first and the rest follow alphabetically. parentId and rootId are forwarded
        // as given, with no check here for zero or negative ids, and desc may be an empty string
        // and is still posted.
        val map = mapOf<String, Any>(
            "desc" to desc,
            "labels" to labels,
            "layout" to layout,
            "name" to name,
            "parentId" to parentId,
            "rootId" to rootId,
            "uid" to uid,
        )
        // This addFolder URL must match the literal in postForm a few lines down, or the headers
        // describe a different URL from the one requested.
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
        // The initial failure is replaced by whichever branch awaitResult runs.
        var resultInfo: Results<FolderBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.app.example/release/api/folders/addFolder")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<FolderBean>>()
            .awaitResult {
                // The reply is parsed as FolderBean, the same type getFolder and invitedTeamFolder
                // parse.
                resultInfo = handerSuccess(it)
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
        // sort is always sent as an empty string, so callers cannot pass a sort value through this
        // function. folderId, page, pageSize and uid are forwarded unchanged.
        val map = mapOf<String, Any>(
            "folderId" to folderId,
            "page" to page,
            "pageSize" to pageSize,
            "sort" to "",
            "uid" to uid,
        )
        // Sign URL and post URL are separate literals; change both together.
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
        var resultInfo: Results<FolderBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.app.example/release/api/folders/getFolder")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<FolderBean>>()
            .awaitResult {
                // handerSuccess receives an ApiResponse<FolderBean>, the same wrapper type
                // addFolder parses.
                resultInfo = handerSuccess(it)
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
        // type and value are plain non-null strings forwarded as given, so an empty value is still
        // posted as an empty form field.
        val map = mapOf<String, Any>(
            "folderId" to folderId,
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        // The map passed here is the same instance posted below, so both see the same four keys.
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
        var resultInfo: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.app.example/release/api/folders/setFolder")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                // A BaseDataBean result is returned for this update call, as for operateFolder and
                // setCard.
                resultInfo = handerSuccess(it)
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
        // The map holds the same keys as setFolder plus parentId and rootId, in alphabetical
        // order. operateTeamFolder posts this exact key set to the team path under CURRENCY_URL.
        val map = mapOf<String, Any>(
            "folderId" to folderId,
            "parentId" to parentId,
            "rootId" to rootId,
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        // Keep this operateFolder literal identical to the one in postForm below.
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
        var resultInfo: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.app.example/release/api/folders/operateFolder")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                // Success and failure both go through the same helpers as every other call, so a
                // caller only ever sees a Results.
                resultInfo = handerSuccess(it)
            }.onFailure {
                resultInfo = handerError(it)
            }
        return resultInfo
    }

    // Network requests for card and file operations.
    // Each suspend function signs its request, builds the headers, sends the form
    // and maps any failure through handerError.

    // 获取卡片
    suspend fun getCard(cardId: Int, uid: Int): Results<CardBean> {
        // linkedMapOf keeps insertion order, so cardId comes before uid in both the map handed to
        // the header builder and the posted form.
        val param = linkedMapOf<String, Any?>(
            "cardId" to cardId,
            "uid" to uid
        )

        // The getCard URL appears here and again in postForm; both copies must be changed
        // together.
        val extractedBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.service.example/release/api/files/getCard", param)
        // Elvis defaults give an empty header value instead of dropping the header when a sign
        // field is null.
        val signMap = mapOf(
            "Host" to (extractedBean.host ?: ""),
            "Accept" to (extractedBean.accept ?: ""),
            "x-date" to (extractedBean.date ?: ""),
            "Content-Type" to (extractedBean.contentType ?: ""),
            "Content-MD5" to (extractedBean.contentMd5 ?: ""),
            "Authorization" to (extractedBean.authorization ?: "")
        )
        var result: Results<CardBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.service.example/release/api/files/getCard")
            .addAllHeader(signMap)
            .addAll(param)
            .toClass<ApiResponse<CardBean>>()
            .awaitResult {
                // handerSuccess receives an ApiResponse<CardBean>.
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    // 设定卡片
    suspend fun setCard(cardId: Int, type: String?, uid: Int, value: String?): Results<BaseDataBean> {
        // type and value are nullable and go into the map unchanged, so a null reaches both the
        // header builder and the form, and each of them decides how to treat it.
        val param = linkedMapOf<String, Any?>(
            "cardId" to cardId,
            "type" to type,
            "uid" to uid,
            "value" to value
        )

        // The setCard literal here and in postForm must stay the same.
        val extractedBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.service.example/release/api/files/setCard", param)
        val signMap = mapOf(
            "Host" to (extractedBean.host ?: ""),
            "Accept" to (extractedBean.accept ?: ""),
            "x-date" to (extractedBean.date ?: ""),
            "Content-Type" to (extractedBean.contentType ?: ""),
            "Content-MD5" to (extractedBean.contentMd5 ?: ""),
            "Authorization" to (extractedBean.authorization ?: "")
        )
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.service.example/release/api/files/setCard")
            .addAllHeader(signMap)
            .addAll(param)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                // On success the BaseDataBean wrapper is handed to handerSuccess; on failure the
                // next block replaces result instead.
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    /**
     * Posts folderId with a type and a value to the multipleChoice endpoint and returns a
     * BaseDataBean result. The parameters have the same shape as setCard, with folderId in place
     * of cardId.
     */
    suspend fun multipleChoice(folderId: Int, type: String?, uid: Int, value: String?): Results<BaseDataBean> {
        // Keys go in alphabetically; type and value may be null and are inserted as is.
        val param = linkedMapOf<String, Any?>(
            "folderId" to folderId,
            "type" to type,
            "uid" to uid,
            "value" to value
        )

        val extractedBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.service.example/release/api/files/multipleChoice", param)
        val signMap = mapOf(
            "Host" to (extractedBean.host ?: ""),
            "Accept" to (extractedBean.accept ?: ""),
            "x-date" to (extractedBean.date ?: ""),
            "Content-Type" to (extractedBean.contentType ?: ""),
            "Content-MD5" to (extractedBean.contentMd5 ?: ""),
            "Authorization" to (extractedBean.authorization ?: "")
        )
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.service.example/release/api/files/multipleChoice")
            .addAllHeader(signMap)
            .addAll(param)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    /**
     * Sends no uid: hash, type and value are the whole map, and each may be null. The reply is
     * parsed as RequestHashCodeBean.
     */
    suspend fun fileHash(hash: String?, type: String?, value: String?): Results<RequestHashCodeBean> {
        val param = linkedMapOf<String, Any?>(
            "hash" to hash,
            "type" to type,
            "value" to value
        )

        // The fileHash URL is repeated in postForm below and both must match.
        val extractedBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.service.example/release/api/files/fileHash", param)
        val signMap = mapOf(
            "Host" to (extractedBean.host ?: ""),
            "Accept" to (extractedBean.accept ?: ""),
            "x-date" to (extractedBean.date ?: ""),
            "Content-Type" to (extractedBean.contentType ?: ""),
            "Content-MD5" to (extractedBean.contentMd5 ?: ""),
            "Authorization" to (extractedBean.authorization ?: "")
        )
        var result: Results<RequestHashCodeBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.service.example/release/api/files/fileHash")
            .addAllHeader(signMap)
            .addAll(param)
            .toClass<ApiResponse<RequestHashCodeBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    // 文件添加列表
    suspend fun addFiles(uid: Int, value: String?): Results<List<BaseDataBean>> {
        // uid and value are the whole request; a null value is placed in the map unchanged.
        val param = linkedMapOf<String, Any?>(
            "uid" to uid,
            "value" to value
        )

        // Same URL here as in postForm; changing one alone makes the headers refer to another
        // endpoint.
        val extractedBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.service.example/release/api/files/addFiles", param)
        val signMap = mapOf(
            "Host" to (extractedBean.host ?: ""),
            "Accept" to (extractedBean.accept ?: ""),
            "x-date" to (extractedBean.date ?: ""),
            "Content-Type" to (extractedBean.contentType ?: ""),
            "Content-MD5" to (extractedBean.contentMd5 ?: ""),
            "Authorization" to (extractedBean.authorization ?: "")
        )
        var result: Results<List<BaseDataBean>> = Results.Failure(NetException.Other(""))
        // The reified toClass below keeps the List element type, so the data is parsed as a list
        // of BaseDataBean.
        RxHttp.postForm("https://apigw.service.example/release/api/files/addFiles")
            .addAllHeader(signMap)
            .addAll(param)
            .toClass<ApiResponse<List<BaseDataBean>>>()
            .awaitResult {
                // handerSuccess receives an ApiResponse whose data is a list. addTeamFiles posts
                // the same two keys to the team path.
                result = handerSuccess(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    // Loads library data from the server.
    // Each function signs its request, sends it and stores the outcome.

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
        // The map above always asks for page 0 with a pageSize of 20, so each call requests the
        // first page only. type is an Int here, while most other calls take a String.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.backend.example/release/api/files/getimages", map)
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
        // This literal must stay identical to the one given to getHttpSignBeanPost just above.
        RxHttp.postForm("https://apigw.backend.example/release/api/files/getimages")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<ApiResponse<List<AssociateBean>>>()
            .awaitResult {
                // A success replaces the default Failure with the value handerSuccess builds from
                // the ApiResponse list.
                data = handerSuccess(it)
            }
            .run {
                // exceptionOrNull is non-null only for a failed Result, so this block does the
                // same job as the onFailure calls used elsewhere in the class.
                exceptionOrNull()?.let {
                    data = handerError(it)
                }
            }
        // data now holds either the success mapping or the error mapping.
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

        // The map above has cardId, img and layer first, then reply_to only when replyUid is
        // positive, then type, uid and value; Map plus keeps that order. With replyUid 0 the form
        // has six keys and no reply_to. With replyUid 42 it has seven, and reply_to=42 sits
        // between layer and type. layer is always an empty string.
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
        // The URL must match the comment URL given to getHttpSignBeanPost.
        RxHttp.postForm("https://apigw.backend.example/release/api/comment/comment")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<ApiResponse<CommentRootBean>>()
            .awaitResult {
                // handerSuccess receives an ApiResponse<CommentRootBean>.
                data = handerSuccess(it)
            }
            .run {
                // Any failure from the request is mapped through handerError and replaces the
                // default.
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

        // The map above carries folderId only when it is greater than zero. folderId 0 or a
        // negative id sends just type and uid, while folderId 7 sends folderId, type and uid in
        // that order.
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
        // Keep this folderAggregate URL identical to the one used for the headers.
        RxHttp.postForm("https://apigw.backend.example/release/api/folders/folderAggregate")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<ApiResponse<List<FilterFormatBean>>>()
            .awaitResult {
                // The reply is parsed as a list of FilterFormatBean.
                data = handerSuccess(it)
            }
            .run {
                // A failed Result is mapped through handerError; a successful one leaves data as
                // set above.
                exceptionOrNull()?.let {
                    data = handerError(it)
                }
            }
        return data
    }

    /**
     * 知识库文件列表过滤项
     */
    suspend fun filter(page: Int, pageSize: Int, uid: Int, value: String?, order: String?, sort: String?): Results<FilterDataBean> {
        //公共数据
        val map = mapOf(
                "order" to order,
                "page" to page,
                "pageSize" to pageSize,
                "sort" to sort,
                "uid" to uid,
                "value" to value,
            )

        // This overload has no type parameter, so its map has no type key. The seven-argument
        // overload below posts to the same endpoint with type included, and Kotlin picks between
        // them by argument count.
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
        var data: Results<FilterDataBean> =
            Results.Failure(NetException.Other(""))
        // The filter literal here must equal the one passed to the header builder.
        RxHttp.postForm("https://apigw.backend.example/release/api/folders/filter")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<ApiResponse<FilterDataBean>>()
            .awaitResult {
                // Both overloads parse the reply as FilterDataBean.
                data = handerSuccess(it)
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
    suspend fun filter(page: Int, pageSize: Int, type: String?, uid: Int, value: String?, order: String?, sort: String?): Results<FilterDataBean> {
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

        // This map differs from the overload above only by the type key, inserted between sort and
        // uid so the keys stay alphabetical. A null type is still inserted.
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
        var data: Results<FilterDataBean> =
            Results.Failure(NetException.Other(""))
        // Same endpoint as the six-argument filter; the map decides which variant the server
        // receives.
        RxHttp.postForm("https://apigw.backend.example/release/api/folders/filter")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<ApiResponse<FilterDataBean>>()
            .awaitResult {
                // handerSuccess receives an ApiResponse<FilterDataBean>.
                data = handerSuccess(it)
            }
            .run {
                exceptionOrNull()?.let {
                    data = handerError(it)
                }
            }
        return data
    }

/**
     * 搜索文件夹
     *
     * */
    suspend fun filter2(
        page:Int,
        pageSize:Int,
        uid:Int,
        value:String,
        order:String,
        sort:String,
        type:String

    ): Results<FilterDataBean> {
        // Every parameter is a non-null String or Int, so the map is typed Any and no null can
        // reach the form, unlike the filter overloads whose values are nullable.
        val map = mapOf<String, Any>(
            "order" to order,
            "page" to page,
            "pageSize" to pageSize,
            "sort" to sort,
            "type" to type,
            "uid" to uid,
            "value" to value,//搜索的值

        )
        //获取请求头
        val httpSignBean: HttpSignBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.example/release/api/folders/filter2", map)
        // orEmpty gives the same null-to-empty fallback as the elvis form used elsewhere.
        val headerMap = mapOf(
            "Host" to httpSignBean.host.orEmpty(),
            "Accept" to httpSignBean.accept.orEmpty(),
            "x-date" to httpSignBean.date.orEmpty(),
            "Content-Type" to httpSignBean.contentType.orEmpty(),
            "Content-MD5" to httpSignBean.contentMd5.orEmpty(),
            "Authorization" to httpSignBean.authorization.orEmpty()
        )
        var result: Results<FilterDataBean> = Results.Failure(NetException.Other(""))

        // The filter2 literal here must equal the one passed to getHttpSignBeanPost above.
        RxHttp.postForm("https://apigw.example/release/api/folders/filter2")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<FilterDataBean>>()
            .awaitResult {
                // handerSuccess receives an ApiResponse<FilterDataBean>; failures go to the block
                // below.
                result = handerSuccess(it)
            }
            .onFailure {
                result = handerError(it)
            }
        return result


    }

    /**
     * 搜索文件夹
     *
     * */
    suspend fun filter2InSearchFolder(
        page:Int,
        pageSize:Int,
        uid:Int,
        value:String,
        order:String,
        sort:String,
        type:String

    ): Results<FilterDataBean> {
        // The map, URL and headers are built exactly as in filter2, and the reply is parsed into
        // the same FilterDataBean, so the two functions send identical requests for identical
        // arguments.
        val map = mapOf<String, Any>(
            "order" to order,
            "page" to page,
            "pageSize" to pageSize,
            "sort" to sort,
            "type" to type,
            "uid" to uid,
            "value" to value,//搜索的值

        )
        //获取请求头
        val httpSignBean: HttpSignBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.example/release/api/folders/filter2", map)
        val headerMap = mapOf(
            "Host" to httpSignBean.host.orEmpty(),
            "Accept" to httpSignBean.accept.orEmpty(),
            "x-date" to httpSignBean.date.orEmpty(),
            "Content-Type" to httpSignBean.contentType.orEmpty(),
            "Content-MD5" to httpSignBean.contentMd5.orEmpty(),
            "Authorization" to httpSignBean.authorization.orEmpty()
        )
        var result: Results<FilterDataBean> = Results.Failure(NetException.Other(""))

        // The filter2 path is used here as well; keep it in step with the signing call above.
        RxHttp.postForm("https://apigw.example/release/api/folders/filter2")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<FilterDataBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }
            .onFailure {
                result = handerError(it)
            }
        return result


    }



    /**
     * 没有文件夹的文件
     *
     * */
    suspend fun getNoFolderFiles(
        page:Int,
        pageSize:Int,
        type:String,
        uid:Int,

    ): Results<MutableList<CardOtherBean>> {
        // The keys are the same as in getMySpace, but the endpoint is getNoFolderFiles and the
        // reply is parsed into a MutableList of CardOtherBean.
        val map = mapOf<String, Any>(
            "page" to page,
            "pageSize" to pageSize,
            "type" to type,
            "uid" to uid,
            )
        //获取请求头
        val httpSignBean: HttpSignBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.example/release/api/folders/getNoFolderFiles", map)
        val headerMap = mapOf(
            "Host" to httpSignBean.host.orEmpty(),
            "Accept" to httpSignBean.accept.orEmpty(),
            "x-date" to httpSignBean.date.orEmpty(),
            "Content-Type" to httpSignBean.contentType.orEmpty(),
            "Content-MD5" to httpSignBean.contentMd5.orEmpty(),
            "Authorization" to httpSignBean.authorization.orEmpty()
        )
        var result: Results<MutableList<CardOtherBean>> = Results.Failure(NetException.Other(""))

        // The URL must match the getNoFolderFiles literal used for the headers.
        RxHttp.postForm("https://apigw.example/release/api/folders/getNoFolderFiles")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<MutableList<CardOtherBean>>>()
            .awaitResult {
                result = handerSuccess(it)
            }
            .onFailure {
                result = handerError(it)
            }
        return result


    }

    /**
     * 创建下载流量日志
     * */
    suspend fun createTraffic(
        value:String,
        traffic_size:String,//下载文件大小
    ): Results<BaseDataBean> {
        // type is fixed to download and uid is read from GlobalData.uid when the call runs, so the
        // caller supplies only value and traffic_size. Whatever GlobalData.uid holds at that
        // moment is sent.
        val map = mapOf<String, Any>(
            "traffic_size" to traffic_size,
            "type" to "download",
            "uid" to GlobalData.uid,
            "value" to value,
            )
        //获取请求头
        val httpSignBean: HttpSignBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.example/release/api/traffic/create_trafficlog", map)
        val headerMap = mapOf(
            "Host" to httpSignBean.host.orEmpty(),
            "Accept" to httpSignBean.accept.orEmpty(),
            "x-date" to httpSignBean.date.orEmpty(),
            "Content-Type" to httpSignBean.contentType.orEmpty(),
            "Content-MD5" to httpSignBean.contentMd5.orEmpty(),
            "Authorization" to httpSignBean.authorization.orEmpty()
        )
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))

        // The create_trafficlog literal must equal the one given to getHttpSignBeanPost.
        RxHttp.postForm("https://apigw.example/release/api/traffic/create_trafficlog")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }
            .onFailure {
                result = handerError(it)
            }
        return result


    }

    /*
    获取回收站数据
    * **/
    suspend fun getRecyclerList(
        value:String,
    ): Results<MutableList<BaseDataBean>> {
        // The request is pageSize fixed at 20, type fixed to get and uid taken from GlobalData.uid
        // at call time; there is no page key in the map.
        val map = mapOf<String, Any>(
            "pageSize" to 20,
            "type" to "get",
            "uid" to GlobalData.uid,
        )
        //获取请求头
        val httpSignBean: HttpSignBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.example/release/api/recycle/recycle", map)
        val headerMap = mapOf(
            "Host" to httpSignBean.host.orEmpty(),
            "Accept" to httpSignBean.accept.orEmpty(),
            "x-date" to httpSignBean.date.orEmpty(),
            "Content-Type" to httpSignBean.contentType.orEmpty(),
            "Content-MD5" to httpSignBean.contentMd5.orEmpty(),
            "Authorization" to httpSignBean.authorization.orEmpty()
        )
        var result: Results<MutableList<BaseDataBean>> = Results.Failure(NetException.Other(""))

        // Keep this recycle URL identical to the signing URL above.
        RxHttp.postForm("https://apigw.example/release/api/recycle/recycle")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<ApiResponse<MutableList<BaseDataBean>>>()
            .awaitResult {
                result = handerSuccess(it)
            }
            .onFailure {
                result = handerError(it)
            }
        return result


    }

    // Each call signs its request, posts it as a form and maps the answer to a result.

    suspend fun share(targetId: String, title: String, type: String, uid: Int, value: String): Results<BaseDataBean> {
        // Holding the URL in one val means the signing call and postForm always use the same
        // string, unlike the earlier functions that repeat the literal.
        val url = "https://api.app.example/release/api/share/share"
        // apply inserts the five keys alphabetically into a LinkedHashMap; none of the values can
        // be null.
        val paramMap = linkedMapOf<String, Any>().apply {
            put("targetId", targetId)
            put("title", title)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }
        val sign = AppAuthJavaUtils.getHttpSignBeanPost(url, paramMap)
        // The headers go into a LinkedHashMap in the same order as the inline maps elsewhere, with
        // null sign fields becoming empty strings.
        val headers = linkedMapOf<String, String>().apply {
            put("Host", sign.host ?: "")
            put("Accept", sign.accept ?: "")
            put("x-date", sign.date ?: "")
            put("Content-Type", sign.contentType ?: "")
            put("Content-MD5", sign.contentMd5 ?: "")
            put("Authorization", sign.authorization ?: "")
        }
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        // catchResult keeps the kotlin Result from awaitResult so that its failure branch can be
        // handled as a separate statement.
        val catchResult = RxHttp.postForm(url).addAllHeader(headers).addAll(paramMap)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }
        // Runs only when the request failed, overwriting the default with handerError's mapping.
        catchResult.onFailure {
            result = handerError(it)
        }
        return result
    }

    /**
     * Posts folderId, order, page, pageSize, type and uid to the sortord path and parses a list of
     * FilterCardBean; the request has an order key and no sort key.
     */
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
        // The same url val feeds getHttpSignBeanPost above, so the headers and the request always
        // agree on the endpoint.
        val catchResult = RxHttp.postForm(url).addAllHeader(headers).addAll(paramMap)
            .toClass<ApiResponse<List<FilterCardBean>>>()
            .awaitResult {
                result = handerSuccess(it)
            }
        catchResult.onFailure {
            result = handerError(it)
        }
        return result
    }

    /**
     * Sends uid and one value string to the giftcode exchange path and returns a BaseDataBean
     * result. addGiftCode is the function that posts to addGiftcode.
     */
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
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }
        catchResult.onFailure {
            result = handerError(it)
        }
        return result
    }

    /**
     * uid is the only parameter, so the signed and posted map has a single entry.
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
        // The reply is parsed as a list of DiscoveryLabelBean.
        val catchResult = RxHttp.postForm(url).addAllHeader(headers).addAll(paramMap)
            .toClass<ApiResponse<List<DiscoveryLabelBean>>>()
            .awaitResult {
                result = handerSuccess(it)
            }
        catchResult.onFailure {
            result = handerError(it)
        }
        return result
    }

    /**
     * Sends no uid: label, latest and pageSize are the whole request. latest is forwarded as a
     * String unchanged, so an empty value is still posted as a field.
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
            .toClass<ApiResponse<DiscoveryBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }
        catchResult.onFailure {
            result = handerError(it)
        }
        return result
    }


    /**
     * The prefix ends in a slash and the functions below append a path without a leading slash, so
     * each joined URL has exactly one slash between the api segment and the path.
     */
    private val CURRENCY_URL: String = "https://apigw.cloudapp.example/release/api/"

    // Each request starts as a failure and is replaced by the parsed response or by the handled error
    suspend fun searchfilesbykey(key: String,labels: String,scrollid: String,uid: Int): Results<AiSearchResultBean> {
        // mutableMapOf returns a LinkedHashMap, so the keys keep the order in which they are
        // assigned below.
        val params = mutableMapOf<String, Any>()
        params["key"] = key
        params["labels"] = labels
        params["scrollid"] = scrollid
        params["uid"] = uid
        // getHeaders receives the same joined URL and params that are posted, in place of the
        // inline header block used in earlier functions.
        val headers = getHeaders(CURRENCY_URL + "files/searchfilesbykey", params)
        var result: Results<AiSearchResultBean> = Results.Failure(NetException.Other(""))
        // The URL is rebuilt by the same concatenation as for getHeaders, so both must use the
        // same path suffix.
        RxHttp.postForm(CURRENCY_URL + "files/searchfilesbykey").addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<AiSearchResultBean>>()
            .awaitResult { result = handerSuccess(it) }
            .onFailure { result = handerError(it) }
        return result
    }


    /***********************team 相关**************************************/

    suspend fun addTeamFolder(
        cover: String,
        labels: String,
        layout: String,
        name: String,
        parentId: Int,
        rootId: Int,
        uid: Int,
        desc: String
    ): Results<FolderBean> {
        // These are the same fields as addFolder plus cover, assigned alphabetically starting with
        // cover and desc.
        val params = mutableMapOf<String, Any>()
        params["cover"] = cover
        params["desc"] = desc
        params["labels"] = labels
        params["layout"] = layout
        params["name"] = name
        params["parentId"] = parentId
        params["rootId"] = rootId
        params["uid"] = uid
        // The headers come from getHeaders for the team/addFolder path, which is the path posted
        // below.
        val headers = getHeaders(CURRENCY_URL + "team/addFolder", params)
        var result: Results<FolderBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/addFolder")
            .addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<FolderBean>>()
            .awaitResult { result = handerSuccess(it) }
            .onFailure { result = handerError(it) }
        return result
    }

    /**
     * Posts the same six keys as operateFolder, in the same order, to the team/operateFolder path
     * and returns a BaseDataBean result.
     */
    suspend fun operateTeamFolder(folderId:Int,parentId:Int,rootId:Int,type:String,uid:Int,value:String): Results<BaseDataBean> {
        val params = mutableMapOf<String, Any>()
        params["folderId"] = folderId
        params["parentId"] = parentId
        params["rootId"] = rootId
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
        // The header URL and the postForm URL use the same concatenation and must stay in step.
        val headers = getHeaders(CURRENCY_URL + "team/operateFolder", params)
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/operateFolder").addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult { result = handerSuccess(it) }
            .onFailure { result = handerError(it) }
        return result
    }

    /**
     * Team counterpart of addFiles: the same uid and value keys, posted to team/addFiles and
     * parsed as a list of BaseDataBean.
     */
    suspend fun addTeamFiles(uid:Int,value:String): Results<List<BaseDataBean>> {
        val params = mutableMapOf<String, Any>()
        params["uid"] = uid
        params["value"] = value
        val headers = getHeaders(CURRENCY_URL + "team/addFiles", params)
        var result: Results<List<BaseDataBean>> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/addFiles").addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<List<BaseDataBean>>>()
            .awaitResult { result = handerSuccess(it) }
            .onFailure { result = handerError(it) }
        return result
    }

    /**
     * Posts to team/invitedCode and parses a FolderBean. getInvitedTeamFolder posts the same keys
     * to the same path but parses a TeamInviteBean.
     */
    suspend fun invitedTeamFolder( folderId:Int,type:String,uid:Int,value:String): Results<FolderBean> {
        val params =  mutableMapOf<String, Any>()
        // Without braces the if guards only the next assignment, so folderId is added only when it
        // is positive while type, uid and value are always added. folderId 0 yields a three-key
        // form.
        if(folderId > 0)
        params["folderId"] = folderId
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
        // getHeaders is given the map after the conditional folderId, so the headers match the
        // keys actually posted.
        val headers = getHeaders(CURRENCY_URL + "team/invitedCode", params)
        var result: Results<FolderBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/invitedCode").addAllHeader(headers).addAll(params)
            .toClass<ApiResponse<FolderBean>>()
            .awaitResult { result = handerSuccess(it) }
            .onFailure { result = handerError(it) }
        return result
    }

    /**
     * Same request as invitedTeamFolder, with the reply read as TeamInviteBean instead of
     * FolderBean.
     */
    suspend fun getInvitedTeamFolder( folderId:Int,type:String,uid:Int,value:String): Results<TeamInviteBean> {
        val params = mutableMapOf<String, Any>()
        // As above, only the folderId line depends on this if; a value of 0 or less leaves
        // folderId out.
        if(folderId > 0)
        params["folderId"] = folderId
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
        val headers = getHeaders(CURRENCY_URL + "team/invitedCode", params)
        var result: Results<TeamInviteBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/invitedCode").addAllHeader(headers).addAll(params)
            .toClass<ApiResponse<TeamInviteBean>>()
            .awaitResult { result = handerSuccess(it) }
            .onFailure { result = handerError(it) }
        return result
    }


    // 团队成员
    suspend fun teamMember(folderId: Int, type: String?, uid: Int, value: String?): Results<BaseDataBean> {
        // The URL is held in a local val and passed to both getHeaders and postForm.
        val url = "https://apigw.api-host.example/release/api/team/teamMember"
        // mapOf with nullable type and value gives a Map<String, Any?>, so nulls are passed on to
        // getHeaders and the form unchanged.
        val params = mapOf(
            "folderId" to folderId,
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        val headers = getHeaders(url, params)
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        // The chain is returned directly: .let { result } discards the kotlin Result from
        // onFailure and yields the var written by one of the two blocks.
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }

    // 文件夹统计
    suspend fun folderStats(folderId: Int, type: String?, uid: Int): Results<BaseDataBean> {
        // folderId, type and uid are the whole request to the folders/stats path, in that order.
        val url = "https://apigw.api-host.example/release/api/folders/stats"
        val params = mapOf(
            "folderId" to folderId,
            "type" to type,
            "uid" to uid,
        )
        val headers = getHeaders(url, params)
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        // As in teamMember, the trailing let turns the chain into the value of result.
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }

    // 添加礼品码
    suspend fun addGiftCode(type: String?, count: Int, value: String?): Results<List<GiftCodeBean>> {
        val url = "https://apigw.api-host.example/release/api/giftcode/addGiftcode"
        // The Kotlin names differ from the form keys: type is sent as gift_type and count as
        // quantity, and there is no uid key. A count of 3 posts quantity=3.
        val params = mapOf(
            "gift_type" to type,
            "quantity" to count,
            "value" to value,
        )
        val headers = getHeaders(url, params)
        var result: Results<List<GiftCodeBean>> = Results.Failure(NetException.Other(""))
        // The reply is parsed as a list of GiftCodeBean, one entry per element the server returns.
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<List<GiftCodeBean>>>()
            .awaitResult {
                result = handerSuccess(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }

    // 查询订阅状态
    suspend fun getSubscription(type: String?, uid: Int, value: String?): Results<SubscriptionStatusBean> {
        // getSubscriptionInfo posts this same URL with the same three keys; only the parsed type
        // differs, SubscriptionStatusBean here.
        val url = "https://apigw.api-host.example/release/api/subscription/subscription"
        val params = mapOf(
            "type" to type,
            "uid" to uid,
            "value" to value,
        )
        // 签名请求头
        val httpSign = AppAuthJavaUtils.getHttpSignBeanPost(url, params)
        // The headers are built inline from getHttpSignBeanPost here rather than through
        // getHeaders, with null fields becoming empty strings.
        val headers = mapOf<String, String>(
            "Host" to (httpSign.host ?: ""),
            "Accept" to (httpSign.accept ?: ""),
            "x-date" to (httpSign.date ?: ""),
            "Content-Type" to (httpSign.contentType ?: ""),
            "Content-MD5" to (httpSign.contentMd5 ?: ""),
            "Authorization" to (httpSign.authorization ?: ""),
        )
        var result: Results<SubscriptionStatusBean> = Results.Failure(NetException.Other(""))
        // The let at the end returns result, which one of the two blocks has overwritten.
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<SubscriptionStatusBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }

    // 获取订阅信息
    suspend fun getSubscriptionInfo(type: String?, uid: Int, value: String?): Results<SubscriptionInfoBean> {
        // Same request as getSubscription; the reply is read as SubscriptionInfoBean.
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
        // Only the toClass type distinguishes this call from getSubscription.
        return RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<SubscriptionInfoBean>>()
            .awaitResult {
                result = handerSuccess(it)
            }
            .onFailure { result = handerError(it) }
            .let { result }
    }


    /**
     * Adds page and pageSize, which go first in the map, to the subscription request and parses
     * the same SubscriptionInfoBean type as getSubscriptionInfo.
     */
    suspend fun getSubscriptionContent(
        type: String?,
        uid: Int,
        value: String?,
        page: Int,
        pageSize: Int
    ): Results<SubscriptionInfoBean> {
        val request = LinkedHashMap<String, Any?>().apply {
            put("page", page)
            put("pageSize", pageSize)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }

        // This subscription URL is repeated in postForm below; both copies must match.
        val signBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.example/release/api/subscription/subscription",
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

        // Replaced by the success or failure branch once awaitResult completes.
        var results: Results<SubscriptionInfoBean> = Results.Failure(NetException.Other(""))

        RxHttp.postForm("https://apigw.example/release/api/subscription/subscription")
            .addAllHeader(headMap)
            .addAll(request)
            .toClass<ApiResponse<SubscriptionInfoBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }
            .onFailure {
                results = handerError(it)
            }
        return results
    }

    /**
     * The key argument is sent under the form name keyword.
     */
    suspend fun getSubscriptionFilter(
        key: String?,
        page: Int,
        pageSize: Int,
        type: String?,
        uid: Int,
        value: String?
    ): Results<List<SubscriptionFilterBean>> {
        val request = LinkedHashMap<String, Any?>().apply {
            // TextUtils.isEmpty is true for null and for a zero-length string, so a null or empty
            // key omits keyword entirely, while key "map" puts keyword=map as the first entry,
            // ahead of page.
            if (!TextUtils.isEmpty(key))
                put("keyword", key)
            put("page", page)
            put("pageSize", pageSize)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }

        // The map passed here already reflects whether keyword was added, so the header values and
        // the form agree.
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
            .toClass<ApiResponse<List<SubscriptionFilterBean>>>()
            .awaitResult {
                results = handerSuccess(it)
            }
            .onFailure {
                results = handerError(it)
            }
        return results
    }

    /**
     * Same endpoint as getSubscriptionFilter, but filtered by a theme id instead of a keyword; the
     * reply is again a list of SubscriptionFilterBean.
     */
    suspend fun getSubscriptionFilter2(
        themeId: String?, page: Int, pageSize: Int, type: String?,
        uid: Int, value: String?
    ): Results<List<SubscriptionFilterBean>> {
        val request = LinkedHashMap<String, Any?>().apply {
            put("page", page)
            put("pageSize", pageSize)
            // themeid is added after pageSize only when themeId is non-empty, so toString is
            // reached only for a non-null, non-empty value.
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

        // Keep this literal equal to the subscription_filter URL given to getHttpSignBeanPost
        // above.
        RxHttp.postForm("https://apigw.example/release/api/subscription/subscription_filter")
            .addAllHeader(headMap)
            .addAll(request)
            .toClass<ApiResponse<List<SubscriptionFilterBean>>>()
            .awaitResult {
                results = handerSuccess(it)
            }
            .onFailure {
                results = handerError(it)
            }
        return results
    }

    /**
     * Sends the same map as getSubscriptionFilter2, with the parameters declared in a different
     * order, and parses a single RequestSubscriptionFillerFolderBean instead of a list.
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
            // The themeid rule matches getSubscriptionFilter2: present only for a non-empty
            // themeId.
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
            .toClass<ApiResponse<RequestSubscriptionFillerFolderBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }
            .onFailure {
                results = handerError(it)
            }
        return results
    }

    // Suspending requests that load subscription lists and share a subscription. Each request
    // signs its headers, posts a form, and stores either the parsed result or the handled error.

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
        // The function body is an expression run block, so its return type is inferred from res on
        // the last line, Results<List<SubscriptionContentBean>>. Changing the declared type of res
        // changes the function's public signature.
        val map = mutableMapOf<String, Any?>()
        map["page"] = page
        map["pageSize"] = pageSize
        // themeId is a non-null String here, so the check only tests for a zero-length value.
        if (!TextUtils.isEmpty(themeId)) {
            map["themeid"] = themeId
        }
        map["type"] = type
        map["uid"] = uid
        map["value"] = value

        // This subscription_filter URL is repeated in postForm below and both must match.
        val httpSignBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.api-service.example/release/api/subscription/subscription_filter",
            map
        )
        val headers = mutableMapOf<String, String>()
        headers["Host"] = httpSignBean.host ?: ""
        headers["Accept"] = httpSignBean.accept ?: ""
        headers["x-date"] = httpSignBean.date ?: ""
        headers["Content-Type"] = httpSignBean.contentType ?: ""
        headers["Content-MD5"] = httpSignBean.contentMd5 ?: ""
        headers["Authorization"] = httpSignBean.authorization ?: ""

        // The declared type of this var is what callers receive, because res is the last
        // expression of run.
        var res: Results<List<SubscriptionContentBean>> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.api-service.example/release/api/subscription/subscription_filter")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<ApiResponse<List<SubscriptionContentBean>>>()
            .awaitResult {
                res = handerSuccess(it)
            }.onFailure {
                res = handerError(it)
            }
        // The last expression of run is the function's return value.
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
        // type is fixed to subscription. The request goes to the same getMyspace path as
        // getMySpace, but the reply is parsed as SubscriptionSpaceListBean instead of SpaceBean.
        val map = mutableMapOf<String, Any?>()
        map["page"] = page
        map["pageSize"] = pageSize
        map["type"] = "subscription"
        map["uid"] = uid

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

        // res's type fixes the inferred return type, Results<SubscriptionSpaceListBean>.
        var res: Results<SubscriptionSpaceListBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.api-service.example/release/api/folders/getMyspace")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<ApiResponse<SubscriptionSpaceListBean>>()
            .awaitResult {
                res = handerSuccess(it)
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
        // value is non-null here, yet the map is typed Any? like the other run-bodied functions,
        // so its entries are handled the same way.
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

        // The inferred return type is Results<List<SubscriptionInfoBean>>, a list where
        // getSubscriptionInfo returns a single bean.
        var res: Results<List<SubscriptionInfoBean>> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.api-service.example/release/api/subscription/subscription")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<ApiResponse<List<SubscriptionInfoBean>>>()
            .awaitResult {
                res = handerSuccess(it)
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
        // folderId, uid and value form the request; value may be null and is inserted as is.
        val map = mutableMapOf<String, Any?>()
        map["folderId"] = folderId
        map["uid"] = uid
        map["value"] = value

        // Keep this shareSubcription literal identical to the one in postForm, spelling included.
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

        // res fixes the inferred return type, Results<RequestShareSubscriptionBean>.
        var res: Results<RequestShareSubscriptionBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.api-service.example/release/api/share/shareSubcription")
            .addAllHeader(headers)
            .addAll(map)
            .toClass<ApiResponse<RequestShareSubscriptionBean>>()
            .awaitResult {
                res = handerSuccess(it)
            }.onFailure {
                res = handerError(it)
            }
        res
    }

    // Network calls for orders, goods, shared files, discount codes and operation logs.
    // Every request is signed and sent as a form post with the signature headers.

    /**
     * 生成订单
     */
    suspend fun getOrderInfo(
        goods_id: String,
        goods_type: String,
        payment_method: String,
        uid: Int,
        discountcode: String?,
    ): Results<BaseDataBean> {
        // A LinkedHashMap keeps keys in the order they are set below.
        val params = LinkedHashMap<String, Any>()
        // results is declared before the parameters and is overwritten once the request finishes.
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        // discountcode is added first and only when non-empty, so a null or empty code leaves it
        // out, while code ABC posts discountcode=ABC ahead of goods_id.
        if (!TextUtils.isEmpty(discountcode)) {
            params["discountcode"] = discountcode.toString()
        }
        params["goods_id"] = goods_id
        params["goods_type"] = goods_type
        params["payment_method"] = payment_method
        params["uid"] = uid
        // requestUrl is interpolated into both the signing URL and the post URL, so changing it
        // here moves both together.
        val requestUrl = "generateOrder"
        val bean: HttpSignBean =
            AppAuthJavaUtils.getHttpSignBeanPost("https://api.shop.example/release/api/order/$requestUrl", params)
        val headers: LinkedHashMap<String, String> = LinkedHashMap()
        headers["Host"] = bean.host ?: ""
        headers["Accept"] = bean.accept ?: ""
        headers["x-date"] = bean.date ?: ""
        headers["Content-Type"] = bean.contentType ?: ""
        headers["Content-MD5"] = bean.contentMd5 ?: ""
        headers["Authorization"] = bean.authorization ?: ""
        // The order path here must match the interpolated URL used for the headers.
        RxHttp.postForm("https://api.shop.example/release/api/order/$requestUrl")
            .addAllHeader(headers)
            .addAll(params)//添加Map类型
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }
            .onFailure {
                results = handerError(it)
            }

        return results
    }
    
    /**
     * uid is the only parameter; the reply is parsed into a MutableList of GoodsBean.
     */
    suspend fun getGoods(uid: Int): Results<MutableList<GoodsBean>> {
        val params = LinkedHashMap<String, Any>()
        var results: Results<MutableList<GoodsBean>> = Results.Failure(NetException.Other(""))
        params["uid"] = uid
        // The same requestUrl value feeds the signing URL and the post URL.
        val requestUrl = "getGoods"
        val bean: HttpSignBean =
            AppAuthJavaUtils.getHttpSignBeanPost("https://api.shop.example/release/api/goods/$requestUrl", params)
        val headers: LinkedHashMap<String, String> = LinkedHashMap()
        headers["Host"] = bean.host ?: ""
        headers["Accept"] = bean.accept ?: ""
        headers["x-date"] = bean.date ?: ""
        headers["Content-Type"] = bean.contentType ?: ""
        headers["Content-MD5"] = bean.contentMd5 ?: ""
        headers["Authorization"] = bean.authorization ?: ""
        RxHttp.postForm("https://api.shop.example/release/api/goods/$requestUrl")
            .addAllHeader(headers)
            .addAll(params)//添加Map类型
            .toClass<ApiResponse<MutableList<GoodsBean>>>()
            .awaitResult {
                results = handerSuccess(it)
            }
            .onFailure {
                results = handerError(it)
            }

        return results
    }

    /**
     * Posts uid and value to the program/shareFiles path and returns a BaseDataBean result.
     */
    suspend fun shareFiles(uid: Int, value: String): Results<BaseDataBean> {
        val params = LinkedHashMap<String, Any>()
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        params["uid"] = uid
        params["value"] = value
        // requestUrl is shared by the signing URL and the post URL below.
        val requestUrl = "shareFiles"
        val bean: HttpSignBean =
            AppAuthJavaUtils.getHttpSignBeanPost("https://api.shop.example/release/api/program/$requestUrl", params)
        val headers: LinkedHashMap<String, String> = LinkedHashMap()
        headers["Host"] = bean.host ?: ""
        headers["Accept"] = bean.accept ?: ""
        headers["x-date"] = bean.date ?: ""
        headers["Content-Type"] = bean.contentType ?: ""
        headers["Content-MD5"] = bean.contentMd5 ?: ""
        headers["Authorization"] = bean.authorization ?: ""
        RxHttp.postForm("https://api.shop.example/release/api/program/$requestUrl")
            .addAllHeader(headers)
            .addAll(params)//添加Map类型
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }
            .onFailure {
                results = handerError(it)
            }

        return results
    }

    /**
     * Sends type, uid and value to order/discountcode and parses a DiscountBean. getOrderInfo
     * sends a code under the form key discountcode.
     */
    suspend fun discountCode(type: String, uid: Int, value: String): Results<DiscountBean> {
        val params = LinkedHashMap<String, Any>()
        var results: Results<DiscountBean> = Results.Failure(NetException.Other(""))
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
        // The interpolation keeps the signing URL and the post URL on the same path.
        val requestUrl = "discountcode"
        val bean: HttpSignBean =
            AppAuthJavaUtils.getHttpSignBeanPost("https://api.shop.example/release/api/order/$requestUrl", params)
        val headers: LinkedHashMap<String, String> = LinkedHashMap()
        headers["Host"] = bean.host ?: ""
        headers["Accept"] = bean.accept ?: ""
        headers["x-date"] = bean.date ?: ""
        headers["Content-Type"] = bean.contentType ?: ""
        headers["Content-MD5"] = bean.contentMd5 ?: ""
        headers["Authorization"] = bean.authorization ?: ""
        RxHttp.postForm("https://api.shop.example/release/api/order/$requestUrl")
            .addAllHeader(headers)
            .addAll(params)//添加Map类型
            .toClass<ApiResponse<DiscountBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }
            .onFailure {
                results = handerError(it)
            }

        return results
    }
    
    /**
     * Sends type, uid and value to files/operate_logs and parses a MutableList of OperateLogBean.
     */
    suspend fun operateLog(type: String, uid: Int, value: String): Results<MutableList<OperateLogBean>> {
        val params = LinkedHashMap<String, Any>()
        var results: Results<MutableList<OperateLogBean>> = Results.Failure(NetException.Other(""))
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
        // requestUrl is interpolated into both URLs below, so the headers and the request always
        // target the same path.
        val requestUrl = "operate_logs"
        val bean: HttpSignBean =
            AppAuthJavaUtils.getHttpSignBeanPost("https://api.shop.example/release/api/files/$requestUrl", params)
        val headers: LinkedHashMap<String, String> = LinkedHashMap()
        headers["Host"] = bean.host ?: ""
        headers["Accept"] = bean.accept ?: ""
        headers["x-date"] = bean.date ?: ""
        headers["Content-Type"] = bean.contentType ?: ""
        headers["Content-MD5"] = bean.contentMd5 ?: ""
        headers["Authorization"] = bean.authorization ?: ""
        RxHttp.postForm("https://api.shop.example/release/api/files/$requestUrl")
            .addAllHeader(headers)
            .addAll(params)//添加Map类型
            .toClass<ApiResponse<MutableList<OperateLogBean>>>()
            .awaitResult {
                results = handerSuccess(it)
            }
            .onFailure {
                results = handerError(it)
            }

        // Holds the success mapping or the error mapping, whichever branch ran.
        return results
    }
}

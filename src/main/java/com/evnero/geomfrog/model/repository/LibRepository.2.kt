package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.RequestHashCodeBean

import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Network requests for card and file operations.
 * Each suspend function signs its request, builds the headers, sends the form
 * and maps any failure through handerError.
 */
class LibRepository: BaseRepository() {

    // 获取卡片
    suspend fun getCard(cardId: Int, uid: Int): Results<CardBean> {
        // linkedMapOf keeps insertion order, so the signer and the posted form see the same keys
        // in the same order. This one map is both signed and sent, so any change to it has to
        // happen before signing.
        val param = linkedMapOf<String, Any?>(
            "cardId" to cardId,
            "uid" to uid
        )

        // This URL must match the one posted below, because the signature is computed for it.
        val extractedBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.service.example/release/api/files/getCard", param)
        // A null field from the signer becomes an empty string, so all six headers are always
        // added.
        val signMap = mapOf(
            "Host" to (extractedBean.host ?: ""),
            "Accept" to (extractedBean.accept ?: ""),
            "x-date" to (extractedBean.date ?: ""),
            "Content-Type" to (extractedBean.contentType ?: ""),
            "Content-MD5" to (extractedBean.contentMd5 ?: ""),
            "Authorization" to (extractedBean.authorization ?: "")
        )
        // This value is returned as is if neither callback below assigns a result.
        var result: Results<CardBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm("https://apigw.service.example/release/api/files/getCard")
            .addAllHeader(signMap)
            .addAll(param)
            .toClass<CardBean>()
            .awaitResult {
                result = Results.Success(it)
            }.onFailure {
                // Failures are mapped by handerError and returned as a Results value instead of
                // being thrown to the caller.
                result = handerError(it)
            }
        return result
    }

    // 设定卡片
    suspend fun setCard(cardId: Int, type: String?, uid: Int, value: String?): Results<BaseDataBean> {
        // A null type or value goes into both the signer and the form as given.
        val param = linkedMapOf<String, Any?>(
            "cardId" to cardId,
            "type" to type,
            "uid" to uid,
            "value" to value
        )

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
            .toClass<BaseDataBean>()
            .awaitResult {
                result = Results.Success(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    /**
     * Same signing and posting steps as setCard, keyed by folderId instead of cardId.
     */
    suspend fun multipleChoice(folderId: Int, type: String?, uid: Int, value: String?): Results<BaseDataBean> {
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
            .toClass<BaseDataBean>()
            .awaitResult {
                result = Results.Success(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    /**
     * No uid is sent here. The signed form holds only hash, type and value, and any of them may be
     * null.
     */
    suspend fun fileHash(hash: String?, type: String?, value: String?): Results<RequestHashCodeBean> {
        val param = linkedMapOf<String, Any?>(
            "hash" to hash,
            "type" to type,
            "value" to value
        )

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
            .toClass<RequestHashCodeBean>()
            .awaitResult {
                result = Results.Success(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }

    // 文件添加列表
    suspend fun addFiles(uid: Int, value: String?): Results<List<BaseDataBean>> {
        val param = linkedMapOf<String, Any?>(
            "uid" to uid,
            "value" to value
        )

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
        // The reified toClass below keeps the List element type, so the body is parsed as a list
        // of BaseDataBean.
        RxHttp.postForm("https://apigw.service.example/release/api/files/addFiles")
            .addAllHeader(signMap)
            .addAll(param)
            .toClass<List<BaseDataBean>>()
            .awaitResult {
                result = Results.Success(it)
            }.onFailure {
                result = handerError(it)
            }
        return result
    }


}

/*
 * Reads and updates memo records through signed form POST requests to three memo endpoints:
 * getMemo for the three list queries, saveMemo and setMemo for writes. Every method follows the
 * same sequence: fill a parameter map, pass it to AppAuthJavaUtils for a signature bean, copy that
 * bean's fields into six request headers, post the same map as form fields, then turn the decoded
 * ApiResponse into a Results through handerSuccess or handerError from BaseRepository. Signing
 * must come before the request, since the headers are built from its output. The methods share no
 * state, so calls are independent.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.MemoBean

import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Holds no fields of its own; each method builds its parameters and headers locally per call.
 */
class MemoRepository : BaseRepository() {

    /**
     * Sends type, uid and value unchanged; a null value is still put in the map as a key with a
     * null entry.
     */
    suspend fun getMemoList(type: Int, uid: Int, value: String?): Results<MutableList<MemoBean>> {
        //排序
        val map = mutableMapOf<String, Any?>()
        map["type"] = type
        map["uid"] = uid
        map["value"] = value
        // The same map is passed to the signer here and later added as the form body, so a field
        // added after this call would be sent without having been passed to the signer.
        var sign = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.notesapp.example/release/api/memo/getMemo", map)
        val header = mutableMapOf<String, String>()
        // Each signature field that is null is sent as an empty header value instead of dropping
        // the header, so all six headers are always present.
        header["Host"] = sign.host ?: ""
        header["Accept"] = sign.accept ?: ""
        header["x-date"] = sign.date ?: ""
        header["Content-Type"] = sign.contentType ?: ""
        header["Content-MD5"] = sign.contentMd5 ?: ""
        header["Authorization"] = sign.authorization ?: ""

        var results: Results<MutableList<MemoBean>>? = null
        RxHttp.postForm("https://apigw.notesapp.example/release/api/memo/getMemo")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<MutableList<MemoBean>>>()
            .awaitResult {
                // Runs only when the request and decoding succeed; the wrapped response is handed
                // to the inherited handerSuccess to produce the result.
                results = handerSuccess(it)
            }.onFailure {
                // Receives the thrown error from the network call or decoding and converts it with
                // the inherited handerError.
                results = handerError(it)
            }
        // If neither callback assigned a result, the caller still gets a Failure rather than null.
        return results ?: Results.Failure(NetException.Other(""))
    }

    //获取当日备忘 value = 日期
    suspend fun getSingleMemo(uid: Int, value: String?): Results<MutableList<MemoBean>> {
        //排序
        val map = mutableMapOf<String, Any?>()
        // Puts the date string under both single and value, and fixes type at 0, so this hits the
        // same endpoint as getMemoList with an extra single field.
        map["single"] = value
        map["type"] = 0
        map["uid"] = uid
        map["value"] = value
        var sign = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.notesapp.example/release/api/memo/getMemo", map)
        val header = mutableMapOf<String, String>()
        header["Host"] = sign.host ?: ""
        header["Accept"] = sign.accept ?: ""
        header["x-date"] = sign.date ?: ""
        header["Content-Type"] = sign.contentType ?: ""
        header["Content-MD5"] = sign.contentMd5 ?: ""
        header["Authorization"] = sign.authorization ?: ""

        var results: Results<MutableList<MemoBean>>? = null
        RxHttp.postForm("https://apigw.notesapp.example/release/api/memo/getMemo")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<MutableList<MemoBean>>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results ?: Results.Failure(NetException.Other(""))
    }

    //编辑备忘
    suspend fun saveMemo(
        content: String?,
        id: String?,
        endTime: String?,
        memoType: Int,
        remindTime: String?,
        repeatType: Int,
        uid: Int,
    ): Results<BaseDataBean> {
        // The parameter names are renamed to the server's form keys here, for example id becomes
        // memo_id and endTime becomes memo_time.
        val map = mutableMapOf<String, Any?>()
        map["content"] = content
        map["memo_id"] = id
        map["memo_time"] = endTime
        map["memo_type"] = memoType
        map["remind_time"] = remindTime
        map["repeat_type"] = repeatType
        map["uid"] = uid
        var sign = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.notesapp.example/release/api/memo/saveMemo", map)
        val header = mutableMapOf<String, String>()
        header["Host"] = sign.host ?: ""
        header["Accept"] = sign.accept ?: ""
        header["x-date"] = sign.date ?: ""
        header["Content-Type"] = sign.contentType ?: ""
        header["Content-MD5"] = sign.contentMd5 ?: ""
        header["Authorization"] = sign.authorization ?: ""
        // Unlike the list queries, the response body decodes to a single BaseDataBean.
        var results: Results<BaseDataBean>? = null
        RxHttp.postForm("https://apigw.notesapp.example/release/api/memo/saveMemo")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results ?: Results.Failure(NetException.Other(""))
    }
    //设置备忘
    suspend fun setMemo(
        memoId:String?,
        type: String?,
        uid: Int,
        value: String?
    ): Results<BaseDataBean> {
        // type is a nullable String here rather than an Int, so it is sent as given with no
        // conversion.
        val map = mutableMapOf<String, Any?>()
        map["memo_id"] = memoId
        map["type"] = type
        map["uid"] = uid
        map["value"] = value
        var sign = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.notesapp.example/release/api/memo/setMemo", map)
        val header = mutableMapOf<String, String>()
        header["Host"] = sign.host ?: ""
        header["Accept"] = sign.accept ?: ""
        header["x-date"] = sign.date ?: ""
        header["Content-Type"] = sign.contentType ?: ""
        header["Content-MD5"] = sign.contentMd5 ?: ""
        header["Authorization"] = sign.authorization ?: ""
        var results: Results<BaseDataBean>? = null
        RxHttp.postForm("https://apigw.notesapp.example/release/api/memo/setMemo")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results ?: Results.Failure(NetException.Other(""))
    }
    //按日期查备忘
    suspend fun getMemoListByTime(
        time: String?,
        type: Int,
        uid: Int,
        value: String?
    ): Results<MutableList<MemoBean>> {
        //排序
        val map = mutableMapOf<String, Any?>()
        map["time"] = time
        // A type of -1 is turned into an empty-string field instead of the number, so it is the
        // only value not forwarded as given; for example type 2 is sent as 2, type -1 as an empty
        // string.
        if(type == -1){
            map["type"] = ""
        }else{
            map["type"] = type
        }
        map["uid"] = uid
        map["value"] = value
        // Signing sees the already converted type, so the signed map matches the form body sent
        // below.
        var sign = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.notesapp.example/release/api/memo/getMemo", map)
        val header = mutableMapOf<String, String>()
        header["Host"] = sign.host ?: ""
        header["Accept"] = sign.accept ?: ""
        header["x-date"] = sign.date ?: ""
        header["Content-Type"] = sign.contentType ?: ""
        header["Content-MD5"] = sign.contentMd5 ?: ""
        header["Authorization"] = sign.authorization ?: ""

        var results: Results<MutableList<MemoBean>>? = null
        RxHttp.postForm("https://apigw.notesapp.example/release/api/memo/getMemo")
            .addAllHeader(header)
            .addAll(map)
            .toClass<ApiResponse<MutableList<MemoBean>>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results ?: Results.Failure(NetException.Other(""))
    }
}

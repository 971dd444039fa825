package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.AiSearchResultBean
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.TeamInviteBean
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Every call posts form fields to a path under CURRENCY_URL and returns a Results instead of
 * throwing.
 */
class LibRepository : BaseRepository() {

    /**
     * Endpoint paths are appended directly, so this must keep its trailing slash.
     */
    private val CURRENCY_URL: String = "https://apigw.cloudapp.example/release/api/"

    // Each request starts as a failure and is replaced by the parsed response or by the handled error
    suspend fun searchfilesbykey(key: String,labels: String,scrollid: String,uid: Int): Results<AiSearchResultBean> {
        val params = mutableMapOf<String, Any>()
        params["key"] = key
        params["labels"] = labels
        params["scrollid"] = scrollid
        params["uid"] = uid
        // Headers are built from the full URL and this same params map, so every field must be set
        // before this call and the same URL must be posted to.
        val headers = getHeaders(CURRENCY_URL + "files/searchfilesbykey", params)
        // Stays a failure with an empty message unless the response or error callback replaces it.
        var result: Results<AiSearchResultBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "files/searchfilesbykey").addAllHeader(headers)
            .addAll(params)
            .toClass<Results<AiSearchResultBean>>()
            .awaitResult { result = it }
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
        val params = mutableMapOf<String, Any>()
        params["cover"] = cover
        params["desc"] = desc
        params["labels"] = labels
        params["layout"] = layout
        params["name"] = name
        params["parentId"] = parentId
        params["rootId"] = rootId
        params["uid"] = uid
        val headers = getHeaders(CURRENCY_URL + "team/addFolder", params)
        var result: Results<FolderBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/addFolder")
            .addAllHeader(headers)
            .addAll(params)
            .toClass<Results<FolderBean>>()
            .awaitResult { result = it }
            .onFailure { result = handerError(it) }
        return result
    }

    suspend fun operateTeamFolder(folderId:Int,parentId:Int,rootId:Int,type:String,uid:Int,value:String): Results<BaseDataBean> {
        val params = mutableMapOf<String, Any>()
        params["folderId"] = folderId
        params["parentId"] = parentId
        params["rootId"] = rootId
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
        val headers = getHeaders(CURRENCY_URL + "team/operateFolder", params)
        var result: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/operateFolder").addAllHeader(headers)
            .addAll(params)
            .toClass<Results<BaseDataBean>>()
            .awaitResult { result = it }
            .onFailure { result = handerError(it) }
        return result
    }

    /**
     * value is sent as a single form field, and the response is parsed as a list.
     */
    suspend fun addTeamFiles(uid:Int,value:String): Results<List<BaseDataBean>> {
        val params = mutableMapOf<String, Any>()
        params["uid"] = uid
        params["value"] = value
        val headers = getHeaders(CURRENCY_URL + "team/addFiles", params)
        var result: Results<List<BaseDataBean>> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/addFiles").addAllHeader(headers)
            .addAll(params)
            .toClass<Results<List<BaseDataBean>>>()
            .awaitResult { result = it }
            .onFailure { result = handerError(it) }
        return result
    }

    suspend fun invitedTeamFolder( folderId:Int,type:String,uid:Int,value:String): Results<FolderBean> {
        val params =  mutableMapOf<String, Any>()
        // The if has no braces, so it guards only the next line: a folderId of zero or below
        // leaves the field out of the request entirely rather than sending it.
        if(folderId > 0)
        params["folderId"] = folderId
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
        val headers = getHeaders(CURRENCY_URL + "team/invitedCode", params)
        var result: Results<FolderBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/invitedCode").addAllHeader(headers).addAll(params)
            .toClass<Results<FolderBean>>()
            .awaitResult { result = it }
            .onFailure { result = handerError(it) }
        return result
    }

    /**
     * Posts to the same invitedCode endpoint with the same fields as invitedTeamFolder; only the
     * type the response is parsed into differs.
     */
    suspend fun getInvitedTeamFolder( folderId:Int,type:String,uid:Int,value:String): Results<TeamInviteBean> {
        val params = mutableMapOf<String, Any>()
        if(folderId > 0)
        params["folderId"] = folderId
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
        val headers = getHeaders(CURRENCY_URL + "team/invitedCode", params)
        var result: Results<TeamInviteBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(CURRENCY_URL + "team/invitedCode").addAllHeader(headers).addAll(params)
            .toClass<Results<TeamInviteBean>>()
            .awaitResult { result = it }
            .onFailure { result = handerError(it) }
        return result
    }

}

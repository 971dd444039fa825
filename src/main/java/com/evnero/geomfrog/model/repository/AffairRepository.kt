/*
 * Sends form-encoded POST requests for applications: submitting one, fetching a list of them, and
 * handling one by id. Each method takes the same path. It builds an ordered parameter map and
 * passes the URL and that map to the inherited getHeaders to get request headers. It then posts
 * the form with those headers and parameters. Finally it turns the decoded ApiResponse into a
 * Results through handerSuccess, or a thrown failure through handerError. The methods share no
 * state, so they can be called in any order.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.ApplyDataBean
import com.evnero.geomfrog.model.bean.BaseDataBean
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

class AffairRepository: BaseRepository() {
    // 申请
    suspend fun applyApplication(applicationid: String?, event: Int, uid: Int, value: String?):Results<BaseDataBean> {
        val url ="https://gateway.example/release/api/affair/applyApplication"
        // LinkedHashMap keeps insertion order, and the same instance is given to both getHeaders
        // and addAll, so the header computation and the form body see identical keys and values.
        val params = LinkedHashMap<String, Any?>()
        params["applicationid"] = applicationid //数据接收id	string
        params["event"] = event //事件分类	int
        params["uid"] = uid //用户id	int
        params["value"] = value //申请内容	string
        val headers =getHeaders(url,params)
        // This starting value makes results definitely assigned; the success or failure callback
        // below overwrites it.
        var results : Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                // A body that decodes but reports no success still ends up as a Failure inside
                // handerSuccess, carrying the server's code and message.
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }
    // 获取申请
    suspend fun getApplication(latest: Long, type: String?, uid: Int, value: String?):Results<List<ApplyDataBean>> {
        val url ="https://gateway.example/release/api/affair/getApplication"
        val params = LinkedHashMap<String, Any?>()
        params["latest"] = latest //lastTime    latest
        params["type"] = type //type	string
        params["uid"] = uid //用户id	int
        params["value"] = value //申请内容	string
        val headers =getHeaders(url,params)
        var results : Results<List<ApplyDataBean>> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<List<ApplyDataBean>>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }
    // 处理申请
    suspend fun handleApplication(id: String?, value: String?):Results<BaseDataBean> {
        val url ="https://gateway.example/release/api/affair/application_approved"
        val params = LinkedHashMap<String, Any?>()
        params["id"] = id //id 处理通知id
        params["value"] = value //处理状态
        val headers =getHeaders(url,params)
        var results : Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        RxHttp.postForm(url)
            .addAllHeader(headers)
            .addAll(params)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }
}

package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.common.network.sign.HttpSignBean
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.CardOtherBean
import com.evnero.geomfrog.model.bean.FilterDataBean
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

class LibRepository : BaseRepository() {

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
        // This same map is passed to getHttpSignBeanPost and to addAll. The signed fields and the
        // posted fields therefore match, so edit the map only before the signing call.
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
        // Any null field of the sign bean becomes an empty header value, so all six headers are
        // always sent.
        val headerMap = mapOf(
            "Host" to httpSignBean.host.orEmpty(),
            "Accept" to httpSignBean.accept.orEmpty(),
            "x-date" to httpSignBean.date.orEmpty(),
            "Content-Type" to httpSignBean.contentType.orEmpty(),
            "Content-MD5" to httpSignBean.contentMd5.orEmpty(),
            "Authorization" to httpSignBean.authorization.orEmpty()
        )
        // This fallback is returned unchanged if neither callback below assigns result.
        var result: Results<FilterDataBean> = Results.Failure(NetException.Other(""))

        // Keep this URL identical to the one passed to getHttpSignBeanPost above, because the
        // headers were derived from that URL and the map.
        RxHttp.postForm("https://apigw.example/release/api/folders/filter2")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<FilterDataBean>()
            .awaitResult {
                result = Results.Success(it)
            }
            .onFailure {
                // Request and parse errors arrive here as a throwable. handerError maps the
                // throwable to a Results value, which is returned instead of thrown.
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
        // This builds the same signed request to the same endpoint as filter2, with the same
        // fields.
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

        RxHttp.postForm("https://apigw.example/release/api/folders/filter2")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<FilterDataBean>()
            .awaitResult {
                result = Results.Success(it)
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
        // Only paging, type and uid are sent and signed here, with no search value, order or sort.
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

        RxHttp.postForm("https://apigw.example/release/api/folders/getNoFolderFiles")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<MutableList<CardOtherBean>>()
            .awaitResult {
                result = Results.Success(it)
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
        // The type is fixed to download. The uid is read from GlobalData when the call runs, so
        // the caller cannot pass a different one.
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

        RxHttp.postForm("https://apigw.example/release/api/traffic/create_trafficlog")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<BaseDataBean>()
            .awaitResult {
                result = Results.Success(it)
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
        // No page field is sent, and pageSize is fixed at 20. The uid is read from GlobalData at
        // call time.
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

        RxHttp.postForm("https://apigw.example/release/api/recycle/recycle")
            .addAllHeader(headerMap)
            .addAll(map)
            .toClass<MutableList<BaseDataBean>>()
            .awaitResult {
                result = Results.Success(it)
            }
            .onFailure {
                result = handerError(it)
            }
        return result


    }
}

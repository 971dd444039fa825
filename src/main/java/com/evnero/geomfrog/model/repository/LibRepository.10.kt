package com.evnero.geomfrog.model.repository

import android.text.TextUtils
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.common.network.sign.HttpSignBean
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.DiscountBean
import com.evnero.geomfrog.model.bean.GoodsBean
import com.evnero.geomfrog.model.bean.OperateLogBean
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Network calls for orders, goods, shared files, discount codes and operation logs.
 * Every request is signed and sent as a form post with the signature headers.
 */
class LibRepository : BaseRepository() {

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
        // The same ordered map is passed to the signer and then posted as the form body. Any
        // parameter added after getHttpSignBeanPost would be sent but left out of the signature.
        val params = LinkedHashMap<String, Any>()
        // This is a placeholder failure with an empty message. One of the two callbacks below
        // replaces it before it is returned.
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        // The discount code is sent only when it is non-null and non-empty. It must be added
        // before signing so that it is covered by the signature.
        if (!TextUtils.isEmpty(discountcode)) {
            params["discountcode"] = discountcode.toString()
        }
        params["goods_id"] = goods_id
        params["goods_type"] = goods_type
        params["payment_method"] = payment_method
        params["uid"] = uid
        val requestUrl = "generateOrder"
        // The signed URL must stay identical to the one posted below, because the signature
        // headers are computed from it together with params.
        val bean: HttpSignBean =
            AppAuthJavaUtils.getHttpSignBeanPost("https://api.shop.example/release/api/order/$requestUrl", params)
        val headers: LinkedHashMap<String, String> = LinkedHashMap()
        // A missing field in the signed bean becomes an empty header value, so the header is still
        // sent rather than dropped.
        headers["Host"] = bean.host ?: ""
        headers["Accept"] = bean.accept ?: ""
        headers["x-date"] = bean.date ?: ""
        headers["Content-Type"] = bean.contentType ?: ""
        headers["Content-MD5"] = bean.contentMd5 ?: ""
        headers["Authorization"] = bean.authorization ?: ""
        // Parameters go out in insertion order, matching what was signed. For example, a call with
        // a discount code sends discountcode, goods_id, goods_type, payment_method and uid.
        RxHttp.postForm("https://api.shop.example/release/api/order/$requestUrl")
            .addAllHeader(headers)
            .addAll(params)//添加Map类型
            .toClass<BaseDataBean>()
            .awaitResult {
                results = Results.Success(it)
            }
            .onFailure {
                // Every failure, including network and parse errors, is mapped by handerError
                // instead of being thrown to the caller.
                results = handerError(it) as Results<BaseDataBean>
            }

        return results
    }
    
    /**
     * Lists the goods for the given user. It is signed and posted like the other calls, with uid
     * as the only parameter.
     */
    suspend fun getGoods(uid: Int): Results<MutableList<GoodsBean>> {
        val params = LinkedHashMap<String, Any>()
        var results: Results<MutableList<GoodsBean>> = Results.Failure(NetException.Other(""))
        params["uid"] = uid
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
            .toClass<MutableList<GoodsBean>>()
            .awaitResult {
                results = Results.Success(it)
            }
            .onFailure {
                results = handerError(it) as Results<MutableList<GoodsBean>>
            }

        return results
    }

    /**
     * Posts uid and value to the program endpoint. The server's answer is wrapped in BaseDataBean.
     */
    suspend fun shareFiles(uid: Int, value: String): Results<BaseDataBean> {
        val params = LinkedHashMap<String, Any>()
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        params["uid"] = uid
        params["value"] = value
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
            .toClass<BaseDataBean>()
            .awaitResult {
                results = Results.Success(it)
            }
            .onFailure {
                results = handerError(it) as Results<BaseDataBean>
            }

        return results
    }

    /**
     * Checks a discount code under the order endpoint. Only the three given parameters are signed
     * and sent.
     */
    suspend fun discountCode(type: String, uid: Int, value: String): Results<DiscountBean> {
        val params = LinkedHashMap<String, Any>()
        var results: Results<DiscountBean> = Results.Failure(NetException.Other(""))
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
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
            .toClass<DiscountBean>()
            .awaitResult {
                results = Results.Success(it)
            }
            .onFailure {
                results = handerError(it) as Results<DiscountBean>
            }

        return results
    }
    
    /**
     * Fetches operation logs from the files endpoint. The path segment is operate_logs, unlike the
     * method name.
     */
    suspend fun operateLog(type: String, uid: Int, value: String): Results<MutableList<OperateLogBean>> {
        val params = LinkedHashMap<String, Any>()
        var results: Results<MutableList<OperateLogBean>> = Results.Failure(NetException.Other(""))
        params["type"] = type
        params["uid"] = uid
        params["value"] = value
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
            .toClass<MutableList<OperateLogBean>>()
            .awaitResult {
                results = Results.Success(it)
            }
            .onFailure {
                results = handerError(it) as Results<MutableList<OperateLogBean>>
            }

        return results
    }
    
}

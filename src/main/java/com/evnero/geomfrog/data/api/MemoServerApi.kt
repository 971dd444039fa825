/*
 * Wraps the memo endpoints of the gateway as RxJava calls that return the raw response body. Each
 * companion function packs its arguments into an OkGo HttpParams and posts them to one fixed memo
 * path, together with the headers from UniversalServerApi.getHeaders(). It then turns the body
 * into a String through StringConvert and the OkRx2 ObservableBody adapter. The functions share no
 * state and can be called in any order. Parsing the returned String is left to the caller.
 */
package com.evnero.geomfrog.data.api

import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.HttpParams
import com.lzy.okrx2.adapter.ObservableBody

import io.reactivex.Observable

import unnamed.UniversalServerApi

/**
 * 备忘录接口
 */
class MemoServerApi {

    companion object {

        /**
         * 获取备忘录详情
         */
        fun getMemoData(id: Long): Observable<String> {
            // The memo is picked by its numeric id alone; no uid is sent with this request, unlike
            // the list, complete and save calls.
            val params = HttpParams()
            params.put("id", id)
            return OkGo.post<String>("https://gateway.example/release/api/memo/GetMemo")
                    .headers(UniversalServerApi.getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }


        /**
         * 获取备忘录列表
         */
        fun getMemoList(uid: Int, completeStatus: String?, page: Int): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            // Page size is fixed at 20 here, so callers choose only the page number; the page
            // argument is forwarded unchanged as pageNum.
            params.put("pageSize", 20)
            params.put("completeStatus", completeStatus)
            params.put("pageNum", page)
            return OkGo.post<String>("https://gateway.example/release/api/memo/GetMemoList")
                    .headers(UniversalServerApi.getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 删除备忘录
         */
        fun deleteMemo(id: Long): Observable<String> {
            val params = HttpParams()
            params.put("id", id)
            return OkGo.post<String>("https://gateway.example/release/api/memo/Delete")
                    .headers(UniversalServerApi.getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 标记备忘录已完成
         */
        fun setCompleteMemo(id: Long, uid: Int): Observable<String> {
            // Unlike deleteMemo, this request carries uid as well as the memo id.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("id", id)
            return OkGo.post<String>("https://gateway.example/release/api/memo/MarkCompleted")
                    .headers(UniversalServerApi.getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 保存备忘录
         */
        fun saveMemo(
            id: Long,
            uid: Int,
            title: String?,
            remindTimestamp: Long,
            repeatType: Int,
            bgColorStr: String?,
            bgColor: Int,
            endTime: Long,
            location: String?,
            detailList: String
        ): Observable<String> {
            // Each argument of saveMemo is put under a key of the same name, so adding a field
            // means adding both a parameter and a matching put. detailList arrives already as a
            // String and is sent as given. The colour is sent twice, once as bgColorStr and once
            // as the bgColor int.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("id", id)
            params.put("title", title)
            params.put("remindTimestamp", remindTimestamp)
            params.put("repeatType", repeatType)
            params.put("bgColorStr", bgColorStr)
            params.put("bgColor", bgColor)
            params.put("endTime", endTime)
            params.put("location", location)
            params.put("detailList", detailList)
            return OkGo.post<String>("https://gateway.example/release/api/memo/saveMemo")
                    .headers(UniversalServerApi.getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 备忘录置顶
         */
        fun setMemoTop(oid: String, isSetTop: Int): Observable<String> {
            val params = HttpParams()
            // The String oid is sent under the key "id", the same key that the other functions
            // here fill with a Long.
            params.put("id", oid)
            params.put("isSetTop", isSetTop)
            return OkGo.post<String>("https://gateway.example/release/api/memo/SetTop")
                    .headers(UniversalServerApi.getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

        /**
         * 搜索备忘录
         */
        fun searchMemoList(uid: Int, startDate: String?, endDate: String?): Observable<String> {
            // startDate and endDate are nullable strings passed through unformatted, so their
            // format is whatever the caller builds.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("startDate", startDate)
            params.put("endDate", endDate)
            return OkGo.post<String>("https://gateway.example/release/api/memo/searchMemo")
                    .headers(UniversalServerApi.getHeaders())
                    .params(params)
                    .converter(StringConvert())
                    .adapt(ObservableBody())
        }

    }

}

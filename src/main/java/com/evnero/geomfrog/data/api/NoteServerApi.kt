/*
 * Talks to a separate notes server that exposes every memo operation at one address and picks the
 * operation from the "service" form field. Each function builds HttpParams, posts them without any
 * custom headers, and returns the body as a String Observable via StringConvert and
 * ObservableBody. Memos here are keyed by a String oid and the user by the "UID" key.
 * MemoServerApi instead sends a numeric id and a lowercase uid.
 */
package com.evnero.geomfrog.data.api

import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.HttpParams
import com.lzy.okrx2.adapter.ObservableBody

import io.reactivex.Observable

/**
 * 备忘录接口
 */
class NoteServerApi {

    companion object {

        /**
         * 获取备忘录列表
         */
        fun getMemoList(uid: Int, completeStatus: String?, pageNum: Int): Observable<String> {
            val params = HttpParams()
            params.put("UID", uid)
            // The service value is what tells the shared endpoint to list memos; unlike
            // MemoServerApi.getMemoList, no pageSize is sent.
            params.put("service", "App.Memo_Memo.GetMemoList")
            params.put("completeStatus", completeStatus)
            params.put("pageNum", pageNum)
            return OkGo.post<String>("https://notes.example:4433/")
                .params(params)
                .converter(StringConvert())
                .adapt(ObservableBody())
        }

        /**
         * 删除备忘录
         */
        fun deleteMemo(oid: String): Observable<String> {
            val params = HttpParams()
            params.put("oid", oid)
            params.put("service", "App.Memo_Memo.Delete")
            return OkGo.post<String>("https://notes.example:4433/")
                .params(params)
                .converter(StringConvert())
                .adapt(ObservableBody())
        }

        /**
         * 标记备忘录已完成
         */
        fun setCompleteMemo(oid: String, uid: Int): Observable<String> {
            val params = HttpParams()
            params.put("UID", uid)
            params.put("oid", oid)
            params.put("service", "App.Memo_Memo.MarkCompleted")
            return OkGo.post<String>("https://notes.example:4433/")
                .params(params)
                .converter(StringConvert())
                .adapt(ObservableBody())
        }

        /**
         * 保存备忘录
         */
        fun saveMemo(
            oid: String?,
            uid: Int,
            title: String?,
            remindTimestamp: Long,
            repeatType: Int,
            bgColorStr: String?,
            bgColor: Int,
            detailList: String
        ): Observable<String> {
            val params = HttpParams()
            params.put("UID", uid)
            // oid is typed as nullable and is put as given; the service value below, not the oid,
            // selects the save operation.
            params.put("oid", oid)
            params.put("service", "App.Memo_Memo.SaveMemo")
            params.put("title", title)
            params.put("remindTimestamp", remindTimestamp)
            params.put("repeatType", repeatType)
            params.put("bgColorStr", bgColorStr)
            params.put("bgColor", bgColor)
            params.put("detailList", detailList)
            return OkGo.post<String>("https://notes.example:4433/")
                .params(params)
                .converter(StringConvert())
                .adapt(ObservableBody())
        }

    }

}

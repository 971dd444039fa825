/*
 * Calls the gateway's team-folder endpoints and signs each request with headers built from
 * Apis.secretId and Apis.secretKey. Every request builder calls getHeaders, so each call gets a
 * freshly computed Date and Authorization rather than a cached one. The other functions put uid
 * and folderId into HttpParams, plus memberId for removal or invitedCode for a search. Each
 * returns the body as a String Observable.
 */
package com.evnero.geomfrog.data.api

import com.evnero.geomfrog.base.net.SignAndSend
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okrx2.adapter.ObservableBody

import io.reactivex.Observable

/**
 * 团队相关接口
 */
class TeamFolderApi {

    companion object {

        /**
         * 生成带签名的请求头
         */
        fun getHeaders(): HttpHeaders {
            // getAuthen may return null, as the safe calls below allow; each header then gets a
            // null value and no exception is thrown here.
            val authen = SignAndSend.getAuthen(Apis.secretId, Apis.secretKey)
            val headers = HttpHeaders()
            headers.put("Date", authen?.date)
            headers.put("Authorization", authen?.result)
            headers.put("Source", authen?.source)
            return headers
        }

        /**
         * 生成协作分组邀请码
         */
        fun generateCode(uid: Int, folderId: Int): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            return OkGo.post<String>("https://gateway.example/release/api/team/generateCode")
                .headers(getHeaders())
                .params(params)
                .converter(StringConvert())
                .adapt(ObservableBody())
        }

        /**
         * 搜索邀请码对应的分组信息
         */
        fun searchInviteCode(uid: Int, invitedCode: String): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("invitedCode", invitedCode)
            return OkGo.post<String>("https://gateway.example/release/api/team/searchInvitedCode")
                .headers(getHeaders())
                .params(params)
                .converter(StringConvert())
                .adapt(ObservableBody())
        }

        /**
         * 加入分组
         */
        fun addTeamFolder(uid: Int, folderId: Int): Observable<String> {
            // Joining sends the same uid and folderId as generateCode; only the path tells the
            // server which action is meant.
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            return OkGo.post<String>("https://gateway.example/release/api/team/joinTeamFolder")
                .headers(getHeaders())
                .params(params)
                .converter(StringConvert())
                .adapt(ObservableBody())
        }

        /**
         * 踢出协作分组
         */
        fun rmTeamFolder(uid: Int, folderId: Int, memberId: Int): Observable<String> {
            val params = HttpParams()
            params.put("uid", uid)
            params.put("folderId", folderId)
            // memberId names the member being removed, sent alongside the uid and folderId of the
            // request.
            params.put("memberId", memberId)
            return OkGo.post<String>("https://gateway.example/release/api/team/rmTeamMember")
                .headers(getHeaders())
                .params(params)
                .converter(StringConvert())
                .adapt(ObservableBody())
        }

    }

}

/*
 * Wraps the account, SMS, user, feedback, social, team and memo endpoints of one HTTPS gateway as
 * static calls, each returning an RxJava Observable of the raw response body text. Every call
 * builds an OkGo POST with form fields and authentication headers, converts the body with
 * StringConvert and adapts it through ObservableBody, so the request is sent when the Observable
 * is subscribed and callers must parse the string themselves. The account and SMS calls read this
 * class's headers getter, while the user, universal, social, team, memo and union-id login calls
 * take FolderServerApi.headers instead. This class keeps no state between calls.
 */
package com.evnero.geomfrog.data.api

import android.text.TextUtils

import com.evnero.geomfrog.base.net.SignAndSend
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okrx2.adapter.ObservableBody

import io.reactivex.Observable

/**
 * The class has no instance members; everything lives in the companion object, so callers write
 * UserServerApi.accountLogin(...) without creating an instance.
 */
class UserServerApi
{
    companion object {
        /**
         * This is a computed property with no backing field. Each read calls SignAndSend.getAuthen
         * again and builds a new HttpHeaders, so no two requests share a header object, and each
         * request carries values produced when it is built, not when the class loads.
         */
        val headers: HttpHeaders
            get() {
                // The signature input is the secretId and secretKey held in Apis. Because of the
                // safe calls below, all three header values become null whenever getAuthen returns
                // null.
                val result = SignAndSend.getAuthen(Apis.secretId, Apis.secretKey)
                val headers = HttpHeaders()
                // Date, Authorization and Source all come from the same getAuthen result, so the
                // three values belong to one signing step.
                headers.put("Date", result?.date)
                headers.put("Authorization", result?.result)
                headers.put("Source", result?.source)

                return headers
            }

        /**
         * Sends phone number, password and username as form fields; no SMS code is part of this
         * request.
         */
        fun accountRegister(mobilePhoneNumber: String, password: String, username: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/account/registerAccount")
                .headers(headers)
                .params("mobilePhoneNumber", mobilePhoneNumber)
                .params("password", password)
                .params("username", username)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * Password login keyed by phone number; the Observable emits the server's reply text
         * unparsed.
         */
        fun accountLogin(mobilePhoneNumber: String, password: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/account/login")
                .headers(headers)
                .params("mobilePhoneNumber", mobilePhoneNumber)
                .params("password", password)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * Logout identifies the account only by the numeric uid form field.
         */
        fun accountLogout(uid: Int): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/account/logout")
                .headers(headers)
                .params("uid", uid)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * The signature takes targetUid first but the fields are sent as uid then targetUid. A
         * positional call getUserInfo(7, 3) therefore sends uid=3 and targetUid=7.
         */
        fun getUserInfo(targetUid: Int, uid: Int): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/account/getUserInfo")
                .headers(headers)
                .params("uid", uid)
                .params("targetUid", targetUid)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * The account is identified by phone number rather than uid, and only the new password is
         * sent. No old password or SMS code travels with this request.
         */
        fun modifyPassword(mobilePhoneNumber: String, password: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/account/modifyPassword")
                .headers(headers)
                .params("mobilePhoneNumber", mobilePhoneNumber)
                .params("password", password)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * Sends uid and the password to check. The outcome is only in the returned body text, not
         * in the Observable's success or error.
         */
        fun verifyPassword(uid: Int, password: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/account/verifyPassword")
                .headers(headers)
                .params("uid", uid)
                .params("password", password)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * Besides the caller's type and value, always adds the literal field platform=Android.
         */
        fun setUserProfiles(uid: Int, type: String, value: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/account/setProfiles")
                .headers(headers)
                .params("uid", uid)
                .params("type", type)
                .params("value", value)
                .params("platform", "Android")
                .converter(StringConvert())
                .adapt((ObservableBody()))

        /**
         * The phone number is the only form field.
         */
        fun getSmsCode(mobilePhoneNumber: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/sms/getSmsCode")
                .headers(headers)
                .params("mobilePhoneNumber", mobilePhoneNumber)
                .converter(StringConvert())
                .adapt((ObservableBody()))

        /**
         * The path segment is spelled verifySmscode while the form field is smsCode. Both must
         * stay exactly as written to match the server.
         */
        fun verifySmsCode(mobilePhoneNumber: String, smsCode: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/sms/verifySmscode")
                .headers(headers)
                .params("mobilePhoneNumber", mobilePhoneNumber)
                .params("smsCode", smsCode)
                .converter(StringConvert())
                .adapt((ObservableBody()))

        /**
         * Same fields as verifySmsCode but posts to the login_smscode path, so the reply is a
         * login result rather than a bare check.
         */
        fun smsCodeLogin(mobilePhoneNumber: String, smsCode: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/account/login_smscode")
                .headers(headers)
                .params("mobilePhoneNumber", mobilePhoneNumber)
                .params("smsCode", smsCode)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * This is the first call here to take FolderServerApi.headers instead of this class's
         * getter. The page field selects which page of labels is returned.
         */
        fun userLabel(uid: Int, type: String, value: String, page: Int): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/user/userLabels")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("type", type)
                .params("value", value)
                .params("page", page)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * Same uid/type/value triple as userLabel, but without a page field.
         */
        fun userFavorite(uid: Int, type: String, value: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/user/userFavorite")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("type", type)
                .params("value", value)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * Only uid is sent.
         */
        fun getUserPoint(uid: Int): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/point/getUserPoint")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * Carries no user field; type is fixed to lowercase "android", unlike the "Android"
         * platform value in setUserProfiles.
         */
        fun getVersion(): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/universal/getVersion")
                .headers(FolderServerApi.headers)
                .params("type", "android")
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * The images argument is sent under the singular field name "image" as one string, so any
         * multiple images must already be joined by the caller.
         */
        fun sendAdvice(uid: Int, content: String, images: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/universal/addReport")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("content", content)
                .params("image", images)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * Sends the same four fields as userLabel but to the /v2 path. Which server version is
         * used depends only on which method the caller picks.
         */
        fun userLabelV2(uid: Int, type: String, value: String, page: Int): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/user/userLabels/v2")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("type", type)
                .params("value", value)
                .params("page", page)
                .converter(StringConvert())
                .adapt(ObservableBody())

        // 我的反馈列表
        fun getMyAdviceList(uid: Int, page: Int, pageSize: Int): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/universal/getMyReportsList")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("pageSize", pageSize)
                .params("page", page)
                .converter(StringConvert())
                .adapt(ObservableBody())

        // 我的反馈详情信息
        fun getAdviceInfo(uid: Int, id: Long): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/universal/getReportDetail")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("reportId", id)
                .converter(StringConvert())
                .adapt(ObservableBody())

        // 我的好友列表
          fun myFriends(uid: Int, type: String, value: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/social/myFriends")
                  .headers(FolderServerApi.headers)
                  .params("uid", uid)
                  .params("type", type)
                  .params("value", value)
                  .converter(StringConvert())
                  .adapt(ObservableBody())

        // 标记好友请求消息
        fun MarkRequestMessage(uid: Int, msg_id: Int, type: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/social/markRequestMessage")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("msg_id", msg_id)
                .params("value", msg_id)
                .params("type", type)
                .converter(StringConvert())
                .adapt(ObservableBody())
        // 邀请好友加入团队
        fun TeamInvitedFriend(uid: Int, folderId: Int, friendId: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/team/invitedFriend")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("folderId", folderId)
                .params("friendId", friendId)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * Posts the uid/type/value triple to the v4 team message path.
         */
        fun TeamMessage(uid: Int, type: String, value: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/team/message/v4")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("type", type)
                .params("value", value)
                .converter(StringConvert())
                .adapt(ObservableBody())
        /**
         * memoId and friendId are Strings here, while CollectMemo takes memoId as a Long. Either
         * way the id is sent as a form field.
         */
        fun ShareMemo(uid: Int, memoId: String, friendId: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/memo/shareMemo")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("memoId", memoId)
                .params("friendId", friendId)
                .converter(StringConvert())
                .adapt(ObservableBody())
        /**
         * Only uid and the numeric memoId are sent.
         */
        fun CollectMemo(uid: Int, memoId: Long): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/memo/collectMemo")
                .headers(FolderServerApi.headers)
                .params("uid", uid)
                .params("memoId", memoId)
                .converter(StringConvert())
                .adapt(ObservableBody())

        /**
         * The apply blocks work because OkGo's params adds to the same request object, so its
         * return value can be dropped. TextUtils.isEmpty treats null and "" alike:
         * loginWeixin("x", "", "name", "") sends only openid and username. openid is always sent,
         * even when empty.
         */
        fun loginWeixin(openid: String, mobilePhoneNumber: String, username: String, photo: String): Observable<String> = OkGo.post<String>("https://apigateway.notes-cloud.example/release/api/account/login_unionid")
                .headers(FolderServerApi.headers)
                .params("openid", openid)
                .apply { if (!TextUtils.isEmpty(mobilePhoneNumber)) params("mobilePhoneNumber", mobilePhoneNumber) }
                .apply { if (!TextUtils.isEmpty(username)) params("username", username) }
                .apply { if (!TextUtils.isEmpty(photo)) params("photo", photo) }
                .converter(StringConvert())
                .adapt(ObservableBody())

    }
}

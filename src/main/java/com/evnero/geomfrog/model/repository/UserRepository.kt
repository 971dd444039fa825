/*
 * Exposes the backend's account, sms, social, label and message operations as suspend functions
 * that each return a Results value. A caller passes plain strings and Ints. The method turns them
 * into a form map, has that map signed together with the target URL, then suspends on the post and
 * passes either the parsed envelope or the failure to the BaseRepository converters. Each call
 * builds its own maps, and no method reads shared state except search, which reads GlobalData.uid.
 * Several methods post to the same URL and differ only in their form fields or in the type they
 * parse the response into: the four login calls, the three calls on the friends URL, and the two
 * calls on the message URL.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.ApiResponse2
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.LabelsBean
import com.evnero.geomfrog.model.bean.MessageBean
import com.evnero.geomfrog.model.bean.RequestLoginResultBean
import com.evnero.geomfrog.model.bean.SearchUserBean
import com.evnero.geomfrog.model.bean.UserInfoBean
import com.evnero.geomfrog.model.bean.type.FriendManagerType
import rxhttp.awaitResult
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

/**
 * Client for the account, sms, social, user and message endpoints. Every method repeats the same
 * steps: build the form map, sign it with AppAuthJavaUtils, copy the six signed fields into
 * headers, post the form with those headers, and convert the outcome with handerSuccess or
 * handerError from BaseRepository.
 */
class UserRepository : BaseRepository() {

    /***
     * 用户登录
     * @param phone 手机号|邮箱|qq的Id等等
     * @param type 1: 默认 用户手机号登录 (mobilePhoneNumber, password)
     * 2: 用户邮箱登录 (mobilePhoneNumber, password)
     * 3: 用户手机验证码登陆 (mobilePhoneNumber, smsCode)
     * 4: 用户邮箱验证码登录 (mobilePhoneNumber, smsCode)
     * 5: 用户 QQ 第三方登录 (QQId)
     * 6: 通过登录 session 登录 (sessionId)
     * @param value 密码|验证码
     * */
    suspend fun accountLogin(
        phone: String,
        type: String,
        value: String
    ): Results<RequestLoginResultBean> {
        // The var needs a starting value because the compiler does not count assignments made
        // inside the awaitResult and onFailure lambdas as definite initialization. The method
        // returns this failure only if neither lambda replaces it.
        var results: Results<RequestLoginResultBean> = Results.Failure(NetException.Other(""))
        // Keys are put in alphabetical order, as in every map in this class, and mutableMapOf
        // keeps insertion order. Walking the map, whether for signing or for building the form,
        // therefore yields that order. Inserting a key out of place changes it.
        val map = mutableMapOf<String, Any>()
        // with makes the map the receiver, so each bare put below writes into it; the block's own
        // result is discarded.
        with(map) {
            put("mobilePhoneNumber", phone)
            // type is passed through unchecked. Per the doc it decides how the server reads value,
            // for example a password under type 1 or an sms code under type 3, and how it reads
            // phone.
            put("type", type)
            put("value", value)
        }
        // The signer receives the finished map and the same URL string that is posted below. Any
        // new field must be put before this call, and the URL here must match the one passed to
        // postForm, or the signed headers would describe a different request from the one sent.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/login", map)
        // The header map holds only non-null Strings, which is why every field taken from the sign
        // result goes through orEmpty first.
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            // orEmpty turns a null field of the sign result into an empty string, so the header is
            // still sent, with an empty value, instead of the put failing to compile against a
            // String map.
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            // The signer's date goes out under the name x-date rather than Date; every method
            // copies these six names verbatim.
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        // The chain runs in a fixed order: signed headers first, then the same map as form fields,
        // then the parse target. toClass takes a reified type argument, so the nested
        // RequestLoginResultBean type reaches the parser intact.
        RxHttp.postForm("https://gateway.example/release/api/account/login")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<RequestLoginResultBean>>()
            .awaitResult {
                // awaitResult suspends until the call completes. This lambda runs only when the
                // body was read as the response envelope, and handerSuccess turns it into a
                // Results.
                results = handerSuccess(it)
            }.onFailure {
                // Anything that stops the call from producing the envelope lands here and is
                // converted by handerError: a transport error, an unparseable body, or an
                // exception thrown while awaiting.
                results = handerError(it)
            }
        // Once awaitResult returns, it has either passed its value to the success lambda or
        // yielded a failed Result to onFailure. On a normal return, results therefore holds one of
        // the two converted outcomes.
        return results
    }

    /***
     * 用户登录
     * @param phone 手机号|邮箱|qq的Id等等
     * @param type 1: 默认 用户手机号登录 (mobilePhoneNumber, password)
     * 2: 用户邮箱登录 (mobilePhoneNumber, password)
     * 3: 用户手机验证码登陆 (mobilePhoneNumber, smsCode)
     * 4: 用户邮箱验证码登录 (mobilePhoneNumber, smsCode)
     * 5: 用户 QQ 第三方登录 (QQId)
     * 6: 通过登录 session 登录 (sessionId)
     * @param value 密码|验证码
     * @param platform 平台 ("Android", "iPhone OS")
     * @param device 设备
     * */
    suspend fun accountLogin(
        phone: String,
        type: String,
        value: String,
        platform: String,
        device: String
    ): Results<RequestLoginResultBean> {
        var results: Results<RequestLoginResultBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        // Builds the same request as the three-argument overload plus device and platform. The
        // shared keys keep their names, and the two new keys sit at their alphabetical places
        // around them.
        with(map) {
            // device and platform are sent as given. The doc names the platform strings, but
            // nothing here checks the value.
            put("device", device)
            put("mobilePhoneNumber", phone)
            put("platform", platform)
            put("type", type)
            put("value", value)
        }
        // Both accountLogin overloads sign and post to one URL. Nothing but the set of form fields
        // differs between their requests.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/login", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/account/login")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<RequestLoginResultBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 用户登录
     * @param type 1: QQ 第三方登录 (QQId)
     * 2: 通过登录 session 登录 (sessionId)
     * @param value QQId | sessionId
     * @param username 用户名
     * @param photo 用户头像图片
     * */
    suspend fun otherLogin(
        type: String,
        value: String,
        username: String,
        photo: String
    ): Results<RequestLoginResultBean> {
        var results: Results<RequestLoginResultBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        // This map has no mobilePhoneNumber key. The QQ id or session id travels in value, and
        // username and photo carry the profile details named in the doc.
        with(map) {
            put("photo", photo)
            put("type", type)
            put("username", username)
            put("value", value)
        }
        // Shares the account login URL with both accountLogin overloads, so the type value sent
        // here is read against that same endpoint.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/login", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/account/login")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<RequestLoginResultBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 用户登录
     * @param phone 手机号|邮箱等等
     * @param type 1: QQ 第三方登录 (QQId)
     * 2: 通过登录 session 登录 (sessionId)
     * @param value QQId | sessionId
     * @param username 用户名
     * @param photo 用户头像图片
     * */
    suspend fun otherLogin(
        phone: String,
        type: String,
        value: String,
        username: String,
        photo: String
    ): Results<RequestLoginResultBean> {
        var results: Results<RequestLoginResultBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        // Identical to the four-argument otherLogin except for mobilePhoneNumber. It is put first
        // because it sorts before photo.
        with(map) {
            put("mobilePhoneNumber", phone)
            put("photo", photo)
            put("type", type)
            put("username", username)
            put("value", value)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/login", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/account/login")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<RequestLoginResultBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 验证用户是否存在
     * @param type 1:验证用户手机号 (mobilePhoneNumber) 2:验证用户邮箱 (mobilePhoneNumber) 3:验证用户qq (QQId)
     * @param value 手机号|邮箱|qq的Id等等
     * */
    suspend fun verifyUser(
        type: String,
        value: String
    ): Results<UserInfoBean> {
        var results: Results<UserInfoBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        // Only type and value are sent, with no uid, so this lookup does not depend on GlobalData
        // or on any id the caller holds. Per the doc, type decides whether value is matched as a
        // phone number, an email or a QQ id.
        with(map) {
            put("type", type)
            put("value", value)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/verifyUser", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/account/verifyUser")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<UserInfoBean>>()
            .awaitResult {
                // The envelope is typed to UserInfoBean, the same bean getUserInfo returns, so
                // both calls hand the caller the same shape.
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 通过手机号注册的时候 验证此用户是否存在, 相对应类型的可用 verifyUser
     * 用户注册（通过手机号注册）
     * @param phone 手机号
     * @param password 密码
     * @param username 用户名
     * @return BaseDataBean
     * */
    suspend fun register(
        phone: String,
        password: String,
        username: String
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // from_type and inviter are fixed at the Int 0 for every registration, and the caller
            // cannot change them. Because the map holds Any, they are stored as Ints beside the
            // String fields.
            put("from_type", 0)
            put("inviter", 0)
            // Per the doc, callers check the number with verifyUser before calling this. Nothing
            // in this method performs that check.
            put("mobilePhoneNumber", phone)
            put("password", password)
            put("username", username)
        }
        // The assignment only wraps onto two lines; signing works the same way as in every other
        // method.
        val httpSignBeanPost =
            AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/registerAccount", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/account/registerAccount")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 用户退出登录
     * */
    suspend fun logout(
        uid: Int
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // uid is the only field, so the user being logged out is chosen entirely by the
            // caller. search, by contrast, reads GlobalData.uid.
            put("uid", uid)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/logout", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/account/logout")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 发送验证码
     * @param phone 手机号或邮箱
     * @param type 0:注册验证码 1:验证手机号或者邮箱是否存在
     * @param value 不同类型的value对应的格式不一样
     * */
    suspend fun smsCode(
        phone: String,
        type: String,
        value: String
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // Per the doc, mobilePhoneNumber may hold an email as well as a phone number. The
            // format of value depends on type and is passed through unchanged.
            put("mobilePhoneNumber", phone)
            put("type", type)
            put("value", value)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/sms/smsCode", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/sms/smsCode")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse2<BaseDataBean>>()
            .awaitResult {
                // This is the only method that parses into ApiResponse2 instead of ApiResponse, so
                // handerSuccess receives that envelope type here. Changing the type argument would
                // change how the sms response body is read.
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 设置密码
     * @param phone 手机号
     * */
    suspend fun setPassword(
        phone: String,
        type: String,
        value: String,
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // Sends the same three keys as smsCode and the three-argument accountLogin, but to the
            // password URL. The server decides what type and value mean for this URL.
            put("mobilePhoneNumber", phone)
            put("type", type)
            put("value", value)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/password", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/account/password")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 获取用户信息
     * @param targetUid 目标uid
     * @param uid 自己的uid
     * */
    suspend fun getUserInfo(
        targetUid: Int,
        uid: Int
    ): Results<UserInfoBean> {
        var results: Results<UserInfoBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // Per the doc, targetUid is the profile being read and uid is the caller. Both are
            // Ints, and targetUid is put first because it sorts before uid.
            put("targetUid", targetUid)
            put("uid", uid)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/getUserInfo", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/account/getUserInfo")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<UserInfoBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 更新用户背景, 签名
     * @param type 1:修改用户个人背景 (uid, background)
     * 2:修改用户个人简介 (uid, signature)
     * 3:修改用户信息 (uid, nickname, photo, email, sex)
     * 4:修改用户扩展字段 (uid, extra1, extra2, extra3, extra4)
     * 5:修改用户真实姓名 (uid, trueName)
     * @param platform 平台 ("Android", "iPhone OS")
     * */
    suspend fun setUserInfo(
        type: String,
        uid: Int,
        value: String,
        platform: String
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        // A single value string serves every type. For type 3, which the doc lists as nickname,
        // photo, email and sex together, all of those must travel inside that one string.
        with(map) {
            // platform is sent for every type, including the ones whose doc entries list only uid
            // and another field.
            put("platform", platform)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/account/setProfiles", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/account/setProfiles")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 获取我的好友
     * @param type 1-获取自己所有好友
     * */
    suspend fun myFriend(
        type: String,
        uid: Int,
        value: String
    ): Results<List<FriendBean>> {
        var results: Results<List<FriendBean>> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // Per the doc, type 1 lists all of the caller's friends. value is sent in every case,
            // so callers must pass a string even for that type.
            put("type", type)
            put("uid", uid)
            put("value", value)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/social/myFriends", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/social/myFriends")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<List<FriendBean>>>()
            .awaitResult {
                // The envelope's data is typed as List<FriendBean>. Because the reified type
                // argument keeps the element type, each list entry is parsed as a FriendBean.
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 搜索用户
     * @param value 搜索的关键字
     * */
    suspend fun search(
        value: String
    ): Results<List<SearchUserBean>> {
        var results: Results<List<SearchUserBean>> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // type is fixed to FriendManagerType.search, so this is the friends URL with the
            // search mode chosen in advance. Only the keyword comes from the caller.
            put("type", FriendManagerType.search)
            // GlobalData.uid is read when the map is built, so the request carries whichever uid
            // is stored there at call time. That value must already be set for the search to run
            // as the signed-in user.
            put("uid", GlobalData.uid)
            put("value", value)
        }
        // myFriend and friendManager post to this same URL. Here the response is parsed as
        // List<SearchUserBean>, so results for this type are read into a different bean from the
        // friend list.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/social/myFriends", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/social/myFriends")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<List<SearchUserBean>>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 递加好友
     * @param type 1: 发送邀请
     * 2: 给自己的邀请一个回复
     * 3: 删除好友
     * @param value 1: 发送邀请时为 userInfo
     * */
    suspend fun friendManager(
        type: String,
        uid: Int,
        value: String
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // Per the doc, type 1 sends an invitation, 2 answers one and 3 deletes a friend, all
            // through the friends URL. When inviting, value carries the userInfo.
            put("type", type)
            put("uid", uid)
            put("value", value)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/social/myFriends", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/social/myFriends")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                // Only a BaseDataBean comes back, unlike myFriend on the same URL, so a change to
                // the friend list does not return the updated list.
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 为好友备注
     * */
    suspend fun remarkFriend(
        friendId: Int,
        uid: Int,
        value: String
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // friendId identifies the friend being annotated, value carries the remark text, and
            // uid is the caller's own id. All three are always sent.
            put("friendId", friendId)
            put("uid", uid)
            put("value", value)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/social/remarkFriend", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/social/remarkFriend")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 获得用户相关挂载信息
     * */
    suspend fun getUserStorage(
        type: String,
        uid: Int,
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // Only type and uid are sent. The stored data is parsed into BaseDataBean, the same
            // bean the write-style methods in this class return.
            put("type", type)
            put("uid", uid)
        }
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/user/userStorage", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/user/userStorage")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 获得用户自己所定义的标签或好友对应的标签
     * @param value 例如添加标签时为标签名
     * */
    suspend fun userLabel(
        groupId: String,
        type: String,
        uid: Int,
        value: String
    ): Results<LabelsBean> {
        var results: Results<LabelsBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // groupId is a String and is always put, so callers that do not target a group must
            // still supply a value for it.
            put("groupId", groupId)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }
        // Unlike labelGroup and labelGroupManager, this call parses into LabelsBean, so it is the
        // one label method whose result carries label content.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/user/labels", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/user/labels")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<LabelsBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 为好友添加标签/删除好友标签
     * @param groupId 标签组名
     * @param labelId 标签名 (添加标签不需要)
     * */
    suspend fun labelGroup(
        groupId: String,
        labelId: String,
        type: String,
        uid: Int
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            put("groupId", groupId)
            // The doc says labelId is not needed when adding, yet the key is always put, so
            // callers still pass a string for it. This map has no value field.
            put("labelId", labelId)
            put("type", type)
            put("uid", uid)
        }
        // Posts to the labelGroup URL, which is separate from the labels URL that userLabel uses
        // and the groups URL that labelGroupManager uses.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/user/labelGroup", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/user/labelGroup")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 标签vs标签组管理关系表 插入/删除数据/修改数据
     * @param value 相应 type 值的条件
     * */
    suspend fun labelGroupManager(
        type: String,
        uid: Int,
        value: String
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            put("type", type)
            put("uid", uid)
            put("value", value)
        }
        // Posts to the groups URL. Per the doc, type selects an insert, delete or update on the
        // label-to-group relation, and value holds the condition for that type.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/user/groups", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/user/groups")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 实现消息获取的业务请求
     * @param value 相应 type 值的条件
     * @param msgid 消息id
     * */
    suspend fun message(
        type: String,
        uid: Int,
        value: String,
        msgid: String
    ): Results<List<MessageBean>> {
        var results: Results<List<MessageBean>> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // msgid sorts first and is sent for every type, so a caller that reads messages by
            // some other condition still passes a string for it.
            put("msgid", msgid)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }
        // message and messageManager sign and post to the same URL with the same four keys. This
        // method parses the response as List<MessageBean>.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/msg/message", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/msg/message")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<List<MessageBean>>>()
            .awaitResult {
                // The list arrives typed as MessageBean through the reified argument, and
                // handerSuccess converts it the same way it converts the single-bean envelopes.
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

    /***
     * 对消息进行管理操作
     * @param value 相应 type 值的条件
     * @param msgid 消息id
     * */
    suspend fun messageManager(
        type: String,
        uid: Int,
        value: String,
        msgid: String
    ): Results<BaseDataBean> {
        var results: Results<BaseDataBean> = Results.Failure(NetException.Other(""))
        val map = mutableMapOf<String, Any>()
        with(map) {
            // For equal arguments this form is the same as the one message builds; only the
            // response type read below differs.
            put("msgid", msgid)
            put("type", type)
            put("uid", uid)
            put("value", value)
        }
        // Sharing the message URL means the type value alone tells the two operations apart. Here
        // the response is read as BaseDataBean rather than as a message list.
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost("https://gateway.example/release/api/msg/message", map)
        val headMap = mutableMapOf<String, String>()
        with(headMap) {
            put("Host", httpSignBeanPost.host.orEmpty())
            put("Accept", httpSignBeanPost.accept.orEmpty())
            put("x-date", httpSignBeanPost.date.orEmpty())
            put("Content-Type", httpSignBeanPost.contentType.orEmpty())
            put("Content-MD5", httpSignBeanPost.contentMd5.orEmpty())
            put("Authorization", httpSignBeanPost.authorization.orEmpty())
        }
        RxHttp.postForm("https://gateway.example/release/api/msg/message")
            .addAllHeader(headMap)
            .addAll(map)
            .toClass<ApiResponse<BaseDataBean>>()
            .awaitResult {
                // Only the outcome status and base data reach the caller. Any messages the server
                // might return are not parsed into MessageBean by this method.
                results = handerSuccess(it)
            }.onFailure {
                results = handerError(it)
            }
        return results
    }

}

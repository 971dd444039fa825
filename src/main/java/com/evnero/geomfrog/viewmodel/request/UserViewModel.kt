/*
 * Bridges the UI and UserRepository for login, SMS codes, registration, friends, labels, messages
 * and profile data, publishing each outcome through LiveData. Each public request method launches
 * a coroutine in viewModelScope, awaits one repository call and branches on Results: Success
 * writes to GlobalData or a state LiveData, and Failure goes to handleLoginNetError or the
 * inherited handleNetError. The friend, label and message lists are held here, changed in place
 * and republished, so later calls such as filterLabels and setLabelGroupSelect read what
 * getMyLabels last loaded. The unionid verifyUser chains into otherLogin or accountLogin,
 * depending on whether the account has a phone number.
 */
package com.evnero.geomfrog.viewmodel.request

import java.net.HttpURLConnection
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.LabelGroupBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.MessageBean
import com.evnero.geomfrog.model.bean.SearchUserBean
import com.evnero.geomfrog.model.bean.UserInfoBean
import com.evnero.geomfrog.model.bean.type.FriendManagerType
import com.evnero.geomfrog.model.bean.type.LabelManagerType
import com.evnero.geomfrog.model.bean.type.LoginType
import com.evnero.geomfrog.model.bean.type.MessageType
import com.evnero.geomfrog.model.bean.type.NoticeType
import com.evnero.geomfrog.model.bean.type.SmsCodeType
import com.evnero.geomfrog.model.repository.UserRepository
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.NetworkUtil
import timber.log.Timber

/**
 * toastDataState, needLoginDataState, needBindPhoneState, handleNetError and getErrorMessage come
 * from CommonViewModel; this class only sets or calls them.
 */
class UserViewModel : CommonViewModel() {

    /**
     * SYNCHRONIZED makes the first access build exactly one repository, even if two coroutines
     * reach it at once.
     */
    val userRepository: UserRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        UserRepository()
    }

    val loginState = MutableLiveData<Boolean>()

    val smsCodeState = MutableLiveData<Boolean>()

    val registerState = MutableLiveData<Boolean>()

    val updatePasswordState = MutableLiveData<Boolean>()

    /**
     * Holds the friend's uid, parsed from the value argument of friendManager, both on a
     * successful add and when the server answers code 50003.
     */
    val addFriendState = MutableLiveData<Int>()

    val deleteFriendState = MutableLiveData<Boolean>()

    val offState = MutableLiveData<Boolean>()

    val remarkState = MutableLiveData<Boolean>()

    val userInfoLiveData = MutableLiveData<UserInfoBean>()

    val friendCheckState = MutableLiveData<Boolean>()

    /**
     * friends accumulates the batches that analysisData adds, while friendsLiveData only ever
     * receives copies made with toList.
     */
    var friends: MutableList<FriendBean>
    val friendsLiveData: MutableLiveData<List<FriendBean>>

    var searchList: MutableList<SearchUserBean>
    val searchLiveData: MutableLiveData<List<SearchUserBean>>

    var labelGroups: MutableList<LabelGroupBean>
    val labelGroupLiveData: MutableLiveData<List<LabelGroupBean>>

    /**
     * labelsData is the full label list from the last successful getMyLabels, and filterLabels
     * reads only this list.
     */
    var labelsData: MutableList<LabelStateBean>

    /**
     * getMyLabels points label at the same list object as labelsData, so a change through either
     * name shows in both.
     */
    var label: MutableList<LabelStateBean>
    val labelLiveData: MutableLiveData<List<LabelStateBean>>

    val refreshLabelState = MutableLiveData<Boolean>()

    /**
     * msgData keeps the filtered messages across pages and is emptied only when getMessage is
     * called with isRefresh set.
     */
    var msgData: MutableList<MessageBean>
    val msgLiveData: MutableLiveData<List<MessageBean>>

    val msgRefreshState = MutableLiveData<Boolean>()

    val verifyState = MutableLiveData<Boolean>()

    /**
     * 关于登陆和注册的接口
     */
    fun accountLogin(phone: String, type: String, value: String) {
        // This overload stores only the uid in GlobalData and leaves the token as it was.
        viewModelScope.launch {

            val result = userRepository.accountLogin(phone, type, value)
            when (result) {
                is Results.Success -> {
                    GlobalData.uid = result.data.uid
                    toastDataState.value = "登录成功！"
                    loginState.value = true//登录成功
                }
                is Results.Failure -> handleLoginNetError(result, type)
            }

        }
    }

    /**
     * Unlike the three-argument overload, this one also stores the jwt, using an empty string when
     * the response carries none.
     */
    fun accountLogin(phone: String, type: String, value: String, platform: String, device: String) {
        viewModelScope.launch {
            val result = userRepository.accountLogin(phone, type, value, platform, device)
            when (result) {
                is Results.Success -> {
                    GlobalData.uid = result.data.uid
                    GlobalData.token = result.data.jwt ?: ""
                    toastDataState.value = "登录成功！"
                    loginState.value = true//登录成功
                }
                is Results.Failure -> handleLoginNetError(result, type)
            }
        }
    }

    /**
     * Routes a failed login to one UI signal. Api codes 20001, 70001 and 70002 raise
     * needLoginDataState. Code 20004 raises needBindPhoneState only when the login type is
     * LoginType.unionid, and otherwise shows the server message. The Api branches send text
     * through postValue, which arrives later on the main thread, while the other branches set
     * value at once.
     */
    fun handleLoginNetError(result: Results.Failure, type: String) {
        when (val exception = result.error) {
            is NetException.Api -> {//业务错误码
                Timber.i("---1---")
                when (exception.code) {
                    20001, 70001, 70002 -> {
                        Timber.i("---2---")
                        needLoginDataState.value = true
                    }
                    20004 -> {
                        Timber.i("---3---")
                        if (LoginType.unionid == type)
                            needBindPhoneState.value = true
                        else
                            toastDataState.postValue(result.error.message)
                    }
                    else -> {
                        Timber.i("---4---")
                        toastDataState.postValue(result.error.message)
                    }
                }
            }
            is NetException.Http -> {//HTTP 错误
                Timber.i("---5---")
                val code = exception.code
                // Connectivity is checked before the status code, so an offline device gets the
                // fixed network text even when the code is 504.
                if (!NetworkUtil.isNetworkAvailable(appContext)) {
                    Timber.i("---6---")
                    toastDataState.value = "当前网络不可用，请检查您的网络！"
                } else {
                    // A gateway timeout with the network up is only logged and shows no toast.
                    if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                        Timber.i("---7---")
                    } else {
                        Timber.i("---8---")
                        toastDataState.value = result.error.message
                    }
                }
            }
            is NetException.Other -> {//其他异常
                Timber.i("---9---")
                toastDataState.value = result.error.message
            }
        }
    }


    /**
     * The type argument picks the outcome: SmsCodeType.get shows a toast, SmsCodeType.verify sets
     * smsCodeState, and any other type succeeds without any signal.
     */
    fun smsCode(phone: String, type: String, value: String) {
        viewModelScope.launch {
            val result = userRepository.smsCode(phone, type, value)
            when (result) {
                is Results.Success -> {
                    if (type == SmsCodeType.get) {
                        toastDataState.value = "短信验证码已发送！"
                    } else if (type == SmsCodeType.verify)
                        smsCodeState.value = true
                }
                is Results.Failure ->
                    if (result.error is NetException.Api
                        &&
                        result.error.code == 20010
                    )
                        // Api code 20010 gets its own fixed toast text, and every other failure
                        // falls through to handleNetError.
                        toastDataState.value = "当前短信发送达到日上限，请明日再试！"
                    else handleNetError(result)
            }
        }
    }

    fun register(phone: String, password: String, username: String) {
        viewModelScope.launch {
            val result = userRepository.register(phone, password, username)
            when (result) {
                is Results.Success -> {
                    toastDataState.value = "注册成功，为您跳转到登录！"
                    registerState.value = true
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    fun setPassword(phone: String, pwd: String) {
        viewModelScope.launch {
            // The literal "set" is passed as the operation type for the repository's password
            // call.
            val result = userRepository.setPassword(phone, "set", pwd)
            when (result) {
                is Results.Success -> {
                    toastDataState.value = "密码设置成功，请重新登录！"
                    updatePasswordState.value = true
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * When type is add, or when the server answers 50003, value must be a decimal integer string,
     * because value.toInt() throws NumberFormatException otherwise. A delete sets
     * deleteFriendState, a request only shows a toast, and check publishes isFriend.
     */
    fun friendManager(type: String, value: String) {
        viewModelScope.launch {
            val result = userRepository.friendManager(type, GlobalData.uid, value)
            when (result) {
                is Results.Success -> {
                    if (type == FriendManagerType.add) {
                        toastDataState.value = "添加好友成功！"
                        addFriendState.value = value.toInt()
                    } else if (type == FriendManagerType.delete) {
                        toastDataState.value = "删除成功！"
                        deleteFriendState.value = true
                    } else if (type == FriendManagerType.request) {
                        toastDataState.value = "已发送好友添加请求，等待对方确认！"
                    } else if (type == FriendManagerType.check) {
                        friendCheckState.value = result.data.isFriend
                    }
                }
                is Results.Failure ->
                    if (result.error is NetException.Api && result.error.code == 50003) {
                        // A 50003 reply is handled like a successful add, so an observer of
                        // addFriendState moves on in the same way.
                        toastDataState.value = "你们已经是好友了！";addFriendState.value = value.toInt()
                    } else
                    handleNetError(result)
            }
        }
    }

    fun getFriendList() {
        viewModelScope.launch {
            // Passes an empty string as the value argument, and the result replaces the whole
            // friend list through analysisData.
            val result = userRepository.myFriend(FriendManagerType.get, GlobalData.uid, "")
            when (result) {
                is Results.Success -> {
                    friends.clear()
                    analysisData(result.data)
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    // 在主线程整理好友列表并发布
    private fun analysisData(list: List<FriendBean>) {
        // Runs on the main thread, so it sets value directly. The published object is a copy of
        // the friends list. getFriendList clears that list on the main thread before this
        // coroutine adds the new batch.
        viewModelScope.launch {
            friends.addAll(list)
            friendsLiveData.value = friends.toList()
        }
    }

    /**
     * Each search swaps searchList for a fresh mutable copy of the results and publishes that same
     * object, not a further copy.
     */
    fun searchUser(value: String) {
        viewModelScope.launch {
            val result = userRepository.search(value)
            when (result) {
                is Results.Success -> {
                    searchList.clear()
                    searchList = result.data.toMutableList()
                    searchLiveData.value = searchList
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    fun remarkFriend(toUid: Int, value: String) {
        viewModelScope.launch {
            val result = userRepository.remarkFriend(toUid, GlobalData.uid, value)
            when (result) {
                is Results.Success -> remarkState.value = true
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * offState reports the result both ways: true on success, and false before the shared error
     * handling runs on failure.
     */
    fun setUserInfo(type: String, value: String) {
        viewModelScope.launch {
            val result = userRepository.setUserInfo(type, GlobalData.uid, value, "Android")
            when (result) {
                is Results.Success -> offState.value = true
                is Results.Failure -> {
                    offState.value = false
                    handleNetError(result)
                }
            }
        }
    }

    fun getUserInfo(toUid: Int){
        viewModelScope.launch {
            val result = userRepository.getUserInfo(toUid,GlobalData.uid)
            when (result){
                is Results.Success->userInfoLiveData.value=result.data
                is Results.Failure->handleNetError(result)
            }
        }
    }

    /**
     * The two fixed groups "all" and "other" are seeded at once, but labelGroupLiveData is
     * published only after the request succeeds.
     */
    fun getMyLabels(id: String) {
        labelGroups.clear()
        labelGroups.add(LabelGroupBean("all", "全部"))
        labelGroups.add(LabelGroupBean("other", "未分类"))
        viewModelScope.launch {
            val result = userRepository.userLabel("", LabelManagerType.get, GlobalData.uid, "")
            when (result) {
                is Results.Success -> {
                    val data = result.data.groups
                    // Drops every entry after the two seeds before adding the server groups. For
                    // example, [all, other, g1] becomes [all, other], and then g2 and g3 from the
                    // response give [all, other, g2, g3]. When groups is null, only the seeds
                    // remain.
                    labelGroups.subList(2, labelGroups.size).clear()
                    data?.let { labelGroups.addAll(it) }
                    labelGroupLiveData.value = labelGroups
                    result.data.labels?.let {
                        // When the response has no labels, labelsData keeps its earlier contents
                        // and filterLabels works on those.
                        labelsData = it.toMutableList()
                        label = labelsData
                    }
                    filterLabels(id)
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * With "all", labelsData itself is published. With "other", only labels whose group is null or
     * empty are kept. With any other id, only labels whose group contains that id are kept. For
     * labels A(group=null), B(["g1"]) and C(["g1","g2"]), id "g2" yields [C] and "other" yields
     * [A]. An empty labelsData sets labelLiveData twice, each time to an empty list.
     */
    fun filterLabels(id: String) {
        if (labelsData.size == 0) {
            labelLiveData.value = ArrayList()
        }
        if ("all" == id) {
            labelLiveData.value = labelsData
        } else {
            val data: MutableList<LabelStateBean> = ArrayList()
            if ("other" == id) {
                for (i in labelsData) {
                    if (i.group == null || i.group.size == 0) {
                        data.add(i)
                    }
                }
            } else {
                for (i in labelsData) {
                    if (i.group != null && i.group.size != 0 && i.group.contains(id)) {
                        data.add(i)
                    }
                }
            }
            labelLiveData.value = data
        }
    }

    /**
     * Clears every flag and then marks one group, so exactly one group is selected. Position must
     * be a valid index, or the list access throws IndexOutOfBoundsException.
     */
    fun setLabelGroupSelect(position: Int) {
        for (i in labelGroups) {
            i.select = false
        }
        labelGroups[position].select = true
        labelGroupLiveData.value = labelGroups
    }

    /**
     * Success only raises refreshLabelState, and the list is reloaded by whoever observes that
     * flag.
     */
    fun labelGroupManager(type: String, value: String) {
        viewModelScope.launch {
            val result = userRepository.labelGroupManager(type, GlobalData.uid, value)
            when (result) {
                is Results.Success -> {
                    refreshLabelState.value = true
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * id, type and value pass straight to the same userLabel endpoint that getMyLabels calls with
     * the LabelManagerType.get type.
     */
    fun setMyLabels(id: String, type: String, value: String) {
        viewModelScope.launch {
            val result = userRepository.userLabel(id, type, GlobalData.uid, value)
            when (result) {
                is Results.Success -> {
                    refreshLabelState.value = true
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    fun labelGroup(groupId: String, labelId: String, type: String) {
        viewModelScope.launch {
            val result = userRepository.labelGroup(groupId, labelId.toString(), type, GlobalData.uid)
            when (result) {
                is Results.Success -> {
                    refreshLabelState.value = true
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * latest is sent as a string cursor. Of the returned messages, only the types Common,
     * Memo_Share, File_Share, Friend_Add and Friend_Apply are appended to msgData, while
     * msgLiveData receives the whole unfiltered response. On failure an empty list is published
     * before the error handling runs.
     */
    fun getMessage(latest: Long, isRefresh: Boolean) {
        viewModelScope.launch {
            val result = userRepository.message(NoticeType.get, GlobalData.uid, latest.toString(), "")
            when (result) {
                is Results.Success -> {
                    if (isRefresh) msgData.clear()
                    result.data.forEach {
                        if (it.msgType == MessageType.Common || it.msgType == MessageType.Memo_Share || it.msgType == MessageType.File_Share || it.msgType == MessageType.Friend_Add || it.msgType == MessageType.Friend_Apply) {
                            msgData.add(it)
                        }
                    }
                    msgLiveData.value = result.data
                }
                is Results.Failure -> {
                    msgLiveData.value = ArrayList()
                    handleNetError(result)
                }
            }
        }
    }

    /**
     * Only a NoticeType.mark success raises msgRefreshState, and other notice types succeed with
     * no signal.
     */
    fun setNotice(id: String, type: String, value: String) {
        viewModelScope.launch {
            val result = userRepository.messageManager(type, GlobalData.uid, value, id.toString())
            when (result) {
                is Results.Success -> {
                    if (type == NoticeType.mark) {
                        msgRefreshState.value = true
                    }
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "". Without a phone number the flow registers
     * through otherLogin. With one it logs in through accountLogin as LoginType.unionid, so a
     * 20004 reply there raises needBindPhoneState.
     */
    fun verifyUser(uuid: String, name: String, photo: String) {
        viewModelScope.launch {
            val result = userRepository.verifyUser("unionid", uuid)
            when (result) {
                is Results.Success -> {
                    val telephone = result.data.mobilePhoneNumber
                    if (TextUtils.isEmpty(telephone)) {
                        otherLogin(uuid, name, photo)
                    } else {
                        accountLogin(telephone.toString(), LoginType.unionid, uuid)
                    }
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * Success publishes true and Api code 20004 publishes false, so observers read verifyState as
     * a yes or no answer. Other Api codes post the text from getErrorMessage, and HTTP failures
     * follow the same network-then-504 order as handleLoginNetError.
     */
    fun verifyUser(type: String, value: String) {
        viewModelScope.launch {
            val result = userRepository.verifyUser(type, value)
            when (result) {
                is Results.Success -> verifyState.value = true
                is Results.Failure ->
                    when (val exception = result.error) {
                        is NetException.Api -> {//业务错误码
                            when (exception.code) {
                                20004 -> verifyState.value = false
                                else -> {
                                    toastDataState.postValue(getErrorMessage(exception.code))
                                }
                            }
                        }
                        is NetException.Http -> {//HTTP 错误
                            val code = exception.code
                            if (!NetworkUtil.isNetworkAvailable(appContext)) {
                                toastDataState.value = "当前网络不可用，请检查您的网络！"
                            } else if (code != 504) {
                                toastDataState.value = result.error.message
                            }
                        }
                        is NetException.Other -> {//其他异常
                            toastDataState.value = result.error.message
                        }
                    }
            }
        }
    }

    /**
     * A success counts as a login only when the returned uid is positive; a uid of zero or less
     * leaves every state untouched.
     */
    fun otherLogin(openid: String, username: String, photo: String) {
        viewModelScope.launch {
            val result = userRepository.otherLogin("unionid", openid, username, photo)
            when (result) {
                is Results.Success -> {
                    if (result.data.uid > 0) {
                        GlobalData.uid = result.data.uid
                        toastDataState.value = "登录成功！"
                        loginState.value = true//登录成功
                    }
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * Same as the three-argument overload, but the phone number is sent along and the login type
     * comes from LoginType.unionid.
     */
    fun otherLogin(phone: String, openid: String, username: String, photo: String) {
        viewModelScope.launch {
            val result = userRepository.otherLogin(phone, LoginType.unionid, openid, username, photo)
            when (result) {
                is Results.Success -> {
                    if (result.data.uid > 0) {
                        GlobalData.uid = result.data.uid
                        toastDataState.value = "登录成功！"
                        loginState.value = true//登录成功
                    }
                }
                is Results.Failure -> handleNetError(result)
            }

        }
    }

    /**
     * These properties have no initializer, so Kotlin requires them to be assigned in an init
     * block before the constructor finishes.
     */
    init {
        friends = ArrayList()
        friendsLiveData = MutableLiveData<List<FriendBean>>()
        searchList = ArrayList()
        searchLiveData = MutableLiveData()
        labelGroups = ArrayList()
        labelGroupLiveData = MutableLiveData()
        labelsData = ArrayList()
        label = ArrayList()
        labelLiveData = MutableLiveData<List<LabelStateBean>>()
        msgData = ArrayList()
        msgLiveData = MutableLiveData()
    }
}

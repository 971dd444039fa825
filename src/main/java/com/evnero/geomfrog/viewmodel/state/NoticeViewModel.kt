/*
 * Loads the user's notices page by page and acts on them through UserRepository, publishing
 * results to LiveData observers. getMessage fetches the page after the `latest` cursor and appends
 * it to the in-memory list `data`, clearing the list first on refresh. It posts only the new page
 * to dataLiveData. setContacts runs a friend action, and a successful add marks the notice through
 * setNotice. A successful mark then posts true to refreshLiveData. Each call runs in
 * viewModelScope, and failures go to handleNetError.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.MessageBean
import com.evnero.geomfrog.model.bean.type.FriendManagerType
import com.evnero.geomfrog.model.bean.type.NoticeType
import com.evnero.geomfrog.model.repository.AppRepository
import com.evnero.geomfrog.model.repository.LibRepository
import com.evnero.geomfrog.model.repository.MemoRepository
import com.evnero.geomfrog.model.repository.UserRepository

import kotlinx.coroutines.launch

class NoticeViewModel : CommonViewModel() {
    /**
     * Holds every page loaded since the last refresh, while dataLiveData carries only the newest
     * batch.
     */
    var data: MutableList<MessageBean> = mutableListOf() // 相当于缓存
    val dataLiveData: MutableLiveData<MutableList<MessageBean>> = MutableLiveData() // 最近一次新增数据
    val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData() // 标记成功后通知刷新

    val userRepository: UserRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        UserRepository()
    }
    val libRepository: LibRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }
    private val memoRepository: MemoRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MemoRepository()
    }
    private val appRepository: AppRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppRepository()
    }

    /**
     * 获取消息
     */
    fun getMessage(latest: Long, isRefresh: Boolean) {
        viewModelScope.launch {
            when (val response =
                userRepository.message( NoticeType.get,  GlobalData.uid, latest.toString(), "")) {
                is Results.Success -> {
                    // The list is cleared only after a successful response, so a failed refresh
                    // keeps the old cached rows.
                    if (isRefresh) data.clear()
                    val results = response.data as MutableList<MessageBean>
                    data.addAll(results)
                    // Observers receive just this page, so they can append it to the rows they
                    // already show.
                    dataLiveData.value = results
                }
                is Results.Failure -> {
                    // An empty list is posted so observers still get a value and can tell that no
                    // rows arrived.
                    dataLiveData.value = mutableListOf()
                    handleNetError(response)
                }
            }
        }
    }

    /**
     * 控制联系人
     */
    fun setContacts(id: Long, type: String, value: String) {
        viewModelScope.launch {
            when (val response =
                userRepository.friendManager(type, uid, value)) {
                is Results.Success -> {
                    // Only an add leads to a toast and a follow-up; other successful friend
                    // actions change nothing here.
                    if (type == FriendManagerType.add) {
                        toastDataState.value = "添加成功，你们已经是好友了！"
                        // The notice that carried the request is marked with value "1", and a
                        // successful mark triggers refreshLiveData.
                        setNotice(id.toString(), NoticeType.mark, "1")
                    }
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    /**
     * 设置消息
     */
    fun setNotice(id: String, type: String, value: String) {
        viewModelScope.launch {
            when (val response = userRepository.messageManager(type, uid, value, id.toString())) {
                is Results.Success -> {
                    when (type) {
                        NoticeType.mark -> {
                            // Only a successful mark asks the screen to refresh; other types
                            // update no state here.
                            refreshLiveData.value = true
                        }
                        NoticeType.read -> {
                        }
                    }
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    fun teamMember(type: String, folderId: Int, value: Int, msgId: Long) {
        viewModelScope.launch {
        }
    }

    fun collectMemo(id: String, content: String) {
        viewModelScope.launch {
        }
    }
}

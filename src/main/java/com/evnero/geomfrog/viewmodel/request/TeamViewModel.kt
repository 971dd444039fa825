/*
 * Runs the team-folder network calls for a screen and reports each outcome through LiveData
 * fields. Every public method starts a coroutine in viewModelScope, calls LibRepository, and
 * branches on Results.Success or Results.Failure. Failures go to the inherited handleNetError.
 * Successes set the matching LiveData and sometimes a toast message in toastDataState. Remove and
 * move also post a RefreshLibEvent on EventBus. The calls are independent and need no set order,
 * except that rootFolderBean is only filled after getRootFolder succeeds.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.TeamInviteBean
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class TeamViewModel : CommonViewModel() {

    /**
     * Created on first use. SYNCHRONIZED mode makes concurrent first accesses share one repository
     * instance.
     */
    private val libRepository: LibRepository by lazy (mode= LazyThreadSafetyMode.SYNCHRONIZED){
        LibRepository()
    }
    /**
     * Caches the last root folder loaded by getRootFolder. It stays null until a load succeeds and
     * is not cleared when a later load fails.
     */
    var rootFolderBean:FolderBean? = null
    //创建文件夹
    val createLiveDate = MutableLiveData<Int>()
    //移除文件夹
    val removeState = MutableLiveData<Int>()
    //移动文件夹
    val moveState = MutableLiveData<Boolean>()
    //搜索并加入文件夹（返回文件夹信息）
    val searchInviteLiveData = MutableLiveData<FolderBean>()
    //获取团队邀请码
    val codeLiveData = MutableLiveData<TeamInviteBean>()
    //移除组队成员
    val teamDeleteMemberState = MutableLiveData<Boolean>()
    //加入组队
    val teamJoinMemberState = MutableLiveData<Int>()
    //获取团队文件夹根目录
    val rootFolderLiveData = MutableLiveData<FolderBean>()

    /**
     * 新建团队文件夹
     */
    fun addTeamFolder(
        cover:String,
        labels:String,
        layout:String,//样式
        name:String,
        parentId:Int,
        rootId:Int,
        desc:String
    ) {
        // viewModelScope runs on the main dispatcher, so the LiveData value assignments below are
        // allowed. The call is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            when(val response = libRepository.addTeamFolder(
                cover, labels, layout, name, parentId, rootId, uid, desc
            )){
                is Results.Success->{
                    createLiveDate.value = response.data.folderId
                }
                is Results.Failure->{
                    // -1 marks a failed create, so observers can tell it apart from a real folder
                    // id.
                    createLiveDate.value = -1
                    handleNetError(response)
                }
            }
        }
    }

    /*
    操作（解散文件夹、移动文件夹）
     */
    fun operateTeamFolder(
        folderId:Int,
        parentId:Int,
        rootId:Int,
        type:String,//删除：remove 移动：move
        value:String
    ) {
        viewModelScope.launch {
            when(val response = libRepository.operateTeamFolder(
                folderId, parentId, rootId, type, uid, value
            )){
                is Results.Success->{
                    // Only "remove" and "move" give feedback; any other type succeeds without a
                    // toast or state change.
                    when(type){
                        "remove"->{
                            // Other screens are told to refresh the library before this ViewModel
                            // updates its own state.
                            EventBus.getDefault().post(RefreshLibEvent(true))
                            toastDataState.value = "删除成功！"
                            // Emits the id of the removed folder rather than a flag, so the
                            // observer knows which entry to drop.
                            removeState.value = folderId
                        }
                        "move"->{
                            EventBus.getDefault().post(RefreshLibEvent(true))
                            toastDataState.value = "移动成功！"
                            moveState.value = true
                        }
                    }
                }
                is Results.Failure->{
                    handleNetError(response)
                }
            }
        }
    }

    /**
     * 移入团队文件
     */
    fun addTeamFiles(
        value:String
    ) {
        viewModelScope.launch {
            when(val response = libRepository.addTeamFiles(
                uid, value
            )){
                is Results.Failure->{
                    // A successful result is ignored; only failures reach the UI.
                    handleNetError(response)
                }
                else -> {}
            }
        }
    }

    /**
     * 通过口令搜索并加入文件夹
     */
    fun searchInvitedCode(
        folderId:Int,
        type:String,
        value:String
    ) {
        viewModelScope.launch {
            when(val response = libRepository.invitedTeamFolder(
                folderId, type, uid, value
            )){
                is Results.Success->{
                    searchInviteLiveData.value = response.data
                }
                is Results.Failure->{
                    handleNetError(response)
                }
            }
        }
    }

    // 获取团队邀请码
    fun getTeamInvitedCode(
        folderId:Int
        ) {
        viewModelScope.launch {
            // Passes GlobalData.uid, the fixed type "get" and an empty value. On success,
            // observers receive the TeamInviteBean holding the code.
            when(val response = libRepository.getInvitedTeamFolder(
                folderId, "get", GlobalData.uid, ""
            )){
                is Results.Success->{
                    codeLiveData.value = response.data
                }
                is Results.Failure->{
                    handleNetError(response)
                }
            }
        }
    }

    /**
     * 组队成员操作
     */
    fun teamMember(
        folderId:Int,
        type:String, //删除/加入/发送邀请
        value:String
    ) {
        viewModelScope.launch {
            when(val response = libRepository.teamMember(
                folderId, type, uid, value
            )){
                is Results.Success->{
                    // A "delete", "join" or "invited" success shows a toast. Only delete and join
                    // also set state, and unknown types do nothing.
                    when(type){
                        "delete" -> {
                            toastDataState.value = "移除成功！"
                            teamDeleteMemberState.value = true
                        }
                        "join" ->{
                            toastDataState.value = "加入成功！"
                            // A join emits the joined folderId on success, and the failure branch
                            // emits -1 instead.
                            teamJoinMemberState.value = folderId
                        }
                        "invited" ->{
                            toastDataState.value = "已发送邀请！"
                        }
                    }
                }
                is Results.Failure->{
                    // Only a failed join resets its state; a failed delete leaves
                    // teamDeleteMemberState unchanged.
                    if(type == "join")teamJoinMemberState.value = -1
                    handleNetError(response)
                }
            }
        }
    }

    /**
     * 获取团队文件夹根目录
     */
    fun getRootFolder(
        rootId:Int
    ) {
        viewModelScope.launch {
            // Always requests with the fixed arguments 0 and 20.
            when(val response = libRepository.getFolder(
                rootId, 0,20, uid
            )){
                is Results.Success->{
                    // The cache is set before posting, so an observer that reads rootFolderBean
                    // sees the same folder.
                    rootFolderBean = response.data
                    rootFolderLiveData.value = response.data
                }
                is Results.Failure->{
                    handleNetError(response)
                }
            }
        }
    }

}

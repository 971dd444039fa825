/*
 * Shows the user's friend list and the actions on it. Tapping a row opens that friend's user
 * center, and a long press stores the row index in current and opens a menu. The menu leads to a
 * remark input or a delete confirmation, and both act on userViewModel.friends[current]. The list
 * arrives through friendsLiveData and is shown by setData, while a successful delete or remark
 * triggers refresh, which empties the rows and requests the list again. Observers are registered
 * in createObserver before the first refresh, so the first response is caught.
 */
package com.evnero.geomfrog.view.ui.user.contacts

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityContactsBinding
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.type.FriendManagerType
import com.evnero.geomfrog.model.bean.type.UserType
import com.evnero.geomfrog.view.adapter.FriendAdapter
import com.evnero.geomfrog.view.ui.user.add.AddFriendActivity
import com.evnero.geomfrog.view.ui.user.center.UserCenterActivity
import com.evnero.geomfrog.view.ui.user.search.SearchUserActivity
import com.evnero.geomfrog.view.widget.popup.AddFriendPopup
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.ContactsMorePopup
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.evnero.geomfrog.R
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 通讯录界面
 */
class ContactsActivity : BaseActivity<ActivityContactsBinding>() {

    /**
     * Holds the friend list, read by the adapter positions given to the click handlers, and the
     * LiveData fields that drive this screen.
     */
    private val userViewModel:UserViewModel by viewModels()

    private var adapter: FriendAdapter? = null

    private lateinit var activityResultLauncher : ActivityResultLauncher<Intent>
    /**
     * Index of the last long-pressed row, starting at 0; the remark and delete actions read
     * userViewModel.friends at this index, so it must be set before those popups act.
     */
    private var current = 0

    /**
     * Each popup field holds at most one instance: its show method dismisses and drops the
     * previous one before building a new one.
     */
    private var inputPopup:InputPopup ?= null
    private var addFriendPopup:AddFriendPopup ?= null

    private var contactsMorePopup: ContactsMorePopup ?= null
    private var attentionPopup:AttentionPopup ?= null

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化事件监听
        binding.llContactBack.clickNoRepeat {
            finish()
        }
        binding.llContactsAdd.clickNoRepeat {
            goAddFriendActivity()
        }
        binding.llContactMore.clickNoRepeat {
            showAddFriendPopup()
        }

        // 初始化RecyclerView
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvContactsList.layoutManager = linearLayoutManager
        adapter = FriendAdapter()
        binding.rvContactsList.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            goUserCenterActivity(position)
        }
        // Returning true marks the long press as handled.
        adapter?.setOnItemLongClickListener { _, _, position ->
            current = position
            showMoreDialog()
            true
        }

        // 初始化SwipeRefreshLayout
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.swipeRefreshLayout.setEnableLoadMore(false)

        // A result is used only when the returned intent has a non-empty value and its type equals
        // UserType.remark; the value then becomes the remark of the friend at current. A result
        // without data gives a null type and value and is ignored.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result:ActivityResult ->
            val intent = result.data
            val type = intent?.getStringExtra("type")
            val value = intent?.getStringExtra("value")
            if (!TextUtils.isEmpty(value)){
                if (type == UserType.remark) {
                    userViewModel.remarkFriend(
                        userViewModel.friends[current].uid,value.toString())
                }
            }
        }

    }

    override fun createObserver() {
        super.createObserver()

        // 观察好友列表
        userViewModel.friendsLiveData.observe(this){
            // toMutableList gives setData its own mutable list; a null list stays null and leads
            // to the empty notice.
            setData(it?.toMutableList())
        }
        // 观察提示信息
        userViewModel.toastDataState.observe(this){
            showToast(it)
        }
        // 观察删除好友状态
        userViewModel.deleteFriendState.observe(this){
            // Only a true status reloads the list; false leaves the shown rows unchanged.
            refreshData(it)
        }
        // 观察备注好友状态
        userViewModel.remarkState.observe(this){
            refreshData(it)
        }
        // 获取好友列表
        refresh()
    }

    /**
     * Clears the rows first so stale entries are not shown while the request runs; the answer
     * comes back through friendsLiveData to setData.
     */
    private fun refresh(){
        adapter?.setList(arrayListOf())
        userViewModel.getFriendList()
    }

    /**
     * Always ends the pull-to-refresh animation first. Null or empty data hides the list and shows
     * ivNotice; otherwise the adapter receives the data through setContactsData and then setList,
     * in that order.
     */
    private fun setData(it: MutableList<FriendBean>?){
        binding.swipeRefreshLayout.finishRefresh()
        if (it == null || it.size == 0){
            binding.ivNotice.visibility = View.VISIBLE
            binding.rvContactsList.visibility = View.GONE
        }else{
            binding.ivNotice.visibility = View.GONE
            binding.rvContactsList.visibility = View.VISIBLE
            adapter?.setContactsData(it)
            adapter?.setList(it)
        }
    }

    private fun goAddFriendActivity(){
        startActivity(Intent(this,AddFriendActivity::class.java))
    }

    private fun goUserCenterActivity(position:Int){
        // The friend's uid is sent under the "uid" extra, so position must be a valid index in
        // userViewModel.friends.
        startActivity(Intent(this, UserCenterActivity::class.java)
            .putExtra("uid", userViewModel.friends[position].uid)
        )
    }

    /**
     * 显示弹窗
     */
    private fun showMoreDialog(){
        contactsMorePopup?.dismiss()
        contactsMorePopup = null
        // The menu closes on any click; llDialogOne opens the remark input filled with the
        // friend's current name, llDialogTwo asks for delete confirmation, and other ids do
        // nothing more.
        contactsMorePopup = ContactsMorePopup(this,object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                contactsMorePopup?.dismiss()
                when(v.id    ){
                    R.id.llDialogOne -> {
                        // 显示备注好友弹窗
                        showInputPopup("设置好友备注",userViewModel.friends[current].name.toString(),30)
                    }
                    R.id.llDialogTwo ->{
                        //删除好友
                        showDeleteDialog()
                    }
                }
            }
        }).apply {
            setPopupGravity(Gravity.BOTTOM)
        }
        contactsMorePopup?.showPopupWindow()
    }

    /**
     * 显示删除好友弹窗
     */
    private fun showDeleteDialog(){
        attentionPopup?.dismiss()
        attentionPopup = null
        attentionPopup = AttentionPopup(this,"确定要删除该好友吗？"
            , object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionPopup?.dismiss()
                    when (v.id) {
                        // Only the right button deletes; any other click just closes the dialog.
                        // The uid is sent as a string together with FriendManagerType.delete.
                        R.id.tvPopupRight -> {
                            userViewModel.friendManager(
                                FriendManagerType.delete,userViewModel.friends[current].uid.toString()
                            )
                        }
                    }
                }
        }).apply {
            setOutSideDismiss(true)
        }
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    /**
     * 刷新重置数据
     */
    private fun refreshData(flag:Boolean){
        if (flag){
            refresh()
        }
    }

    /**
     * 显示输入弹窗
     */
    private fun showInputPopup(title:String, hint:String, size:Int){
        inputPopup?.dismiss()
        inputPopup = null
        // The hint is passed for two constructor arguments, and size is forwarded unchanged.
        inputPopup = InputPopup(this,size,hint,hint, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    // An empty entry keeps the popup open and shows a toast. Otherwise the popup
                    // closes and the text becomes the remark of the friend at current, and a
                    // successful result then reloads the list through refreshData.
                    R.id.tvPopupRight -> {
                        val content = inputPopup?.getInputContent()
                        if (TextUtils.isEmpty(content)) {
                            showToast("输入内容不能为空！")
                        } else {
                            inputPopup?.dismiss()
                            userViewModel.remarkFriend(userViewModel.friends[current].uid,content.toString())
                        }
                    }
                }
            }
        }).apply {
            setPopupGravity(Gravity.CENTER)
        }
        inputPopup?.showPopupWindow()
    }


    /**
     * 展示添加好友弹窗
     */
    private fun showAddFriendPopup(){
        addFriendPopup?.dismiss()
        addFriendPopup = null
        addFriendPopup = AddFriendPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                addFriendPopup?.dismiss()
                // llPopupFriend opens user search and llPopupScanner starts scanning; the popup
                // has already closed in both cases.
                when(v.id    ){
                    R.id.llPopupFriend -> {
                        goSearchUserActivity()
                    }
                    R.id.llPopupScanner ->{
                        //扫描
                        goCaptureActivity()
                    }
                }
            }
        }).apply {
            setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        }
        // Unlike the other popups, this one is shown anchored to the llContactMore view that
        // opened it.
        addFriendPopup?.showPopupWindow(binding.llContactMore)
    }

    private fun goSearchUserActivity(){
        startActivity(Intent(this, SearchUserActivity::class.java))
    }

}

/*
 * Lists incoming friend requests and offers three ways to find people: user search, the phone's
 * contacts behind the READ_CONTACTS permission, and QR scanning. NewFriendPresenter loads the
 * requests on every onResume and delivers them to setData, which stores them in data and in the
 * adapter. Clicks on a row's add or refuse button look the request up in data by position. A
 * scanned code starting with "UID:" searches for a user, and one starting with "GEOMFROG_ADDTEAM:"
 * looks up an invite code; addSuccess then opens the team folder through ARouter.
 */
package com.evnero.geomfrog.user.ui.user.contacts

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.NewFriendAdapter
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.zxing.activity.CaptureActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.INewFriendContact
import com.evnero.geomfrog.user.presenter.NewFriendPresenter
import com.evnero.geomfrog.user.ui.user.UserCenterActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import kotlinx.android.synthetic.main.activity_new_friends.*

import kotlin.text.startsWith

class NewFriendsActivity : BaseActivity(), INewFriendContact.View {
    private var presenter: NewFriendPresenter? = null
    private var adapter: NewFriendAdapter? = null
    /**
     * Holds the same list as the adapter, so a row position indexes both; it stays empty until
     * setData runs.
     */
    private var data: List<NewFriendBean> = ArrayList()
    var PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_friends)
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener { finish() }
        rlNewFriendSearch.setOnClickListener { goSearchuserActivity() }
        rlNewFriendPhone.setOnClickListener { requestPermissin() }
        rlNewFriendScanner.setOnClickListener {
            val intent = Intent(this@NewFriendsActivity, CaptureActivity::class.java)
            // The request code 1014 is matched in onActivityResult.
            startActivityForResult(intent, 1014)
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvNewFriendList.layoutManager = layoutManager
        adapter = NewFriendAdapter(this, ArrayList())
        rvNewFriendList.adapter = adapter
    }

    private fun initData() {
        presenter = NewFriendPresenter()
        presenter?.attachView(this)
        presenter?.start()

        // The child-click listener is only called for these two view ids.
        adapter?.addChildClickViewIds(R.id.tvItemAdd)
        adapter?.addChildClickViewIds(R.id.tvItemRefuse)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = data[position]
            // Only unread requests (read_status 0) react; the button taps on rows already read do
            // nothing.
            if (bean.read_status == 0) {
                presenter?.markMessageRead(bean.msg_id)
                when (view.id) {
                    R.id.tvItemAdd -> {
                        try {
                            val content = bean.content
                            if (content != null) {
                                // The content is taken as the sender's uid, e.g. "57" gives
                                // addFriend(57); a non-integer throws, the catch swallows it, and
                                // only the read mark is sent.
                                val uid = content.toInt()
                                presenter?.addFriend(uid)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Refusing does nothing beyond the read mark sent above.
                    R.id.tvItemRefuse -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.getNewFriendList()
    }

    override fun setData(list: MutableList<NewFriendBean>?) {
        // A null list leaves the previous data and rows in place, unlike ContactsActivity, which
        // clears them.
        if (list != null) {
            data = list
            adapter?.setNewInstance(list)
        }
    }

    private fun goSearchuserActivity() {
        val intent = Intent(this, SearchUserActivity::class.java)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A non-numeric UID shows the invalid-code toast.
                1014 -> try {
                    val content = data?.getStringExtra("result")
                    // For "UID:42", substring(4) gives "42" and searchUser(42) is called.
                    if (content?.startsWith("UID:") == true) {
                        val id = content.substring(4)
                        id.toIntOrNull()?.let { presenter?.searchUser(it) } ?: showToast("扫描到无效的二维码！")
                    } else if (content?.startsWith("GEOMFROG_ADDTEAM:")==true) {
                        // 17 is the length of "GEOMFROG_ADDTEAM:", so "GEOMFROG_ADDTEAM:abc"
                        // passes "abc" as is, with no numeric check.
                        val id = content.substring(17)
                        presenter?.searchInvitedCode(id)
                    } else {
                        // Any other content is echoed in a toast; a missing extra shows as "null"
                        // through the string template.
                        showToast("扫描到二维码内容：$content")
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun addSuccess(folderId: Int) {
        showToast("已加入团队图版！")
        // Opens the folder screen with the joined folder's id as the int extra "folderId".
        ARouter.getInstance().build("/folder/FolderActivity").withInt("folderId", folderId).navigation()
    }

    override fun goUserCenterActivity(uid: Int) {
        val intent = Intent(this, UserCenterActivity::class.java)
        intent.putExtra("uid", uid)
        startActivity(intent)
    }

    fun requestPermissin() {
        XXPermissions.with(this)
            .permission(PERMISSIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // all is true only when every permission in PERMISSIONS was granted; with a
                    // partial grant only the failure toast is shown.
                    if (all) {
                        val intent = Intent(this@NewFriendsActivity, PhoneContactsActivity::class.java)
                        startActivity(intent)
                    } else {
                        showToast("获取权限失败,手机通讯录功能无法使用！")
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@NewFriendsActivity, permissions)
                    } else {
                        // A denial the user can still reverse only gets the failure toast, with no
                        // jump to settings.
                        showToast("获取权限失败,手机通讯录功能无法使用！")
                    }
                }
            })
    }
}

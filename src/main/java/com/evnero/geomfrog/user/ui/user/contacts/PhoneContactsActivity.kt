/*
 * Lists the phone's contacts in a vertical RecyclerView, where tapping a row opens that user's
 * page and tapping a row's tvItemState view sends that contact a friend request. onCreate wires
 * the list and its click handlers first, then creates and starts the presenter, then asks for
 * every entry in PERMISSIONS. Only when all of them are granted is presenter.getPhoneContacts
 * called. Results come back one bean at a time through addData, so the adapter has to exist before
 * then, or the ?. call drops the bean.
 */
package com.evnero.geomfrog.user.ui.user.contacts

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.bean.PhoneContactBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.adapter.PhoneContactsAdapter
import com.evnero.geomfrog.user.contract.IPhoneContactsContract
import com.evnero.geomfrog.user.presenter.PhoneContactsPresenter
import com.evnero.geomfrog.user.ui.user.UserCenterActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.Serializable

class PhoneContactsActivity : BaseActivity(), IPhoneContactsContract.View {
    private var adapter: PhoneContactsAdapter? = null
    private var presenter: PhoneContactsPresenter? = null
    /**
     * The three permissions go in one request, and the granted callback acts only if the whole set
     * was granted.
     */
    var PERMISSIONS = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_NUMBERS
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_contacts)
        // initView must run before initData, because initData can lead to addData, which needs the
        // adapter.
        initView()
        initData()
    }

    private fun initView() {
        findViewById<LinearLayout?>(R.id.llPhoneContactsBack).setOnClickListener { finish() }

        val setting = LinearLayoutManager(this)
        setting.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rvPhoneContactsList).setLayoutManager(setting)
        adapter = PhoneContactsAdapter()
        findViewById<RecyclerView>(R.id.rvPhoneContactsList).setAdapter(adapter)

        // The tvItemState id must be registered here for its taps to reach the child listener
        // below rather than the row listener.
        adapter?.addChildClickViewIds(R.id.tvItemState)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PhoneContactBean
            // Passes the contact's uid to the presenter; the adapter is not updated here.
            presenter?.requestAddFriend(item.uid)
        }

        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.getItem(position)
            val intent = Intent(this, UserCenterActivity::class.java)
            // The uid is cast to Serializable? so this putExtra overload accepts it; if the bean
            // is null, a null extra is sent.
            intent.putExtra("uid", bean?.uid as Serializable?)
            startActivity(intent)
        }
    }

    private fun initData() {
        presenter = PhoneContactsPresenter()
        // attachView comes before start, and both come before the permission request, so the
        // granted callback finds the presenter ready.
        presenter!!.attachView(this)
        presenter!!.start()
        requestPermissin()
    }

    fun requestPermissin() {
        XXPermissions.with(this)
            .permission(PERMISSIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    // all is false when only some of the three were granted; then no contacts are
                    // read.
                    if (all) {
                        presenter?.getPhoneContacts()
                    } else {
                        showToast("获取权限失败,无法读取手机联系人！")
                    }
                }

                override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                    // never means the system will no longer prompt, so the user is sent to the
                    // app's settings page for the denied permissions; nothing retries here.
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@PhoneContactsActivity,
                            permissions
                        )
                    } else {
                        showToast("获取权限失败,无法读取手机联系人！")
                    }
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Called once per contact, and each bean is appended to the end of the list.
     */
    override fun addData(bean: PhoneContactBean) {
        adapter?.addData(bean)
    }
}

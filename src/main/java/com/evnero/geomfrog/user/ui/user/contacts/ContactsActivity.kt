/*
 * Shows the user's friend list and a badge counting unread new-friend notices, and hands loading
 * and deleting to ContactsPresenter, which reports back through setFriendList, setFriendNotice,
 * deleteSuccess and goUserCenterActivity. onCreate builds the views and the empty adapter before
 * the presenter is attached, and onResume asks for both the list and the count each time the
 * screen comes back. Tapping a row opens that friend's profile, and a long press starts the delete
 * flow with the row's uid and position. The add button's popup leads to user search, QR scanning
 * or the user's own QR code; a scanned "UID:" code goes to the presenter's searchUser.
 */
package com.evnero.geomfrog.user.ui.user.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evnero.geomfrog.base.adapter.FriendAdapter
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.popupwindow.ContactsPopupWindow
import com.evnero.geomfrog.common.zxing.activity.CaptureActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IContactsContact
import com.evnero.geomfrog.user.presenter.ContactsPresenter
import com.evnero.geomfrog.user.ui.user.MyQrcodeActivity
import com.evnero.geomfrog.user.ui.user.UserCenterActivity

import kotlinx.android.synthetic.main.activity_contacts.*

import kotlin.text.startsWith

class ContactsActivity : BaseActivity(), IContactsContact.View {
    /**
     * Created in initData; until then the ?. calls on it do nothing.
     */
    private var presenter: ContactsPresenter? = null
    private var adapter: FriendAdapter? = null
    private var attentionDialog: AttentionDialog? = null
    /**
     * Replaced on each showMorePopup call, so at most one popup is kept.
     */
    private var morePopupWindow: ContactsPopupWindow? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener { finish() }
        rlContactsSearch.setOnClickListener { goSearchuserActivity() }
        rlContactsNew.setOnClickListener { goNewFriends() }
        rlContactsAdd.setOnClickListener { showMorePopup() }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvContactsList.layoutManager = layoutManager
        // Starts empty; setFriendList later swaps in the loaded rows.
        adapter = FriendAdapter(this, ArrayList())
        rvContactsList.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as NewFriendBean
            val intent = Intent(this@ContactsActivity, UserCenterActivity::class.java)
            intent.putExtra("uid", bean.uid)
            startActivity(intent)
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as NewFriendBean
            // The position is kept so deleteSuccess can remove that one row without reloading the
            // whole list.
            showDeleteDialog(bean.uid, position)
            // Returning true marks the long press as handled.
            true
        }
    }

    private fun initData() {
        presenter = ContactsPresenter()
        // attachView comes before start so any callback start triggers already has a view to call.
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here picks up changes made in other screens, such as friends added from
        // NewFriendsActivity, when the user returns.
        presenter?.getFriendList()
        presenter?.getNewFriendReadCount()
    }

    private fun goSearchuserActivity() {
        val intent = Intent(this@ContactsActivity, SearchUserActivity::class.java)
        startActivity(intent)
    }

    private fun goNewFriends() {
        val intent = Intent(this@ContactsActivity, NewFriendsActivity::class.java)
        startActivity(intent)
    }

    /**
     * 设置通讯录列表数据
     */
    override fun setFriendList(list: MutableList<NewFriendBean>?) {
        // A null or empty result clears the list instead of leaving the old rows on screen.
        if (list == null || list.size == 0) {
            adapter?.setNewInstance(ArrayList())
            return
        }
        adapter?.setContactsData(list)
        adapter?.setNewInstance(list)
    }

    override fun setFriendNotice(count: Int) {
        // Zero or negative hides the badge; 1 to 99 show the number; anything larger, e.g. 150,
        // shows "99+".
        if (count <= 0) {
            tvNewFriendReadCount.visibility = View.GONE
        } else {
            tvNewFriendReadCount.visibility = View.VISIBLE
            if (count > 99) {
                tvNewFriendReadCount.text = "99+"
            } else {
                tvNewFriendReadCount.text = count.toString()
            }
        }
    }

    override fun deleteSuccess(position: Int) {
        // Positions after the removed row shift down by one.
        adapter?.removeAt(position)
    }

    /************ 弹窗逻辑 ************/
    private fun showMorePopup() {
        // Any open popup is dismissed and dropped first, so repeated taps never stack popups.
        if (morePopupWindow != null) morePopupWindow!!.dismiss()
        morePopupWindow = null
        // When mContext is null no popup is built, and the null check before showAsDropDown then
        // skips showing it.
        if (mContext != null) morePopupWindow = ContactsPopupWindow(mContext!!,
            object : OnItemClickListener {
                public override fun setOnItemClick(v: View) {
                    if (morePopupWindow != null) morePopupWindow!!.dismiss()
                    when (v.id) {
                        R.id.select_one_ll -> goSearchuserActivity()
                        R.id.select_two_ll -> {
                            val intent = Intent(this@ContactsActivity, CaptureActivity::class.java)
                            // This request code is the one matched in onActivityResult.
                            startActivityForResult(intent, 1014)
                        }
                        R.id.select_three_ll -> {
                            val qrcode = Intent(this@ContactsActivity, MyQrcodeActivity::class.java)
                            startActivity(qrcode)
                        }
                    }
                }
            })
        if (morePopupWindow != null) morePopupWindow!!.showAsDropDown(rlContactsAdd)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed scan is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A non-numeric id shows the invalid-code toast.
                1014 -> try {
                    val content = data?.getStringExtra("result")
                    // For "UID:42", substring(4) gives "42" and searchUser(42) is called; content
                    // without the prefix does nothing.
                    if (!TextUtils.isEmpty(content) && content?.startsWith("UID:") == true) {
                        val id = content.substring(4)
                        id.toIntOrNull()?.let { presenter?.searchUser(it) } ?: showToast("扫描到无效的二维码！")
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    fun showDeleteDialog(friendId: Int, position: Int) {
        if (attentionDialog != null) attentionDialog!!.dismiss()
        attentionDialog = null
        if (mContext != null) {
            val content = arrayOf("要删除该好友吗？", "取消", "确定")
            // Only the pop_select_right button leads to deleteFriend; any other click just
            // dismisses the dialog.
            attentionDialog = AttentionDialog(mContext!!, content,
                object : OnItemClickListener {
                    public override fun setOnItemClick(v: View) {
                        if (attentionDialog != null) attentionDialog!!.dismiss()
                        if (v.id == R.id.pop_select_right) {
                            presenter?.deleteFriend(friendId, position)
                        }
                    }
                })
        }
    }

    override fun goUserCenterActivity(uid: Int) {
        // Uses the same "uid" extra as the row tap, so UserCenterActivity reads it the same way.
        val intent = Intent(this, UserCenterActivity::class.java)
        intent.putExtra("uid", uid)
        startActivity(intent)
    }
}

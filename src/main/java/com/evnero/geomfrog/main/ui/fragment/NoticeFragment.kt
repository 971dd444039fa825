/*
 * Shows team notices in a vertical list and sends each tap to the right action: accept or reject,
 * opening a folder screen, or a contacts popup. initData creates and attaches NoticePresenter,
 * wires the adapter listeners and calls refresh. refresh clears the list and asks the presenter
 * for team messages, and the presenter answers through setData and finishNotice. isForegroundFlags
 * is set in onResume and cleared in onStop, and it gates the friend-request badge, which reads its
 * count from MainActivity. The popup's scan option returns its result through onActivityResult
 * under request code 1014.
 */
package com.evnero.geomfrog.main.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.R
import com.evnero.geomfrog.base.adapter.NoticeAdapter
import com.evnero.geomfrog.base.bean.NoticeBean
import com.evnero.geomfrog.base.bean.NoticeFilesBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.widget.popupwindow.ContactsPopupWindow
import com.evnero.geomfrog.common.zxing.activity.CaptureActivity
import com.evnero.geomfrog.main.ui.MainActivity
import com.evnero.geomfrog.user.contract.INoticeContact
import com.evnero.geomfrog.user.presenter.NoticePresenter
import com.evnero.geomfrog.user.ui.user.MyQrcodeActivity
import com.evnero.geomfrog.user.ui.user.contacts.ContactsActivity
import com.evnero.geomfrog.user.ui.user.contacts.SearchUserActivity
import com.google.gson.Gson
import kotlinx.android.synthetic.main.main_fragment_notice.*

class NoticeFragment : BaseFragment(), INoticeContact.View {

    // Created and attached in initData and null until then, so every use is a null-checked call
    // that does nothing before initData runs.
    private var presenter: NoticePresenter? = null
    private var adapter: NoticeAdapter? = null
    private var morePopupWindow: ContactsPopupWindow? = null
    // True from onResume until onStop; setNewFriendNoticeCount reads it to skip badge updates
    // outside the foreground.
    var isForegroundFlags = false

    override fun setLayoutResourceID(): Int {
        return R.layout.main_fragment_notice
    }

    // initView must run first, because initData registers listeners on the adapter that initView
    // builds.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        LinearLayoutManager(mContext).run {
            orientation = LinearLayoutManager.VERTICAL
            rvNoticeList.layoutManager = this
        }
        // If mContext is null the adapter stays null, the list gets no adapter, and every later
        // adapter call does nothing.
        adapter = mContext?.let { NoticeAdapter(it) }
        rvNoticeList.adapter = adapter
        // Only pull-to-refresh is wired and load-more is off, so rows arrive only through setData.
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        swipeRefreshLayout.setEnableLoadMore(false)
        //选项事件
        rlNoticeContacts.setOnClickListener {
            startActivity(Intent(activity, ContactsActivity::class.java))
        }
        rlNoticeContactsAdd.setOnClickListener {
            showMorePopup()
        }
    }

    private fun initData() {
        presenter = NoticePresenter()
        presenter?.attachView(this)
        presenter?.start()
        // Child clicks reach the listener only for registered ids, so only these three views are
        // handled below.
        adapter?.addChildClickViewIds(R.id.tvItemCancel)
        adapter?.addChildClickViewIds(R.id.tvItemResult)
        adapter?.addChildClickViewIds(R.id.clFolderCenter)
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvItemCancel -> {
                    presenter?.itemCancelClick(position)
                }//不同意
                R.id.tvItemResult -> {
                    presenter?.itemOkClick(position)
                }//同意
                R.id.clFolderCenter -> {
                    try {
                        // A missing item throws into the empty catch, so the tap is ignored.
                        val noticeBean = adapter?.getItem(position) ?: throw NullPointerException()
                        when (noticeBean.type) {
                            // Only types 3 and 5 open the folder cover; other notice types do
                            // nothing on this tap.
                            3, 5 -> {//我接受过的  我拒绝过的
                                ARouter.getInstance()
                                    .build("/folder/FolderCoverActivity")
                                    .withInt("type", 1)
                                    .withInt(
                                        "folderId",
                                        if (noticeBean.title == null) {
                                            0
                                        } else {
                                            // title carries the folder id as text: "42" gives 42
                                            // and a null title gives 0. A non-numeric title throws
                                            // and is caught below, so nothing opens.
                                            noticeBean.title!!.toInt()
                                        }
                                    )//接受或者拒绝时候的文件夹id
                                    .withInt("noticeId", noticeBean.msg_id)
                                    .withInt("noticeStatus", noticeBean.read_status)
                                    .navigation()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        adapter?.setOnItemClickListener { adapter, _, position ->
            try {
                // getItem is untyped here, so the cast below is needed; an item of the wrong type
                // throws and is swallowed by the catch.
                val item = adapter.getItem(position) ?: throw NullPointerException()
                item as NoticeBean
                when (item.type) {
                    7 -> {
                        // Only type 7 is handled. Its content is a JSON string whose nested
                        // content holds the folder ids, and any missing id becomes 0.
                        val gson = Gson()
                        val body =
                            gson.fromJson(item.content, NoticeFilesBean::class.java).content
                        val folderId: Int = body?.folderId ?: 0
                        val insideFolderId: Int =
                            body?.insideFolderId ?: 0
                        val parentId: Int = body?.parentId ?: 0
                        // Equal ids mean the target is the root folder. With folderId 10 and
                        // insideFolderId 10, FolderActivity opens for folder 10. With
                        // insideFolderId 25, NodeFolderActivity opens for 25 with rootId 10 and
                        // the given parentId.
                        if (insideFolderId == folderId) {
                            ARouter.getInstance()
                                .build("/folder/FolderActivity")
                                .withInt("folderId", folderId)
                                .navigation()
                        } else {
                            ARouter.getInstance()
                                .build("/folder/NodeFolderActivity")
                                .withInt("parentId", parentId)
                                .withInt("folderId", insideFolderId)
                                .withInt("rootId", folderId)
                                .withInt("folderClass", 2)
                                .withBoolean("isTeamFolder", true)
                                .navigation()
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
            }
        }
        // First load, which runs only after all listeners are attached.
        refresh()
    }

    override fun onResume() {
        super.onResume()
        isForegroundFlags = true
        // The badge is rechecked on every return to the foreground, after the flag is set so the
        // check in setNewFriendNoticeCount passes.
        setNewFriendNoticeCount()
    }

    override fun onStop() {
        super.onStop()
        // Cleared in onStop rather than onPause, so a paused but still visible fragment counts as
        // foreground.
        isForegroundFlags = false
    }

    override fun refresh() {
        // Empties the list at once so old rows are not shown while getTeamMessage runs; setData
        // fills it later.
        adapter?.setNewInstance(arrayListOf())
        presenter?.getTeamMessage()
    }

    // Redraws a single row after its state changes and leaves the rest of the list in place.
    override fun finishNotice(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    /**
     * 设置数据
     */
    override fun setData(list: List<NoticeBean>?) {
        // Stops the refresh spinner even when the list is null; a null list leaves the adapter
        // with no data.
        swipeRefreshLayout?.finishRefresh()
        adapter?.setNewInstance(list?.toMutableList())
        adapter?.notifyDataSetChanged()
        //获取好友申请数量
        try {
            ((activity ?: throw NullPointerException()) as MainActivity).presenter?.getNewFriendList()
        } catch (e: Exception) {
        }
    }


    private fun showMorePopup() {
        // Any open popup is dismissed and dropped, so each tap builds a fresh popup anchored to
        // the add button.
        if (morePopupWindow != null) {
            morePopupWindow?.dismiss()
        }
        morePopupWindow = null
        // With a null mContext no popup is built and the showAsDropDown call below does nothing.
        mContext?.let { headerContext: Context ->
            morePopupWindow = ContactsPopupWindow(
                headerContext,
                object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        // Dismissed first, so the popup closes whichever option is picked,
                        // including unknown ids.
                        morePopupWindow?.dismiss()
                        when (v.id) {
                            R.id.select_one_ll -> {
                                goSearchuserActivity()
                            }
                            R.id.select_two_ll -> {
                                val intent = Intent(hostActivity, CaptureActivity::class.java)
                                // The scanner's answer comes back in onActivityResult, which
                                // matches this same request code 1014.
                                startActivityForResult(intent, 1014)
                            }
                            R.id.select_three_ll -> {
                                val intent = Intent(hostActivity, MyQrcodeActivity::class.java)
                                startActivity(intent)
                            }
                            else -> {
                            }
                        }
                    }
                }
            )
        }
        morePopupWindow?.showAsDropDown(this@NoticeFragment.rlNoticeContactsAdd)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1014) {
                try {
                    val result = data?.getStringExtra("result")
                    // Only "UID:"-prefixed results are used. For example, "UID:123" sends "123" to
                    // requestAddFriend, and any other text is ignored.
                    if (!TextUtils.isEmpty(result) && result?.startsWith("UID:") == true) {
                        result.substring(4)?.let { presenter?.requestAddFriend(it) }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun goSearchuserActivity() {
        startActivity(Intent(hostActivity, SearchUserActivity::class.java))
    }

    // Shows the contacts badge when MainActivity's friendNoticeCount is above zero and hides it
    // otherwise. It does nothing outside the foreground.
    fun setNewFriendNoticeCount() {
        if (isForegroundFlags) {
            // hostActivity must be a non-null MainActivity here, or this throws.
            val mainActivity: MainActivity =
                (hostActivity ?: throw NullPointerException()) as MainActivity
            val friendNoticeCount = mainActivity.friendNoticeCount
            if (friendNoticeCount > 0) {
                ivNoticeContacts.visibility = View.VISIBLE
            } else {
                ivNoticeContacts.visibility = View.GONE
            }
        }
    }
}

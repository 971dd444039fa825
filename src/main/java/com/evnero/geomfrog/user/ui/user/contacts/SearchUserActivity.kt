/*
 * Looks up a user by the phone number typed into etSearchPhoneNumber and shows one result card
 * whose action button depends on the launch mode. Intent extra type 0, the default, is friend
 * mode, where the button sends a friend request. Any other value is folder mode, where the button
 * invites the found user into folderId, and the member list from getFolder marks users who have
 * already joined. A search starts from the keyboard's Enter key or from tvSearchResult. The
 * presenter answers through setSearchResult, which stores the result in searchUserBean for the
 * button and card handlers, and through setTeamMember, which fills data.
 */
package com.evnero.geomfrog.user.ui.user.contacts

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import coil.load
import coil.transform.CircleCropTransformation
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.SearchUserBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.ISearchUserContract
import com.evnero.geomfrog.user.presenter.SearchUserPresenter
import com.evnero.geomfrog.user.ui.user.UserCenterActivity

@Route(path = "/user/SearchUserActivity")
class SearchUserActivity : BaseActivity(), ISearchUserContract.View {
    private var presenter: SearchUserPresenter? = null
    /**
     * 0 selects friend mode, and any other value selects folder mode in both the button handler
     * and setSearchResult.
     */
    private var type = 0
    /**
     * Stays empty until setTeamMember delivers members, so until then folder mode offers every
     * result as invitable.
     */
    private var data: List<FolderBean.MemberBean> = ArrayList()
    /**
     * Read only when type is exactly 1 and otherwise stays 0.
     */
    private var folderId = 0
    /**
     * The latest search result, or null before any search or when nothing was found.
     */
    private var searchUserBean: SearchUserBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_user)
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            folderId = intent.getIntExtra("folderId", 0)
        }
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout?>(R.id.backRl).setOnClickListener { finish() }
        findViewById<EditText?>(R.id.etSearchPhoneNumber).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the field itself instead of s; the clear button and the search row are shown
            // only while the field has text.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(findViewById<EditText?>(R.id.etSearchPhoneNumber).getText().toString())) {
                    findViewById<RelativeLayout?>(R.id.rlSearchClose).setVisibility(View.GONE)
                    findViewById<TextView?>(R.id.tvSearchResult).setVisibility(View.GONE)
                } else {
                    findViewById<RelativeLayout?>(R.id.rlSearchClose).setVisibility(View.VISIBLE)
                    findViewById<TextView?>(R.id.tvSearchResult).setVisibility(View.VISIBLE)
                }
            }
        })
        findViewById<EditText?>(R.id.etSearchPhoneNumber).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Actions without a KeyEvent, such as an IME action button, do nothing here; only
                // Enter triggers a search.
                if (event != null) {
                    if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                        when (event.action) {
                            // Only the down half of the Enter press searches, so the up event does
                            // not send a second request.
                            KeyEvent.ACTION_DOWN -> {
                                val phone =
                                    findViewById<EditText?>(R.id.etSearchPhoneNumber).getText()
                                        .toString()
                                if (TextUtils.isEmpty(phone)) {
                                    showToast("请输入正确的手机号")
                                } else {
                                    presenter?.searchUser(phone)
                                }
                            }
                        }
                    }
                }
                // Returning false leaves the editor action to the default handling as well.
                return false
            }
        })
        findViewById<RelativeLayout?>(R.id.rlSearchClose).setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides the clear button and the
            // search row.
            findViewById<EditText?>(
                R.id.etSearchPhoneNumber
            ).setText("")
        }
        findViewById<TextView?>(R.id.tvSearchResult).setOnClickListener {
            val phone = findViewById<EditText?>(R.id.etSearchPhoneNumber).getText().toString()
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入正确的手机号")
            } else {
                presenter?.searchUser(phone)
            }
        }
        findViewById<TextView?>(R.id.tvSearchUserFriendState).setOnClickListener {
            // In friend mode a request is sent only when a result is loaded, is not already a
            // friend, and is not the current user; a null result fails the == false test.
            if (type == 0) {
                if (searchUserBean?.isFriend == false && searchUserBean?.uid != SpMyInfo.uid) {
                    searchUserBean?.let { presenter?.requestAddFriend(it.uid) }
                }
            } else {
                // In folder mode the press goes straight to invateFriend with folderId and the
                // result's uid as a string.
                presenter?.invateFriend(folderId, searchUserBean?.uid.toString())
            }
        }
        findViewById<RelativeLayout?>(R.id.rlSearchResult).setOnClickListener {
            if (searchUserBean != null) {
                // The !! holds because the null check just above runs on the main thread with
                // nothing in between.
                val uid = searchUserBean!!.uid
                val intent = Intent(this, UserCenterActivity::class.java)
                intent.putExtra("uid", uid)
                startActivity(intent)
            }
        }
        // Opens the keyboard on the search field as soon as the screen appears.
        showSoftInput(findViewById<EditText?>(R.id.etSearchPhoneNumber))
    }

    private fun initData() {
        presenter = SearchUserPresenter()
        presenter!!.attachView(this)
        presenter!!.start()
        // getFolder is called in both modes; in friend mode folderId is 0.
        presenter!!.getFolder(folderId)
    }

    override fun setSearchResult(searchUserBean: SearchUserBean?) {
        this.searchUserBean = searchUserBean
        // A null result hides the card and shows the notice instead.
        if (searchUserBean == null) {
            findViewById<RelativeLayout?>(R.id.rlSearchResult).setVisibility(View.GONE)
            findViewById<TextView?>(R.id.tvSearchNotice).setVisibility(View.VISIBLE)
        } else {
            findViewById<RelativeLayout?>(R.id.rlSearchResult).setVisibility(View.VISIBLE)
            findViewById<TextView?>(R.id.tvSearchNotice).setVisibility(View.GONE)

            val userName = searchUserBean.username
            val headUrl = searchUserBean.photo

            // An empty username leaves whatever the name view already shows, such as text from an
            // earlier result.
            if (!TextUtils.isEmpty(userName)) findViewById<TextView?>(R.id.tvSearchUserName)!!
                .setText(userName)
            // An empty photo URL falls back to the default head image, and both images are
            // circle-cropped.
            if (!TextUtils.isEmpty(headUrl)) findViewById<ImageView?>(R.id.ivSearchUserHead)!!.load(
                headUrl
            ) {
                transformations(CircleCropTransformation())
            }
            else findViewById<ImageView?>(R.id.ivSearchUserHead)!!.load(
                R.mipmap.default_head
            ) {
                transformations(CircleCropTransformation())
            }

            if (type != 0) {
                // Membership is matched by uid, so with a member of uid 42 in data, a result with
                // uid 42 shows the joined label in gray and is made unclickable.
                if (data.any { value: FolderBean.MemberBean -> value.uid == searchUserBean.uid }) {
                    findViewById<TextView>(R.id.tvSearchUserFriendState).setText("已加入")
                    findViewById<TextView>(R.id.tvSearchUserFriendState).isClickable = false
                    findViewById<TextView?>(R.id.tvSearchUserFriendState).setTextColor(
                        getResources().getColor(
                            R.color.gray
                        )
                    )
                    findViewById<TextView?>(R.id.tvSearchUserFriendState)
                        .setBackgroundColor(getResources().getColor(R.color.transparent))
                } else {
                    findViewById<TextView>(R.id.tvSearchUserFriendState).setText("邀请加入")
                    // Re-enables the button, because an earlier result may have disabled it.
                    findViewById<TextView>(R.id.tvSearchUserFriendState).isClickable = true
                    findViewById<TextView?>(R.id.tvSearchUserFriendState).setTextColor(
                        getResources().getColor(
                            R.color.white
                        )
                    )
                    findViewById<TextView?>(R.id.tvSearchUserFriendState)
                        .setBackgroundColor(getResources().getColor(R.color.bar))
                }
            } else {
                // Friend mode never changes isClickable, so the guard in the button handler is
                // what stops repeat requests.
                if (searchUserBean.isFriend) {
                    findViewById<TextView>(R.id.tvSearchUserFriendState).setText("好友")
                    findViewById<TextView?>(R.id.tvSearchUserFriendState).setTextColor(
                        getResources().getColor(
                            R.color.gray
                        )
                    )
                    findViewById<TextView?>(R.id.tvSearchUserFriendState)
                        .setBackgroundColor(getResources().getColor(R.color.transparent))
                } else {
                    findViewById<TextView>(R.id.tvSearchUserFriendState).setText("添加好友")
                    findViewById<TextView?>(R.id.tvSearchUserFriendState).setTextColor(
                        getResources().getColor(
                            R.color.white
                        )
                    )
                    findViewById<TextView?>(R.id.tvSearchUserFriendState)
                        .setBackgroundColor(getResources().getColor(R.color.bar))
                }
            }

            // Runs after the mode branch, so the self label and gray style replace whatever that
            // branch set; isClickable is left as that branch set it.
            if (searchUserBean.uid == SpMyInfo.uid) {
                findViewById<TextView>(R.id.tvSearchUserFriendState).setText("自己")
                findViewById<TextView?>(R.id.tvSearchUserFriendState).setTextColor(
                    getResources().getColor(
                        R.color.gray
                    )
                )
                findViewById<TextView?>(R.id.tvSearchUserFriendState)
                    .setBackgroundColor(getResources().getColor(R.color.transparent))
            }
        }
    }

    override fun setTeamMember(data: MutableList<FolderBean.MemberBean>?) {
        // A null list is ignored and the previous members are kept.
        if (data != null) {
            this.data = data
        }
    }
}

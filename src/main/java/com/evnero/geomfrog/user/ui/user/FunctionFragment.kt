/*
 * Runs the user's own screen: a profile header, shortcut rows that open other screens or ARouter
 * paths, and a paged memo list whose data comes from a FunctionPresenter. onActivityCreated looks
 * up the views and sets listeners and the list, then initData attaches the presenter; each
 * onResume reloads the profile, the points and the first memo page. The presenter answers through
 * setUserInfo, setUserPoint and setMemoList. The fields page, data and selectPosition are shared
 * by the list, the per-memo popup and the reminder flow. A QR scan returns through
 * onActivityResult with request code 1014 and becomes a user search.
 */
package com.evnero.geomfrog.user.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.lisenter.OnDateTimePickerLisenter
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.adapter.MemoListAdapter
import com.evnero.geomfrog.common.widget.calendar.CustDateTimePickerDialog
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.popupwindow.CalendarPopupWindow
import com.evnero.geomfrog.common.widget.popupwindow.NotePopupWindow
import com.evnero.geomfrog.common.widget.popupwindow.RemaindSelectPopup
import com.evnero.geomfrog.common.zxing.activity.CaptureActivity
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IFunctionContract
import com.evnero.geomfrog.user.presenter.FunctionPresenter
import com.evnero.geomfrog.user.ui.app.VersionActivity
import com.evnero.geomfrog.user.ui.app.advice.MyAdviceActivity
import com.evnero.geomfrog.user.ui.login.LoginActivity
import com.evnero.geomfrog.user.ui.notice.NoticeActivity
import com.evnero.geomfrog.user.ui.user.account.SwitchAccountActivity
import com.evnero.geomfrog.user.ui.user.contacts.ContactsActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.properties.Delegates

/**
 * Acts as the presenter's view and as the listener for the custom date-time picker, so picked
 * times come back through setSelectTime.
 */
class FunctionFragment: BaseFragment(), View.OnClickListener, IFunctionContract.View, OnDateTimePickerLisenter {

    /**
     * Header views use Delegates.notNull, so reading one before onActivityCreated assigns it
     * throws instead of returning null.
     */
    private var headerRl: RelativeLayout by Delegates.notNull()
    private var headIv: ImageView by Delegates.notNull()
    private var nameTv: TextView by Delegates.notNull()
    private var vipIv: ImageView by Delegates.notNull()
    private var coinTv: TextView by Delegates.notNull()
    private var sizeTv: TextView by Delegates.notNull()
    private var shareRl: RelativeLayout by Delegates.notNull()
    private var shareIv: ImageView by Delegates.notNull()

    /**
     * Each popup is kept in a field so that the next show call can dismiss the previous instance
     * and build a new one.
     */
    private var morePopupWindow: NotePopupWindow? = null
    private var calendarPopupWindow: CalendarPopupWindow? = null
    private var remaindPopup: RemaindSelectPopup? = null

    //好友通知未读数量
    private var friendNoticeCount : Int = 0
    //系统通知未读数量
    private var messageNoticeCount : Int = 0

    /**
     * Zero-based page index sent to getMomeList; flushData sets it to 0 and each load-more adds 1.
     */
    private var page = 0
    /**
     * Index of the memo whose popup was opened last; setRemindTime reads it later, after the
     * reminder popup or the date picker returns, so it must still point at the same memo.
     */
    private var selectPosition = 0
    /**
     * Backing list for the adapter: the first page replaces it and later pages are appended to it.
     */
    private var data = mutableListOf<Memo>()
    private var adapter: MemoListAdapter? = null

    /**
     * Created in initData, so the safe calls skip any presenter use before that point.
     */
    private var presenter: FunctionPresenter? = null
    private var attentionDialog: AttentionDialog? = null

    override fun setLayoutResourceID(): Int = R.layout.fragment_function

    /**
     * Does all view setup before initData, because initData registers the adapter listener and
     * starts the presenter, whose callbacks touch these views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        headerRl = rootView.findViewById(R.id.headerRl)
        headIv = rootView.findViewById(R.id.headIv)
        nameTv = rootView.findViewById(R.id.nameTv)
        vipIv = rootView.findViewById(R.id.vipIv)
        coinTv = rootView.findViewById(R.id.coinTv)
        sizeTv = rootView.findViewById(R.id.sizeTv)
        shareRl = rootView.findViewById(R.id.share_rl)
        shareIv = rootView.findViewById(R.id.shareIv)

        // The GIF is skipped when there is no context.
        mContext?.let {
            Glide.with(it).asGif().load(R.mipmap.share_ic).into(
                requireView().findViewById<View>(R.id.ivMineVerisonGif) as ImageView
            )
        }
        // verticalOffset is 0 when the app bar is fully open and grows more negative as it
        // collapses; past -170 the compact toolbar appears, so -200 shows it and -100 hides it.
        val appBarLayout = requireView().findViewById(R.id.appbarlayout) as AppBarLayout?
        appBarLayout!!.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                Log.i("----off----", verticalOffset.toString())
                if(verticalOffset < -170 ) {
                    requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
                }
            }
        })

        headerRl.setOnClickListener (this)
        requireView().findViewById<View>(R.id.toolbar).setOnClickListener (this)
        shareRl.setOnClickListener (this)

        // The header date is built from the current month, day and weekday; any failure is
        // swallowed and the text from the layout stays.
        try {
            val time = TimeUtils.getNowString(SimpleDateFormat("MM月dd日", Locale.getDefault()))
            val week = TimeUtils.getChineseWeek(System.currentTimeMillis())
            requireView().findViewById<TextView>(R.id.dateTv).setText(time + " " + week)
        } catch (e: Exception) {}
        requireView().findViewById<LinearLayout>(R.id.dateLl).setOnClickListener {
            showCalendarPopup()
        }
        // type 0 opens the editor for a new note; showNoteMore passes type 1 with a memoId to edit
        // an existing one.
        requireView().findViewById<RelativeLayout>(R.id.rlMineMemoAdd).setOnClickListener {
            ARouter.getInstance().build("/note/EditNoteActivity").withInt("type", 0).navigation()
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMineMemoCompleted).setOnClickListener {
            ARouter.getInstance().build("/note/CompleteNoteActivity").navigation()
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMineMemoLocal).setOnClickListener {
            ARouter.getInstance().build("/note/LocalNoteActivity").navigation()
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMineMemo).setOnClickListener {
        }
        requireView().findViewById<LinearLayout>(R.id.llMineLabel).setOnClickListener {
            startActivity(Intent(activity, MyLabelActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llMineAdvice).setOnClickListener {
            startActivity(Intent(activity, MyAdviceActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.llMineVersion).setOnClickListener {
            startActivity(Intent(activity, VersionActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.llMineSwitch).setOnClickListener {
            startActivity(Intent(activity, SwitchAccountActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMineContacts).setOnClickListener {
            startActivity(Intent(activity, ContactsActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMineNotice).setOnClickListener {
            startActivity(Intent(activity, NoticeActivity::class.java))
        }
        // This row only shows a toast and opens nothing.
        requireView().findViewById<LinearLayout>(R.id.llMineImage).setOnClickListener {
            showToast("敬请期待！")
        }
        requireView().findViewById<LinearLayout>(R.id.llMineExit).setOnClickListener {
            showExitAccountDialog()
        }


        // The adapter is null when there is no context, and every later adapter call is a safe
        // call. The list starts empty and is filled by flushData.
        adapter = mContext?.let { MemoListAdapter(it, arrayListOf()) }
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.isNestedScrollingEnabled = false

        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.setHasFixedSize(true)
        // The cast is in a try because the item animator may be absent or of another type. Turning
        // off change animations stops item refreshes from cross-fading.
        try {
            (requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        } catch (e: java.lang.Exception) {}

        // Pull-to-refresh is off, so the only gesture is load-more, which fetches the next page
        // through loadData.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)!!.setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)!!.setOnLoadMoreListener { loadData() }

        // Badge rule: a count of 0 or less hides the badge, 1 to 99 is shown as the number, and
        // anything above shows 99+. Here it applies counts that showReadFriendNotice may have
        // stored before the view existed; the default of 0 hides it.
        if (friendNoticeCount <= 0) {
            requireView().findViewById<TextView>(R.id.tvMineContactsReadCount).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvMineContactsReadCount).visibility = View.VISIBLE
            if (friendNoticeCount > 99) {
                requireView().findViewById<TextView>(R.id.tvMineContactsReadCount).text = "99+"
            } else {
                requireView().findViewById<TextView>(R.id.tvMineContactsReadCount).text = "" + friendNoticeCount
            }
        }

        if (view?.findViewById<TextView>(R.id.tvMineNoticeReadCount) != null) {
            if (messageNoticeCount <= 0) {
                requireView().findViewById<TextView>(R.id.tvMineNoticeReadCount).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvMineNoticeReadCount).visibility = View.VISIBLE
                if (messageNoticeCount > 99) {
                    requireView().findViewById<TextView>(R.id.tvMineNoticeReadCount).text = "99+"
                } else {
                    requireView().findViewById<TextView>(R.id.tvMineNoticeReadCount).text = "" + messageNoticeCount
                }
            }
        }

        // Both QR rows first get a listener that opens MyQrcodeActivity.
        requireView().findViewById<RelativeLayout>(R.id.rlFunctionCode).setOnClickListener {
            startActivity(Intent(activity, MyQrcodeActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.rlFunctionCode2).setOnClickListener {
            startActivity(Intent(activity, MyQrcodeActivity::class.java))
        }
        // Request code 1014 is the value onActivityResult checks for scan results.
        requireView().findViewById<RelativeLayout>(R.id.rlFunctionScanner).setOnClickListener {
            startActivityForResult(Intent(activity, CaptureActivity::class.java), 1014)
        }
        // A view keeps only its last click listener, so rlFunctionCode2 ends up opening the
        // scanner.
        requireView().findViewById<RelativeLayout>(R.id.rlFunctionCode2).setOnClickListener {
            startActivityForResult(Intent(activity, CaptureActivity::class.java), 1014)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.isNestedScrollingEnabled = false
        // Runs last, once the adapter and list are in place.
        initData()
    }

    /**
     * Builds the presenter, attaches this fragment as its view and starts it. Then it routes taps
     * on each row's moreRl child to the per-memo popup for that adapter position.
     */
    private fun initData() {
        presenter = FunctionPresenter()
        presenter?.attachView(this)
        presenter?.start()

        adapter?.addChildClickViewIds(R.id.moreRl)
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,
                                          view: View, position: Int) {
                showNoteMore(position,view)
            }
        })
    }

    /**
     * Runs on every return to the screen: updateUid comes first, then profile and points are
     * fetched, and the memo list restarts from page 0.
     */
    override fun onResume() {
        super.onResume()

        presenter?.updateUid()
        presenter?.getUserInfo()
        presenter?.getUserPoint()
        flushData()
    }

    /**
     * The header and the collapsed toolbar both open the user center for the stored own uid; the
     * share row does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.headerRl, R.id.toolbar -> {
                val intent = Intent(activity, UserCenterActivity::class.java)
                intent.putExtra("uid", SpMyInfo.getUid())
                startActivity(intent)
            }
            R.id.share_rl -> {
            }
        }
    }



    /**
     * An empty username leaves the previous name text, while an empty signature falls back to a
     * fixed placeholder. The photo loads as a circle into both the big and the toolbar avatar, and
     * vip values of 1 or more pick the VIP icon for both icons.
     */
    override fun setUserInfo(bean: MyInfoBean) {
        val username = bean.username
        val photo = bean.photo
        val signature = bean.signature

        if (!TextUtils.isEmpty(username)) {
            nameTv.text = username
            requireView().findViewById<TextView>(R.id.nameTv2).text = username
        }
        if (!TextUtils.isEmpty(signature)) {
            requireView().findViewById<TextView>(R.id.tvFunctionUserSign).text = signature
        } else {
            requireView().findViewById<TextView>(R.id.tvFunctionUserSign).text = "暂无简介"
        }

        if (mContext != null && photo != null) {
            GlideUtils.loadCircleImage(mContext!!, photo, headIv)
            GlideUtils.loadCircleImage(mContext!!, photo, requireView().findViewById<ImageView>(R.id.ivFunctionBarHead))
        }

        if(bean.vip >= 1) {
            vipIv.setImageResource(R.mipmap.vip_ic)
            requireView().findViewById<ImageView>(R.id.vipIv2).setImageResource(R.mipmap.vip_ic)
        }else{
            vipIv.setImageResource(R.mipmap.vip_no_ic)
            requireView().findViewById<ImageView>(R.id.vipIv2).setImageResource(R.mipmap.vip_no_ic)
        }
    }

    override fun setUserPoint(point: Int) {
        coinTv.text = "" + point
    }

    /**
     * Resets to page 0, empties the list the adapter shows and turns load-more back on, since an
     * earlier empty page may have turned it off. Then it requests the first page.
     */
    override fun flushData() {
        page = 0
        data.clear()
        adapter?.setNewInstance(data)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)!!.setEnableLoadMore(true)
        presenter?.getMomeList(page)
    }

    /**
     * The page number is increased before the request, so the reply arrives with page already set
     * to the value setMemoList checks.
     */
    private fun loadData() {
        page++
        presenter?.getMomeList(page)
    }

    /**
     * Stops both refresh indicators if the view still exists. On page 0, an empty or null result
     * hides the whole list and turns off load-more. A later empty page only turns off load-more;
     * for example, if page 2 returns nothing, no further pages load until flushData runs again.
     */
    override fun setMemoList(list: MutableList<Memo>?) {
        if (view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)!!.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)!!.finishLoadMore()
        }
        if (page == 0) {
            if (list != null && list!!.isNotEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)!!.visibility = View.VISIBLE
                // The first page replaces data with a copy and hands it to the adapter. Later
                // pages append to that same list and call notifyDataSetChanged.
                data = list.toMutableList()
                adapter?.setNewInstance(data)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)!!.visibility = View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)!!.setEnableLoadMore(false)
            }
        } else {
            if (list != null && list!!.isNotEmpty()) {
                data!!.addAll(list!!)
                adapter?.notifyDataSetChanged()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)!!.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Records the tapped position and replaces any open popup. The handlers read data[position]
     * when a choice is made, so the list must not have changed since the popup opened. A null id
     * on that memo throws at the !!.
     */
    private fun showNoteMore(position: Int, view: View) {
        selectPosition = position
        if (morePopupWindow != null) {
            morePopupWindow!!.dismiss()
            morePopupWindow = null
        }
        if (mContext != null) {
            morePopupWindow = NotePopupWindow(mContext!!, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    morePopupWindow?.dismiss()
                    when (v.id) {
                        R.id.select_one_ll -> {//完成
                            val id2 = data[position].id!!
                            presenter?.result(id2)
                        }
                        R.id.select_two_ll -> {//编辑
                            ARouter.getInstance().build("/note/EditNoteActivity").withInt("type", 1)
                                .withLong("memoId", data[position].id!!)
                                .navigation()
                        }
                        R.id.select_three_ll -> {//删除
                            val id2 = data[position].id!!
                            presenter?.delete(id2)
                        }
                        // The reminder options work through selectPosition, which was set above.
                        R.id.select_four_ll -> {//提醒
                            showRemaindPopup(view)
                        }
                        R.id.select_five_ll -> {//转发
                            val id2 = data[position].id!!
                            ARouter.getInstance().build("/user/SelectContactsActivity")
                                .withInt("type", 2)
                                .withLong("memoId", id2).navigation()
                        }
                    }
                }
            })
        }
        // Nothing is shown when there is no context, because the popup stays null.
        morePopupWindow?.show(view)
    }

    /**
     * Presenter callback that opens the user center for the given uid instead of the own one.
     */
    override fun goUserCenterActivity(uid: Int) {
        val intent = Intent(activity, UserCenterActivity::class.java)
        intent.putExtra("uid", uid)
        startActivity(intent)
    }

    /**
     * Stores both counts first, so onActivityCreated can apply them if it runs later. The view
     * checks skip the badge update while no view exists. The same 99+ rule applies, so 150 shows
     * as 99+.
     */
    fun showReadFriendNotice(message: Int, newFriend: Int) {
        friendNoticeCount = newFriend
        messageNoticeCount = message

        if (view?.findViewById<TextView>(R.id.tvMineContactsReadCount) != null) {
            if (friendNoticeCount <= 0) {
                requireView().findViewById<TextView>(R.id.tvMineContactsReadCount).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvMineContactsReadCount).visibility = View.VISIBLE
                if (friendNoticeCount > 99) {
                    requireView().findViewById<TextView>(R.id.tvMineContactsReadCount).text = "99+"
                } else {
                    requireView().findViewById<TextView>(R.id.tvMineContactsReadCount).text = "" + friendNoticeCount
                }
            }
        }

        if (view?.findViewById<TextView>(R.id.tvMineNoticeReadCount) != null) {
            if (messageNoticeCount <= 0) {
                requireView().findViewById<TextView>(R.id.tvMineNoticeReadCount).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvMineNoticeReadCount).visibility = View.VISIBLE
                if (messageNoticeCount > 99) {
                    requireView().findViewById<TextView>(R.id.tvMineNoticeReadCount).text = "99+"
                } else {
                    requireView().findViewById<TextView>(R.id.tvMineNoticeReadCount).text = "" + messageNoticeCount
                }
            }
        }
    }

    /**
     * Replaces any open calendar popup and anchors the new one on llFunctionMain; tapping inside
     * only dismisses it.
     */
    private fun showCalendarPopup() {
        if (calendarPopupWindow != null) {
            calendarPopupWindow!!.dismiss()
            calendarPopupWindow = null
        }
        if (mContext != null) {
            calendarPopupWindow = CalendarPopupWindow(mContext!!, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    calendarPopupWindow?.dismiss()
                }
            })
        }
        calendarPopupWindow?.show(requireView().findViewById<View>(R.id.llFunctionMain))
    }

    /**
     * Index 0 sets 21:00 today, 1 sets 09:00 tomorrow and 2 sets 09:00 seven days ahead.
     * Calendar.set with a date, hour and minute leaves the current seconds and milliseconds as
     * they are. Index 0 does not check whether 21:00 has already passed.
     */
    private fun showRemaindPopup(view: View) {
        remaindPopup?.dismiss()
        remaindPopup = null
        if (mContext != null) {
            remaindPopup = RemaindSelectPopup(mContext!!, object : OnItemClickListener2 {
                override fun setOnClick(index: Int) {
                    when (index) {
                        0 -> {//今晚9点
                            val calendar: Calendar = Calendar.getInstance() //定义日历
                            calendar.set(
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH), 21, 0
                            )
                            setRemindTime(calendar)
                        }
                        1 -> {//明天9点
                            val calendar: Calendar = Calendar.getInstance() //定义日历
                            calendar.timeInMillis = System.currentTimeMillis()
                            // The day is added before hour and minute are set, so month ends roll
                            // over: on 31 January it gives 1 February at 09:00.
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                            calendar.set(
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH), 9, 0
                            )
                            setRemindTime(calendar)
                        }
                        2 -> {//一周后9点
                            val calendar: Calendar = Calendar.getInstance() //定义日历
                            calendar.timeInMillis = System.currentTimeMillis()
                            calendar.add(Calendar.DAY_OF_MONTH, 7)
                            calendar.set(
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH), 9, 0
                            )
                            setRemindTime(calendar)
                        }
                        3 -> {//自定义时间
                            // The picker reports back through a static listener, which is set here
                            // and cleared in setSelectTime.
                            CustDateTimePickerDialog.mListener = this@FunctionFragment
                            val dialogFragment = CustDateTimePickerDialog()
                            val fragmentTransaction: FragmentTransaction = this@FunctionFragment.childFragmentManager.beginTransaction()
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            dialogFragment.show(fragmentTransaction, "date")
                        }
                    }
                    // The popup is closed and dropped after any index, including the one that
                    // opens the picker.
                    remaindPopup?.dismiss()
                    remaindPopup = null
                }

                override fun setOnItemClick(v: View) {
                }
            })
        }
        remaindPopup?.setKeyboardAdaptive(false)
        remaindPopup?.setPopupGravity(Gravity.TOP)
        remaindPopup?.showPopupWindow(view)
    }

    /**
     * Stamps the chosen time onto the memo at selectPosition and asks the presenter to save it.
     * The check only skips non-positive epoch values.
     */
    fun setRemindTime(calendar: Calendar) {
        val remindTime = calendar.timeInMillis
        if (remindTime > 0) {
            val bean: Memo = data[selectPosition]
            bean.remindTimestamp = remindTime
            presenter?.saveMemo(bean)
        }
    }

    /**
     * Clears the static listener so the picker class no longer holds this fragment, then saves the
     * time the same way as the fixed choices.
     */
    override fun setSelectTime(calendar: Calendar) {
        CustDateTimePickerDialog.mListener = null
        setRemindTime(calendar)

    }

    /**
     * Only a successful result for request 1014 is handled. Any exception while reading the result
     * is swallowed, so a bad scan has no other effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1014) {
            try {
                val result = data?.getStringExtra("result")
                if (!TextUtils.isEmpty(result)) {
                    Log.i("----result----", result.toString())
                    // The expected format is "UID:<number>"; for example, "UID:42" searches for
                    // user 42. Text after the prefix that is not a number shows the invalid-code
                    // toast.
                    if (result!!.startsWith("UID:")) {
                        // Drops the four-character prefix, so only the part after it is parsed as
                        // the uid.
                        val subUid = result!!.substring(4)
                        subUid.toIntOrNull()?.let { presenter?.searchUser(it) } ?: showToast("扫描到无效的二维码！")
                    } else {
                        showToast("扫描到无效的二维码！")
                    }
                }
            } catch (e: java.lang.Exception) {}
        }
    }

    /**
     * Builds a confirm dialog from the prompt and two button labels. Only the right button acts:
     * it calls logout, clears the stored user info and the local database, opens the login screen
     * and finishes the host activity, in that order.
     */
    fun showExitAccountDialog() {
        attentionDialog?.dismiss()
        attentionDialog = null
        if (mContext != null) {
            val titles: Array<String> = arrayOf("确定退出账号吗？", "取消", "确定")
            attentionDialog = AttentionDialog(mContext!!, titles, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    when (v.id) {
                        R.id.pop_select_right -> {//确定
                            presenter?.logout()
                            SpMyInfo.clean()
                            DBManager.getInstance(mContext).clearAllData()
                            val intent = Intent(activity, LoginActivity::class.java)
                            startActivity(intent)
                            activity?.finish()
                        }
                    }
                }
            })
        }
    }


}

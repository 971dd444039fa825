/*
 * Shows a paged, pull-to-refresh list of memos and the actions on each one. onActivityCreated
 * binds the views, wires the adapter, the refresh and load-more listeners and the popups, then
 * creates and starts a NotePresenter; onResume reloads page 0 and requests the draft count. List
 * requests go through the presenter with the current page counter, and setMemoList replaces or
 * appends rows based on that same counter, so page and data must change together. The per-item
 * popup opens the editor, calls the presenter with the chosen memo, or opens a time picker whose
 * callback saves a reminder on the memo at selectIndex.
 */
package com.evnero.geomfrog.note.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.adapter.MemoListAdapter
import com.evnero.geomfrog.common.time.TimeSelector
import com.evnero.geomfrog.common.widget.popupwindow.CalendarPopupWindow
import com.evnero.geomfrog.common.widget.popupwindow.MemoMorePopup
import com.evnero.geomfrog.common.widget.popupwindow.NotePopupWindow
import com.evnero.geomfrog.note.R
import com.evnero.geomfrog.note.contract.INoteContract
import com.evnero.geomfrog.note.presenter.NotePresenter
import com.blankj.utilcode.util.TimeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.properties.Delegates

/**
 * 笔记列表
 */
class NoteFragment : BaseFragment(), INoteContract.View {

    /**
     * These views are assigned only in onActivityCreated, and the notNull delegate throws if any
     * of them is read before that.
     */
    private var swipeRefreshLayout: SmartRefreshLayout by Delegates.notNull()
    private var recyclerView: RecyclerView by Delegates.notNull()
    private var addRl: RelativeLayout by Delegates.notNull()
    private var noticeTv: TextView by Delegates.notNull()
    private var dateTv: TextView by Delegates.notNull()
    private var draftRl: LinearLayout by Delegates.notNull()
    private var dateLl: LinearLayout by Delegates.notNull()
    private var draftNumTv: TextView by Delegates.notNull()

    private var presenter: NotePresenter? = null
    private var adapter: MemoListAdapter? = null
    private var calendarPopupWindow: CalendarPopupWindow? = null
    private var morePopupWindow: NotePopupWindow? = null
    private var menuPopup: MemoMorePopup? = null
    private var timeSelector: TimeSelector? = null

    /**
     * Zero-based page counter: 0 makes setMemoList replace the list, and any higher value makes it
     * append.
     */
    private var page = 0
    /**
     * Row position chosen for a reminder, stored before the time picker opens and read back in its
     * callback.
     */
    private var selectIndex = 0
    /**
     * Backing list for the rows; item popups read memos from here by adapter position.
     */
    private var data: MutableList<Memo> = ArrayList()
    /**
     * Last picked reminder time, used as the picker's starting value.
     */
    private var remindDate: Calendar? = null
    private var remindTimestamp: Long = 0

    override fun setLayoutResourceID(): Int {
        return R.layout.main_fragment_note
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addRl = rootView.findViewById(R.id.addRl)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        noticeTv = rootView.findViewById(R.id.notice_tv)
        dateTv = rootView.findViewById(R.id.dateTv)
        draftNumTv = rootView.findViewById(R.id.draftNumTv)
        draftRl = rootView.findViewById(R.id.draftRl)
        dateLl = rootView.findViewById(R.id.dateLl)

        // If mContext is null, adapter stays null and every adapter?. call below does nothing.
        adapter = mContext?.let { MemoListAdapter(it, ArrayList()) }
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // Turning off change animations stops rows from cross-fading when they update; if the
        // animator is not a SimpleItemAnimator, the cast throws and the exception is ignored.
        try {
            (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(
                false
            )
        } catch (e: Exception) {
        }

        swipeRefreshLayout.setOnRefreshListener { flushData() }
        swipeRefreshLayout.setOnLoadMoreListener { loadData() }

        // Type 0 starts the editor with no note extra, unlike the edit action, which sends type 1
        // and the memo.
        addRl.setOnClickListener {
            val intent = Intent(activity, EditNoteActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }

        // Only taps on moreRl inside a row open the action popup, which is anchored to that view.
        adapter?.addChildClickViewIds(R.id.moreRl)
        adapter?.setOnItemChildClickListener { _, view1, position ->
            showNoteMore(
                position,
                view1
            )
        }

        // Default reminder is the start of the next hour, e.g. 14:25:40 becomes 15:25:40 and then
        // 15:00:00.000.
        remindDate = Calendar.getInstance()
        remindDate?.add(Calendar.HOUR_OF_DAY, 1)
        remindDate?.set(Calendar.MINUTE, 0)
        remindDate?.set(Calendar.SECOND, 0)
        remindDate?.set(Calendar.MILLISECOND, 0)
        timeSelector = TimeSelector(mContext) { calendar ->
            remindDate = calendar
            // A null calendar gives 0, so the memo is saved only when a positive time was picked.
            remindTimestamp = calendar?.timeInMillis ?: 0
            if (remindTimestamp > 0) {
                val memo = data[selectIndex]
                memo.remindTimestamp = remindTimestamp
                presenter?.saveMemo(memo)
            }
        }

        try {
            // The header shows the month and day in this pattern, followed by the weekday string,
            // e.g. "03月05日" plus the week text.
            val simpleDateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
            val dateString: String = TimeUtils.getNowString(simpleDateFormat)
            val weekString: String = TimeUtils.getChineseWeek(System.currentTimeMillis())
            dateTv.text = "$dateString $weekString"
        } catch (e: Exception) {
        }

        dateLl.setOnClickListener { showCalendarPopup() }
        draftRl.setOnClickListener { startActivity(Intent(activity, LocalNoteActivity::class.java)) }

        initData()
    }

    private fun initData() {
        presenter = NotePresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    /**
     * Runs on every return to this screen, so memos created or edited in EditNoteActivity show up
     * without a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        // 为新增、编辑备忘录做刷新数据
        flushData()
        // 获取本地草稿箱数量
        presenter?.getLocalNoteCount()
    }

    /**
     * Resets paging to page 0 and clears the rows right away. Load-more is enabled again because
     * an earlier empty page may have turned it off.
     */
    override fun flushData() {
        page = 0
        data.clear()
        adapter?.setNewInstance(data)
        swipeRefreshLayout.setEnableLoadMore(true)
        presenter?.getMomeList(page)
    }

    override fun setLocalNoteCount(count: Int) {
        // A count of zero or less leaves the draft badge blank instead of showing 0.
        if (count > 0) draftNumTv.text = count.toString() else draftNumTv.text = ""

    }

    /**
     * The counter moves ahead before the request, so the reply is treated as the next page and
     * appended.
     */
    private fun loadData() {
        page++
        presenter?.getMomeList(page)
    }

    override fun setMemoList(list: List<Memo>?) {
        if (swipeRefreshLayout == null) {
            return
        }
        // Both spinners are stopped on every reply, because the same callback serves refresh and
        // load-more.
        swipeRefreshLayout.finishRefresh()
        swipeRefreshLayout.finishLoadMore()
        // An empty first page hides the list and shows the notice. A non-empty one makes the
        // received list the new data, so later appends go into the list the adapter was given.
        if (page == 0) {
            if (list == null || list.size == 0) {
                noticeTv.visibility = View.VISIBLE
                swipeRefreshLayout.visibility = View.GONE
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                noticeTv.visibility = View.GONE
                swipeRefreshLayout.visibility = View.VISIBLE
                data = list as MutableList<Memo>
                adapter?.setNewInstance(list)
            }
        } else {
            // An empty later page means no more data, so load-more is turned off until the next
            // flushData.
            if (list == null || list.isEmpty()) {
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                // Appending to data and then calling notifyDataSetChanged relies on the adapter
                // showing the same list object passed to setNewInstance.
                data.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Any open action popup is dismissed first, so only one exists at a time. position is fixed
     * when the popup is built and used to index data when an option is picked.
     */
    private fun showNoteMore(position: Int, view: View) {
        morePopupWindow?.dismiss()
        morePopupWindow = null
        mContext?.let { context ->
            morePopupWindow = NotePopupWindow(context, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    morePopupWindow?.dismiss()
                    when (v.id) {
                        R.id.select_one_ll -> {
                            // Sends the memo's id rather than the row index to the presenter.
                            val id = data[position].id
                            presenter?.result(id)
                        }
                        R.id.select_two_ll -> {
                            val intent = Intent(activity, EditNoteActivity::class.java)
                            intent.putExtra("type", 1)
                            // The edit action passes the whole memo as a Serializable extra with
                            // type 1.
                            intent.putExtra("note", data[position] as Serializable)
                            startActivity(intent)
                        }
                        R.id.select_three_ll -> {
                            val id = data[position].id
                            presenter?.delete(id)
                        }
                        R.id.select_four_ll -> {
                            // Stored before the picker opens so the TimeSelector callback set up
                            // in onActivityCreated updates this row's memo.
                            selectIndex = position
                            timeSelector?.show(remindDate)
                        }
                        else -> {}
                    }
                }
            })
        }
        morePopupWindow?.show(view)
    }

    /**
     * 日历弹窗
     */
    private fun showCalendarPopup() {
        // Recreated on every open, so the listener always closes the current instance.
        calendarPopupWindow?.dismiss()
        calendarPopupWindow = null
        mContext?.let { context ->
            calendarPopupWindow =
                CalendarPopupWindow(context, object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        calendarPopupWindow?.dismiss()
                    }
                })
        }
        // Anchored to the rlMemoTop view from this fragment's layout.
        calendarPopupWindow?.show(view?.findViewById<View>(R.id.rlMemoTop)!!)
    }

    /**
     * Smoothly scrolls the list back to its first row.
     */
    fun backToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * 菜单
     */
    private fun showMenuPopup() {
        menuPopup?.dismiss()
        menuPopup = null
        mContext?.let { context ->
            menuPopup = MemoMorePopup(context, object : OnItemClickListener2 {
                override fun setOnClick(index: Int) {
                    menuPopup?.dismiss()
                    when (index) {
                        0 -> {
                            val intent = Intent(activity, EditNoteActivity::class.java)
                            intent.putExtra("type", 0)
                            startActivity(intent)
                        }
                        1 -> {
                            val intent = Intent(activity, LocalNoteActivity::class.java)
                            startActivity(intent)
                        }
                        else -> {}
                    }
                }

                override fun setOnItemClick(v: View) {}
            })
        }
        menuPopup?.setPopupGravity(Gravity.BOTTOM)
        menuPopup?.showPopupWindow(addRl)
    }

}

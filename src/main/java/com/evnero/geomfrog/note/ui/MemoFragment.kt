/*
 * Shows a paged list of memos under a date header and lets the user open, add, share, delete,
 * complete or set reminders on them. Pull-to-refresh and load-more call refreshMemo and
 * loadMemoData, which ask MemoPresenter.getMomeList for a page; the answer comes back through
 * setMemoList, and page tells that callback whether to replace or append. data is the list the
 * adapter shows, so positions from adapter callbacks index it directly. A long press turns on
 * multi-select mode, where taps add cards to the adapter's selection and the bottom bar acts on
 * all of them. Reminder choices end in setRemindTime, which saves the memo at selectPosition.
 */
package com.evnero.geomfrog.note.ui

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.base.lisenter.OnDateTimePickerLisenter
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.adapter.MemoListAdapter
import com.evnero.geomfrog.common.widget.calendar.CustDateTimePickerDialog
import com.evnero.geomfrog.common.widget.popupwindow.CalendarPopupWindow
import com.evnero.geomfrog.common.widget.popupwindow.NotePopupWindow
import com.evnero.geomfrog.common.widget.popupwindow.RemaindSelectPopup
import com.evnero.geomfrog.note.R
import com.evnero.geomfrog.note.contract.IMemoContract
import com.evnero.geomfrog.note.presenter.MemoPresenter
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import kotlinx.android.synthetic.main.main_fragment_memo.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MemoFragment : BaseFragment(),View.OnClickListener,IMemoContract.View,OnDateTimePickerLisenter,CardSelectCheckListener {

    /**
     * Set only by the two "add memo" clicks and read once in onResume, so returning from a new
     * memo reloads the list.
     */
    var isNeedRefresh = false
    /**
     * Zero-based page index: refreshMemo resets it to 0 and loadMemoData increments it;
     * setMemoList uses 0 to mean "replace the list".
     */
    private var page = 0
    // 与适配器共用同一个列表，加载更多时直接追加
    private var data: MutableList<Memo> = ArrayList()
    private var adapter:MemoListAdapter?=null
    private var calendarPopupWindow: CalendarPopupWindow? = null
    private var morePopupWindow:NotePopupWindow?=null
    private var remaindPopup:RemaindSelectPopup?=null
    private var presenter:MemoPresenter?=null
    //当前时间点击的位置pos
    private var selectPosition:Int=0
    override fun setLayoutResourceID(): Int {
        return R.layout.main_fragment_memo
    }

    /**
     * initView must run before initData, because initData registers listeners on the adapter that
     * initView creates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }
    
    //初始化视图
    private fun initView(){
        tvDeskDate.setOnClickListener(this)
        rlDeskMemoLocal.setOnClickListener(this)
        rlDeskMemoCompleted.setOnClickListener(this)
        rlDeskMemoAdd.setOnClickListener(this)
        llDeskMemoSpace.setOnClickListener(this)
        tvMemoEdit.setOnClickListener(this)
        tvMemoShare.setOnClickListener(this)
        tvMemoDelete.setOnClickListener(this)
        tvMemoComplete.setOnClickListener(this)
        llMemoBack.setOnClickListener { 
            cancelMode()
            activity?.finish()
        }
        swipeRefreshLayout.setOnRefreshListener {
            refreshMemo()
        }
        swipeRefreshLayout.setOnLoadMoreListener {
            loadMemoData()
        }
        // The header shows month and day in the "MM月dd日" pattern, then the weekday; any exception
        // leaves the layout's default text.
        try {
            val sdf = SimpleDateFormat("MM月dd日", Locale.getDefault())
            val monthDay = TimeUtils.getNowString(sdf)
            val week = TimeUtils.getChineseWeek(System.currentTimeMillis())
            tvDeskDate.text = "${monthDay} ${week}"
        } catch (e: Exception) {
        }
        // The adapter starts with its own empty list; refreshMemo later hands it the shared data
        // list.
        adapter= mContext?.let {
            MemoListAdapter(it, ArrayList())
        }
        //设置是否纵向
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Nested scrolling is off so the list scrolls together with its refresh container rather
        // than on its own.
        recyclerView.isNestedScrollingEnabled = false
        // Turning off change animations keeps a card from flashing each time its selection state
        // changes; the cast throws if the animator is missing or of another type, and the catch
        // skips the setting.
        try {
            val defaultItemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
            defaultItemAnimator.supportsChangeAnimations = false
        } catch (e: Exception) {
        }
        // The adapter reports selection counts back through setCount.
        adapter?.setCardSelectCheckLisenter(this)
    }
    
    /**
     * True between itemLongClick and cancelMode; itemClick checks it to choose between selecting
     * and opening.
     */
    private var isMultiMode = false
    /**
     * Tracks the select-all toggle so the same button can select and clear.
     */
    private var cardAllSelect = false
    private fun initData(){
        //------presenter------
        presenter = MemoPresenter()
        presenter?.attachView(this)
        presenter?.start()
        // Taps on these child views are routed to the same handlers as whole-item taps, so every
        // part of a card reacts the same way.
        adapter?.addChildClickViewIds(R.id.llItemMain,R.id.contentTv)
        adapter?.addChildLongClickViewIds(R.id.llItemMain,R.id.contentTv)
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position:Int
            ) {
                Log.i("------item-1------","$position----------")
                itemClick(position)
            }
        })
        // Returning true consumes the long press so a normal click is not fired after it.
        adapter?.setOnItemChildLongClickListener { adapter, view, position->
            itemLongClick(position)
            return@setOnItemChildLongClickListener true
        }
        adapter?.setOnItemClickListener { adapter, view, position->
            Log.i("------item-------","$position----------")
            itemClick(position)
        }
        adapter?.setOnItemLongClickListener { adapter, view, position -> 
            itemLongClick(position)
            return@setOnItemLongClickListener true
        }
        tvMemoCancel.setOnClickListener {
            cancelMode()
        }
        // Select-all gives the adapter the data list itself; clearing gives it a new empty list.
        tvMemoSelect.setOnClickListener {
            if (cardAllSelect){
                cardAllSelect = false
                tvMemoSelect.text = "全选"
                adapter?.selectData = ArrayList()
            } else {
                cardAllSelect = true
                tvMemoSelect.text = "全不选"
                adapter?.selectData = data
            }
        }
        refreshMemo()
    }

    override fun onResume() {
        super.onResume()
        if(isNeedRefresh){
            isNeedRefresh = false
            refreshMemo()
        }
    }
    
    /**
     * Also part of the view contract, so it can be triggered from outside as well as by
     * pull-to-refresh. Load-more is enabled again here because setMemoList turns it off after an
     * empty page.
     */
    override fun refreshMemo(){
        page = 0
        data.clear()
        swipeRefreshLayout.setEnableLoadMore(true)
        adapter?.setNewInstance(data)
        presenter?.getMomeList(page)
    }
    
    /**
     * The page number moves forward before the request, so setMemoList sees a non-zero page and
     * appends.
     */
    private fun loadMemoData(){
        page++
        presenter?.getMomeList(page)
    }

    /**
     * Undoes everything itemLongClick set: refresh is allowed again, the normal bar returns, and
     * the select-all button is reset to its "全选" state.
     */
    private fun cancelMode(){
        swipeRefreshLayout.setEnableRefresh(true)
        isMultiMode = false
        rlMemoMode.visibility = View.GONE
        rlMemoBar.visibility = View.VISIBLE
        llDeskMemoMore.visibility = View.GONE
        cardAllSelect = false
        tvMemoSelect.text = "全选"
        adapter?.setMulitMode(false)
    }

    /**
     * Pull-to-refresh is off while selecting, since a refresh would clear the list under the
     * selection. The pressed card is selected at once through itemClick.
     */
    private fun itemLongClick(position:Int){
        swipeRefreshLayout.setEnableRefresh(false)
        isMultiMode = true
        rlMemoMode.visibility = View.VISIBLE
        rlMemoBar.visibility = View.GONE
        llDeskMemoMore.visibility = View.VISIBLE
        adapter?.setMulitMode(true)
        itemClick(position)
    }

    /**
     * In multi mode the card is handed to the adapter's selection; otherwise the memo opens in the
     * editor with type 1 and its id.
     */
    private fun itemClick(position:Int){
        if(isMultiMode){
            adapter?.addSelectCard(data[position])
        }else{
            ARouter.getInstance().build("/note/EditNoteActivity")
                .withInt("type",1)
                .withLong("memoId",data[position].id)
                .navigation()
        }
    }

    /**
     * Both refresh and load-more indicators are stopped first, whichever one started the request.
     * On page 0 an empty or null result shows the empty placeholder and disables load-more; a
     * filled result becomes the new data list. On a later page, for example page 2 returning
     * nothing, load-more is disabled; otherwise the items are appended and the adapter is told to
     * redraw.
     */
    override fun setMemoList(list:List<Memo>?){
        swipeRefreshLayout.finishRefresh()
        swipeRefreshLayout.finishLoadMore()
        if(0==page){
            if(null==list || list.size==0){
                llDeskMemoSpace.visibility = View.VISIBLE
                swipeRefreshLayout.setEnableLoadMore(false)
            } else{
                llDeskMemoSpace.visibility = View.GONE
                // Reassigning data keeps it the same object as the adapter's list, so later
                // appends on load-more reach the adapter.
                data = list as MutableList<Memo>
                adapter?.setNewInstance(list)
            }
        }else{
            if(null==list || list.size==0){
                swipeRefreshLayout.setEnableLoadMore(false)
            }else{
                data.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The four bottom-bar buttons pass codes 1 to 4 to functiionClick: edit, share, delete,
     * complete.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvDeskDate -> {
                showCalendarPopup()
            }
            R.id.rlDeskMemoLocal -> {
                ARouter.getInstance().build("/note/LocalNoteActivity").navigation()
            }
            R.id.rlDeskMemoCompleted -> {
                ARouter.getInstance().build("/note/CompleteNoteActivity").navigation()
            }
            // The add button and the empty placeholder both open the editor with type 0 and flag a
            // reload for onResume.
            R.id.rlDeskMemoAdd -> {
                isNeedRefresh = true
                ARouter.getInstance().build("/note/EditNoteActivity")
                    .withInt("type",0)
                    .navigation()
            }
            R.id.llDeskMemoSpace -> {
                isNeedRefresh = true
                ARouter.getInstance().build("/note/EditNoteActivity")
                    .withInt("type",0)
                    .navigation()
            }
            
            R.id.tvMemoEdit -> {functiionClick(1)}
            R.id.tvMemoShare -> {functiionClick(2)}
            R.id.tvMemoDelete -> {functiionClick(3)}
            R.id.tvMemoComplete -> {functiionClick(4)}
        }
    }

    /**
     * Any earlier popup is dismissed and dropped first, so only one calendar is ever shown; a tap
     * inside it closes it. If mContext is null no popup is built and the safe call skips showing.
     */
    private fun showCalendarPopup() {
        calendarPopupWindow?.dismiss()
        calendarPopupWindow = null
        mContext?.let {
            calendarPopupWindow = CalendarPopupWindow(
                it,
                object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        calendarPopupWindow?.dismiss()
                    }
                })
        }
        calendarPopupWindow?.showAtLocation(
            tvDeskDate,
            Gravity.BOTTOM, 0, 0
        )
    }
    
    /**
     * Stores the position for the reminder path, since setRemindTime reads selectPosition rather
     * than taking a position.
     */
    private fun showNoteMore(position:Int,view:View){
        selectPosition = position
        morePopupWindow?.dismiss()
        morePopupWindow = null
        mContext?.let {
            morePopupWindow = NotePopupWindow(
                it,
                object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        morePopupWindow?.dismiss()
                        when (v.id) {
                            // The five options map to: complete, edit, delete, reminder, and share
                            // to contacts with one numeric memo id.
                            R.id.select_one_ll -> {
                                presenter?.resultMemo(data[position].id)
                            }

                            R.id.select_two_ll -> {
                                ARouter.getInstance().build("/note/EditNoteActivity")
                                    .withInt("type",1)
                                    .withLong("memoId",data[position].id)
                                    .navigation()
                            }

                            R.id.select_three_ll -> {
                                presenter?.deleteMemo(data[position].id)
                            }

                            R.id.select_four_ll -> {
                                showRemaindPopup(view)
                            }

                            R.id.select_five_ll -> {
                                ARouter.getInstance().build("/user/SelectContactsActivity")
                                    .withInt("type",2)
                                    .withLong("memoId",data[position].id)
                                    .navigation()
                            }
                        }
                    }
                })
        }
        morePopupWindow?.show(view)
    }

    /**
     * The static listener is set before any choice so the custom date-time dialog can call back
     * setSelectTime.
     */
    private fun showRemaindPopup(view: View){
        CustDateTimePickerDialog.mListener = this
        remaindPopup?.dismiss()
        remaindPopup = null
        mContext?.let {
            remaindPopup = RemaindSelectPopup(
                it, object : OnItemClickListener2 {
                    override fun setOnItemClick(v: View) {}
                    // Index 0 is 21:00 today, 1 is 09:00 tomorrow, 2 is 09:00 seven days on, 3
                    // opens the custom picker. Calendar.add rolls over months, so adding 7 days on
                    // the 28th of a 30-day month gives the 5th of the next month.
                    override fun setOnClick(index: Int) {
                        when (index) {
                            0 -> {
                                val c = Calendar.getInstance()
                                c.set(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DATE], 21, 0)
                                setRemindTime(c)
                            }
                            1 -> {
                                val c = Calendar.getInstance()
                                c.timeInMillis = System.currentTimeMillis()
                                c.add(Calendar.DATE, 1)
                                c.set(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DATE], 9, 0)
                                setRemindTime(c)
                            }
                            2 -> {
                                val c = Calendar.getInstance()
                                c.timeInMillis = System.currentTimeMillis()
                                c.add(Calendar.DATE, 7)
                                c.set(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DATE], 9, 0)
                                setRemindTime(c)
                            }
                            3 -> {
                                // The dialog is shown through the child fragment manager, so it
                                // belongs to this fragment.
                                val cdp = CustDateTimePickerDialog()
                                val ft = childFragmentManager.beginTransaction()
                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                cdp.show(ft, "date")
                            }
                        }
                        // The popup is closed after every index, including the one that opens the
                        // picker.
                        remaindPopup?.dismiss()
                        remaindPopup = null
                    }
                }
            )
            remaindPopup?.let {
                // BasePopup 3 sets the window's soft input mode through this: false gives mode 1
                // (PopupWindow.INPUT_METHOD_NEEDED)
                it.setKeyboardAdaptive(false)
                it.setPopupGravity(Gravity.TOP)
                it.showPopupWindow(view)
            }
        }
        
    }
    
    /**
     * Only a positive time is saved; the memo at selectPosition gets the timestamp and an empty
     * title before it is passed to the presenter.
     */
    fun setRemindTime(calendar: Calendar){
        val time = calendar.timeInMillis
        if(time>0){
            val mome = data[selectPosition]
            mome.remindTimestamp = time
            mome.title = ""
            presenter?.saveMemo(mome)
        }
    }
    
    //内部确定时间的接口
    override fun setSelectTime(calendar: Calendar) {
        // Clearing the static listener drops the dialog's hold on this fragment once a time is
        // picked.
        CustDateTimePickerDialog.mListener = null
        setRemindTime(calendar)
    }

    //多选的接口
    override fun setCount(count: Int) {
        if(count>0){
            // With a count of 0 the title goes back to the default multi-select label.
            tvMemoTitle.text = "已选择 $count 个"
        }else{
            tvMemoTitle.text = "多选整理"
        }
    }

    /**
     * Does nothing but show a toast when nothing is selected. Edit opens only the first selected
     * memo. Share joins the ids with trailing commas, so ids 5 and 9 become "5,9,", and passes
     * them as a string. Delete and complete pass the whole selection to the presenter.
     */
    fun functiionClick(type:Int){
        val ds = adapter?.selectData
        if(null==ds || ds.size==0){
            showToast("你还没有选择！")
            return
        }
        when(type){
            //编辑
            1->{
                ARouter.getInstance().build("/note/EditNoteActivity")
                    .withInt("type",1)
                    .withLong("memoId",ds[0].id)
                    .navigation()
            }
            //分享
            2-> {
                var id = ""
                ds.forEach {
                    id += "${it.id},"
                }
                ARouter.getInstance().build("/user/SelectContactsActivity")
                    .withInt("type",2)
                    .withString("memoId",id)
                    .navigation()
            }
            //删除
            3->{presenter?.deleteMemo(ds)}
            //完成
            4->{presenter?.resultMemo(ds)}
        }
        // Every action leaves multi-select mode, so the list returns to normal browsing.
        cancelMode()
    }
}

/*
 * Shows a month calendar in a popup and marks each day that has memos with one coloured scheme per
 * memo. Building the popup loads the memos for the current month; every later month change,
 * whether from swiping or from the left and right arrows, loads that month again and redraws the
 * title. formatTime turns a year, month and day count into yyyyMMdd range strings, searchMemo
 * fetches memos for that range, and getSchemeCalendar builds the marked day objects handed to the
 * CalendarView. Tapping above the views_pop area closes the popup.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.utils.PopupLocationUtils
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.data.model.note.MemoModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.haibin.calendarview.CalendarUtil
import com.haibin.calendarview.CalendarView

import java.util.Calendar

/**
 * 笔记的日历弹窗
 */
class CalendarPopupWindow(private val mContext: Context, lisenter: OnItemClickListener) : PopupWindow(mContext),
        View.OnClickListener {

    /**
     * Read once at construction, so every search made by this popup uses the same user id.
     */
    private val uid = SpMyInfo.getUid()
    private lateinit var mContentView: View
    private var mListener: OnItemClickListener? = lisenter
    private lateinit var calendarView: CalendarView
    private var memoModel: MemoModel? = MemoModel()

    private lateinit var rlCalenderLeft: RelativeLayout
    private lateinit var rlCalenderRight: RelativeLayout
    private lateinit var tvCalenderTitle: TextView

    init {
        init()
    }

    /**
     * Called from the init block, so the views below are bound before any listener or search uses
     * them.
     */
    private fun init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_calendar, null)
        calendarView = mContentView.findViewById(R.id.calendarView)
        rlCalenderLeft = mContentView.findViewById(R.id.rlCalenderLeft)
        rlCalenderRight = mContentView.findViewById(R.id.rlCalenderRight)
        tvCalenderTitle = mContentView.findViewById(R.id.tvCalenderTitle)
        // The day count becomes the last day of the search range, so the first query covers the
        // whole current month.
        val monthDayCount: Int =
                CalendarUtil.getMonthDaysCount(calendarView.curYear, calendarView.curMonth)
        //初始获得当前月的daylist
        formatTime(calendarView.curYear, calendarView.curMonth, monthDayCount)
        // Each month change starts a new search for that month's full range and updates the title
        // to match.
        calendarView.setOnMonthChangeListener { year, month ->
            //获得点击的日历月的daylist
            val count = CalendarUtil.getMonthDaysCount(year, month)
            formatTime(year, month, count)
            tvCalenderTitle.text = "$year 年 $month 月"
        }
        tvCalenderTitle.text = "${calendarView.curYear} 年 ${calendarView.curMonth} 月"

        // The arrows only scroll the calendar; the month change listener above does the reloading.
        rlCalenderLeft.setOnClickListener {
            calendarView.scrollToPre()
        }

        rlCalenderRight.setOnClickListener {
            calendarView.scrollToNext()
        }
        setPopupWindow()
    }

    /**
     * Builds the range by appending to the year digits: month 3 with 31 days appends 0301 and
     * 0331. Months below 10 get a leading zero so both strings stay eight characters. The day
     * needs no padding because a month always has at least 28 days.
     */
    private fun formatTime(year: Int, month: Int, day: Int) {
        var startDate = year.toString()
        var endDate = year.toString()
        if (month < 10) {
            startDate += "0${month}01"
            endDate += "0${month}"
        } else {
            startDate += month.toString() + "01"
            endDate += month.toString()
        }
        endDate += day.toString()
        //搜索
        searchMemo(startDate, endDate)
    }


    /**
     * Sets the popup to full width and focusable, with a transparent background, then adds the
     * tap-to-close handling on the content view.
     */
    private fun setPopupWindow() {
        this.contentView = mContentView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        val dw = ColorDrawable(Color.TRANSPARENT)
        this.setBackgroundDrawable(dw)
        // Closes the popup only when the finger lifts above the top of views_pop. Returning true
        // consumes every touch on the content view.
        mContentView.setOnTouchListener { _, event ->
            val height = mContentView.findViewById<View>(R.id.views_pop).top

            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }

            }
            return@setOnTouchListener true
        }

    }

    /**
     * The x position from PopupLocationUtils is shifted 20 pixels left before the popup is placed.
     */
    fun show(view: View) {
        val location = PopupLocationUtils.calculatePopWindowPos(view, mContentView)
        showAtLocation(view, Gravity.START or Gravity.TOP, location[0] - 20, location[1])
    }

    /**
     * Passes the clicked view to the item click listener given at construction, if there is one.
     */
    override fun onClick(v: View?) {
        if (this.mListener != null) {
            this.mListener!!.setOnItemClick(v!!)
        }
    }

    /**
     * Errors are ignored, and a null result leaves the calendar as it is. An empty list adds an
     * empty map.
     */
    private fun searchMemo(startDate: String, endDate: String) {
        memoModel?.searchMemoList(uid, startDate, endDate, object : OnResultLisenter<List<Memo>> {
            override fun error(code: Int, msg: String?) {
            }

            override fun success(t: List<Memo>?) {
                if (t == null) {
                    return
                }
                // Set from each memo in turn, so every marked day takes the year and month of the
                // last memo processed.
                var startYear = 0
                var startMonth = 0
                val map: MutableMap<String, com.haibin.calendarview.Calendar> = mutableMapOf()
                val mutMap = mutableMapOf<Int, MutableList<com.haibin.calendarview.Calendar.Scheme>>()
                t.forEach {
                    val time = it.endTime
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = time
                    startYear = calendar.get(Calendar.YEAR)
                    startMonth = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)

                    //1、先判断mutMap中是否存在
                    val colorId = when (it.bgColor) {
                        1 -> R.color.color_3
                        2 -> R.color.color_5
                        3 -> R.color.color_6
                        4 -> R.color.color_2
                        5 -> R.color.color_4
                        else -> R.color.color_3
                    }
                    val scheme = com.haibin.calendarview.Calendar.Scheme(1, mContext.resources.getColor(colorId), "")
                    //存在则取出直接
                    if (mutMap.containsKey(day)) {
                        mutMap[day]?.add(scheme)
                    } else {
                        val items = mutableListOf<com.haibin.calendarview.Calendar.Scheme>()
                        items.add(scheme)
                        mutMap[day] = items
                    }
                }
                // Builds one marked Calendar per day and keys it by that Calendar's toString,
                // which is the form addSchemeDate expects in its map.
                mutMap.forEach {
                    map[getSchemeCalendar(startYear, startMonth, it.key, mContext.resources.getColor(R.color.color_3), it.value).toString()] =
                            getSchemeCalendar(
                                    startYear,
                                    startMonth,
                                    it.key,
                                    mContext.resources.getColor(R.color.color_3),
                                    it.value
                            )
                }
                Log.i("--map--", "${map.size}-----")
                calendarView.addSchemeDate(map)

            }
        })
    }

    /**
     * The scheme colour is always color_3 here, and the per-memo colours travel in the schemes
     * list.
     */
    private fun getSchemeCalendar(
            year: Int,
            month: Int,
            day: Int,
            color: Int,
            schemes: MutableList<com.haibin.calendarview.Calendar.Scheme>
    ): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color    //如果单独标记颜色、则会使用这个颜色
        calendar.schemes = schemes
        return calendar
    }


}

/*
 * A dialog with a tab bar that swaps date, time and optionally repeat picker fragments inside
 * R.id.frameLayout. Confirming merges the date fragment's calendar with the time fragment's hour
 * and minute and passes the result to the shared mListener. The "type" argument decides whether
 * the repeat tab stays. The child fragments are created together with the dialog and switched by
 * hide and show rather than replaced, so their selections last while the dialog is open.
 */
package com.evnero.geomfrog.common.widget.calendar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evnero.geomfrog.base.lisenter.OnDateTimePickerLisenter
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.fragment.DatePickFragment
import com.evnero.geomfrog.common.fragment.RemaindRepeatPickFragment
import com.evnero.geomfrog.common.fragment.TimePickFragment
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import kotlin.properties.Delegates

class CustDateTimePickerDialog : DialogFragment() {
    /**
     * Set in onCreateView. Reading one earlier throws from the notNull delegate.
     */
    private var mContentView: View by Delegates.notNull()
    private var mTabLayout: TabLayout by Delegates.notNull()
    private var cancelTv: TextView by Delegates.notNull()
    private var resultTv: TextView by Delegates.notNull()
    private var tiCustDateTimeRepeat: TabItem by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()

    private var fm: FragmentManager? = null
    private var ft: FragmentTransaction? = null

    //选择类型：0 仅日期、时间选择；其他值另加重复选择
    private var selectTimeType = 0
    /**
     * Created with the dialog but added to the container only when its tab is first shown, except
     * the date fragment, which onCreateView adds.
     */
    private val dateFragment = DatePickFragment()
    private val timeFrament = TimePickFragment()
    val repeatFragment = RemaindRepeatPickFragment()

    /**
     * Starts as the date fragment's calendar and is re-read from it on confirm.
     */
    private var calendar = dateFragment.calendar

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance of this dialog, and the last
         * assigned listener receives results from any of them.
         */
        var mListener: OnDateTimePickerLisenter? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(R.layout.dialog_cust_date_time_picker, null)
        mTabLayout = mContentView.findViewById(R.id.tabLayout)
        cancelTv = mContentView.findViewById(R.id.cancelTv)
        resultTv = mContentView.findViewById(R.id.resultTv)

        // Missing arguments give 0. For type 0, tab 2 is then removed, leaving only date at index
        // 0 and time at index 1.
        selectTimeType = arguments?.getInt("type", 0) ?: 0

        //为0时去掉重复选择按钮
        if (selectTimeType == 0) mTabLayout.removeTabAt(2)

        //加载fragment
        fm = childFragmentManager
        // Only the date fragment is added here, so it is visible as soon as the dialog opens.
        ft = fm?.beginTransaction()
        ft?.add(R.id.frameLayout, dateFragment)
        ft?.commit()

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to the date page.
                selectFragment(tab?.position ?: 0)
            }
        })

        cancelTv.setOnClickListener {
            dismiss()
        }

        resultTv.setOnClickListener {
            // Only hour of day and minute are overwritten, and seconds and milliseconds keep
            // whatever the calendar held. For example, day 5 picked with time 9 and 30 gives day 5
            // at 09:30.
            calendar = dateFragment.calendar
            val hour = timeFrament.selectHour
            val min = timeFrament.selectMinute
            calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], hour, min)
            /*日历表示时间*/
            mListener?.setSelectTime(calendar)
            // The result is handed over before dismissing. With no listener set, the dialog simply
            // closes.
            this.dismiss();
        }


        return mContentView
    }

    /**
     * Each call opens a fresh transaction that hides the other pickers and shows the chosen one.
     * With selectTimeType 0 the repeat tab was removed, so index 2 is not reached from the tabs.
     */
    private fun selectFragment(index: Int) {
        ft = null
        ft = fm?.beginTransaction()

        when (index) {
            0 -> {
                ft?.hide(timeFrament)
                if (selectTimeType != 0) ft?.hide(repeatFragment)
                if (dateFragment.isAdded) {
                    ft?.show(dateFragment)
                } else {
                    // The add and show happen in the same transaction, so the first visit to a tab
                    // both attaches and displays the picker.
                    ft?.add(R.id.frameLayout, dateFragment)?.show(dateFragment)
                }
                ft?.commit()
            }
            1 -> {
                ft?.hide(dateFragment)
                if (selectTimeType != 0) ft?.hide(repeatFragment)
                if (timeFrament.isAdded) {
                    ft?.show(timeFrament)
                } else {
                    ft?.add(R.id.frameLayout, timeFrament)?.show(timeFrament)
                }
                ft?.commit()
            }
            2 -> {
                ft?.hide(dateFragment)
                ft?.hide(timeFrament)
                if (repeatFragment.isAdded) {
                    ft?.show(repeatFragment)
                } else {
                    ft?.add(R.id.frameLayout, repeatFragment)?.show(repeatFragment)
                }
                ft?.commit()
            }
        }
    }

    /**
     * Before confirm, this is the calendar taken from the date fragment at construction. It
     * reflects the picked time only after resultTv was clicked.
     */
    fun getSelectResult(): Calendar {
        return calendar
    }

}

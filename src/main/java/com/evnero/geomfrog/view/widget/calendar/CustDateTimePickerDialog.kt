/*
 * Shows a dialog with a date, a time and an optional repeat page, each on its own tab backed by a
 * child fragment, and reports the combined choice through a listener held in the companion object.
 * onCreateView builds the view, drops the third tab when the "type" argument is 0 and puts the
 * date fragment in the frame. Tab changes go to selectFragment, which hides the other pages and
 * shows the chosen one, adding it on first use. Confirming merges the date and the time into one
 * Calendar, passes it with a repeat value to mListener and dismisses.
 */
package com.evnero.geomfrog.view.widget.calendar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnDateTimePickerLisenter
import com.evnero.geomfrog.view.ui.memo.calendar.DatePickFragment
import com.evnero.geomfrog.view.ui.memo.calendar.RemaindRepeatPickFragment
import com.evnero.geomfrog.view.ui.memo.calendar.TimePickFragment
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import kotlin.properties.Delegates

class CustDateTimePickerDialog : DialogFragment() {

    companion object{
        /**
         * Kept in the companion, so every instance shares it and it must be set before confirming;
         * if it is null, confirming only dismisses.
         */
        var mListener : OnDateTimePickerLisenter? = null

    }

    private var mContext : Context by Delegates.notNull()
    private var mTabLayout : TabLayout by Delegates.notNull()
    private var mContentView : View by Delegates.notNull()
    private  val dateFragment = DatePickFragment()
    private val timeFrament = TimePickFragment()
    private var fm : FragmentManager? = null
    private var ft : FragmentTransaction? = null
    /**
     * Starts as the date fragment's calendar and is read from it again on confirm; getSelectResult
     * returns this field.
     */
    private var calendar = dateFragment.calendar
    private var cancelTv : TextView by Delegates.notNull()
    private var resultTv : TextView by Delegates.notNull()

    private  val repeatFragment = RemaindRepeatPickFragment()
    /**
     * Read from the "type" argument and falls back to 0 when there are no arguments or no such
     * key.
     */
    private var selectTimeType  = 0
    private var tiCustDateTimeRepeat : TabItem by Delegates.notNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(R.layout.dialog_cust_date_time_picker,null)
        mTabLayout = mContentView.findViewById(R.id.tabLayout)
        cancelTv = mContentView.findViewById(R.id.cancelTv)
        resultTv = mContentView.findViewById(R.id.resultTv)
        selectTimeType = arguments?.getInt("type",0)?:0
        // type 0 has no repeat tab
        if(selectTimeType == 0){
            // With the repeat tab removed only positions 0 and 1 remain, so repeatFragment is
            // never added; that is why selectFragment skips hiding it when the type is 0.
            mTabLayout.removeTabAt(2)
        }

        fm = childFragmentManager
        ft = fm?.beginTransaction()
        // Clears any child fragments already in the manager, so the date page starts alone in the
        // frame.
        fm?.fragments?.forEach { ft?.remove(it) }
        ft?.add(R.id.frameLayout,dateFragment)
        ft?.commit()
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectFragment(tab?.position?:0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }


        })

        cancelTv.setOnClickListener {
            dismiss()
        }

        resultTv.setOnClickListener {
            calendar = dateFragment.calendar
            val hourOfDay = timeFrament.selectHour
            val minute = timeFrament.selectMinute
            // Keeps the year, month and day from the date page and replaces only the hour and
            // minute; for example, picking 9 and 30 moves the chosen day to 09:30.
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),hourOfDay,minute)
            if(selectTimeType==0){
                // Type 0 has no repeat page, so a repeat value of 0 is sent.
                mListener?.setSelectTime(calendar,0)
            }else{
                mListener?.setSelectTime(calendar,repeatFragment.repeatTime)
            }
            dismiss()
        }
        return mContentView
    }

    /**
     * Starts a new transaction on every call, because a committed transaction cannot be reused.
     * Position 0 is the date page, 1 the time page and 2 the repeat page; any other position
     * commits nothing.
     */
    private fun selectFragment(position: Int){
        ft = null
        ft = fm?.beginTransaction()
        when(position){
            0->{
                ft?.hide(timeFrament)
                if(selectTimeType!=0){
                    ft?.hide(repeatFragment)
                }
                if(dateFragment.isAdded){
                    ft?.show(dateFragment)
                }else{
                    // The first visit to a page adds it to the frame; later visits only show it,
                    // so its state is kept.
                    ft?.add(R.id.frameLayout,dateFragment)?.show(dateFragment)
                }
                ft?.commit()
            }
            1->{
                ft?.hide(dateFragment)
                if(selectTimeType!=0){
                    ft?.hide(repeatFragment)
                }
                if(timeFrament.isAdded){
                    ft?.show(timeFrament)
                }else{
                    ft?.add(R.id.frameLayout,timeFrament)?.show(timeFrament)
                }
                ft?.commit()
            }
            2->{
                ft?.hide(dateFragment)
                ft?.hide(timeFrament)
                if(repeatFragment.isAdded){
                    ft?.show(repeatFragment)
                }else{
                    ft?.add(R.id.frameLayout,repeatFragment)?.show(repeatFragment)
                }
                ft?.commit()
            }
        }
    }

    /**
     * Before confirm, this is the calendar taken at construction, without the chosen hour and
     * minute.
     */
    public fun getSelectResult() : Calendar{
        return calendar
    }


}

/*
 * Shows a popup where the user picks one of seven options by tapping rows, and marks the choice
 * with a single green check. The constructor inflates the layout, binds every row, icon and
 * button, and registers the popup as their click listener. It then draws the starting choice. Row
 * taps only move the check and update selectIndex. Ok hands the clicked view to the listener and
 * closes the popup, while Cancel just closes it.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates.notNull

import razerdp.basepopup.BasePopupWindow

/**
 * selectIndex holds the 1-based number of the checked row. Callers can read it after Ok, since the
 * listener is not passed the index.
 */
class LeaveTypePopup(context: Context, var selectIndex: Int, mListener: OnItemClickListener) : BasePopupWindow(context),
    View.OnClickListener {
    /**
     * The notNull delegates throw IllegalStateException if read before init assigns them. Every
     * view field is assigned there before any click or selectTypeItem call can read it.
     */
    private var llOne: LinearLayout by notNull()
    private var llTwo: LinearLayout by notNull()
    private var llThree: LinearLayout by notNull()
    private var llFour: LinearLayout by notNull()
    private var llFive: LinearLayout by notNull()
    private var llSix: LinearLayout by notNull()
    private var llSeven: LinearLayout by notNull()

    private var ivOne: ImageView by notNull()
    private var ivTwo: ImageView by notNull()
    private var ivThree: ImageView by notNull()
    private var ivFour: ImageView by notNull()
    private var ivFive: ImageView by notNull()
    private var ivSix: ImageView by notNull()
    private var ivSeven: ImageView by notNull()

    private var tvPopupOk: TextView by notNull()
    private var tvPopupCancel: TextView by notNull()

    /**
     * This is nullable, so a popup built without a usable listener still closes on Ok through the
     * null-safe call.
     */
    private var mListener: OnItemClickListener? = null

    init {
        this.mListener = mListener

        // The findViewById lookups below search this inflated layout, so the content view has to
        // be set first.
        setContentView(createPopupById(R.layout.popup_leave_type))
        llOne = findViewById(R.id.llPopupOne)
        llTwo = findViewById(R.id.llPopupTwo)
        llThree = findViewById(R.id.llPopupThree)
        llFour = findViewById(R.id.llPopupFour)
        llFive = findViewById(R.id.llPopupFive)
        llSix = findViewById(R.id.llPopupSix)
        llSeven = findViewById(R.id.llPopupSeven)

        ivOne = findViewById(R.id.ivPopupOne)
        ivTwo = findViewById(R.id.ivPopupTwo)
        ivThree = findViewById(R.id.ivPopupThree)
        ivFour = findViewById(R.id.ivPopupFour)
        ivFive = findViewById(R.id.ivPopupFive)
        ivSix = findViewById(R.id.ivPopupSix)
        ivSeven = findViewById(R.id.ivPopupSeven)

        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        tvPopupOk = findViewById(R.id.tvPopupOk)

        // Here this is the popup itself, which implements View.OnClickListener, so all nine views
        // report to onClick.
        with(this) {
            llOne.setOnClickListener(this)
            llTwo.setOnClickListener(this)
            llThree.setOnClickListener(this)
            llFour.setOnClickListener(this)
            llFive.setOnClickListener(this)
            llSix.setOnClickListener(this)
            llSeven.setOnClickListener(this)
            tvPopupCancel.setOnClickListener(this)
            tvPopupOk.setOnClickListener(this)
        }

        // This draws the caller's initial choice. A value outside 1..7, such as 0, leaves every
        // icon white.
        selectTypeItem(selectIndex)
    }

    /**
     * Taps on a row do not notify the listener. After Cancel, selectIndex still holds the last row
     * tapped.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.llPopupOne -> {
                selectTypeItem(1)
            }
            R.id.llPopupTwo -> {
                selectTypeItem(2)
            }
            R.id.llPopupThree -> {
                selectTypeItem(3)
            }
            R.id.llPopupFour -> {
                selectTypeItem(4)
            }
            R.id.llPopupFive -> {
                selectTypeItem(5)
            }
            R.id.llPopupSix -> {
                selectTypeItem(6)
            }
            R.id.llPopupSeven -> {
                selectTypeItem(7)
            }

            R.id.tvPopupCancel -> {
                dismiss()
            }
            R.id.tvPopupOk -> {
                // The argument is the Ok TextView, not the chosen row, so the receiver has to read
                // selectIndex.
                mListener?.setOnItemClick(p0)
                dismiss()
            }
        }
    }

    /**
     * Clearing all seven icons before setting one keeps at most one checked. For example,
     * selectTypeItem(3) stores 3 and turns only ivThree green. With index 9, the 9 is stored but
     * every icon stays white.
     */
    private fun selectTypeItem(index: Int) {
        selectIndex = index
        ivOne.setImageResource(R.mipmap.ic_cbx_round_white)
        ivTwo.setImageResource(R.mipmap.ic_cbx_round_white)
        ivThree.setImageResource(R.mipmap.ic_cbx_round_white)
        ivFour.setImageResource(R.mipmap.ic_cbx_round_white)
        ivFive.setImageResource(R.mipmap.ic_cbx_round_white)
        ivSix.setImageResource(R.mipmap.ic_cbx_round_white)
        ivSeven.setImageResource(R.mipmap.ic_cbx_round_white)
        when (index) {
            1 -> {
                ivOne.setImageResource(R.mipmap.ic_cbx_round_green)
            }
            2 -> {
                ivTwo.setImageResource(R.mipmap.ic_cbx_round_green)
            }
            3 -> {
                ivThree.setImageResource(R.mipmap.ic_cbx_round_green)
            }
            4 -> {
                ivFour.setImageResource(R.mipmap.ic_cbx_round_green)
            }
            5 -> {
                ivFive.setImageResource(R.mipmap.ic_cbx_round_green)
            }
            6 -> {
                ivSix.setImageResource(R.mipmap.ic_cbx_round_green)
            }
            7 -> {
                ivSeven.setImageResource(R.mipmap.ic_cbx_round_green)
            }
        }
    }
}

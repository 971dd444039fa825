/*
 * Shows a long-press menu of card actions and passes each tapped row to the supplied listener. The
 * constructor inflates the layout, binds seven action rows and an arrow image, and registers
 * itself as the click handler for the rows. It then hides rows based on isSubscribed, isTeam and
 * identity, with isSubscribed checked first. onPopupLayout is called by the popup library when it
 * places the window, and it slides the arrow so that it points at the anchor.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

import timber.log.Timber

class CardLongMorePopup(context: Context, isTeam: Boolean, identity: Int, isSubscribed: Boolean, mListener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    private var mListener: OnItemClickListener?
    private var moveLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()
    private var shareLl: LinearLayout by Delegates.notNull()
    private var selectLl: LinearLayout by Delegates.notNull()
    private var copyLl: LinearLayout by Delegates.notNull()
    private var downLl: LinearLayout by Delegates.notNull()
    private var collectLl: LinearLayout by Delegates.notNull()
    private var mIvArrow: ImageView by Delegates.notNull()

    init {
        this.mListener = mListener
        setContentView(createPopupById(R.layout.popup_card_long_more))
        moveLl = findViewById(R.id.llPopupMove)
        deleteLl = findViewById(R.id.llPopupDelete)
        shareLl = findViewById(R.id.llPopupShare)
        selectLl = findViewById(R.id.llPopupSelect)
        copyLl = findViewById(R.id.llPopupCopy)
        downLl = findViewById(R.id.llPopupDown)
        collectLl = findViewById(R.id.llPopupCollect)
        mIvArrow = findViewById(R.id.iv_arrow)
        moveLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)
        shareLl.setOnClickListener(this)
        selectLl.setOnClickListener(this)
        copyLl.setOnClickListener(this)
        downLl.setOnClickListener(this)
        collectLl.setOnClickListener(this)
        downLl.visibility = View.VISIBLE

        // Subscribed cards take priority over team cards. Only the collect, download and select
        // rows stay visible here, because the select row is never hidden.
        if (isSubscribed){
            shareLl.visibility = View.GONE
            moveLl.visibility = View.GONE
            deleteLl.visibility = View.GONE
            copyLl.visibility = View.GONE
            collectLl.visibility = View.VISIBLE
            downLl.visibility = View.VISIBLE
        }
        else if (isTeam){
            collectLl.visibility = View.GONE
            shareLl.visibility = View.GONE
            // An identity above zero hides move and delete. An identity of zero or below keeps
            // both rows.
            if (identity>0){
                moveLl.visibility = View.GONE
                deleteLl.visibility = View.GONE
            }
        }else{
            shareLl.visibility = View.VISIBLE
            if (identity>0){
                moveLl.visibility = View.GONE
                deleteLl.visibility = View.GONE
            }
        }


    }

    override fun onClick(v: View?) {
        // A null view is ignored. The listener gets the row view itself, so it has to tell the
        // actions apart by view id.
        v?.let {
            mListener?.setOnItemClick(v)
        }
    }

    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        // The library resolves gravity for these rects first, and the arrow offset is then derived
        // from them.
        computeGravity(popupRect, anchorRect)
        val x = anchorRect.centerX()
        val x2 = popupRect.centerX()
        val w = anchorRect.width()
        val w2 = popupRect.width()
        Timber.i("-----------x=$x=====x2=$x2=======w=$w========w2=$w2" )
        // The branch depends on whether the anchor's centre is level with, left of, or right of
        // the popup's centre. Widths are halved with integer division before conversion to float,
        // so an odd width of 201 gives 100.
        when{
            // Centres match, so the arrow sits at half the popup width minus 8dp. For example, a
            // 400px popup gives 200 minus 8dp.
            x == x2-> {
                val i = (w2/2).toFloat()
                Timber.i("--------------1=${i}")

                mIvArrow.translationX = i - dipToPx(8f)
            }
            // The anchor's centre is to the left, so the offset is half the anchor's width. A 60px
            // anchor gives 30.
            x < x2 -> {
                val i = (w/2).toFloat()
                Timber.i("--------------2=${i}")
                mIvArrow.translationX = i
            }
            else ->{
                // The anchor's centre is to the right, so the arrow moves past the popup's middle
                // by the gap between centres. For example, with w2=400, x=300 and x2=200, the
                // offset is 200+100-8dp.
                val i = (w2/2 + (x-x2) - dipToPx(8f)).toFloat()
                Timber.i("--------------3=${i}")
                mIvArrow.translationX = i
            }
        }
    }
}

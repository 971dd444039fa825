/*
 * Pops up a menu of node actions through the BasePopupWindow library, with an arrow image meant to
 * point at the anchor view. The constructor inflates the layout, sends every action row's clicks
 * to onClick, and hides rows based on isTeam and identity. onClick passes the clicked view to the
 * listener unchanged. When the library lays the popup out against its anchor, onPopupLayout shifts
 * the arrow sideways by comparing the two rectangles' centers and widths.
 */
package com.evnero.geomfrog.view.widget.dialog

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

class FolderNodeMorePopup(
    context: Context,
    isTeam: Boolean,
    identity: Int,
    isSubscribed: Boolean,
    lock: Boolean,
    mListener: OnItemClickListener
) : BasePopupWindow(context), View.OnClickListener {

    private var moveLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()
    private var shareLl: LinearLayout by Delegates.notNull()
    private var setLl: LinearLayout by Delegates.notNull()
    private var mIvArrow: ImageView by Delegates.notNull()
    private var copyLl: LinearLayout by Delegates.notNull()
    private var multiLl: LinearLayout by Delegates.notNull()
    private var lockLl: LinearLayout by Delegates.notNull()
    private var unLockLl: LinearLayout by Delegates.notNull()
    private var mListener: OnItemClickListener? = null

    init {
        this.mListener = mListener

        val contentView: View =
            createPopupById(R.layout.dialog_folder_node_more)
        setContentView(contentView)


        moveLl = contentView.findViewById(R.id.llPopupMove)
        deleteLl = contentView.findViewById(R.id.llPopupDelete)
        shareLl = contentView.findViewById(R.id.llPopupShare)
        setLl = contentView.findViewById(R.id.llPopupSet)
        mIvArrow = contentView.findViewById(R.id.iv_arrow)
        copyLl = contentView.findViewById(R.id.llPopupCopy)
        multiLl = contentView.findViewById(R.id.llPopupSelect)
        lockLl = contentView.findViewById(R.id.llPopupLock)
        unLockLl = contentView.findViewById(R.id.llPopupUnLock)

        moveLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)
        shareLl.setOnClickListener(this)
        setLl.setOnClickListener(this)
        copyLl!!.setOnClickListener(this)
        multiLl!!.setOnClickListener(this)
        lockLl!!.setOnClickListener(this)
        unLockLl!!.setOnClickListener(this)




        // For a team, copy and share are hidden. Otherwise copy is shown, and an identity above 2
        // (for example 3) also hides move, delete and set. With an identity of 2 or less, those
        // rows keep their layout defaults. The lock and unlock rows are never changed here.
        if (isTeam == true) {
            copyLl!!.visibility = View.GONE
            shareLl.visibility = View.GONE

        } else {
            copyLl!!.visibility = View.VISIBLE
            if (identity > 2) {
                moveLl!!.visibility = View.GONE

                deleteLl.visibility = View.GONE

                setLl!!.visibility = View.GONE
            }
        }
        // Multi-select is made visible in every case.
        multiLl.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        if (v == null) return
        mListener?.setOnItemClick(v)
    }


    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        computeGravity(popupRect, anchorRect)
        val x: Int = anchorRect.centerX()
        val x2: Int = popupRect.centerX()
        val w: Int = anchorRect.width()
        val w2: Int = popupRect.width()
        // 根据两者中心x轴距离平移箭头
        Timber.i("-----------x=" + x + "=====x2=" + x2 + "=======w=" + w + "========w2=" + w2)
        // Centers match: the arrow moves by half the popup width minus 8dp. For example, w2=400 at
        // 3x density gives 200 − 24 = 176px.
        if (x == x2) {
            var f: Float = (w2 / 2).toFloat()
            Timber.i("--------------1=$f")
            f -= dipToPx(8f)
            mIvArrow.translationX = f
        } else if (x < x2) {
            val f = (w / 2).toFloat()
            Timber.i("--------------2=$f")
            mIvArrow.translationX = f
        } else {
            var f: Float = ((w2 / 2) + (x - x2)).toFloat()
            f -= dipToPx(8f)
            Timber.i("--------------3=$f")
            mIvArrow.translationX = f
        }
    }

}

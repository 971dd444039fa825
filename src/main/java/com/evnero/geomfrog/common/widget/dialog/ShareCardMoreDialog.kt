/*
 * Builds and immediately shows a bottom-anchored, full-width sheet with two five-column menu grids
 * and a cancel text view. The constructor stores the context and listener, then calls init. init
 * inflates the layout, gives each grid its own MenuAdapter, fills both with fixed MenuBean entries
 * and ends in setDialog, which attaches, widens and shows the dialog. A grid tap is reported to
 * the listener as the tapped bean's id through setOnClick. A tap on the cancel view is forwarded
 * as the view itself through setOnItemClick.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.adapter.MenuAdapter
import com.evnero.geomfrog.base.bean.MenuBean
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.utils.SpaceItemDecoration
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

class ShareCardMoreDialog(context: Context, listener: OnItemClickListener2) :
    Dialog(context, R.style.MyDialog),
    View.OnClickListener {
    private var mContext: Context by Delegates.notNull()
    /**
     * Declared without an initializer; the init block assigns it before init() runs, and every use
     * goes through a safe call.
     */
    private var mListener: OnItemClickListener2?
    private var mContentView: View by Delegates.notNull()
    private var cancel_tv: TextView by Delegates.notNull()
    private var space_view: View by Delegates.notNull()
    private var rvCardOperate: RecyclerView by Delegates.notNull()
    private var rvCardWork: RecyclerView by Delegates.notNull()
    private var llOne: LinearLayout by Delegates.notNull()
    /**
     * Public so callers can reach the grid adapters; both are created in init and are null only
     * before that.
     */
    var adapter: MenuAdapter? = null
    var adapter3: MenuAdapter? = null

    init {
        this.mContext = context
        this.mListener = listener
        // Must come after the two assignments above, because init() builds layout managers from
        // mContext and its item callbacks read mListener.
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_card_more, null);
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)
        space_view = mContentView.findViewById(R.id.space_view)
        rvCardOperate = mContentView.findViewById(R.id.rvCardOperate)
        rvCardWork = mContentView.findViewById(R.id.rvCardWork)
        llOne = mContentView.findViewById(R.id.llCardOne)
        cancel_tv.setOnClickListener(this)
        // Tapping the spacer closes the dialog without telling the listener, unlike cancel_tv,
        // which goes through onClick.
        space_view.setOnClickListener { dismiss() }
        val layoutManager = GridLayoutManager(mContext, 5)
        rvCardOperate.setLayoutManager(layoutManager)
        val layoutManager3 = GridLayoutManager(mContext, 5)
        rvCardWork.setLayoutManager(layoutManager3)
        adapter = MenuAdapter(ArrayList())
        rvCardOperate.adapter = adapter
        rvCardOperate.addItemDecoration(SpaceItemDecoration(1))
        adapter3 = MenuAdapter(ArrayList())
        rvCardWork.adapter = adapter3
        rvCardWork.addItemDecoration(SpaceItemDecoration(1))

        // The first argument is the id later sent to setOnClick: ids 0 and 1 go to the first grid
        // and 7 to the second, so the listener can tell all three apart even across grids.
        val menuOne0 = MenuBean(0, "\u6807\u7b7e", R.mipmap.ic_folder_sign)
        val menuOne1 = MenuBean(1, "\u4e0b\u8f7d", R.mipmap.down_ic_white)
        val menuOne2 = MenuBean(7, "\u753b\u677f", R.mipmap.ic_paint_white_board)
        val list = ArrayList<MenuBean>()
        val list3 = ArrayList<MenuBean>()
        list.add(menuOne0)
        list.add(menuOne1)
        list3.add(menuOne2)
        adapter?.setNewInstance(list)
        adapter3?.setNewInstance(list3)
        // Looks the tapped position up in the local list rather than the adapter, so tapping
        // position 1 sends id 1.
        adapter?.setOnItemClickListener { _, _, position ->
            var id = list[position].id
            mListener?.setOnClick(id)
        }
        // Same lookup for the second grid, which holds a single entry, so position 0 sends id 7.
        adapter3?.setOnItemClickListener { adapter, view, position ->
            var id = list3[position].id
            mListener?.setOnClick(id)
        }
        // Called last so the content view is fully built and its adapters filled before it is
        // attached and shown.
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        // Read only after setContentView has attached the view; the width is then forced to the
        // screen width in pixels so the sheet spans the display.
        val layoutParams = mContentView.layoutParams
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The dialog shows itself from the constructor, so creating it is enough to display it.
        show()
    }

    /**
     * Only cancel_tv registers this listener, so the view passed on is the cancel text view; a
     * null view is dropped.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

}

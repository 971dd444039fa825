/*
 * Bottom-anchored dialog that shows a five-column grid menu with two fixed entries and reports
 * choices to an OnItemClickListener2. The constructor runs init, which inflates the layout, wires
 * the views and the menu, and then calls setDialog, which sizes, positions and shows the window,
 * so creating an instance displays it at once. A menu tap passes that entry's id to setOnClick,
 * while the cancel label passes its view to setOnItemClick.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.adapter.MenuAdapter
import com.evnero.geomfrog.base.bean.MenuBean
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.utils.SpaceItemDecoration
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

class UserMoreDialog(context: Context, listener: OnItemClickListener2) :
    Dialog(context, R.style.MyDialog), View.OnClickListener {

    /**
     * Global View Object
     */
    private var mContext: Context by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var mListener: OnItemClickListener2? = null

    private var adapter: MenuAdapter? = null

    /**
     * 界面声明
     */
    private var cancel_tv: TextView by Delegates.notNull()
    private var space_view: View by Delegates.notNull()

    private var recyclerView: RecyclerView by Delegates.notNull()

    init {
        // mContext is set before init() because init and setDialog read it, and a
        // Delegates.notNull property throws if read while unassigned.
        mContext = context
        mListener = listener
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(
            R.layout.dialog_user_more,
            null
        )
        cancel_tv = mContentView.findViewById<View>(R.id.cancel_tv) as TextView
        space_view = mContentView.findViewById<View>(R.id.space_view) as View

        recyclerView = mContentView.findViewById(R.id.recyclerView)

        // The cancel label does not dismiss the dialog itself; onClick only hands the view to the
        // listener.
        cancel_tv.setOnClickListener(this)
        // Tapping the spacer area dismisses directly without notifying the listener.
        space_view.setOnClickListener {
            dismiss()
        }
        val gridLayoutManager = GridLayoutManager(mContext,5)
        recyclerView.layoutManager = gridLayoutManager
        // The adapter starts empty; the real entries are supplied below through setNewInstance.
        adapter = MenuAdapter(ArrayList<MenuBean>())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(1))

        // The first argument is the id reported to the listener, so callers branch on 3 and 4
        // rather than on grid position.
        val m2 = MenuBean(3,"退出帐号",R.mipmap.logout_black)
        val m3 = MenuBean(4,"关闭几何蛙",R.mipmap.ic_user_exit)

        val menuList = ArrayList<MenuBean>()
        menuList.add(m2)
        menuList.add(m3)
        adapter?.setNewInstance(menuList)

        // The position i indexes menuList, the same list given to the adapter, so tapping the
        // second cell reports id 4.
        adapter?.setOnItemClickListener { _, _, i ->
            val id = menuList[i].id
            mListener?.setOnClick(id)
        }
        /**
         * 设置Dialog
         */
        setDialog()
    }

    private fun setDialog() {
        // setContentView runs before the width change because the view, inflated with a null
        // parent, has no layout params until it is attached here.
        setContentView(mContentView)
        /**
         * 获取单前window的宽高
         */
        val dm = mContext.resources.displayMetrics
        mContentView.layoutParams.width = dm.widthPixels
        /**
         * 获取单前Window对象
         */
        val window = window
        if (window != null) {
            /**
             * Dialog根据gravity显示位置
             */
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        // Both Back and touches outside the content cancel the dialog.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }


    override fun onClick(v: View?) {
        // Null views are dropped, so the listener only ever receives a real view.
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }


}

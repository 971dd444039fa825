/*
 * A bottom-anchored dialog of card actions that builds and shows itself as soon as it is
 * constructed. The init block calls init(), which wires the click handlers, fills a five-column
 * grid with a single menu entry, and then calls setDialog() to attach the view, stretch it and
 * show it. A grid tap reports the tapped entry's id through setOnClick. The cancel text passes its
 * view to setOnItemClick, and the space view only dismisses.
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

//卡片更多操作选择弹窗
class CommonCardMoreDialog(
    context: Context,
    listener: OnItemClickListener2
) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    private var mContext: Context = context

    private lateinit var mContentView : View
    private lateinit var cancel_tv : TextView
    private lateinit var space_view : View
    private lateinit var recyclerView : RecyclerView
    private var adapter: MenuAdapter? = null
    private var mListener: OnItemClickListener2? = listener
    private fun init(){
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_card_more, null)
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)
        space_view = mContentView.findViewById(R.id.space_view)
        recyclerView = mContentView.findViewById(R.id.rvCardOperate)

        cancel_tv.setOnClickListener(this)
        space_view.setOnClickListener { dismiss() }

        val gridLayoutManager = GridLayoutManager(mContext,5)
        recyclerView.layoutManager = gridLayoutManager
        // The adapter starts with an empty list, which setNewInstance replaces a few lines below.
        adapter = MenuAdapter(ArrayList())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(1))

        val menu = MenuBean(1,"收藏",R.mipmap.star_space)
        val menuBeans: MutableList<MenuBean> = arrayListOf<MenuBean>()
        menuBeans.add(menu)
        adapter?.setNewInstance(menuBeans)
        // The position indexes menuBeans, the same list given to setNewInstance, so with one entry
        // position 0 yields id 1.
        adapter?.setOnItemClickListener { _, _, position ->
            val id = menuBeans[position].id
            mListener?.setOnClick(id)
        }
        setDialog()
    }

    private fun setDialog(){
        setContentView(mContentView)
        // The params are read only after setContentView, because a layout inflated without a
        // parent has none until it is attached.
        val layoutParams = mContentView.layoutParams
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        // Showing here means callers never call show() themselves.
        show()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    /**
     * This block must stay below the property declarations so that mContext and mListener are set
     * before init() reads them.
     */
    init {
        init()
    }
}

/*
 * Builds and immediately shows a full-width bottom dialog with a grid of folder actions. The init
 * block stores the context, listener and identity, then calls init. init inflates the layout,
 * hides two card rows and wires the cancel and backdrop taps. It then fills a five-column grid
 * with move and delete entries only when identity is 2 or less. setDialog attaches the view and
 * calls show. Grid taps report an entry id through setOnClick, while cancel taps pass the view to
 * setOnItemClick.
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

class InsideFolderMoreDialog(context: Context, identity: Int, listener: OnItemClickListener2) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    private lateinit var mContext: Context
    private lateinit var mContentView: View
    private lateinit var cancel_tv: TextView
    private lateinit var space_view: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var llCardOne: LinearLayout
    private lateinit var llCardThree: LinearLayout
    private var adapter: MenuAdapter? = null
    private var mListener: OnItemClickListener2? = null
    /**
     * The default of 5 is overwritten by the constructor value before init reads it.
     */
    var identity = 5

    fun getAdapter(): MenuAdapter? {
        return adapter
    }

    /**
     * Replaces only the stored reference; recyclerView keeps the adapter that init attached.
     */
    fun setAdapter(adapter: MenuAdapter?) {
        this.adapter = adapter
    }

    init {
        mContext = context
        mListener = listener
        this.identity = identity
        // Runs last because init reads identity, so constructing this dialog also displays it.
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_card_more, null)
        //初始化页面
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)
        space_view = mContentView.findViewById(R.id.space_view)
        recyclerView = mContentView.findViewById(R.id.rvFolderOperate)
        llCardOne = mContentView.findViewById(R.id.llCardOne)
        llCardThree = mContentView.findViewById(R.id.llCardThree)

        llCardOne.visibility = View.GONE
        llCardThree.visibility = View.GONE
        cancel_tv.setOnClickListener(this)
        space_view.setOnClickListener {
            dismiss()
        }

        val layoutManager = GridLayoutManager(mContext, 5)
        recyclerView.layoutManager = layoutManager
        adapter = MenuAdapter(ArrayList())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(1))
        val move = MenuBean(2, "移动", R.mipmap.move_ic_white)
        val delete = MenuBean(3, "删除", R.mipmap.delete_ic_white)

        val data = mutableListOf<MenuBean>().also {
            // With identity 3 or above the list stays empty, so the default of 5 shows no entries.
            if (identity <= 2) {
                it.add(move)
                it.add(delete)
            }
        }
        adapter?.setNewInstance(data)
        adapter?.setOnItemClickListener { _, _, position ->
            val id = data[position].id
            mListener?.setOnClick(id)
        }

        //初始化Dialog
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        val layoutParams = mContentView.layoutParams
        // Reads the params only after setContentView, because the view was inflated without a
        // parent and has none before.
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()// 显示对话框
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // The view itself is forwarded, not an id, so the listener must tell cancel taps apart by
        // view.
        mListener?.setOnItemClick(v)
    }
}

/*
 * Shows a bottom-sheet menu of file actions in a five-column grid and reports the user's choice
 * back through an OnItemClickListener2. Building the object runs the whole setup: the constructor
 * stores the context and listener, init inflates the layout and fills the menu, and setDialog
 * attaches the view and shows the dialog. Tapping a grid item passes that item's id to setOnClick.
 * Tapping the cancel text passes the view to setOnItemClick. Tapping the spacer area simply
 * dismisses.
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

/**
 * 文件更多操作弹窗
 */
class CardMoreDialog(private val identity: Int, context: Context, listener:OnItemClickListener2):
    Dialog(context, R.style.MyDialog), View.OnClickListener{

    private var recyclerView: RecyclerView by Delegates.notNull()
    private var cancel_tv: TextView by Delegates.notNull()
    private var space_view: View by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    var adapter: MenuAdapter? = null
    private var mListener: OnItemClickListener2? = null

    /**
     * Both fields must be assigned before init() runs, because init reads them and
     * Delegates.notNull properties throw IllegalStateException when read before being set.
     */
    init {
        mContext = context
        mListener = listener
        init()
    }

    private fun init() {

        //初始化基本数据
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_card_more, null)
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)
        space_view = mContentView.findViewById(R.id.space_view)

        //列表
        recyclerView = mContentView.findViewById(R.id.recyclerView)

        //初始化控件
        cancel_tv.setOnClickListener(this)
        // Only the spacer dismisses directly; the cancel text goes through onClick so the listener
        // decides what happens.
        space_view.setOnClickListener {
            dismiss()
        }

        //设置显示
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(mContext, 5)
        recyclerView.setLayoutManager(layoutManager)
        adapter = MenuAdapter(ArrayList<MenuBean>())
        recyclerView.setAdapter(adapter)
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                1,
            )
        )

        val down_menu = MenuBean(1, "下载", R.mipmap.down_ic_white)
        val copy_menu = MenuBean()
        // Only the second entry changes with identity: its id stays 2, while its label and icon
        // differ.
        if (identity == 0) {
            copy_menu.id = 2
            copy_menu.value = "复制"
            copy_menu.icon = R.mipmap.copy_ic_white
        } else {
            copy_menu.id = 2
            copy_menu.value = "收藏"
            copy_menu.icon = R.mipmap.star_space
        }
        val move_menu = MenuBean(3, "移动", R.mipmap.move_ic_white)
        val delete_menu = MenuBean(4, "删除", R.mipmap.delete_ic_white)
        val set_menu = MenuBean(5, "设为封面", R.mipmap.face_ic_white)

        val menus: MutableList<MenuBean> = ArrayList()
        menus.add(down_menu)
        menus.add(copy_menu)
        // Move, delete and set-as-cover appear only when identity is 0. For example, identity 1
        // yields [id 1, id 2], so tapping position 1 sends id 2.
        if (identity == 0) {
            menus.add(move_menu)
            menus.add(delete_menu)
            menus.add(set_menu)
        }
        adapter?.setNewInstance(menus)
        // Position indexes the same list handed to setNewInstance, so each cell maps to its own
        // MenuBean id.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val id = menus[position].id
            //回调给数据
            mListener?.setOnClick(id)
        }

        //垂直底部弹出显示
        setDialog()
    }

    /** * 设置底部显示 */
    private fun setDialog() {
        //添加布局
        setContentView(mContentView)

        //设置宽度为屏幕宽度
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels

        //设置窗体
        window?.setGravity(Gravity.BOTTOM)

        //设置进出动画
        window?.setWindowAnimations(R.style.BottomDialog_Animation)

        //标识是否可以取消
        setCancelable(true)

        //设置点击区域以外取消
        setCanceledOnTouchOutside(true)

        // Because init calls this from the constructor, creating the dialog also displays it.
        show()
    }

    /**
     * Only cancel_tv is registered with this listener, so in practice the cancel view is
     * forwarded; a null view is ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }
}

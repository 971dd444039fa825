/*
 * Builds a bottom-anchored dialog that spans the screen width and shows itself as soon as it is
 * constructed. It offers three grids of menu actions, and which actions appear depends on
 * identity, isTeam and whether the stored user id matches createrUid. The init block stores the
 * listener, then init inflates the layout, wires three five-column RecyclerViews to their
 * adapters, fills them and calls setDialog, which shows the dialog. Taps on grid items report the
 * tapped bean's id through setOnClick. The cancel text passes its own view to setOnItemClick, and
 * the spacer view dismisses the dialog.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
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
import com.evnero.geomfrog.data.sp.SpMyInfo

import kotlin.properties.Delegates

/**
 * Callers never need to call show, since construction already ends in show through init and
 * setDialog.
 */
class CardMore2Dialog(private var createrUid:Int, private var identity:Int, private var isTeam:Boolean,
                      context: Context, listener: OnItemClickListener2) : Dialog(context, R.style.MyDialog),
    View.OnClickListener {
    /**
     * These notNull delegates throw if read before init assigns them, so none may be touched
     * earlier in construction.
     */
    private var mContext: Context by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var cancel_tv:TextView by Delegates.notNull()
    private var space_view:View by Delegates.notNull()
    private var mListener:OnItemClickListener2? = null
    private var rvCardOperate:RecyclerView by Delegates.notNull()
    private var rvFolderOperate:RecyclerView by Delegates.notNull()
    private var rvCardWork:RecyclerView by Delegates.notNull()
    private var llOne: LinearLayout by Delegates.notNull()
    private var llTwo: LinearLayout by Delegates.notNull()
    /**
     * Each adapter backs one grid, in order: card actions, folder actions and the drawing-board
     * row.
     */
    var adapter: MenuAdapter?=null
    var adapter2: MenuAdapter?=null
    var adapter3: MenuAdapter?=null

    init {
        mContext = context
        mListener = listener
        init()
    }

    private fun init(){
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_card_more, null)
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)
        space_view = mContentView.findViewById(R.id.space_view)
        rvCardOperate = mContentView.findViewById(R.id.rvCardOperate)
        rvFolderOperate = mContentView.findViewById(R.id.rvFolderOperate)
        rvCardWork = mContentView.findViewById(R.id.rvCardWork)
        llOne = mContentView.findViewById(R.id.llCardOne)
        llTwo = mContentView.findViewById(R.id.llCardTwo)
        cancel_tv.setOnClickListener(this)
        space_view.setOnClickListener { dismiss() }
        // Five columns per row, so three to six items fit on a single row.
        rvCardOperate.layoutManager = GridLayoutManager(mContext,5)
        rvFolderOperate.layoutManager = GridLayoutManager(mContext,5)
        rvCardWork.layoutManager = GridLayoutManager(mContext,5)

        adapter = MenuAdapter(ArrayList())
        rvCardOperate.adapter = adapter
        rvCardOperate.addItemDecoration(SpaceItemDecoration(1))

        adapter2 = MenuAdapter(ArrayList())
        rvFolderOperate.adapter = adapter2
        rvFolderOperate.addItemDecoration(SpaceItemDecoration(1))

        adapter3 = MenuAdapter(ArrayList())
        rvCardWork.adapter = adapter3
        rvCardWork.addItemDecoration(SpaceItemDecoration(1))

        // The first argument is the id sent back through setOnClick, so callers act on the values
        // 0 to 7.
        val bean = MenuBean(0,"标签",R.mipmap.ic_folder_sign)
        val bean1 = MenuBean(1,"下载",R.mipmap.down_ic_white)
        val bean2 = MenuBean(2,"复制",R.mipmap.copy_ic_white)
        val bean3 = MenuBean(3,"编辑",R.mipmap.edit_ic_white)
        val bean4 = MenuBean(4,"设为封面",R.mipmap.face_ic_white)
        val bean5 = MenuBean(5,"移动",R.mipmap.move_ic_white)
        val bean6 = MenuBean(6,"删除",R.mipmap.delete_ic_white)
        val bean7 = MenuBean(7,"画板",R.mipmap.ic_paint_white_board)

        val list1 = ArrayList<MenuBean>()
        val list2 = ArrayList<MenuBean>()
        val list3 = ArrayList<MenuBean>()
        val uid = SpMyInfo.getUid()
        // 普通状态：有标签、删除、移动、设为封面
        Log.i("----state----",identity.toString()+"-----"+isTeam)
        // With identity 0 or a team card, the first row gets ids 0, 1 and 2 and the second row
        // gets 4, 5 and 6. Otherwise the second row is hidden, list2 stays empty and the first row
        // holds only 1 and 2.
        if(identity==0 || isTeam){
            list1.add(bean)
            list1.add(bean1)
            list1.add(bean2)
            list2.add(bean4)
            list2.add(bean5)
            list2.add(bean6)
        }else{
            //隐藏掉第二行的布局
            llTwo.visibility = View.GONE
            list1.add(bean1)
            list1.add(bean2)
        }
        // Edit is added only for the creator with a positive id. For example, createrUid 12 with
        // stored uid 12 appends id 3, while createrUid 0 never does.
        if(createrUid==uid && createrUid>0){
            list1.add(bean3)
        }

        list3.add(bean7)
        adapter?.setNewInstance(list1)
        adapter2?.setNewInstance(list2)
        adapter3?.setNewInstance(list3)

        // The lambdas index the same lists given to the adapters, so position i always matches the
        // bean shown at i.
        adapter?.setOnItemClickListener { _, _, i ->
            mListener?.setOnClick(list1[i].id)
        }
        adapter2?.setOnItemClickListener { _, _, i ->
            mListener?.setOnClick(list2[i].id)
        }
        adapter3?.setOnItemClickListener { _, _, i ->
            mListener?.setOnClick(list3[i].id)
        }

        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)

        //设置弹出框宽度为屏幕宽度
        val dm = mContext.resources.displayMetrics
        // The view was inflated with a null root, so its layoutParams exist only after
        // setContentView has attached it. This line must therefore stay after that call.
        mContentView.layoutParams.width = dm.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    /**
     * Only cancel_tv registers this handler. It does not dismiss; the listener receives the view
     * and decides what to do, and a null view is ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }
}

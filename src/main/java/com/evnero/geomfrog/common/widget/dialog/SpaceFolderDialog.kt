/*
 * Builds and immediately shows a bottom-anchored, full-width sheet with one five-column grid of
 * folder actions whose entries depend on the constructor flags. The constructor copies the
 * context, the listener and the four flags into fields, then calls init. init inflates the layout,
 * picks the MenuBean entries, binds them to a MenuAdapter and calls setDialog to attach, widen and
 * show the dialog. A grid tap is reported to the listener as the tapped bean's id through
 * setOnClick, while the cancel button only dismisses.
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

class SpaceFolderDialog(context: Context, isTop: Boolean, identity:Int,isNodeFolder:Boolean, teamFolder: Boolean,listener: OnItemClickListener2) :
    Dialog(context, R.style.MyDialog),
    View.OnClickListener {
    /**
     * Backed by a notNull delegate, so reading it before the init block assigns it throws
     * IllegalStateException.
     */
    var mContext: Context by Delegates.notNull()
    private var mListener: OnItemClickListener2?
    var mContentView: View by Delegates.notNull()
    private var cancel_btn: TextView by Delegates.notNull()
    private var recyclerView: RecyclerView by Delegates.notNull()
    /**
     * init() is a member function and cannot see the constructor parameters, so it reads these
     * fields; the init block must copy them before calling it.
     */
    private var isTop = false
    private var identity = 0
    private var isNodeFolder = false
    private var teamFolder = false

    var adapter : MenuAdapter? = null
    init {
        this.mContext = context
        this.mListener = listener
        this.isTop = isTop
        this.identity = identity
        this.isNodeFolder = isNodeFolder
        this.teamFolder = teamFolder
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_space_folder, null);
        recyclerView = mContentView.findViewById(R.id.recyclerView)
        cancel_btn = mContentView.findViewById(R.id.cancel_btn)
        // Dismisses directly rather than going through onClick, so the listener is not told about
        // a cancel.
        cancel_btn.setOnClickListener { dismiss() }
        val layoutManager = GridLayoutManager(mContext, 5)
        recyclerView.setLayoutManager(layoutManager)
        adapter = MenuAdapter(ArrayList())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(1))

        // The first argument is the id sent to setOnClick; ids 1 to 6 are distinct, so each action
        // is identified by id rather than by grid position.
        val menuOne1 = MenuBean(1, "\u53d6\u6d88\u7f6e\u9876", R.mipmap.cancel_top_icon)
        val menuOne2 = MenuBean(2, "\u7f6e\u9876", R.mipmap.top_icon)
        val menuOne3 = MenuBean(3, "\u53d6\u6d88\u6536\u85cf", R.mipmap.star_cancel)
        val menuOne4 = MenuBean(4, "\u5220\u9664", R.mipmap.delete_ic_white)
        val menuOne5 = MenuBean(5, "\u6b63\u5e8f\u6d4f\u89c8", R.mipmap.ic_folder_space_sort0)
        val menuOne6 = MenuBean(6, "\u5012\u5e8f\u6d4f\u89c8", R.mipmap.ic_folder_space_sort1)
        val list = ArrayList<MenuBean>()
        // Node folders get at most one action before the two sort entries: id 4, and only when
        // identity is 0 or teamFolder is true.
        if (isNodeFolder) {
            //节点文件夹：身份为0或团队文件夹时才显示删除
            if (this.identity == 0 || teamFolder) {
                list.add(menuOne4)
            }
        } else {
            // isTop selects exactly one of ids 1 and 2.
            if(isTop){
                list.add(menuOne1)
            }else{
                list.add(menuOne2)
            }
            // Non-node folders always get one more entry: id 3 only when identity is 3 and
            // teamFolder is false, otherwise id 4. Example: isTop=false, identity=3,
            // teamFolder=false gives ids 2, 3, 5, 6.
            if (this.identity == 0 || teamFolder) {
                list.add(menuOne4)
            }else{
                if(this.identity == 3){
                    //身份为3时显示取消收藏
                    list.add(menuOne3)
                }else{
                    list.add(menuOne4)
                }
            }
        }
        // Ids 5 and 6 are appended in every case, so the grid holds two to four entries.
        list.add(menuOne5)
        list.add(menuOne6)
        adapter?.setNewInstance(list)
        // Position is looked up in the local list built above, so with ids [2, 4, 5, 6] tapping
        // position 1 sends id 4.
        adapter?.setOnItemClickListener { _, _, position ->
            var id = list[position].id
            mListener?.setOnClick(id)
        }
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        val layoutParams = mContentView.layoutParams
        // Forces the sheet to the screen width in pixels once setContentView has attached the
        // view.
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Shown from the constructor, so creating the dialog displays it.
        show()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

}

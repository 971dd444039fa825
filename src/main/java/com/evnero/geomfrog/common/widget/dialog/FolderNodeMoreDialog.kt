/*
 * Builds a bottom-anchored, full-width action sheet for a folder node and shows it as soon as it
 * is constructed. The constructor copies its flags into fields and then calls init. init inflates
 * the layout, hides or reveals rows based on onlyAdd and isLastFolder, wires the clicks and fills
 * a five-column grid, then calls setDialog, which attaches the view and shows it. Taps on the
 * fixed rows reach the listener as the tapped View through setOnItemClick. Taps on grid cells
 * reach it as a menu id through setOnClick.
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

class FolderNodeMoreDialog(context: Context, identity: Int,sort:String, isFold:Boolean,teamFolder: Boolean, isLastFolder:Boolean,onlyAdd:Boolean, listener: OnItemClickListener2) : Dialog(context, R.style.MyDialog), View.OnClickListener{

    private var mListener: OnItemClickListener2?=null
    private lateinit var mContentView: View
    private lateinit var mContext: Context
    private var identity=-1
    private var sort="positive"
    private var teamFolder=false
    private var isFold=false
    private var isLastFolder=false
    private var onlyAdd=false
    private lateinit var image_ll: LinearLayout
    private lateinit var camera_ll: LinearLayout
    private lateinit var file_ll: LinearLayout
    private lateinit var set_ll: LinearLayout
    private lateinit var cancel_tv: TextView
    private lateinit var space_view: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var folder_ll: LinearLayout
    var adapter: MenuAdapter?=null

    /**
     * The fields must be assigned before init() runs, because init reads onlyAdd and isLastFolder;
     * calling it first would use the false defaults declared above. Since init ends by showing the
     * dialog, creating an instance is enough to display it.
     */
    init {
        mContext=context
        mListener=listener
        this.teamFolder=teamFolder
        this.identity=identity
        this.isFold=isFold
        this.sort=sort
        this.isLastFolder=isLastFolder
        this.onlyAdd=onlyAdd
        Log.i("---flag---", "------" +teamFolder +"----"+ isLastFolder)
        init()
    }

    private fun init() {
        // The layout is inflated with a null parent, so the root has no layout params until
        // setContentView attaches it in setDialog.
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_more, null)
        image_ll = mContentView.findViewById<LinearLayout>(R.id.item_image_ll)
        camera_ll = mContentView.findViewById<LinearLayout>(R.id.item_camera_ll)
        file_ll = mContentView.findViewById<LinearLayout>(R.id.item_files_ll)
        cancel_tv = mContentView.findViewById<TextView>(R.id.cancel_tv)
        space_view = mContentView.findViewById<View>(R.id.space_view)
        recyclerView=mContentView.findViewById<RecyclerView>(R.id.recyclerView)
        folder_ll=mContentView.findViewById<LinearLayout>(R.id.item_folder_ll)
        set_ll=mContentView.findViewById<LinearLayout>(R.id.set_ll)

        // Only the add actions are shown, so the settings row is hidden
        if(onlyAdd){
            set_ll.visibility=View.GONE
        }

        image_ll.setOnClickListener(this)
        camera_ll.setOnClickListener(this)
        file_ll.setOnClickListener(this)
        folder_ll.setOnClickListener(this)
        cancel_tv.setOnClickListener(this)
        // Tapping the blank area closes the dialog without telling the listener, unlike the cancel
        // text, which goes through onClick.
        space_view.setOnClickListener { dismiss()}

        // The grid has five columns, but with the single entry added below it holds only one cell.
        val manager = GridLayoutManager(mContext, 5)
        recyclerView.layoutManager = manager
        adapter = MenuAdapter(ArrayList<MenuBean>())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(1))

        val bean = MenuBean(3, "设置", R.mipmap.set_white_ic)
        val menuList = ArrayList<MenuBean>()
        // The folder row is only ever switched to visible here, never hidden, so when isLastFolder
        // is true it keeps whatever visibility the layout declares.
        if(!isLastFolder){
            folder_ll.visibility=View.VISIBLE
        }
        menuList.add(bean)
        adapter?.setNewInstance(menuList)

        // position indexes the local menuList rather than the adapter's data, so the two lists
        // must hold the same items in the same order; with the one entry, position 0 yields id 3.
        adapter?.setOnItemClickListener{ adapter, view, position ->
            val id=menuList.get(position).id
            mListener?.setOnClick(id)
        }

        setDialog()
    }


    private fun setDialog() {
        // setContentView must come first because it gives the root view layout params; reading
        // them before that would hit null. The width is then set to the full screen width in
        // pixels.
        setContentView(mContentView)
        mContentView.layoutParams.width=mContext.resources.displayMetrics.widthPixels
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        // The back key and touches outside the dialog both cancel it, in addition to the space
        // view's own dismiss.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }


    override fun onClick(v: View?) {
        // A null view is dropped; otherwise the listener works out from the view which row was
        // tapped.
        if (null != v) mListener?.setOnItemClick(v)
    }
}

/*
 * Builds and immediately shows a bottom-anchored dialog of folder actions: add (image, camera,
 * scanned file, folder), settings/share rows, and a five-column grid of menu icons. All work
 * happens during construction: the init block stores the context and listener, init() inflates the
 * layout, sets visibility from onlyAdd, teamFolder and identity, and wires clicks, then
 * setDialog() attaches the view and calls show(). Clicks on the fixed rows pass the clicked View
 * to the listener's setOnItemClick. Taps on grid items pass that item's MenuBean id to setOnClick.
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

/**
 * 目录页右上角，多功能显示
 */
class FolderMoreDialog(context: Context, identity: Int, private val sort: String, private val isFold: Boolean,
                       private var teamFolder: Boolean, onlyAdd: Boolean, listener: OnItemClickListener2)
    : Dialog(context, R.style.MyDialog), View.OnClickListener {

    private lateinit var wx_ll: LinearLayout
    private lateinit var circle_ll: LinearLayout
    private lateinit var qq_ll: LinearLayout
    private lateinit var share_ll: LinearLayout
    private lateinit var set_ll: LinearLayout

    private lateinit var add_ll: LinearLayout
    private lateinit var image_ll: LinearLayout//图片
    private lateinit var camera_ll: LinearLayout//相机
    private lateinit var file_ll: LinearLayout//扫描文件
    private lateinit var folder_ll: LinearLayout//文件夹
    private lateinit var recyclerView: RecyclerView
    private lateinit var cancel_tv: TextView
    private lateinit var space_view: View
    private lateinit var mContentView: View
    private lateinit var mContext: Context
    private val identity = identity
    /**
     * Receives every forwarded click. It is assigned in the init block before init() wires the
     * views, so a click never finds it unset.
     */
    private var mListener: OnItemClickListener2? = null
    var adapter: MenuAdapter? = null
    private var onlyAdd = onlyAdd //只需要创建文件夹

    init {
        mContext = context
        this.mListener = listener
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        // The layout is inflated with no parent, so mContentView has no layout params until
        // setContentView attaches it in setDialog().
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_more, null)
        add_ll  = mContentView.findViewById(R.id.add_ll)
        image_ll  = mContentView.findViewById(R.id.item_image_ll)
        camera_ll  = mContentView.findViewById(R.id.item_camera_ll)
        file_ll  = mContentView.findViewById(R.id.item_files_ll)
        cancel_tv  = mContentView.findViewById(R.id.cancel_tv)
        space_view  = mContentView.findViewById(R.id.space_view)
        recyclerView  = mContentView.findViewById(R.id.recyclerView)
        folder_ll  = mContentView.findViewById(R.id.item_folder_ll)

        //设置，分享
        set_ll  = mContentView.findViewById(R.id.set_ll)
        share_ll  = mContentView.findViewById(R.id.share_ll)
        wx_ll  = mContentView.findViewById(R.id.item_wx_ll)
        circle_ll  = mContentView.findViewById(R.id.item_circle_ll)
        qq_ll  = mContentView.findViewById(R.id.item_qq_ll)
        // Both branches hide share_ll, so the share row is never shown. onlyAdd also hides the
        // settings row, while the other case hides the add row.
        if (onlyAdd){
            set_ll.visibility = View.GONE
            share_ll.visibility = View.GONE
        }else{
            share_ll.visibility = View.GONE
            add_ll.visibility = View.GONE
        }
        image_ll.setOnClickListener(this)
        camera_ll.setOnClickListener(this)
        cancel_tv.setOnClickListener(this)
        file_ll.setOnClickListener(this)
        folder_ll.setOnClickListener(this)
        wx_ll.setOnClickListener(this)
        circle_ll.setOnClickListener(this)
        cancel_tv.setOnClickListener(this)
        // A tap on the spacer closes the dialog directly and is not reported to the listener.
        space_view.setOnClickListener{
           this.dismiss()
        }
        //标签，设置，
        val manager =  GridLayoutManager(mContext, 5)
          recyclerView.layoutManager = manager
          adapter = MenuAdapter(arrayListOf())
          recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(1))
        // The first argument is the id later passed to setOnClick, so listeners distinguish
        // actions by these numbers, not by grid position.
        val bean1 = MenuBean(1,"添加标签",R.mipmap.ic_folder_sign)
        val bean3 = MenuBean(3,"设置",R.mipmap.set_white_ic)
        val bean4 = MenuBean(4,"团队",R.mipmap.ic_folder_team)
        val bean8 = MenuBean(8,"未收藏",R.mipmap.star_space)
        val bean9 = MenuBean(9,"已收藏",R.mipmap.star_bar)

        val list = ArrayList<MenuBean>()
        //如果是文件夹,就显示标签，团队，设置
        if (teamFolder){ //团队文件夹
            if (identity ==0){
                list.add(bean3)
            }
            //如果是文件，只显示设置
            if (isFold){
                list.add(bean1)
                list.add(bean4)
            }
            folder_ll.visibility = View.VISIBLE
        }else{ //我们的文件夹
            // Outside team folders, identity 0 yields [1, 3] or [3] depending on isFold. Identity
            // 3 with isFold yields [1, 9], and identity 4 with isFold yields [8]. Any other
            // identity leaves the grid empty.
            when(identity){
                0 -> {
                    if (isFold){ //文件夹添加标签
                        list.add(bean1)
                    }
                    list.add(bean3)
                    folder_ll.visibility = View.VISIBLE
                }
                3 -> {
                    if (isFold) {
                        list.add(bean1)
                        list.add(bean9)
                    }
                }
                4 -> {
                    if (isFold)
                        list.add(bean8)
                }
            }
            // Identities 3 and 4 lose the add row, in addition to whatever onlyAdd already hid.
            if (identity == 3 || identity ==4){
                add_ll.visibility = View.GONE
            }
        }
        adapter?.setNewInstance(list)
        adapter?.setOnItemClickListener { _, _, position ->
            val data = list[position]
            var id = data.id
            mListener?.setOnClick(id)
        }
        setDialog()
    }
    /**
     * 初始化布局显示
     */
    private fun setDialog() {
        setContentView(mContentView)
        // This must follow setContentView, which gives the view its layout params. It stretches
        // the content to the full screen width in pixels.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The dialog shows itself from the constructor, so callers should not call show() again.
        show()
    }

    override fun onClick(v: View?) {
        // Only the View is forwarded, so the listener must identify the row by its id. Cancel is
        // forwarded like the other rows, and this handler does not dismiss the dialog.
        v?.let {
            mListener?.setOnItemClick(it)
        }
    }
}

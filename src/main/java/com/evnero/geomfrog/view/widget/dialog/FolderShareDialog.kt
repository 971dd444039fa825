/*
 * Builds a bottom-anchored share sheet and shows it as soon as it is constructed. The constructor
 * inflates the layout, binds the four share rows and the cancel text, and wires their clicks to
 * onClick, which hands the tapped view to the supplied listener. The listener must tell the rows
 * apart by view and close the dialog itself, because only the space view dismisses directly.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

/**
 * Function: 文件夹 分享弹窗
 */
class FolderShareDialog(context: Context, listener: OnItemClickListener) : Dialog(context, R.style.MyDialog)
    , View.OnClickListener{


    private lateinit var mContentView : View
    private lateinit var wx_ll: LinearLayout
    private lateinit var circle_ll: LinearLayout
    private lateinit var qq_ll: LinearLayout
    private lateinit var friend_ll: LinearLayout
    private lateinit var cancel_tv: TextView
    private lateinit var space_view: View
    private var type: Int  = 2

    // 是否影藏 微信好友
    private var hideWx: Boolean = false //true-隐藏

    private var mContext: Context
    private var mListener: OnItemClickListener? = null

    /**
     * Runs after the property declarations, so mContext is assigned here before init() reaches
     * setDialog, which reads it.
     */
    init {
        mContext = context
        this.mListener = listener
        init()
    }

    private fun init(){
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_folder_share, null)
        // 初始化控键
        wx_ll = mContentView.findViewById(R.id.item_wx_ll)
        circle_ll = mContentView.findViewById(R.id.item_circle_ll)
        qq_ll = mContentView.findViewById(R.id.item_qq_ll)
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)
        space_view = mContentView.findViewById(R.id.space_view)
        friend_ll = mContentView.findViewById(R.id.item_friend_ll)
        // 设置监听
        wx_ll.setOnClickListener(this)
        circle_ll.setOnClickListener(this)
        qq_ll.setOnClickListener(this)
        cancel_tv.setOnClickListener(this)
        friend_ll.setOnClickListener(this)
        // A tap on the space view closes the sheet without telling the listener.
        space_view.setOnClickListener{
            dismiss()
        }
        setDialog()
    }

    /**
     * 设置属性
     */
    private fun setDialog() {
        setContentView(mContentView)
        // This must follow setContentView: inflating with a null root leaves the view without
        // layout params until the dialog attaches it.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation) //添加动画
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Calling show() here means a caller only constructs the dialog and never calls show.
        show()
    }

    override fun onClick(v: View?) {
        // The dialog is not dismissed here, even for cancel_tv.
        if(v != null &&  mListener != null){
            mListener!!.setOnItemClick(v)
        }
    }
}

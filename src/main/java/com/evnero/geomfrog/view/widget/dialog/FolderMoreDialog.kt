/*
 * Builds a bottom sheet from a layout and shows it at once, full screen width, so constructing the
 * dialog is enough to display it. The init block stores the constructor arguments, then init()
 * inflates the layout, finds the option rows and wires their clicks. setDialog() then attaches the
 * view, positions the window and calls show(). Any click on a wired row or on the cancel text goes
 * to onClick, which hands the clicked view itself to the listener.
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
import com.evnero.geomfrog.common.listener.OnItemClickListener2

import kotlin.properties.Delegates

class FolderMoreDialog(
    context: Context,
    isRootFolder: Boolean,
    isShowNode: Boolean,
    listener: OnItemClickListener2,

) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    /**
     * Delegates.notNull throws IllegalStateException on any read before assignment, so these views
     * must only be touched after init() has run.
     */
    private var mContext: Context by Delegates.notNull()
    private var add_ll: LinearLayout by Delegates.notNull()
    private var image_ll: LinearLayout by Delegates.notNull()
    private var camera_ll: LinearLayout by Delegates.notNull()
    private var file_ll: LinearLayout by Delegates.notNull()
    private var folder_ll: LinearLayout by Delegates.notNull()

    private var video_ll: LinearLayout by Delegates.notNull()
    private var audio_ll: LinearLayout by Delegates.notNull()
    private var camera2_ll: LinearLayout by Delegates.notNull()
    private var tvDialogCancel: TextView by Delegates.notNull()

    private var isShowNode: Boolean = false
    private var isRootFolder:Boolean = false

    private var mContentView: View by Delegates.notNull()

    private var mListener: OnItemClickListener2? = null


    /**
     * The fields must be assigned before init() is called, because init() reads isShowNode and
     * setDialog() reads mContext.
     */
    init {
        this.mContext = context
        this.isShowNode = isShowNode
        this.isRootFolder = isRootFolder
        this.mListener = listener
        init()
    }


    private fun init() {

        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_folder_more, null)
        tvDialogCancel = mContentView.findViewById(R.id.tvDialogCancel)
        tvDialogCancel.setOnClickListener(this)

        add_ll = mContentView.findViewById(R.id.llDialogFolderAdd)
        image_ll = mContentView.findViewById(R.id.item_album_ll)
        camera_ll = mContentView.findViewById(R.id.item_camera_ll)
        file_ll = mContentView.findViewById(R.id.item_file_ll)
        folder_ll = mContentView.findViewById(R.id.item_folder_ll)

        audio_ll = mContentView.findViewById(R.id.item_audio_ll)
        video_ll = mContentView.findViewById(R.id.item_video_ll)
        camera2_ll = mContentView.findViewById(R.id.item_camera2_ll)


        image_ll.setOnClickListener(this)
        camera_ll.setOnClickListener(this)
        file_ll.setOnClickListener(this)
        folder_ll.setOnClickListener(this)

        audio_ll.setOnClickListener(this)
        video_ll.setOnClickListener(this)
        camera2_ll.setOnClickListener(this)



        // INVISIBLE still reserves the folder row's space in the layout, so the other rows keep
        // their positions when it is hidden.
        if (isShowNode) {
            folder_ll.visibility = View.VISIBLE
        } else {
            folder_ll.visibility = View.INVISIBLE
        }

        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        // This runs after setContentView, which attaches the view, and sets its width to the
        // display width in pixels.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    /**
     * The listener tells options apart by the view it receives, so cancel is forwarded like any
     * other row. This method never dismisses the dialog.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        mListener?.setOnItemClick(v)

    }
}

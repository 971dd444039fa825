/*
 * Shows a bottom dialog for editing a folder's marks. The caller's list appears as marks in one
 * flexbox grid, and the user's saved labels, fetched by uid, appear in a second grid. Pressing
 * Done with typed text, or tapping a label, inserts a SignBean at the front of that shared list
 * and updates the label's state. Each add or delete is also sent to FolderModel when id_2 is
 * non-zero. Construction inflates the views, wires the listeners, loads the labels and shows the
 * dialog, and the complete button returns the same list through OnMarkClickListener.setResult.
 */
package com.evnero.geomfrog.folder.dialog

import android.view.KeyEvent
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.common.adapter.MyLabelAdapter2
import com.evnero.geomfrog.data.model.folder.FolderModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.MyLabelAdapter3
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import kotlin.properties.Delegates

/**
 * The constructor keeps list itself rather than a copy, so every insert or removal made here also
 * changes the caller's list.
 */
class AddFolderLabel2Dialog(
    context: Context,list:MutableList<SignBean>,
    lisenter:OnMarkClickListener
) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    /**
     * Reading any of these Delegates.notNull fields before init() assigns it throws
     * IllegalStateException.
     */
    private var mark_rv: RecyclerView by Delegates.notNull()
    private var label_rv: RecyclerView by Delegates.notNull()
    private var manager_ll: LinearLayout by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    private var contentEdit: EditText by Delegates.notNull()
    private var completeTv: TextView by Delegates.notNull()
    private var spaceView: View by Delegates.notNull()

    private var adapter: MyLabelAdapter3?=null
    private var labelAdapter: MyLabelAdapter2?=null
    /**
     * Marks shown in mark_rv, with new entries inserted at index 0.
     */
    private var data:MutableList<SignBean> = ArrayList()

    /**
     * The user's labels: state 1 means data holds an equal bean, and state 0 means it does not.
     */
    private var label_data:MutableList<SignBean> = ArrayList()

    private var mListener:OnMarkClickListener?=null
    private var uid:Int=0
    private var userModel:UserModel?=null
    private var folderModel:FolderModel?=null
    /**
     * Folder id passed to setFolderLabel; while it holds 0, its default, no add or delete request
     * is sent.
     */
    private var id_2:Int=0
    /**
     * Property initializers run before this block, so the empty ArrayList first given to data is
     * replaced by list here; init() comes last because it reads data and uid.
     */
    init {
        this.mContext = context
        this.mListener = lisenter
        this.data = list
        this.uid = SpMyInfo.getUid()
        userModel = UserModel()
        folderModel = FolderModel()
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_label, null)
        mark_rv = mContentView.findViewById(R.id.mark_rv)
        label_rv = mContentView.findViewById(R.id.label_rv)
        manager_ll = mContentView.findViewById(R.id.manager_ll)

        completeTv = mContentView.findViewById(R.id.completeTv)
        contentEdit = mContentView.findViewById(R.id.contentEdit)
        spaceView = mContentView.findViewById(R.id.spaceView)

        // The Done action, or a key event with KEYCODE_UNKNOWN, submits the text; returning true
        // consumes it, and false lets every other action through.
        contentEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId==EditorInfo.IME_ACTION_DONE||event?.keyCode==KeyEvent.KEYCODE_UNKNOWN){
                val temp= contentEdit.text.toString()
                KeyboardUtils.hideSoftInput(contentEdit)
                if(!TextUtils.isEmpty(temp)) {
                    addMark(temp)
                }
                // The field is cleared even when it was empty, so blank input adds nothing.
                contentEdit.setText("")
                true
            }else{
                false
            }
        }
        spaceView.setOnClickListener { dismiss() }
        // Typed text that was never submitted goes straight into data, with no label sync and no
        // server request, and then the whole list is handed to the listener.
        completeTv.setOnClickListener {
            KeyboardUtils.hideSoftInput(contentEdit)
            val temp=contentEdit.text.toString()
            if(!TextUtils.isEmpty(temp)) {
                val bean = SignBean()
                bean.name = temp
                bean.type = "1"
                data.add(0,bean)
            }
            mListener?.setResult(data)
            dismiss()
        }

        val manager =  FlexboxLayoutManager(context)
        //设置主轴排列方式
        manager.setFlexDirection(FlexDirection.ROW)
        //设置是否换行
        manager.setFlexWrap(FlexWrap.WRAP)
        //设置项目对齐方式
        manager.setAlignItems(AlignItems.STRETCH)
        manager.setJustifyContent(JustifyContent.FLEX_START)
        // Tags of different widths flow left to right and wrap onto new rows like text.
        mark_rv.setLayoutManager(manager)
        adapter = MyLabelAdapter3(data,object : MyLabelAdapter3.OnMarkListener{
            override fun addMark(content: String) {
                val bean = SignBean()
                bean.name = content
                bean.type = "1"
                data.add(0,bean)
                adapter?.notifyDataSetChanged()
                // contains and remove rely on SignBean's equals, so whether a label matches
                // depends on how SignBean defines equality; the match is replaced by the new bean
                // at the end of label_data, here with state 0.
                if(label_data.contains(bean)){
                    label_data.remove(bean)
                    bean.state=0
                    label_data.add(bean)
                    labelAdapter?.notifyDataSetChanged()
                }
                bean.name?.let { setFolderLabel(it,"add") }
            }

            override fun removeMark(position: Int) {

            }
        })
        mark_rv.setAdapter(adapter)

        val manager1 =  FlexboxLayoutManager(context)
        //设置主轴排列方式
        manager1.setFlexDirection(FlexDirection.ROW)
        //设置是否换行
        manager1.setFlexWrap(FlexWrap.WRAP)
        //设置项目对齐方式
        manager1.setAlignItems(AlignItems.STRETCH)
        manager1.setJustifyContent(JustifyContent.FLEX_START)
        label_rv.setLayoutManager(manager1)

        labelAdapter = MyLabelAdapter2(context,0,label_data)
        label_rv.setAdapter(labelAdapter)
        // Marks of type "0" swallow the long press; every other mark reaches the listener with
        // flag 0 and its position in data.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            val bean = data[position]
            if(bean.type.equals("0")){
                return@setOnItemLongClickListener true
            }
            mListener?.setOnClick(0,position,bean)
            true
        }
        labelAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = label_data[position]
            itemClick(bean)
        }
        // Opens the label management screen through ARouter's route path.
        manager_ll.setOnClickListener { ARouter.getInstance().build("/user/MyLabelActivity").navigation() }

        initInfo()
        setDialog()
    }
    /**
     * The labels are cleared at once and rebuilt only when the asynchronous result arrives; a null
     * or empty result leaves label_data empty, and errors are ignored.
     */
    private fun getMyLabels() {
        label_data.clear()
        userModel?.getMyLabels(uid,object :OnResultLisenter<List<String?>?>{
            override fun success(t: List<String?>?) {
                if(t==null){
                    return
                }
                if(t.size>0){
                    for (item in t){
                        val bean= SignBean()
                        bean.name=item
                        // For example, if data holds a bean equal to a fetched label named "work",
                        // that label gets state 1 and shows as selected.
                        if(data.contains(bean)){
                            bean.state=1
                        }else{
                            bean.state=0
                        }
                        label_data.add(bean)
                    }
                    // The adapter is given the same list object that itemClick and deleteMark
                    // later edit.
                    labelAdapter?.setNewInstance(label_data)
                    labelAdapter?.notifyDataSetChanged()
                }
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }
    fun initInfo(){
        if(data==null){
            data=ArrayList()
        }
        // The mark adapter is bound to data, the grid scrolls to the last mark, and then the
        // labels are fetched.
        adapter?.setNewInstance(data)
        mark_rv.scrollToPosition(data.size-1)
        getMyLabels()
    }
    private fun setDialog() {
        setContentView(mContentView)
        // The view gets layout params only once setContentView has attached it, so this call must
        // come after it.
        val layoutParams = mContentView.getLayoutParams()
        // The content fills the whole screen, and a tap on spaceView closes the dialog.
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        layoutParams.height = mContext.resources.displayMetrics.heightPixels
        val window = window
        window?.setGravity(Gravity.BOTTOM)//设置窗口的对齐方式
        window?.setWindowAnimations(R.style.BottomDialog_Animation)//设置窗口的切换动画
        setCancelable(true)//是否能被关闭
        setCanceledOnTouchOutside(true)//是否能被点击移除
        // The dialog shows itself at the end of construction, so callers need not call show().
        show()
    }
    /**
     * Toggles a tapped label. Selecting a label in state 0 sets it to 1 and, unless data already
     * holds an equal bean, inserts that same object at the front of data with type "1" and
     * requests an add. Deselecting sets state 0, removes the equal bean from data and requests a
     * delete. Because both lists share the object, its type change shows in each.
     */
    private fun itemClick(bean:SignBean){
        if(bean.state==0){
            bean.state=1
            labelAdapter!!.notifyDataSetChanged()
            if(data.contains(bean)){
                return
            }
            bean.type="1"
            data.add(0,bean)
            adapter?.notifyDataSetChanged()
            bean.name?.let { setFolderLabel(it,"add") }
        }else{
            bean.state=0
            labelAdapter?.notifyDataSetChanged()
            if(data.contains(bean)){
                data.remove(bean)
                adapter?.notifyDataSetChanged()
                bean.name?.let { setFolderLabel(it,"delete") }
            }
        }
    }
    /**
     * Sends the action ("add" or "delete") with uid, id_2 and the text. Success and errors are
     * both ignored, so the local lists are not rolled back if the request fails.
     */
    private fun setFolderLabel(content:String,type:String) {
        if(id_2==0){return}
        if(TextUtils.isEmpty(content)){
            // The toast says that the label content cannot be empty.
            ToastUtils.showShort("标签内容不能为空！")
            return
        }
        folderModel?.setFolderLabel(uid,id_2,type,content,object : OnResultLisenter<String?> {
            override fun success(t: String?) {}

            override fun error(code: Int, msg: String?) {
            }
        })
    }
    /**
     * Removes the mark at its position in mark_rv; a matching label is reset to state 0 and
     * replaced by the given bean at the end of label_data, and then a delete request is sent.
     */
    fun deleteMark(position: Int,bean: SignBean){
        adapter?.removeAt(position)
        if(label_data.contains(bean)){
            bean.state=0
            label_data.remove(bean)
            label_data.add(bean)
            labelAdapter?.notifyDataSetChanged()
        }
        bean.name?.let { setFolderLabel(it,"delete") }
    }

    /**
     * Used by the Done key. Unlike the adapter callback, a matching label is re-added with state
     * 1, so it shows as selected.
     */
    fun addMark(content:String){
        val bean = SignBean()
        bean.name = content
        bean.type = "1"
        data.add(0,bean)
        adapter?.notifyDataSetChanged()
        if(label_data.contains(bean)){
            label_data.remove(bean)
            bean.state=1
            label_data.add(bean)
            labelAdapter?.notifyDataSetChanged()
        }
        bean.name?.let { setFolderLabel(it,"add") }
    }

    /**
     * Passes any view clicked with this dialog as its listener on to the host.
     */
    override fun onClick(v: View?) {
        mListener?.setOnItemClick(v)
    }
    /**
     * Host callbacks: setOnClick gets flag 0 from a mark long press, and setResult gets the shared
     * data list when editing completes.
     */
    interface OnMarkClickListener{
        fun setOnClick(flag:Int,position: Int,bean:SignBean)
        fun setOnItemClick(v:View?)
        fun setResult(list:MutableList<SignBean>)
    }
}

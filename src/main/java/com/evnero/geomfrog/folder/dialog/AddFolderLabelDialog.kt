/*
 * Shows a bottom dialog for editing the labels attached to one folder, with two flexbox-wrapped
 * lists: the folder's current labels on top and the user's own labels below. Construction inflates
 * the layout, wires the listeners, starts loading the folder's labels and shows the dialog at
 * once. When the folder labels arrive, initInfo fills the top list and then loads the user's
 * labels. Each user label is marked with state 1 when an equal label is already on the folder.
 * Every add or remove changes the local lists first and then calls setFolderLabel to save it; if
 * saving fails, the folder labels are fetched again.
 */
package com.evnero.geomfrog.folder.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.common.adapter.MyLabelAdapter2
import com.evnero.geomfrog.data.model.folder.NewFolderModel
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

import es.dmoral.toasty.Toasty

import kotlin.properties.Delegates

class AddFolderLabelDialog(context: Context, id_2:Int,
                           insideFolderId: Int,
                           lisenter: OnMarkClickListener) : Dialog(context, R.style.MyDialog), View.OnClickListener {
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    private var mark_rv: RecyclerView by Delegates.notNull()
    private var label_rv: RecyclerView by Delegates.notNull()
    private var contentEdit: EditText by Delegates.notNull()
    private var completeTv: TextView by Delegates.notNull()
    private var manager_ll: LinearLayout by Delegates.notNull()
    private var spaceView: View by Delegates.notNull()
    private var adapter: MyLabelAdapter3? = null
    private var labelAdapter: MyLabelAdapter2? = null
    /**
     * Labels currently on the folder, shown in mark_rv; new labels are inserted at index 0, so the
     * newest appears first.
     */
    private var data: MutableList<SignBean> = ArrayList()
    /**
     * The user's own labels, shown in label_rv; state 1 means an equal label is in data, state 0
     * means it is not.
     */
    private var label_data: MutableList<SignBean> = ArrayList()
    private var cover: String = ""
    private var mListener: OnMarkClickListener? = null
    /**
     * Passed to the folder model as the folder identifier; while it is 0, setFolderLabel returns
     * before any save call.
     */
    private var id_2: Int = 0
    private var uid: Int = 0
    private var userModel: UserModel? = null
    private var newFolderModel: NewFolderModel? = null

    /**
     * The models must exist before init() runs, because init ends by calling getFolderLabels,
     * which uses newFolderModel.
     */
    init {
        this.mContext = context
        this.mListener = lisenter
        this.id_2 = id_2
        this.uid = SpMyInfo.getUid()
        userModel = UserModel()
        newFolderModel = NewFolderModel()
        init()

    }

    private fun init() {
        this.mContentView =
                LayoutInflater.from(context).inflate(R.layout.dialog_folder_label, null)
        mark_rv = mContentView.findViewById(R.id.mark_rv)
        label_rv = mContentView.findViewById(R.id.label_rv)
        manager_ll = mContentView.findViewById(R.id.manager_ll)
        completeTv = mContentView.findViewById(R.id.completeTv)
        contentEdit = mContentView.findViewById(R.id.contentEdit)
        spaceView = mContentView.findViewById(R.id.spaceView)

        // Either the IME Done action or an Enter key-down adds the typed text through addMark and
        // clears the field; returning true consumes the event so no second action fires.
        contentEdit!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                val content = contentEdit!!.text.toString()
                KeyboardUtils.hideSoftInput(contentEdit)
                addMark(content)
                contentEdit!!.setText("")
                return@setOnEditorActionListener true
            }
            false
        }

        spaceView.setOnClickListener { dismiss() }
        // Saves non-empty text directly through setFolderLabel without adding it to data, then
        // closes the dialog whether or not anything was typed.
        completeTv.setOnClickListener {
            val content = contentEdit!!.text.toString()
            KeyboardUtils.hideSoftInput(contentEdit)
            if (!TextUtils.isEmpty(content) && content != null) {                //这里去存储标签
                setFolderLabel(content, "addLabel")
            }
            dismiss()
        }

        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        mark_rv.layoutManager = layoutManager
        // The inner addMark builds a SignBean with type "1" and uses data.contains, so duplicate
        // detection depends on how SignBean defines equality.
        adapter = MyLabelAdapter3(data, object :MyLabelAdapter3.OnMarkListener{
            override fun addMark(content: String) {
                val label = SignBean()
                label.name = content
                label.type = "1"
                if(data.contains(label)){
                    Toasty.normal(mContext,"已添加").show()
                }else{
                    data.add(0,label)
                    adapter?.notifyDataSetChanged()
                    if(label_data.contains(label)){
                        label_data.remove(label)
                        label.state = 0
                        label_data.add(label)
                        labelAdapter?.notifyDataSetChanged()
                    }
                    label.name?.let { setFolderLabel(it, "addLabel") }
                }
            }

            override fun removeMark(position: Int) {
            }
        })
        mark_rv.adapter = adapter

        val layoutManager1 = FlexboxLayoutManager(context)
        layoutManager1.flexDirection = FlexDirection.ROW
        layoutManager1.flexWrap = FlexWrap.WRAP
        layoutManager1.alignItems = AlignItems.STRETCH
        layoutManager1.justifyContent = JustifyContent.FLEX_START
        label_rv.layoutManager = layoutManager1
        labelAdapter = MyLabelAdapter2(context, 0, label_data)
        label_rv.adapter = labelAdapter

        // Labels whose type is "0" swallow the long click without notifying the listener; any
        // other label is passed to the listener with flag 0 and its position.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            var label = data[position]
            if (label.type.equals("0")) {
                return@setOnItemLongClickListener true
            }
            mListener?.setOnClick(0, position, label)
            true
        }

        // Tapping one of the user's labels toggles it on or off the folder through itemClick.
        labelAdapter?.setOnItemClickListener { adapter, view, position ->
            var label = label_data[position]
            itemClick(label)
        }

        manager_ll.setOnClickListener {//跳转到管理标签页面
            ARouter.getInstance().build("/user/MyLabelActivity").navigation()
        }

        //数据
        getFolderLabels()

        setDialog()
    }

    /**
     * 标签内容
     */
    private fun getFolderLabels() {
        // On success, each label string becomes a SignBean with type "1" appended to data, then
        // initInfo refreshes both lists; a null result or an error leaves both lists as they were.
        newFolderModel?.getFolder(uid, 0, id_2,false,"",object : OnResultLisenter<FolderBean?> {
            override fun success(t: FolderBean?) {
                if (t == null)return
                var folderBean: FolderBean = t
                var labels= folderBean.labels

                if(labels!=null&&labels.size!=0){
                    for(label in labels){
                        val mlabel = SignBean()
                        mlabel.name = label
                        mlabel.type = "1"
                        data.add(mlabel)
                    }
                }
                initInfo()
            }

            override fun error(code: Int, msg: String?) {
            }
        })


    }

    private fun getMyLabels() {
        // Clearing first keeps old entries from remaining in view while the request is in flight,
        // and stops repeated refreshes from stacking duplicate entries.
        label_data.clear()
        labelAdapter?.notifyDataSetChanged()
        userModel?.getMyLabels(uid, object : OnResultLisenter<List<String?>?> {
            override fun success(t: List<String?>?) {
                if (t == null)return
                var myLabels = t

                // Each state is worked out against data as it stands now. For example, if data
                // holds "a" and "b" and the user has "a" and "c", label_data becomes a with state
                // 1 and c with state 0, provided SignBean equality compares names.
                if (myLabels!!.size > 0) {
                    for (str in myLabels) {
                        val label = SignBean()
                        label.name = str
                        if (data.contains(label)) {
                            label.state = 1
                        } else {
                            label.state = 0
                        }
                        label_data.add(label)
                    }
                    labelAdapter?.setNewInstance(label_data)
                    labelAdapter?.notifyDataSetChanged()

                }
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    /**
     * Runs only after the folder labels have loaded, so the states that getMyLabels works out
     * reflect the folder's real labels.
     */
    private fun initInfo() {
        adapter?.setNewInstance(data)
        // 滚动到最后一个标签
        mark_rv.scrollToPosition(data.size - 1)
        getMyLabels()
    }

    /**
     * Stretches the content to the full screen width and height and pins the window to the bottom
     * with a slide animation; it ends with show(), so building the dialog also displays it.
     */
    private fun setDialog() {
        setContentView(mContentView)
        val layoutParams = mContentView.layoutParams
        mContext!!.resources.displayMetrics.widthPixels.also {
            layoutParams.width =
                    it
        }
        mContext!!.resources.displayMetrics.heightPixels.also {
            layoutParams.height =
                    it
        }
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        //设置可以点击外部让其消失
        setCanceledOnTouchOutside(true)
        show()
    }

    /**
     * 点击标签，使用该标签
     * @param label
     */
    private fun itemClick(label:SignBean) {
        // State 0 means the label is not on the folder yet. Selecting it sets type "1", puts it at
        // the top of data and saves it with addLabel.
        if (label.state == 0) {
            label.state = 1
            labelAdapter!!.notifyDataSetChanged()
            if(data.contains(label)){//如果是自己的个人首页标签列表存在一样的不用继续了，但是在本文件夹下列表在上面已经添加
            }else {
                label.type = "1"
                if (data.contains(label)) {//如果文件夹的标签中已经有了
                    Toasty.normal(mContext, "已添加").show()
                } else {
                    data.add(0, label)
                    adapter?.notifyDataSetChanged()
                    label.name?.let { setFolderLabel(it, "addLabel") }
                }
            }
        }else{
            // Deselecting a label removes the equal entry from data and deletes it on the server
            // with delLabel.
            label.state = 0
            labelAdapter?.notifyDataSetChanged()
            if(data.contains(label)){
                data.remove(label)
                adapter?.notifyDataSetChanged()
                label.name?.let { setFolderLabel(it, "delLabel") }
            }
        }
    }

    /**
     *
     * @param content
     * @param type：addLabel 添加  delLabel取消
     */
    private fun setFolderLabel(content: String, type: String) {
        // Both guards return before any request is made, so an empty label or an id_2 of 0 changes
        // only the local lists.
        if (id_2 == 0) return
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("标签内容不能为空！")
            return
        }
        newFolderModel?.setFolder(uid,id_2,type,content, object : OnResultLisenter<String?> {
            override fun success(t: String?) {
            }

            // A failed save clears data and reloads it from the server. The reload ends in
            // getMyLabels, so the selection states in label_data are also worked out again.
            override fun error(code: Int, msg: String?) {
                // 保存失败时重新拉取标签，让界面与服务器一致
                data.clear()
                adapter?.notifyDataSetChanged()
                getFolderLabels()
            }
        })
    }



    /**
     * 删除标签
     * @param position
     * @param bean
     */
    fun deleteMark(position: Int, bean: SignBean) {
        // Removes the entry at the given position from the top list. If an equal label is among
        // the user's labels, it is reset to state 0 and moved to the end of label_data before the
        // server delete is sent.
        adapter?.removeAt(position)
        if(label_data.contains(bean)){
            bean.state = 0
            label_data.remove(bean)
            label_data.add(bean)
            labelAdapter?.notifyDataSetChanged()
        }
        bean.name?.let { setFolderLabel(it, "delLabel") }

    }

    /**
     * 添加标签
     * @param content
     */
    fun addMark(content: String?) {
        val label = SignBean()
        label.name = content
        label.type = "1"
        // A duplicate only shows a toast. A new label goes to the top of data, and any equal entry
        // in label_data is replaced by this object with state 1 and moved to the end before the
        // save request is made.
        if(data.contains(label)){
            Toasty.normal(mContext,"已添加").show()
        }else{
            data.add(0,label)
            adapter?.notifyDataSetChanged()
            if(label_data.contains(label)){
                label_data.remove(label)
                label.state = 1
                label_data.add(label)
                labelAdapter?.notifyDataSetChanged()
            }
            label.name?.let { setFolderLabel(it, "addLabel") }
        }
    }


    /**
     * Forwards the clicked view to the listener unchanged; the dialog itself does no handling of
     * these clicks.
     */
    override fun onClick(v: View) {
        //听过接口传值，交互
        mListener?.setOnItemClick(v)
    }

    interface OnMarkClickListener {
        /**
         * Called on a long click with flag 0, the item's position in data and its SignBean.
         */
        fun setOnClick(flag: Int, position: Int, bean: SignBean)
        fun setOnItemClick(v: View)
    }

    /**
     * 刷新自己的标签
     */
    fun refreshUserLabel(){
        // Reloads only the user's label list; the states are worked out against the data list as
        // it currently stands.
        getMyLabels()
    }




}

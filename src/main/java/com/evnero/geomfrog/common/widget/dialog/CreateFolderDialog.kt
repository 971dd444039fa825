/*
 * A dialog for entering a folder name that is built and shown as soon as the class is constructed.
 * Its two buttons both hide the keyboard, dismiss, and hand the clicked view to the listener, so
 * the caller tells them apart by view. The dialog cannot be cancelled, so those buttons are the
 * only way to close it. After showing, the edit field takes focus and the soft keyboard opens
 * after a delay. Callers read the name through getEditContent().
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import com.blankj.utilcode.util.KeyboardUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Description: 创建文件夹弹窗
 */
class CreateFolderDialog(context: Context, private var lisenter: OnItemClickListener?) {

    private lateinit var mContext : Context
    private lateinit var dialog : Dialog
    private lateinit var content_edit : EditText
    private lateinit var resume_tv : TextView
    private lateinit var cancel_tv : TextView
    private lateinit var cover_iv : ImageView

    /**
     * There are eleven cover drawables, indexed 0 to 10.
     */
    private val covers = intArrayOf(R.mipmap.folder_cover0, R.mipmap.folder_cover1, R.mipmap.folder_cover2, R.mipmap.folder_cover3,
        R.mipmap.folder_cover4, R.mipmap.folder_cover5, R.mipmap.folder_cover6, R.mipmap.folder_cover7,
        R.mipmap.folder_cover8, R.mipmap.folder_cover9, R.mipmap.folder_cover10
    )

    init {
        // This must come before init(), which reads the lateinit mContext.
        mContext = context
        init()
    }

    private fun init() {

        dialog = Dialog(mContext);
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_folder, null)
        content_edit = contentView.findViewById(R.id.pop_select_edit);
        resume_tv = contentView.findViewById(R.id.pop_select_left);
        cancel_tv = contentView.findViewById(R.id.pop_select_right);
        cover_iv = contentView.findViewById(R.id.cover_iv)

        // The left view reads "取消" and the right "确定", so a listener must compare the view or its
        // id rather than rely on the field names.
        resume_tv.text = "取消"
        cancel_tv.text = "确定"
        resume_tv.setOnClickListener { v ->
            KeyboardUtils.hideSoftInput(content_edit)
            dialog.dismiss()
            lisenter?.setOnItemClick(v)
           }
        cancel_tv.setOnClickListener { v ->
            KeyboardUtils.hideSoftInput(content_edit)
            dialog.dismiss()
            lisenter?.setOnItemClick(v)
            }

        dialog.setContentView(contentView);
        dialog.setCancelable(false); // 是否可以按“返回键”消失
        dialog.setCanceledOnTouchOutside(false); // 点击加载框以外的区域

        dialog.setOnShowListener {
        }
        dialog.show()

        content_edit.requestFocus()

        content_edit.requestFocus()

        // The delay gives the dialog window time to appear and take focus, since showSoftInput has
        // no effect otherwise. post() moves the call back to the UI thread.
        Observable.timer(600, TimeUnit.MILLISECONDS)
            .subscribe { //显示软件盘
                content_edit.post { (mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(content_edit,0) }
            }
    }

    /**
     * Returns the raw, untrimmed text and still works after dismissal, because the view keeps its
     * contents.
     */
    fun getEditContent() : String {return content_edit.text.toString()}
}

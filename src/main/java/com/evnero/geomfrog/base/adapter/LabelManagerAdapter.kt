/*
 * Lists signature labels plus one input row for adding a new label, with SignBean.style choosing
 * the row type. The input row reports submitted text to the OnMarkListener given at construction.
 * It also copies each edit into the shared result field that getInputText reads, so the host can
 * get the text either way. Label rows show only the name and show or hide their delete area
 * according to state.
 */
package com.evnero.geomfrog.base.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.SignBean
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//签名管理适配器
class LabelManagerAdapter(private var lisenter: OnMarkListener) :
        BaseQuickAdapter<SignBean, BaseViewHolder>(R.layout.item_rv_label_manager, null) {

    /**
     * Latest text of the input row, shared by all add rows. It stays null until the first text
     * change.
     */
    private var result: String? = null


    override fun convert(holder: BaseViewHolder, item: SignBean) {
        if (item.style == 0) {//添加类型
            holder.getView<LinearLayout>(R.id.llItemContent).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.llItemAdd).visibility = View.VISIBLE
            val contentEdit = holder.getView<EditText>(R.id.etItemInput)
            // On a rebind the previous watcher is still attached at this point, so clearing the
            // text also resets result to "".
            contentEdit.setText("")
            // IME done, a key event with KEYCODE_UNKNOWN or the Enter key submits the current text
            // through addMark and consumes the action.
            contentEdit.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN ||
                        (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                    val s = contentEdit.text.toString()
                    // The raw text goes to the listener unchecked, so an empty string is passed on
                    // as well.
                    lisenter.addMark(s)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            (contentEdit.getTag(R.id.etItemInput) as? TextWatcher)?.let { contentEdit.removeTextChangedListener(it) }
            val watcher = object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    result = contentEdit.text.toString()
                }
            }
            contentEdit.addTextChangedListener(watcher)
            // The watcher is stored in a view tag keyed by etItemInput so the next bind of this
            // recycled view can remove it before adding a new one. Without that, watchers would
            // pile up and each would write result.
            contentEdit.setTag(R.id.etItemInput, watcher)
            // The soft keyboard is requested on every bind of the add row, not just the first one.
            KeyboardUtils.showSoftInput(contentEdit)
        } else {//标签类型
            holder.getView<LinearLayout>(R.id.llItemContent).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.llItemAdd).visibility = View.GONE
            holder.setText(R.id.tvItemContent, item.name)
            Log.i("--state---", item.state.toString()+"---")
            if (item.state == 0) {
                holder.getView<LinearLayout>(R.id.llItemContentDelete).visibility = View.GONE
            } else {
                holder.getView<LinearLayout>(R.id.llItemContentDelete).visibility = View.VISIBLE
            }
        }
    }

    fun getInputText(): String {
        // Before any text change, result is null and this returns an empty string.
        return result ?: ""
    }

    interface OnMarkListener {
        fun addMark(content: String)

        fun removeMark(position: Int)
    }
}

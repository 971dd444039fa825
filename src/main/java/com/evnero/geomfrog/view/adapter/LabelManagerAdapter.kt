/*
 * Renders label-editing rows. A row with style 0 is an input field for adding a label, and any
 * other style shows the label name with its delete area visible. Pressing done or enter in the
 * input passes the typed text to addMark of the OnMarkListener and clears the field. A text
 * watcher mirrors the current input into result, which getInputText reads. When isShowKey is set,
 * the soft keyboard opens on the next bind of the input row and the flag resets, so it opens only
 * once.
 */
package com.evnero.geomfrog.view.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 标签管理适配器
 */
class LabelManagerAdapter: BaseQuickAdapter<LabelStateBean, BaseViewHolder> {

    /**
     * Null when the adapter is built with the no-argument constructor; submitting the input then
     * only clears the field.
     */
    private var lisenter: OnMarkListener? = null
    private var result: String? = null
    private var isShowKey = false

    constructor(listener: OnMarkListener): super(R.layout.item_rv_label_manager) {
        this.lisenter = listener
    }

    constructor(): super(R.layout.item_rv_label_manager) {
        this.lisenter = null
    }

    override fun convert(holder: BaseViewHolder, item: LabelStateBean) {

        when(item.style) {
            0 -> {
                holder.getView<LinearLayout>(R.id.llItemContent).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.llItemAdd).visibility = View.VISIBLE

                val contentEdit = holder.getView<EditText>(R.id.etItemInput)
                // This runs before the old watcher is removed, so on a recycled field that watcher
                // still fires and resets result to an empty string.
                contentEdit.setText("")
                contentEdit.setOnEditorActionListener {
                    _, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN))  {
                        // The text is passed as typed and may be empty.
                        lisenter?.addMark(contentEdit.text.toString())
                        contentEdit.setText("")
                        true
                    } else {
                        false
                    }
                }

                // 获取值
                (contentEdit.getTag(R.id.etItemInput) as? TextWatcher)?.let { contentEdit.removeTextChangedListener(it) }
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable) {
                        result = contentEdit.text.toString()
                    }
                }
                contentEdit.addTextChangedListener(watcher)
                contentEdit.setTag(R.id.etItemInput, watcher)

                if(isShowKey) {
                    KeyboardUtils.showSoftInput(contentEdit)
                    this.isShowKey = false
                }
            }
            else -> {
                holder.getView<LinearLayout>(R.id.llItemContent).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.llItemAdd).visibility = View.GONE
                holder.setText(R.id.tvItemContent, item.name)
                holder.getView<LinearLayout>(R.id.llItemContentDelete).visibility = View.VISIBLE
            }

        }
    }

    fun getInputText(): String {
        // Before any text is typed, result is null, and an empty string is returned.
        return result ?: ""
    }

    interface OnMarkListener {
        fun removeMark(position: Int)
        fun addMark(content: String)
    }
}

/*
 * Shows the name, description, document type and size of the card passed in the "cardBean" extra,
 * and lets the user edit the name and description. onCreate reads the bean, initView fills the
 * views and wires the listeners, and initData creates the NewFolderModel. Name edits come from an
 * EditDialog. Description edits are sent when the soft keyboard hides and again on back. setCard
 * sends each change through NewFolderModel and, on success, writes it into the bean and the
 * matching view. The back area returns the bean as the activity result.
 */
package com.evnero.geomfrog.folder.ui.card

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.SoftKeyBoardListener
import com.evnero.geomfrog.common.widget.dialog.EditDialog
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.blankj.utilcode.util.KeyboardUtils
import java.io.Serializable

class CardInfoActivity : BaseActivity() {
    var newFolderModel: NewFolderModel? = null
    var cardBean: CardBean? = null
    var editDialog: EditDialog? = null
    var title: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_info)
        // A missing extra leaves cardBean null. The views then show placeholders, and setCard
        // sends nothing because cardId is null.
        cardBean = intent.getSerializableExtra("cardBean") as CardBean?
        initView()
        // The listeners wired in initView call setCard only after user input, and the model exists
        // by then. Until it exists, the safe call on newFolderModel would skip the request.
        initData()
    }

    private fun initView() {
        //监听返回键
        findViewById<RelativeLayout>(R.id.toolbar_back_rl).setOnClickListener {
            // Unsaved description text is sent before finishing. The request is asynchronous, so
            // the returned cardBean is given the new text here.
            val s = findViewById<EditText>(R.id.signTv).text.toString()
            if (!TextUtils.isEmpty(s)) {
                setCard(s, "description")
                cardBean?.description = s
            }
            // The intent that started this activity is reused as the result and carries the
            // updated bean back to the caller.
            val intent = intent
            intent.putExtra("cardBean", cardBean as Serializable?)
            setResult(RESULT_OK, intent)
            finish()
        }
        title = cardBean?.name
        val description = cardBean?.description
        val size = cardBean?.size
        val documenttype = cardBean?.documenttype


        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.nameTv).text = title
        } else {
            findViewById<TextView>(R.id.nameTv).text = "点击设置"
        }
        if (TextUtils.isEmpty(description)) {
            findViewById<EditText>(R.id.signTv).hint = "点击设置"
        } else {
            findViewById<EditText>(R.id.signTv).setText(description)
        }

        if (!TextUtils.isEmpty(documenttype)) {
            findViewById<TextView>(R.id.docTypeTv).text = documenttype
        } else {
            findViewById<TextView>(R.id.docTypeTv).text = ""
        }

        if (size != null) {
            // The size is printed as it is stored with "MB" appended, so a size of 3 shows "3MB".
            findViewById<TextView>(R.id.sizeTv).text = "$size"+"MB"
        } else {
            findViewById<TextView>(R.id.sizeTv).text = ""
        }
        findViewById<TextView>(R.id.nameTv).setOnClickListener {
            // The current title is passed as the dialog hint. Because title changes on confirm,
            // the next dialog shows the last confirmed name.
            showEditDialog("name", title ?: "", 20)
        }
        // Save the description once the keyboard is closed
        SoftKeyBoardListener.setListener(this, object: SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {

            }

            override fun keyBoardHide(height: Int) {
                // Each time the keyboard hides with non-empty text, the text is sent, even when
                // unchanged. An emptied field is never sent.
                val s = findViewById<EditText>(R.id.signTv).text.toString()
                if (!TextUtils.isEmpty(s)) {
                    setCard(s, "description")
                }
            }

        })
    }



    private fun initData() {
        newFolderModel = NewFolderModel()
    }

    private fun showEditDialog(
        type: String,
        hint: String,
        len: Int
    ) {
        // The click listener reads editDialog when the click happens, so it always reads the
        // dialog created here.
        editDialog = null
        val pops: ArrayList<String> = java.util.ArrayList()
        pops.add("取消")
        pops.add("确定")
        editDialog =
            EditDialog(this@CardInfoActivity, "", hint, len, pops, object : OnItemClickListener {
                override fun setOnItemClick(view: View) {
                    when (view.id) {
                        R.id.pop_select_left -> {
                            KeyboardUtils.hideSoftInput(this@CardInfoActivity)
                        }
                        R.id.pop_select_right -> {
                            if (TextUtils.isEmpty(editDialog?.getEditContent())) {
                                showToast("内容不能为空！")
                            } else {
                                // title is set before the request result is known, so a failed
                                // request still changes the hint the next dialog shows.
                                title = editDialog?.getEditContent()
                                setCard(editDialog?.getEditContent(), type)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Empty content shows a toast and stops. A null cardId sends nothing and gives no message. A
     * type of "name" updates the name, and any other type updates the description.
     */
    private fun setCard(content: String?, type: String) {
        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空！")
            return
        }
        val uid = SpMyInfo.getUid()
        val cardId = cardBean?.cardId
        content?.let {
            if (cardId != null) {
                newFolderModel?.setCard(
                    uid, cardId, type, content, object :
                        OnResultLisenter<String> {
                        override fun success(data: String?) {
                            // For example, a type of "description" takes the else branch and
                            // rewrites the EditText with the saved text.
                            if ("name" == type) {
                                cardBean?.name = content
                                findViewById<TextView>(R.id.nameTv).text = content

                            } else {
                                cardBean?.description = content
                                findViewById<EditText>(R.id.signTv).setText(content)
                            }


                        }

                        override fun error(code: Int, msg: String?) {
                            // On failure, the bean and views keep their old values, and only the
                            // model's message is shown.
                            showToast(msg)
                        }
                    })
            }
        }

    }

}

/*
 * Lets the user edit one profile field in a single text box and passes the new text to the
 * presenter. The intent supplies the title, the field type and the current value. The type sets
 * the input length limits, the save button sends type and text to EditUserNamePresenter, and the
 * presenter's setSuccess callback closes the screen.
 */
package com.evnero.geomfrog.user.ui.user

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils

import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IEditUserNameContract
import com.evnero.geomfrog.user.presenter.EditUserNamePresenter
import kotlinx.android.synthetic.main.activity_edit_user_name.*

class EditUserNameActivity : BaseActivity(), IEditUserNameContract.View {

    // Null until initData runs; the click handlers that use it fire only after onCreate has
    // returned, so by then it is attached.
    private var presenter: EditUserNamePresenter? = null
    private var value: String? = null
    private var title: String? = null
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_name)
        title = intent.getStringExtra("title")
        type = intent.getStringExtra("type")
        value = intent.getStringExtra("name")
        initView()
        initData()
    }

    private fun initView() {
        if (!title.isNullOrEmpty()) {
            tvEditUserInfoTitle.text = title
        }
        // The prefilled value is set before the length filters further down, so an existing value
        // longer than the limit is not cut.
        if (!value.isNullOrEmpty()) {
            nameEt.setText(value)
        }
        backRl.setOnClickListener {
            finish()
        }

        saveTv.setOnClickListener {
            var text = nameEt.text.toString()
            // Only a zero-length entry is rejected; whitespace-only text is still sent.
            if (TextUtils.isEmpty(text)) {
                showToast("内容不能为空！")
            } else {
                // A missing type extra reaches the presenter as the string "null".
                presenter?.setUserInfo(type.toString(), text)
            }
        }

        // Length limits per type, in characters: username 15, email 50, signature 50 across up to
        // five lines, and any other type 15. Each branch then opens the soft keyboard.
        when (type) {
            "username" -> {
                // 限制输入内容
                nameEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
                showSoftInput(nameEt)
            }
            "email" -> {
                // 限制输入内容
                nameEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
                showSoftInput(nameEt)
            }
            "signature" -> {
                // 限制输入内容
                nameEt.maxEms = 50
                nameEt.maxLines = 5
                nameEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
                showSoftInput(nameEt)
            }
            else -> {
                // 限制输入内容
                nameEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
                showSoftInput(nameEt)
            }
        }
    }

    private fun initData() {
        presenter = EditUserNamePresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun setSuccess() {
        finish()
    }
}

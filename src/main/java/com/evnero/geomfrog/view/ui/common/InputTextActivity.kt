/*
 * Lets the user edit one text value and hands it back to the caller as an activity result. It
 * reads the "title", "type" and "hint" extras, pre-fills the field with the hint and caps its
 * length by type. On confirm it returns the launching intent with "type" echoed back and "value"
 * set to the non-empty text.
 */
package com.evnero.geomfrog.view.ui.common

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import com.evnero.geomfrog.databinding.ActivityInputTextBinding
import com.evnero.geomfrog.model.bean.type.UserType
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 通用 输入修改文本框
 */
class InputTextActivity : BaseActivity<ActivityInputTextBinding>() {
    // 更改的类型
    private var type: String? = null
    /**
     * Shown as the heading; when missing or empty, a default prompt is shown instead.
     */
    private var title: String? = null
    /**
     * Despite the name, this is placed into the field as editable text, not shown as a
     * placeholder.
     */
    private var hint: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("title")
        type = intent.getStringExtra("type")
        hint = intent.getStringExtra("hint")
        if (TextUtils.isEmpty(title)) {
            binding.tvInputTextTitle.text = "请输入内容"
        } else {
            binding.tvInputTextTitle.text = title
        }
        if (!TextUtils.isEmpty(hint)) {
            binding.etInputTextContent.setText(hint)
            // Puts the cursor after the pre-filled text so typing continues at the end.
            binding.etInputTextContent.setSelection(hint?.length?:0)
        }

        binding.llInputTextBack.clickNoRepeat {
            finish()
        }
        binding.tvInputTextOk.clickNoRepeat {
            val content = binding.etInputTextContent.text.toString()
            // Rejects empty input and keeps the screen open, so the caller never receives an empty
            // "value".
            if (TextUtils.isEmpty(content)) {
                showToast("内容不能为空！")
                return@clickNoRepeat
            }
            // The caller's own intent is reused as the result, so any extras it was launched with
            // come back too.
            intent.putExtra("type", type)
            intent.putExtra("value", content)
            setResult(RESULT_OK, intent)
            finish()
        }
        setInputLength()
        showSoftInput(binding.etInputTextContent)
    }

    private fun setInputLength() {
        // The default of 50 holds for a null type or any type not matched below. For example, type
        // UserType.username sets 20, and LengthFilter drops characters typed past the 20th.
        var length = 50
        when (type) {
            UserType.username -> {
                length = 20
            }
            UserType.signature -> {
                length = 50
            }
            UserType.email, UserType.loc -> {
                length = 50
            }
            UserType.desc -> {
                length = 200
            }
            "desc" -> {
                length = 500
            }
            "name" -> {
                length = 50
            }
        }
        binding.etInputTextContent.filters = arrayOf(InputFilter.LengthFilter(length))
    }

}

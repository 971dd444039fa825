/*
 * Shows one text field and, on save, returns its non-empty text to the caller as the "name" extra
 * with RESULT_OK. The "typeName" extra selects the mode. Only "rename" changes anything: it sets
 * the title and caps input at 15 characters.
 */
package com.evnero.geomfrog.common.activity

import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.R

/**
 *描述： 编辑内容界面
 * 根据传入的类型进行操作
 * rename 重命名
 *
 */
class EditContentActivity : BaseActivity() {

    private var typeName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_content)

        // A missing extra becomes an empty string, which leaves the default title and no length
        // limit.
        typeName = intent.getStringExtra("typeName") ?: ""
        initView()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener { finish() }
        if (typeName == "rename") {
            findViewById<TextView>(R.id.tvEditContentTitle).text = "重命名"
            findViewById<EditText>(R.id.nameEt).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        }

        findViewById<TextView>(R.id.saveTv).setOnClickListener {
            val content = findViewById<EditText>(R.id.nameEt).text.toString()
            // Empty text keeps the screen open. Whitespace-only text passes this check.
            if (content.isEmpty()) {
                showToast("内容不能为空！")
                return@setOnClickListener
            }
            // The result is written into the launching intent itself, so the caller receives its
            // own extras plus "name".
            intent.putExtra("name", content)
            setResult(RESULT_OK, intent)
            finish()
        }
        showSoftInput(findViewById<EditText>(R.id.nameEt))
    }
}

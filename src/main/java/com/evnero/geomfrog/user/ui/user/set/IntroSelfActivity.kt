/*
 * Collects a self-description, saves it as the "signature" field and then moves to
 * WorkSelectActivity. A text watcher shows the next button only while the field holds text. Next
 * saves and advances, while jump advances without saving. The keyboard is requested for the field
 * at the end of view setup.
 */
package com.evnero.geomfrog.user.ui.user.set

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import kotlinx.android.synthetic.main.activity_intro_self.*

/**
 * 个人介绍
 */
class IntroSelfActivity : BaseActivity() {

    private var model: UserModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_self)
        initView()
        initData()
    }

    private fun initView() {
        etIntroSelfDesc.addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged acts; TextWatcher requires the other two callbacks, which are
            // left empty.
            override fun afterTextChanged(s: Editable?) {
                // Reads the field's current text rather than the Editable passed in.
                val etIntroSelfDesc = etIntroSelfDesc.text.toString()
                // Empty text hides the button, so an empty signature cannot be sent through it.
                if (etIntroSelfDesc.isEmpty()) {
                    tvIntroSelfNext.visibility = View.GONE
                } else {
                    tvIntroSelfNext.visibility = View.VISIBLE

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        tvIntroSelfNext.setOnClickListener{
            setUserInfo("signature",etIntroSelfDesc.text.toString())
        }

        tvIntroSelfJump.setOnClickListener{
            goNextActivity()
        }
        showSoftInput(etIntroSelfDesc)
    }

    private fun initData() {
        model = UserModel()
    }

    // goNextActivity runs right after setMyInfo returns, and the empty callbacks mean save errors
    // are not shown.
    private fun setUserInfo(type:String,content:String){
        val uid = SpMyInfo.getUid()
        model?.setMyInfo(uid, type, content, object : OnResultLisenter<String> {
            override fun success(t: String?) {
            }
            override fun error(code: Int, msg: String?) {
            }
        })
        goNextActivity()
    }

    private fun goNextActivity(){
        val intent = Intent(this,WorkSelectActivity::class.java)
        startActivity(intent)
        finish()
    }
}

/*
 * Screen reached through its router path. Tapping the copy view puts a fixed address on the
 * clipboard, shows a toast and closes the screen; the back row just closes it.
 */
package com.evnero.geomfrog.user.ui.app

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R
import kotlinx.android.synthetic.main.activity_share.*

@Route(path = "/user/ShareActivity")
class ShareActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        initView()
    }

    private fun initView() {
        backRl.setOnClickListener {
            finish()
        }
        clipTv.setOnClickListener {
            clipboardText("https://www.sample-site.example/")
            showToast("已复制到剪贴板！")
            finish()
        }
    }
}

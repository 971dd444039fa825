/*
 * Shows a back button and a share link.
 */
package com.evnero.geomfrog.view.ui.app.share

import android.os.Bundle
import com.evnero.geomfrog.databinding.ActivityShareBinding
import com.lorvetor.estationmaker.base.BaseActivity

class ShareActivity : BaseActivity<ActivityShareBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

        binding.llShareBack.setOnClickListener { finish() }

        // Tapping the link copies the site address to the clipboard and confirms with a toast.
        binding.tvShareLink.setOnClickListener {
            clipboardText("https://www.appsite.example/")
            showToast("已复制！")
        }
    }
}

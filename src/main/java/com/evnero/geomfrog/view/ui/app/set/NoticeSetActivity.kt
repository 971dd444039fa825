/*
 * Shows four notification switches tied to flags in GlobalData, plus an action that empties the
 * app's cache folders. Each switch is loaded from its GlobalData flag, and after that every toggle
 * writes straight back to the same flag. Nothing is saved in bulk.
 */
package com.evnero.geomfrog.view.ui.app.set

import android.os.Bundle
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.databinding.ActivityNoticeSetBinding
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.FileUtils
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class NoticeSetActivity : BaseActivity<ActivityNoticeSetBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

        binding.llAppSetBack.setOnClickListener { finish() }
        // The checked states are set before any listener is attached, so loading them does not
        // write the same values back to GlobalData.
        binding.toggleAppSetMessage.isChecked = GlobalData.appSetNotice
        binding.toggleAppSetMessageInfo.isChecked = GlobalData.appSetMessageInfo
        binding.toggleAppSetVoice.isChecked = GlobalData.appSetVoice
        binding.toggleAppSetVibrate.isChecked = GlobalData.appSetVibrate

        binding.toggleAppSetMessage.setOnCheckedChangeListener { _, isChecked ->
            GlobalData.appSetNotice = isChecked
        }
        binding.toggleAppSetMessageInfo.setOnCheckedChangeListener { _, isChecked ->
            GlobalData.appSetMessageInfo = isChecked
        }
        binding.toggleAppSetVoice.setOnCheckedChangeListener { _, isChecked ->
            GlobalData.appSetVoice = isChecked
        }
        binding.toggleAppSetVibrate.setOnCheckedChangeListener { _, isChecked ->
            GlobalData.appSetVibrate = isChecked
        }


        binding.clClean.clickNoRepeat {
            // Only the contents of the internal and external cache directories are removed. The
            // toast is shown whatever the delete calls return.
            FileUtils.deleteFilesInDir(MyApp.instance.getCacheDir())
            FileUtils.deleteFilesInDir(MyApp.instance.getExternalCacheDir())
            showToast("缓存已清理！")
        }
    }

}

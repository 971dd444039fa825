/*
 * Displays the raw decoded text that CaptureActivity passes in the "value" extra, for codes with
 * no recognised prefix; the back control finishes the screen.
 */
package com.evnero.geomfrog.zing.activity

import android.os.Bundle
import com.evnero.geomfrog.databinding.ActivityScannerResultBinding
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import timber.log.Timber

class ScannerResultActivity : BaseActivity<ActivityScannerResultBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val value = intent.getStringExtra("value")
        value?.let {
            result = it
        }
        Timber.i("---------result=$result")
        val llScannerResultBack = binding.llScannerResultBack
        llScannerResultBack.clickNoRepeat {
            finish()
        }
        binding.tvScannerResultContent.text = result
    }

    /**
     * Stays empty when the "value" extra is missing, so the content view shows no text.
     */
    private var result = ""

}

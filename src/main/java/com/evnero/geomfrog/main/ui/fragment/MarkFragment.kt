/*
 * Fragment that inflates main_fragment_mark and uses a public flag to record whether it is between
 * onResume and onStop.
 */
package com.evnero.geomfrog.main.ui.fragment

import android.os.Bundle

import com.evnero.geomfrog.R
import com.evnero.geomfrog.base.mvp.BaseFragment

class MarkFragment: BaseFragment() {
    /**
     * Stays true through onPause and clears only in onStop, so a partly covered fragment still
     * counts as foreground.
     */
    var isForegroundFlags = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        isForegroundFlags = true
    }
    override fun onStop() {
        super.onStop()
        isForegroundFlags = false
    }

    private fun initData() {

    }

    private fun initView() {

    }
    override fun setLayoutResourceID(): Int {
        return R.layout.main_fragment_mark
    }
}

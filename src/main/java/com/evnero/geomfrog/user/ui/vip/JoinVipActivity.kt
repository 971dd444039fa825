/*
 * Shows the VIP join layout and does nothing more, with no listeners or data set up.
 */
package com.evnero.geomfrog.user.ui.vip

import android.os.Bundle

import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R

class JoinVipActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_vip)

    }
}

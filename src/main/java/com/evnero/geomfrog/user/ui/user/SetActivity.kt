/*
 * Settings screen whose rows open the label list, the note screen (through an ARouter path), the
 * feedback screen and the version screen. The click listeners are set in initView before initData
 * creates and attaches the presenter. The exit row logs out, clears the stored user info and goes
 * back to the login screen.
 */
package com.evnero.geomfrog.user.ui.user

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.ISetContract
import com.evnero.geomfrog.user.presenter.SetPresenter
import com.evnero.geomfrog.user.ui.app.VersionActivity
import com.evnero.geomfrog.user.ui.app.advice.AdviceActivity
import com.evnero.geomfrog.user.ui.login.LoginActivity

class SetActivity : BaseActivity(), ISetContract.View {
    /**
     * Null until initData runs, so the ?.logout call is skipped if the presenter was never
     * created.
     */
    private var presenter: SetPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.labelLl).setOnClickListener {
            val intent = Intent(this, MyLabelActivity::class.java)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.noteLl).setOnClickListener {
            ARouter.getInstance().build("/note/CompleteNoteActivity").navigation()
        }
        findViewById<LinearLayout>(R.id.shareLl).setOnClickListener {
        }
        findViewById<LinearLayout>(R.id.scannerLl).setOnClickListener {
        }
        findViewById<LinearLayout>(R.id.adviceLl).setOnClickListener {
            val intent = Intent(this, AdviceActivity::class.java)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.updateLl).setOnClickListener {
            val intent = Intent(this, VersionActivity::class.java)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.exitLl).setOnClickListener {
            // logout is called while the stored user info is still there, because SpMyInfo.clean
            // runs next. finish() then closes this screen, so pressing back on the login screen
            // does not return to the settings.
            presenter?.logout()
            SpMyInfo.clean()
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun initData() {
        presenter = SetPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }
}

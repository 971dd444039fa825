/*
 * Shows the installed version name and links to sharing, the user agreement and the privacy page.
 * It also asks a VersionPresenter whether a newer version exists. The answer arrives through
 * setUpdateVersion or setNotUpdate, which show or hide the update row and set the status text. The
 * bean kept by setUpdateVersion is what showUpdateVersion later hands to a new VersionDialog.
 */
package com.evnero.geomfrog.user.ui.app

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.VersionDialog
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IVersionContract
import com.evnero.geomfrog.user.presenter.VersionPresenter
import com.blankj.utilcode.util.AppUtils
import kotlinx.android.synthetic.main.activity_version.*

class VersionActivity : BaseActivity(), IVersionContract.View {


    private var presenter: VersionPresenter? = null
    private var versionDialog: VersionDialog? = null
    private var bean: VersionBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_version)
        initView()
        initData()
    }

    private fun initView() {
        txtVersionName.text = AppUtils.getAppVersionName()
        backRl.setOnClickListener {
            finish()
        }
        rlVerisonShare.setOnClickListener {
            startActivity(Intent(this, ShareActivity::class.java))
        }
        // OR-ing the underline flag into the existing paint flags underlines the two link texts
        // and keeps any flags already set.
        llVersionServer.paint.apply { flags = flags or Paint.UNDERLINE_TEXT_FLAG }
        llVersionPrivacy.paint.apply { flags = flags or Paint.UNDERLINE_TEXT_FLAG }
        llVersionServer.setOnClickListener {
            ARouter.getInstance().build("/user/AppUserAgreementActivity").navigation()
        }
        llVersionPrivacy.setOnClickListener {
            ARouter.getInstance().build("/user/AppPrivacyActivity").navigation()
        }
        rlVersionUpdate.setOnClickListener {
            showUpdateVersion()
        }
    }

    private fun initData() {
        presenter = VersionPresenter()
        presenter?.attachView(this)
        presenter?.start()
        // The presenter is attached and started before the version check is requested.
        presenter?.getVersion()
    }

    override fun setUpdateVersion(bean: VersionBean?) {
        this.bean = bean
        // Revealing the update row here ties its tap to the bean just stored.
        rlVersionUpdate.visibility = View.VISIBLE
        tvVersionInfo.text = "有新版本"
    }

    override fun setNotUpdate() {
        rlVersionUpdate.visibility = View.GONE
        tvVersionInfo.text = "已是最新版本"
    }

    private fun showUpdateVersion() {
        versionDialog?.dismiss()
        versionDialog = null
        // Any earlier dialog is dismissed first so repeated taps do not stack dialogs; with no
        // stored bean the field stays null and no dialog is created.
        versionDialog = bean?.let { VersionDialog(this, it) }
    }
}

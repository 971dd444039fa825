/*
 * Shows the installed version name, links to the two protocol pages, and whether a newer build
 * exists. createObserver watches appViewModel.versionLiveData and then calls getVersion. The
 * result goes to checkVersionState, which sets the status text and shows or hides the update
 * button. Tapping that button opens VersionDialog with the versionBean held by the view model.
 */
package com.evnero.geomfrog.view.ui.app.version

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityVerisonBinding
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.viewmodel.request.AppViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.AppUtils
import layout.VersionDialog
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class VersionActivity : BaseActivity<ActivityVerisonBinding>() {

    private val appViewModel : AppViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {

        binding.llVersionBack.clickNoRepeat {
            finish()
        }

        binding.llVersionPrivacy.clickNoRepeat {
            goCommonWebViewActivity("隐私保护", "https://www.appsite.example/protocol/privacyv3.html")
        }
        binding.llVersionServer.clickNoRepeat {
            goCommonWebViewActivity("用户协议", "https://www.appsite.example/protocol/userv3.html")
        }
        binding.tvVersionUpdate.clickNoRepeat {
            // Does nothing until the view model holds a versionBean.
            appViewModel.versionBean?.let {
                showUpdateVersion(it)
            }
        }

        binding.txtVersionName.text = AppUtils.getAppVersionName()
    }

    override fun createObserver() {
        super.createObserver()

        appViewModel.versionLiveData.observe(this) {
            checkVersionState(it)
        }

        // Starts the fetch whose result the observer above handles.
        appViewModel.getVersion()
    }

    private fun checkVersionState(bean: VersionBean?) {
        bean?.let {
            try {
                // 触碰到升级 需要对比进行升级
                val appVersionCode = AppUtils.getAppVersionCode()
                // A missing version counts as 0. For example, a server version "105" against
                // installed code 104 shows the update button, while "104" hides it. A non-numeric
                // version throws in toInt, and the empty catch leaves the text and button
                // unchanged.
                if ((bean.version?.toInt() ?: 0) > appVersionCode) {
                    binding.tvVersionInfo.text = "获取到有新版，建议更新"
                    binding.tvVersionUpdate.visibility = View.VISIBLE
                } else {
                    binding.tvVersionInfo.text = "已经是最新版本了！"
                    binding.tvVersionUpdate.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
        }
    }

    private var versionDialog: VersionDialog? = null

    private fun showUpdateVersion(bean: VersionBean) {
        // Any earlier dialog is dismissed and dropped, so at most one is open at a time.
        versionDialog?.dismiss()
        versionDialog = null
        versionDialog = VersionDialog(this, bean, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // When the dialog reports a click, the offered version is stored in
                // GlobalData.ignoreVersion; for example, "105" stores 105, and a missing version
                // stores 0.
                GlobalData.ignoreVersion = bean.version?.toInt() ?: 0
                versionDialog?.dismiss()
            }
        })
        versionDialog?.let {
            it.setPopupGravity(Gravity.CENTER)
            it.showPopupWindow()
        }
    }

}

/*
 * Lets the user cancel their account. Tapping the exit text opens a centred confirmation popup.
 * Its right-hand button passes the typed reason to UserViewModel.setUserInfo with
 * UserType.cancellation. The outcome comes back as a Boolean on offState. On success the stored
 * session is cleared and the user is sent to login; on failure a toast is shown.
 */
package com.evnero.geomfrog.view.ui.user.logoff

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityLogoffBinding
import com.evnero.geomfrog.globalViewModel
import com.evnero.geomfrog.model.bean.type.UserType
import com.evnero.geomfrog.view.widget.popup.LogoffAttentionPopup
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class LogoffActivity : BaseActivity<ActivityLogoffBinding>() {

    private val userViewModel: UserViewModel by viewModels()

    /**
     * Holds at most one popup. showAttentionPopup dismisses any earlier one before creating
     * another, so repeated taps do not stack popups.
     */
    private var logoffPopup: LogoffAttentionPopup? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            llLogoffBack.clickNoRepeat {
                finish()
            }
            tvLogoffExit.clickNoRepeat {
                showAttentionPopup()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        userViewModel.offState.observe(this, { state ->
            setLogoffState(state)
        })
    }

    private fun showAttentionPopup() {
        if (logoffPopup != null){
            logoffPopup!!.dismiss()
            logoffPopup = null
        }
        logoffPopup = LogoffAttentionPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(view: View) {
                when(view.id){
                    R.id.tvPopupRight -> {
                        // The reason is read when the confirm button is clicked, and an empty
                        // reason is still sent.
                        userViewModel.setUserInfo(UserType.cancellation, binding.etLogoffReason.text.toString())
                    }
                }

            }
        })
        logoffPopup!!.setPopupGravity(android.view.Gravity.CENTER)
        logoffPopup!!.showPopupWindow()
    }

    /**
     * 设置注销状态
     */
    private fun setLogoffState(flag: Boolean) {
        if (flag){
            showToast("注销成功！")
            // The session is reset to uid 0, ignoreVersion 0 and no userInfo before leaving for
            // the login screen.
            GlobalData.uid = 0
            GlobalData.ignoreVersion = 0
            globalViewModel.userInfo = null
            goLoginActivity()
        } else {
            showToast("注销失败，请稍后重试！")
        }
    }


}

/*
 * Shows three tappable rows: back closes the screen, the scanner row calls goCaptureActivity, and
 * the search row opens SearchUserActivity. The screen holds no state of its own.
 */
package com.evnero.geomfrog.view.ui.user.add

import android.content.Intent
import android.os.Bundle
import com.evnero.geomfrog.databinding.ActivityAddFriendBinding
import com.evnero.geomfrog.view.ui.user.search.SearchUserActivity
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class AddFriendActivity : BaseActivity<ActivityAddFriendBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            llAddFriendBack.clickNoRepeat {
                finish()
            }

            llAddFriendScanner.clickNoRepeat {
                goCaptureActivity()
            }

            llAddFriendSearch.clickNoRepeat {
                goSearchUserActivity()
            }
        }
    }

    /**
     * 启动搜索用户页面
     */
    private fun goSearchUserActivity() {
        // The intent carries no extras.
        startActivity(Intent(this, SearchUserActivity::class.java))
    }
}

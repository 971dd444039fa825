/*
 * Hosts one card-detail fragment: it reads the "type" and "position" extras from the launching
 * intent, copies them into the fragment's arguments, and adds the fragment into the flContainer
 * view under the tag "info".
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import android.os.Bundle
import androidx.activity.viewModels
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivitySubscriptionCardInfoBinding
import com.evnero.geomfrog.view.ui.lib.card.fragment.SubscriptionCardInfoFragment
import com.evnero.geomfrog.viewmodel.state.SubscriptionOtherViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * Desc: 订阅卡片详情
 */
class SubscriptionCardInfoActivity : BaseActivity<ActivitySubscriptionCardInfoBinding>() {
    private val mViewModel: SubscriptionOtherViewModel by viewModels()
    private val infoFragment: SubscriptionCardInfoFragment by lazy {
        SubscriptionCardInfoFragment()
    }

    private var type: Int = 0
    private var position: Int = 0


    override fun initView(savedInstanceState: Bundle?) {
        // Both extras default to 0 when the intent lacks them, so the fragment then receives 0
        // too.
        type = intent.getIntExtra("type", 0)
        position = intent.getIntExtra("position", 0)

        binding.llBack.clickNoRepeat {
            finish()
            // Plays the come_out exit animation after finishing, matching the system back path
            // below.
            overridePendingTransition(0, R.anim.come_out)
        }

        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putInt("type", type)
        infoFragment.arguments = bundle
        addFragment(R.id.flContainer, infoFragment, "info")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.come_out)
    }


}

/*
 * Shows details for one card in a CardInfoFragment, keyed by the "cardId" extra (0 when absent).
 * The back button, a tap on the top area and the system back action all close the screen with the
 * come_out exit animation.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.os.Bundle
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityCardInfoBinding
import com.evnero.geomfrog.view.ui.lib.card.fragment.CardInfoFragment
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 卡片信息
 */
class CardInfoActivity : BaseActivity<ActivityCardInfoBinding>() {
    private var cardId = 0

    private val infoFragment by lazy {
        CardInfoFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        cardId = intent.getIntExtra("cardId", 0)

        binding.llBack.clickNoRepeat {
            finish()
            // Called after finish() so the close uses come_out, with no enter animation for the
            // screen underneath.
            overridePendingTransition(0, R.anim.come_out)
        }
        binding.clTop.clickNoRepeat {
            finish()
            overridePendingTransition(0, R.anim.come_out)
        }
        val bundle = Bundle()
        bundle.putInt("cardId", cardId)
        infoFragment.arguments = bundle
        addFragment(R.id.flContainer, infoFragment, "info")
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Keeps the system back action consistent with the back button's exit animation.
        overridePendingTransition(0, R.anim.come_out)
    }

}

/*
 * Shows the comments for one card and lets the user start adding a comment. The "cardId" extra,
 * which is 0 when absent, is passed both to the comment fragment and to AddCardCommentActivity.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.content.Intent
import android.os.Bundle
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityCardCommentBinding
import com.evnero.geomfrog.view.ui.lib.card.fragment.CardCommentFragment
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 卡片评论
 */
class CardCommentActivity : BaseActivity<ActivityCardCommentBinding>() {
    private var cardId = 0

    private val commentFragment by lazy {
        CardCommentFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        cardId = intent.getIntExtra("cardId", 0)

        binding.llBack.clickNoRepeat {
            finish()
        }
        val bundle = Bundle()
        bundle.putInt("cardId", cardId)
        // Arguments are set before the fragment is added, so the fragment can read the card id
        // when it is created.
        commentFragment.arguments = bundle
        addFragment(R.id.flContainer, commentFragment, "comment")

        // Opens the add screen with startActivity rather than for a result, so no reply comes back
        // to this screen.
        binding.llAddComment.clickNoRepeat {
            val intent = Intent(this, AddCardCommentActivity::class.java)
            intent.putExtra("cardId", cardId)
            startActivity(intent)
        }
    }

}

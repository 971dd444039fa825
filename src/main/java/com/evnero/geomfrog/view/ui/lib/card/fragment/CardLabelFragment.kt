/*
 * Shows the labels of the card held in the activity-scoped CardViewModel as a wrapping flexbox
 * list, and links to the label screen for adding more. Data flows one way: onResume asks the view
 * model to reload the card, the view model publishes cardLabelsLiveData, and the observer passes
 * each new list to the adapter.
 */
package com.evnero.geomfrog.view.ui.lib.card.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.evnero.geomfrog.databinding.FragmentCardLabelBinding
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.view.adapter.UserLabelAdapter
import com.evnero.geomfrog.view.ui.lib.label.ShowLabelActivity
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * @Description: 卡片标签界面
 */
class CardLabelFragment : BaseFragment<FragmentCardLabelBinding>() {

    /**
     * This is scoped to the host activity, so it shares the same card instance as the activity and
     * any other fragment that requests it the same way.
     */
    private val cardViewModel: CardViewModel by activityViewModels()

    private var adapter: UserLabelAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = FlexboxLayoutManager(activity)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH    // 默认高度一致
        layoutManager.justifyContent = JustifyContent.FLEX_START    // 从头部开始排列
        binding.rvLabelList.layoutManager = layoutManager
        adapter = UserLabelAdapter().apply {
            setType(1)
        }
        binding.rvLabelList.adapter = adapter

        // After the label screen closes, onResume reloads the card, so labels added there appear
        // here.
        binding.tvCardLabelAdd.setOnClickListener {
            val intent = Intent(activity, ShowLabelActivity::class.java)
            intent.putExtra("cardId", cardViewModel.card?.cardId)
            intent.putExtra("type", 0)
            startActivity(intent)
        }

        createObserver()
    }

    fun createObserver() {
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed
        // and a recreated view registers a new observer.
        cardViewModel.cardLabelsLiveData.observe(viewLifecycleOwner) {
            setCardLabels(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // A card id of 0 or less, including the case where no card is loaded, skips the reload.
        val cardId = cardViewModel.card?.cardId ?: 0
        if (cardId > 0) {
            cardViewModel.getCard(cardId)
        }
    }


    private fun setCardLabels(list: List<LabelStateBean>) {
        // Nothing happens if the adapter is still null.
        adapter?.setList(list)
    }

}

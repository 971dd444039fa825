/*
 * Shows a card's labels as wrapping tags and, below them, a two-column staggered grid of other
 * cards found through those labels. When the activity is created it reads cardId and folderId from
 * the arguments, builds both lists and their click handlers, then attaches and starts a
 * CardInfoPresenter. Each onResume asks the presenter for the card, and results come back through
 * setCards, setCardLabels and setMoreCards. A non-empty label list starts presenter.searchCard,
 * whose results fill the grid, so data flows from card to labels to related cards. The label and
 * confirmation dialogs are kept in fields so that each can be replaced, and closing the label
 * dialog reloads the card.
 */
package com.evnero.geomfrog.folder.ui.card.more

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.MoreCardAdapter
import com.evnero.geomfrog.folder.adapter.MyLabelAdapter5
import com.evnero.geomfrog.folder.contract.ICardInfoContract
import com.evnero.geomfrog.folder.dialog.AddCardLabelDialog
import com.evnero.geomfrog.folder.presenter.CardInfoPresenter
import com.evnero.geomfrog.folder.ui.card.LabelManagerActivity
import com.evnero.geomfrog.folder.ui.card.ShowMoreCardActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.fragment_card_label.*

class CardLabelFragemnt : BaseFragment(), ICardInfoContract.View {

    // Stays null if mContext is null during setup, which is why every use goes through a safe
    // call.
    private var moreCardAdapter: MoreCardAdapter? = null
    private var addCardLabelDialog: AddCardLabelDialog? = null
    private var attentionDialog: AttentionDialog? = null
    private var presenter: CardInfoPresenter? = null
    private var labelAdapter: MyLabelAdapter5? = null
    // The last card passed to setCards, which supplies the icon and id for the label dialog.
    private var cardBean: CardBean? = null
    // Both ids default to 0 when the arguments lack them, and both are sent to the presenter and
    // to LabelManagerActivity.
    private var folderId = 0
    private var cardId = 0


    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_card_label
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These are read before the presenter is started, so the getCard call in onResume has real
        // ids.
        cardId = arguments?.getInt("cardId", 0) ?: 0
        folderId = arguments?.getInt("folderId", 0) ?: 0

        // A row direction with wrapping lays the labels out left to right and starts a new line
        // when the width runs out.
        val layoutManager = FlexboxLayoutManager(activity)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        rvCardBottomLabels.layoutManager = layoutManager
        labelAdapter = MyLabelAdapter5(arrayListOf())
        rvCardBottomLabels.adapter = labelAdapter
        // With nested scrolling off, the label list does not scroll on its own inside its parent.
        rvCardBottomLabels.isNestedScrollingEnabled = false

        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvCardBottomMore.layoutManager = gridLayoutManager
        moreCardAdapter = mContext?.let { MoreCardAdapter(it, ArrayList()) }
        rvCardBottomMore.adapter = moreCardAdapter
        // Passes the tapped position as "index" together with the icons of every card in the
        // adapter. For example, tapping the third of five cards sends index 2 and five strings,
        // and string templating turns a null icon into the text "null".
        moreCardAdapter?.setOnItemClickListener { adapter, view, i ->
            val data = adapter.data as List<MoreCardBean.Card>
            val lists = arrayListOf<String>()

            for (card in data) {
                lists.add("${card.icon}")
            }
            val intent = Intent(activity, ShowMoreCardActivity::class.java)
            intent.putExtra("index", i)
            intent.putExtra("imagePath", lists)
            startActivity(intent)

        }

        // Both this view and tvCardLabelAdd open LabelManagerActivity with the same ids and type
        // 0.
        llCardBottomAddLabel.setOnClickListener {
            val intent = Intent(context, LabelManagerActivity::class.java)
            intent.putExtra("cardId", cardId)
            intent.putExtra("folderId", folderId)
            intent.putExtra("type", 0)
            startActivity(intent)
        }

        tvCardLabelAdd.setOnClickListener {
            val intent = Intent(context, LabelManagerActivity::class.java)
            intent.putExtra("cardId", cardId)
            intent.putExtra("folderId", folderId)
            intent.putExtra("type", 0)
            startActivity(intent)
        }

        // The presenter is attached only after both adapters exist, because its callbacks write
        // into them.
        presenter = CardInfoPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes an open label dialog so that label changes made in another screen show up, and
        // then reloads the card each time the fragment returns.
        if (addCardLabelDialog != null && addCardLabelDialog!!.isShowing) {
            addCardLabelDialog?.refreshLabel()
        }
        presenter?.getCard(cardId, folderId)
    }

    override fun setCards(cardBean: CardBean?) {
        this.cardBean = cardBean
    }

    override fun setMoreCards(list: List<MoreCardBean.Card>?) {
        // A null or empty result installs a fresh empty list, so cards from an earlier search do
        // not remain.
        if (list == null || list.size == 0) {
            moreCardAdapter?.setNewInstance(ArrayList())
        } else {
            moreCardAdapter?.setNewInstance(list.toMutableList())
        }
    }

    /**
     * 获取卡片的标签列表
     */
    override fun setCardLabels(list: List<String>?) {

        // With no labels, the placeholder is shown and the grid section is hidden without being
        // cleared, and no search runs.
        if (list == null || list.size == 0) {
            labelAdapter?.setNewInstance(ArrayList())
            llCardLabelSpace.visibility = View.VISIBLE
            llCardBottomLabel.visibility = View.GONE
            llCardBottomCardMore.visibility = View.GONE
        } else {
            labelAdapter?.setNewInstance(list.toMutableList())
            // Looks up cards that share these labels, and the results arrive through setMoreCards.
            presenter?.searchCard(list)
            llCardLabelSpace.visibility = View.GONE
            llCardBottomLabel.visibility = View.VISIBLE
            llCardBottomCardMore.visibility = View.VISIBLE
        }
    }

    /**
     * 添加标签
     */
    private fun showAddCardLabelDialog() {
        // Any earlier dialog is dismissed and dropped, so at most one is held.
        if (addCardLabelDialog != null) {
            addCardLabelDialog?.dismiss()
            addCardLabelDialog = null
        }
        mContext?.let {
            val icon = cardBean?.icon ?: ""
            // This local value shadows the field and falls back to 0 when no card has loaded yet.
            val cardId = cardBean?.cardId ?: 0
            addCardLabelDialog = AddCardLabelDialog(it, icon, 1, cardId, object : AddCardLabelDialog.OnMarkClickListener {
                override fun setOnClick(flag: Int, position: Int, bean: SignBean?) {
                    // Flag 0 with a non-null bean is a delete request, which is sent on for
                    // confirmation.
                    if (0 == flag && null != bean) {
                        showDeleteLabel(position, bean)
                    }
                }

                override fun setOnItemClick(v: View?) {

                }
            })
        }

        // Reloads the card after the dialog closes, so the label list reflects any edits.
        addCardLabelDialog?.setOnDismissListener { dialog ->
            presenter?.getCard(cardId, folderId)
        }
    }

    /**
     * 删除标签
     */
    private fun showDeleteLabel(position: Int, bean: SignBean) {
        if (null != attentionDialog) {
            attentionDialog?.dismiss()
            attentionDialog = null
        }
        mContext?.let {
            attentionDialog = AttentionDialog(
                    it, arrayOf("确定要删除 " + bean.name + " 标签吗？", "取消", "确定"), object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    // Every click closes the dialog, but only the right-hand button deletes,
                    // through the label dialog, using the same position and bean.
                    if (v.id == R.id.pop_select_right) {
                        addCardLabelDialog?.deleteMark(position, bean)
                    }
                }
            })
        }
    }

}

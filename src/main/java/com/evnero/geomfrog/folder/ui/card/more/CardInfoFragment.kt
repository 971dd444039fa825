/*
 * Shows the details of one card. It reads the card id, folder id and a total count from the
 * fragment arguments, sets up a wrapping label list and attaches a presenter that is asked for the
 * card on every resume. Card data arrives through setCards, which fills each text row, hides rows
 * whose data is missing and shows the edit button only to the card's creator. An edited card
 * returned from CardInfoActivity goes through the same setCards path.
 */
package com.evnero.geomfrog.folder.ui.card.more

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.MyLabelAdapter6
import com.evnero.geomfrog.folder.contract.ICardInfoContract
import com.evnero.geomfrog.folder.presenter.CardInfoPresenter
import com.evnero.geomfrog.folder.ui.card.CardInfoActivity
import com.evnero.geomfrog.folder.ui.card.LabelManagerActivity
import com.blankj.utilcode.util.TimeUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.fragment_card_info.*

class CardInfoFragment : BaseFragment(), ICardInfoContract.View {
    private var cardId = 0
    private var folderId = 0
    // Total used as the denominator of the index text, so index 3 with size 10 shows "3/10".
    private var size = 0
    // Last card that was rendered. It is handed to the edit screen and stays null until setCards
    // first receives a non-null card.
    private var cardBean: CardBean? = null

    private var presenter: CardInfoPresenter? = null

    private var labelAdapter: MyLabelAdapter6? = null

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_card_info
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments or missing keys fall back to 0.
        cardId = arguments?.getInt("cardId", 0) ?: 0
        folderId = arguments?.getInt("folderId", 0) ?: 0
        size = arguments?.getInt("size", 0) ?: 0

        // Row direction with wrapping lets labels flow onto new lines, and STRETCH gives the items
        // in one line equal height.
        val layoutManager = FlexboxLayoutManager(activity)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        rvCardBottomLabels.layoutManager = layoutManager
        // Starts empty, and setCards replaces the whole list.
        labelAdapter = MyLabelAdapter6(ArrayList())
        rvCardBottomLabels.adapter = labelAdapter
        rvCardBottomLabels.isNestedScrollingEnabled = false
        presenter = CardInfoPresenter()
        // The view is attached before start so the presenter has a view to report to.
        presenter?.attachView(this)
        presenter?.start()

        // Edit the card; the edited bean comes back in onActivityResult
        llCardInfoEdit.setOnClickListener {
            val intent = Intent(activity, CardInfoActivity::class.java)
            intent.putExtra("cardBean", cardBean)
            // onActivityResult does not check this request code or the result code.
            startActivityForResult(intent, 1005)
        }

        llCardBottomAddLabel.setOnClickListener {
            val intent = Intent(context, LabelManagerActivity::class.java)
            intent.putExtra("cardId", cardId)
            intent.putExtra("folderId", folderId)
            intent.putExtra("type", 0)
            // A plain start with no result. Label changes made there are picked up by the getCard
            // call in onResume when this screen returns.
            startActivity(intent)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, so this is also the initial load.
        presenter?.getCard(cardId, folderId)
    }


    override fun setMoreCards(moreCards: List<MoreCardBean.Card>?) {

    }

    override fun setCards(card: CardBean?) {
        // A null card leaves the current contents and cardBean unchanged, which covers an edit
        // screen that returns no bean.
        if (card == null) {
            return
        }
        cardBean = card
        val currentIndex = card.index.toString()
        if (card.index > size) {
            tvCardInfoIndex.text = "${currentIndex}/${size}"
        } else {
            tvCardInfoIndex.text = "${currentIndex}/${size}"
        }

        if (card.name.isNullOrEmpty()) {
            tvCardBootomTitle.text = ""
        } else {
            tvCardBootomTitle.text = card.name
        }

        card.description.let {
            if (card.description.isNullOrEmpty()) {
                tvCardBottomDesc.text = ""
                llCardBottomDesc.visibility = View.GONE
            } else {
                tvCardBottomDesc.text = card.description
                llCardBottomDesc.visibility = View.VISIBLE
            }
        }

        try {
            // If addedTime is not a Double, the cast throws and the date row is left blank instead
            // of crashing.
            val date = TimeUtils.millis2String((card.addedTime as Double).toLong())
            tvCardBootomDate.text = date
        } catch (e: Exception) {
            tvCardBootomDate.text = ""
        }

        val uName = card.createrInfo?.username
        val uPhoto = card.createrInfo?.photo

        // The edit entry is shown only when the creator id matches the stored user id.
        if (card.createrID == SpMyInfo.uid) {
            llCardInfoEdit.visibility = View.VISIBLE
        } else {
            llCardInfoEdit.visibility = View.GONE
        }

        if (uName.isNullOrEmpty()) {
            tvCardBootomUserName.text = ""
        } else {
            tvCardBootomUserName.text = uName
        }

        // With no photo, or with no context, the image view keeps whatever it already showed.
        if (uPhoto != null){
            mContext?.let { GlideUtils.loadCircleImage(it, uPhoto, ivCardBottomUserHead) }
        }

        card.documenttype.let {
            if (card.documenttype.isNullOrEmpty()) {
                tvCardBootomDocType.text = ""
            } else {
                tvCardBootomDocType.text = card.documenttype
            }
        }

        try {
            // Formats to two decimals, so 1.5 becomes "1.50" and is shown as "1.50MB". Any format
            // failure hides the size row.
            val size = String.format("%.2f", card.size)
            if (TextUtils.isEmpty(size)) {
                tvCardBootomSize.text = ""
                llCardBottomSize.visibility = View.GONE
            } else {
                tvCardBootomSize.text = "${size}MB"
                llCardBottomSize.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            tvCardBootomSize.text = ""
            llCardBottomSize.visibility = View.GONE
        }

        val width = card.imageInfo?.width
        val height = card.imageInfo?.height
        // Width and height rows are hidden independently, while the resolution row follows height
        // only. For example, width 800 and height 600 show "800 x 600".
        if (width.isNullOrEmpty()) {
            clCardBottomWidth.visibility = View.GONE
        } else {
            clCardBottomWidth.visibility = View.VISIBLE
            tvCardBootomWidth.text = "${width}像素"
        }

        if (height.isNullOrEmpty()) {
            clCardBottomHeight.visibility = View.GONE
            clCardBottomResolution.visibility = View.GONE
        } else {
            clCardBottomHeight.visibility = View.VISIBLE
            tvCardBootomHeight.text = "${height}像素"
            clCardBottomResolution.visibility = View.VISIBLE
            tvCardBootomResolution.text = "$width x $height"
        }

        // The origin text is fixed and does not depend on the card.
        tvCardBootomOrigin.text = "用户上传"

        val list = card.labels
        // Null labels become an empty list so the adapter still clears the old labels.
        if (list.isNullOrEmpty()) {
            labelAdapter?.setNewInstance(ArrayList())
        }else{
            labelAdapter?.setNewInstance(list)
        }
    }

    override fun setCardLabels(card: List<String>?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe cast yields null for a missing extra or the wrong type, and setCards ignores
        // null. The activity lifecycle calls this before onResume, so the refetch there then
        // replaces what is drawn here.
        val bean = data?.getSerializableExtra("cardBean") as? CardBean
        setCards(bean)
    }
}

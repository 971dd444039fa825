/*
 * Displays one card's metadata: title, description, date, creator, type, size and image
 * dimensions. The index, label and edit rows are hidden at creation. The presenter is attached in
 * onActivityCreated, and the card is requested again on every onResume, so the details refresh
 * whenever the screen comes back into view. setCards refills every field each time and may show
 * the edit row again for the card's creator. The label and related-card callbacks do nothing, so
 * setCards is the only callback that changes the UI.
 */
package com.evnero.geomfrog.folder.ui.card.associate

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
import com.evnero.geomfrog.folder.contract.ICardInfoContract
import com.evnero.geomfrog.folder.presenter.CardInfoPresenter
import com.blankj.utilcode.util.TimeUtils
import kotlinx.android.synthetic.main.fragment_card_info.*

class AssociateCardInfoFragment : BaseFragment(), ICardInfoContract.View {

    private var presenter: CardInfoPresenter? = null
    private var cardId: Int = 0
    // Never assigned in this class, so getCard always receives 0.
    private var folderId: Int = 0
    private var cardBean: CardBean? = null

    override fun setLayoutResourceID() = R.layout.fragment_card_info

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Falls back to 0 when no "cardId" argument is present.
        cardId = arguments?.getInt("cardId") ?: 0

        tvCardInfoIndex.visibility = View.GONE
        llCardBottomLabel.visibility = View.GONE
        // The edit row stays hidden until setCards finds that the current user created the card.
        llCardInfoEdit.visibility = View.GONE

        presenter = CardInfoPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, after onActivityCreated has created the presenter, so returning to
        // this screen reloads the card.
        presenter?.getCard(cardId, folderId)
    }

    override fun setCards(cardBean: CardBean?) {
        if (cardBean == null) return
        this.cardBean = cardBean

        if (cardBean.name.isNullOrEmpty()) tvCardBootomTitle.text = ""
        else tvCardBootomTitle.text = cardBean.name

        if (cardBean.description.isNullOrEmpty()) {
            tvCardBottomDesc.text = ""
            llCardBottomDesc.visibility = View.GONE
        } else {
            tvCardBottomDesc.text = cardBean.description
            llCardBottomDesc.visibility = View.VISIBLE
        }
        try {
            // addedTime is cast to Double and truncated to Long milliseconds. A null or non-Double
            // value throws, and the catch blanks the date.
            val date = TimeUtils.millis2String((cardBean.addedTime as Double).toLong())
            tvCardBootomDate.text = date
        } catch (e: java.lang.Exception) {
            tvCardBootomDate.text = ""
        }

        var userName = cardBean.createrInfo?.username
        var photo = cardBean.createrInfo?.photo

        // Compares the card's creator id with the stored user id, so only the creator sees the
        // edit row.
        if (cardBean.createrID == SpMyInfo.uid)
            llCardInfoEdit.visibility = View.VISIBLE
        else
            llCardInfoEdit.visibility = View.GONE

        if (userName.isNullOrEmpty()) tvCardBootomUserName.text = ""
        else tvCardBootomUserName.text = userName

        // When photo is null the head image is not reloaded and keeps whatever it showed before.
        if (photo != null && mContext != null)
            GlideUtils.loadCircleImage(mContext!!, photo, ivCardBottomUserHead)

        if (cardBean.documenttype.isNullOrEmpty()) tvCardBootomDocType.text = ""
        else tvCardBootomDocType.text = cardBean.documenttype

        try {
            // Two decimals in the default locale, e.g. size 1.5 gives "1.50" and then "1.50MB". A
            // size the %f conversion cannot take throws, and the catch hides the size row.
            val number = String.format("%.2f", cardBean.size)
            if (TextUtils.isEmpty(number)) {
                tvCardBootomSize.text = ""
                llCardBottomSize.visibility = View.GONE
            } else {
                tvCardBootomSize.text = "${number}MB"
                llCardBottomSize.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
            tvCardBootomSize.text = ""
            llCardBottomSize.visibility = View.GONE
        }

        val imQuality = cardBean.imageInfo?.width
        val imHeight = cardBean.imageInfo?.height
        // Width and height are strings, so emptiness is checked as text, not as a number.
        if (imQuality.isNullOrEmpty()) {
            clCardBottomWidth.visibility = View.GONE
        } else {
            clCardBottomWidth.visibility = View.VISIBLE
            tvCardBootomWidth.text = "$imQuality" + "像素"
        }
        if (imHeight.isNullOrEmpty()) {
            // The height and resolution rows follow height alone. For example, width "1920" and
            // height "1080" give "1920 x 1080".
            clCardBottomHeight.visibility = View.GONE
            clCardBottomResolution.visibility = View.GONE
        } else {
            clCardBottomHeight.visibility = View.VISIBLE
            tvCardBootomHeight.text = imHeight + "像素"
            clCardBottomResolution.visibility = View.VISIBLE
            tvCardBootomResolution.text = "$imQuality" + " x " + imHeight
        }

        // Fixed origin text, set the same for every card.
        tvCardBootomOrigin.text = "用户上传"
    }

    override fun setCardLabels(labels: List<String>?) {
    }

    override fun setMoreCards(moreCards: List<MoreCardBean.Card>?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}

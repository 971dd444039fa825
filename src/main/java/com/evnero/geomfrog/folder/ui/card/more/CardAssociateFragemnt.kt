/*
 * Shows the images associated with one card in a three-column grid. Once the activity exists, it
 * reads cardId and folderId, attaches a presenter and asks it for the card; the presenter answers
 * through setCards. For image files, setCards loads the file as a bitmap with Glide,
 * Base64-encodes it and sends it back to the presenter, whose result arrives in
 * setAssociateImages. Tapping a grid item opens ShowAssociateActivity at that position, with the
 * current list.
 */
package com.evnero.geomfrog.folder.ui.card.more

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.evnero.geomfrog.base.adapter.AssociateImageAdapter
import com.evnero.geomfrog.base.bean.AssociateImageBean
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.base.utils.Base64Image
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ICardAssociateContract
import com.evnero.geomfrog.folder.presenter.CardAssociatePresenter
import com.evnero.geomfrog.folder.ui.card.associate.ShowAssociateActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.android.synthetic.main.fragment_card_associate.*

class CardAssociateFragemnt : BaseFragment(), ICardAssociateContract.View {
    private var adapter: AssociateImageAdapter? = null
    private var cardId = 0
    private var folderId = 0
    private var presenter: CardAssociatePresenter? = null
    // The last list of associated images; the adapter shows this same list, and it is passed to
    // ShowAssociateActivity on click.
    private var data: MutableList<AssociateImageBean> = ArrayList()
    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_card_associate
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments fall back to 0.
        cardId = arguments?.getInt("cardId") ?: 0
        folderId = arguments?.getInt("folderId") ?: 0
        val layoutManager = GridLayoutManager(activity, 3)
        rvCardBottomMore.layoutManager = layoutManager
        adapter = AssociateImageAdapter()
        rvCardBottomMore.adapter = adapter

        presenter = CardAssociatePresenter()
        // Attaching before start and getCard lets the presenter call setCards and
        // setAssociateImages back on this view.
        presenter!!.attachView(this)
        presenter!!.start()

        presenter!!.getCard(cardId, folderId)
        adapter?.setOnItemClickListener { _, _, position ->
            ShowAssociateActivity.goAssociateImageActivity(activity as AppCompatActivity, position, data)
        }
    }

    override fun setCards(cardBean: CardBean?) {
        if (cardBean == null) return
        // A null fileUrl becomes an empty string.
        val url: String = cardBean.fileUrl ?: ""
        // The template turns a null type into "null", which matches no extension, so such files
        // take the else branch.
        val documenttype = "${cardBean.documenttype}"
        // The comparison ignores case, so "JPG" or "Png" also count as images.
        if (documenttype.equals("jpg", true) || documenttype.equals("jpeg", true) ||
            documenttype.equals("png", true) || documenttype.equals("webp", true)) {
            tvCardAssociateNotice.text = "正在联想..."
            // Skipped when the fragment has no activity.
            activity?.let {
                Glide.with(it)
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            // The Base64 string is the presenter's input; the reply comes back
                            // through setAssociateImages.
                            val encodeOutput = Base64Image.Bitmap2StrByBase64(resource)
                            presenter?.getAssociateImage(encodeOutput)
                        }
                    })
            }
        } else {
            tvCardAssociateNotice.text = "非图片格式文件暂不支持联想！";
        }
    }

    override fun setAssociateImages(list: List<AssociateImageBean>?) {
        // Both a null list and an empty one show the notice.
        if (list == null || list.size == 0) {
            tvCardAssociateNotice.visibility = View.VISIBLE
            tvCardAssociateNotice.text = "没有联想到内容！";
        } else {
            tvCardAssociateNotice.visibility = View.GONE
            // The result is copied into a new mutable list, which replaces data.
            data = list.toMutableList()
            adapter?.setNewInstance(data)
        }
    }
}

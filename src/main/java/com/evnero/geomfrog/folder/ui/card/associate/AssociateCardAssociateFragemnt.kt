/*
 * Shows a grid of images associated with one card. onActivityCreated reads the card id, sets up a
 * three-column grid and the presenter, then asks for the card. setCards loads the card's file as a
 * bitmap through Glide, but only for image document types, and the bitmap's Base64 text goes back
 * to the presenter. setAssociateImages gets the result and fills the grid or shows a notice. Its
 * stored list is what an item click passes to ShowAssociateActivity, along with the tapped
 * position.
 */
package com.evnero.geomfrog.folder.ui.card.associate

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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.android.synthetic.main.fragment_card_associate.*

import java.util.ArrayList

class AssociateCardAssociateFragemnt : BaseFragment(), ICardAssociateContract.View {
    private var presenter: CardAssociatePresenter? = null
    private var adapter: AssociateImageAdapter? = null
    /**
     * Stays 0 when there is no arguments bundle or it has no "cardId" entry.
     */
    private var cardId: Int = 0
    /**
     * Never assigned in this class, so getCard always receives 0 here.
     */
    private var folderId: Int = 0
    /**
     * Replaced as a whole in setAssociateImages; the click listener reads this field at click
     * time, so it passes the latest list.
     */
    private var data: MutableList<AssociateImageBean> = ArrayList()
    override fun setLayoutResourceID() = R.layout.fragment_card_associate

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cardId = arguments?.getInt("cardId") ?: 0
        val layoutManager = GridLayoutManager(activity, 3)
        rvCardBottomMore.layoutManager = layoutManager
        adapter = AssociateImageAdapter()
        rvCardBottomMore.adapter = adapter
        presenter = CardAssociatePresenter()
        // The view is attached before start and getCard so the presenter has a view to call back
        // into.
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getCard(cardId, folderId)

        // position indexes data, which is the same list handed to the adapter, so the tapped item
        // and the passed list line up.
        adapter?.setOnItemClickListener { adapter1, view, position ->
            ShowAssociateActivity.goAssociateImageActivity(
                activity as AppCompatActivity,
                position,
                data
            )
        }
    }

    // Sends the loaded bitmap as Base64 to look up associated images
    private inner class BitmapTarget : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val result = Base64Image.Bitmap2StrByBase64(resource)
            presenter?.getAssociateImage(result)
        }
    }

    override fun setCards(cardBean: CardBean?) {
        if (cardBean == null) return
        var fileURL = cardBean.fileUrl ?: ""
        var docType = cardBean.documenttype.toString()
        // docType comes from toString, so a null documenttype becomes "null" and falls into the
        // unsupported-format branch.
        if (docType.equals("jpg", ignoreCase = true) || docType.equals(
                "jpeg",
                ignoreCase = true
            ) || docType.equals("png", ignoreCase = true) || docType.equals(
                "webp",
                ignoreCase = true
            )
        ) {
            tvCardAssociateNotice.text = "正在联想..."
            // Skipped when the fragment has no activity, which leaves the in-progress notice shown
            // and sends no request.
            activity?.let {
                Glide.with(it)
                    .asBitmap()
                    .load(fileURL)
                    .into(BitmapTarget())
            }
        } else
            tvCardAssociateNotice.text = "非图片格式文件暂不支持联想！"
    }

    override fun setAssociateImages(associateImag: List<AssociateImageBean>?) {
        // A null or empty list both show the notice; the grid and data keep whatever they held
        // before.
        if (associateImag == null || associateImag.size == 0) {
            tvCardAssociateNotice.visibility = View.VISIBLE
            tvCardAssociateNotice.text = "没有联想到内容！"
        } else {
            tvCardAssociateNotice.visibility = View.GONE
            this.data = associateImag.toMutableList()
            adapter?.setNewInstance(this.data)
        }
    }
}

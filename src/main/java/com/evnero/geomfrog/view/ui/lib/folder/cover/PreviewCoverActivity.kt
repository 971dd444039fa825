/*
 * Previews a cover made from the icons of the cards in the shared GlobalData.selectCards list, in
 * one of two layouts chosen by the intent's "type" extra. initView reads the mode, wires the back
 * and confirm controls, then calls setCoverData. setCoverData picks up to three icons and loads
 * each into its slot, or a colour fill when the icon is empty. The back control and system back
 * clear the shared selection, but confirm leaves it in place. System back also posts two finish
 * events before closing.
 */
package com.evnero.geomfrog.view.ui.lib.folder.cover

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import coil.load
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityPreviewCoverBinding
import com.evnero.geomfrog.model.event.FinishSelectFolderEvent
import com.evnero.geomfrog.model.event.FinishSelectLibEvent
import com.lorvetor.estationmaker.base.BaseActivity
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import org.greenrobot.eventbus.EventBus

class PreviewCoverActivity : BaseActivity<ActivityPreviewCoverBinding>() {

    /**
     * For any value other than 0 or 1, setCoverData sets no layout visibility and loads no image.
     */
    private var type = 0//0表示模式1，1表示模式2

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to 0, so an intent without the extra shows mode 1.
        type = intent.getIntExtra("type", 0)
        binding.llPreviewCoverBack.setOnClickListener {
            // Clearing discards the shared selection; the confirm handler finishes without
            // clearing, so the cards stay in GlobalData.selectCards.
            GlobalData.selectCards.clear()
            finish()
        }

        binding.tvPreviewCoverOk.setOnClickListener {
            finish()
        }

        // Must run after type is read, since setCoverData branches on it.
        setCoverData()
    }

    private fun setCoverData() {
        val selectCardInfoList = GlobalData.selectCards
        var iconUrl1: String? = null
        var iconUrl2: String? = null
        var iconUrl3: String? = null
        // The else branch reads indexes 0, 1 and 2, so it needs at least three cards. With five
        // cards, the last two are ignored.
        when (selectCardInfoList.size) {
            1 -> {
                iconUrl1 = selectCardInfoList[0].icon
            }
            2 -> {
                iconUrl1 = selectCardInfoList[0].icon
                iconUrl2 = selectCardInfoList[1].icon
            }
            else -> {
                iconUrl1 = selectCardInfoList[0].icon
                iconUrl2 = selectCardInfoList[1].icon
                iconUrl3 = selectCardInfoList[2].icon
            }
        }


        when (type) {
            0 -> {//模式1
                binding.llPreviewCover.visibility = View.VISIBLE
                binding.llPreviewCover2.visibility = View.GONE

                // TextUtils.isEmpty is true for null or zero-length strings. An example is the
                // third slot when only two cards are selected: such a slot gets the item_bg colour
                // through Coil instead of a network load.
                if (TextUtils.isEmpty(iconUrl1)) {
                    binding.ivPreviewCoverModeOne.load(R.color.item_bg)
                } else {
                    // Wraps the URL with a fixed referer header, which Glide sends with the image
                    // request. The header set is built anew for each slot.
                    val commonGlideUrl = GlideUrl(iconUrl1,
                            LazyHeaders.Builder()
                                    .addHeader("referer", "https://www.studio.example")
                                    .build())
                    GlideApp.with(this).load(commonGlideUrl).into(binding.ivPreviewCoverModeOne)
                }
                if (TextUtils.isEmpty(iconUrl2)) {
                    binding.ivPreviewCoverModeTwo.load(R.color.item_bg)
                } else {
                    val commonGlideUrl = GlideUrl(iconUrl2,
                            LazyHeaders.Builder()
                                    .addHeader("referer", "https://www.studio.example")
                                    .build())
                    GlideApp.with(this).load(commonGlideUrl).into(binding.ivPreviewCoverModeTwo)
                }
                if (TextUtils.isEmpty(iconUrl3)) {
                    binding.ivPreviewCoverModeThree.load(R.color.item_bg)
                } else {
                    val commonGlideUrl = GlideUrl(iconUrl3,
                            LazyHeaders.Builder()
                                    .addHeader("referer", "https://www.studio.example")
                                    .build())
                    GlideApp.with(this).load(commonGlideUrl).into(binding.ivPreviewCoverModeThree)
                }
            }
            // Mode 2 has only two slots, so a third selected icon is read but never shown.
            1 -> {//模式2
                binding.llPreviewCover.visibility = View.GONE
                binding.llPreviewCover2.visibility = View.VISIBLE
                if (TextUtils.isEmpty(iconUrl1)) {
                    binding.ivPreviewCoverMode2One.load(R.color.item_bg)
                } else {
                    val commonGlideUrl = GlideUrl(iconUrl1,
                            LazyHeaders.Builder()
                                    .addHeader("referer", "https://www.studio.example")
                                    .build())
                    GlideApp.with(this).load(commonGlideUrl).into(binding.ivPreviewCoverMode2One)
                }
                if (TextUtils.isEmpty(iconUrl2)) {
                    binding.ivPreviewCoverMode2Two.load(R.color.item_bg)
                } else {
                    val commonGlideUrl = GlideUrl(iconUrl2,
                            LazyHeaders.Builder()
                                    .addHeader("referer", "https://www.studio.example")
                                    .build())
                    GlideApp.with(this).load(commonGlideUrl).into(binding.ivPreviewCoverMode2Two)
                }
            }
        }
    }


    /**
     * Unlike the back control, system back first posts FinishSelectFolderEvent and
     * FinishSelectLibEvent, both with true, on the default EventBus. It then clears the selection
     * and finishes.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(FinishSelectFolderEvent(true))
        EventBus.getDefault().post(FinishSelectLibEvent(true))
        GlobalData.selectCards.clear()
        finish()
    }
}

/*
 * Shows the details of one card picked from a shared, filtered card list. The "type" and
 * "position" arguments choose which of the two shared view models supplies the list and which
 * entry is displayed. onViewCreated sets up the label list, fills the views once through
 * setCardData, and attaches a drag handler to the cover image. The creator's name and photo come
 * from the same view model as the list, not from the card itself.
 */
package com.evnero.geomfrog.view.ui.lib.card.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.FragmentCardDetailInfoSubscriptionBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.view.adapter.UserLabelAdapter
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.SubscriptionFilterResourceViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionFilterViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlin.math.abs
import timber.log.Timber

class SubscriptionCardInfoFragment : BaseFragment<FragmentCardDetailInfoSubscriptionBinding>() {

    private var adapter: UserLabelAdapter? = null
    /**
     * Any value other than 0 or 1 makes getData return an empty list, so no card is shown.
     */
    private var type: Int = 0 // 0 filterViewModel 1 resourceFilterViewModel
    private var position: Int = 0
    private var title: String? = null
    private var isNeedRefresh: Boolean = false

    //订阅列表筛选工具类
    private val filterViewModel by shareViewModels<SubscriptionFilterViewModel>("SubscriptionFilter")
    /**
     * Both view models are created lazily through shareViewModels under fixed string keys. getData
     * and setCardData read filterCards, creatorName and creatorPhoto from whichever one type
     * selects.
     */
    private val resourceFilterViewModel by shareViewModels<SubscriptionFilterResourceViewModel>("SubscriptionResourceFilter")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // With no arguments, or with a missing key, getInt returns 0, so the fragment falls back
        // to the first card of filterViewModel.
        arguments?.apply {
            type = getInt("type")
            position = getInt("position")
        }

        // Labels are laid out left to right and wrap onto new rows when a row is full.
        val layoutManager = FlexboxLayoutManager(activity)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvLabelList.layoutManager = layoutManager

        adapter = UserLabelAdapter().apply {
            setType(1)
        }
        binding.rvLabelList.adapter = adapter
        adapter?.setOnItemClickListener { _, _, _ ->
        }


        // This guards the index: with 3 cards and position 3, nothing is bound and the views keep
        // their layout defaults.
        if (position < getData().size) {
            setCardData(getData()[position])
        }

        // These hold the last touch point. They live outside the listener so their values carry
        // over from one touch event to the next.
        var mDx = 0f
        var mDy = 0f
        binding.ivCover.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                event?.apply {
                    when(event.action){
                        MotionEvent.ACTION_DOWN ->{
                            mDx = event.x
                            mDy = event.y
                            Log.i("","down=mDx=$mDx,mDy=$mDy")
                        }
                        // Each move is compared with the previous move point, because the point is
                        // updated below, not with the down point. For example, a step from y=100
                        // to y=103 with a horizontal change of 1 gives dy=3 and closes the screen.
                        // Mostly horizontal steps and upward steps do nothing.
                        MotionEvent.ACTION_MOVE -> {
                            val mMoveX = event.x
                            val mMoveY = event.y
                            val dx = mMoveX - mDx
                            val dy = mMoveY - mDy
                            //水平方向拖动距离大于垂直方向，是左右拖动或者向上,忽略向上的
                            if (abs(dx) > abs(dy)) {

                            }else{
                                //垂直方向是下拉，关闭详情页面
                                if (dy > 0) {
                                    activity?.finish()
                                    // The exit uses the come_out animation, and 0 means no enter
                                    // animation.
                                    activity?.overridePendingTransition(0,R.anim.come_out)
                                }
                            }

                            mDx = mMoveX
                            mDy = mMoveY
                        }
                    }
                }
                // Returning true consumes every event, including ACTION_DOWN, so the view keeps
                // receiving the move events this handler relies on.
                return true
            }
        })

    }

    @SuppressLint("CheckResult")
    fun setCardData(bean: CardBean?) {
        bean?.apply {
            if(!TextUtils.isEmpty(bean.icon)){
                // The request carries a referer header. The image is loaded only while the
                // fragment is attached to an activity.
                val glideUrl = GlideUrl(
                    bean.icon, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.app.example") //增加头部信息
                        .build()
                )
                activity?.let {
                    GlideApp.with(it)
                        .load(glideUrl)
                        .into(binding.ivCover)
                }
            }
            if (TextUtils.isEmpty(bean.name)) {
                binding.tvCardInfoTitle.text = ""
            } else {
                title = bean.name
                binding.tvCardInfoTitle.text = bean.name.toString()
            }
            // If either timestamp fails to format, both date fields are cleared, even if the first
            // one had already been set.
            try {
                val createTimeStr = TimeUtils.millis2String(bean.created_at)
                binding.tvCardInfoDate.text = createTimeStr
                val updateTimeStr = TimeUtils.millis2String(bean.updated_at)
                binding.tvCardInfoDate2.text = updateTimeStr
            } catch (e: Exception) {
                binding.tvCardInfoDate.text = ""
                binding.tvCardInfoDate2.text = ""
            }
            //文件类型  .doc 、 .pdf 、 .png等
            if (TextUtils.isEmpty(bean.format)) {
                binding.tvCardInfoDocType.text = ""
            } else {
                binding.tvCardInfoDocType.text = bean.format.toString()
            }
            //文件大小
            try {
                // The size is formatted with two decimal places. An empty result or an exception
                // hides the whole size row.
                val fileSizeStr =
                    ConvertUtils.byte2FitMemorySize(bean.size, 2)
                if (TextUtils.isEmpty(fileSizeStr)) {
                    binding.tvCardInfoSize.text = ""
                    binding.llCardInfoSize.visibility = View.GONE
                } else {
                    binding.tvCardInfoSize.text = fileSizeStr
                    binding.llCardInfoSize.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                binding.tvCardInfoSize.text = ""
                binding.llCardInfoSize.visibility = View.GONE
            }
            //分辨率
            val width: String? = bean.imgInfo?.width
            val height: String? = bean.imgInfo?.height
            // Height "1" hides the resolution row, and a null or empty height leaves its
            // visibility as it was. Width "1920" and height "1080" display as "1920 x 1080".
            if (!height.isNullOrEmpty()) {
                if ("1" == height) {
                    binding.clCardInfoResolution.visibility = View.GONE
                } else {
                    binding.clCardInfoResolution.visibility = View.VISIBLE
                    binding.tvCardInfoResolution.text = "$width x $height"
                }
            }
            //备注
            val desc = bean.description
            // An empty description clears the text so that the hint shows instead.
            if (TextUtils.isEmpty(desc)) {
                binding.tvCardInfoDescContent.text = ""
                binding.tvCardInfoDescContent.hint = "暂无描述！"
            } else {
                binding.tvCardInfoDescContent.text = desc
            }
            //创建者的信息
            var creatorName: String = ""
            var creatorPortraitUrl: String = ""
            // For a type other than 0 or 1, both values stay empty and the creator views below
            // keep their current content.
            when (type) {
                0 -> {
                    creatorName = filterViewModel.creatorName ?: ""
                    creatorPortraitUrl = filterViewModel.creatorPhoto ?: ""
                }
                1 -> {
                    creatorName = resourceFilterViewModel.creatorName ?: ""
                    creatorPortraitUrl = resourceFilterViewModel.creatorPhoto ?: ""
                }
            }
            Timber.i("--------s=$creatorName------=$creatorPortraitUrl")
            // An empty name leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(creatorName)) {
                binding.tvCardInfoUserName.text = creatorName
            }
            if (!TextUtils.isEmpty(creatorPortraitUrl)) {
                val glideUrl = GlideUrl(
                    creatorPortraitUrl, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.app.example") //增加头部信息
                        .build()
                )
                activity?.let {
                    // The portrait uses the same referer header and is cropped to a circle.
                    GlideApp.with(it)
                        .load(glideUrl)
                        .centerCrop()
                        .circleCrop()
                        .into(binding.ivCardInfoUserHead)
                }
            }
        }
    }


    /**
     * The list returned is the view model's own filterCards, chosen by type; any other type gets a
     * new empty list.
     */
    private fun getData(): List<CardBean> {
        when (type) {
            0 -> {
                return filterViewModel.filterCards
            }
            1 -> {
                return resourceFilterViewModel.filterCards
            }
            else -> {
            }
        }
        return ArrayList()
    }

    private fun goSearchActivity() {
    }

}

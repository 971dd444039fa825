/*
 * Shows a swipeable pager of associated images, starting at a chosen page, with a counter, title
 * and description for the current card. Callers go through goAssociateImageActivity, which stores
 * the list in the companion's shared data field before starting the activity; only the start index
 * travels in the intent. onCreate reads that index, then initView builds the pager and click
 * handlers before initData fills the adapter and shows the first card. Every page change updates
 * position, which both setCardInfo and goCardMoreActivity read.
 */
package com.evnero.geomfrog.folder.ui.card.associate

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.evnero.geomfrog.base.bean.AssociateImageBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.cust.ViewPager2Container
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.ShowAssociateAdapter
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.activity_card_show_associate.*

class ShowAssociateActivity : BaseActivity(), View.OnClickListener {
    // Zero-based index of the page currently shown.
    private var position = 0
    // Start page from the "index" extra, 0 when absent.
    private var index = 0
    private var adapter: ShowAssociateAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_show_associate)
        index = intent.getIntExtra("index", 0)
        Log.i("------index------", index.toString())
        // initView has to run first: it creates the adapter that initData fills, and with the
        // order swapped adapter would still be null and the list would never be set.
        initView()
        initData()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        llCardBack.setOnClickListener(this)
        llCardMore.setOnClickListener(this)
        llCardMoreOne.setOnClickListener(this)
        llCardMoreTwo.setOnClickListener(this)
        llCardMoreThree.setOnClickListener(this)

        adapter = ShowAssociateAdapter()
        viewpager.adapter = adapter
        // Keeps up to 4 pages on each side of the current one created.
        viewpager.offscreenPageLimit = 4
        // The transformer leaves every page unchanged.
        viewpager.setPageTransformer { _, _ -> }

        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Qualified because the callback parameter has the same name and shadows the
                // field.
                this@ShowAssociateActivity.position = position
                setCardInfo(data[position])
            }
        })
        vpcCard.setSlideLisenter(object : ViewPager2Container.SlideLisenter {
            override fun slideUp() {
            }
        })
    }

    /**
     * 加载数据
     */
    private fun initData() {
        // data comes from the companion, so it holds whatever list goAssociateImageActivity last
        // stored.
        adapter?.setNewInstance(data)
        viewpager.setCurrentItem(index, false)
        // position is set before setCardInfo, which reads it for the counter; data[index] throws
        // if index is outside the list, for example when the list is empty.
        position = index
        setCardInfo(data[index])
    }

    override fun onClick(v: View?) {
        // The three "more" buttons pick the type passed on (0, 1 or 2), with llCardMore acting
        // like the first.
        when (v?.id) {
            R.id.llCardBack, R.id.llCardBottomBack -> {
                finish()
            }
            R.id.llCardMore, R.id.llCardMoreOne -> {
                goCardMoreActivity(0)
            }
            R.id.llCardMoreTwo -> {
                goCardMoreActivity(1)
            }
            R.id.llCardMoreThree -> {
                goCardMoreActivity(2)
            }
            else -> {}
        }
    }

    /**
     * 设置卡片信息
     */
    fun setCardInfo(cardBean: AssociateImageBean?) {
        if (cardBean == null) return
        // position is zero-based, so one is added and the third of 5 cards reads "3/5".
        tvCardIndex.text = "${position + 1}/${data.size}"
        // A null or empty name clears the title, so the previous card's text does not stay.
        if (cardBean.name.isNullOrEmpty()) {
            tvCardInfoTitle.text = ""
        } else {
            tvCardInfoTitle.text = cardBean.name
        }
        // A missing description hides the view rather than leaving blank space.
        if (cardBean.description.isNullOrEmpty()) {
            tvCardInfoDesc.text = ""
            tvCardInfoDesc.visibility = View.GONE
        } else {
            tvCardInfoDesc.text = cardBean.description
            tvCardInfoDesc.visibility = View.VISIBLE
        }
    }

    /**
     * 分享回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the Umeng share SDK so its share callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 前往更多信息页面
     */
    private fun goCardMoreActivity(type: Int) {
        // Uses the card of the page now selected; the type goes under the "index" key and cardId
        // is converted to Int.
        val bean = data[position]
        val intent = Intent(this, AssociateMoreInfoActivity::class.java)
        intent.putExtra("index", type)
        intent.putExtra("cardId", bean.cardId.toInt())
        intent.putExtra("url",bean.cover)
        startActivity(intent)
    }

    companion object {
        /**
         * Shared between the launcher and the activity; it holds the caller's list itself, is
         * replaced on each launch and outlives the activity.
         */
        private var data: MutableList<AssociateImageBean> = ArrayList()

        fun goAssociateImageActivity(activity: AppCompatActivity, index: Int, list: MutableList<AssociateImageBean>) {
            data = list
            val intent = Intent(activity, ShowAssociateActivity::class.java)
            intent.putExtra("index", index)
            activity.startActivity(intent)
        }
    }
}

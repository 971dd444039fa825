/*
 * Hosts three tabs for one card, info, associations and settings, below a cover image. onCreate
 * reads index, cardId and url from the launching intent, then initView loads the cover with Coil
 * and wires the back controls and tab taps. It also builds the three fragments, which share one
 * argument Bundle carrying cardId, and opens the starting tab. selectIndex hides all three
 * fragments, adds the chosen one to flContainer on first use or shows it otherwise, commits,
 * records curIndex and calls tabSelectItem to restyle the tab bar. Fragments are hidden rather
 * than replaced, so each keeps its view once added.
 */
package com.evnero.geomfrog.folder.ui.card.associate

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import coil.Coil
import coil.request.ImageRequest

import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R

class AssociateMoreInfoActivity : BaseActivity() {
    /**
     * Tab to open first, 0 if the extra is missing. A value outside 0–2 makes selectIndex hide
     * every fragment and highlight no tab.
     */
    private var index = 0
    private var cardId = 0
    private var oneFragment: AssociateCardInfoFragment? = null
    private var twoFragment: AssociateCardAssociateFragemnt? = null
    private var threeFragment: AssociateCardSetFragemnt? = null
    private var cover: String? = null
    /**
     * Starts at -1 so that the first selectIndex call never matches it and always runs.
     */
    private var curIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_more_info)
        index = intent.getIntExtra("index", 0)
        cardId = intent.getIntExtra("cardId", 0)
        // May be null when no "url" extra was passed; Coil then gets null as its data.
        cover = intent.getStringExtra("url")
        initView()
    }

    private fun initView() {
        // All three back controls do the same thing: they put type 1 into the launching intent and
        // return it with RESULT_OK.
        findViewById<LinearLayout>(R.id.llCardBottomBack).setOnClickListener {
            val intent = intent
            intent.putExtra("type", 1)
            setResult(RESULT_OK, intent)
            finish()
        }
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            val intent = intent
            intent.putExtra("type", 1)
            setResult(RESULT_OK, intent)
            finish()
        }
        findViewById<ImageView>(R.id.ivCardBootomCover).setOnClickListener {
            val intent = intent
            intent.putExtra("type", 1)
            setResult(RESULT_OK, intent)
            finish()
        }

        val ivCover = findViewById<ImageView>(R.id.ivCardBootomCover)
        // The request is enqueued, so the cover appears later without blocking initView.
        Coil.imageLoader(ivCover.context)
            .enqueue(ImageRequest.Builder(ivCover.context).data(cover).target(ivCover).build())
        findViewById<LinearLayout>(R.id.llTabOne).setOnClickListener { selectIndex(0) }
        findViewById<LinearLayout>(R.id.llTabTwo).setOnClickListener { selectIndex(1) }
        findViewById<LinearLayout>(R.id.llTabThree).setOnClickListener { selectIndex(2) }
        oneFragment = AssociateCardInfoFragment()
        // One Bundle is given to all three fragments, so each receives the same cardId.
        val args = Bundle()
        args.putInt("cardId", cardId)
        oneFragment!!.setArguments(args)
        twoFragment = AssociateCardAssociateFragemnt()
        twoFragment!!.setArguments(args)
        threeFragment = AssociateCardSetFragemnt()
        threeFragment!!.setArguments(args)
        // Must come last, because selectIndex needs the fragments built above.
        selectIndex(index)
    }

    private fun selectIndex(p: Int) {
        // Tapping the tab that is already selected does nothing.
        if (curIndex == p) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding every fragment first leaves only the chosen one visible after the commit.
        oneFragment?.let { transaction.hide(it) }
        twoFragment?.let { transaction.hide(it) }
        threeFragment?.let { transaction.hide(it) }
        when (p) {
            0 -> if (oneFragment != null) {
                if (oneFragment!!.isAdded) {
                    transaction.show(oneFragment!!)
                } else {
                    // On the first visit the fragment is added to the container, and later visits
                    // only show it.
                    transaction.add(R.id.flContainer, oneFragment!!).show(oneFragment!!)
                }
            }
            1 -> if (twoFragment != null) {
                if (twoFragment!!.isAdded) {
                    transaction.show(twoFragment!!)
                } else {
                    transaction.add(R.id.flContainer, twoFragment!!).show(twoFragment!!)
                }
            }
            2 -> if (threeFragment != null) {
                if (threeFragment!!.isAdded) {
                    transaction.show(threeFragment!!)
                } else {
                    transaction.add(R.id.flContainer, threeFragment!!).show(threeFragment!!)
                }
            }
        }
        // commit is scheduled rather than run at once, but curIndex and the tab styling update
        // immediately.
        transaction.commit()
        curIndex = p
        tabSelectItem()
    }

    private fun tabSelectItem() {
        // Resets all three tabs to the unselected look before highlighting the current one.
        findViewById<LinearLayout>(R.id.llTabOne).setBackgroundResource(R.color.color_222222)
        findViewById<LinearLayout>(R.id.llTabTwo).setBackgroundResource(R.color.color_222222)
        findViewById<LinearLayout>(R.id.llTabThree).setBackgroundResource(R.color.color_222222)
        findViewById<ImageView>(R.id.ivTabOne).setImageResource(R.mipmap.ic_card_tab_one2)
        findViewById<ImageView>(R.id.ivTabTwo).setImageResource(R.mipmap.ic_card_tab_four2)
        findViewById<ImageView>(R.id.ivTabThree).setImageResource(R.mipmap.ic_card_tab_three2)
        (findViewById<TextView>(R.id.tvTabOne)).setTextColor(resources.getColor(R.color.white_4d))
        (findViewById<TextView>(R.id.tvTabTwo)).setTextColor(resources.getColor(R.color.white_4d))
        (findViewById<TextView>(R.id.tvTabThree)).setTextColor(resources.getColor(R.color.white_4d))
        // For example, curIndex 1 gives llTabTwo the bg colour, white text and the
        // ic_card_tab_four icon.
        when (curIndex) {
            0 -> {
                findViewById<LinearLayout>(R.id.llTabOne).setBackgroundResource(R.color.bg)
                (findViewById<TextView>(R.id.tvTabOne)).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.ivTabOne).setImageResource(R.mipmap.ic_card_tab_one)
            }
            1 -> {
                findViewById<LinearLayout>(R.id.llTabTwo).setBackgroundResource(R.color.bg)
                (findViewById<TextView>(R.id.tvTabTwo)).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.ivTabTwo).setImageResource(R.mipmap.ic_card_tab_four)
            }
            2 -> {
                findViewById<LinearLayout>(R.id.llTabThree).setBackgroundResource(R.color.bg)
                (findViewById<TextView>(R.id.tvTabThree)).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.ivTabThree).setImageResource(R.mipmap.ic_card_tab_three)
            }
        }
    }

    /**
     * Only passes the result on to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}

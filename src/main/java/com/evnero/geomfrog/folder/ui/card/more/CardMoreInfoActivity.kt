/*
 * Shows one card's details in four switchable tab fragments that share a single container, with
 * the card image loaded from the launch extras. onCreate copies the launch extras into fields and
 * then calls initView. initView wires the exit controls, builds one argument bundle for all four
 * fragments and opens the starting tab through selectIndex. selectIndex changes which fragment is
 * visible and stores curIndex, which tabSelectItem then reads to redraw the tab bar. Tab index 2
 * maps to fourFragment and llTabFour, and index 3 maps to threeFragment and llTabThree.
 */
package com.evnero.geomfrog.folder.ui.card.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import coil.load

import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R

class CardMoreInfoActivity : BaseActivity() {

    private var size: Int = 0

    private var position: Int = 0

    /**
     * The -1 start value never reaches selectIndex, because onCreate always overwrites it with the
     * extra or a default of 0.
     */
    private var index: Int = -1

    private var cardId: Int = 0

    private var folderId: Int = 0

    private var icon: String? = null

    private var isTeam: Boolean = false

    private var identity: Int = 0

    private var oneFragment: CardInfoFragment? = null
    private var twoFragment:CardAssociateFragemnt? = null
    private var threeFragment: CardSetFragemnt? = null
    private var fourFragment:CardCommentFragment? = null

    /**
     * -1 means no tab is shown yet, so the first selectIndex call never takes the early return,
     * even for index 0.
     */
    private var curIndex:Int = -1

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_more_info)
        size = intent.getIntExtra("size",0)
        position = intent.getIntExtra("position",0)
        // With no extra the first tab opens. A value outside 0..3, such as 5, hides every
        // fragment, adds none and dims every tab, because no branch in selectIndex or
        // tabSelectItem matches.
        index = intent.getIntExtra("index",0)
        cardId = intent.getIntExtra("cardId",0)
        folderId = intent.getIntExtra("folderId",0)
        icon = intent.getStringExtra("icon")
        isTeam = intent.getBooleanExtra("isTeamFolder",false)
        // If the launcher sends no identity, the fragments receive 3.
        identity = intent.getIntExtra("identity",3)

        initView()

    }

    private fun initView(){

        findViewById<LinearLayout>(R.id.llCardBottomBack).setOnClickListener{
            // The launching intent is sent back as the result, so the caller gets every extra it
            // passed in plus type=1.
            val intent = this.intent
            intent.putExtra("type",1)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }



        findViewById<LinearLayout>(R.id.llBack).setOnClickListener{
            val intent = this.intent
            intent.putExtra("type",1)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }

        // Tapping the cover image closes the screen with the same result as the two back controls.
        findViewById<ImageView>(R.id.ivCardBootomCover).setOnClickListener{
            val intent = this.intent
            intent.putExtra("type",1)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        val card = findViewById<ImageView>(R.id.ivCardBootomCover)
        card.load(icon)

        //tab列表选项
        findViewById<LinearLayout>(R.id.llTabOne).setOnClickListener {
            selectIndex(0)
        }
        findViewById<LinearLayout>(R.id.llTabTwo).setOnClickListener {
            selectIndex(1)
        }
        findViewById<LinearLayout>(R.id.llTabFour).setOnClickListener {
            selectIndex(2)
        }
        findViewById<LinearLayout>(R.id.llTabThree).setOnClickListener {
            selectIndex(3)
        }
        //初始化四个fragment
        oneFragment = supportFragmentManager.findFragmentByTag("cardTabOne") as? CardInfoFragment ?: CardInfoFragment()
        // The same Bundle object is attached to all four fragments, so each one reads identical
        // cardId, folderId, identity, isTeamFolder and size values.
        val bundle = Bundle()
        bundle.putInt("cardId",cardId)
        bundle.putInt("folderId",folderId)
        bundle.putInt("identity",identity)
        bundle.putBoolean("isTeamFolder",isTeam)
        bundle.putInt("size",size)
        oneFragment?.arguments = bundle
        twoFragment = supportFragmentManager.findFragmentByTag("cardTabTwo") as? CardAssociateFragemnt ?: CardAssociateFragemnt()
        twoFragment?.arguments = bundle
        threeFragment = supportFragmentManager.findFragmentByTag("cardTabThree") as? CardSetFragemnt ?: CardSetFragemnt()
        threeFragment?.arguments = bundle
        fourFragment = supportFragmentManager.findFragmentByTag("cardTabFour") as? CardCommentFragment ?: CardCommentFragment()
        fourFragment?.arguments = bundle

        // After recreation curIndex is -1 again, so this reopens the tab from the intent's index,
        // not the tab last picked.
        selectIndex(index)

    }

    private fun selectIndex(index:Int){
        // Tapping the tab that is already active does nothing, which skips an empty transaction
        // and a redraw.
        if(curIndex == index){
            return
        }
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // All four fragments are hidden first, so only the fragment chosen below is visible after
        // the commit.
        oneFragment?.let {
            transaction.hide(it)
        }
        twoFragment?.let {
            transaction.hide(it)
        }
        threeFragment?.let {
            transaction.hide(it)
        }
        fourFragment?.let {
            transaction.hide(it)
        }
        when(index){
            0 -> oneFragment?.apply {
                // A fragment is added, with the tag initView searches for, only the first time it
                // is shown. After that it is only shown again, so its view and state stay alive
                // while hidden.
                if (!isAdded) {
                    transaction.add(R.id.flContainer,this,"cardTabOne").show(this)
                } else {
                    transaction.show(this)
                }
            }
            1 -> twoFragment?.apply {
                if (!isAdded) {
                    transaction.add(R.id.flContainer,this,"cardTabTwo").show(this)
                } else {
                    transaction.show(this)
                }
            }
            2 -> fourFragment?.apply {
                if (!isAdded) {
                    transaction.add(R.id.flContainer,this,"cardTabFour").show(this)
                } else {
                    transaction.show(this)
                }
            }
            3 -> threeFragment?.apply {
                if (!isAdded) {
                    transaction.add(R.id.flContainer,this,"cardTabThree").show(this)
                } else {
                    transaction.show(this)
                }
            }
        }
        // commit() runs the transaction later, but curIndex and the tab highlight update right
        // away so they already match the chosen tab.
        transaction.commit()
        curIndex = index
        tabSelectItem()
    }

    /**
     * Every tab is first reset to the dim background, icon and text color, and then only the tab
     * for curIndex is lit. It must be called after curIndex is assigned.
     */
    private fun tabSelectItem(){
        findViewById<LinearLayout>(R.id.llTabOne).setBackgroundResource(R.color.color_222222)
        findViewById<LinearLayout>(R.id.llTabTwo).setBackgroundResource(R.color.color_222222)
        findViewById<LinearLayout>(R.id.llTabThree).setBackgroundResource(R.color.color_222222)
        findViewById<LinearLayout>(R.id.llTabFour).setBackgroundResource(R.color.color_222222)
        findViewById<ImageView>(R.id.ivTabOne).setImageResource(R.mipmap.ic_card_tab_one2)
        findViewById<ImageView>(R.id.ivTabTwo).setImageResource(R.mipmap.ic_card_tab_four2)
        findViewById<ImageView>(R.id.ivTabThree).setImageResource(R.mipmap.ic_card_tab_three2)
        findViewById<ImageView>(R.id.ivTabFour).setImageResource(R.mipmap.ic_card_tab_five2)
        findViewById<TextView>(R.id.tvTabOne).setTextColor(resources.getColor(R.color.white_4d))
        findViewById<TextView>(R.id.tvTabTwo).setTextColor(resources.getColor(R.color.white_4d))
        findViewById<TextView>(R.id.tvTabThree).setTextColor(resources.getColor(R.color.white_4d))
        findViewById<TextView>(R.id.tvTabFour).setTextColor(resources.getColor(R.color.white_4d))
        // For example, curIndex 2 lights llTabFour, tvTabFour and ivTabFour, which matches the
        // llTabFour click that calls selectIndex(2).
        when(curIndex){
            0 -> {
                findViewById<LinearLayout>(R.id.llTabOne).setBackgroundResource(R.color.bg)
                findViewById<TextView>(R.id.tvTabOne).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.ivTabOne).setImageResource(R.mipmap.ic_card_tab_one)
            }
            1 -> {
                findViewById<LinearLayout>(R.id.llTabTwo).setBackgroundResource(R.color.bg)
                findViewById<TextView>(R.id.tvTabTwo).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.ivTabTwo).setImageResource(R.mipmap.ic_card_tab_four)
            }
            2 -> {
                findViewById<LinearLayout>(R.id.llTabFour).setBackgroundResource(R.color.bg)
                findViewById<TextView>(R.id.tvTabFour).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.ivTabFour).setImageResource(R.mipmap.ic_card_tab_five)
            }
            3 -> {
                findViewById<LinearLayout>(R.id.llTabThree).setBackgroundResource(R.color.bg)
                findViewById<TextView>(R.id.tvTabThree).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.ivTabThree).setImageResource(R.mipmap.ic_card_tab_three)
            }
        }
    }

    /**
     * Adds nothing beyond the superclass handling. This activity does no work of its own with
     * returned results.
     */
    override fun onActivityResult(requestCode:Int,resultCode:Int,data:Intent?){
        super.onActivityResult(requestCode, resultCode, data)


    }

}

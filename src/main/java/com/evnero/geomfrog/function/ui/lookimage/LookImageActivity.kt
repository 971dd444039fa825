/*
 * Hosts five mode fragments in R.id.frameLayout and switches between them from five tab rows. On
 * creation it clears the LookFileBean records through DBManager and inserts one record per mode
 * before showing the first fragment. Switching hides every fragment, shows or adds the chosen one,
 * swaps the tab icons and calls that fragment's setData. Activity results are forwarded to a
 * fragment by request code.
 */
package com.evnero.geomfrog.function.ui.lookimage

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.evnero.geomfrog.base.bean.LookFileBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.function.R

class LookImageActivity : BaseActivity(), View.OnClickListener {

    private var oneFragment: ModeOneFragment? = null
    private var twoFragment: ModeTwoFragment? = null
    private var threeFragment: ModeThreeFragment? = null
    private var fourFragment: ModeFourFragment? = null
    private var fiveFragment: ModeFiveFragment? = null
    /**
     * Index of the fragment on screen; -1 means none yet, so the first setSelectFragment(0) is not
     * skipped by the equality check.
     */
    private var mIndex = -1
    /**
     * Kept in tab order, so positions 0 to 4 match the index passed to setSelectFragment.
     */
    private val fragments: MutableList<Fragment?> = ArrayList()
    private var dbManager: DBManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_image)
        initView()
        initData()
    }

    private fun initView() {
        dbManager = DBManager.getInstance(mContext)
        // Runs before initData, so the clear happens first and the inserts that follow are not
        // removed by it.
        dbManager?.cleanLookFileBean()
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.oneRl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.twoRl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.threeRl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.fourRl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.fiveRl).setOnClickListener(this)

        oneFragment = ModeOneFragment()
        twoFragment = ModeTwoFragment()
        threeFragment = ModeThreeFragment()
        fourFragment = ModeFourFragment()
        fiveFragment = ModeFiveFragment()
        fragments.add(oneFragment)
        fragments.add(twoFragment)
        fragments.add(threeFragment)
        fragments.add(fourFragment)
        fragments.add(fiveFragment)
    }

    private fun initData() {
        // 数据初始化
        var i = 0
        // Post-increment passes i and then bumps it: records get first values 0, 1, 2, 3, 4 and
        // the loop stops when i reaches 5, giving one record per mode, each with second value 0.
        do {
            val bean = LookFileBean(i++, 0)
            dbManager?.insertLookCardBean(bean)
        } while (i <= 4)
        setSelectFragment(0)
    }

    private fun setSelectFragment(index: Int) {
        // Tapping the tab already shown returns here, so its fragment is neither re-shown nor
        // given setData again.
        if (mIndex == index) {
            return
        }
        setSelectIcon(index)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Every fragment is hidden first, so only the chosen one is visible once the transaction
        // commits.
        oneFragment?.let {
            fragmentTransaction.hide(it)
        }
        twoFragment?.let {
            fragmentTransaction.hide(it)
        }
        threeFragment?.let {
            fragmentTransaction.hide(it)
        }
        fourFragment?.let {
            fragmentTransaction.hide(it)
        }
        fiveFragment?.let {
            fragmentTransaction.hide(it)
        }
        // A fragment is added to the container only on its first selection; later selections just
        // show it, keeping its existing view.
        if (fragments[index]?.isAdded == true) {
            fragments[index]?.let { fragmentTransaction.show(it) }
        } else {
            fragments[index]?.let { fragmentTransaction.add(R.id.frameLayout, it).show(it) }
        }
        fragmentTransaction.commit()
        mIndex = index
        // Every selection that passes the guard ends with the chosen fragment's setData; for
        // example tapping tab 2, then 0, then 2 calls setData on the third fragment twice.
        when (index) {
            0 -> {
                oneFragment?.let {
                    it.setData()
                }
            }
            1 -> {
                twoFragment?.let {
                    it.setData()
                }
            }
            2 -> {
                threeFragment?.let {
                    it.setData()
                }
            }
            3 -> {
                fourFragment?.let {
                    it.setData()
                }
            }
            4 -> {
                fiveFragment?.let {
                    it.setData()
                }
            }
        }
    }

    private fun setSelectIcon(index: Int) {
        // All five icons are reset to their plain images before the chosen one gets its alternate
        // image, so one tab is highlighted for indexes 0 to 4.
        findViewById<ImageView>(R.id.oneIv).setImageResource(R.mipmap.mode_one_ic)
        findViewById<ImageView>(R.id.twoIv).setImageResource(R.mipmap.mode_two_ic)
        findViewById<ImageView>(R.id.threeIv).setImageResource(R.mipmap.mode_three_ic)
        findViewById<ImageView>(R.id.fourIv).setImageResource(R.mipmap.mode_four_ic)
        findViewById<ImageView>(R.id.fiveIv).setImageResource(R.mipmap.mode_five_ic)
        when (index) {
            0 -> findViewById<ImageView>(R.id.oneIv).setImageResource(R.mipmap.mode_one2_ic)
            1 -> findViewById<ImageView>(R.id.twoIv).setImageResource(R.mipmap.mode_two2_ic)
            2 -> findViewById<ImageView>(R.id.threeIv).setImageResource(R.mipmap.mode_three2_ic)
            3 -> findViewById<ImageView>(R.id.fourIv).setImageResource(R.mipmap.mode_four2_ic)
            4 -> findViewById<ImageView>(R.id.fiveIv).setImageResource(R.mipmap.mode_five2_ic)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backRl -> {
                // The records are cleared before finishing, matching the clear done at start.
                dbManager?.cleanLookFileBean()
                finish()
            }
            R.id.oneRl -> setSelectFragment(0)
            R.id.twoRl -> setSelectFragment(1)
            R.id.threeRl -> setSelectFragment(2)
            R.id.fourRl -> setSelectFragment(3)
            R.id.fiveRl -> setSelectFragment(4)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("----","----1------")
        // Each request code is routed to one fragment; any other code is handled only by the super
        // call.
        when (requestCode) {
            1002 -> oneFragment?.onActivityResult(requestCode, resultCode, data)
            1007 -> twoFragment?.onActivityResult(requestCode, resultCode, data)
            1008 -> threeFragment?.onActivityResult(requestCode, resultCode, data)
            1009 -> fourFragment?.onActivityResult(requestCode, resultCode, data)
            1010 -> fiveFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }
}

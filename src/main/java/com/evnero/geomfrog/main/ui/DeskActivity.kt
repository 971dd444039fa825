/*
 * Screen with a back button, two placeholder tabs that only show a toast, and a container that
 * holds a single MemoFragment.
 */
package com.evnero.geomfrog.main.ui

import android.os.Bundle
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.note.ui.MemoFragment

class DeskActivity: BaseActivity() {
    private var memoFragment: MemoFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_desk)
        initView()
    }
    private fun initView() {
        findViewById<LinearLayout>(R.id.llDeskBack).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.llDeskTabTwo).setOnClickListener {
            showToast("敬请期待！")
        }
        findViewById<LinearLayout>(R.id.llDeskTabThree).setOnClickListener {
            showToast("敬请期待！")
        }
        // After a configuration change the fragment manager restores the earlier MemoFragment, so
        // it is reused and the method returns here rather than adding a second one on top.
        memoFragment = supportFragmentManager.findFragmentById(R.id.flDeskContainer) as? MemoFragment
        if (memoFragment != null) return
        memoFragment = MemoFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        memoFragment?.apply {
            fragmentTransaction.add(R.id.flDeskContainer, this).show(this)
        }
        fragmentTransaction.commit()
    }
}

/*
 * Hosts one MemoFragment in flMemoList under the tag memo.
 */
package com.evnero.geomfrog.note.ui

import android.os.Bundle
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.note.R

class MemoListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memo_list)
        initView()
    }

    private fun initView() {
        // The tag check keeps a second copy from being added when the activity is recreated with
        // its fragment restored.
        if (supportFragmentManager.findFragmentByTag("memo") == null) addFragment(R.id.flMemoList, MemoFragment(), "memo")
    }
}

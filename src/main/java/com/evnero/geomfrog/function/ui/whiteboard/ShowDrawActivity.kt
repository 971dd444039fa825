/*
 * Shows the saved drawings as swipeable ViewPager pages and opens at the index sent by the
 * gallery. onCreate reads that index before initView builds the adapter and initData loads the
 * full history list into it.
 */
package com.evnero.geomfrog.function.ui.whiteboard

import android.os.Bundle

import com.evnero.geomfrog.base.adapter.DrawShowAdapter
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.bean.DrawHistoryBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.function.R
import kotlinx.android.synthetic.main.activity_show_draw.*

class ShowDrawActivity : BaseActivity() {

    private var position = 0
    var dbManager: DBManager? = null
    private var data: MutableList<DrawHistoryBean>? = null
    private var adapter: DrawShowAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_draw)
        // Defaults to the first page when the extra is missing.
        position = intent.getIntExtra("index", 0)
        initView()
        initData()
    }

    private fun initView() {
        llDrawBack.setOnClickListener { finish() }
        adapter = DrawShowAdapter()
        viewpager.adapter = adapter
        // Keeps up to four pages on each side of the current one alive, trading memory for
        // smoother swiping.
        viewpager.offscreenPageLimit = 4
    }

    private fun initData() {
        dbManager = DBManager.getInstance()
        data = dbManager?.queryDrawHistoryList()
        if (data != null) {
            adapter?.setNewInstance(data)
            // An out-of-range index, such as 5 with 3 drawings, leaves the pager on page 0; false
            // makes the jump without animation.
            if (position <= data!!.size - 1) {
                viewpager.setCurrentItem(position, false)
            }
        }
    }
}

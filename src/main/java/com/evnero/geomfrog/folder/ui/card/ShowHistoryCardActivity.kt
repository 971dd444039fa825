/*
 * Shows card history records read from the local database in a ViewPager2 that opens on the page
 * given by the "index" extra. The list is read once, when the page is created.
 */
package com.evnero.geomfrog.folder.ui.card

import android.os.Bundle
import android.widget.RelativeLayout
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.javabean.CardHistoryBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.HistoryCard2Adapter
import com.evnero.geomfrog.folder.R

class ShowHistoryCardActivity : BaseActivity() {
    private var index = 0
    private var dbManager: DBManager?=null
    private var data: MutableList<CardHistoryBean> = mutableListOf()
    private var adapter: HistoryCard2Adapter?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_history_card)

        index=intent.getIntExtra("index",0)

        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        //从本地数据库获取历史卡片数据
        dbManager = DBManager.getInstance(this)
        // The records come from DBManager.queryHistoryCard(100) and back the adapter as a mutable
        // list.
        data = dbManager?.queryHistoryCard(100) as MutableList<CardHistoryBean>
        adapter = HistoryCard2Adapter(this, data)
        findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp2).adapter = adapter
        // With smoothScroll false the pager jumps straight to the page without animating.
        // ViewPager2 clamps the index to the adapter's range.
        findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp2).setCurrentItem(index,false)
    }
}

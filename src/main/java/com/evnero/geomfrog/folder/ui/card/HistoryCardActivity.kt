/*
 * Lists card history records from DBManager in a vertical list, lets the user clear them all, and
 * opens ShowHistoryCardActivity at a tapped row. initView sets up an empty adapter and the
 * listeners; initData then loads the records and gives the adapter the data list, which the clear
 * button later empties in place.
 */
package com.evnero.geomfrog.folder.ui.card

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.javabean.CardHistoryBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.HistoryCardAdapter
import com.evnero.geomfrog.folder.R
import kotlinx.android.synthetic.main.activity_history_card.*

class HistoryCardActivity : BaseActivity() {

    private var data:MutableList<CardHistoryBean> = ArrayList()
    private var adapter: HistoryCardAdapter? =null
    private var dbManager: DBManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_card)
        initView()
        initData()
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        adapter = HistoryCardAdapter(this, ArrayList())
        recyclerView.adapter = adapter

        backRl.setOnClickListener {
            finish()
        }

        // Clears stored history and the in-memory list; since initData gave the adapter this same
        // data list, emptying it and notifying empties the screen.
        deleteRl.setOnClickListener {
            dbManager?.clearAllData()
            data.clear()
            adapter?.notifyDataSetChanged()
        }

        // Passes only the tapped row position as "index", not the record itself.
        adapter?.setOnItemClickListener { _, _, i ->
            val intent = Intent(this,ShowHistoryCardActivity::class.java)
            intent.putExtra("index",i)
            startActivity(intent)
        }
    }

    private fun initData() {
        dbManager = DBManager.getInstance(this)
        data = dbManager?.queryHistoryCard(100) as MutableList<CardHistoryBean>
        if(data != null || data.size > 0) adapter?.setNewInstance(data)
    }
}

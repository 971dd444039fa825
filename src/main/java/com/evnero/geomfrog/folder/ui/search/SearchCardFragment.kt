/*
 * Shows card search results in a two-column staggered grid, or a notice text when a search finds
 * nothing. search forwards the query to a SearchCardPresenter attached in onActivityCreated, and
 * the presenter answers through setCards. setCards swaps the list that both the adapter and the
 * click handler read. Tapping a card opens ShareCardActivity with every result's id and the tapped
 * position.
 */
package com.evnero.geomfrog.folder.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.MoreCardAdapter
import com.evnero.geomfrog.folder.contract.ISearchCardContract
import com.evnero.geomfrog.folder.presenter.SearchCardPresenter
import com.evnero.geomfrog.folder.ui.card.ShareCardActivity

import java.util.ArrayList

import kotlin.properties.Delegates

class SearchCardFragment : BaseFragment(), ISearchCardContract.View {
    private var adapter: MoreCardAdapter? = null
    private var data: MutableList<MoreCardBean.Card> = ArrayList()

    private var presenter: SearchCardPresenter? = null

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onActivityCreated
     * assigns it, so clean and setCards need the views to be set up first.
     */
    private var recyclerView: RecyclerView by Delegates.notNull()
    private var noticeTv: TextView by Delegates.notNull()

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_search
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        noticeTv = rootView.findViewById(R.id.noticeTv)
        recyclerView = rootView.findViewById(R.id.recyclerView)

        val xLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        xLayoutManager.setAutoMeasureEnabled(true)
        recyclerView.layoutManager = xLayoutManager

        // Stays null when mContext is null; every later adapter call is null-safe, so the grid
        // then simply stays empty.
        adapter = mContext?.let { MoreCardAdapter(it, data) }
        recyclerView.adapter = adapter

        adapter?.setOnItemClickListener { _, _, position ->
            run {
                // Collects ids in list order so that index matches the tapped position: for
                // example, tapping the third of five cards sends index 2 along with all five ids.
                val idList = ArrayList<Int>()
                for (card in data) {
                    idList.add(card.cardId)
                }
                val intent = Intent(activity, ShareCardActivity::class.java)
                intent.putExtra("index", position)
                intent.putIntegerArrayListExtra("cards", idList)
                startActivity(intent)
            }

        }

        presenter = SearchCardPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    fun search(type: String, content: String) {
        presenter?.search(content, type)
    }

    override fun setCards(list: MutableList<MoreCardBean.Card>?) {
        if (list != null && list.size > 0) {
            // Keeps the received list object itself, so later clicks and clears act on it.
            data = list
            adapter?.setNewInstance(data)
            noticeTv.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            // Clears whichever list was last assigned, so the adapter and the click handler both
            // see zero items.
            data.clear()
            adapter?.setNewInstance(data)
            noticeTv.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    fun clean() {
        data.clear()
        adapter?.notifyDataSetChanged()
        noticeTv.visibility = View.GONE
    }
}

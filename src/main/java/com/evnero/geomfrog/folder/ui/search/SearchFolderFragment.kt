/*
 * Lists folder search results vertically, or shows a notice text when a search finds nothing.
 * search hands the query to a SearchFolderPresenter created and attached in onActivityCreated.
 * Results arrive through setFolders, which replaces the list the adapter and the click handler
 * share. Tapping a row opens FolderActivity for that folder's id.
 */
package com.evnero.geomfrog.folder.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.adapter.SpaceAdapter
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ISearchFolderContract
import com.evnero.geomfrog.folder.presenter.SearchFolderPresenter
import com.evnero.geomfrog.folder.ui.folder.FolderActivity

import java.util.ArrayList

import kotlin.properties.Delegates

class SearchFolderFragment : BaseFragment(), ISearchFolderContract.View {
    private var adapter: SpaceAdapter? = null
    private var data: MutableList<FolderBean> = ArrayList()
    private var presenter: SearchFolderPresenter? = null

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onActivityCreated
     * assigns it, so setFolders and clean expect the views to exist.
     */
    private var recyclerView: RecyclerView by Delegates.notNull()
    private var noticeTv: TextView by Delegates.notNull()

    private var type: String = ""
    private var content: String = ""

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_search
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        noticeTv = rootView.findViewById(R.id.noticeTv)
        recyclerView = rootView.findViewById(R.id.recyclerView)

        val linearLayoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.layoutManager = linearLayoutManager
        adapter = mContext?.let { SpaceAdapter(it, data) }
        recyclerView.adapter = adapter

        // Looks up the folder by position in data, which setFolders may have replaced, so the id
        // always comes from the latest results.
        adapter?.setOnItemClickListener { adapter, view, i ->
            goFolderActivity(data[i].folderId)
        }

        presenter = SearchFolderPresenter()
        presenter?.attachView(this)
        presenter?.start()

    }

    fun search(type: String, content: String) {
        presenter?.search(content, type)
    }

    override fun setFolders(list: MutableList<FolderBean>?) {
        if (list != null && list.size > 0) {
            data = list
            adapter?.setNewInstance(data)
            noticeTv.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            // Clears the last assigned list in place rather than swapping it, so the adapter shows
            // zero rows and the notice takes the list's place.
            data.clear()
            adapter?.setNewInstance(data)
            noticeTv.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    private fun goFolderActivity(folderId: Int) {
        val intent = Intent(activity, FolderActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }

    fun clean() {
        data.clear()
        adapter?.notifyDataSetChanged()
        // Hides the notice but leaves the list's visibility as setFolders last set it.
        noticeTv.visibility = View.GONE
    }
}

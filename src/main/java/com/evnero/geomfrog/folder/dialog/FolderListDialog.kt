/*
 * Shows the user's folders in a dialog anchored to the bottom of the screen, loaded page by page
 * from FolderModel, and reports the tapped folder's id through ResultLisenter before closing. The
 * constructor builds the views, requests page 0 and calls show, so creating an instance is enough
 * to display it. Pull-to-refresh resets the page counter and clears the list. Load-more advances
 * the counter. Each response either replaces or appends the folders whose identity is 0. A failed
 * load-more steps the counter back.
 */
package com.evnero.geomfrog.folder.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.SpaceBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.model.folder.FolderModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.FolderListAdapter
import com.evnero.geomfrog.folder.ui.folder.CreateFolderActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.properties.Delegates

class FolderListDialog(context: Context, listener: ResultLisenter) : Dialog(context, R.style.MyDialog) {
    private var recyclerView: RecyclerView by Delegates.notNull()
    private var cancel_tv: TextView by Delegates.notNull()
    private var space_view : View by Delegates.notNull()
    private var adapter: FolderListAdapter? = null
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    private var swipeRefreshLayout: SmartRefreshLayout by Delegates.notNull()
    /**
     * Zero-based page counter; setFoldersData reads it to decide between replacing and appending.
     */
    private var page = 0
    private var mListener: ResultLisenter? = null
    private var model: FolderModel? = null
    /**
     * Read once at construction and used for every request this dialog makes.
     */
    private var uid = 0

    interface ResultLisenter {
        fun setResult(folder : Int)
    }

    init {
        this.mContext = context
        this.mListener = listener
        this.model = FolderModel()
        this.uid = SpMyInfo.getUid()
        // Must run after model and uid are assigned, because init ends by calling refreshData,
        // which calls model.getMySpace with uid.
        init()
    }

    private fun init(){
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_list, null)
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)
        space_view = mContentView.findViewById(R.id.space_view)
        recyclerView = mContentView.findViewById(R.id.recyclerView)
        swipeRefreshLayout = mContentView.findViewById(R.id.swipeRefreshLayout)

        cancel_tv.setOnClickListener {
            this.dismiss()
        }

        space_view.setOnClickListener{
            this.dismiss()
        }


        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        adapter = FolderListAdapter(mContext)
        recyclerView.adapter = adapter
        // The header row opens CreateFolderActivity with type 1. Nothing in this dialog reloads
        // the list afterwards; a pull-to-refresh would be needed to show the new folder.
        val headerAdd = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_header_add_folder, null)
        headerAdd.setOnClickListener {
            val intent = Intent(mContext, CreateFolderActivity::class.java)
            intent.putExtra("type", 1)
            mContext.startActivity(intent)
        }
        adapter?.addHeaderView(headerAdd)

        refreshData()

        swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        swipeRefreshLayout.setOnLoadMoreListener {
            loadData()
        }

        adapter?.setOnItemClickListener { _, _, position ->
            val bean = this.adapter?.getItem(position)
            if (bean != null) {
                val folderId = bean.folderId
                mListener?.setResult(folderId)
            }
            // Dismisses even when no item exists at the position, so any item tap closes the
            // dialog.
            this.dismiss()
        }

        setDialog()
    }

    /**
     * 加载弹窗
     */
    private fun setDialog() {
        // The content view must be set first, since its layoutParams are only assigned once the
        // window attaches it; the width then becomes the full screen width in pixels.
        this.setContentView(mContentView)
        val layoutParam = mContentView.layoutParams
        layoutParam.width =  mContext.resources.displayMetrics.widthPixels

        this.window?.setGravity(Gravity.BOTTOM)
        this.window?.setWindowAnimations(R.style.BottomDialog_Animation)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        this.show()
    }

    fun refreshData() {
        // Resetting page before the request makes the response take the replace branch. Load-more
        // is re-enabled because an earlier empty page may have disabled it.
        page = 0
        swipeRefreshLayout.setEnableLoadMore(true)
        adapter?.setNewInstance(ArrayList())
        getMySpace(page)
    }

    fun loadData() {
        // Incremented before the request; on failure, the error callback undoes it.
        page++
        getMySpace(page)
    }

    fun getMySpace(page: Int) {
        model?.getMySpace(uid, page, object : OnResultLisenter<SpaceBean?> {
            override fun success(data: SpaceBean?) {
                if (data != null) {
                    setFoldersData(data.folders)
                }
            }

            override fun error(code: Int, msg: String?) {
                swipeRefreshLayout.finishRefresh()
                swipeRefreshLayout.finishLoadMore()
                // Rolls back only if no refresh has reset the counter in the meantime. For
                // example, if loading page 2 fails while page is still 2, page becomes 1 and the
                // next load-more asks for 2 again. If a refresh has set it to 0, it stays 0.
                if (page > 0 && this@FolderListDialog.page == page) {
                    this@FolderListDialog.page--
                }
            }
        })
    }

    fun setFoldersData(list: List<FolderBean>?) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh()
            swipeRefreshLayout.finishLoadMore()
        }
        // Uses the dialog's current page, not the page the request was made with.
        if (page == 0) {
            if (list == null || list.size == 0) {
                // An empty first page hides the refresh layout and stops load-more.
                swipeRefreshLayout.setVisibility(View.GONE)
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                swipeRefreshLayout.setVisibility(View.VISIBLE)
                var list1 = ArrayList<FolderBean>()
                for (i in list) {
                    // Filtering runs after the emptiness check. A page of 10 folders with 3
                    // non-zero identities shows 7, and a page with none at 0 still counts as
                    // non-empty.
                    if (i.identity == 0) {
                        list1.add(i)
                    }
                }
                adapter?.setNewInstance(list1)
            }
        } else {
            if (list == null || list.size == 0) {
                // An empty later page is taken as the end of the data, so load-more is switched
                // off until the next refresh.
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                var list1 = ArrayList<FolderBean>()
                for (i in list) {
                    if (i.identity == 0) {
                        list1.add(i)
                    }
                }
                adapter?.addData(list1)
            }
        }
    }

}

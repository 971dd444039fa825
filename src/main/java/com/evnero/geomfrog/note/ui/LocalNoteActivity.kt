/*
 * Lists memos stored locally as drafts, without paging, and lets the user edit one, delete one or
 * clear them all. After the views and listeners are set up, a LocalNotePresenter is attached.
 * Every resume empties the list and asks the presenter for all memos, which come back through
 * setMemoList. Deletions update the adapter at once and pass the memo's localId to the presenter,
 * and the presenter is detached in onDestroy.
 */
package com.evnero.geomfrog.note.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.note.R
import com.evnero.geomfrog.note.adapter.MemoListAdapter3
import com.evnero.geomfrog.note.contract.ILocalNoteContract
import com.evnero.geomfrog.note.presenter.LocalNotePresenter
import kotlinx.android.synthetic.main.activity_history_note.*

@Route(path = "/note/LocalNoteActivity")
class LocalNoteActivity : BaseActivity(), ILocalNoteContract.View {

    private var adapter: MemoListAdapter3? = null
    private var presenter: LocalNotePresenter? = null
    // This is kept as the list the adapter shows, because every click handler reads
    // data[position].
    private var data: MutableList<Memo> = mutableListOf()
    private var attentionDialog: AttentionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_note)
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener { finish() }
        tvLocalNoteClear.setOnClickListener {
            showAllDeleteDialog()
        }
        adapter = mContext?.let {
            MemoListAdapter3(it, data)
        }
        val lm = LinearLayoutManager(mContext)
        lm.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = lm
        recyclerView.adapter = adapter
        // The editor receives the whole Memo as the note extra with type 1, not just an id;
        // because putExtra accepts it, Memo must be Serializable or Parcelable.
        adapter?.setOnItemClickListener { adapter, view, position ->
            //跳转编辑
            Log.i("----111---","--------")
            var intent = Intent(this, EditNoteActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("note", data[position])
            startActivity(intent)
        }
        // Three child views are registered: main_ll and recyclerView open the editor, and moreRl
        // opens the delete prompt.
        adapter?.addChildClickViewIds(R.id.main_ll)
        adapter?.addChildClickViewIds(R.id.moreRl)
        adapter?.addChildClickViewIds(R.id.recyclerView)
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.moreRl) {
                showDeleteDialog(position)
            } else if (view.id == R.id.main_ll) {
                //跳转编辑
                Log.i("----222---","--------")
                var intent = Intent(this, EditNoteActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("note", data[position])
                startActivity(intent)
            } else if (view.id == R.id.recyclerView) {
                Log.i("----333--","--------")
                var intent = Intent(this, EditNoteActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("note", data[position])
                startActivity(intent)
            }
        }
    }

    private fun initData() {
        presenter = LocalNotePresenter()
        presenter?.apply {
            attachView(this@LocalNoteActivity)
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows changes made in the editor; the presenter already exists
        // because onCreate ran initData.
        flushData()
    }

    private fun flushData() {
        data.clear()
        // The emptied list is passed to the adapter so stale rows disappear before the presenter
        // replies.
        adapter?.setNewInstance(data)
        presenter?.getMomeList()
    }

    override fun setMemoList(list: MutableList<Memo>?) {
        // A null or empty result shows the notice and hides the list. Otherwise the presenter's
        // list becomes data, so click lookups and removeAt work on the list the adapter shows.
        if (list == null || list.size == 0) {
            noticeTv.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            noticeTv.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            data = list
            adapter?.setNewInstance(list)
        }
    }

    fun showDeleteDialog(position: Int) {
        attentionDialog?.dismiss()
        attentionDialog = null
        mContext?.let {
            val title = arrayOf("确定要删除这条备忘吗？", "取消", "确定")
            attentionDialog = AttentionDialog(it, title, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    when (v.id) {
                        R.id.pop_select_right -> {
                            // 确定删除
                            val localId = data[position].localId
                            // The row disappears at once instead of waiting for a reload.
                            adapter?.removeAt(position)
                            presenter?.delete(localId)
                        }
                    }
                }
            })
        }
    }

    // This follows the same prompt pattern as showDeleteDialog, but confirming asks the presenter
    // to clear every draft.
    fun showAllDeleteDialog() {
        attentionDialog?.dismiss()
        attentionDialog = null
        mContext?.let {
            val title = arrayOf("确定要删除所有草稿箱条备忘吗？", "取消", "确定")
            attentionDialog = AttentionDialog(it, title, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    when (v.id) {
                        R.id.pop_select_right -> {
                            // 确定删除
                            presenter?.cleanAll()
                            // The local list is emptied and set on the adapter without a reload;
                            // the other button only closes the dialog.
                            data.clear()
                            adapter?.setNewInstance(data)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // detachView undoes the attachView call made in initData.
        presenter?.detachView()
        adapter?.releasePlayer()
    }

}

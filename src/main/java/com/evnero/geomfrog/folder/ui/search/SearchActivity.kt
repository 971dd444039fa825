/*
 * A search screen that finds cards either by typed name or by a set of chosen labels, with results
 * shown in a SearchCardFragment placed in frameLayout. Typed text is passed to the fragment under
 * the key "name", and chosen SignBean names are joined with commas and passed under the key
 * "label". The presenter loads saved search history on every onResume and returns it through
 * setLookSearchHistory, which fills a flexbox list of past searches. The label list and the
 * history list live in fields that the click handlers index by adapter position, so each must stay
 * the same list its adapter holds.
 */
package com.evnero.geomfrog.folder.ui.search

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.javabean.LocalSearchBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.SearchHisoryAdapter
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.MyLabelAdapter4
import com.evnero.geomfrog.folder.contract.ISearchContract
import com.evnero.geomfrog.folder.dialog.AddFolderLabel2Dialog
import com.evnero.geomfrog.folder.presenter.SearchPresenter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), ISearchContract.View {

    private var addCardLabelDialog: AddFolderLabel2Dialog? = null //弹出的添加标签 dialog
    private var adapter: MyLabelAdapter4? = null //标签适配器
    // Replaced by the dialog's result list in showAddCardLabelDialog, and shrunk by the
    // delete-icon handler, which removes the entry at the tapped adapter position.
    private var data: MutableList<SignBean> = ArrayList() //标签数组

    private var cardFragment:SearchCardFragment?=null//搜索的数据

    // True while searchIv shows the close icon; searchInText reads it to decide whether a tap
    // clears the search or starts one.
    private var isStart=false//搜索框里的按钮点击切换
    private var attentionDialog: AttentionDialog?=null
    private var presenter: SearchPresenter?=null

    private var historyAdapter: SearchHisoryAdapter?=null//搜索历史
    // Holds the list last given to historyAdapter, so a tapped or long-pressed position indexes
    // the same entry that is shown.
    private var historyDate: MutableList<LocalSearchBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        initView()
        // The presenter is only created in initData, after the listeners are set up, so every
        // handler reaches it through a safe call.
        initData()
    }

    private fun initView(){
        cardFragment= SearchCardFragment()
        var transaction=supportFragmentManager.beginTransaction()
        // The fragment is added once here; the cardTv handler checks isAdded before adding it
        // again.
        cardFragment?.let { transaction.add(R.id.frameLayout, it) }
        transaction.commit()

        backRl.setOnClickListener { finish() }
        searchIv.setOnClickListener { searchInText() }//搜索
        searchEdit.setOnEditorActionListener { v, actionId, event -> //软键盘搜索键的处理

            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {
                // The mode and icon switch before the emptiness check, so an empty query still
                // leaves the close icon showing.
                isStart = true
                labelTv.visibility=View.GONE
                searchIv.setImageResource(R.mipmap.close)
                val content = searchEdit.text.toString()
                if (TextUtils.isEmpty(content)) {
                    showToast("搜索内容不能为空！")
                } else { //搜索卡片
                    hideSoftInput(searchEdit)
                    cardFragment?.search("name", content)
                    // Only this keyboard path saves the query to history; the searchIv tap and
                    // history taps do not.
                    presenter?.saveSearchHistory(content)//本地保存搜索历史记录
                }
            }
            // Returning true consumes every editor action, including the ones that matched no
            // branch.
            true
        }
        //标签流式布局
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP //实现换行
        flexboxLayoutManager.alignItems = AlignItems.STRETCH //纵轴的压缩情况
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = flexboxLayoutManager
        adapter = MyLabelAdapter4(data,object:MyLabelAdapter4.OnMarkListener{
            override fun addMark(content: String) {
            }

            override fun removeMark(position: Int) {
            }

        })
        recyclerView.adapter = adapter
        adapter?.addChildClickViewIds(R.id.del_rl) //adapter 注册子项 ID
        // Removes the tapped label from data, redraws the list and runs the label search again
        // with what remains; if none remain, searchInLabel clears the results instead.
        adapter?.setOnItemChildClickListener { adapter, _, i ->
            data.removeAt(i)
            adapter.notifyDataSetChanged()
            searchInLabel()
        }

        cardTv.setOnClickListener {
            folderTv.setTextColor(resources.getColor(R.color.gray))
            cardTv.setTextColor(resources.getColor(R.color.white))

            val fragmentTransaction=supportFragmentManager.beginTransaction()
            // Only calls add when the fragment is not already attached, so repeated taps on cardTv
            // do not add it a second time.
            if (cardFragment?.isAdded == true){
                cardFragment?.let { fragmentTransaction.show(it) }
            }else{
                cardFragment?.let { fragmentTransaction.add(R.id.frameLayout, it).show(it) }
            }
            fragmentTransaction.commit()


        }
        // Switches to label mode: the text search area and history are hidden, old results are
        // cleared and the label picker opens.
        labelTv.setOnClickListener {
            labelTv.visibility=View.GONE
            contentRl.visibility=View.GONE
            labelRl.visibility=View.VISIBLE
            llSearchHistory.visibility=View.GONE
            cardFragment?.clean()
            showAddCardLabelDialog()
        }
        // Returns to text mode, restoring the search area and history and clearing any label
        // results.
        closeIv.setOnClickListener {//收起搜索标签
            labelTv.visibility=View.VISIBLE
            contentRl.visibility=View.VISIBLE
            labelRl.visibility=View.GONE
            llSearchHistory.visibility=View.VISIBLE
            cardFragment?.clean()
        }
        labelRl.setOnClickListener{
            showAddCardLabelDialog()
        }
        //打开键盘
        showSoftInput(searchEdit)
        //历史搜索的流式布局
        val flexboxLayoutManager2 = FlexboxLayoutManager(this)
        flexboxLayoutManager2.flexDirection = FlexDirection.ROW
        flexboxLayoutManager2.flexWrap = FlexWrap.WRAP //实现换行
        flexboxLayoutManager2.alignItems = AlignItems.STRETCH //纵轴的压缩情况
        flexboxLayoutManager2.justifyContent = JustifyContent.FLEX_START
        rvSearchHistory.layoutManager = flexboxLayoutManager2
        historyAdapter = SearchHisoryAdapter(historyDate)
        rvSearchHistory.adapter = historyAdapter
        // A tapped entry is copied into the edit box and searched by name, without saving it again
        // and without changing isStart; entries with empty content are ignored.
        historyAdapter?.setOnItemClickListener { adapter, view, position ->
            val historyStr = historyDate[position].content
            if (TextUtils.isEmpty(historyStr)) {
                return@setOnItemClickListener
            }
            searchEdit.setText(historyStr)
            cardFragment?.search("name",historyStr);
        }
        historyAdapter?.setOnItemLongClickListener { adapter, view, position -> //处理长按事件
            showDeleteDialog(position)
            true
        }
        //清空历史记录
        llSearchHistoryClean.setOnClickListener {
            // Deletes all stored history through the presenter, then empties the shown list and
            // hides the history section.
            presenter?.deleteSearchHistory() //删除所有历史
            historyDate.clear()
            historyAdapter?.setNewInstance(historyDate)
            llSearchHistory.visibility = View.GONE
        }
    }

    private fun initData(){
        presenter= SearchPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        presenter?.lookSearchhistory()
    }

    /**
     * 编辑框里的按钮点击切换
     */
    private fun searchInText() {
        // A second tap after a search resets the box, the icon and the results; otherwise it runs
        // a name search on the current text.
        if (isStart) {
            isStart = false
            labelTv.visibility=View.VISIBLE
            searchIv.setImageResource(R.mipmap.search_white)
            searchEdit.setText("")
            cardFragment?.clean()
        } else {
            isStart = true
            labelTv.visibility=View.GONE
            searchIv.setImageResource(R.mipmap.close)
            val content = searchEdit.text.toString()
            if (TextUtils.isEmpty(content)) {
                showToast("搜索内容不能为空！")
            } else { //搜索卡片
                hideSoftInput(searchEdit)
                cardFragment?.search("name", content)
            }
        }
    }

    /**
     * 弹出选择标签 dialog
     */
    private fun showAddCardLabelDialog() {
        // Any earlier dialog is dismissed first, so at most one label dialog is held at a time.
        if (addCardLabelDialog != null) {
            addCardLabelDialog!!.dismiss()
            addCardLabelDialog = null
        }
        // The dialog gets the current label list; setResult swaps data for the returned list,
        // gives it to the adapter and searches again.
        addCardLabelDialog = AddFolderLabel2Dialog(this@SearchActivity, data, object : AddFolderLabel2Dialog.OnMarkClickListener {
            override fun setResult(list: MutableList<SignBean>) {
                data = list
                adapter?.setNewInstance(data)
                adapter?.notifyDataSetChanged()

                searchInLabel()
            }

            override fun setOnItemClick(v: View?) {
            }

            override fun setOnClick(flag: Int, position: Int, bean: SignBean) {
            }
        })
    }
    //搜索标签函数
    private fun searchInLabel() { //搜索标签
        if (data.size != 0) {
            // Each name is prefixed with a comma and the first one is dropped, e.g. labels "a" and
            // "b" give ",a,b" and then "a,b".
            var markText = ""
            for (bean in data) {
                markText += "," + bean.name
            }
            if (markText.startsWith(",")) {
                markText = markText.replaceFirst(",", "")
            }
            Log.i("----label----", markText)
            cardFragment?.search("label", markText)
        } else {
            cardFragment?.clean()
        }
    }


    override fun setLookSearchHistory(data: MutableList<LocalSearchBean>?) {
        // A null or empty result gets a new empty list and hides the history section, so old
        // entries do not stay on screen.
        if (data == null || data.size == 0) {
            historyDate = ArrayList()
            historyAdapter?.setNewInstance(historyDate)
            llSearchHistory.visibility = View.GONE
            return
        }
        // The presenter's list becomes historyDate, so later positions from the adapter index this
        // same list.
        historyDate = data
        historyAdapter?.setNewInstance(data)
        llSearchHistory.visibility = View.VISIBLE
    }
    fun showDeleteDialog(position: Int) {
        if (attentionDialog != null) {
            attentionDialog!!.dismiss()
            attentionDialog = null
        }
        // The first string is the prompt and the other two are the button labels; only a tap on
        // the pop_select_right view deletes the entry.
        val str = arrayOf("确定要删除该标签吗？", "取消", "确定")
        attentionDialog = AttentionDialog(this@SearchActivity, str, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                attentionDialog?.dismiss()
                when (v.id) {
                    R.id.pop_select_right -> {
                        // The stored record is removed by its id, then the row at the same
                        // position is removed from the adapter.
                        presenter?.deleteSearchHistory(historyDate[position].id) //删除其中一个
                        historyAdapter?.removeAt(position)
                    }
                }
            }
        })
    }

}

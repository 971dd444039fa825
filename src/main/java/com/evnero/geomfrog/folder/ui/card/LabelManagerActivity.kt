/*
 * Lets the user edit the labels of one card or one folder, chosen by the "type", "cardId" and
 * "folderId" extras. Those values go to the presenter, which loads the current labels with getCard
 * or getFolder and hands them back through setLabels. The user's label library is reloaded on
 * every onResume and comes back through setMyLabels. The upper flex list shows the labels being
 * edited and sends typed text to saveLabel, and taps in the lower list go to addOrDeleteLabel.
 * initView runs before initData, so every listener reaches the presenter through a safe call that
 * does nothing until initData has created it.
 */
package com.evnero.geomfrog.folder.ui.card

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.LabelManagerAdapter
import com.evnero.geomfrog.base.adapter.LabelManagerAdapter2
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ILabelManagerContract
import com.evnero.geomfrog.folder.presenter.LabelManagerPresenter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * 标签管理页面
 */
public class LabelManagerActivity : BaseActivity(), ILabelManagerContract.View {
    private var adapter :LabelManagerAdapter?=null
    private var adapter2 :LabelManagerAdapter2?=null
    private var presenter : LabelManagerPresenter?=null
    //参数传的
    private var type=0  //0:card  1:文件夹
    /**
     * A missing extra leaves the id at 0, as with type, where 0 means a card.
     */
    private var cardId=0
    private var folderId=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_manager)

        type=intent.getIntExtra("type",0)
        cardId=intent.getIntExtra("cardId",0)
        folderId=intent.getIntExtra("folderId",0)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.llLabelManagerBack).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.llLabelManagerSave).setOnClickListener {
            //自动保存
            val content = adapter?.getInputText()
            // TextUtils.isEmpty treats both a null result (no adapter) and "" as empty, so no save
            // happens. The page closes in every case.
            if(!TextUtils.isEmpty(content)){
                presenter?.saveLabel(content.toString())
            }
            finish()
        }
        findViewById<LinearLayout>(R.id.llLabelManagerLib).setOnClickListener {   //跳标签库
            ARouter.getInstance().build("/user/MyLabelActivity").navigation()
        }
        // Row direction with wrapping lays the label chips left to right and starts a new line
        // when a row is full. STRETCH makes the chips on one line share its height.
        val fm = FlexboxLayoutManager(this)
        fm.setFlexDirection(FlexDirection.ROW)
        fm.setFlexWrap(FlexWrap.WRAP)
        fm.setAlignItems(AlignItems.STRETCH)
        fm.setJustifyContent(JustifyContent.FLEX_START)
        findViewById<RecyclerView>(R.id.rvLabelManagerEdit).layoutManager = fm
        adapter = LabelManagerAdapter(object :LabelManagerAdapter.OnMarkListener{
            // Typed labels are checked here, before the presenter sees them. Blank input only
            // shows a toast.
            override fun addMark(content: String) {
                Log.i("---label---","---0---")
                if(content.isNullOrEmpty()){
                    showToast("标签内容不能为空！")
                }else{
                    presenter?.saveLabel(content)
                }
            }
            override fun removeMark(position:Int) {

            }
        })
        findViewById<RecyclerView>(R.id.rvLabelManagerEdit).adapter = adapter
        //我的标签列表
        val fm2 = FlexboxLayoutManager(this)
        fm2.setFlexDirection(FlexDirection.ROW)
        fm2.setFlexWrap(FlexWrap.WRAP)
        fm2.setAlignItems(AlignItems.STRETCH)
        fm2.setJustifyContent(JustifyContent.FLEX_START)
        findViewById<RecyclerView>(R.id.rvLabelManagerList).layoutManager = fm2
        adapter2 = LabelManagerAdapter2()
        findViewById<RecyclerView>(R.id.rvLabelManagerList).adapter = adapter2
        // Only the tapped position in the library list is passed on. The presenter decides whether
        // that label is added to the item or removed from it.
        adapter2?.setOnItemClickListener { _, _, position ->
            presenter?.addOrDeleteLabel(position)
        }
        adapter?.setOnItemClickListener { _, _, position ->
            presenter?.itemClick(position)
        }
    }

    private fun initData() {
        // attachView comes before start so the presenter has its view before any work. The ids are
        // set before getCard or getFolder, which take no arguments.
        presenter =LabelManagerPresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.setType(type)
        presenter?.setCardId(cardId)
        presenter?.setFolderId(folderId)
        // Only 0 selects the card path; any other type value loads a folder.
        if(type==0){    //card
            presenter?.getCard()
        }else{          //folder
            presenter?.getFolder()
        }

    }

    /**
     * onResume also runs right after onCreate, and again on return from MyLabelActivity, so the
     * library list reflects changes made there.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getMyLabels()
    }

    override fun setLabels(list: List<SignBean>) {
        // The given list replaces the adapter's whole data set rather than being appended to it.
        adapter?.setNewInstance(list as MutableList<SignBean>?)
        adapter?.notifyDataSetChanged()
    }

    override fun setMyLabels(list: List<SignBean>) {
        adapter2?.setNewInstance(list as MutableList<SignBean>?)
        adapter2?.notifyDataSetChanged()
    }

}

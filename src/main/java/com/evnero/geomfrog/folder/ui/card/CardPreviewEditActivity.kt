/*
 * Shows a horizontally snapping strip of images that are being turned into cards, and lets the
 * user give the card in view a title and a set of labels before uploading. The cards live in the
 * companion's card_data, which is shared with UploadFilesActivity and SelectFolderActivity.
 * cur_position picks which card the title field and label grid edit, and setCurCard reloads both
 * whenever it changes. Labels come from CardEditPresenter through setLabels on each resume. The
 * toolbar either uploads to a known folder through the presenter or hands the cards to folder
 * selection.
 */
package com.evnero.geomfrog.folder.ui.card

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.ImageAdapter
import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.MyLabelAdapter2
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ICardEditContract
import com.evnero.geomfrog.folder.dialog.FolderListDialog
import com.evnero.geomfrog.folder.presenter.CardEditPresenter
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_card_preview_edit.*

@Route(path = "/folder/CardPreviewEditActivity")
class CardPreviewEditActivity : BaseActivity(), ICardEditContract.View {
    

    // Every label the user owns, as SignBean with state 1 when the current card has it and 0 when
    // not; the label grid shows this list.
    private var label_data:MutableList<SignBean> = ArrayList()
    private var presenter: CardEditPresenter? = null
    private var adapter:ImageAdapter? = null
    private var labelAdapter:MyLabelAdapter2? = null
    // Image paths from the "imagePath" extra; they seed both data and, on a fresh start,
    // card_data.
    private var images:ArrayList<String> =ArrayList()
    // Above 0 means the target folder is known and confirm uploads straight through the presenter;
    // otherwise confirm goes to SelectFolderActivity.
    private var folderId = -1

    private var memoId:Long = 0
    private var webUrl:String? = null
    // 1 means launched from a memo (memoId is read), 2 from a web snapshot (webUrl is read); other
    // values read neither.
    private var type = 0
    // Paths shown by the image strip, kept apart from images though filled with the same paths.
    private var data:MutableList<String> = ArrayList()
    // Index into card_data of the card being edited; set from the "index" extra, then from the
    // first visible strip item while scrolling.
    private var cur_position = 0
    private var folderDialog:FolderListDialog? = null
    // True while select_check is checked; label taps then change every card, not only the current
    // one.
    private var isSelectAll = false
    // 1 when opened through goCardPrivewEditActivity, which keeps card_data and makes back return
    // to UploadFilesActivity; 0 otherwise.
    private var flag = 0

    companion object {
        /*总卡片集合*/
        var card_data:MutableList<CardEditBean> = ArrayList()

        /**
         * Stores list as the shared card_data before navigating and sets flag 1, so onCreate keeps
         * it instead of clearing it; position becomes the card opened first.
         */
        fun goCardPrivewEditActivity(folderId: Int,images:ArrayList<String>,position: Int, list: MutableList<CardEditBean>) {
            card_data = list
            Log.i("-----size-----",card_data.size.toString()+"--22222-")
            ARouter.getInstance()
                .build("/folder/CardPreviewEditActivity")
                .withStringArrayList("imagePath", images)
                .withInt("folderId", folderId)
                .withInt("index",position)
                .withInt("flag",1)
                .navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_preview_edit)
        ARouter.getInstance().inject(this)
        images = intent.getStringArrayListExtra("imagePath") ?: ArrayList()
        folderId = intent.getIntExtra("folderId",-1)
        type = intent.getIntExtra("type",0)
        cur_position = intent.getIntExtra("index",0)
        flag = intent.getIntExtra("flag",0)
        if(type == 1){//来自备忘录
            memoId = intent.getLongExtra("memoId",memoId)
        }
        if(type == 2){//网页快照
            webUrl = intent.getStringExtra("url")
        }
        // A launch without flag starts with no cards, so initView builds fresh ones from images;
        // extras must be read before initView for this.
        if(flag == 0) card_data.clear()
        Logger.d("----"+folderId)
        initView()
        initData()
    }

    private fun initView(){
        findViewById<TextView>(R.id.toolbar_title_tv).text = "标题与标签"
        findViewById<TextView>(R.id.toolbar_right_tv).text = "确认上传"
        //横向
        val linearLayoutManager = LinearLayoutManager(getContext())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager

        // Snapping settles the strip on one image, which the scroll listener then treats as the
        // current card.
        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(recyclerView)

        adapter = ImageAdapter(this,ArrayList())
        recyclerView.adapter = adapter
        // The adapter gets data as its list before data is filled, so the later
        // notifyDataSetChanged is enough to show the paths.
        adapter?.setNewInstance(data)

        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        label_rv.layoutManager = layoutManager
        labelAdapter = MyLabelAdapter2(this,0,label_data)
        label_rv.adapter = labelAdapter
        
        // With flag 1, back hands images and the edited card_data back to UploadFilesActivity
        // rather than just closing.
        toolbar_back_rl.setOnClickListener {
            if(flag == 0){
                finish()
            }else{
                UploadFilesActivity.goUploadFilesActivity(folderId,images,card_data)
                finish()
            }
        }

        toolbar_right_rl.setOnClickListener {
            // With a known folder the presenter uploads all cards; without one, an empty list does
            // nothing, else the cards plus memoId and webUrl go to folder selection and this
            // screen closes.
            if(folderId > 0){
                presenter?.addImageCard(card_data,folderId)
            }else{
                if(card_data == null || card_data.size == 0) return@setOnClickListener
                SelectFolderActivity.goSelectFolderAndUploadCard( this,card_data,memoId,webUrl)
                finish()
            }
        }

        // Empty card_data means a fresh start, so each path becomes a card named after the text
        // past its last "/", e.g. "/a/b/c.jpg" gives "c.jpg"; a path with no "/" keeps its whole
        // text since lastIndexOf returns -1. Otherwise the caller's cards are reused and only the
        // strip is filled.
        if(card_data.size == 0){
            for(item in images){
                data.add(item)
                val index = item.lastIndexOf("/")
                val sub = item.substring(index+1)
                val bean = CardEditBean(item,sub)
                card_data.add(bean)
            }
        }else{
            for(item in images){
                data.add(item)
            }
        }

        adapter?.notifyDataSetChanged()
        KeyboardUtils.hideSoftInput(this)
        setCurCard()

        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener() {
            override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recycler, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The first visible item can be only partly on screen mid-scroll, so the current
                // card may switch before snapping ends.
                cur_position = layoutManager.findFirstVisibleItemPosition()
                setCurCard()
            }
        })

        labelAdapter?.setOnItemClickListener(object :OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // A tap flips the chip state, then adds or removes the label on the current card,
                // or on every card when select-all is on.
                val bean = label_data[position]
                if(bean.state == 0){
                    bean.state = 1
                    labelAdapter!!.notifyDataSetChanged()
                    addCurCardLabel(bean)
                }else{
                    bean.state = 0
                    labelAdapter!!.notifyDataSetChanged()
                    removeCurCardLabel(bean)
                }
            }
        })

        title_edit.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                val title = title_edit.text.toString()
                // An empty title is never written back, so clearing the field keeps the card's
                // last non-empty title. setCurCard's setText also fires this, writing the loaded
                // title back to the same card.
                if(!TextUtils.isEmpty(title)){
                    card_data[cur_position].title = title
                }
            }
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
        })

        // Checking copies the current card's labels to every card; unchecking only stops later
        // taps from spreading and leaves copied labels in place.
        select_check.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                setSelectLabels()
                isSelectAll = true
            }else{
                isSelectAll = false
            }
        }

        // Opens label management; onResume reloads labels on return.
        label_tv.setOnClickListener {
            ARouter.getInstance()
                .build("/user/MyLabelActivity")
                .navigation()
        }

        // Opens on the card given by the "index" extra.
        recyclerView.scrollToPosition(cur_position)
    }

    private fun initData(){
        presenter = CardEditPresenter()
        presenter?.attachView(this)
        // The presenter is created after initView, so the listeners set there only reach it when
        // tapped later.
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        // Reloads labels each time the screen comes back to the foreground, such as after
        // MyLabelActivity, so new labels appear in the grid.
        presenter?.getMyLabels()
        if(folderDialog?.isShowing == true){
            folderDialog?.refreshData()
        }
    }

    // Loads the card at cur_position into the editor: its title or empty text, then state 1 on
    // each owned label found in its labels and 0 on the rest.
    private fun setCurCard(){
        if(card_data.size == 0) return
        val bean = card_data[cur_position]
        if(!TextUtils.isEmpty(bean.title)){
            title_edit.setText(bean.title)
        }else{
            title_edit.setText("")
        }

        var list = bean.labels
        if(list == null || list.size == 0){
            list = ArrayList()
        }

        for(item in label_data){
            if(list.contains(item)){
                item.state = 1
            }else{
                item.state = 0
            }
        }
        labelAdapter?.setNewInstance(label_data)
        labelAdapter?.notifyDataSetChanged()
    }

    /*全选*/
    private fun setSelectLabels(){
        // Returns early with no cards or when the current card has no labels, so checking
        // select-all on an unlabelled card copies nothing.
        if(card_data.size == 0) return
        val list = card_data[cur_position].labels
        Log.i("---list---",list?.size.toString())
        if(list == null || list.size == 0) return
        card_data.forEach {
            it.labels = list
        }
    }

    private fun addCurCardLabel(bean: SignBean){
        // With select-all each card gets bean once, a card with null labels receiving a new list;
        // e.g. three cards where only the second has bean all end with bean.
        if(isSelectAll){//全选
            card_data.forEach {
                var list2 = it.labels
                if(list2 == null){
                    list2 = ArrayList()
                }
                if(!list2.contains(bean)){
                    list2.add(bean)
                }
                it.labels = list2
            }
        }else{
            if(card_data.size == 0) return
            val cardEditBean = card_data[cur_position]
            var list = cardEditBean.labels
            if(list == null){
                list = ArrayList()
            }
            if(!list.contains(bean)){
                list.add(bean)
            }
            cardEditBean.labels = list
        }

    }

    // Removes bean from the current card first, and with select-all from every card too; if the
    // current card's labels are null it returns before touching the others.
    private fun removeCurCardLabel(bean: SignBean){
        if(card_data.size == 0) return
        val cardEditBean = card_data[cur_position]
        val list = cardEditBean.labels ?: return
        list.remove(bean)
        if(isSelectAll){
            card_data.forEach {
                val list2 = it.labels ?: return@forEach
                list2.remove(bean)
                it.labels = list2
            }
        }
    }

    // Exposes folderId to the presenter through the view contract.
    override fun getFolderId(): Int {
        return folderId
    }

    // Merges label names into label_data, adding only those not already present as state-0 beans,
    // then reapplies the current card's states; an empty list changes nothing.
    override fun setLabels(list: List<String>) {
        if(list.isNotEmpty()){
            for(item in list){
                val bean = SignBean(item,0)
                if(!label_data.contains(bean)){
                    label_data.add(bean)
                }
            }
            labelAdapter?.setNewInstance(label_data)
            labelAdapter?.notifyDataSetChanged()
            setCurCard()
        }
    }

    /*
    * 展示文件夹列表dialog
    * */
    private fun showFolderListDialog(){
        folderDialog?.dismiss()
        folderDialog = null
        folderDialog = FolderListDialog(this, object : FolderListDialog.ResultLisenter{
            override fun setResult(fid: Int) {
                if(fid <= 0) return
                presenter?.addImageCard(card_data,fid)
            }
        })
    }

    // Same exit as the back button: flag 1 returns the cards to UploadFilesActivity, flag 0 just
    // closes.
    override fun backActivity() {
        if(flag == 0){
            finish()
        }else{
            UploadFilesActivity.goUploadFilesActivity(folderId,images,card_data)
            finish()
        }
    }

    override fun back() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view that initData attached.
        presenter?.detachView()
    }
}

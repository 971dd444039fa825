/*
 * Collects a new folder's name, optional cover image, labels, description, layout mode and sort
 * order, then submits them through CreateFolderPresenter.result. The cover comes back from
 * PictureSelector in onActivityResult and is kept as a local path in cover. Labels are edited in
 * AddFolderLabel2Dialog, whose setResult replaces the list shown in the flexbox RecyclerView. Mode
 * and sort come from FolderLookModeDialog. When the presenter reports success with the new folder
 * id, the screen either opens FolderActivity or returns the id to its caller, and in both cases
 * posts a RefreshSpaceEvent.
 */
package com.evnero.geomfrog.folder.ui.folder

import com.luck.picture.lib.config.PictureConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.dialog.FolderLookModeDialog
import com.evnero.geomfrog.data.eventbus.RefreshSpaceEvent
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.MyLabelAdapter3
import com.evnero.geomfrog.folder.contract.ICreateFolderContract
import com.evnero.geomfrog.folder.dialog.AddFolderLabel2Dialog
import com.evnero.geomfrog.folder.presenter.CreateFolderPresenter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.android.synthetic.main.activity_create_folder.*

import org.greenrobot.eventbus.EventBus

class CreateFolderActivity : BaseActivity(), ICreateFolderContract.View {

    private var presenter: CreateFolderPresenter? = null
    /**
     * Local path of the picked cover image; it stays null when no image was chosen and is passed
     * to the presenter that way.
     */
    private var cover: String? = null
    private var isTeamFolder = false
    private var isNodeFolder = false
    private var folderId = 0
    private var rootId = 0
    /**
     * Layout choice set by showModeDialog: 0, 1 or 2, matching the three layout labels shown
     * there; starts at 0.
     */
    private var mode = 0
    /**
     * Read from the "style" extra; 0 gives the custom title and any other value the
     * building-project title, and the value is also sent with the folder.
     */
    private var style_2 = 0
    // 0: 创建后打开文件夹页面；其他: 把新文件夹 id 作为结果返回
    private var comeType = 0
    private var adapter: MyLabelAdapter3? = null
    /**
     * Labels shown in the list and sent on submit; the label dialog's setResult replaces this list
     * as a whole rather than editing it in place.
     */
    private var data: MutableList<SignBean> = mutableListOf()
    private var addCardLabelDialog: AddFolderLabel2Dialog? = null
    private var attentionDialog: AttentionDialog? = null
    /**
     * Either "positive" or "reverse", set by the mode dialog.
     */
    private var sort: String = "positive"
    private var folderModeDialog: FolderLookModeDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_folder)
        // Missing extras fall back to 0 or false, so a bare intent makes a custom-style top folder
        // that opens FolderActivity on success.
        style_2 = intent.getIntExtra("style",0)
        comeType = intent.getIntExtra("type",0)
        isNodeFolder = intent.getBooleanExtra("nodeFolder",false)
        // folderId and rootId are read only for node folders, and the new folder goes under them;
        // otherwise they stay 0 and it is a top folder.
        if(isNodeFolder){
            folderId = intent.getIntExtra("folderId", 0)
            rootId = intent.getIntExtra("rootId", 0)
        }
        initView()
        initData()
    }

    private fun initView() {
        if(style_2 == 0)  tvCreateFolderTitle.text="自定义"
        else tvCreateFolderTitle.text ="建筑项目"

        // Rows that wrap and start at the left, so labels flow like tags and break onto new lines.
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.alignItems = AlignItems.STRETCH
        manager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = manager
        // Both mark callbacks are empty here; the label list changes only through the label
        // dialog.
        adapter = MyLabelAdapter3(data ,object :MyLabelAdapter3.OnMarkListener{
            override fun addMark(mark: String) {
            }
            override fun removeMark(position: Int) {
            }
        })
        recyclerView.adapter = adapter

        backRl.setOnClickListener{ finish() }

        resultTv.setOnClickListener  {
            val name = nameTv.text.toString()
            // Only a zero-length name is rejected; a name of spaces passes, because
            // TextUtils.isEmpty checks length alone.
            if(TextUtils.isEmpty(name)) return@setOnClickListener showToast("文件板名称不能为空！")
            val desc = etSetDesc.text.toString().run {
                if (isEmpty()) "" else this
            }
            // folderId and rootId are still 0 here unless the screen was opened for a node folder.
            presenter?.result(name,cover,data,isTeamFolder,sort,mode,desc,style_2,folderId,rootId)
        }

        // The preview and the placeholder both open the picker, so a chosen cover can be replaced
        // by tapping it.
        coverIv.setOnClickListener {
            openGallery()
        }

        coverLl.setOnClickListener{
            openGallery()
        }

        LabelLl.setOnClickListener {
            showAddCardLabelDialog()
        }
        // The extra settings can only be revealed: the button hides itself and nothing shows it
        // again.
        rlMore.setOnClickListener {
            llMoreSet.visibility = View.VISIBLE
            rlMore.visibility = View.GONE
        }
        // The style and sort rows open the same dialog, which offers both kinds of choice.
        rlStyleMode.setOnClickListener {
            showModeDialog()
        }
        rlSortMode.setOnClickListener {
            showModeDialog()
        }
        showSoftInput(nameTv)

    }

    private fun initData() {
        presenter = CreateFolderPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        // While the label dialog is open, its initInfo runs again on every resume of this
        // activity.
        if (addCardLabelDialog != null && addCardLabelDialog!!.isShowing) {
            addCardLabelDialog!!.initInfo()
        }
    }

    /**
     * Limited to one image; the pick comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private fun openGallery(){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves cover and the preview unchanged.
        if (resultCode == RESULT_OK) {
            // 结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // Only the first item is read, which matches maxSelectNum(1); an empty path leaves
                // the previous cover in place.
                val compressPath = selectList[0].realPath
                if (!TextUtils.isEmpty(compressPath)) {
                    cover = compressPath
                    GlideUtils.loadImage(this, compressPath, coverIv)
                    coverIv.visibility = View.VISIBLE
                    coverLl.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The folderId parameter shadows the field; the new id from the presenter is what gets passed
     * on.
     */
    override fun success(folderId: Int) {
        if(comeType == 0){
            val intent = Intent(this,FolderActivity::class.java)
            intent.putExtra("folderId",folderId)
            startActivity(intent)
            finish()
        }else{
            // Puts the id into the intent that launched this activity and sends that intent back
            // as the result data.
            intent.putExtra("folderId",folderId)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        // finish() does not end this method, so the event is still posted after either branch.
        EventBus.getDefault().post(RefreshSpaceEvent(true)) //新建文件夹后刷新空间大小
    }

    /**
     * Lets the presenter turn the submit button on or off.
     */
    override fun isClickResultBtn(flag: Boolean) {
        resultTv.isClickable = flag
    }

    private fun showAddCardLabelDialog() {
        // A new dialog is built on each open, after dismissing the old one, so it always starts
        // from the current data list.
        if (addCardLabelDialog != null) {
            addCardLabelDialog!!.dismiss()
            addCardLabelDialog = null
        }
        addCardLabelDialog = AddFolderLabel2Dialog(this,data, object: AddFolderLabel2Dialog.OnMarkClickListener {
            override fun setOnClick(flag: Int, position: Int, signBean: SignBean) {
                // Flag 0 asks for a label to be deleted and goes to a confirmation first; other
                // flags are ignored.
                if (flag == 0 && signBean != null) {
                    showDeleteLabel(position,signBean)
                }
            }

            override fun setResult(list: MutableList<SignBean>) {
                data = list
                adapter?.setNewInstance(data)
                adapter?.notifyDataSetChanged()
            }

            override fun setOnItemClick(view: View?) {
            }
        })
    }

    private fun showDeleteLabel(position: Int,signBean: SignBean) {
        if (attentionDialog != null) {
            attentionDialog!!.dismiss()
            attentionDialog = null
        }
        // Texts for the confirmation dialog: the question, then the cancel and confirm buttons.
        val mStrings = arrayOf("确定要删除 " + signBean.name + " 标签吗？", "取消", "确定")
        val context = mContext
        // If mContext is null, no dialog is built and the label is not deleted.
        if (context != null) {
            attentionDialog = AttentionDialog(context, mStrings, object : OnItemClickListener {
                override fun setOnItemClick(view: View) {
                    if (attentionDialog != null) {
                        attentionDialog!!.dismiss()
                    }
                    when (view.id) {
                        // Only the confirm button deletes, through the label dialog's deleteMark;
                        // any other button only closes the dialog.
                        R.id.pop_select_right -> {
                            //确定
                            if(addCardLabelDialog != null)
                                addCardLabelDialog!!.deleteMark(position,signBean)
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    private fun showModeDialog() {
        if (folderModeDialog != null) {
            folderModeDialog!!.dismiss()
            folderModeDialog = null
        }
        // The dialog opens with the current mode and sort, and any item tap closes it. The first
        // three items set mode and the last two set sort, so one choice never changes the other.
        folderModeDialog = FolderLookModeDialog(this, mode, sort,false,OnItemClickListener{ view ->
            if (folderModeDialog != null) folderModeDialog!!.dismiss()
            when(view.id){
                R.id.item_one_ll ->{
                    mode = 0
                    tvSetStyle.text = "瀑布流布局"
                }
                R.id.item_two_ll ->{
                    mode = 1
                    tvSetStyle.text = "网格布局"
                }
                R.id.item_three_ll ->{
                    mode = 2
                    tvSetStyle.text = "列表布局"
                }
                R.id.item_four_ll ->{
                    sort = "positive"
                    tvSetSort.text = "正序浏览"
                }
                R.id.item_five_ll ->{
                    sort = "reverse"
                    tvSetSort.text = "倒序浏览"
                }
            }
        })
    }



}

/*
 * Collects a new folder board's title, description, display mode, labels and team flag, then asks
 * LibViewModel to create it. Title and description are edited in InputTextActivity and labels in
 * AddLabelActivity. All three return through one shared result launcher, whose returned "type"
 * extra decides which field is updated. Submitting joins the labels into a comma string and calls
 * addTeamFolder or addFolder, depending on the toggle. The outcome arrives through createLiveDate:
 * a positive id broadcasts RefreshLibEvent and then either opens FolderCenterActivity or hands the
 * id back to the caller, depending on backType.
 */
package com.evnero.geomfrog.view.ui.lib.folder.create

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityCreateFolderBinding
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.view.adapter.UserLabelAdapter
import com.evnero.geomfrog.view.ui.common.InputTextActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.label.AddLabelActivity
import com.evnero.geomfrog.view.widget.dialog.FolderLookDialog
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus

class CreateFolderActivity : BaseActivity<ActivityCreateFolderBinding>(){

    /**
     * Its createLiveDate delivers the id of the created folder to addFolderSuccess.
     */
    private val mViewModel: LibViewModel by viewModels()
    /**
     * Registered inside initView, so goInputTextActivity and addLabel can only launch after
     * initView has run.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var folderLookDialog: FolderLookDialog? = null
    /**
     * Layout mode sent as a string to the create calls; the dialog sets it to 0, 1 or 2.
     */
    private var mode = 0  //瀑布流
    private var isTeamFolder = false
    /**
     * 0 opens FolderCenterActivity after creation; any other value returns the result to the
     * caller instead.
     */
    private var backType = 0
    /**
     * Stays empty until a non-empty title comes back, and submit refuses to create while it is
     * empty.
     */
    private var name = ""
    private var desc = ""
    private var adapter : UserLabelAdapter? = null
    /**
     * Rebuilt from labelList on every submit, so earlier submits leave nothing behind.
     */
    private var labels = ""
    /**
     * Holds the chosen labels; addLabel sends their names back to AddLabelActivity as the starting
     * selection.
     */
    private val labelList = ArrayList<LabelStateBean>()

    override fun initView(savedInstanceState: Bundle?) {
        backType = intent.getIntExtra("backType",0)
        isTeamFolder = intent.getBooleanExtra("isTeamFolder",false)

        binding.llCreateFolderBack.clickNoRepeat {
            finish()
        }
        //文件板名称
        binding.tvCreateFolderName.clickNoRepeat {
            goInputTextActivity("name","设置文件板标题")
        }
        //预览样式
        binding.clCreateFolderStyle.clickNoRepeat {
            showFolderLookDialog()
        }
        //文件板描述
        binding.tvCreateFolderDesc.clickNoRepeat {
            goInputTextActivity("description","设置文件板描述")
        }
        //添加标签
        binding.llCreateFolderLabelAdd.clickNoRepeat {
            addLabel()
        }
        //完成创建
        binding.tvCreateFolderOk.clickNoRepeat {
            submit()
        }
        //团队文件板
        binding.toggleCreateFolderTeam.isChecked = isTeamFolder
        binding.toggleCreateFolderTeam.setOnCheckedChangeListener { _, isChecked ->
            isTeamFolder = isChecked
        }

        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW //设置主轴排列方式
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP //设置是否换行
        flexboxLayoutManager.alignItems = AlignItems.STRETCH //设置项目对齐方式
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START //设置水平方向的对齐方式
        binding.rvCreateFolderLabel.layoutManager = flexboxLayoutManager
        adapter = UserLabelAdapter()
        binding.rvCreateFolderLabel.adapter = adapter
        // Hidden until a label result brings back at least one entry.
        binding.rvCreateFolderLabel.visibility = View.GONE
        binding.toggleCreateFolderTeam.setOnCheckedChangeListener { _, isChecked ->
            isTeamFolder = isChecked
        }

        // If the returned data is null, type is null and no branch matches, so a result without
        // data changes nothing.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val type = result.data?.getStringExtra("type")
            val value = result.data?.getStringExtra("value")
            when(type){
                "name" ->{
                    // An empty or missing value is ignored, so the previous title is kept.
                    if(TextUtils.isEmpty(value))
                        return@registerForActivityResult
                    name = value.toString()
                    binding.tvCreateFolderName.text = value
                }
                "description" -> {
                    if (TextUtils.isEmpty(value)) {
                        return@registerForActivityResult
                    }
                    desc = value.toString()
                    binding.tvCreateFolderDesc.text = value
                }
                "label" -> {
                    // The returned list replaces the current labels rather than merging with them;
                    // a null or empty list clears them.
                    val list = result.data?.getStringArrayListExtra("label")
                    if(list == null || list.size == 0){
                        adapter?.setList(ArrayList())
                        labelList.clear()
                        binding.rvCreateFolderLabel.visibility = View.GONE
                    }else{
                        binding.rvCreateFolderLabel.visibility = View.VISIBLE
                        labelList.clear()
                        list.forEach {it ->
                            val bean = LabelStateBean()
                            bean.name = it
                            bean.style = 1
                            bean.state = 0
                            bean.select = true
                            labelList.add(bean)
                        }
                        adapter?.setList(labelList)
                    }
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.createLiveDate.observe(this){ flag ->
            addFolderSuccess(flag)
        }
    }

    /**
     * The type given here is what the result callback matches against the returned "type" extra.
     */
    private fun goInputTextActivity(type: String,title: String){
        val intent = Intent(this,InputTextActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("title", title)
        activityResultLauncher.launch(intent)
    }

    private fun addLabel(){
        val list = ArrayList<String>()
        labelList.forEach {
            list.add(it.name.toString())
        }
        val intent = Intent(this,AddLabelActivity::class.java)
        intent.putExtra("label", list)
        activityResultLauncher.launch(intent)
    }

    private fun showFolderLookDialog(){
        // Any earlier dialog is dismissed and dropped first, so only one instance is held; the
        // current mode is passed in.
        folderLookDialog?.dismiss()
        folderLookDialog = null
        folderLookDialog = FolderLookDialog(this,mode,object : OnItemClickListener{
            override fun setOnItemClick(v: View) {
                folderLookDialog?.dismiss()
                // A click on any other view id dismisses the dialog but leaves mode and the label
                // text unchanged.
                when(v.id){
                    R.id.item_one_ll ->{
                        mode = 0
                        binding.tvCreateFolderStyle.text = "瀑布流布局"
                    }
                    R.id.item_two_ll ->{
                        mode = 1
                        binding.tvCreateFolderStyle.text = "网格布局"
                    }
                    R.id.item_three_ll ->{
                        mode = 2
                        binding.tvCreateFolderStyle.text = "列表布局"
                    }
                }
            }
        })
    }


    private fun submit(){
        if(TextUtils.isEmpty(name)){
            showToast("文件板标题不能为空！")
        }else{
            showToast("正在创建...")
            // The button stays unclickable until addFolderSuccess runs, which blocks duplicate
            // create requests.
            binding.tvCreateFolderOk.isClickable = false
            labels = ""
            // Example: labels a and b build ",a,b", and the leading comma is then cut to give
            // "a,b"; with no labels the string stays empty.
            labelList.forEach{
                labels += ",${it.name}"
            }
            if(labels.startsWith(","))
                labels= labels.substring(1)
            if (isTeamFolder) {
                // The team call takes one extra leading argument, here an empty string; the
                // remaining arguments follow addFolder's order.
                mViewModel.addTeamFolder("",labels,mode.toString(),name,0,0,desc)
            }else{
                mViewModel.addFolder(labels,mode.toString(),name,0,0,desc)
            }
        }
    }

    /**
     * Called with the value from createLiveDate; zero or a negative id only re-enables the button,
     * with no message.
     */
    private fun addFolderSuccess(folderId: Int){
        binding.tvCreateFolderOk.isClickable = true
        if(folderId > 0){
            showToast("创建成功！")
            //更新云文件板
            EventBus.getDefault().post(RefreshLibEvent(true))
            if(backType == 0){
                val bundle = Intent(this, FolderCenterActivity::class.java)
                bundle.putExtra("folderId",folderId)
                startActivity(bundle)
                finish()
            }else{
                // The launching intent is reused as the result, so its original extras go back
                // along with flag, folderId and name.
                val intent = this.intent
                intent.putExtra("flag",true)
                intent.putExtra("folderId",folderId)
                intent.putExtra("name",name)
                setResult(RESULT_OK,intent)
                finish()
            }
        }
    }

}

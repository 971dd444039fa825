/*
 * Shows one folder's settings: its name, description, creator, dates, file count and up to three
 * cover images, and lets the user change the name, description and cover. createObserver
 * subscribes to the view model's folder data and asks for the folder; setFolder copies each result
 * into the activity's fields and views and then calls loadCover. Edits come back either from
 * InputPopup or from PickFolderActivity through the registered result launcher, and both paths
 * update the view before sending the field to mViewModel.setFolder. Cover picks travel through
 * GlobalData.selectCards, which selectCover clears before launching the picker and setCover reads
 * and then clears again.
 */
package com.evnero.geomfrog.view.ui.lib.folder.set

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import coil.load
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityFolderSetBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.event.RefreshCardEvent
import com.evnero.geomfrog.view.ui.lib.select.PickFolderActivity
import com.evnero.geomfrog.view.widget.dialog.FolderLookDialog
import com.evnero.geomfrog.view.widget.popup.AddSubscriptionFolderPopup
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * Description: 模板图库文件夹设置
 */
class FolderSetActivity : BaseActivity<ActivityFolderSetBinding>(){
    /**
     * Single view model used both to load the folder and to save each edited field.
     */
    private val mViewModel: LibViewModel by viewModels()
    /**
     * Assigned in initView; selectCover launches it, so it must be registered before any cover
     * click can fire.
     */
    private lateinit var activityResultLauncher : ActivityResultLauncher<Intent>

    /**
     * Read from the intent with a default of 0, and used as the key for every getFolder and
     * setFolder call.
     */
    private var folderId = 0
    private var name = ""
    private var layout = 0
    private var isTeamFolder = false
    private var desc = ""
    private var cover = ""
    private var cards: List<CardBean> = ArrayList()

    private var parentId = 0
    private var rootId = 0

    /**
     * Copied from the loaded folder; 0 shows the edit rows and lets taps on the name and
     * description texts open the editor, and any other value hides those rows and ignores the
     * taps.
     */
    private var identity = 0
    private var price = 0.0

    /**
     * Kept so that showInputPopup can dismiss an open input popup before it builds a new one.
     */
    private var inputPopup: InputPopup? = null
    private var subscriptionPopup : AddSubscriptionFolderPopup?=null
    private var attentionPopup: AttentionPopup? = null
    private var folderLookDialog : FolderLookDialog? = null


    override fun initView(savedInstanceState: Bundle?) {
        folderId = intent.getIntExtra("folderId",0)
        clickListener()
        //编辑或选择封面页面返回的结果
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            val type = it.data?.getStringExtra("type")
            val value = it.data?.getStringExtra("value")
            if (type=="name"){
                if (TextUtils.isEmpty(value)){
                    return@registerForActivityResult
                }
                name = value.toString()
                binding.tvFolderSetName.text = name
                mViewModel.setFolder(folderId,"name", name)//设置名称
            }
            else if (type=="description"){
                if (TextUtils.isEmpty(value)){
                    return@registerForActivityResult
                }
                desc=value.toString()
                binding.tvFolderSetDesc.text = desc
                mViewModel.setFolder(folderId, "description", desc)//文件图描述
            }
            //选择的封面卡片
            val cards = GlobalData.selectCards
            if (cards==null||cards.size==0){
                //只改了标题或描述
            }else{
                //改了封面
                setCover()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        //观察文件夹
        mViewModel.folderLiveData.observe(this) {
            setFolder(it)
        }
        //文件板信息
        mViewModel.rootFolderLiveData.observe(this) {
            setRootFolderData(it)
        }
        // The request uses the folderId read from the intent in initView, and its result arrives
        // through the folderLiveData observer above.
        mViewModel.getFolder(folderId,0,true)
    }

    private fun clickListener() {
        // Both close controls post a RefreshCardEvent before finishing, so that subscribers can
        // reload their cards. The transition override is called after finish to play the exit
        // animation.
        binding.clTop.clickNoRepeat {
            EventBus.getDefault().post(RefreshCardEvent(true))
            finish()
            overridePendingTransition(0, R.anim.come_out)
        }
        binding.llFolderSetBack.clickNoRepeat {
            EventBus.getDefault().post(RefreshCardEvent(true))
            finish()
            overridePendingTransition(0, R.anim.come_out)
        }
        //编辑标题
        binding.llEditTitle.clickNoRepeat {
            // This row is hidden when identity is not 0, so it opens the editor only for the
            // user's own folders; the current name is passed as both the hint and the starting
            // value.
            showInputPopup("name","设置文件板标题",name, name, 30)
        }
        binding.tvFolderSetName.clickNoRepeat {
            if (identity==0){
                showInputPopup("name","设置文件板标题",name, name, 30)
            }
        }
        //切换封面
        binding.tvExchangeCover.clickNoRepeat {
            selectCover()
        }
        binding.llFolderCover.clickNoRepeat {
            selectCover()
        }
        //编辑文件板描述
        binding.llEditDesc.clickNoRepeat {
            showInputPopup("description","设置文件板描述",desc, desc, 300)
        }
        binding.tvFolderSetDesc.clickNoRepeat {
            if (identity==0) {
                showInputPopup("description","设置文件板描述",desc, desc, 300)
            }
        }
        //下滑关闭页面
        var mDx = 0f
        var mDy = 0f
        binding.scrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val action = event?.action
                if (event != null && action == MotionEvent.ACTION_DOWN) {
                    mDx = event.x
                    mDy = event.y
                    Log.i("", "down=mDx=$mDx,mDy=$mDy")
                } else if (event != null && action == MotionEvent.ACTION_MOVE) {
                    val epx = event.x
                    val epy = event.y
                    // Deltas are measured from the previous move event, not from the touch-down
                    // point. A step whose vertical change beats its horizontal change and points
                    // downward closes the page only when the content is already scrolled to the top.
                    val dx = epx - mDx
                    val dy = epy - mDy
                    // Example: a move from (100, 200) to (103, 215) gives dx = 3 and dy = 15. The
                    // vertical change is larger and points downward, so the page closes if the
                    // scroll view cannot scroll further up.
                    if (abs(dx)>abs(dy)){
                    }else{
                        if (dy>0 && !binding.scrollView.canScrollVertically(-1)){
                            finish()
                            overridePendingTransition(0, R.anim.come_out)
                        }
                    }
                    mDx = epx
                    mDy = epy
                } else if (event != null && action == MotionEvent.ACTION_UP) {
                }
                // Returning false lets the scroll view's own touch handling run as well.
                return false
            }
        })
    }

    /**
     * 刷新文件信息
     */
    private fun refreshFolder(isRefresh:Boolean){
        // Requests the folder again only when isRefresh is true; the result comes back through the
        // same observer and is redrawn by setFolder.
        if(isRefresh){
            mViewModel.getFolder(folderId,0,false)
        }
    }
    /**
     * 填充文件夹数据
     */
    @SuppressLint("SetTextI18n")
    private fun setFolder(data: FolderBean?){
        // A null result is ignored, so the fields and views keep their previous values.
        if (data==null){
            return
        }
        identity = data.identity//用户分享文件夹的身份
        name = data.name.toString()
        layout = data.layout
        isTeamFolder = data.teamFolder//是否为团队文件板
        desc = data.description?:""
        cover = data.cover?:""
        // Falls back to an empty list so that loadCover can iterate over it without a null check.
        cards = data.cards?: arrayListOf()
        val createDate = data.created_at
        val updateDate = data.updated_at
        val fileCount: Int = data.fileCount
        parentId = data.parentId
        rootId = data.rootId

        binding.tvFolderSetName.text = name

        if (TextUtils.isEmpty(desc)){
            binding.tvFolderSetDesc.text = ""
        }
        else {
            binding.tvFolderSetDesc.text = desc
        }
        //文件模板数量
        binding.tvFolderCount.text = fileCount.toString() + ""
        //用户信息
        val creatorInfomation = data.creatorInfo
        val userName = creatorInfomation?.name
        val userIcon = creatorInfomation?.photo
        //设置用户信息
        if (!TextUtils.isEmpty(userName)) {
            binding.tvUserName.text = userName
        }
        if (!TextUtils.isEmpty(userIcon)) {
            // Glide loads the photo with a referer header added to the request and crops it to a
            // circle.
            val glideUrl = GlideUrl(userIcon,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.cover-host.example")
                    .build())
            GlideApp.with(this).load(glideUrl).centerCrop()
                .circleCrop().into(binding.ivUserHead)
        }
        // Both timestamps are formatted from milliseconds. Any exception is swallowed, so if the
        // second format fails the update date is still shown and the creation date text is left
        // unchanged.
        try {
            var date = TimeUtils.millis2String(updateDate)
            binding.tvFolderSetDate.text = date + ""
            date = TimeUtils.millis2String(createDate)
            binding.tvFolderCreateDate.text = date + ""
        } catch (e: Exception) {
        }

        //个人文件界面
        if (identity==0){
            //箭头显示
            binding.llEditDesc.visibility = View.VISIBLE
            binding.llEditTitle.visibility = View.VISIBLE
        }
        //团队文件板显示
        else{
            //箭头隐藏
            binding.llEditDesc.visibility = View.GONE
            binding.llEditTitle.visibility = View.GONE
        }
        // Runs last, because it reads the cover and cards fields that were just assigned.
        loadCover()
    }
    /**
     * 加载封面
     */
    private fun loadCover() {
        //封面预览图
        var cover1 =""
        var cover2 = ""
        var cover3 = ""

        var coverLists =mutableListOf<String>()
        // With no stored cover string, every card icon is collected but only the first three are
        // shown. Otherwise the stored string is split on commas.
        if (TextUtils.isEmpty(cover)){
            //封面数据为空展示前三个卡片
            if (cards.size>0){
                for (card in cards){
                    coverLists.add(card.icon.toString())
                }
            }
        }
        else{
            coverLists = cover.split(",").toMutableList()
        }
        // Example: a cover of "a,b" splits into [a, b], which gives cover1 = a, cover2 = b and an
        // empty cover3, so the third slot gets the placeholder.
        when(coverLists.size){
            0->{
                cover1 =""
                cover2 = ""
                cover3=""
            }
            1->{
                cover1 =coverLists[0]
                cover2 = ""
                cover3=""
            }
            2->{
                cover1 =coverLists[0]
                cover2 = coverLists[1]
                cover3=""
            }
            else->{
                cover1 =coverLists[0]
                cover2 = coverLists[1]
                cover3= coverLists[2]
            }
        }
        // An empty slot shows the item_bg colour resource through Coil, and a URL is loaded
        // through Glide with the referer header.
        if (TextUtils.isEmpty(cover1)){
           binding.ivFolderSetCover.load(R.color.item_bg)
        }
        else {
            val glideUrl = GlideUrl(cover1,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.cover-host.example")
                    .build())
            GlideApp.with(this).load(glideUrl)
                .into(binding.ivFolderSetCover)
        }

        if (TextUtils.isEmpty(cover2)){
            binding.ivFolderSetCover2.load(R.color.item_bg)
        }
        else {
            val glideUrl = GlideUrl(cover2,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.cover-host.example")
                    .build())
            GlideApp.with(this).load(glideUrl)
                .into(binding.ivFolderSetCover2)
        }

        if (TextUtils.isEmpty(cover3)){
            binding.ivFolderSetCover3.load(R.color.item_bg)
        }
        else {
            val glideUrl = GlideUrl(cover3,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.cover-host.example")
                    .build())
            GlideApp.with(this).load(glideUrl)
                .into(binding.ivFolderSetCover3)
        }
    }
    /**
     * 选择封面并设置
     */
    private fun selectCover() {
        // Caps the picker at three cards and empties the shared selection, so that the result
        // callback sees only cards picked in this round.
        GlobalData.selectCardLimit =3
        GlobalData.selectCards.clear()
        //跳转到文件选择页 type=0表示选择文件封面
        val intent = Intent(this@FolderSetActivity, PickFolderActivity::class.java)
        // Type 0 asks the picker for cover selection, and the current folder id goes with it.
        intent.putExtra("type",0)//作为封面选择时类型
        intent.putExtra("folderId",folderId)//当前文件夹id
        activityResultLauncher.launch(intent)
    }
    /**
     * 设置封面
     */
    private fun setCover() {
        // The caller invokes this only when at least one card is selected. The final branch
        // handles three or more picks and takes the first three.
        val covers = mutableListOf<String>()
        for (card in GlobalData.selectCards){
            covers.add(card.icon.toString())
        }
        var cover1 = ""
        var cover2 = ""
        var cover3 = ""
        val size = covers.size
        if (size == 1) {
            cover1 = covers[0]
            cover2 = ""
            cover3=""
        } else if (size == 2) {
            cover1 = covers[0]
            cover2 = covers[1]
            cover3= ""
        } else {
            cover1 = covers[0]
            cover2 = covers[1]
            cover3 = covers[2]
        }
        //设置封面
        if (TextUtils.isEmpty(cover1)){
            binding.ivFolderSetCover.load(R.color.item_bg)
        }
        else {
            val glideUrl = GlideUrl(cover1,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.cover-host.example")
                    .build())
            GlideApp.with(this).load(glideUrl)
                .into(binding.ivFolderSetCover)
        }
        if (TextUtils.isEmpty(cover2)){
            binding.ivFolderSetCover2.load(R.color.item_bg)
        }
        else {
            val glideUrl = GlideUrl(cover2,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.cover-host.example")
                    .build())
            GlideApp.with(this).load(glideUrl)
                .into(binding.ivFolderSetCover2)
        }
        if (TextUtils.isEmpty(cover3)){
            binding.ivFolderSetCover3.load(R.color.item_bg)
        }
        else {
            val glideUrl = GlideUrl(cover3,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.cover-host.example")
                    .build())
            GlideApp.with(this).load(glideUrl)
                .into(binding.ivFolderSetCover3)
        }
        // Cleared after reading, so a later picker result without new picks does not apply these
        // covers again.
        GlobalData.selectCards.clear()
        //发送的封面字符串
        var coverArrays = ""
        for (cardbean in covers) {
            coverArrays = "$coverArrays,$cardbean"
        }
        coverArrays = coverArrays.substring(1)
        mViewModel.setFolder(folderId, "cover",coverArrays)//设置封面
    }
    /**
     * 设置内容弹窗
     */
    private fun showInputPopup(
        type:String,
        title:String,
        hint: String,
        value: String,
        size: Int
    ) {
        // Only one input popup exists at a time; any earlier one is dismissed and dropped before
        // the new one is built.
        if (inputPopup != null) {
            inputPopup!!.dismiss()
            inputPopup = null
        }
        inputPopup = InputPopup(this, size, hint, value, object : OnItemClickListener {
            @SuppressLint("SetTextI18n")
            override fun setOnItemClick(view: View) {
                when (view.id) {
                    // Only the right-hand button is handled. Empty input shows a toast and keeps
                    // the popup open.
                    R.id.tvPopupRight -> {
                        val content = inputPopup?.getInputContent()
                        if (TextUtils.isEmpty(content)) {
                            showToast("输入内容不能为空！")
                            return
                        }
                        inputPopup?.dismiss()
                        // Applies the same update as the result callback in initView: it stores
                        // the value, shows it, and sends it to the server under the matching field
                        // key.
                        if (type=="name"){
                            name = content.toString()
                            binding.tvFolderSetName.text = name
                            mViewModel.setFolder(folderId,"name", name)//设置名称
                        }
                        else if (type=="description"){
                            desc = content.toString()
                            binding.tvFolderSetDesc.text = desc
                            mViewModel.setFolder(folderId, "description", desc)//文件图描述
                        }
                    }
                }
            }
        })
        // Centres the popup on screen before it is shown.
        inputPopup!!.setPopupGravity(Gravity.CENTER)
        inputPopup?.showPopupWindow()
    }

    private fun setRootFolderData(data: FolderBean) {
    }

    override fun onBackPressed() {
        // Plays the same exit animation as the close controls, but unlike the top area and back
        // row it posts no RefreshCardEvent.
        super.onBackPressed()
        overridePendingTransition(0, R.anim.come_out)
    }
}

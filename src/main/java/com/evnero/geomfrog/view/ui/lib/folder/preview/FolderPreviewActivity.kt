/*
 * Shows a preview of one folder (its title, creator name and avatar, and up to three cover images)
 * before the user opens it. initView reads the folder id and arrival mode from the intent and
 * wires the buttons, and createObserver subscribes to the view models and then requests the
 * folder. Two results drive the screen: folderLiveData fills in the text and images, and
 * rootFolderLiveData decides whether to show the join button or the enter button. Entering the
 * folder, or joining its team successfully, both go to FolderCenterActivity and close this screen.
 */
package com.evnero.geomfrog.view.ui.lib.folder.preview

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityFolderPreviewBinding
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.evnero.geomfrog.viewmodel.request.TeamViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class FolderPreviewActivity : BaseActivity<ActivityFolderPreviewBinding>() {

    private var folderId:Int = 0; //详情文件夹Id
    private var folderType:Int = 0;
    private var identity:Int = 0; //权限等级，大于2时按 comeType 决定按钮
    private var isTeam = false; //当前资料是否为团队资料
    private var comeType = 0;// 1正常默认|2通知跳转
    private var noticeId:Long = 0; //通知id
    private var isHaveCover = false; //当前是否有封面
    private val mViewModel: LibViewModel by viewModels();
    private var _id = "";
    private val teamViewModel : TeamViewModel by viewModels();

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to 0, and 0 is treated like comeType 1 when the buttons are
        // chosen.
        folderId = intent.getIntExtra("folderId", 0);
        comeType = intent.getIntExtra("comeType",0);
        if(comeType == 2){
            noticeId = intent.getLongExtra("noticeId",0);
        }

        binding.clFolderCoverBack.clickNoRepeat {//返回
            finish();
        }

        binding.tvFolderCoverCome.clickNoRepeat { //进入文件夹
            goFolderActivity(folderId);
        }

        binding.tvFolderCoverAdd.clickNoRepeat {
            // Joining is only confirmed through teamJoinMemberState; any error text comes back
            // through toastDataState.
            teamViewModel.teamMember(folderId,"join","");
        }
    }

    /**
     * Observers are registered before getFolder is called so that both folder results have a
     * handler when they arrive.
     */
    override fun createObserver() {
        super.createObserver();
        mViewModel.folderLiveData.observe(this, {
            setFolderBean(it)
        });
        mViewModel.rootFolderLiveData.observe(this, {
            setRootFolderData(it)
        });
        teamViewModel.toastDataState.observe(this,{
            showToast(it)
        });

        teamViewModel.teamJoinMemberState.observe(this,{
            joinTeamSuccess(it);
        });

        mViewModel.getFolder(folderId,0,true);
    }

    /**
     * Opens the folder id supplied by the join result, not the folderId field.
     */
    private fun joinTeamSuccess(folderId:Int) {
        goFolderActivity(folderId);
    }

    /**
     * Calling finish() removes the preview from the back stack, so Back from the folder center
     * does not return here.
     */
    private fun goFolderActivity(folderId: Int) {
        val intent = Intent(this, FolderCenterActivity::class.java);
        intent.putExtra("folderId", folderId);
        startActivity(intent);
        finish();
    }

    private fun setFolderBean(bean: FolderBean?) {
        if(bean != null){
            var folderName = bean.name;
            // setRootFolderData also writes identity and isTeam, so whichever result arrives last
            // sets their values.
            identity = bean.identity;
            isTeam = bean.teamFolder;
            var folderCreatorName = bean.creatorInfo?.name;
            var folderCreatorHead = bean.creatorInfo?.photo;
            // Text views keep their layout defaults when a value is null or empty.
            if (!folderName.isNullOrEmpty()) {
                binding.tvFolderCoverTitle.text = folderName;
            }
            if (!folderCreatorName.isNullOrEmpty()) {
                binding.tvFolderCoverUserName.text = folderCreatorName;
            }
            if (!folderCreatorHead.isNullOrEmpty()) {
                // Every remote image load on this screen sends the same referer header.
                var glideUrl = GlideUrl(folderCreatorHead,
                    LazyHeaders.Builder().addHeader("referer", "https://www.preview-host.example").build());
                GlideApp.with(this).load(glideUrl).centerCrop().circleCrop().into(binding.ivFolderCoverUserHead);
            }

            // 展示封面数据
            var folderCover:String? = bean.cover;
            // The cover string is comma-separated. For example, "a,b,c,d" takes the else branch,
            // fills slots a, b and c, and ignores d.
            var coverList:List<String>? = folderCover?.split(",");
            var coverOne:String? = null;
            var coverTwo:String? = null;
            var coverThree:String? = null;
            // split always returns at least one element, so the size check never sees zero. An
            // empty cover leaves all three slots null.
            if(!folderCover.isNullOrEmpty() && coverList != null && coverList.isNotEmpty()){
                when(coverList.size){
                    1 -> {
                        coverOne = coverList[0];
                    }
                    2 -> {
                        coverOne = coverList[0];
                        coverTwo = coverList[1];
                    }
                    else -> {
                        coverOne = coverList[0];
                        coverTwo = coverList[1];
                        coverThree = coverList[2];
                    }
                }
            }
            // Each slot that is null or blank, such as the middle entry of "a,,c", shows the
            // default image instead of a remote load.
            if(coverOne.isNullOrEmpty()) {
                GlideApp.with(this).load(R.mipmap.ic_default_image).into(binding.ivFolderCoverOne);
            } else {
                var glideUrl = GlideUrl(coverOne,
                    LazyHeaders.Builder().addHeader("referer", "https://www.preview-host.example").build());
                GlideApp.with(this).load(glideUrl).into(binding.ivFolderCoverOne);
            }
            if(coverTwo.isNullOrEmpty()) {
                GlideApp.with(this).load(R.mipmap.ic_default_image).into(binding.ivFolderCoverTwo);
            } else {
                var glideUrl = GlideUrl(coverTwo,
                    LazyHeaders.Builder().addHeader("referer", "https://www.preview-host.example").build());
                GlideApp.with(this).load(glideUrl).into(binding.ivFolderCoverTwo);
            }
            if(coverThree.isNullOrEmpty()) {
                GlideApp.with(this).load(R.mipmap.ic_default_image).into(binding.ivFolderCoverThree);
            } else {
                var glideUrl = GlideUrl(coverThree,
                    LazyHeaders.Builder().addHeader("referer", "https://www.preview-host.example").build());
                GlideApp.with(this).load(glideUrl).into(binding.ivFolderCoverThree);
            }
        }
    }

    private fun setRootFolderData(bean: FolderBean?) {
        if(bean != null){
            folderType = bean.folderType;
            identity = bean.identity;
            isTeam = bean.teamFolder; //当前资料是否为团队资料
            // With identity above 2 and comeType 2, only the join button is shown. A comeType of 3
            // or more matches here but changes neither button, so both keep their layout
            // visibility.
            if(identity > 2 && comeType != 1 && comeType != 0){ // comeType = 2 是通知跳转
                if(comeType == 2){
                    binding.tvFolderCoverAdd.visibility = View.VISIBLE;
                    binding.tvFolderCoverCome.visibility = View.GONE;
                }
            }else{
                // Reached when identity is 2 or lower, or when comeType is 0 or 1: the user can
                // only enter the folder.
                binding.tvFolderCoverAdd.visibility = View.GONE;
                binding.tvFolderCoverCome.visibility = View.VISIBLE;
            }
        }
    }
}

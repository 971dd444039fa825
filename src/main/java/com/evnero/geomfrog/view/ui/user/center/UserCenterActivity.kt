/*
 * Shows the profile of the user whose id arrives in the "uid" extra, and manages friendship with
 * them through UserViewModel. createObserver subscribes to the view model's LiveData fields and
 * then calls getUserInfo, which requests the profile and, for other users, a friend check. Button
 * clicks and popups send add, delete and remark requests back to the view model. A true delete or
 * remark result reloads the profile, so the buttons and name reflect the new state. userId must
 * already be set by initView when getUserInfo runs.
 */
package com.evnero.geomfrog.view.ui.user.center

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import coil.load
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityUserCenterBinding
import com.evnero.geomfrog.model.bean.UserInfoBean
import com.evnero.geomfrog.model.bean.type.FriendManagerType
import com.evnero.geomfrog.model.bean.type.UserType
import com.evnero.geomfrog.view.ui.common.InputTextActivity
import com.evnero.geomfrog.view.ui.local.image.ShowImagesActivity
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class UserCenterActivity : BaseActivity<ActivityUserCenterBinding>() {

    /**
     * Every server call goes through this view model, and each result comes back only through the
     * LiveData observed in createObserver.
     */
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Kept in a field so a second showInputPopup call dismisses the earlier popup before building
     * a new one.
     */
    private var inputPopup: InputPopup? = null
    private var attentionPopup: AttentionPopup? = null

    /**
     * Stays 0 when the intent has no "uid" extra, and that 0 is then sent to getUserInfo and
     * compared with GlobalData.uid.
     */
    private var userId = 0
    /**
     * Holds the remark when one is set, otherwise the username, and is the text pre-filled in the
     * remark input.
     */
    private var userName: String? = null
    /**
     * When null, the image viewer gets an empty list, and when null or empty the default head is
     * shown.
     */
    private var userPhoto: String? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {
        userId = intent.getIntExtra("uid", 0)
        binding.llUsercenterBack.clickNoRepeat { finish() }
        binding.ivUserCenterUserHead.clickNoRepeat { goShowImageActivity() }
        binding.tvUserCenterAdd.clickNoRepeat {
            userViewModel.friendManager(FriendManagerType.request, userId.toString())
        }
        binding.tvUserCenterDelete.clickNoRepeat { showDeleteDialog() }
        binding.tvUserCenterMark.clickNoRepeat {
            showInputPopup("设置好友备注", userName.toString(), 30)
        }
        // The launcher is registered here during setup, before the activity starts, because
        // AndroidX requires registration before the STARTED state.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val data = result.data
            val type = data?.getStringExtra("type")
            val value = data?.getStringExtra("value")
            // A missing or empty value is ignored, and only a result whose type equals
            // UserType.remark triggers remarkFriend.
            if (!TextUtils.isEmpty(value)) {
                if (type == UserType.remark) {
                    userViewModel.remarkFriend(userId, value.toString())
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        userViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        // Delete and remark results share refreshData, which reloads only on true.
        userViewModel.deleteFriendState.observe(this) {
            refreshData(it)
        }
        userViewModel.remarkState.observe(this) {
            refreshData(it)
        }
        userViewModel.userInfoLiveData.observe(this) {
            setUserInfo(it)
        }
        userViewModel.friendCheckState.observe(this) {
            setCheckResult(it)
        }
        // Called after every observer is attached, so the first results have a subscriber.
        getUserInfo()
    }

    private fun getUserInfo() {
        userViewModel.getUserInfo(userId)
        // On your own profile, all three friend buttons are hidden and no friend check is sent.
        // Otherwise the check result decides their visibility in setCheckResult.
        if (GlobalData.uid == userId) {
            binding.tvUserCenterAdd.visibility = View.GONE
            binding.tvUserCenterMark.visibility = View.GONE
            binding.tvUserCenterDelete.visibility = View.GONE
        } else {
            userViewModel.friendManager(FriendManagerType.check, userId.toString())
        }
    }

    fun setUserInfo(bean: UserInfoBean?) {
        // Example: remark "A" with username "B" gives "A", while remark "" or null with username
        // "B" gives "B".
        var remark = bean?.remark
        if (remark.isNullOrEmpty()) {
            userName = bean?.username
        } else {
            userName = remark
        }
        userPhoto = bean?.photo
        var sign = bean?.signature
        bean?.vip
        if (userName.isNullOrEmpty()) {
            binding.tvUserCenterName.text = ""
        } else {
            binding.tvUserCenterName.text = userName
        }
        // Coil loads the local default image. Glide loads remote photos with an extra request
        // header and crops them to a circle.
        if (userPhoto.isNullOrEmpty()) {
            binding.ivUserCenterUserHead.load(R.mipmap.ic_default_head)
        } else {
            val glideUrl = GlideUrl(
                userPhoto, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.sample-app.example")
                    .build()
            )
            GlideApp.with(this)
                .load(glideUrl)
                .centerCrop()
                .circleCrop()
                .into(binding.ivUserCenterUserHead)
        }
        // An empty or null signature shows fixed placeholder text instead.
        if (sign.isNullOrEmpty()) {
            binding.tvUserCenterSign.text = "暂无简介"
        } else {
            binding.tvUserCenterSign.text = sign
        }
    }

    fun setCheckResult(flag: Boolean) {
        // True means already friends, so adding is hidden and the remark and delete buttons are
        // shown. False gives the reverse.
        if (flag) {
            binding.tvUserCenterAdd.visibility = View.GONE
            binding.tvUserCenterMark.visibility = View.VISIBLE
            binding.tvUserCenterDelete.visibility = View.VISIBLE
        } else {
            binding.tvUserCenterAdd.visibility = View.VISIBLE
            binding.tvUserCenterMark.visibility = View.GONE
            binding.tvUserCenterDelete.visibility = View.GONE
        }
    }

    private fun refreshData(flag: Boolean) {
        if (flag) {
            // The reload also repeats the friend check, so after a successful delete the add
            // button comes back.
            getUserInfo()
        }
    }

    private fun goInputActivity() {
        val intent = Intent(this, InputTextActivity::class.java)
        intent.putExtra("title", "设置好友备注")
        intent.putExtra("type", UserType.remark)
        intent.putExtra("hint", userName)
        activityResultLauncher.launch(intent)
    }

    private fun showDeleteDialog() {
        // Any earlier dialog is dismissed and dropped first, so at most one delete dialog is open.
        if (attentionPopup != null) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = AttentionPopup(this, "确定要删除该好友吗？",
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    // Any click closes the dialog, but only the right button sends the delete
                    // request.
                    if (attentionPopup != null) {
                        attentionPopup?.dismiss()
                    }
                    if (v.id == R.id.tvPopupRight) {
                        userViewModel.friendManager(FriendManagerType.delete, userId.toString())
                    }
                }
            })
        attentionPopup?.apply {
            setOutSideDismiss(true)
            popupGravity = Gravity.CENTER
            showPopupWindow()
        }
    }

    private fun goShowImageActivity() {
        var photoList = ArrayList<String>()
        userPhoto?.let {
            photoList.add(it)
        }

        var intent = Intent(this, ShowImagesActivity::class.java)
        intent.putStringArrayListExtra("imagePath", photoList)
        startActivity(intent)
    }

    private fun showInputPopup(title: String, content: String, size: Int) {
        if (inputPopup != null) {
            inputPopup?.dismiss()
            inputPopup = null
        }
        inputPopup = InputPopup(this, size, content, content,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    // Clicks other than the right button do nothing. Empty input shows a toast and
                    // leaves the popup open, while valid input closes it and sends the remark,
                    // whose result arrives through remarkState.
                    if (v.id == R.id.tvPopupRight) {
                        val etContent = inputPopup?.getInputContent()
                        if (etContent.isNullOrEmpty()) {
                            showToast("输入内容不能为空！")
                        } else {
                            inputPopup?.dismiss()
                            userViewModel.remarkFriend(userId, etContent)
                        }
                    }
                }
            })
        inputPopup?.apply {
            popupGravity = Gravity.CENTER
            showPopupWindow()
        }
    }
}

/*
 * Lets the user view and edit profile fields, showing each one and sending each change to the
 * server one field at a time. Profile data arrives through the global user LiveData, which
 * createObserver subscribes to and then asks to refresh, and setUserInfo fills every row with its
 * value or a placeholder. Each row opens a popup, the photo picker or another activity, and on
 * confirm the handler updates that row's text at once and then calls userViewModel.setUserInfo
 * with a field type and value. The avatar takes two steps: the picked file is previewed and
 * uploaded, and the photo field is saved only when the upload's filesLiveData emits.
 */
package com.evnero.geomfrog.view.ui.user.info

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.CustomPickerListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.DateTimeUtil
import com.evnero.geomfrog.common.utils.GlideEngine
import com.evnero.geomfrog.databinding.ActivityEditUserInfoBinding
import com.evnero.geomfrog.model.bean.UserInfoBean
import com.evnero.geomfrog.model.bean.type.GenderType
import com.evnero.geomfrog.model.bean.type.UserType
import com.evnero.geomfrog.view.ui.common.InputTextActivity
import com.evnero.geomfrog.view.ui.user.logoff.LogoffActivity
import com.evnero.geomfrog.view.widget.popup.AddressPopup
import com.evnero.geomfrog.view.widget.popup.GenderPopup
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.view.widget.popup.SelectDatePopup
import com.evnero.geomfrog.viewmodel.request.OtherUploadViewModel
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import timber.log.Timber

/**
 * 个人信息编辑界面
 */

class EditUserInfoActivity : BaseActivity<ActivityEditUserInfoBinding>() {

    /**
     * Every edit path in this screen ends in its setUserInfo(type, value) call, which sends one
     * field per call.
     */
    private val userViewModel: UserViewModel by viewModels()

    //上传文件成功后的返回值
    private val otherUploadViewModel: OtherUploadViewModel by viewModels()

    //性别框
    private var genderPopup: GenderPopup? = null
    /**
     * Like genderPopup, each popup field holds the latest instance so its show method can dismiss
     * and drop the previous one before building a new one.
     */
    private var datePopup: SelectDatePopup? = null
    private var addressPopup: AddressPopup? = null
    private var inputPopup: InputPopup? = null

    /**
     * Assigned in initView and shared by goInputTextActivity and goSelectJobActivity, so results
     * from both activities arrive in the one callback registered there.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Registers the result callback and wires each row's click handler; no user data is loaded
     * here, that starts in createObserver.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //获取从输入界面返回的数据
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
                val data = it.data
                //获取类型（更新哪种类型的用户信息）
                val type = data?.getStringExtra("type")
                //获取更新的内容
                val value = data?.getStringExtra("value")
                // A result with no data intent, or with an empty "value" extra, changes nothing; a
                // nonempty value is always sent to the server, even when its type matches none of
                // the branches below.
                if (!TextUtils.isEmpty(value)) {
                    // Only these four types update a row on screen; the type string from the
                    // result decides which one.
                    when {
                        //显示数据
                        type == UserType.username -> {
                            binding.tvUserInfoEditName.text = value
                        }
                        type == UserType.email -> {
                            binding.tvUserInfoEditEmail.text = value
                        }
                        type == UserType.signature -> {
                            binding.tvUserInfoEditSign.text = value
                        }
                        type == UserType.job -> {
                            binding.tvUserInfoEditJob.text = value
                        }
                    }
                    //更新服务器数据
                    userViewModel.setUserInfo(type.toString(), value.toString())
                }

            }

        //返回上一个界面
        binding.llUserEditInfoBack.clickNoRepeat {
            finish()
        }
        //设置昵称
        binding.rlUserInfoEditName.clickNoRepeat {
            // The last argument caps the input length: 30 for the name, 100 for the email, 300 for
            // the signature. The row's current text is passed as the hint, so an unset field
            // passes the placeholder text.
            showInputPopup(
                "设置昵称",
                UserType.username,
                binding.tvUserInfoEditName.text.toString(),
                30
            )
        }
        //设置头像
        binding.rlUserInfoEditHead.clickNoRepeat {
            //打开相册
            selectPhoto()
        }
        //设置出生日期
        binding.rlUserInfoEditBirth.clickNoRepeat {
            showSelectDatePopup()
        }
        //设置性别
        binding.rlUserInfoEditSex.clickNoRepeat {
            showSelectSex()
        }
        //设置邮箱
        binding.rlUserInfoEditEmail.clickNoRepeat {
            showInputPopup(
                "设置邮箱",
                UserType.email,
                binding.tvUserInfoEditEmail.text.toString(),
                100
            )
        }
        //地址
        binding.rlUserInfoEditAddr.clickNoRepeat {
            showAddressDialog()
        }
        //职业
        binding.rlUserInfoEditJob.clickNoRepeat {
            goSelectJobActivity()
        }
        //设置简介
        binding.tvUserInfoEditSign.clickNoRepeat {
            showInputPopup(
                "设置简介",
                UserType.signature,
                binding.tvUserInfoEditSign.text.toString(),
                300
            )
        }
        //退出登录
        binding.rlUserInfoEditOut.clickNoRepeat {
            goLogoffActivity()
        }
    }

    /**
     * Subscribes to upload results and to the global user data, then asks for fresh user info,
     * whose result reaches setUserInfo through userLiveData.
     */
    override fun createObserver() {
        super.createObserver()
        otherUploadViewModel.filesLiveData.observe(this@EditUserInfoActivity) {
            setUploadResult(it)
        }
        MyApp.globalViewModelInstance.userLiveData.observeInActivity(this) {
            setUserInfo(it)
        }
        // Fetches the profile each time observers are set up, so the rows reflect the server copy
        // rather than only local edits.
        MyApp.globalViewModelInstance.getUserInfo_2()
    }

    /**
     * A null bean is ignored; otherwise every row gets either its value or a placeholder, so no
     * row keeps text from an earlier bean.
     */
    private fun setUserInfo(userInfo: UserInfoBean?) {
        if (null == userInfo) return
        val username = userInfo.username
        val photo = userInfo.photo
        val signature = userInfo.signature
        val location = userInfo.region
        var sex = userInfo.sex
        val birthday = userInfo.birthday
        val email = userInfo.email
        val job = userInfo.job
        if (username.isNullOrEmpty()) {
            binding.tvUserInfoEditName.text = "点击设置"
        } else {
            binding.tvUserInfoEditName.text = username
        }
        // An empty photo shows the bundled default head through Coil; a URL is loaded with Glide
        // with an extra request header and shown center-cropped then circle-cropped.
        if (photo.isNullOrEmpty()) {
            Coil.imageLoader(binding.ivUserInfoEditHead.context).enqueue(
                request = ImageRequest.Builder(binding.ivUserInfoEditHead.context)
                    .data(R.mipmap.ic_default_head)
                    .target(binding.ivUserInfoEditHead)
                    .build()
            )
        } else {
            val glideUrl = GlideUrl(
                photo,
                LazyHeaders.Builder()
                    .addHeader("referer", "https://www.site.example")
                    .build()
            )
            GlideApp
                .with(this@EditUserInfoActivity)
                .load(glideUrl)
                .centerCrop()
                .circleCrop()
                .into(binding.ivUserInfoEditHead)
        }
        if (birthday.isNullOrEmpty()) {
            binding.tvUserInfoEditBirth.text = "点击设置"
        } else {
            // The stored birthday is converted by DateTimeUtil.UTCToCST before display, while a
            // newly picked date is shown in its own format by showSelectDatePopup.
            val date = DateTimeUtil.UTCToCST(birthday)
            binding.tvUserInfoEditBirth.text = date
        }
        // The codes "0", "1" and "2" map to the secret, man and woman labels, the same codes
        // showSelectSex sends; for example "2" shows the woman label. Any other nonempty string is
        // shown unchanged, and an empty one shows the secret label.
        if (TextUtils.isEmpty(sex)) {
            binding.tvUserInfoEditSex.text = "保密"
        } else {
            if ("0" == sex) {
                sex = "保密"
            }
            if ("1" == sex) {
                sex = "男"
            }
            if ("2" == sex) {
                sex = "女"
            }
            binding.tvUserInfoEditSex.text = sex
        }

        //邮箱
        if (TextUtils.isEmpty(email)) {
            binding.tvUserInfoEditEmail.text = "点击设置"
        } else {
            binding.tvUserInfoEditEmail.text = email
        }

        if (!TextUtils.isEmpty(job)) {
            binding.tvUserInfoEditJob.text = job
        } else {
            binding.tvUserInfoEditJob.text = "点击设置"
        }
        if (!TextUtils.isEmpty(location)) {
            binding.tvUserInfoEditAddr.text = location
        } else {
            binding.tvUserInfoEditAddr.text = "点击设置"
        }
        // The placeholder is drawn gray and real text white; showInputPopup switches the color
        // back to white when a signature is confirmed.
        if (signature.isNullOrEmpty()) {
            binding.tvUserInfoEditSign.setTextColor(resources.getColor(R.color.gray))
            binding.tvUserInfoEditSign.text = "点击设置"
        } else {
            binding.tvUserInfoEditSign.setTextColor(resources.getColor(R.color.white))
            binding.tvUserInfoEditSign.text = signature
        }
    }

    /**
     * The launched activity is expected to return "type" and "value" extras, which the callback
     * registered in initView reads.
     */
    private fun goInputTextActivity(title: String, type: String, hint: String) {
        val intent = Intent(this, InputTextActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        intent.putExtra("hint", hint)
        activityResultLauncher.launch(intent)
    }

    /**
     * The type chooses both the row updated on screen and the field name sent to the server, and
     * length caps what the popup accepts.
     */
    private fun showInputPopup(title: String, type: String, hint: String, length: Int) {
        if (inputPopup != null) {
            inputPopup?.dismiss()
            inputPopup = null
        }
        inputPopup = InputPopup(this, length, hint, hint, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                if (v.id == R.id.tvPopupRight) {
                    //点击确认按钮
                    val content = inputPopup?.getInputContent()
                    // An empty entry leaves the popup open with a toast, so nothing is sent.
                    if (TextUtils.isEmpty(content)) {
                        showToast("输入内容不能为空！")
                    } else {
                        inputPopup?.dismiss()
                        when (type) {
                            UserType.username -> {
                                binding.tvUserInfoEditName.text = content
                            }
                            UserType.email -> {
                                binding.tvUserInfoEditEmail.text = content
                            }
                            UserType.signature -> {
                                // The signature row may still show the gray placeholder, so its
                                // color is reset before the new text is set.
                                binding.tvUserInfoEditSign.setTextColor(resources.getColor(R.color.white))
                                binding.tvUserInfoEditSign.text = content
                            }
                            UserType.job -> {
                                binding.tvUserInfoEditJob.text = content
                            }
                        }
                        userViewModel.setUserInfo(type.toString(), content.toString())
                    }
                }
            }
        }).apply {
            //设置对话框的位置
            setPopupGravity(Gravity.CENTER)
        }

        inputPopup?.showPopupWindow()
    }

    /**
     * 打开相册
     */
    private fun selectPhoto() {
        // 进入相册
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()) // 全部[PictureMimeType.ofAll()]，图片[PictureMimeType.ofImage()]，视频[PictureMimeType.ofVideo()]，音频[PictureMimeType.ofAudio()]
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .theme(R.style.picture_WeChat_style) // 主题样式设置 具体参考 values/styles
            .isWeChatStyle(true) // 是否开启微信图片选择风格
            .isEnableCrop(true) // 是否裁剪
            .withAspectRatio(1, 1) //裁剪比例
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
            .circleDimmedLayer(true) //裁剪圆形
            .setCircleStrokeWidth(3) //裁剪线宽
            .showCropFrame(false) //裁剪线不显示
            .showCropGrid(false) //裁剪网格不显示
            .isDragFrame(true) //裁剪框可移动
            .maxSelectNum(1) //最大选择数量
            .imageSpanCount(3) //图片展示列数
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>?) {
                    // A null or empty selection is ignored; maxSelectNum(1) means only the first
                    // item matters.
                    if (result == null || result.size == 0) return
                    // Cropping is enabled, so a cropped item gives cutPath and an uncropped one
                    // falls back to realPath.
                    val path = when {
                        result[0]!!.isCut -> {
                            result[0]!!.cutPath
                        }
                        else -> {
                            result[0]!!.realPath
                        }
                    }
                    Timber.i("------path=$path")
                    // The local file is previewed at once, before the upload finishes; the photo
                    // field is only saved later in setUploadResult.
                    if (path != null) {
                        GlideApp
                            .with(this@EditUserInfoActivity)
                            .load(path)
                            .centerCrop()
                            .circleCrop()
                            .into(binding.ivUserInfoEditHead)
                        //执行上传操作
                        otherUploadViewModel.uploadFile(path)
                    }
                }

                // Cancelling leaves the avatar and the server data unchanged.
                override fun onCancel() {
                }
            })
    }

    /**
     * 生日选择
     */
    private fun showSelectDatePopup() {
        if (datePopup != null) {
            datePopup?.dismiss()
            datePopup = null
        }
        datePopup = SelectDatePopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                try {
                    // The date comes from the popup's calendar. For 5 March 1990 the row shows
                    // "1990年03月05日" and the server receives "1990-03-05".
                    val date = datePopup?.calendar
                    if (date != null) {
                        val c = date.getTimeInMillis()
                        val format1 = TimeUtils.millis2String(c, "yyyy年MM月dd日")
                        val format2 = TimeUtils.millis2String(c, "yyyy-MM-dd")
                        binding.tvUserInfoEditBirth.text = format1
                        userViewModel.setUserInfo(UserType.birthday, format2)
                    }
                } catch (e: Exception) {
                }
                // Runs after the try block, so the popup closes whether or not a date was read.
                datePopup?.dismiss()
            }
        }).apply {
            //设置对话框的位置
            setPopupGravity(Gravity.CENTER)
        }
        datePopup?.showPopupWindow()
    }

    /**
     * 性别选择
     */
    private fun showSelectSex() {
        if (genderPopup != null) {
            genderPopup?.dismiss()
            genderPopup = null
        }
        genderPopup = GenderPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                genderPopup?.dismiss()
                var sex = ""
                // Each branch sets the label and the code together; the codes match those decoded
                // in setUserInfo.
                var number = "1"
                when (v.id) {
                    R.id.tvPopupSecret -> {
                        sex = GenderType.secret
                        number = "0"
                    }
                    R.id.tvPopupMan -> {
                        sex = GenderType.man
                        number = "1"
                    }
                    R.id.tvPopupWoman -> {
                        sex = GenderType.woman
                        number = "2"
                    }
                }
                binding.tvUserInfoEditSex.text = sex
                userViewModel.setUserInfo(UserType.sex, number)
            }
        }).apply {
            setPopupGravity(Gravity.BOTTOM)
        }
        genderPopup?.showPopupWindow()
    }

    private fun showAddressDialog() {
        if (addressPopup != null) {
            addressPopup?.dismiss()
            addressPopup = null
        }
        addressPopup = AddressPopup(this, object : CustomPickerListener {
            // The same picker string is shown in the row and sent as the region field.
            override fun setResult(result: String) {
                addressPopup?.dismiss()
                binding.tvUserInfoEditAddr.text = result
                userViewModel.setUserInfo(UserType.region, result)
            }
        })
            .apply {
                setPopupGravity(Gravity.BOTTOM)
            }
        addressPopup?.showPopupWindow()
    }

    //进入择业界面
    private fun goSelectJobActivity() {
        // The chosen job comes back through the shared launcher, so it is shown and saved only if
        // the result carries the job type and a nonempty value.
        val intent = Intent(this, SelectJobActivity::class.java)
        activityResultLauncher.launch(intent)
    }

    /**
     * 退出登录
     */
    private fun goLogoffActivity() {
        // Plain start with no result expected; this screen does not react to what happens there.
        startActivity(Intent(this, LogoffActivity::class.java))
    }

    /**
     * 文件处理结果
     */
    private fun setUploadResult(files: List<String>) {
        Timber.i("------setUploadResult------" + files.size)
        // Only the first returned string is saved as the photo; an empty list saves nothing, so
        // the preview from selectPhoto stays local.
        if (files.size > 0)
            userViewModel.setUserInfo(UserType.photo, files[0])
    }
}

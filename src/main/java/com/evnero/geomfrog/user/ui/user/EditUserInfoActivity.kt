/*
 * Shows the user's profile and lets each field be edited. onCreate builds the views and the
 * presenter, and onResume asks the presenter for the user info, which comes back through
 * setUserInfo to fill the cached fields and labels. Clicks are routed through onClick in three
 * ways. Name, signature, email and job open other screens, which is why onResume reloads. The
 * avatar goes through a gallery crop whose result reaches onActivityResult and is uploaded.
 * Birthday, region and sex change the label at once and send a key/value pair to
 * presenter.setUserInfo.
 */
package com.evnero.geomfrog.user.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import coil.load
import coil.transform.CircleCropTransformation
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.DateTimeUtil
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.common.time.TimeSelector2
import com.evnero.geomfrog.common.widget.dialog.AddressDialog
import com.evnero.geomfrog.common.widget.dialog.EditDialog
import com.evnero.geomfrog.common.widget.dialog.JobSelectDialog
import com.evnero.geomfrog.common.widget.dialog.SexDialog
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IEditUserInfoContract
import com.evnero.geomfrog.user.presenter.EditUserInfoPresenter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.activity_edit_user_info.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 编辑用户信息界面
 */
class EditUserInfoActivity : BaseActivity(), IEditUserInfoContract.View, View.OnClickListener {

    private var presenter: EditUserInfoPresenter? = null

    private var timeSelector: TimeSelector2? = null

    private var selectDate: Calendar? = null

    private var editDialog: EditDialog? = null

    private var photo: String? = null

    private var name: String? = null

    private var region: String? = null

    private var birthday: String? = null

    private var sex: String? = null

    private var sign: String? = null

    private var job: String? = null

    private var email: String? = null

    private var addressDialog: AddressDialog? = null

    private var sexDialog: SexDialog? = null

    private var jobDialog: JobSelectDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_info)
        initView()
        initData()
    }

    private fun initView() {
        // selectDate starts as now, cut down to the whole hour; for example 14:37:52.123 becomes
        // 14:00:00.000. It stays the selector's starting date until a pick replaces it.
        selectDate = Calendar.getInstance()
        selectDate?.set(Calendar.HOUR_OF_DAY, selectDate?.get(Calendar.HOUR_OF_DAY)!!)
        selectDate?.set(Calendar.MINUTE, 0)
        selectDate?.set(Calendar.SECOND, 0)
        selectDate?.set(Calendar.MILLISECOND, 0)

        // The upper bound is the current minute, formatted "yyyy-MM-dd HH:mm" to match the lower
        // bound, so a birthday can only fall between 1900-01-01 00:00 and now.
        val end = TimeUtils.millis2String(
            System.currentTimeMillis(), SimpleDateFormat(
                "yyyy-MM-dd HH:mm",
                Locale.getDefault()
            )
        )
        // The callback reads presenter when it fires, not when it is built, so it works even
        // though initData assigns presenter after initView.
        timeSelector = TimeSelector2(
            activity, "1900-01-01 00:00",
            end, { time ->
                selectDate = time
                // The label uses FormatShortDate while the value sent to the presenter uses
                // FormatShortDate2, so the text shown and the text stored may be formatted
                // differently.
                birthdayTv.text = DateTimeUtil.FormatShortDate(selectDate)
                presenter?.setUserInfo("birthday", DateTimeUtil.FormatShortDate2(selectDate))
            }, 1
        )
        KeyboardUtils.hideSoftInput(this)


        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id.
        backRl.setOnClickListener(this)
        nameRl.setOnClickListener(this)
        headIv.setOnClickListener(this)
        birthdayTv.setOnClickListener(this)
        sexTv.setOnClickListener(this)
        partTv.setOnClickListener(this)
        emailTv.setOnClickListener(this)
        jobTv.setOnClickListener(this)
        signTv.setOnClickListener(this)
    }

    /**
     * attachView runs before start, so the presenter has its view before it does any work.
     */
    private fun initData() {
        presenter = EditUserInfoPresenter()
        presenter!!.attachView(this)
        presenter!!.start()
    }

    /**
     * The info is reloaded each time the screen comes back to the front, so values changed in
     * EditUserNameActivity or WorkSetActivity show up on return.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getUserInfo()
    }

    /**
     * Caches every field for later dialogs and intents. An empty name leaves the old label in
     * place. Empty region, birthday, email and job show "点击设置", and an empty signature shows
     * "暂无简介".
     */
    override fun setUserInfo(bean: MyInfoBean) {
        this.name = bean.username
        this.photo = bean.photo
        this.region = bean.region
        this.birthday = bean.birthday
        this.sex = bean.sex
        this.email = bean.email
        this.sign = bean.signature
        this.job = bean.job
        if (!TextUtils.isEmpty(name)) {
            nameTv.text = name
        }
        // Only null skips loading, so an empty photo string is still passed to load.
        if (photo != null){
            headIv.load(photo) {
                transformations(CircleCropTransformation())
            }
        }

        if (!TextUtils.isEmpty(region)) {
            partTv.text = region
        } else {
            partTv.text = "点击设置"
        }
        if (!TextUtils.isEmpty(birthday)) {
            // The stored birthday is converted with UTCToCST before display, unlike the selector
            // path, which formats a Calendar.
            val bir = DateTimeUtil.UTCToCST(birthday)
            birthdayTv.text = bir
        } else {
            birthdayTv.text = "点击设置"
        }
        if (TextUtils.isEmpty(sex)) {
            sex = "保密"
            sexTv.text = "保密"
        } else {
            // Maps the server codes "0"/"1"/"2" to 保密/男/女, and any other value is shown as it is.
            // After this, sex holds the display label, not the code, and SexDialog receives that
            // label.
            if ("0" == sex) {
                sex = "保密"
            } else if ("1" == sex) {
                sex = "男"
            } else if ("2" == sex) {
                sex = "女"
            }
            sexTv.text = sex
        }
        if (TextUtils.isEmpty(email)) {
            emailTv.text = "点击设置"
        } else {
            emailTv.text = email
        }
        if (TextUtils.isEmpty(sign)) {
            signTv.text = "暂无简介"
        } else {
            signTv.text = sign
        }
        if (!TextUtils.isEmpty(job)) {
            jobTv.text = job
        } else {
            jobTv.text = "点击设置"
        }
    }

    /**
     * Shows a new avatar from the given path with the same circle crop as setUserInfo.
     */
    override fun updateUserHead(path: String?) {
        headIv.load(path) {
            transformations(CircleCropTransformation())
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backRl -> {
                KeyboardUtils.hideSoftInput(this)
                finish()
            }
            R.id.nameRl -> {
                // The same EditUserNameActivity edits name, signature and email. It gets the
                // current value under "name", a "type" that matches the presenter's field keys,
                // and a title.
                val intent = Intent(this, EditUserNameActivity::class.java)
                intent.putExtra("name", name)
                intent.putExtra("type", "username")
                intent.putExtra("title", "设置昵称")
                startActivity(intent)
            }
            R.id.headIv -> {
                // Lets the user pick exactly one image, cropped 1:1 under a circular overlay. The
                // result comes back in onActivityResult with CHOOSE_REQUEST.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_WeChat_style)
                    .isWeChatStyle(true)
                    .isEnableCrop(true)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .setCircleStrokeWidth(3)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .isDragFrame(true)
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
            R.id.signTv -> {

                val intent = Intent(this, EditUserNameActivity::class.java)
                intent.putExtra("name", sign)
                intent.putExtra("type", "signature")
                intent.putExtra("title", "设置个人简介")
                startActivity(intent)
            }
            R.id.partTv -> showAddressDialog()
            R.id.sexTv -> showSelectSex()
            R.id.emailTv -> {

                val intent = Intent(this, EditUserNameActivity::class.java)
                intent.putExtra("name", email)
                intent.putExtra("type", "email")
                intent.putExtra("title", "设置邮箱")
                startActivity(intent)
            }
            R.id.birthdayTv -> {

                // Opens at selectDate, which is the last date picked here, or the start of the
                // current hour, and not the birthday loaded from the server.
                timeSelector?.show(selectDate)
            }
            R.id.jobTv -> {
                val intent = Intent(this, WorkSetActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Drops any earlier dialog reference without dismissing it, and pre-fills the input with name,
     * or "" when name is empty. The left button only hides the keyboard and throws if mContext is
     * null. The right button rejects empty input with a toast. Otherwise it updates the label that
     * matches type and sends type/content to the presenter. Any other type changes no label but is
     * still sent.
     */
    private fun showEditDialog(type: String, name: String?, len: Int) {
        if (null != editDialog) editDialog = null
        val l = arrayListOf("取消", "确定")
        var cont: String = ""
        if (!TextUtils.isEmpty(name)) {
            cont = name.toString()
        }
        editDialog = EditDialog(this, "开始输入", cont, len, l, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    R.id.pop_select_left -> {
                        val mContext = mContext
                        if (mContext != null) {
                            KeyboardUtils.hideSoftInput((mContext as Activity?)!!)
                        } else {
                            throw NullPointerException("null cannot be cast to non-null type android.app.Activity")
                        }
                    }
                    R.id.pop_select_right -> {
                        val contentStr: String? = editDialog?.getEditContent()
                        if (TextUtils.isEmpty(contentStr)) {
                            showToast("名称不能为空！")
                        } else {

                            when (type) {
                                "username" -> {
                                    nameTv.text = contentStr
                                }
                                "signature" -> {
                                    signTv.text = contentStr
                                }
                                "email" -> {
                                    emailTv.text = contentStr
                                }
                            }
                            if (contentStr != null) {
                                presenter?.setUserInfo(type, contentStr)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, or a cancelled pick, are passed only to super.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // cutPath is the cropped file of the first selected image. An empty path means no
            // upload happens.
            val path = selectList[0].cutPath
            Log.i("---re--", "-----" + selectList[0].cutPath)
            if (!TextUtils.isEmpty(path)) {
                Log.i("---re--", "-----$path")
                presenter?.uploadHeadFile(path)
            }
        }
    }

    /**
     * Any earlier dialog is dismissed before a new one replaces it.
     */
    private fun showAddressDialog() {
        if (addressDialog != null) addressDialog!!.dismiss()
        addressDialog = null
        addressDialog = AddressDialog(this, object : AddressDialog.CustomPickerListener {
            override fun setValue(value1: String, value2: String) {
                // Joins the two picked parts with a space, so "A" and "B" become "A B". The label
                // changes at once, but nothing is sent until result().
                region = "$value1 $value2"
                partTv.text = region
            }

            override fun result() {
                addressDialog?.dismiss()
                // If setValue never ran, this sends whatever region was loaded from the server; a
                // null region sends nothing.
                if (region != null) presenter?.setUserInfo("region", region!!)
            }
        })
    }

    /**
     * The dialog gets the current label to mark the choice. It is dismissed before the click is
     * handled, so an unknown id just closes it.
     */
    private fun showSelectSex() {
        if (sexDialog != null) sexDialog!!.dismiss()
        sexDialog = null
        sexDialog = SexDialog(this, sex, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                sexDialog?.dismiss()
                when (v.id) {
                    R.id.pop_man_tv -> {
                        sex = "男"
                        sexTv.text = "男"
                        // Sends codes 1/2/0, the reverse of the mapping in setUserInfo, while sex
                        // keeps the label.
                        presenter?.setUserInfo("sex", "1")
                    }
                    R.id.pop_woman_tv -> {
                        sex = "女"
                        sexTv.text = "女"
                        presenter?.setUserInfo("sex", "2")
                    }
                    R.id.pop_secret_tv -> {
                        sex = "保密"
                        sexTv.text = "保密"
                        presenter?.setUserInfo("sex", "0")
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * The value is read when the dialog closes; an empty value leaves the job label and the server
     * unchanged.
     */
    private fun showJobSelect() {
        jobDialog?.dismiss()
        jobDialog = JobSelectDialog(this)
        jobDialog?.setOnDismissListener {
            val value = jobDialog?.value
            if (!TextUtils.isEmpty(value)) {
                jobTv.text = value
                presenter?.setUserInfo("job", value.toString())
            }
        }
    }
}

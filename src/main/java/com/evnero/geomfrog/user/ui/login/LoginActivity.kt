/*
 * Runs the login screen, which offers password login, a link to phone login and WeChat
 * authorization. Typed credentials are checked in checkInputInfo and passed to
 * LoginPresneter.loginAccount. The presenter reports back through the ILoginContract.View
 * callbacks: goMainActivity, goBack, goSetPhoneNumberWithWeixin and setLoginButtonEnable. The
 * "type" intent extra controls whether the back link shows and how Back behaves, and the presenter
 * can read it through getType. The presenter is attached in onCreate and detached in onDestroy,
 * where the UMShareAPI instance is also released.
 */
package com.evnero.geomfrog.user.ui.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.UserNoticeDialog
import com.evnero.geomfrog.contact.ILoginContract
import com.evnero.geomfrog.data.sp.SpApp
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.presenter.LoginPresneter
import com.evnero.geomfrog.user.ui.bindwx.BindWeixinActivity
import com.evnero.geomfrog.user.ui.password.ForgetPwdActivity
import com.evnero.geomfrog.user.ui.phonelogin.PhoneLoginActivity
import com.evnero.geomfrog.user.ui.register.RegisterActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

@Route(path = "/user/LoginActivity")
class LoginActivity : BaseActivity(), ILoginContract.View, TextWatcher {

    /**
     * Created in initData after the views are wired, so calls made before that go through safe
     * calls or null checks.
     */
    var presenter: LoginPresneter?=null
    /**
     * A value of 1 shows the back link and makes Back close this screen. Any other value,
     * including the default 0 when the extra is absent, hides the link and sends Back to the home
     * screen.
     */
    private var type = 0
    private var userDialog: UserNoticeDialog? = null

    /**
     * Receives the result of the getPlatformInfo call started by the WeChat button. Only unionid,
     * name and iconurl are passed to the presenter; the other fields are only logged.
     */
    var authListener: UMAuthListener = object : UMAuthListener {

        override fun onStart(platform: SHARE_MEDIA) { }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            showToast("微信授权登录成功,请稍等...")
            try {
                val unionid = data["unionid"]//获取授权登录的账号ID
                val name = data["name"]//昵称
                val city = data["city"]//城市+城区
                val privince = data["province"]//省份
                val country = data["country"]//国家
                val sex = data["gender"]//性别
                val icon = data["iconurl"]//头像地址
                Log.i("--user--", "$unionid----$name---$city-----$privince----$country----$sex----$icon")
                if (presenter!=null) {
                    // Kotlin's toString on a null map value gives the text "null", so a missing
                    // key reaches the presenter as that string, not as null.
                    presenter!!.loginWeixinFirst(unionid.toString(), name.toString(), icon.toString())
                }
            }catch (e: Exception){}

        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            showToast("微信授权登录取消！")
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            showToast("微信授权登录失败："+t.message)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        ARouter.getInstance().inject(this)
        // Read before initView, because initView uses it to set the back link's visibility.
        type = intent.getIntExtra("type", 0)
        initView()
        initData()
    }

    private fun initView() {
        if (type==1) {
            findViewById<LinearLayout>(R.id.llLoginBack).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llLoginBack).visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.llLoginBack).setOnClickListener { finish() }
        findViewById<EditText>(R.id.login_phone_edit).addTextChangedListener(this)
        findViewById<EditText>(R.id.login_pwd_edit).addTextChangedListener(this)
        findViewById<ImageView>(R.id.result_iv).setOnClickListener {
            checkInputInfo()
        }
        findViewById<LinearLayout>(R.id.agreen_ll).setOnClickListener {
            ARouter.getInstance().build("/user/AppUserAgreementActivity").navigation() }
        findViewById<TextView>(R.id.login_forget).setOnClickListener { goForgetPaaword() }
        findViewById<RelativeLayout>(R.id.register_rl).setOnClickListener { goRegister() }
        findViewById<LinearLayout>(R.id.llLoginPhone).setOnClickListener {
            startActivity(
                Intent(this, PhoneLoginActivity::class.java)
            )
        }
        findViewById<LinearLayout>(R.id.llLoginWx).setOnClickListener {
            // The result comes back through onActivityResult, which forwards it to UMShareAPI so
            // that authListener gets its callback.
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,authListener)
        }
    }

    private fun initData() {
        presenter = LoginPresneter()
        presenter!!.attachView(this)
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the agreement dialog keeps returning until the user accepts
        // it.
        if (!SpApp.userAgree) {
            showNoticeDialog()
        }
    }

    //设置按钮是否可点击
    override fun setLoginButtonEnable(state: Boolean) {
        findViewById<ImageView>(R.id.result_iv).isEnabled = state
        if (state) {
            findViewById<ImageView>(R.id.result_iv).setImageResource(R.mipmap.result_white_circle)
        } else {
            findViewById<ImageView>(R.id.result_iv).setImageResource(R.mipmap.result_gray_circle)
        }
    }


    /**
     * Checks run in order and stop at the first failure. For example, phone "12345678901" with
     * password "abc12" passes the empty checks but fails the length check, so the button stays
     * enabled and no request is sent.
     */
    private fun checkInputInfo() {
        KeyboardUtils.hideSoftInput(this)
        val phoneNumber = findViewById<EditText>(R.id.login_phone_edit).text.toString()
        val password = findViewById<EditText>(R.id.login_pwd_edit).text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("手机号不能为空！")
            return
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空！")
            return
        }
        if (password.length < 6) {
            showToast("密码至少是6位！")
            return
        }
        // Disabled before the request is sent; the presenter can enable it again through
        // setLoginButtonEnable.
        setLoginButtonEnable(false)
        presenter?.loginAccount(phoneNumber, password)
    }

    //切换至忘记密码页面
    private fun goForgetPaaword() {
        startActivity(Intent(this, ForgetPwdActivity::class.java))
    }

    //开启注册页面
    private fun goRegister() {
        startActivity(Intent(this, RegisterActivity::class.java))
    }

    /**
     * Finishes after navigating so that Back from the main screen does not return here.
     */
    override fun goMainActivity() {
        ARouter.getInstance().build("/main/MainActivity").navigation()
        finish()
    }

    override fun getType(): Int {
        return type
    }

    override fun goBack() {
        finish()
    }

    /**
     * Passes the WeChat account data to BindWeixinActivity under the same keys that activity
     * reads.
     */
    override fun goSetPhoneNumberWithWeixin(openid: String, username: String, photo: String) {
        val intent = Intent(this, BindWeixinActivity::class.java)
        intent.putExtra("openid", openid)
        intent.putExtra("username", username)
        intent.putExtra("photo", photo)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter!=null) {
            presenter!!.detachView()
        }
        UMShareAPI.get(this).release()
    }

    /**
     * When type is not 1, a HOME intent moves the user to the launcher. This activity is not
     * finished and stays in the back stack.
     */
    override fun onBackPressed() {
        if (type==1) {
            finish()
        } else {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    //输入框监听方法 账号密码是否有输入，登陆按钮是否可操作
    override fun afterTextChanged(s: Editable?) {
        // Only the button image changes here, not its enabled state. For example, an 11-character
        // phone and a 6-character password give the white image, and a 10-character phone gives
        // the gray one.
        if (findViewById<EditText>(R.id.login_phone_edit).text.toString().length == 11 &&
            findViewById<EditText>(R.id.login_pwd_edit).text.toString().length >= 6) {
            findViewById<ImageView>(R.id.result_iv).setImageResource(R.mipmap.result_white_circle)
        } else {
            findViewById<ImageView>(R.id.result_iv).setImageResource(R.mipmap.result_gray_circle)
        }
    }

    //显示用户协议对话框
    private fun showNoticeDialog() {
        // Dismisses any earlier dialog before making a new one, so repeated resumes do not stack
        // dialogs.
        if (userDialog!=null) {
            userDialog!!.dismiss()
        }
        userDialog = null
        userDialog = UserNoticeDialog(this,  object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // The left button only shows a toast and leaves the dialog open. The right button
                // stores the agreement in SpApp, so onResume stops calling this method.
                if (v!!.id == com.evnero.geomfrog.common.R.id.pop_select_left) {
                    showToast("需要获得您的同意后才能继续使用几何蛙提供的服务")
                } else if (v.id == com.evnero.geomfrog.common.R.id.pop_select_right) {
                    SpApp.userAgree = true
                    if (userDialog!=null) {
                        userDialog!!.dismiss()
                    }
                }
            }
        })

    }

    //这段代码放在调取微信登录的activity中
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Required so that the UMShareAPI authorization started in initView can deliver its result
        // to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


}

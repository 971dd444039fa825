/*
 * Handles sign-in by phone and password and by openid, and turns server replies into toasts, saved
 * account data, push registration and navigation. start() must run first. It creates the model and
 * database manager, and it reads the view's type, which later decides whether the profile goes to
 * shared preferences and where the screen navigates. Both login paths call registerTPNS() on
 * success, and its callback does the navigating, so the screen only leaves once push registration
 * has answered. detachView() clears the user model's disposables.
 */
package com.evnero.geomfrog.user.presenter

import android.util.Log

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.UserAccountBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter2
import com.evnero.geomfrog.contact.ILoginContract
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager

class LoginPresneter:MyPresenter<ILoginContract.View>(), ILoginContract.Presenter {

    private var userModel:UserModel?=null
    private var dbManager: DBManager? = null
    /**
     * Copied from the view in start(). 0 saves the profile to preferences and then opens the main
     * screen, 1 goes back after login, and any other value skips the save and opens the main
     * screen.
     */
    private var type:Int = 0

    override fun start() {
        super.start()
        userModel = UserModel()
        dbManager = DBManager.getInstance(getMView()?.getContext())
        type = getMView()?.getType() ?:0
    }

    override fun loginAccount(phone: String, pwd: String) {
        userModel?.loginAccout(phone,pwd,object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.let {
                    if(it.errorCode==0){
                        // errorCode 0 is not enough: uid must also be positive, and missing data
                        // or uid counts as 0, so a reply with code 0 and no data shows the failure
                        // toast.
                        if((it.data?.uid?:0)>0){
                            // The login button stays disabled on this path, because the view is
                            // expected to leave once push registration calls back.
                            getMView()?.showToast("登录成功！")
                            it.data?.let {
                                //保存信息到本地
                                var baseInfo = it
                                // Navigation is not done here: both callbacks of registerTPNS
                                // decide where to go.
                                registerTPNS()
                                if(type==0)SpMyInfo.saveMyInfo(baseInfo)
                                var bean = UserAccountBean()
                                bean.alias = baseInfo.username
                                bean.uid = baseInfo.uid.toLong()
                                bean.phone = baseInfo.mobilePhoneNumber
                                bean.photo = baseInfo.photo
                                // Only this path stores the password in the local account record;
                                // loginWeixinFirst leaves it unset.
                                bean.password = pwd
                                dbManager?.insertOrUpdate(bean)
                            }
                        }else{
                            getMView()?.setLoginButtonEnable(true)
                            getMView()?.showToast("登录失败！")
                        }
                    }else{
                        getMView()?.setLoginButtonEnable(true)
                        // 20002 gets its own account-or-password message, and every other nonzero
                        // code gets the generic failure toast.
                        if(it.errorCode==20002){
                            getMView()?.showToast("账号不存在或密码错误！")
                        }else {
                            getMView()?.showToast("登录失败！")
                        }
                    }
                }
            }

            // A request-level failure re-enables the button so the user can retry, and shows the
            // model's message.
            override fun error(code: Int, msg: String?) {
                getMView()?.setLoginButtonEnable(true)
                getMView()?.showToast(msg)
            }
        })
    }

    override fun loginWeixinFirst(openid:String,username:String,photo:String) {
        // The outcome comes as a code inside success(), so 20004 is handled here rather than in
        // error().
        userModel?.loginWeixin(openid,"","","",object :OnResultLisenter2<MyInfoBean>{
            override fun success(code: Int, t: MyInfoBean?) {
                if(code==20004){
                    //跳转绑定手机号界面
                    getMView()?.goSetPhoneNumberWithWeixin(openid,username,photo)
                }else{
                    // For any other code, a null bean ends silently with no toast, no save and no
                    // navigation.
                    t?.let {
                        //保存信息
                        var baseInfo = it
                        registerTPNS()
                        if(type==0)SpMyInfo.saveMyInfo(baseInfo)
                        var bean = UserAccountBean()
                        bean.alias = baseInfo.username
                        bean.uid = baseInfo.uid.toLong()
                        bean.phone = baseInfo.mobilePhoneNumber
                        bean.photo = baseInfo.photo
                        dbManager?.insertOrUpdate(bean)
                    }
                }
            }

            // Unlike loginAccount, this failure path does not touch the login button.
            override fun error(code: Int, msg: String?) {
                getMView()?.showToast(msg)
            }
        })
    }

    /**
     * 注册推送TPNS
     */
    private fun registerTPNS(){
        // The two callbacks navigate the same way, so a failed registration still lets the user
        // in; only success stores the device token.
        XGPushManager.registerPush(getMView()?.getContext(),object :XGIOperateCallback{
            override fun onSuccess(data: Any, flag: Int) {
                Log.d("--------TPush","注册成功，设备token为："+data)
                SpMyInfo.setTPNSToken(data.toString())
                if(type==1){
                    getMView()?.goBack()
                }else{
                    getMView()?.goMainActivity()
                }
            }

            override fun onFail(data: Any, errCode: Int, msg: String) {
                Log.d("----------TPush","注册失败，错误码："+errCode+",错误信息："+msg)
                if(type==1){
                    getMView()?.goBack()
                }else{
                    getMView()?.goMainActivity()
                }
            }
        })
    }

    override fun detachView() {
        super.detachView()
        // The user model's pending work is cleared when the view detaches.
        userModel?.disposables?.clear()
    }
}

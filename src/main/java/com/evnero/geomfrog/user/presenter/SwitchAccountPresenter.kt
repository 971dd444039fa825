/*
 * Logs in with a phone number and password through UserModel, saves the returned profile to
 * SpMyInfo on success and tells the view the outcome by toast. It can also send a logout request
 * for a given uid. start() must run first to create the model. A login counts as successful only
 * when errorCode is 0 and the returned uid is present and above zero; every other reply shows a
 * failure message.
 */
package com.evnero.geomfrog.user.presenter

import android.util.Log
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.contract.ISwitchAccountContract

class SwitchAccountPresenter:MyPresenter<ISwitchAccountContract.View>(),ISwitchAccountContract.Presenter{
    private var userModel: UserModel?=null
    override fun start() {
        super.start()
        userModel= UserModel()
    }
    override fun login(phoneNumber: String, pwd: String) {
        userModel?.loginAccout(phoneNumber,pwd,object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                if (t!=null){
                    if (t.errorCode==0){
                        val uid=t.data?.uid
                        if (uid!=null){
                            // For example, errorCode 0 with a uid of 0 or below still counts as a
                            // failed login.
                            if (uid>0){
                                mView?.showToast("登录成功！")
                                t.data?.let {
                                    // The profile is saved before loginSuccess is called, and the
                                    // log line after it reads SpMyInfo.uid after the save.
                                    SpMyInfo.saveMyInfo(it)
                                }
                                Log.i("---uid---", "${SpMyInfo.uid}")
                                mView?.loginSuccess()
                            }else{
                                mView?.showToast("登录失败！")
                            }
                        }else{
                            mView?.showToast("登录失败！")
                        }
                    }else if(t.errorCode==20002){
                        mView?.showToast("账号不存在或密码错误！")
                    }else{
                        mView?.showToast("登录失败！")
                    }
                }
                // Runs for every reply, null or not; a request error calls it in error.
                mView?.loginFinish()
            }

            override fun error(code: Int, msg: String?) {
                // The request's message is shown as it is, even when it is null.
                mView?.showToast(msg)
                mView?.loginFinish()
            }

        })
    }

    override fun logout(uid:Int) {
        // Uses the uid it is given rather than getUid(), and ignores both replies.
        userModel?.logoutAccout(uid,object :OnResultLisenter<String>{
            override fun success(t: String?) {

            }

            override fun error(code: Int, msg: String?) {

            }

        })
    }
}

/*
 * Shows a welcome screen for two seconds while the user's profile loads to fill in the name and
 * avatar. initData starts the profile request and then a two-second timer. When the timer fires,
 * it clears the set-user-info flag and finishes the activity. The timer does not wait for the
 * request, so the screen closes whether or not the reply has arrived.
 */
package com.evnero.geomfrog.user.ui.user.set

import android.os.Bundle
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_welcom.*

/**
 * 欢迎界面
 */
class WelcomActivity : BaseActivity() {

    var userModel: UserModel?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcom)
        initView()
        initData()

    }

    private fun initData() {
        userModel = UserModel()
        getUserInfo()
        val d = Observable.timer(2,TimeUnit.SECONDS).subscribe{
            SpMyInfo.setSetUserInfo(false)
            finish()
        }
        // The timer subscription is handed to addDisposable.
        addDisposable(d)
    }

    private fun getUserInfo() {
        val uid = SpMyInfo.getUid()
        // The same uid is passed as both arguments.
        userModel?.getUserInfo(uid, uid, object :OnResultLisenter<RequestBean<MyInfoBean>>{
            override fun success(t: RequestBean<MyInfoBean>?) {
                // The profile is applied only when errorCode is 0 and data holds a uid above zero.
                if (t!=null && t.errorCode==0) {
                    if (t.data?.uid!=null && t.data?.uid!!>0){
                        t.data?.let { setUserInfo(it) }
                    }
                }
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    private fun setUserInfo(bean: MyInfoBean){
        val nickName = bean.username
        val sex = bean.sex
        // An empty username leaves the layout's own text in place.
        if (!android.text.TextUtils.isEmpty(nickName)){
            tvWelcomeName.text = nickName
        }

        // An empty sex or "0" shows the default head, while "1" and "2" get their own images; any
        // other value leaves the image unchanged.
        if (android.text.TextUtils.isEmpty(sex)){
            ivWelcomeHead.setImageResource(R.mipmap.ic_defualt_head)
        }else{
            if ("0" == sex){
                ivWelcomeHead.setImageResource(R.mipmap.ic_defualt_head)
            }else if ("1" == sex){
                ivWelcomeHead.setImageResource(R.mipmap.ic_sex_boy)
            }else if ("2" == sex){
                ivWelcomeHead.setImageResource(R.mipmap.ic_sex_girl)
            }
        }
    }

    private fun initView() {


    }
}

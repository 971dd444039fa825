/*
 * Lets the user pick a sex, saves it together with a matching avatar URL, then moves on to
 * CitySelectActivity. Tapping either image stores its code, moves the highlight background to that
 * image and reveals the next button. Next sends two setMyInfo calls, "sex" and then "photo",
 * before advancing. Jump advances without saving.
 */
package com.evnero.geomfrog.user.ui.user.set

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import kotlinx.android.synthetic.main.activity_sex_select.*

/**
 * 选择性别
 */
class SexSelectActivity : BaseActivity() {

    private var model: UserModel? = null
    // Code sent to the server: "0" until a pick is made, "1" after the boy image is tapped, "2"
    // after the girl image.
    private var sex = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sex_select)
        initView()
        initData()
    }

    private fun initView() {
        ivSexSelectBoy.setOnClickListener {
            tvSexSelectNext.visibility = View.VISIBLE
            sex = "1"
            ivSexSelectBoy.setBackgroundResource(R.drawable.shape_sex_bg)
            ivSexSelectGirl.setBackgroundResource(R.color.transparent)
        }
        ivSexSelectGirl.setOnClickListener {
            tvSexSelectNext.visibility = View.VISIBLE
            sex = "2"
            ivSexSelectBoy.setBackgroundResource(R.color.transparent)
            ivSexSelectGirl.setBackgroundResource(R.drawable.shape_sex_bg)
        }
        tvSexSelectNext.setOnClickListener {
            setUserInfo("sex",sex)
            // Example: after the girl image is tapped, sex is "2", so the photo field gets the
            // third URL.
            when(sex){
                "0"-> setUserInfo("photo","https://assets.sample-cdn.example/icon/unknow.png")
                "1"-> setUserInfo("photo","https://assets.sample-cdn.example/icon/man.png")
                "2"-> setUserInfo("photo","https://assets.sample-cdn.example/icon/women.png")
            }
            goNextActivity()
        }
        tvSexSelectJump.setOnClickListener{
            goNextActivity()
        }
    }

    private fun initData() {
        model = UserModel()
    }

    // Unlike on the other screens, this setUserInfo does not navigate, so both calls can be made
    // before goNextActivity.
    private fun setUserInfo(type:String,content:String){
        val uid = SpMyInfo.getUid()
        model?.setMyInfo(uid, type, content, object : OnResultLisenter<String> {
            override fun success(t: String?) {
            }
            override fun error(code: Int, msg: String?) {
            }
        })
    }

    private fun goNextActivity(){
        val intent = Intent(this,CitySelectActivity::class.java)
        startActivity(intent)
        finish()
    }
}

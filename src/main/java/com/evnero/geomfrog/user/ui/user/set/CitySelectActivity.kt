/*
 * Lets the user pick a province and a city in AddressDialog, saves them as the "region" field,
 * then moves on to WelcomActivity. Both label views open the same dialog, and its setValue
 * callback stores the pair, shows it and reveals the next button. Next saves and advances, while
 * jump advances without saving; either path finishes this screen.
 */
package com.evnero.geomfrog.user.ui.user.set

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.AddressDialog
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import kotlinx.android.synthetic.main.activity_city_select.*

/**
 * 选择地区
 */
class CitySelectActivity : BaseActivity() {

    // Empty until the dialog reports a value. The region is built as province, a space, then city,
    // so "A" and "B" give "A B".
    private var province: String = ""
    private var city: String = ""
    private var model: UserModel? = null
    private var addressDialog: AddressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_select)
        initView()
        initData()
    }

    private fun initView() {
        tvCitySelectOne.setOnClickListener{
            showAddressDialog()
        }
        tvCitySelectTwo.setOnClickListener{
            showAddressDialog()
        }
        tvCitySelectNext.setOnClickListener{
            setUserInfo("region",province+" "+city)
        }
        tvCitySelectJump.setOnClickListener{
            goNextActivity()
        }
    }

    private fun initData() {
        model = UserModel()
    }

    // The result callbacks are empty and goNextActivity runs as soon as setMyInfo returns, so the
    // screen moves on whatever the save outcome.
    private fun setUserInfo(type:String,content:String){
        val uid = SpMyInfo.getUid()
        model?.setMyInfo(uid, type, content, object : OnResultLisenter<String> {
            override fun success(t: String?) {
            }
            override fun error(code: Int, msg: String?) {
            }
        })
        goNextActivity()
    }

    private fun goNextActivity(){
        val intent = Intent(this,WelcomActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen, so pressing back does not return to it.
        finish()
    }

    private fun showAddressDialog(){
        addressDialog?.dismiss()
        addressDialog = null
        addressDialog = AddressDialog(this,object :AddressDialog.CustomPickerListener{
            override fun setValue(s1: String, s2: String) {
                province = s1
                city = s2
                tvCitySelectOne.text = province
                tvCitySelectTwo.text = city
                // The next button is made visible only here, after a pick.
                tvCitySelectNext.visibility = View.VISIBLE
            }

            override fun result() {
                addressDialog?.dismiss()
            }
        })
    }
}

/*
 * Lets the user pick a job from five fixed options or type a custom one, saves it through
 * UserModel under the key "job", then opens SexSelectActivity. Tapping one of the five options
 * goes through selectClick, which records selectIndex and highlights only that option. The sixth
 * option hides the list and shows a text field instead. Both the next and skip buttons end by
 * starting SexSelectActivity and finishing this screen.
 */
package com.evnero.geomfrog.user.ui.user.set

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import kotlinx.android.synthetic.main.activity_work_select.*

class WorkSelectActivity : BaseActivity() {

    private var model: UserModel? = null
    // 0 为无选中, 1-5为选中条目, 6为其他
    private var selectIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_select)

        initView()
        initData()
    }

    private fun initView() {
        tvWorkSelectOne.setOnClickListener { selectClick(1) }
        tvWorkSelectTwo.setOnClickListener { selectClick(2) }
        tvWorkSelectThree.setOnClickListener { selectClick(3) }
        tvWorkSelectFour.setOnClickListener { selectClick(4) }
        tvWorkSelectFive.setOnClickListener { selectClick(5) }
        tvWorkSelectSix.setOnClickListener {
            // Option six does not go through selectClick, so the five highlights stay as they
            // were. From here on, the text watcher below shows or hides the next button.
            selectIndex = 6
            llWorkSelectList.visibility = View.GONE
            etWorkSelectDesc.visibility = View.VISIBLE
        }

        etWorkSelectDesc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Shows the next button only while the custom text is non-empty, so deleting the
                // last character hides it again.
                val text = etWorkSelectDesc.text.toString()
                if (text.isEmpty()) {
                    tvWorkSelectNext.visibility = View.GONE
                } else {
                    tvWorkSelectNext.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        tvWorkSelectNext.setOnClickListener {
            // Turns the stored index into the saved job string, and index 0 yields an empty
            // string.
            val str = when(selectIndex) {
                1->"建筑设计"
                2->"室内设计"
                3->"景观设计"
                4->"平面设计"
                5->"工业设计"
                6->etWorkSelectDesc.text.toString()
                else->""
            }

            setUserInfo("job", str)
        }
        // 跳过
        tvWorkSelectJump.setOnClickListener {
            goNextActivity()
        }
    }

    private fun initData() {
        model = UserModel()
    }

    private fun setUserInfo(type : String, content : String) {
        // Both callbacks are empty, so neither success nor failure changes what this screen does.
        // If model is null, the safe call skips the save.
        model?.setMyInfo(SpMyInfo.uid, type, content, object : OnResultLisenter<String> {
            override fun success(t: String?) {

            }

            override fun error(code: Int, msg: String?) {
            }
        })

        // Moves on right after the save is issued, without waiting for either callback.
        goNextActivity()

    }

    /**
     * 下一流程跳转
     */
    private fun goNextActivity() {
        val intent = Intent(this, SexSelectActivity::class.java)
        startActivity(intent)
        // finish removes this screen, so going back from the next screen does not return here.
        finish()
    }

    // Resets all five options to the plain background first, so only the tapped one ends up
    // highlighted. The next button is shown for any index.
    private fun selectClick(index: Int) {
        tvWorkSelectOne.setBackgroundResource(R.color.edit_bg)
        tvWorkSelectTwo.setBackgroundResource(R.color.edit_bg)
        tvWorkSelectThree.setBackgroundResource(R.color.edit_bg)
        tvWorkSelectFour.setBackgroundResource(R.color.edit_bg)
        tvWorkSelectFive.setBackgroundResource(R.color.edit_bg)
        tvWorkSelectNext.visibility = View.VISIBLE
        when(index) {
            1->{
                selectIndex = 1
                tvWorkSelectOne.setBackgroundResource(R.drawable.ic_btn_gradient_bg)
            }
            2->{
                selectIndex = 2
                tvWorkSelectTwo.setBackgroundResource(R.drawable.ic_btn_gradient_bg)
            }
            3->{
                selectIndex = 3
                tvWorkSelectThree.setBackgroundResource(R.drawable.ic_btn_gradient_bg)
            }
            4->{
                selectIndex = 4
                tvWorkSelectFour.setBackgroundResource(R.drawable.ic_btn_gradient_bg)
            }
            5->{
                selectIndex = 5
                tvWorkSelectFive.setBackgroundResource(R.drawable.ic_btn_gradient_bg)
            }
        }
    }

}

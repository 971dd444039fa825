/*
 * Lets the user pick one of five fixed job categories, or switch to free-text entry, and submits
 * the choice through the presenter. Tapping a row runs selectItem, which redraws the rows and
 * records that row's label in result. The save button passes result under the "job" key to
 * EditUserNamePresenter, and the presenter's setSuccess callback closes the screen.
 */
package com.evnero.geomfrog.user.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IEditUserNameContract
import com.evnero.geomfrog.user.presenter.EditUserNamePresenter
import kotlinx.android.synthetic.main.activity_work_select2.*

/**
 * 选择行业
 */
class WorkSetActivity : BaseActivity(), IEditUserNameContract.View {

    private var presenter: EditUserNamePresenter? = null
    // Label of the currently chosen row; only selectItem changes it, and it is the value that save
    // sends.
    private var result = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_select2)
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener { finish() }

        saveTv.setOnClickListener {
            // The screen stays open after this call and closes only when the presenter reports
            // success through setSuccess.
            presenter?.setUserInfo("job", result)
        }

        rlWorkOne.setOnClickListener { selectItem(1) }
        rlWorkTwo.setOnClickListener { selectItem(2) }
        rlWorkThree.setOnClickListener { selectItem(3) }
        rlWorkFour.setOnClickListener { selectItem(4) }
        rlWorkFive.setOnClickListener { selectItem(5) }

        // The sixth row opens EditUserNameActivity set up for the "job" field with an empty
        // starting value; finishing here means leaving the editor does not return to this list.
        rlWorkSix.setOnClickListener {
            startActivity(Intent(this, EditUserNameActivity::class.java).apply {
                putExtra("name", "")
                putExtra("type", "job")
                putExtra("title", "输入你的行业")
            })
            finish()
        }

    }

    // Every row is reset first so that at most one row is highlighted at a time. For example,
    // selectItem(3) after selectItem(1) clears row one, highlights row three and replaces result
    // with row three's label. A position outside 1–5 leaves all rows cleared and result unchanged.
    private fun selectItem(pos: Int) {
        rlWorkOne.setBackgroundResource(R.color.user_info_bg)
        rlWorkTwo.setBackgroundResource(R.color.user_info_bg)
        rlWorkThree.setBackgroundResource(R.color.user_info_bg)
        rlWorkFour.setBackgroundResource(R.color.user_info_bg)
        rlWorkFive.setBackgroundResource(R.color.user_info_bg)
        ivWorkOne.visibility = View.GONE
        ivWorkTwo.visibility = View.GONE
        ivWorkThree.visibility = View.GONE
        ivWorkFour.visibility = View.GONE
        ivWorkFive.visibility = View.GONE
        when (pos) {
            1 -> {
                result = "建筑"
                ivWorkOne.visibility = View.VISIBLE
                rlWorkOne.setBackgroundResource(R.color.space_top_bg)
            }
            2 -> {
                result = "室内"
                ivWorkTwo.visibility = View.VISIBLE
                rlWorkTwo.setBackgroundResource(R.color.space_top_bg)
            }
            3 -> {
                result = "景观"
                ivWorkThree.visibility = View.VISIBLE
                rlWorkThree.setBackgroundResource(R.color.space_top_bg)
            }
            4 -> {
                result = "平面"
                ivWorkFour.visibility = View.VISIBLE
                rlWorkFour.setBackgroundResource(R.color.space_top_bg)
            }
            5 -> {
                result = "工业"
                ivWorkFive.visibility = View.VISIBLE
                rlWorkFive.setBackgroundResource(R.color.space_top_bg)
            }
        }
    }

    // Called back by the presenter once setUserInfo has succeeded.
    override fun setSuccess() {
        finish()
    }

    // The activity is attached as the presenter's view before start, so callbacks such as
    // setSuccess can reach it.
    private fun initData() {
        presenter = EditUserNamePresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

}

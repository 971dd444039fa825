/*
 * Lets the user pick one of five preset industries, or type a custom one, and returns the choice
 * to the caller as the extras "type" = "job" and "value". The chosen text lives in result, which
 * row taps and the input popup overwrite. Leaving with OK, a valid popup entry or a non-empty
 * launcher result goes through setResult, which also finishes the activity.
 */
package com.evnero.geomfrog.view.ui.user.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivitySelectJobBinding
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.lorvetor.estationmaker.base.BaseActivity

/**
 * desc：地球蛙 选择行业
 */
class SelectJobActivity : BaseActivity<ActivitySelectJobBinding>() {

    /**
     * Kept so that reopening the input dismisses the earlier popup before a new one is built.
     */
    private var inputPopup: InputPopup? = null

    /**
     * Stays empty until a choice is made, so OK with no selection returns an empty value.
     */
    private var result: String = ""

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {
        // Registered in initView because result launchers must be registered before the activity
        // reaches STARTED.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                val type: String? = result.data?.getStringExtra("type")
                val value: String? = result.data?.getStringExtra("value")
                // isEmpty rejects both null and "", so only a real value replaces result and
                // closes this screen.
                if (!TextUtils.isEmpty(value)) {
                    this.result = value.toString()
                    setResult()
                }
            }
        binding.llSelectJobBack.setOnClickListener {
            finish()
        }
        // Returns whatever result holds at this moment, possibly the empty string.
        binding.tvSelectJobOk.setOnClickListener {
            setResult()
        }
        binding.rlWorkOne.setOnClickListener {
            selectItem(1)
        }
        binding.rlWorkTwo.setOnClickListener {
            selectItem(2)
        }
        binding.rlWorkThree.setOnClickListener {
            selectItem(3)
        }
        binding.rlWorkFour.setOnClickListener {
            selectItem(4)
        }
        binding.rlWorkFive.setOnClickListener {
            selectItem(5)
        }
        binding.rlWorkSix.setOnClickListener {
            // The sixth row selects nothing; it opens free-text input capped at 30 characters.
            showInputPopup("输入你的行业", 30)
        }
    }

    /**
     * Hides all five checkmarks and then shows one, so at most one is visible; an index outside
     * 1..5 leaves all hidden and result unchanged.
     */
    private fun selectItem(index: Int) {
        binding.ivWorkOne.visibility = View.GONE
        binding.ivWorkTwo.visibility = View.GONE
        binding.ivWorkThree.visibility = View.GONE
        binding.ivWorkFour.visibility = View.GONE
        binding.ivWorkFive.visibility = View.GONE
        when (index) {
            1 -> {
                result = "建筑"
                binding.ivWorkOne.visibility = View.VISIBLE
            }
            2 -> {
                result = "室内"
                binding.ivWorkTwo.visibility = View.VISIBLE
            }
            3 -> {
                result = "景观"
                binding.ivWorkThree.visibility = View.VISIBLE
            }
            4 -> {
                result = "平面"
                binding.ivWorkFour.visibility = View.VISIBLE
            }
            5 -> {
                result = "工业"
                binding.ivWorkFive.visibility = View.VISIBLE
            }
        }
    }

    private fun setResult() {
        // Reuses the launching intent, so extras the caller put in are sent back alongside type
        // and value.
        val intent = intent
        intent.putExtra("type", "job")
        intent.putExtra("value", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 输入填写信息弹框
     */
    private fun showInputPopup(hint: String, inputMaxLength: Int) {
        if (inputPopup != null) {
            inputPopup?.dismiss()
            inputPopup = null
        }
        inputPopup =
            InputPopup(this, inputMaxLength, hint, "", object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    // Only the right-hand popup button is handled; an empty entry shows a toast
                    // and leaves the popup open.
                    if (v.id == R.id.tvPopupRight) {
                        val inputContent: String? = inputPopup?.getInputContent()
                        if (TextUtils.isEmpty(inputContent)) {
                            showToast("输入内容不能为空！")
                        } else {
                            inputPopup?.dismiss()
                            // Typed text replaces any preset choice, even though its checkmark is
                            // not cleared.
                            result = inputContent.toString()
                            setResult()
                        }
                    }
                }
            })
        inputPopup?.setPopupGravity(Gravity.CENTER)
        inputPopup?.showPopupWindow()
    }
}
